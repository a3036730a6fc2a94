/*
 * Checks the job search form opened from the home menu. It sends the chosen company, skills,
 * industry, experience and location, opens matching jobs in a JobSearchResult list whose rows lead
 * to job details, and shows a toast when nothing matches. It also checks the form still searches
 * after the saved registration details lose their industries and locations.
 */
package com.welnenix.app.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.welnenix.app.ApiTest;
import com.welnenix.app.R;
import com.welnenix.app.activities.HomeActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/* The search form posts JobSearch; results open in a list, an empty answer toasts. */
public class JobSearchTest extends ApiTest {

    @Test
    public void searchOpensResultsOrToastsNone() throws Exception {
        postJob("Findco", "Search engineer");
        signUp("Employee", null, null);
        HomeActivity home = startHome(HomeActivity.class);
        waitFor(() -> jobRow(home, "JobFrag", "Search engineer") != null);
        shadowOf(home).clickMenuItem(R.id.btn_searchjob);
        View form = shown(home, JobSearchQueryFrag.class).getView();
        ((EditText) form.findViewById(R.id.company_name)).setText("findco");
        ((EditText) form.findViewById(R.id.skills)).setText("kotlin");
        select(form, R.id.industry, "IT");
        select(form, R.id.experience, "2");
        select(form, R.id.location, "Chennai");
        // The lowercase findco still finds the job posted as Findco.
        form.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> jobRow(home, "JobSearchResult", "Search engineer") != null);
        jobRow(home, "JobSearchResult", "Search engineer").performClick();
        assertEquals("Findco", text(shown(home, EmployeeJobDetailsFragment.class).getView(), R.id.tx_company));

        // The two back presses leave the details page and then the results, returning to the same
        // form view.
        home.onBackPressed();
        home.onBackPressed();
        // Experience 5 matches nothing, so only the toast appears and no results fragment is
        // added.
        select(form, R.id.experience, "5");
        form.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> "No Jobs available".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(home.getSupportFragmentManager().findFragmentByTag("JobSearchResult"));

        home.onBackPressed();                            // form data without industries or locations
        // Empty ProfessionDetails and SearchLocation are written into the saved details the form
        // reads, and the form is reopened so that it picks them up.
        savePref("getRegisterDetailsObj", new JSONObject(pref("getRegisterDetailsObj"))
                .put("ProfessionDetails", new JSONObject()).put("SearchLocation", new JSONArray()).toString());
        shadowOf(home).clickMenuItem(R.id.btn_searchjob);
        View bare = shown(home, JobSearchQueryFrag.class).getView();
        ((EditText) bare.findViewById(R.id.company_name)).setText("findco");
        bare.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> jobRow(home, "JobSearchResult", "Search engineer") != null);
    }

    /**
     * Selects the spinner item equal to value, scanning every item so the last match wins, and
     * fails the test if no item matches.
     */
    private static void select(View form, int id, String value) {
        Spinner spinner = form.findViewById(id);
        for (int i = 0; i < spinner.getCount(); i++)
            if (spinner.getItemAtPosition(i).equals(value)) spinner.setSelection(i);
        assertEquals(value, spinner.getSelectedItem());
    }
}
