/*
 * Tests the Post Job tab of EmployerHomeActivity against the API. postForm signs up an employer,
 * registering it only when the wanted status is Active, waits for the home to store that account
 * status, and opens the tab. The home is kept in a field so a test can reopen the tab after
 * changing saved data. myJobs reads the employer's jobs back from MyPostJobDetails. Tests then
 * check either the stored fields of the posted job or a Code of "0" when nothing may have been
 * posted.
 */
package com.welnenix.app.fragments;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Spinner;

import com.welnenix.app.ApiTest;
import com.welnenix.app.R;
import com.welnenix.app.activities.EmployerHomeActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/* The Post Job tab posts PostJobDetails for an active employer and refuses what it must. */
public class PostJobEmployerFragTest extends ApiTest {
    /**
     * Set by postForm and reused when a test reopens the Post Job tab on the same screen.
     */
    private EmployerHomeActivity home;

    /* A registered employer, whose home has saved the account status, on the Post Job tab. */
    private View postForm(String status) throws Exception {
        // Only an Active status takes the employerRegisterMe step; any other status signs up
        // without it.
        signUp("Employer", status.equals("Active") ? "employerRegisterMe" : null, EMPLOYER_FORM);
        home = start(EmployerHomeActivity.class);
        shown(home, EmployerRegisterFrag.class);
        // The tab is tapped only once the stored status matches, so the form sees the account
        // status the test asked for.
        waitFor(() -> pref("AccountStatus").equals(status));
        return tap(home, R.id.tab_post, PostJobEmployerFrag.class).getView();
    }

    private static JSONObject myJobs() throws Exception {
        return api("MyPostJobDetails", "{\"UserRegisterID\":\"" + userId() + "\"}");
    }

    @Test
    public void activeEmployerPostsAJob() throws Exception {
        View v = postForm("Active");
        type(v, R.id.company, "Acme");
        type(v, R.id.job_title, "Tester");
        // Index 1 of industry and of location lands on IT and Bengaluru, which the listing returns
        // below.
        pick(v.findViewById(R.id.industry), 1);
        type(v, R.id.vacancies, "3");
        pick(v.findViewById(R.id.location), 1);
        v.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> "Job posted successfully".equals(ShadowToast.getTextOfLatestToast()));
        // The employer has posted one job, so it is at index 0.
        JSONObject job = myJobs().getJSONArray("JobList").getJSONObject(0);
        assertEquals("Tester", job.getString("JobTitle"));
        assertEquals("IT", job.getString("Industry"));
        assertEquals("3", job.getString("NumberofVacancies"));
        assertEquals("Bengaluru", job.getString("Location"));
    }

    @Test
    public void aJobPostsWhenTheFormDataHasNoLocations() throws Exception {
        postForm("Active");
        // Empties SearchLocation in the saved form data, so the reopened form has no location to
        // choose.
        savePref("getRegisterDetailsObj", new JSONObject(pref("getRegisterDetailsObj")).put("SearchLocation", new JSONArray()).toString());
        home.findViewById(R.id.tab_post).performClick();      // the form opens again on those details
        // Idling the main looper lets the tab's fragment change run before shown looks the
        // fragment up.
        shadowOf(getMainLooper()).idle();
        View v = shown(home, PostJobEmployerFrag.class).getView();
        pick(v.findViewById(R.id.industry), 1);
        type(v, R.id.vacancies, "3");
        v.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> "Job posted successfully".equals(ShadowToast.getTextOfLatestToast()));
        // With no location picked, the job is stored with an empty Location.
        assertEquals("", myJobs().getJSONArray("JobList").getJSONObject(0).getString("Location"));
    }

    @Test
    public void inactiveAccountGetsTheDialogAndSendsNothing() throws Exception {
        // The inactive dialog appears when the tab opens and again on submit. The first pass
        // answers it and submits; the second answers it and breaks, so submit is tapped once.
        View v = postForm("Inactive");
        for (int i = 0; i < 2; i++) {
            waitFor(() -> ShadowDialog.getLatestDialog().isShowing() && "Your account is inactive".equals(dialogMessage()));
            Dialog dialog = ShadowDialog.getLatestDialog();
            answer(DialogInterface.BUTTON_POSITIVE);
            waitFor(() -> !dialog.isShowing());
            if (i > 0) break;
            type(v, R.id.vacancies, "2");
            pick(v.findViewById(R.id.industry), 1);
            v.findViewById(R.id.btnSubmit).performClick();
        }
        // A listing Code of "0" shows that neither answer led to a stored job.
        assertEquals("0", myJobs().getString("Code"));
    }

    @Test
    public void industryPlaceholderAndEmptyVacanciesAreRefused() throws Exception {
        View v = postForm("Active");
        // The industry spinner starts on its Industry placeholder, which submit refuses even with
        // vacancies typed.
        assertEquals("Industry", ((Spinner) v.findViewById(R.id.industry)).getSelectedItem());
        type(v, R.id.vacancies, "4");
        v.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please select an industry", ShadowToast.getTextOfLatestToast());
        // Index 2 is a real industry, so the next refusal is for the empty vacancies.
        pick(v.findViewById(R.id.industry), 2);
        type(v, R.id.vacancies, "");
        v.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please enter the number of vacancies", ShadowToast.getTextOfLatestToast());
        assertEquals("0", myJobs().getString("Code"));
    }
}
