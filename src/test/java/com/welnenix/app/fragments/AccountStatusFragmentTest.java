package com.welnenix.app.fragments;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.welnenix.app.R;
import com.welnenix.app.activities.EmployerHomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/* J19: the drawer's Account Status shows the saved status, red until Active; refresh asks again. */
public class AccountStatusFragmentTest extends EmployerTest {

    @Test
    public void showsTheSavedStatusAndRefreshes() throws Exception {
        String id = employer("9000001901");
        EmployerHomeActivity home = home();
        shown(home, EmployerRegisterFrag.class);
        waitFor(() -> pref("AccountStatus").equals("Inactive"));
        ((DrawerLayout) home.findViewById(R.id.drawerLayout)).openDrawer(GravityCompat.START, false);
        ((NavigationView) home.findViewById(R.id.shitstuff)).getMenu().performIdentifierAction(R.id.nav_item_status, 0);
        TextView status = shown(home, AccountStatusFragment.class).getView().findViewById(R.id.tx_status);
        assertEquals("Inactive", status.getText().toString());
        assertEquals(home.getColor(android.R.color.holo_red_light), status.getCurrentTextColor());

        api("employerRegisterMe", "{\"UserRegisterID\":\"" + id + "\",\"FirstName\":\"Ravi\"}");
        home.findViewById(R.id.img_refresh).performClick();
        waitFor(() -> "Your account is active".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Active", status.getText().toString());
        assertEquals(home.getColor(android.R.color.holo_green_light), status.getCurrentTextColor());
    }
}
