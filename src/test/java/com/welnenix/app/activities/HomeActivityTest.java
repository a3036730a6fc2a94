/*
 * Drives the job seeker's home against the API replacement. Each test signs up an Employee who has
 * not registered and starts HomeActivity. It then checks the tab and drawer screens, the About Us
 * and Disclaimer pages, Share and Logout, that tabs still work when the form data fails, and that
 * Back leaves a job's details without asking to quit. ApiTest's waits run the main looper until
 * the expected fragment is resumed in containerView.
 */
package com.welnenix.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import com.welnenix.app.ApiTest;
import com.welnenix.app.Config;
import com.welnenix.app.R;
import com.welnenix.app.fragments.AboutUsFrag;
import com.welnenix.app.fragments.DisclaimerFrag;
import com.welnenix.app.fragments.EmployeeJobDetailsFragment;
import com.welnenix.app.fragments.JobListFrag;
import com.welnenix.app.fragments.PlaceFrag;
import com.welnenix.app.fragments.ReferFrag;
import com.welnenix.app.fragments.RegisterFrag;
import com.welnenix.app.fragments.TrainFrag;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/* The job seeker's home: form data, tabs, About Us, Disclaimer, Share and Logout. */
public class HomeActivityTest extends ApiTest {

    @Test
    public void homeLoadsFormDataThenTabsAndDrawerOpenTheirScreens() throws Exception {
        signUp("Employee", null, null);
        HomeActivity home = start(HomeActivity.class);
        // Unlike the employer's home, this one opens on JobListFrag, and the stored form data must
        // hold StateCityResult.
        shown(home, JobListFrag.class);
        assertTrue(home.getPref().getString("getRegisterDetailsObj", "").contains("StateCityResult"));
        tap(home, R.id.tab_register, RegisterFrag.class);
        assertEquals("Register Me", text(home.findViewById(R.id.tab_register), R.id.bb_bottom_bar_title));
        tap(home, R.id.tab_campus, PlaceFrag.class);
        tap(home, R.id.tab_refer, ReferFrag.class);
        tap(home, R.id.tab_train, TrainFrag.class);

        // The drawer's home item brings the job list back, so the Back below is pressed on the
        // list, where it asks to quit; Yes finishes the activity.
        drawer(home, R.id.nav_item_home);
        shown(home, JobListFrag.class);
        home.onBackPressed();
        answer(DialogInterface.BUTTON_POSITIVE);
        waitFor(home::isFinishing);
    }

    /* When the form data can't be had (no connection), the tabs still open their screens. */
    @Test
    public void tabsWorkWhenFormDataFails() throws Exception {
        signUp("Employee", null, null);
        // This is changed only after signUp, whose requests need the server; port 1 on the local
        // host stands for no connection.
        Config.BASE_URL = "http://127.0.0.1:1/";
        HomeActivity home = startHome(HomeActivity.class);
        tap(home, R.id.tab_refer, ReferFrag.class);
    }

    @Test
    public void drawerShowsAboutUsAndDisclaimerPages() throws Exception {
        signUp("Employee", null, null);
        HomeActivity home = startHome(HomeActivity.class);
        drawer(home, R.id.nav_item_about_us);
        WebView about = shown(home, AboutUsFrag.class).getView().findViewById(R.id.webview);
        // The shadow records the URL handed to the WebView, and it must be the page path from
        // Config.
        assertEquals(Config.ABOUT_US_FILE_PATH, shadowOf(about).getLastLoadedUrl());
        drawer(home, R.id.nav_item_disclaimer);
        WebView disclaimer = shown(home, DisclaimerFrag.class).getView().findViewById(R.id.webview);
        assertEquals(Config.DISCLAIMER_FILE_PATH, shadowOf(disclaimer).getLastLoadedUrl());
    }

    /* Share opens a chooser with the share text; Logout, after Yes, clears every
       preference and opens Register. */
    @Test
    public void shareThenLogout() throws Exception {
        signUp("Employee", null, null);
        HomeActivity home = startHome(HomeActivity.class);
        drawer(home, R.id.nav_item_share);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The chooser carries the send intent under EXTRA_INTENT, and its text must hold a Play
        // Store link.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("play.google.com"));
        drawer(home, R.id.nav_item_logout);
        answer(DialogInterface.BUTTON_POSITIVE);
        waitFor(home::isFinishing);
        // Logout empties the whole preference file, userdetailsObj from signUp included, before
        // Register is started.
        assertTrue(home.getPref().getAll().isEmpty());
        assertEquals(Register.class.getName(), started(home));
    }

    /* Back with a screen on the back stack (a job's details) goes back to the list, not asking. */
    @Test
    public void backFromJobDetailsReturnsToTheList() throws Exception {
        // A separate employer posts a job so the list has at least one row; the server keeps jobs
        // from earlier tests too, so row 0 may be any job.
        postJob("Firm", "Tester");
        signUp("Employee", null, null);
        HomeActivity home = startHome(HomeActivity.class);
        // rows gives -1 until the list is shown and 0 until the jobs arrive.
        waitFor(() -> rows(home, R.id.recycler_joblist) > 0);
        row(home, R.id.recycler_joblist, 0).findViewById(R.id.main_layout).performClick();
        shown(home, EmployeeJobDetailsFragment.class);
        home.onBackPressed();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.containerView) instanceof JobListFrag);
        // With no AlertDialog shown, Back popped the details screen instead of asking to quit.
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertFalse(home.isFinishing());
    }
}
