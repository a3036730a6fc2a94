/*
 * Tests the Resume Writing tab (TrainFrag) of HomeActivity. fillForm signs a seeker in and lets
 * the test rewrite the saved form data before the tab opens. It then fills the shared fields,
 * picking a state and qualification only when the rewritten data gave the state spinner entries.
 * The tests submit a course with its course city, and walk the course, skills, industry and terms
 * checks in order. They also send a state, industry and course whose lists are empty, and check
 * that empty form data makes submit ask for a state.
 */
package com.welnenix.app.fragments;

import static org.junit.Assert.assertEquals;

import com.welnenix.app.ApiTest;
import com.welnenix.app.R;
import com.welnenix.app.activities.HomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.function.UnaryOperator;

/* Resume Writing posts TrainMeRegistration with the chosen course and course city. */
public class TrainFragTest extends ApiTest {

    /* formData: the form data the home saved, as the form finds it. */
    private static TrainFrag fillForm(UnaryOperator<String> formData) throws Exception {
        signUp("Employee", null, null);
        HomeActivity home = startHome(HomeActivity.class);
        // The home has saved the form data by this point; the rewrite replaces it before the tab
        // is tapped.
        savePref("getRegisterDetailsObj", formData.apply(pref("getRegisterDetailsObj")));
        TrainFrag form = tap(home, R.id.tab_train, TrainFrag.class);
        pick(form.titleSpinner, 1);
        pick(form.genderSpinner, 1);
        // Empty form data leaves the state spinner with no entries, so the state and qualification
        // picks are skipped.
        if (form.stateSpinner.getCount() > 0) {    // none to pick without form data
            pick(form.stateSpinner, 3);
            pick(form.professionalDetails, 3);
        }
        form.train_fname.setText("Meena");
        form.train_lname.setText("Das");
        form.train_email.setText("meena@mail.in");
        form.train_dob.setText("05-06-1998");
        form.train_nationality.setText("Indian");
        return form;
    }

    @Test
    public void freshersCourseIsSent() throws Exception {
        TrainFrag form = fillForm(data -> data);
        pick(form.coursesSpinner, 2);          // voiceprocess
        // After this course pick, index 1 of the course city spinner is Kolkata.
        pick(form.courseCitySpinner, 1);
        assertEquals("Kolkata", form.courseCitySpinner.getSelectedItem());
        form.disclaimer.setChecked(true);
        form.btnSubmit.performClick();
        waitFor(() -> "Details saved".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void courseAndExperienceAreCheckedAndUntickedDisclaimerShowsTerms() throws Exception {
        TrainFrag form = fillForm(data -> data);
        // No course chosen yet, so the course message is the first refusal.
        form.btnSubmit.performClick();
        assertEquals(form.getString(R.string.valid_course), ShadowToast.getTextOfLatestToast());
        pick(form.coursesSpinner, 1);
        // Type 1 marks experience, which adds skills and then industry to the checks.
        pick(form.typeSpinner, 1);
        form.btnSubmit.performClick();
        assertEquals(form.getString(R.string.valid_skills), ShadowToast.getTextOfLatestToast());
        form.train_skills.setText("Typing");
        form.btnSubmit.performClick();
        assertEquals(form.getString(R.string.valid_industry), ShadowToast.getTextOfLatestToast());
        pick(form.industrySpinner, 1);
        form.btnSubmit.performClick();
        // Every check before it passes, so the unticked disclaimer shows the terms.
        assertEquals(form.getString(R.string.tnC), dialogMessage());
    }

    @Test
    public void stateIndustryAndCourseWithNoCitiesOrRolesAreSent() throws Exception {
        // Three inserts add Goa, Retail and yoga, each with an empty list; they land at state 6,
        // industry 5 and course 4.
        TrainFrag form = fillForm(data -> data.replace("\"West Bengal\"", "\"Goa\":[],\"West Bengal\"")
                .replace("\"Healthcare\"", "\"Retail\":[],\"Healthcare\"").replace("\"android voice\"", "\"yoga\":[],\"android voice\""));
        pick(form.stateSpinner, 6);            // Goa
        pick(form.typeSpinner, 1);
        form.train_skills.setText("Billing");
        pick(form.industrySpinner, 5);         // Retail
        pick(form.coursesSpinner, 4);          // yoga
        form.disclaimer.setChecked(true);
        form.btnSubmit.performClick();
        waitFor(() -> "Details saved".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void missingFormDataOpensTheFormAndAsksForAState() throws Exception {
        // Empty form data: fillForm skips the state and qualification, and submit refuses for the
        // state.
        TrainFrag form = fillForm(data -> "");
        form.btnSubmit.performClick();
        assertEquals(form.getString(R.string.valid_state), ShadowToast.getTextOfLatestToast());
    }
}
