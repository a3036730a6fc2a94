package com.welnenix.app.fragments;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.welnenix.app.ApiTest;
import com.welnenix.app.R;
import com.welnenix.app.activities.HomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/* Opens HomeActivity for a job seeker whose number the API replacement knows, then taps a bottom bar tab. */
abstract class HomeTabTest extends ApiTest {
    protected HomeActivity home;

    /* Registers the number as Register does and saves the reply where Register saves it. */
    static void newUser(String mobile) throws Exception {
        savePref("userdetailsObj", api("NumberRegistration", "{\"MobileNo\":\"" + mobile + "\"}").toString());
    }

    /* Starts HomeActivity, waits for the form data (the first tab opens then), taps the tab. */
    @SuppressWarnings("unchecked")
    protected <F extends Fragment> F openTab(int tabId) throws InterruptedException {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.containerView) != null);
        home.findViewById(tabId).performClick();
        shadowOf(getMainLooper()).idle();
        return (F) home.getSupportFragmentManager().findFragmentById(R.id.containerView);
    }

    static void pick(Spinner spinner, int position) {
        spinner.setSelection(position);
        shadowOf(getMainLooper()).idle();
    }

    /* The message of the shared one-button dialog, once shown. */
    static String dialogMessage() {
        shadowOf(getMainLooper()).idle();
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }
}
