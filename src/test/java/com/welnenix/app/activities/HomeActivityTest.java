package com.welnenix.app.activities;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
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
import com.welnenix.app.models.NumberRegistrationModel;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/* J5, J13, J14, J15 on the job seeker's home. */
public class HomeActivityTest extends ApiTest {

    /* Signs a number up with a role, as Register and UserSelection do, and saves the reply of its
       next NumberRegistration (the returning user) as Register saves it. */
    static String seedUser(String mobile, String category, boolean full) throws Exception {
        String id = api("NumberRegistration", "{\"MobileNo\":\"" + mobile + "\"}").getString("UserRegisterID");
        api("Category", "{\"UserRegisterID\":\"" + id + "\",\"Category\":\"" + category + "\"}");
        if (full) api("RegisterMe", "{\"UserRegisterID\":\"" + id + "\",\"Title\":\"Mr\",\"Gender\":\"Male\",\"FirstName\":\"Asha\","
                + "\"LastName\":\"Rao\",\"Email\":\"asha@mail.in\",\"DOB\":\"01-01-1995\",\"State\":\"Delhi\",\"City\":\"Dwarka\"}");
        JSONObject reply = api("NumberRegistration", "{\"MobileNo\":\"" + mobile + "\"}");
        Gson gson = new Gson();
        savePref("userdetailsObj", gson.toJson(gson.fromJson(reply.toString(), NumberRegistrationModel.class)));
        return id;
    }


    static Fragment shown(BaseActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.containerView);
    }

    /* Opens a drawer item the way a tap on it does. */
    static void drawer(BaseActivity a, int item) {
        ((DrawerLayout) a.findViewById(R.id.drawerLayout)).openDrawer(GravityCompat.START, false);
        NavigationView nav = a.findViewById(R.id.shitstuff);
        nav.getMenu().performIdentifierAction(item, 0);
    }

    static void tap(BaseActivity a, int id, Class<?> expected) throws InterruptedException {
        a.findViewById(id).performClick();
        waitFor(() -> expected.isInstance(shown(a)));
    }

    @Test
    public void homeLoadsFormDataThenTabsAndDrawerOpenTheirScreens() throws Exception {
        seedUser("9000000501", "Employee", false);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> shown(home) instanceof JobListFrag);
        assertTrue(home.getPref().getString("getRegisterDetailsObj", "").contains("StateCityResult"));
        tap(home, R.id.tab_register, RegisterFrag.class);
        assertEquals("Register Me", ((TextView) home.findViewById(R.id.tab_register).findViewById(R.id.bb_bottom_bar_title)).getText().toString());
        tap(home, R.id.tab_campus, PlaceFrag.class);
        tap(home, R.id.tab_refer, ReferFrag.class);
        tap(home, R.id.tab_train, TrainFrag.class);

        drawer(home, R.id.nav_item_home);
        waitFor(() -> shown(home) instanceof JobListFrag);
        home.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(home::isFinishing);
    }

    @Test
    public void fullyRegisteredUserSeesUpdateMe() throws Exception {
        seedUser("9000000502", "Employee", true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> shown(home) instanceof JobListFrag);
        tap(home, R.id.tab_register, RegisterFrag.class);
        assertEquals("Update Me", ((TextView) home.findViewById(R.id.tab_register).findViewById(R.id.bb_bottom_bar_title)).getText().toString());
    }

    @Test
    public void drawerShowsAboutUsAndDisclaimerPages() throws Exception {
        seedUser("9000000503", "Employee", false);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> shown(home) instanceof JobListFrag);
        drawer(home, R.id.nav_item_about_us);
        waitFor(() -> shown(home) instanceof AboutUsFrag);
        assertEquals(Config.ABOUT_US_FILE_PATH, shadowOf((WebView) shown(home).getView().findViewById(R.id.webview)).getLastLoadedUrl());
        drawer(home, R.id.nav_item_disclaimer);
        waitFor(() -> shown(home) instanceof DisclaimerFrag);
        assertEquals(Config.DISCLAIMER_FILE_PATH, shadowOf((WebView) shown(home).getView().findViewById(R.id.webview)).getLastLoadedUrl());
    }

    /* J14 and J15: Share opens a chooser with the share text; Logout, after Yes, clears every
       preference and opens Register. */
    @Test
    public void shareThenLogout() throws Exception {
        seedUser("9000000504", "Employee", false);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> shown(home) instanceof JobListFrag);
        drawer(home, R.id.nav_item_share);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("play.google.com"));
        drawer(home, R.id.nav_item_logout);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(home::isFinishing);
        assertTrue(home.getPref().getAll().isEmpty());
        assertEquals(Register.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /* Back with a screen on the back stack (a job's details) goes back to the list, not asking. */
    @Test
    public void backFromJobDetailsReturnsToTheList() throws Exception {
        String employer = seedUser("9000000505", "Employer", false);
        api("PostJobDetails", "{\"UserRegisterID\":\"" + employer + "\",\"CompanyName\":\"Firm\",\"JobTitle\":\"Tester\","
                + "\"KeySkills\":\"QA\",\"Experience\":\"2\",\"Location\":\"Pune\",\"isForFresher\":\"false\"}");
        seedUser("9000000506", "Employee", false);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> shown(home) instanceof JobListFrag);
        RecyclerView rv = home.findViewById(R.id.recycler_joblist);
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        rv.measure(makeMeasureSpec(1000, EXACTLY), makeMeasureSpec(2000, EXACTLY));
        rv.layout(0, 0, 1000, 2000);
        rv.getChildAt(0).findViewById(R.id.main_layout).performClick();
        waitFor(() -> shown(home) instanceof EmployeeJobDetailsFragment);
        home.onBackPressed();
        assertTrue(shown(home) instanceof JobListFrag);
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertFalse(home.isFinishing());
    }
}
