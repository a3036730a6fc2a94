package com.welnenix.app.fragments;

import androidx.fragment.app.Fragment;

import com.welnenix.app.ApiTest;
import com.welnenix.app.Config;
import com.welnenix.app.activities.EmployerHomeActivity;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/* Base of the employer screens' tests: an employer as Register and UserSelection leave one. */
abstract class EmployerTest extends ApiTest {

    /* Registers the number, saves its NumberRegistration reply as Register does, posts Category Employer. */
    static String employer(String mobile) throws Exception {
        JSONObject reply = api("NumberRegistration", "{\"MobileNo\":\"" + mobile + "\"}");
        savePref("userdetailsObj", reply.toString());
        savePref("userMobileNo", mobile);
        String id = reply.getString("UserRegisterID");
        api("Category", "{\"UserRegisterID\":\"" + id + "\",\"Category\":\"Employer\"}");
        return id;
    }

    static EmployerHomeActivity home() {
        return Robolectric.buildActivity(EmployerHomeActivity.class).setup().get();
    }

    /* Waits until the home shows a fragment of the class, resumed, and returns it. */
    static <F extends Fragment> F shown(EmployerHomeActivity home, Class<F> type) throws InterruptedException {
        waitFor(() -> type.isInstance(home.getSupportFragmentManager().findFragmentById(com.welnenix.app.R.id.containerView))
                && home.getSupportFragmentManager().findFragmentById(com.welnenix.app.R.id.containerView).isResumed());
        return type.cast(home.getSupportFragmentManager().findFragmentById(com.welnenix.app.R.id.containerView));
    }

    static String pref(String key) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(Config.PREF_NAME, 0).getString(key, "");
    }
}
