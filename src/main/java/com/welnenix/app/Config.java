/*
 * Holds app-wide constants that the other classes share: the API base URL, asset page paths,
 * preference file and key names, request retry and timeout settings, dialog tags and user-facing
 * error texts. It also has two logging helpers tagged with this class's simple name, and a check
 * for whether a fragment is attached under its class name.
 */
package com.welnenix.app;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class Config {
    private static final String TAG = Config.class.getSimpleName();
    /**
     * Not final, so it can be reassigned at run time; request URLs are built as this value plus an
     * endpoint name, which is why it ends with a slash.
     */
    public static String BASE_URL = "http://jobs-api.example/app/api/";
    public static final String ABOUT_US_FILE_PATH = "file:///android_asset/about_us.html";
    public static final String DISCLAIMER_FILE_PATH = "file:///android_asset/Disclaimer.html";
    public static final String PUSH_NOTIFICATION = "pushNotification";
    public static final String REGISTRATION_COMPLETE = "registrationComplete";
    public static final String TOPIC_GLOBAL = "global";
    public static final String SHARED_PREF = "ah_firebase";
    public static final String SERVER_ERROR="Server Error";
    public static final String CONNECTION_TIME_OUT="Connection Timeout";
    public static final String NO_INTERNET_CONNECTION = "No Internet Connection";
    public static final String ACCOUNT_STATUS_OBJ = "AccountStatus";
    public static final int NOTIFICATION_ID = 100;
    public static final int NOTIFICATION_ID_BIG_IMAGE = 101;
    public static String ENCRYPT_PASSWORD = "ENCRYPT_PASSWORD_PLACEHOLDER";
    public static final int MAX_RETRIES = 1;
    public static final float BACKOFF_MULT = 1f;
    public static final int REQUEST_TIMEOUT = 60000;
    /**
     * Dialog tags passed to createAlertDialog and handed back to the button callbacks so a handler
     * can tell which dialog was answered; they must stay distinct.
     */
    public static final int SEARCH_JOB_DIALOG=2;
    public static final int CAMERA_DIALOG = 1;
    public static final int POST_JOB_DIALOG=3;
    public static final int EXIT_APP_DIALOG = 4;
    public static final String USER_DETAIL_OBJ = "userdetailsObj";
    public static final String PREF_NAME="Infinites";
    public static final String IS_LOGIN="IsLoggedIn";
    public static final String RETRIVAL_ERROR_MSG="Error while fetching data";
    public static final String DELETE_ERROR_MSG="Error while deleting data";
    public static final String UPDATE_ERROR_MSG="Error while updating data";
    public static final String INSERT_ERROR_MSG="Error while inserting data";
    public static final String NETWORK_ERROR="Network Error";
    //Logging purpose
    public static void debug(String msg){
        Log.d(TAG,msg);
    }
    public static void error(String msg){
        Log.e(TAG,msg);
    }

    /**
     * Looks the fragment up using the class's simple name as its tag, so it only finds fragments
     * added under exactly that tag; returns false when none is found, when it is not added, or
     * when any exception is thrown, which is printed rather than rethrown.
     */
    public static <T> boolean checkIfFragmentAdded(FragmentManager fragmentManager,Class<T> fragmentClass){
        boolean status = false;
        try{
            String className = fragmentClass.getSimpleName();
            Config.debug("Class Name "+className);
            Fragment fragment = fragmentManager.findFragmentByTag(className);
            if(fragment != null && fragment.isAdded())
                status = true;
        }catch(Exception e){
            e.printStackTrace();
        }
        return status;
    }
}
