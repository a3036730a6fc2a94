/*
 * Checks the employer drawer's Account Status page. It shows the AccountStatus preference stored
 * while EmployerRegisterFrag loads, in red while the status is Inactive, and the refresh icon
 * fetches the status again after the server record changes.
 */
package com.welnenix.app.fragments;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.welnenix.app.ApiTest;
import com.welnenix.app.R;
import com.welnenix.app.activities.EmployerHomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/* The drawer's Account Status shows the saved status, red until Active; refresh asks again. */
public class AccountStatusFragmentTest extends ApiTest {

    @Test
    public void showsTheSavedStatusAndRefreshes() throws Exception {
        String id = signUp("Employer", null, null).getString("UserRegisterID");
        EmployerHomeActivity home = start(EmployerHomeActivity.class);
        shown(home, EmployerRegisterFrag.class);
        // The status is stored only after the register tab's request returns, so the test waits
        // for it before opening the drawer item.
        waitFor(() -> pref("AccountStatus").equals("Inactive"));
        drawer(home, R.id.nav_item_status);
        TextView status = shown(home, AccountStatusFragment.class).getView().findViewById(R.id.tx_status);
        assertEquals("Inactive", status.getText().toString());
        assertEquals(home.getColor(android.R.color.holo_red_light), status.getCurrentTextColor());

        // Registering the employer directly through the api makes the status Active on the server;
        // refresh then shows it in green and toasts.
        api("employerRegisterMe", "{\"UserRegisterID\":\"" + id + "\",\"FirstName\":\"Ravi\"}");
        home.findViewById(R.id.img_refresh).performClick();
        waitFor(() -> "Your account is active".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Active", status.getText().toString());
        assertEquals(home.getColor(android.R.color.holo_green_light), status.getCurrentTextColor());
    }
}
