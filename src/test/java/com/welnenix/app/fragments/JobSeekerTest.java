package com.welnenix.app.fragments;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welnenix.app.ApiTest;
import com.welnenix.app.R;
import com.welnenix.app.activities.HomeActivity;

import org.json.JSONObject;
import org.robolectric.Robolectric;

/* Setup for the job seeker's jobs: an employer posts a job straight to the server, a seeker signs in. */
abstract class JobSeekerTest extends ApiTest {
    private static long serial = System.nanoTime() % 100000000L;
    protected HomeActivity home;

    protected static String mobile() {
        return String.valueOf(9000000000L + ++serial % 1000000000L);
    }

    /* Another user's part: an employer registers and posts a job; returns the employer's number. */
    protected static String postJob(String company, String title) throws Exception {
        String mobile = mobile();
        String id = api("NumberRegistration", "{MobileNo:'" + mobile + "'}").getString("UserRegisterID");
        api("Category", "{UserRegisterID:'" + id + "',Category:'Employer'}");
        api("employerRegisterMe", "{UserRegisterID:'" + id + "',CompanyName:'" + company + "'}");
        api("PostJobDetails", "{UserRegisterID:'" + id + "',CompanyName:'" + company + "',JobTitle:'" + title
                + "',JobDescription:'Builds apps',KeySkills:'Kotlin, Java',Experience:'2',Industry:'IT',"
                + "NumberofVacancies:'3',Location:'Chennai',isForFresher:'false'}");
        return mobile;
    }

    /* A job seeker signed in as the app saves them: Partial after sign-up, Full once registered. */
    protected HomeActivity startHome(boolean registered) throws Exception {
        JSONObject user = api("NumberRegistration", "{MobileNo:'" + mobile() + "'}");
        String id = user.getString("UserRegisterID");
        api("Category", "{UserRegisterID:'" + id + "',Category:'Employee'}");
        if (registered) user = api("RegisterMe", "{UserRegisterID:'" + id + "',Name:'Asha Rao'}");
        savePref("userdetailsObj", user.toString());
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        return home;
    }

    protected Fragment fragment(String tag) {
        return home.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /* The row showing title in the fragment's job list, once laid out (the newest job is last). */
    protected View row(String tag, String title) {
        Fragment f = fragment(tag);
        if (f == null || f.getView() == null || !f.isVisible()) return null;
        RecyclerView rv = f.getView().findViewById(R.id.recycler_joblist);
        if (rv.getAdapter() == null || rv.getAdapter().getItemCount() == 0) return null;
        rv.measure(makeMeasureSpec(1000, EXACTLY), makeMeasureSpec(2000, EXACTLY));
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        rv.layout(0, 0, 1000, 2000);
        for (int i = 0; i < rv.getChildCount(); i++)
            if (text(rv.getChildAt(i), R.id.job_title).equals(title)) return rv.getChildAt(i);
        return null;
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
