/*
 * Wraps the private preferences file named by Config.PREF_NAME. One editor is created at
 * construction and reused; logoutUser uses it to remove every stored key. Login state is read from
 * the Config.IS_LOGIN flag, which defaults to false when absent.
 */
package com.welnenix.app;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

public class SessionManager {
    // Shared Preferences
    private final SharedPreferences pref;
    // Editor for Shared preferences
    private final SharedPreferences.Editor editor;

    public SessionManager(Context context) {
        this.pref = context.getSharedPreferences(Config.PREF_NAME, Context.MODE_PRIVATE);
        this.editor = pref.edit();

    }

    public void checkLogin() {
        isLoggedIn();
    }

    public HashMap<String, String> getUserDetails() {
        HashMap<String, String> user = new HashMap<>();
        Config.debug("User Details "+user.toString());
        // return user
        return user;

    }


    public void logoutUser() {
        // Clearing all data from Shared Preferences
        editor.clear();
        // commit writes synchronously, so the cleared file is saved before logoutUser returns.
        editor.commit();

    }

    private boolean isLoggedIn() {
        return pref.getBoolean(Config.IS_LOGIN, false);
    }
}
