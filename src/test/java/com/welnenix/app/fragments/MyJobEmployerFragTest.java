/*
 * Drives the employer's My Jobs tab in EmployerHomeActivity against the API. The helpers first
 * create the server state: an employer with posted jobs, and a job seeker who applied. Only then
 * is the home screen opened on the tab, once it has stored the Active account status, so the first
 * load of the list shows that state. The first test seeds one application and one referral on the
 * first job and checks that row's counts. It then edits the job's title through the form the row
 * opens, and deletes the second row through a confirmation dialog. The second test starts with no
 * jobs, expects the not-found toast and an empty list, then posts one job and checks the
 * empty-applicants dialog.
 */
package com.welnenix.app.fragments;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.welnenix.app.ApiTest;
import com.welnenix.app.R;
import com.welnenix.app.activities.EmployerHomeActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/* The employer's jobs through EmployerHomeActivity's My Jobs tab. */
public class MyJobEmployerFragTest extends ApiTest {

    /* An Active employer, signed in, with these jobs posted; returns the job ids. */
    static List<String> employer(String... titles) throws Exception {
        // Signing up with the employerRegisterMe step and the employer form gives an employer who
        // can post; its UserRegisterID keys the posts and the listing below.
        String id = signUp("Employer", "employerRegisterMe", EMPLOYER_FORM).getString("UserRegisterID");
        for (String title : titles)
            postJob(id, "Acme", title);
        List<String> ids = new ArrayList<>();
        // The ids are read back from MyPostJobDetails, not from the posts, so they come in the
        // list's order. The tests take index 0 as the job in the first row: employer("Java
        // Developer", "Tester") gives the Java Developer id first.
        JSONArray jobs = api("MyPostJobDetails", "{\"UserRegisterID\":\"" + id + "\"}").getJSONArray("JobList");
        for (int i = 0; i < jobs.length(); i++)
            ids.add(jobs.getJSONObject(i).getString("JobId"));
        return ids;
    }

    /* A job seeker who applied for the job; returns the seeker's id. */
    static String applicant(String name, String jobId) throws Exception {
        // A quick-registered Employee is enough to apply; the name goes in as an extra form field.
        String id = newUser("Employee", "QuickRegister", "\"Name\":\"" + name + "\"").getString("UserRegisterID");
        api("ApplyJob", "{\"UserRegisterID\":\"" + id + "\",\"JobId\":\"" + jobId + "\"}");
        return id;
    }

    /**
     * Waits until the home has stored Active as the account status before tapping My Jobs, so the
     * tab opens for an active account.
     */
    static EmployerHomeActivity openMyJobs() throws Exception {
        EmployerHomeActivity home = start(EmployerHomeActivity.class);
        waitFor(() -> "Active".equals(pref("AccountStatus")));
        home.findViewById(R.id.tab_myjob).performClick();
        return home;
    }

    @Test
    public void listsEditsAndDeletesJobs() throws Exception {
        List<String> ids = employer("Java Developer", "Tester");
        // One application and one referral (one referred contact) on the first job set both of
        // that row's counters to 1.
        String seeker = applicant("Ann Lee", ids.get(0));
        api("ReferAndEarn", "{\"UserRegisterID\":\"" + seeker + "\",\"JobId\":\"" + ids.get(0)
                + "\",\"ProcessName\":\"Dev\",\"RefererDetail\":[{\"Name\":\"Bo\",\"MobileNumber\":\"9000000001\"}]}");
        EmployerHomeActivity home = openMyJobs();
        // Two rows, one per posted job.
        waitFor(() -> rows(home, R.id.recycler_joblist) == 2);
        View job = row(home, R.id.recycler_joblist, 0);
        assertEquals("Java Developer", text(job, R.id.tx_job_title));
        assertEquals("Total Applicants: 1", text(job, R.id.tx_applicants_count));
        assertEquals("Total Referrals: 1", text(job, R.id.tx_referrals_count));

        // Edit opens the post form in place: its button reads Update, and its fields and location
        // spinner are prefilled from the job.
        job.findViewById(R.id.llEdit).performClick();
        waitFor(() -> home.findViewById(R.id.btnSubmit) != null);
        EditText title = home.findViewById(R.id.job_title);
        Button update = home.findViewById(R.id.btnSubmit);
        assertEquals("Java Developer", title.getText().toString());
        assertEquals("Chennai", ((Spinner) home.findViewById(R.id.location)).getSelectedItem());
        assertEquals("Update", update.getText().toString());
        title.setText("Senior Java Developer");
        update.performClick();
        waitFor(() -> "Job updated successfully".equals(ShadowToast.getTextOfLatestToast()));

        // Tapping the tab again reloads the list; the first row must now carry the new title.
        home.findViewById(R.id.tab_myjob).performClick();
        waitFor(() -> rows(home, R.id.recycler_joblist) == 2);
        assertEquals("Senior Java Developer", text(row(home, R.id.recycler_joblist, 0), R.id.tx_job_title));
        // Deleting the second row (Tester) asks first; the positive answer sends the delete, and
        // the list shrinks to the one remaining job.
        row(home, R.id.recycler_joblist, 1).findViewById(R.id.llDelete).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> rows(home, R.id.recycler_joblist) == 1);
        assertEquals("Job Deleted Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("Senior Java Developer", text(row(home, R.id.recycler_joblist, 0), R.id.tx_job_title));
    }

    @Test
    public void noJobsToastsAndAJobWithoutApplicantsSaysSo() throws Exception {
        // An employer with no jobs: the tab shows the listing's not-found answer as a toast and
        // leaves the list empty.
        employer();
        EmployerHomeActivity home = openMyJobs();
        waitFor(() -> "Job Details not found".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, rows(home, R.id.recycler_joblist));

        // A job posted for userId(), then a tap on the tab to reload, gives a list with one row.
        postJob(userId(), "Acme", "Clerk");
        home.findViewById(R.id.tab_myjob).performClick();
        waitFor(() -> rows(home, R.id.recycler_joblist) == 1);
        // The job has no applicants, so View Applicants shows a dialog message instead of a list.
        row(home, R.id.recycler_joblist, 0).findViewById(R.id.txViewApplicants).performClick();
        assertEquals("No applicants to view at this time.", dialogMessage());
    }
}
