package com.welnenix.app.fragments;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.welnenix.app.R;
import com.welnenix.app.activities.EmployerHomeActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/* J20: the Post Job tab posts PostJobDetails for an active employer and refuses what it must. */
public class PostJobEmployerFragTest extends EmployerTest {

    /* A registered employer, whose home has saved the account status, on the Post Job tab. */
    private View postForm(String mobile, String status) throws Exception {
        String id = employer(mobile);
        if (status.equals("Active"))
            api("employerRegisterMe", "{\"UserRegisterID\":\"" + id + "\",\"FirstName\":\"Meera\"}");
        EmployerHomeActivity home = home();
        shown(home, EmployerRegisterFrag.class);
        waitFor(() -> pref("AccountStatus").equals(status));
        home.findViewById(R.id.tab_post).performClick();
        return shown(home, PostJobEmployerFrag.class).getView();
    }

    private static JSONObject myJobs() throws Exception {
        String id = new JSONObject(pref("userdetailsObj")).getString("UserRegisterID");
        return api("MyPostJobDetails", "{\"UserRegisterID\":\"" + id + "\"}");
    }

    @Test
    public void activeEmployerPostsAJob() throws Exception {
        View v = postForm("9000002001", "Active");
        ((EditText) v.findViewById(R.id.company)).setText("Acme");
        ((EditText) v.findViewById(R.id.job_title)).setText("Tester");
        ((Spinner) v.findViewById(R.id.industry)).setSelection(1);
        ((EditText) v.findViewById(R.id.vacancies)).setText("3");
        ((Spinner) v.findViewById(R.id.location)).setSelection(1);
        v.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> "Job posted successfully".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject job = myJobs().getJSONArray("JobList").getJSONObject(0);
        assertEquals("Tester", job.getString("JobTitle"));
        assertEquals("IT", job.getString("Industry"));
        assertEquals("3", job.getString("NumberofVacancies"));
        assertEquals("Bengaluru", job.getString("Location"));
    }

    @Test
    public void inactiveAccountGetsTheDialogAndSendsNothing() throws Exception {
        View v = postForm("9000002002", "Inactive");
        for (int i = 0; i < 2; i++) {
            waitFor(() -> ShadowDialog.getLatestDialog().isShowing() && "Your account is inactive".equals(
                    ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString()));
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(android.R.id.button1).performClick();
            waitFor(() -> !dialog.isShowing());
            if (i > 0) break;
            ((EditText) v.findViewById(R.id.vacancies)).setText("2");
            ((Spinner) v.findViewById(R.id.industry)).setSelection(1);
            v.findViewById(R.id.btnSubmit).performClick();
        }
        assertEquals("0", myJobs().getString("Code"));
    }

    @Test
    public void industryPlaceholderAndEmptyVacanciesAreRefused() throws Exception {
        View v = postForm("9000002003", "Active");
        assertEquals("Industry", ((Spinner) v.findViewById(R.id.industry)).getSelectedItem());
        ((EditText) v.findViewById(R.id.vacancies)).setText("4");
        v.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please select an industry", ShadowToast.getTextOfLatestToast());
        ((Spinner) v.findViewById(R.id.industry)).setSelection(2);
        ((EditText) v.findViewById(R.id.vacancies)).setText("");
        v.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please enter the number of vacancies", ShadowToast.getTextOfLatestToast());
        assertEquals("0", myJobs().getString("Code"));
    }
}
