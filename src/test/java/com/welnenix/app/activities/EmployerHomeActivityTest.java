package com.welnenix.app.activities;

import static com.welnenix.app.activities.HomeActivityTest.drawer;
import static com.welnenix.app.activities.HomeActivityTest.seedUser;
import static com.welnenix.app.activities.HomeActivityTest.shown;
import static com.welnenix.app.activities.HomeActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.navigation.NavigationView;
import com.welnenix.app.ApiTest;
import com.welnenix.app.R;
import com.welnenix.app.fragments.AccountStatusFragment;
import com.welnenix.app.fragments.EmployerRegisterFrag;
import com.welnenix.app.fragments.MyJobEmployerFrag;
import com.welnenix.app.fragments.PostJobEmployerFrag;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/* J17, and J14 and J15 on the employer's home. */
public class EmployerHomeActivityTest extends ApiTest {


    static String registerTitle(EmployerHomeActivity home) {
        return ((TextView) home.findViewById(R.id.tab_register).findViewById(R.id.bb_bottom_bar_title)).getText().toString();
    }

    @Test
    public void homeLoadsFormDataThenTabsAndDrawerOpenTheirScreens() throws Exception {
        seedUser("9000000511", "Employer", false);
        EmployerHomeActivity home = Robolectric.buildActivity(EmployerHomeActivity.class).setup().get();
        waitFor(() -> shown(home) instanceof EmployerRegisterFrag);
        assertTrue(home.getPref().getString("getRegisterDetailsObj", "").contains("StateCityResult"));
        assertEquals("Register Me", registerTitle(home));
        tap(home, R.id.tab_post, PostJobEmployerFrag.class);
        tap(home, R.id.tab_myjob, MyJobEmployerFrag.class);
        assertTrue(((NavigationView) home.findViewById(R.id.shitstuff)).getMenu().findItem(R.id.nav_item_status).isVisible());
        drawer(home, R.id.nav_item_status);
        waitFor(() -> shown(home) instanceof AccountStatusFragment);
        drawer(home, R.id.nav_item_home);
        waitFor(() -> shown(home) instanceof EmployerRegisterFrag);

        home.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(home::isFinishing);
    }

    @Test
    public void fullyRegisteredEmployerSeesUpdateMe() throws Exception {
        String id = seedUser("9000000512", "Employer", false);
        api("employerRegisterMe", "{\"UserRegisterID\":\"" + id + "\",\"Title\":\"Mr\",\"FirstName\":\"Ravi\",\"LastName\":\"Rao\","
                + "\"Email\":\"ravi@firm.in\",\"PhoneNo\":\"9000000512\",\"CompanyName\":\"Firm\",\"Designation\":\"HR\",\"Gender\":\"Male\",\"PremiumAccount\":\"No\"}");
        seedUser("9000000512", "Employer", false);
        EmployerHomeActivity home = Robolectric.buildActivity(EmployerHomeActivity.class).setup().get();
        waitFor(() -> shown(home) instanceof EmployerRegisterFrag);
        assertEquals("Update Me", registerTitle(home));
    }

    /* J14 and J15: the employer's Share and Logout. */
    @Test
    public void shareThenLogout() throws Exception {
        seedUser("9000000513", "Employer", false);
        EmployerHomeActivity home = Robolectric.buildActivity(EmployerHomeActivity.class).setup().get();
        waitFor(() -> shown(home) instanceof EmployerRegisterFrag);
        drawer(home, R.id.nav_item_share);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.welnenix.app"));
        drawer(home, R.id.nav_item_logout);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(home::isFinishing);
        assertTrue(home.getPref().getAll().isEmpty());
        assertEquals(Register.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
