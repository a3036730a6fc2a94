package com.welnenix.app.fragments;

import static android.Manifest.permission.READ_CONTACTS;
import static android.os.Looper.getMainLooper;
import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.welnenix.app.ApiTest;
import com.welnenix.app.R;
import com.welnenix.app.activities.HomeActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class ReferFragTest extends ApiTest {
    private HomeActivity home;

    /* Signs a new job seeker in and opens the home screen. */
    private void seeker(String mobile) throws Exception {
        JSONObject u = api("NumberRegistration", "{\"MobileNo\":\"" + mobile + "\"}");
        api("Category", "{\"UserRegisterID\":\"" + u.getString("UserRegisterID") + "\",\"Category\":\"Employee\"}");
        savePref("userdetailsObj", u.toString());
        savePref("userMobileNo", mobile);
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("JobFrag") != null);
    }

    private TextView openReferTab() throws Exception {
        home.findViewById(R.id.tab_refer).performClick();
        waitFor(() -> home.findViewById(R.id.tx_referal_count) != null);
        return home.findViewById(R.id.tx_referal_count);
    }

    private void tapMenu(int id) {
        shadowOf(getMainLooper()).idle();
        ((Toolbar) home.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(id, 0);
        shadowOf(getMainLooper()).idle();
    }

    /* Waits for the contacts screen to list the phone's contacts and lays its rows out. */
    private RecyclerView contacts(int rows) throws Exception {
        waitFor(() -> home.findViewById(R.id.recycler_contacts) != null
                && ((RecyclerView) home.findViewById(R.id.recycler_contacts)).getAdapter() != null);
        RecyclerView rv = home.findViewById(R.id.recycler_contacts);
        rv.measure(makeMeasureSpec(1000, EXACTLY), makeMeasureSpec(2000, EXACTLY));
        rv.layout(0, 0, 1000, 2000);
        assertEquals(rows, rv.getChildCount());
        return rv;
    }

    @Test
    public void addReferralsFromReferTab() throws Exception {
        PhoneContacts.register("Zed", "+91 98765-43210", "Amy", "(0)9123456789", "NoPhone", null);
        seeker("7000012001");
        TextView count = openReferTab();
        waitFor(() -> count.getText().toString().equals(" Total Referrals from you :0"));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_CONTACTS);
        tapMenu(R.id.btn_add);
        contacts(2);                                       // the contact without a phone is left out
        tapMenu(R.id.btn_selectall);
        tapMenu(R.id.btn_done);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.editTextDialogUserInput)).setText("Sales");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("ContactsFrag") == null);
        TextView after = home.findViewById(R.id.tx_referal_count);  // Refer screen back, count fetched again
        waitFor(() -> after.getText().toString().equals(" Total Referrals from you :2"));
    }

    @Test
    public void referContactsForAJob() throws Exception {
        PhoneContacts.register("Bob", "9000000001", "Cat", "9000000002");
        JSONObject boss = api("NumberRegistration", "{\"MobileNo\":\"7000012002\"}");
        String bossId = boss.getString("UserRegisterID");
        api("Category", "{\"UserRegisterID\":\"" + bossId + "\",\"Category\":\"Employer\"}");
        api("PostJobDetails", "{\"UserRegisterID\":\"" + bossId + "\",\"JobTitle\":\"Refer me 12\","
                + "\"CompanyName\":\"Acme\",\"isForFresher\":\"false\",\"Experience\":\"2\"}");
        seeker("7000012003");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_CONTACTS);

        RecyclerView jobs = home.findViewById(R.id.recycler_joblist);
        waitFor(() -> jobs.getAdapter().getItemCount() > 0);
        jobs.measure(makeMeasureSpec(1000, EXACTLY), makeMeasureSpec(20000, EXACTLY));
        jobs.layout(0, 0, 1000, 20000);
        for (int i = 0; i < jobs.getChildCount(); i++)
            if (((TextView) jobs.getChildAt(i).findViewById(R.id.job_title)).getText().toString().equals("Refer me 12"))
                jobs.getChildAt(i).findViewById(R.id.main_layout).performClick();
        waitFor(() -> home.findViewById(R.id.refer) != null);
        home.findViewById(R.id.refer).performClick();
        shadowOf(getMainLooper()).idle();
        contacts(2).getChildAt(1).findViewById(R.id.cbContactSelected).performClick();
        tapMenu(R.id.btn_done);                          // a job's referral asks no process name
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("ReferandEarnFrag") == null);

        JSONObject job = api("MyPostJobDetails", "{\"UserRegisterID\":\"" + bossId + "\"}")
                .getJSONArray("JobList").getJSONObject(0);
        assertEquals("1", job.getString("refferalCount"));
    }

    @Test
    public void permissionAndSelectionRules() throws Exception {
        PhoneContacts.register("Dan", "9000000003");
        seeker("7000012004");
        openReferTab();
        tapMenu(R.id.btn_add);                           // not granted yet: the app asks, the user allows
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_CONTACTS);
        home.onRequestPermissionsResult(shadowOf(home).getLastRequestedPermission().requestCode,
                new String[]{READ_CONTACTS}, new int[]{PackageManager.PERMISSION_GRANTED});
        contacts(1);

        tapMenu(R.id.btn_selectall);
        tapMenu(R.id.btn_selectall);                     // the second tap unselects them all
        tapMenu(R.id.btn_done);
        assertEquals("Please select at least one contact", ShadowToast.getTextOfLatestToast());

        tapMenu(R.id.btn_selectall);
        tapMenu(R.id.btn_done);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("Please enter a process name", ShadowToast.getTextOfLatestToast());
    }
}
