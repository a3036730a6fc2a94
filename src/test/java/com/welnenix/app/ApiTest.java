package com.welnenix.app;

import static android.os.Looper.getMainLooper;
import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

/* Base of the tests that talk to the API replacement: starts it once, points Config.BASE_URL at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class ApiTest {
    private static ApiServer server;
    /* A fully registered employer's Register Me form, as employerRegisterMe takes it. */
    protected static final String EMPLOYER_FORM = "\"Title\":\"Mr\",\"FirstName\":\"Raj\",\"LastName\":\"Rao\","
            + "\"Email\":\"raj@acme.in\",\"CompanyName\":\"Acme\",\"Designation\":\"HR\",\"Gender\":\"Male\",\"PremiumAccount\":\"No\"";
    private static long lastMobile = System.currentTimeMillis() % 1000000000L;

    @Before
    public void pointAtApiServer() {
        if (server == null) server = ApiServer.start(0);
        Config.BASE_URL = server.baseUrl();
    }

    /* Runs the main looper, where Volley hands in replies, until done holds (10 s at most). */
    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out");
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /* Posts straight to the API replacement, for a test's setup (another user's part, say). */
    protected static JSONObject api(String endpoint, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(Config.BASE_URL + endpoint).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /* Saves a preference where the app's screens keep theirs. */
    protected static void savePref(String key, String value) {
        RuntimeEnvironment.getApplication().getSharedPreferences(Config.PREF_NAME, 0).edit().putString(key, value).commit();
    }

    protected static String pref(String key) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(Config.PREF_NAME, 0).getString(key, "");
    }

    /* The UserRegisterID of the user signed in on this phone. */
    protected static String userId() throws Exception {
        return new JSONObject(pref("userdetailsObj")).getString("UserRegisterID");
    }

    /* A 10-digit mobile number that no test in this run has used (the server keeps every user). */
    protected static String mobile() {
        return String.valueOf(8000000000L + ++lastMobile % 1000000000L);
    }

    /* A new number as Register and UserSelection leave it on the server: NumberRegistration, then
       Category (unless null), then the register endpoint (RegisterMe, employerRegisterMe,
       QuickRegister; unless null) with the fields. Returns the last user reply. */
    protected static JSONObject newUser(String category, String register, String fields) throws Exception {
        JSONObject reply = api("NumberRegistration", "{\"MobileNo\":\"" + mobile() + "\"}");
        String id = "\"UserRegisterID\":\"" + reply.getString("UserRegisterID") + "\"";
        if (category != null) api("Category", "{" + id + ",\"Category\":\"" + category + "\"}");
        return register == null ? reply : api(register, "{" + id + "," + fields + "}");
    }

    /* A newUser signed in on this phone: saves its NumberRegistration reply as "userdetailsObj"
       and the number as "userMobileNo", as Register does, and returns the reply. */
    protected static JSONObject signUp(String category, String register, String fields) throws Exception {
        String mobile = newUser(category, register, fields).getJSONObject("UserDetails").getString("MobileNo");
        JSONObject reply = api("NumberRegistration", "{\"MobileNo\":\"" + mobile + "\"}");
        savePref("userdetailsObj", reply.toString());
        savePref("userMobileNo", mobile);
        return reply;
    }

    /* Posts a job for the employer straight to the server. */
    protected static void postJob(String employerId, String company, String title) throws Exception {
        api("PostJobDetails", "{\"UserRegisterID\":\"" + employerId + "\",\"CompanyName\":\"" + company + "\",\"JobTitle\":\""
                + title + "\",\"JobDescription\":\"Builds apps\",\"KeySkills\":\"Kotlin, Java\",\"Experience\":\"2\","
                + "\"Industry\":\"IT\",\"NumberofVacancies\":\"3\",\"Location\":\"Chennai\",\"isForFresher\":\"false\"}");
    }

    /* Another user's part: a registered employer posts a job; returns the employer's reply. */
    protected static JSONObject postJob(String company, String title) throws Exception {
        JSONObject employer = newUser("Employer", "employerRegisterMe", "\"CompanyName\":\"" + company + "\"");
        postJob(employer.getString("UserRegisterID"), company, title);
        return employer;
    }

    protected static <A extends Activity> A start(Class<A> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /* Starts a home and waits for its first screen (it opens once the form data is in). */
    protected static <A extends FragmentActivity> A startHome(Class<A> type) throws InterruptedException {
        A home = start(type);
        shown(home, Fragment.class);
        return home;
    }

    /* The class name of the activity that a started last. */
    protected static String started(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    /* Waits until the home's containerView shows a resumed fragment of the class, and returns it. */
    protected static <F extends Fragment> F shown(FragmentActivity home, Class<F> type) throws InterruptedException {
        waitFor(() -> type.isInstance(home.getSupportFragmentManager().findFragmentById(R.id.containerView))
                && home.getSupportFragmentManager().findFragmentById(R.id.containerView).isResumed());
        return type.cast(home.getSupportFragmentManager().findFragmentById(R.id.containerView));
    }

    /* Taps a view (a bottom bar tab, say) and waits for the screen it opens. */
    protected static <F extends Fragment> F tap(FragmentActivity home, int id, Class<F> type) throws InterruptedException {
        home.findViewById(id).performClick();
        return shown(home, type);
    }

    /* Opens a drawer item the way a tap on it does. */
    protected static void drawer(Activity home, int item) {
        ((DrawerLayout) home.findViewById(R.id.drawerLayout)).openDrawer(GravityCompat.START, false);
        ((NavigationView) home.findViewById(R.id.shitstuff)).getMenu().performIdentifierAction(item, 0);
    }

    /* Taps a button (DialogInterface.BUTTON_POSITIVE, say) of the latest AlertDialog. */
    protected static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /* The message of the latest dialog, once shown. */
    protected static String dialogMessage() {
        shadowOf(getMainLooper()).idle();
        return text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.R.id.message);
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static void type(View parent, int id, String text) {
        ((EditText) parent.findViewById(id)).setText(text);
    }

    /* Selects the spinner's position and idles, so its listener fires. */
    protected static void pick(Spinner spinner, int position) {
        spinner.setSelection(position);
        shadowOf(getMainLooper()).idle();
    }

    /* Lays the list out on a 1000x2000 screen and counts its rows (-1 while it isn't shown). */
    protected static int rows(Activity a, int listId) {
        RecyclerView list = a.findViewById(listId);
        return list == null ? -1 : laidOut(list).getChildCount();
    }

    protected static View row(Activity a, int listId, int position) {
        return ((RecyclerView) a.findViewById(listId)).getChildAt(position);
    }

    /* The row showing title in the job list of the fragment with the tag, once laid out (the newest job is last). */
    protected static View jobRow(FragmentActivity home, String tag, String title) {
        Fragment f = home.getSupportFragmentManager().findFragmentByTag(tag);
        if (f == null || f.getView() == null || !f.isVisible()) return null;
        RecyclerView list = f.getView().findViewById(R.id.recycler_joblist);
        if (list.getAdapter() == null || list.getAdapter().getItemCount() == 0) return null;
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        laidOut(list);
        for (int i = 0; i < list.getChildCount(); i++)
            if (text(list.getChildAt(i), R.id.job_title).equals(title)) return list.getChildAt(i);
        return null;
    }

    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(makeMeasureSpec(1000, EXACTLY), makeMeasureSpec(2000, EXACTLY));
        list.layout(0, 0, 1000, 2000);
        return list;
    }
}
