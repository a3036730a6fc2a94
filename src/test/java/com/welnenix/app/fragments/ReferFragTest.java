/*
 * Tests referrals from a job seeker's HomeActivity: the Refer tab with its count, the contacts
 * screen ContactsFragment fills from PhoneContacts, and a job's own refer action. Each test
 * registers the phone's contacts before the home starts, signs a seeker in, and grants or requests
 * READ_CONTACTS. It then drives the toolbar menu to add, select all and finish. Results are read
 * from the count text, toasts, the job's refferalCount from the API, and the lack of a crash when
 * the screen is destroyed while contacts still load.
 */
package com.welnenix.app.fragments;

import static android.Manifest.permission.READ_CONTACTS;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class ReferFragTest extends ApiTest {
    /**
     * Set by seeker or directly by a test; each helper below reads it.
     */
    private HomeActivity home;

    /* Signs a new job seeker in and opens the home screen. */
    private void seeker() throws Exception {
        signUp("Employee", null, null);
        home = startHome(HomeActivity.class);
    }

    private TextView openReferTab() throws Exception {
        home.findViewById(R.id.tab_refer).performClick();
        // The count view exists only once the Refer screen is shown, so its presence marks the tab
        // as open.
        waitFor(() -> home.findViewById(R.id.tx_referal_count) != null);
        return home.findViewById(R.id.tx_referal_count);
    }

    private void tapMenu(int id) {
        // Idling before and after lets pending fragment work finish: first so the menu holds the
        // item, then so the item's action has run.
        shadowOf(getMainLooper()).idle();
        ((Toolbar) home.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(id, 0);
        shadowOf(getMainLooper()).idle();
    }

    /* Waits for the contacts screen to list this many of the phone's contacts. */
    private void contacts(int count) throws Exception {
        // The contacts are read on a separate thread (handlerThread), so the row count is waited
        // for rather than read at once.
        waitFor(() -> rows(home, R.id.recycler_contacts) == count);
    }

    @Test
    public void addReferralsFromReferTab() throws Exception {
        // Four pairs: two with a number, one with a null number and one with a null name. Amy is
        // row 0 below, ahead of Zed.
        PhoneContacts.register("Zed", "+91 98765-43210", "Amy", "(0)9123456789", "NoPhone", null, null, "9000000005");
        seeker();
        TextView count = openReferTab();
        // A new seeker starts at zero referrals.
        waitFor(() -> count.getText().toString().equals(" Total Referrals from you :0"));

        // Granted before the add tap, so the contacts screen opens without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_CONTACTS);
        tapMenu(R.id.btn_add);
        contacts(2);                                       // the contacts without a phone or a name are left out
        TextView search = home.findViewById(R.id.inputSearchContact);
        // The search "am" leaves only Amy; clearing it brings both rows back.
        search.setText("am");
        contacts(1);
        search.setText("");
        contacts(2);
        row(home, R.id.recycler_contacts, 0).findViewById(R.id.cbContactSelected).performClick();
        // Select all after a manual tick must not send that contact twice: the count below reaches
        // 2, not 3.
        tapMenu(R.id.btn_selectall);                       // Amy, checked by hand first, is sent once
        tapMenu(R.id.btn_done);
        ((TextView) ShadowAlertDialog.getLatestDialog().findViewById(R.id.editTextDialogUserInput)).setText("Sales");
        answer(AlertDialog.BUTTON_POSITIVE);

        // Once the contacts screen is gone, the Refer screen fetches the count again, so the view
        // is looked up anew.
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("ContactsFrag") == null);
        TextView after = home.findViewById(R.id.tx_referal_count);  // Refer screen back, count fetched again
        waitFor(() -> after.getText().toString().equals(" Total Referrals from you :2"));
    }

    @Test
    public void referContactsForAJob() throws Exception {
        PhoneContacts.register("Bob", "9000000001", "Cat", "9000000002");
        // The id from postJob's answer is used at the end to read that job's referral count.
        String bossId = postJob("Acme", "Refer me 12").getString("UserRegisterID");
        seeker();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_CONTACTS);

        // The job list loads from the API, so the Refer me 12 row is waited for before it is
        // tapped.
        waitFor(() -> jobRow(home, "JobFrag", "Refer me 12") != null);
        jobRow(home, "JobFrag", "Refer me 12").findViewById(R.id.main_layout).performClick();
        waitFor(() -> home.findViewById(R.id.refer) != null);
        home.findViewById(R.id.refer).performClick();
        shadowOf(getMainLooper()).idle();
        contacts(2);
        // One contact ticked, so the job's count must read "1".
        row(home, R.id.recycler_contacts, 1).findViewById(R.id.cbContactSelected).performClick();
        tapMenu(R.id.btn_done);                          // a job's referral asks no process name
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("ReferandEarnFrag") == null);

        JSONObject job = api("MyPostJobDetails", "{\"UserRegisterID\":\"" + bossId + "\"}")
                .getJSONArray("JobList").getJSONObject(0);
        assertEquals("1", job.getString("refferalCount"));
    }

    @Test
    public void permissionAndSelectionRules() throws Exception {
        PhoneContacts.register("Dan", "9000000003");
        seeker();
        openReferTab();
        // Without the grant, the add tap only requests the permission. The test then grants it and
        // feeds the result back with the request code the activity used.
        tapMenu(R.id.btn_add);                           // not granted yet: the app asks, the user allows
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_CONTACTS);
        home.onRequestPermissionsResult(shadowOf(home).getLastRequestedPermission().requestCode,
                new String[]{READ_CONTACTS}, new int[]{PackageManager.PERMISSION_GRANTED});
        contacts(1);

        tapMenu(R.id.btn_selectall);
        // Select all toggles, so two taps leave nothing selected and done refuses.
        tapMenu(R.id.btn_selectall);                     // the second tap unselects them all
        tapMenu(R.id.btn_done);
        assertEquals("Please select at least one contact", ShadowToast.getTextOfLatestToast());

        tapMenu(R.id.btn_selectall);
        tapMenu(R.id.btn_done);
        // Accepting the process dialog with the name left empty is refused with a toast.
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Please enter a process name", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void screenClosedWhileContactsLoadCrashesNothing() throws Exception {
        PhoneContacts phone = PhoneContacts.register("Eve", "9000000004");
        signUp("Employee", null, null);
        // The controller is kept so the test can pause, stop and destroy the screen itself.
        ActivityController<HomeActivity> screen = Robolectric.buildActivity(HomeActivity.class).setup();
        home = screen.get();
        shown(home, JobListFrag.class);
        openReferTab();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_CONTACTS);
        // A one-element array lets the lambda record a throwable from the loading thread.
        Throwable[] crash = {null};
        ContactsFragment loading;
        // PhoneContacts.query is synchronized, so holding the provider's lock blocks the loading
        // thread while the screen is destroyed. The read finishes only after the block ends.
        synchronized (phone) {                             // the contacts are still being read...
            tapMenu(R.id.btn_add);
            loading = (ContactsFragment) home.getSupportFragmentManager().findFragmentByTag("ContactsFrag");
            // Catches anything thrown on the loader's thread into crash, where the assert below
            // can see it.
            loading.handlerThread.setUncaughtExceptionHandler((t, e) -> crash[0] = e);
            screen.pause().stop().destroy();               // ...when the user leaves and the system closes the screen
        }
        // Waits up to 5000 ms for the loader to finish after the lock is released, then idles the
        // main looper to run any work left there.
        loading.handlerThread.join(5000);
        shadowOf(getMainLooper()).idle();
        assertNull(crash[0]);
    }

    @Test
    public void aPhoneWithoutContactsShowsAnEmptyList() throws Exception {
        // No contacts at all: the adapter is still set, the progress dialog is closed, and select
        // all then done finds nothing chosen.
        PhoneContacts.register();
        seeker();
        openReferTab();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_CONTACTS);
        tapMenu(R.id.btn_add);
        waitFor(() -> ((RecyclerView) home.findViewById(R.id.recycler_contacts)).getAdapter() != null);
        assertFalse(home.getProgressDialog().isShowing());
        tapMenu(R.id.btn_selectall);
        tapMenu(R.id.btn_done);
        assertEquals("Please select at least one contact", ShadowToast.getTextOfLatestToast());
    }
}
