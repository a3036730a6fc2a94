/*
 * Tests the Register Me tab (RegisterFrag) of HomeActivity for a signed-up job seeker. A complete
 * submission is saved, and the stored user then has register status Full. On the next home start
 * the tab reads Update Me, shows the update button and prefills the fields and spinners. The other
 * tests walk the refusal order: date, then industry when experienced, then the terms. They also
 * submit a state and an industry that have no cities or roles after the saved form data is
 * rewritten. Finally they open the form with empty form data, where submit asks for a state.
 */
package com.welnenix.app.fragments;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.google.gson.Gson;
import com.welnenix.app.ApiTest;
import com.welnenix.app.R;
import com.welnenix.app.activities.HomeActivity;
import com.welnenix.app.models.NumberRegistrationModel;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/* Register Me fills its spinners from the form data, posts RegisterMe, saves the user Full. */
public class RegisterFragTest extends ApiTest {

    @Test
    public void newUserRegistersInFullThenSeesUpdateMePrefilled() throws Exception {
        signUp("Employee", null, null);
        // tap opens the tab and returns its RegisterFrag, whose spinners come from the saved form
        // data.
        RegisterFrag form = tap(startHome(HomeActivity.class), R.id.tab_register, RegisterFrag.class);
        pick(form.titleSpinner, 2);
        pick(form.genderSpinner, 2);
        // The state is picked before the city, and index 1 of the city list is then Mysuru.
        pick(form.stateSpinner, 2);            // Karnataka
        pick(form.citySpinner, 1);             // Mysuru
        pick(form.professionalDetails, 4);     // Graduate
        form.et_fname.setText("Asha");
        form.et_lname.setText("Rao");
        form.et_email.setText("asha@mail.in");
        form.et_dob.setText("01-02-1995");
        form.disclaimer.setChecked(true);
        form.btnRegister.performClick();
        waitFor(() -> "Details saved".equals(ShadowToast.getTextOfLatestToast()));
        // The saved user record is parsed with Gson, and its register status must now be Full.
        assertEquals("Full", new Gson().fromJson(pref("userdetailsObj"), NumberRegistrationModel.class).getRegisterStatus());

        // A second start of the home sees the Full status, so the tab is relabelled and the form
        // prefilled.
        HomeActivity home = startHome(HomeActivity.class);
        form = tap(home, R.id.tab_register, RegisterFrag.class);
        assertEquals("Update Me", text(home.findViewById(R.id.tab_register), R.id.bb_bottom_bar_title));
        assertEquals(View.VISIBLE, form.btnUpdate.getVisibility());
        assertEquals("Asha", form.et_fname.getText().toString());
        // Title index 2 comes back as Mrs.
        assertEquals("Mrs", form.titleSpinner.getSelectedItem());
        assertEquals("Karnataka", form.stateSpinner.getSelectedItem());
        assertEquals("Mysuru", form.citySpinner.getSelectedItem());
        assertEquals("Graduate", form.professionalDetails.getSelectedItem());
    }

    @Test
    public void experiencedNeedsIndustryAndUntickedDisclaimerShowsTerms() throws Exception {
        signUp("Employee", null, null);
        RegisterFrag form = tap(startHome(HomeActivity.class), R.id.tab_register, RegisterFrag.class);
        pick(form.titleSpinner, 1);
        pick(form.genderSpinner, 1);
        pick(form.stateSpinner, 1);
        pick(form.professionalDetails, 1);
        form.et_fname.setText("Ravi");
        form.et_lname.setText("Iyer");
        form.et_email.setText("ravi@mail.in");
        // No date of birth yet, so the date message is the refusal shown.
        form.btnRegister.performClick();
        assertEquals(form.getString(R.string.valid_date), ShadowToast.getTextOfLatestToast());
        form.et_dob.setText("03-04-1990");
        // Type index 1 shows the experience section, and its industry is then required.
        pick(form.typeSpinner, 1);
        assertEquals(View.VISIBLE, form.layout_exp.getVisibility());
        form.btnRegister.performClick();
        assertEquals(form.getString(R.string.valid_industry), ShadowToast.getTextOfLatestToast());

        // Back on type 0 no industry is asked for, so the unticked disclaimer is what stops
        // submit.
        pick(form.typeSpinner, 0);
        form.btnRegister.performClick();
        assertEquals(form.getString(R.string.tnC), dialogMessage());
    }

    @Test
    public void stateAndIndustryWithNoCitiesOrRolesAreSent() throws Exception {
        signUp("Employee", null, null);
        HomeActivity home = startHome(HomeActivity.class);
        // Two inserts add Goa with no cities and Retail with no roles; they land at state index 6
        // and industry index 5.
        savePref("getRegisterDetailsObj", pref("getRegisterDetailsObj").replace("\"West Bengal\"", "\"Goa\":[],\"West Bengal\"")
                .replace("\"Healthcare\"", "\"Retail\":[],\"Healthcare\""));
        RegisterFrag form = tap(home, R.id.tab_register, RegisterFrag.class);
        pick(form.titleSpinner, 1);
        pick(form.genderSpinner, 1);
        pick(form.stateSpinner, 6);            // Goa
        pick(form.professionalDetails, 1);
        pick(form.typeSpinner, 1);
        pick(form.industrySpinner, 5);         // Retail
        form.et_fname.setText("Ravi");
        form.et_lname.setText("Iyer");
        form.et_email.setText("ravi@mail.in");
        form.et_dob.setText("03-04-1990");
        form.disclaimer.setChecked(true);
        form.btnRegister.performClick();
        waitFor(() -> "Details saved".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void missingFormDataOpensTheFormAndAsksForAState() throws Exception {
        signUp("Employee", null, null);
        HomeActivity home = startHome(HomeActivity.class);
        // Empty saved form data: the form still opens, but with no states to pick.
        savePref("getRegisterDetailsObj", "");
        RegisterFrag form = tap(home, R.id.tab_register, RegisterFrag.class);
        pick(form.titleSpinner, 1);
        pick(form.genderSpinner, 1);
        form.et_fname.setText("Ravi");
        form.et_lname.setText("Iyer");
        form.et_dob.setText("03-04-1990");
        form.btnRegister.performClick();
        // With no state chosen, submit refuses for the state.
        assertEquals(form.getString(R.string.valid_state), ShadowToast.getTextOfLatestToast());
    }
}
