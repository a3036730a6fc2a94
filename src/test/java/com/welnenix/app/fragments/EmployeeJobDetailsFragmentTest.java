/*
 * Checks applying from EmployeeJobDetailsFragment. Each test posts a job, signs up an employee,
 * opens the job's row in JobFrag, taps apply and reads the toast, then goes back and checks the
 * row's applied marker. A fully registered employee can apply once. A user signed up without
 * RegisterMe details is told to register, and the job stays unmarked.
 */
package com.welnenix.app.fragments;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.welnenix.app.ApiTest;
import com.welnenix.app.R;
import com.welnenix.app.activities.HomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/* Applying from a job's details; the list then shows the job as applied. */
public class EmployeeJobDetailsFragmentTest extends ApiTest {

    @Test
    public void applyMarksTheJobAppliedOnce() throws Exception {
        postJob("Applyco", "Apply tester");
        signUp("Employee", "RegisterMe", "\"Name\":\"Asha Rao\"");
        HomeActivity home = startHome(HomeActivity.class);
        View apply = openDetails(home, "Apply tester");
        apply.performClick();
        waitFor(() -> "Applied successfully".equals(ShadowToast.getTextOfLatestToast()));
        // The second tap is checked without waiting, so the already-applied refusal is shown at
        // once, with no reply to wait for.
        apply.performClick();
        assertEquals("You already applied for this job..", ShadowToast.getTextOfLatestToast());
        home.onBackPressed();
        waitFor(() -> jobRow(home, "JobFrag", "Apply tester") != null);
        assertEquals(View.VISIBLE, jobRow(home, "JobFrag", "Apply tester").findViewById(R.id.apply_status_applied).getVisibility());
    }

    @Test
    public void partlyRegisteredUserIsAskedToRegister() throws Exception {
        postJob("Partco", "Partial tester");
        signUp("Employee", null, null);
        HomeActivity home = startHome(HomeActivity.class);
        openDetails(home, "Partial tester").performClick();
        assertEquals("Please register to apply", ShadowToast.getTextOfLatestToast());
        home.onBackPressed();
        waitFor(() -> jobRow(home, "JobFrag", "Partial tester") != null);
        assertEquals(View.GONE, jobRow(home, "JobFrag", "Partial tester").findViewById(R.id.apply_status_applied).getVisibility());
    }

    /**
     * Waits until the titled row appears in JobFrag, taps it and returns the details page's apply
     * button.
     */
    private static View openDetails(HomeActivity home, String title) throws Exception {
        waitFor(() -> jobRow(home, "JobFrag", title) != null);
        jobRow(home, "JobFrag", title).performClick();
        return shown(home, EmployeeJobDetailsFragment.class).getView().findViewById(R.id.btnApply_register);
    }
}
