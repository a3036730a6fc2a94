package com.welnenix.app.fragments;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.welnenix.app.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/* J8: applying from a job's details; the list then shows the job as applied. */
public class EmployeeJobDetailsFragmentTest extends JobSeekerTest {

    @Test
    public void applyMarksTheJobAppliedOnce() throws Exception {
        postJob("Applyco", "Apply tester");
        startHome(true);
        View apply = openDetails("Apply tester");
        apply.performClick();
        waitFor(() -> "Applied successfully".equals(ShadowToast.getTextOfLatestToast()));
        apply.performClick();
        assertEquals("You already applied for this job..", ShadowToast.getTextOfLatestToast());
        home.onBackPressed();
        waitFor(() -> row("JobFrag", "Apply tester") != null);
        assertEquals(View.VISIBLE, row("JobFrag", "Apply tester").findViewById(R.id.apply_status_applied).getVisibility());
    }

    @Test
    public void partlyRegisteredUserIsAskedToRegister() throws Exception {
        postJob("Partco", "Partial tester");
        startHome(false);
        openDetails("Partial tester").performClick();
        assertEquals("Please register to apply", ShadowToast.getTextOfLatestToast());
        home.onBackPressed();
        waitFor(() -> row("JobFrag", "Partial tester") != null);
        assertEquals(View.GONE, row("JobFrag", "Partial tester").findViewById(R.id.apply_status_applied).getVisibility());
    }

    private View openDetails(String title) throws Exception {
        waitFor(() -> row("JobFrag", title) != null);
        row("JobFrag", title).performClick();
        shadowOf(getMainLooper()).idle();
        return fragment("JobDetailsFrag").getView().findViewById(R.id.btnApply_register);
    }
}
