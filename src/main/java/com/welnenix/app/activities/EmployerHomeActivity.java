/*
 * Runs the employer's home screen. On creation it records this screen in preferences, restores the
 * saved user details from JSON and requests registration details; the bottom bar starts reacting
 * to tab selections only when that request succeeds or fails. The drawer and the bottom tabs both
 * swap fragments into the shared container through attachFragment. A back stack listener switches
 * the toolbar button between opening the drawer and popping a back stack entry. Pressing back asks
 * for confirmation before finishing, and logging out clears all preferences and opens Register.
 */
package com.welnenix.app.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.welnenix.app.Config;
import com.welnenix.app.R;
import com.welnenix.app.api.NetworkReceiver;
import com.welnenix.app.fragments.AboutUsFrag;
import com.welnenix.app.fragments.AccountStatusFragment;
import com.welnenix.app.fragments.DisclaimerFrag;
import com.welnenix.app.fragments.EmployerRegisterFrag;
import com.welnenix.app.fragments.MyJobEmployerFrag;
import com.welnenix.app.fragments.PostJobEmployerFrag;
import com.welnenix.app.models.NumberRegistrationModel;
import com.roughike.bottombar.BottomBar;
import com.roughike.bottombar.OnTabSelectListener;

import org.json.JSONObject;

/**
 * Listens for bottom bar tabs and takes callbacks from MyJobEmployerFrag, sending its edit
 * requests to the post-job fragment.
 */
public class EmployerHomeActivity extends BaseActivity implements OnTabSelectListener, MyJobEmployerFrag.onFragmentInteractionListener {
    /**
     * Appended to Config.BASE_URL to form the registration-details request URL.
     */
    private static final String endpoint = "getAllFieldsDetailsForRegisterMe";
    private static final String accountStatusEndpoint = "getEmployerAccountStatus";
    private DrawerLayout mDrawerLayout;
    /**
     * User details parsed from preferences in onCreate; Gson returns null here when nothing was
     * saved, because getPreferences then yields an empty string.
     */
    private NumberRegistrationModel obj;
    private FragmentManager mFragmentManager;
    private FragmentTransaction mFragmentTransaction;
    private Gson gson = new Gson();
    private TextView titleView;
    BottomBar bottomBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employer_home);
        // Marks this screen as the last one shown, under the screen preference key.
        savePreferences("screen", "employer_homeactivity");
        String localValue = getPreferences(Config.USER_DETAIL_OBJ);
        obj = gson.fromJson(localValue, NumberRegistrationModel.class);
        // The response callbacks use bottomBar, which is assigned a few lines below, so they
        // depend on the reply arriving after that assignment.
        fetchRegistrationDetails();

        mDrawerLayout = findViewById(R.id.drawerLayout);
        NavigationView nav_view = findViewById(R.id.shitstuff);
        bottomBar = findViewById(R.id.bottomBar);
          // Shows the account status item, which opens AccountStatusFragment.
          nav_view.getMenu().findItem(R.id.nav_item_status).setVisible(true);


        nav_view.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {

            // This method will trigger on item Click of navigation menu
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {

                //Check to see which item was being clicked and perform appropriate action
                mDrawerLayout.closeDrawers();
                // The drawer is closed first; each item then swaps a fragment into the container,
                // opens a share chooser or asks for logout confirmation.
                switch (menuItem.getItemId()) {
                    case R.id.nav_item_home:
                        bottomBar.selectTabAtPosition(0);
                        //Show TextView on bottomAppBar
                        if(obj.getUserAlreadyExist().equals("Yes")){
                            // For an existing user whose registration is Full, the first tab's
                            // title becomes Update Me; obj and both of its fields must be set
                            // before this runs.
                            if(obj.getRegisterStatus().equals("Full")){
                                titleView = bottomBar.getTabAtPosition(0).findViewById(R.id.bb_bottom_bar_title);
                                titleView.setText("Update Me");
                            }
                        }
                        attachFragment(EmployerRegisterFrag.newInstance(), "EmployerRegisterFrag");
                        break;
                    case R.id.nav_item_status:
                        attachFragment(AccountStatusFragment.newInstance(), "AccountStatusFrag");
                        break;
                    case R.id.nav_item_share:

                        // Shares plain-text store links through the system chooser, which lets the
                        // user pick the target app.
                        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                        sharingIntent.setType("text/plain");
                        sharingIntent.putExtra(Intent.EXTRA_TEXT, "https://itunes.apple.com/us/app/infinites/id1121184348?mt=8 \n" +
                                "https://play.google.com/store/apps/details?id=com.welnenix.app&hl=en"
                        );
                        startActivity(Intent.createChooser(sharingIntent, "Share using"));
                        break;

                    case R.id.nav_item_about_us:
                        attachFragment(AboutUsFrag.newInstance(), "AboutUsFrag");
                        break;
                    case R.id.nav_item_disclaimer:
                        attachFragment(DisclaimerFrag.newInstance(), "DisclaimerFrag");
                        break;
                    case R.id.nav_item_logout:
                        // Logout happens only on Yes; both buttons close the dialog.
                        new AlertDialog.Builder(EmployerHomeActivity.this)
                                .setMessage("Are you sure, you want to logout?")
                                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        logoutUser();
                                        dialog.cancel();
                                    }
                                })
                                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                })
                                .show();
                        break;

                    default:
                        break;

                }
                // Returning false leaves the clicked item not shown as selected in the drawer.
                return false;

            }
        });


        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The same string resource serves as both the open and the close description.
        ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, toolbar, R.string.app_name, R.string.app_name);

        // Set the drawer toggle as the DrawerListener
        mDrawerLayout.addDrawerListener(mDrawerToggle);
        mDrawerToggle.syncState();

        // Keeps the toggle's own click handler so it can be restored when the back stack empties.
        final View.OnClickListener originalToolbarListener = mDrawerToggle.getToolbarNavigationClickListener();
        getSupportFragmentManager().addOnBackStackChangedListener(
                new FragmentManager.OnBackStackChangedListener() {
                    @Override
                    public void onBackStackChanged() {
                        // With entries on the back stack the toolbar button stops opening the
                        // drawer and instead pops one entry at once; when the count returns to
                        // zero the drawer indicator and original handler come back. attachFragment
                        // adds no entries, so only back-stacked replaceFragment calls trigger
                        // this.
                        int count = getSupportFragmentManager().getBackStackEntryCount();
                        if (count > 0) {
                            mDrawerToggle.setDrawerIndicatorEnabled(false);
                            mDrawerToggle.setToolbarNavigationClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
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
     * The cleared preferences are written in the background while Register starts; finish removes
     * this screen so back cannot return to it.
     */
    private void logoutUser() {
        //Remove all preferences on logging out and redirect to registration screen
        SharedPreferences.Editor editor = getPref().edit();
        editor.clear();
        editor.apply();
        Intent intent = new Intent(EmployerHomeActivity.this, Register.class);
        startActivity(intent);
        finish();
    }
    private void fetchRegistrationDetails(){

        // The request body is an empty JSON object.
        JSONObject jsonObject = new JSONObject();
        // The progress dialog cannot be cancelled, so the screen stays blocked until one of the
        // callbacks dismisses it.
        showProgressDialog("Loading");
        getInstance().postJsonDataRaw(new NetworkReceiver() {
            @Override
            public <T> void onResponse(T response, int responseCode) {
                dismissProgressDialog();

                // Stores the raw response text in preferences under getRegisterDetailsObj,
                // replacing any earlier copy.
                String value = response.toString();
                savePreferences("getRegisterDetailsObj",value);
                bottomBar.setOnTabSelectListener(EmployerHomeActivity.this);
            }

            @Override
            public void onError() {
                 dismissProgressDialog();
                 // Tab handling is enabled on failure too, so a failed request still leaves the
                 // bottom bar usable.
                 bottomBar.setOnTabSelectListener(EmployerHomeActivity.this);
            }

        }, Config.BASE_URL + endpoint, jsonObject, 1, false);

    }
   

    @Override
    public void onNegativeBtnClick(int tag) {
    }

    @Override
    public void onPositiveBtnClick(int tag) {
            // This class opens only the exit dialog, so any positive answer finishes the activity
            // without checking the tag.
            finish();
    }

    @Override
    public void onBackPressed(){
        // The default back behaviour is replaced: back never pops fragments or closes the screen
        // directly and always asks first.
        createAlertDialog("Confirmation", "Are you sure you want to exit","Yes,Please","No,Thanks",Config.EXIT_APP_DIALOG);
    }

    @Override
    public void onTabSelected(int id) {
        // Each tab replaces the container contents through attachFragment, so switching tabs
        // builds no back stack; unmatched ids do nothing.
        switch (id) {
            case R.id.tab_post:
                attachFragment(PostJobEmployerFrag.newInstance(),"EmployerPostJobFrag");

                break;
            case R.id.tab_register:
                // Same relabelling as the drawer's home item, so the title updates whichever way
                // the register tab is reached.
                if(obj.getUserAlreadyExist().equals("Yes")){
                    if(obj.getRegisterStatus().equals("Full")){
                        titleView = bottomBar.getTabAtPosition(0).findViewById(R.id.bb_bottom_bar_title);
                        titleView.setText("Update Me");
                    }
                }
                attachFragment(EmployerRegisterFrag.newInstance(),"EmployerRegisterFrag");
                break;
            case R.id.tab_myjob:
                attachFragment(MyJobEmployerFrag.newInstance(),"EmployerJobFrag");
                break;
        }
    }

    @Override
    public void onEditClick(Bundle values) {
        // Creates a new post-job fragment, passes the Bundle from MyJobEmployerFrag unchanged as
        // its arguments, and attaches it under the same tag the post tab uses.
        PostJobEmployerFrag frag = new PostJobEmployerFrag();
        frag.setArguments(values);
        attachFragment(frag,"EmployerPostJobFrag");
    }

    @Override
    public void onApplicantsClick() {

    }




}
