/*
 * Shows how many referrals the signed-in user has made, and opens a contacts screen for referring
 * more. On every resume, fetchReferData posts the stored UserRegisterID to the server and, when
 * the response code is "1", writes the returned points into the text view. The add menu item asks
 * for the contacts permission on API 23 and above, then opens ContactsFragment either immediately
 * or from onRequestPermissionsResult. The user model obj is parsed in onActivityCreated, which the
 * lifecycle runs before onResume's request.
 */
package com.welnenix.app.fragments;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.welnenix.app.Config;
import com.welnenix.app.R;
import com.welnenix.app.activities.HomeActivity;
import com.welnenix.app.api.NetworkReceiver;
import com.welnenix.app.models.NumberRegistrationModel;
import com.welnenix.app.models.ReferAndEarnDetails;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ReferFrag extends BaseFragment {
    @BindView(R.id.tx_referal_count)
    protected TextView points;

    /**
     * Recreated on every fetch. It receives the response object once per referral entry.
     */
    ArrayList<ReferAndEarnDetails> list;
    private FragmentActivity activity;
    private static final String endpoint = "ReferAndEarnDetails";
    /**
     * Matched in onRequestPermissionsResult to recognise this fragment's own request.
     */
    private static final int MY_PERMISSIONS = 123;

    private Gson gson;

    private NumberRegistrationModel obj;

    public ReferFrag() {
        gson = new Gson();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_refer, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Needed so onCreateOptionsMenu is called and the add item appears.
        setHasOptionsMenu(true);
        InputMethodManager inputManager = (InputMethodManager)
                activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the soft keyboard for this fragment's window.
        inputManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        // Supplies the UserRegisterID used by fetchReferData.
        String json = getPreferences(Config.USER_DETAIL_OBJ);
        obj = gson.fromJson(json, NumberRegistrationModel.class);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Refer Me");
    }

    public static ReferFrag newInstance(){
        return new ReferFrag();
    }

    /**
     * For example, a pointsData of 3 displays " Total Referrals from you :3".
     */
    private void showReferralCount(int pointsData) {
        points.setText(" Total Referrals from you :" + pointsData);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_add, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the add item starts the permission flow. The call to super still runs for every
        // item.
        if (item.getItemId() == R.id.btn_add) {
            getPermissions();
        }
        return super.onOptionsItemSelected(item);
    }

    private void getPermissions() {

        // Below API 23 there is no runtime check, so the contacts screen opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasReadContactPermission = activity.checkSelfPermission(android.Manifest.permission.READ_CONTACTS);
            List<String> perms = new ArrayList<String>();
            // check permissions
            if (hasReadContactPermission != PackageManager.PERMISSION_GRANTED) {
                perms.add(android.Manifest.permission.READ_CONTACTS);
            }

            // An empty list means the permission is already granted.
            if (!perms.isEmpty()) {
                // open permission popup
                this.requestPermissions(perms.toArray(
                        new String[perms.size()]), MY_PERMISSIONS);
            } else {
                openNewFragment();
            }
        } else {
            openNewFragment();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {

        // Each granted entry opens the contacts screen. Since only one permission is ever
        // requested, it opens at most once per result. A denial is only logged.
        switch (requestCode) {
            case MY_PERMISSIONS:
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        Log.d("Permissions", "Permission Granted: " + permissions[i]);
                        openNewFragment();

                    } else if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        Log.d("Permissions", "Permission Denied: " + permissions[i]);
                    }
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * ContactsFragment receives "flag" set to false.
     */
    private void openNewFragment(){

        ContactsFragment contactsFragment = new ContactsFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("flag",false);
        contactsFragment.setArguments(bundle);
        attachFragment(contactsFragment,"ReferFrag","ContactsFrag");
    }


    private void fetchReferData(){

        JSONObject referObj = new JSONObject();
        try {
            referObj.put("UserRegisterID",obj.getUserRegisterID());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ((HomeActivity) activity).showProgressDialog("Loading...");
        list=new ArrayList<>();
        getInstance().postJsonData(new NetworkReceiver() {
            @Override
            public <T> void onResponse(T response, int apiCode) {
                ((HomeActivity) activity).dismissProgressDialog();
                ReferAndEarnDetails obj = (ReferAndEarnDetails) response;
                // Only code "1" shows the message and updates the count.
                if(obj.getCode().equals("1")) {
                    showToast(obj.getMessage());
                    int pointsData =   obj.getPoints();
                    for (int i = 0;i < obj.getReferAndDetails().size(); i++) {
                        list.add(obj);
                    }
                    showReferralCount(pointsData);
                }



            }

            @Override
            public void onError() {
                ((HomeActivity) activity).dismissProgressDialog();
            }
        },ReferAndEarnDetails.class, Config.BASE_URL + endpoint,referObj,123,false);
    }


    /**
     * Fetching on every resume refreshes the count after returning from the contacts screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        fetchReferData();
    }
}
