/*
 * Hosts the signed-in home screen, where a drawer, a toolbar and a bottom bar each swap fragments
 * in through attachFragment. onCreate records the screen name, starts a request whose reply is
 * saved to preferences, and parses the stored user details into obj. The bottom bar's tab listener
 * is registered only inside that request's callbacks, so taps on tabs reach onTabSelected only
 * after the request succeeds or fails. A back stack listener switches the toolbar button between
 * the drawer indicator and a back action. onBackPressed pops fragments first and asks to exit only
 * when the stack is empty.
 */
package com.welnenix.app.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.welnenix.app.Config;
import com.welnenix.app.R;
import com.welnenix.app.api.NetworkReceiver;
import com.welnenix.app.fragments.AboutUsFrag;
import com.welnenix.app.fragments.DisclaimerFrag;
import com.welnenix.app.fragments.JobListFrag;
import com.welnenix.app.fragments.PlaceFrag;
import com.welnenix.app.fragments.ReferFrag;
import com.welnenix.app.fragments.RegisterFrag;
import com.welnenix.app.fragments.TrainFrag;
import com.welnenix.app.models.NumberRegistrationModel;
import com.roughike.bottombar.BottomBar;
import com.roughike.bottombar.BottomBarTab;
import com.roughike.bottombar.OnTabSelectListener;

import org.json.JSONObject;

/**
 * This class handles the complete home activity inclusive of navigation drawerlayout and bottombar
 */

public class HomeActivity extends BaseActivity implements
        PlaceFrag.OnFragmentInteractionListener, JobListFrag.OnFragmentInteractionListener,
        OnTabSelectListener {

    /**
     * Read once when the activity object is built. onBackPressed uses this field, while the other
     * methods call getSupportFragmentManager directly.
     */
    private final FragmentManager fragmentManager = getSupportFragmentManager();
    private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mDrawerToggle;
    /**
     * User details parsed from preferences in onCreate. onTabSelected reads the register status
     * from it to choose the register tab's label.
     */
    private NumberRegistrationModel obj;
    Gson gson = new Gson();
    /**
     * Appended to Config.BASE_URL to form the address that fetchRegistrationDetails posts to.
     */
    private static final String endpoint = "getAllFieldsDetailsForRegisterMe";
    BottomBar bottomBar;
    TextView titleView;
    BottomBarTab bottomBarTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Records the current screen name under the "screen" preference key.
        savePreferences("screen", "homeactivity");

        // The request's callbacks register the tab listener on bottomBar, which is assigned a few
        // lines below.
        fetchRegistrationDetails();

        String object = getPreferences(Config.USER_DETAIL_OBJ);
        // Turns the stored JSON string into the model that onTabSelected checks.
        obj = gson.fromJson(object, NumberRegistrationModel.class);

        //Retrieving the drawer, navigation view and bottom bar by their ids
        mDrawerLayout = findViewById(R.id.drawerLayout);
        NavigationView navigationView = findViewById(R.id.shitstuff);
        bottomBar = findViewById(R.id.bottomBar);

        navigationView.setNavigationItemSelectedListener(
                new NavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(MenuItem menuItem) {
                        // The drawer is closed first, whichever item was tapped, so the chosen
                        // action is not hidden behind it.
                        mDrawerLayout.closeDrawers();

                        // These checks are separate ifs, but a menu item has a single id, so at
                        // most one branch runs per tap.
                        if (menuItem.getItemId() == R.id.nav_item_home) {
                            bottomBar.selectTabAtPosition(0);
                            attachFragment(JobListFrag.newInstance(), "JobFrag");
                        }

                        if (menuItem.getItemId() == R.id.nav_item_about_us) {
                            // Only moves the bottom bar highlight to the register tab. The
                            // fragment attached next is the about page.
                            bottomBar.selectTabWithId(R.id.tab_register);
                            attachFragment(AboutUsFrag.newInstance(), "AboutUsFrag");
                        }

                        if (menuItem.getItemId() == R.id.nav_item_disclaimer) {
                            bottomBar.selectTabWithId(R.id.tab_register);
                            attachFragment(DisclaimerFrag.newInstance(), "DisclaimerFrag");
                        }

                        if (menuItem.getItemId() == R.id.nav_item_share) {

                            // Builds a plain-text share of two links and lets the user pick the
                            // target app through a chooser.
                            Intent sendIntent = new Intent();
                            sendIntent.setAction(Intent.ACTION_SEND);
                            sendIntent.putExtra(Intent.EXTRA_TEXT,
                                    "https://itunes.apple.com/us/app/sample-app/idYOUR_APP_ID?mt=8 " +
                                            "\nhttps://play.google.com/store/apps/details?id=YOUR_PACKAGE_ID&hl=en");
                            sendIntent.setType("text/plain");
                            startActivity(Intent.createChooser(sendIntent, "Share using"));
                        }

                        if (menuItem.getItemId() == R.id.nav_item_logout) {
                            // Logout is confirmed first. Only "Yes" clears the saved data, and
                            // "No" just closes the dialog.
                            AlertDialog alert = new AlertDialog.Builder(HomeActivity.this).setMessage("Are you sure, you want to logout?")
                                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            logoutUser();
                                            dialog.cancel();
                                        }
                                    }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.cancel();
                                        }
                                    }).show();
                        }
                        // Returning false tells NavigationView not to show the tapped item as
                        // checked.
                        return false;
                    }
                });
        //Partly handles the toolbar layout and its button for performaing the operations related to it
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Makes the toolbar show its navigation button, which the drawer toggle below turns into
        // the drawer icon.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Links the drawer to the toolbar button. The two string ids serve as the open and close
        // accessibility descriptions.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, toolbar,
                R.string.app_name, R.string.app_name);
        mDrawerLayout.addDrawerListener(mDrawerToggle);
        mDrawerToggle.syncState(); // Sync the drawer indicator with the drawer state
        // Saved before any change, so that the click that opens the drawer can be restored once
        // the back stack empties.
        View.OnClickListener originalToolbarListener = mDrawerToggle.getToolbarNavigationClickListener();
        getSupportFragmentManager().addOnBackStackChangedListener(
                new FragmentManager.OnBackStackChangedListener() {
                    @Override
                    public void onBackStackChanged() {
                        // While any fragment is on the back stack, the toolbar button becomes a
                        // back arrow whose click pops one entry.
                        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {

                            mDrawerToggle.setDrawerIndicatorEnabled(false);
                            // This is for handling the back button click event of the toolbar
                            mDrawerToggle.setToolbarNavigationClickListener(
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            mDrawerToggle.setDrawerIndicatorEnabled(true);
                                            // Popping fires this listener again. When the count
                                            // reaches zero, the else branch puts back the drawer
                                            // icon and its original click.
                                            getSupportFragmentManager().popBackStackImmediate();
                                        }
                                    });

                        } else {
                            mDrawerToggle.setDrawerIndicatorEnabled(true);
                            mDrawerToggle.setToolbarNavigationClickListener(originalToolbarListener);
                        }
                    }
                });
    }

    /**
     * Posts an empty JSON object to the registration-details endpoint behind a "Loading" progress
     * dialog. On a reply, it saves the raw response text under "getRegisterDetailsObj". The reply
     * path and the error path both dismiss the dialog and register this activity as the tab
     * listener.
     */
    private void fetchRegistrationDetails() {
        JSONObject object = new JSONObject();

        showProgressDialog("Loading");
        getInstance().postJsonDataRaw(new NetworkReceiver() {
            @Override
            public <T> void onResponse(T t, int flag) {
                dismissProgressDialog();
                String response = t.toString();
                savePreferences("getRegisterDetailsObj", response);
                bottomBar.setOnTabSelectListener(HomeActivity.this);
            }

            @Override
            public void onError() {
                dismissProgressDialog();
                bottomBar.setOnTabSelectListener(HomeActivity.this);
            }
        }, Config.BASE_URL + endpoint, object, 1, false);
    }

    @Override
    public void onBackPressed() {
        // Back first undoes fragment changes one step at a time. Only with an empty stack does it
        // show the exit confirmation.
        if (fragmentManager.getBackStackEntryCount() != 0) {
            fragmentManager.popBackStackImmediate();
        } else {
            // The dialog's buttons call back into onPositiveBtnClick and onNegativeBtnClick below.
            createAlertDialog("Confirmation", "Are you sure you want to exit",
                    "Yes,Please", "No,Thanks", Config.EXIT_APP_DIALOG);
        }
    }

    @Override
    public void onPositiveBtnClick(int value) {
        // The value is not checked, so the positive button of any dialog routed here closes the
        // activity.
        finish();
    }

    @Override
    public void onNegativeBtnClick(int value) {

    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    @Override
    public void onTabSelected(int tabId) {
        // Selecting any tab shows the drawer icon again in place of a back arrow.
        if (mDrawerToggle != null) {
            mDrawerToggle.setDrawerIndicatorEnabled(true);
        }
        switch (tabId) {
            case R.id.tab_campus:
                attachFragment(PlaceFrag.newInstance(), "PlaceFrag");
                break;
            case R.id.tab_joblist:
                attachFragment(JobListFrag.newInstance(), "JobFrag");
                break;
            case R.id.tab_refer:
                attachFragment(ReferFrag.newInstance(), "ReferFrag");
                break;
            case R.id.tab_register:
                // For a "Full" status, the tab at position 1 is relabelled "Update Me". Both
                // branches attach the same register fragment, so only the label differs.
                if (obj.getRegisterStatus().equals("Full")) {
                    titleView = bottomBar.getTabAtPosition(1).findViewById(R.id.bb_bottom_bar_title);
                    titleView.setText("Update Me");
                    attachFragment(RegisterFrag.newInstance(), " RegisterFrag");
                } else {
                    attachFragment(RegisterFrag.newInstance(), " RegisterFrag");
                }

                break;
            case R.id.tab_train:
                attachFragment(TrainFrag.newInstance(), "TrainFrag");
                break;
        }
    }

    /**
     * Removes every stored preference, opens the Register screen and finishes this activity, so
     * back does not return to the home screen.
     */
    private void logoutUser() {
        SharedPreferences.Editor editor = getPref().edit();
        editor.clear();
        editor.apply();
        Intent intent = new Intent(HomeActivity.this, Register.class);
        startActivity(intent);
        finish();
    }

}
