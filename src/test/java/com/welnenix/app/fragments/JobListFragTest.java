/*
 * Checks the employee home's JobFrag list against a job posted by the postJob helper: both the row
 * and the EmployeeJobDetailsFragment it opens show the job's company, experience, description and
 * vacancy. The row's WhatsApp control is checked twice, without and with com.whatsapp installed in
 * Robolectric's package manager.
 */
package com.welnenix.app.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;

import com.welnenix.app.ApiTest;
import com.welnenix.app.R;
import com.welnenix.app.activities.HomeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/* The job list shows the posted jobs and a tap opens the job's details; WhatsApp from a row. */
public class JobListFragTest extends ApiTest {

    @Test
    public void listsJobsAndOpensDetails() throws Exception {
        postJob("Listco", "Android developer");
        signUp("Employee", null, null);
        HomeActivity home = startHome(HomeActivity.class);
        waitFor(() -> jobRow(home, "JobFrag", "Android developer") != null);
        View row = jobRow(home, "JobFrag", "Android developer");
        assertEquals("Listco", text(row, R.id.job_company));
        // Experience, description and vacancy are the values the posted job carries.
        assertEquals("2", text(row, R.id.job_experience));
        row.performClick();
        View details = shown(home, EmployeeJobDetailsFragment.class).getView();
        assertEquals("Listco", text(details, R.id.tx_company));
        assertEquals("Builds apps", text(details, R.id.tx_job_desc));
        assertEquals("3", text(details, R.id.tx_vacancy));
    }

    @Test
    public void whatsAppOpensChatOrToastsWithoutIt() throws Exception {
        // The chat number is the poster's MobileNo from postJob's reply.
        String phone = postJob("Chatco", "Chat tester").getJSONObject("UserDetails").getString("MobileNo");
        signUp("Employee", null, null);
        HomeActivity home = startHome(HomeActivity.class);
        waitFor(() -> jobRow(home, "JobFrag", "Chat tester") != null);
        View chat = jobRow(home, "JobFrag", "Chat tester").findViewById(R.id.llSendWhspMesssage);
        chat.performClick();
        // Without the package, the click only shows a toast and starts nothing.
        assertEquals("WhatsApp is not installed on your device", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());

        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        // Once a PackageInfo for com.whatsapp is installed, the same control starts an ACTION_VIEW
        // intent.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(whatsApp);
        chat.performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The job title is URL-encoded in the link, so Chat tester becomes Chat%20tester, while
        // the fixed text around it keeps its plain spaces.
        assertEquals("http://api.whatsapp.com/send?phone=+91" + phone + "&text=I AM INTERESTED IN THIS POSITION Chat%20tester"
                + "  I AM ATTACHING A PROFILE , AWAITING FOR YOUR RESPONSE.", intent.getDataString());
    }
}
