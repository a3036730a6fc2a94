/*
 * Tests the Place Me@Campus form (PlaceFrag) in HomeActivity. openForm starts the home screen and
 * lets the test rewrite the saved form data in getRegisterDetailsObj. Only then does it open the
 * tab, so the form's spinners come from the rewritten data. fillForm signs up a job seeker and
 * fills the fields the tests share, leaving the preferred company and the disclaimer to each test.
 * The tests check three things: a saved answer prefills the form when it reopens, a missing
 * company or unticked disclaimer is refused, and a state with no cities still submits.
 */
package com.welnenix.app.fragments;

import static org.junit.Assert.assertEquals;

import com.welnenix.app.ApiTest;
import com.welnenix.app.R;
import com.welnenix.app.activities.HomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.function.UnaryOperator;

/* Place Me@Campus posts PlaceMeRegistration; the saved answer prefills the form next time. */
public class PlaceFragTest extends ApiTest {

    /* formData: the form data the home saved, as the form finds it. */
    private static PlaceFrag openForm(UnaryOperator<String> formData) throws Exception {
        HomeActivity home = startHome(HomeActivity.class);
        // This runs after the home has saved the form data and before the tab is tapped, so the
        // form opens on the rewritten copy.
        savePref("getRegisterDetailsObj", formData.apply(pref("getRegisterDetailsObj")));
        return tap(home, R.id.tab_campus, PlaceFrag.class);
    }

    private static PlaceFrag fillForm(UnaryOperator<String> formData) throws Exception {
        // Signing up with no register step and no form leaves a new job seeker signed in.
        signUp("Employee", null, null);
        PlaceFrag form = openForm(formData);
        form.et_college.setText("City College");
        form.et_placement_officer.setText("Mr Nair");
        form.et_placement_officer_mob.setText("9000001000");
        pick(form.titleSpinner, 1);
        pick(form.genderSpinner, 1);
        // The state, city and qualification indexes depend on the order of entries in the saved
        // form data, as the trailing comments show. Reordering that data changes what these picks
        // select.
        pick(form.stateSpinner, 4);            // Tamil Nadu
        pick(form.citySpinner, 2);             // Madurai
        pick(form.professionalDetails, 5);     // Post Graduate
        form.place_fname.setText("Kiran");
        form.place_lname.setText("Pillai");
        form.place_email.setText("kiran@mail.in");
        form.place_nationality.setText("Indian");
        return form;
    }

    @Test
    public void savedAnswerPrefillsTheFormNextTime() throws Exception {
        // The identity rewrite leaves the saved form data unchanged.
        PlaceFrag form = fillForm(data -> data);
        form.place_preferredCompany.setText("Acme");
        form.disclaimer.setChecked(true);
        form.btnSubmit.performClick();
        waitFor(() -> "Details saved".equals(ShadowToast.getTextOfLatestToast()));

        // Reopening the form without a new sign-up shows the saved answer: text fields and
        // spinners come back as submitted.
        form = openForm(data -> data);
        assertEquals("City College", form.et_college.getText().toString());
        assertEquals("Acme", form.place_preferredCompany.getText().toString());
        assertEquals("Mr", form.titleSpinner.getSelectedItem());
        assertEquals("Tamil Nadu", form.stateSpinner.getSelectedItem());
        assertEquals("Madurai", form.citySpinner.getSelectedItem());
        assertEquals("Post Graduate", form.professionalDetails.getSelectedItem());
    }

    @Test
    public void missingCompanyShowsItsMessageAndUntickedDisclaimerShowsTerms() throws Exception {
        PlaceFrag form = fillForm(data -> data);
        // With the company empty, the company message is the refusal. Once it is filled, the
        // unticked disclaimer brings up the terms dialog instead.
        form.btnSubmit.performClick();
        assertEquals(form.getString(R.string.valid_preferred_company), ShadowToast.getTextOfLatestToast());
        form.place_preferredCompany.setText("Acme");
        form.btnSubmit.performClick();
        assertEquals(form.getString(R.string.tnC), dialogMessage());
    }

    @Test
    public void stateWithNoCitiesIsSent() throws Exception {
        // Inserting "Goa":[] just before West Bengal adds a state with an empty city list, which
        // lands at index 6; the form must still submit with it.
        PlaceFrag form = fillForm(data -> data.replace("\"West Bengal\"", "\"Goa\":[],\"West Bengal\""));
        pick(form.stateSpinner, 6);            // Goa
        form.place_preferredCompany.setText("Acme");
        form.disclaimer.setChecked(true);
        form.btnSubmit.performClick();
        waitFor(() -> "Details saved".equals(ShadowToast.getTextOfLatestToast()));
    }
}
