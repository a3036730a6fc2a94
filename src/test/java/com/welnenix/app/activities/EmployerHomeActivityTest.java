/*
 * Drives the employer's home against the API replacement. Each test signs up an Employer who has
 * not registered and starts EmployerHomeActivity. It then checks what the tabs and drawer open,
 * that Back and Logout end the activity, and that tabs still work when the form data request
 * fails. ApiTest resets Config.BASE_URL before every test, so a test that points it elsewhere
 * changes only itself.
 */
package com.welnenix.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;

import com.google.android.material.navigation.NavigationView;
import com.welnenix.app.ApiTest;
import com.welnenix.app.Config;
import com.welnenix.app.R;
import com.welnenix.app.fragments.AccountStatusFragment;
import com.welnenix.app.fragments.EmployerRegisterFrag;
import com.welnenix.app.fragments.MyJobEmployerFrag;
import com.welnenix.app.fragments.PostJobEmployerFrag;

import org.junit.Test;

/* The employer's home: form data, tabs, Share and Logout. */
public class EmployerHomeActivityTest extends ApiTest {

    @Test
    public void homeLoadsFormDataThenTabsAndDrawerOpenTheirScreens() throws Exception {
        signUp("Employer", null, null);
        EmployerHomeActivity home = start(EmployerHomeActivity.class);
        // The employer's home opens on EmployerRegisterFrag, so this waits for that class in
        // particular, where startHome would accept any fragment.
        shown(home, EmployerRegisterFrag.class);
        // The form data reply must already be stored under getRegisterDetailsObj when the first
        // screen is resumed.
        assertTrue(home.getPref().getString("getRegisterDetailsObj", "").contains("StateCityResult"));
        assertEquals("Register Me", text(home.findViewById(R.id.tab_register), R.id.bb_bottom_bar_title));
        tap(home, R.id.tab_post, PostJobEmployerFrag.class);
        tap(home, R.id.tab_myjob, MyJobEmployerFrag.class);
        assertTrue(((NavigationView) home.findViewById(R.id.shitstuff)).getMenu().findItem(R.id.nav_item_status).isVisible());
        drawer(home, R.id.nav_item_status);
        shown(home, AccountStatusFragment.class);
        drawer(home, R.id.nav_item_home);
        shown(home, EmployerRegisterFrag.class);

        // Back on the home screen asks first; Yes on that dialog finishes the activity.
        home.onBackPressed();
        answer(DialogInterface.BUTTON_POSITIVE);
        waitFor(home::isFinishing);
    }

    /* When the form data can't be had (no connection), the tabs still open their screens. */
    @Test
    public void tabsWorkWhenFormDataFails() throws Exception {
        signUp("Employer", null, null);
        // This must come after signUp, whose own requests go through Config.BASE_URL; port 1 on
        // the local host stands for no connection.
        Config.BASE_URL = "http://127.0.0.1:1/";
        EmployerHomeActivity home = startHome(EmployerHomeActivity.class);
        tap(home, R.id.tab_myjob, MyJobEmployerFrag.class);
    }

    /* The employer's Share and Logout. */
    @Test
    public void shareThenLogout() throws Exception {
        signUp("Employer", null, null);
        EmployerHomeActivity home = startHome(EmployerHomeActivity.class);
        drawer(home, R.id.nav_item_share);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.welnenix.app"));
        drawer(home, R.id.nav_item_logout);
        answer(DialogInterface.BUTTON_POSITIVE);
        waitFor(home::isFinishing);
        assertTrue(home.getPref().getAll().isEmpty());
        assertEquals(Register.class.getName(), started(home));
    }
}
