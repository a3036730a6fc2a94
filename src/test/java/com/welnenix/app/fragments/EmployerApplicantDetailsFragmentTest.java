/*
 * Checks the employer's applicants list, reusing MyJobEmployerFragTest's helpers to post jobs as
 * an employer, apply to one as an employee and open My Jobs. Each test sets up one job with one
 * applicant and opens the applicants list from that job's row. It then compares what the row shows
 * or does with the server's record, read back through MyPostJobDetails. Covered are rejection, an
 * applicant already rejected, and the WhatsApp link.
 */
package com.welnenix.app.fragments;

import static com.welnenix.app.fragments.MyJobEmployerFragTest.applicant;
import static com.welnenix.app.fragments.MyJobEmployerFragTest.employer;
import static com.welnenix.app.fragments.MyJobEmployerFragTest.openMyJobs;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.welnenix.app.ApiTest;
import com.welnenix.app.R;
import com.welnenix.app.activities.EmployerHomeActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/* A job's applicants, opened from its row in My Jobs; WhatsApp from an applicant row. */
public class EmployerApplicantDetailsFragmentTest extends ApiTest {

    /**
     * Waits for the job list to hold one row, taps that row's View Applicants link, and returns
     * only once the applicants list holds exactly one row.
     */
    private static EmployerHomeActivity openApplicants() throws Exception {
        EmployerHomeActivity home = openMyJobs();
        waitFor(() -> rows(home, R.id.recycler_joblist) == 1);
        row(home, R.id.recycler_joblist, 0).findViewById(R.id.txViewApplicants).performClick();
        waitFor(() -> rows(home, R.id.recycler_joblist_details) == 1);
        return home;
    }

    /* The first applicant of the employer's first job, as the server keeps it. */
    private static JSONObject firstApplicant() throws Exception {
        // Reads the saved user's first job and that job's first applicant; getJSONObject throws if
        // either array is empty.
        return api("MyPostJobDetails", "{\"UserRegisterID\":\"" + userId() + "\"}").getJSONArray("JobList")
                .getJSONObject(0).getJSONArray("AppliedUserList").getJSONObject(0);
    }

    @Test
    public void rejectAsksThenTheApplicantLeaves() throws Exception {
        List<String> ids = employer("Analyst");
        applicant("Ann Lee", ids.get(0));
        EmployerHomeActivity home = openApplicants();
        View row = row(home, R.id.recycler_joblist_details, 0);
        assertEquals("Ann Lee", text(row, R.id.tx_name));
        // The applied date must be today's date, formatted in the default locale as EEEE MMM dd,
        // yyyy.
        assertEquals("Applied On: " + new SimpleDateFormat("EEEE MMM dd, yyyy", Locale.getDefault()).format(new Date()),
                text(row, R.id.tx_job_applied_date));

        row.findViewById(R.id.llRejectApplication).performClick();
        // Declining the confirmation keeps the applicant; only the positive answer sends the
        // rejection and removes the row.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, rows(home, R.id.recycler_joblist_details));
        row.findViewById(R.id.llRejectApplication).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> rows(home, R.id.recycler_joblist_details) == 0);
        assertEquals("Job Rejected Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("Rejected", firstApplicant().getString("JobApplicationStatus"));
    }

    @Test
    public void aRejectedApplicantShowsItsStatusInsteadOfReject() throws Exception {
        List<String> ids = employer("Cashier");
        applicant("Ravi Kumar", ids.get(0));
        String appliedId = firstApplicant().getString("AppliedId");
        // Marking the application through the api before the screen opens makes the row show its
        // status panel in place of the reject control.
        api("update_job_application_status", "{\"JobId\":\"" + ids.get(0) + "\",\"AppliedId\":\"" + appliedId + "\"}");
        View row = row(openApplicants(), R.id.recycler_joblist_details, 0);
        assertEquals(View.GONE, row.findViewById(R.id.llRejectApplication).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.llApplicationStatus).getVisibility());
    }

    @Test
    public void whatsAppFromAnApplicantRow() throws Exception {
        List<String> ids = employer("Driver");
        applicant("Sam Roy", ids.get(0));
        EmployerHomeActivity home = openApplicants();
        View row = row(home, R.id.recycler_joblist_details, 0);
        row.findViewById(R.id.llSendWhspMesssage).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        // The shown number has ten digits, and the link puts +91 before it and appends a fixed
        // thank-you text.
        assertEquals(10, text(row, R.id.tx_number).length());
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://api.whatsapp.com/send?phone=+91" + text(row, R.id.tx_number)
                + "&text= Thank you for your application, we will review your profile and update you soon.",
                intent.getData().toString());
    }
}
