package com.welnenix.app.fragments;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.welnenix.app.ApiTest;
import com.welnenix.app.R;
import com.welnenix.app.activities.EmployerHomeActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/* J21: the employer's jobs through EmployerHomeActivity's My Jobs tab. */
public class MyJobEmployerFragTest extends ApiTest {
    private static int next;

    static String mobile() {
        return String.format("71%08d", (System.currentTimeMillis() * 10 + next++) % 100000000);
    }

    /* A user registered through the server in a role; returns the register reply. */
    static JSONObject user(String category, String register, String fields) throws Exception {
        String id = api("NumberRegistration", "{\"MobileNo\":\"" + mobile() + "\"}").getString("UserRegisterID");
        api("Category", "{\"UserRegisterID\":\"" + id + "\",\"Category\":\"" + category + "\"}");
        return api(register, "{\"UserRegisterID\":\"" + id + "\"," + fields + "}");
    }

    /* An Active employer, saved as the app saves it, with these jobs posted; returns the job ids. */
    static List<String> employer(String... titles) throws Exception {
        JSONObject emp = user("Employer", "employerRegisterMe", "\"Title\":\"Mr\",\"FirstName\":\"Raj\","
                + "\"LastName\":\"Rao\",\"Email\":\"raj@acme.in\",\"CompanyName\":\"Acme\",\"Designation\":\"HR\","
                + "\"Gender\":\"Male\",\"PremiumAccount\":\"No\"");
        savePref("userdetailsObj", emp.toString());
        String id = "\"UserRegisterID\":\"" + emp.getString("UserRegisterID") + "\"";
        for (String title : titles)
            api("PostJobDetails", "{" + id + ",\"JobTitle\":\"" + title + "\",\"CompanyName\":\"Acme\",\"Industry\":\"IT\","
                    + "\"Location\":\"Chennai\",\"Experience\":\"3\",\"NumberofVacancies\":\"2\",\"isForFresher\":\"false\"}");
        List<String> ids = new ArrayList<>();
        JSONArray jobs = api("MyPostJobDetails", "{" + id + "}").getJSONArray("JobList");
        for (int i = 0; i < jobs.length(); i++)
            ids.add(jobs.getJSONObject(i).getString("JobId"));
        return ids;
    }

    /* A job seeker who applied for the job; returns the seeker's id. */
    static String applicant(String name, String jobId) throws Exception {
        String id = user("Employee", "QuickRegister", "\"Name\":\"" + name + "\"").getString("UserRegisterID");
        api("ApplyJob", "{\"UserRegisterID\":\"" + id + "\",\"JobId\":\"" + jobId + "\"}");
        return id;
    }

    static String employerId() throws Exception {
        return new JSONObject(RuntimeEnvironment.getApplication().getSharedPreferences("Infinites", 0)
                .getString("userdetailsObj", "")).getString("UserRegisterID");
    }

    static EmployerHomeActivity openMyJobs() throws Exception {
        EmployerHomeActivity home = Robolectric.buildActivity(EmployerHomeActivity.class).setup().get();
        waitFor(() -> "Active".equals(RuntimeEnvironment.getApplication()
                .getSharedPreferences("Infinites", 0).getString("AccountStatus", "")));
        home.findViewById(R.id.tab_myjob).performClick();
        return home;
    }

    /* Lays the list out and counts its rows (-1 while it isn't shown). */
    static int rows(EmployerHomeActivity home, int listId) {
        RecyclerView rv = home.findViewById(listId);
        if (rv == null) return -1;
        rv.measure(makeMeasureSpec(1000, EXACTLY), makeMeasureSpec(2000, EXACTLY));
        rv.layout(0, 0, 1000, 2000);
        return rv.getChildCount();
    }

    static View row(EmployerHomeActivity home, int listId, int i) {
        return ((RecyclerView) home.findViewById(listId)).getChildAt(i);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
    }

    @Test
    public void listsEditsAndDeletesJobs() throws Exception {
        List<String> ids = employer("Java Developer", "Tester");
        String seeker = applicant("Ann Lee", ids.get(0));
        api("ReferAndEarn", "{\"UserRegisterID\":\"" + seeker + "\",\"JobId\":\"" + ids.get(0)
                + "\",\"ProcessName\":\"Dev\",\"RefererDetail\":[{\"Name\":\"Bo\",\"MobileNumber\":\"9000000001\"}]}");
        EmployerHomeActivity home = openMyJobs();
        waitFor(() -> rows(home, R.id.recycler_joblist) == 2);
        View job = row(home, R.id.recycler_joblist, 0);
        assertEquals("Java Developer", text(job, R.id.tx_job_title));
        assertEquals("Total Applicants: 1", text(job, R.id.tx_applicants_count));
        assertEquals("Total Referrals: 1", text(job, R.id.tx_referrals_count));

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

        home.findViewById(R.id.tab_myjob).performClick();
        waitFor(() -> rows(home, R.id.recycler_joblist) == 2);
        assertEquals("Senior Java Developer", text(row(home, R.id.recycler_joblist, 0), R.id.tx_job_title));
        row(home, R.id.recycler_joblist, 1).findViewById(R.id.llDelete).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> rows(home, R.id.recycler_joblist) == 1);
        assertEquals("Job Deleted Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("Senior Java Developer", text(row(home, R.id.recycler_joblist, 0), R.id.tx_job_title));
    }

    @Test
    public void noJobsToastsAndAJobWithoutApplicantsSaysSo() throws Exception {
        employer();
        EmployerHomeActivity home = openMyJobs();
        waitFor(() -> "Job Details not found".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, rows(home, R.id.recycler_joblist));

        api("PostJobDetails", "{\"UserRegisterID\":\"" + employerId() + "\",\"JobTitle\":\"Clerk\"}");
        home.findViewById(R.id.tab_myjob).performClick();
        waitFor(() -> rows(home, R.id.recycler_joblist) == 1);
        row(home, R.id.recycler_joblist, 0).findViewById(R.id.txViewApplicants).performClick();
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("No applicants to view at this time.", message.getText().toString());
    }
}
