/*
 * Shows the employer's account status from shared preferences and lets the user refresh it from
 * the server. When the view is created, the stored user JSON is parsed into a registration model.
 * The stored status string is then shown in green when it equals "Active" ignoring case, and in
 * red otherwise. Tapping the refresh view posts the user's register ID to the status endpoint
 * through the base class's network helper and shows the host activity's progress dialog. The
 * response then replaces the text and colour. The host activity must be an EmployerHomeActivity,
 * because every dialog call casts to it.
 */
package com.welnenix.app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.welnenix.app.Config;
import com.welnenix.app.R;
import com.welnenix.app.activities.EmployerHomeActivity;
import com.welnenix.app.api.NetworkReceiver;
import com.welnenix.app.models.AccountStatusModel;
import com.welnenix.app.models.NumberRegistrationModel;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountStatusFragment extends BaseFragment {

    /**
     * Appended to Config.BASE_URL to form the request URL.
     */
    private static final String endpoint = "getEmployerAccountStatus";

    /**
     * Declared and bound as a TextView, so the layout view with this id must be a TextView or
     * binding fails.
     */
    @BindView(R.id.img_refresh)
    protected TextView txRefresh;

    @BindView(R.id.tx_status)
    protected TextView txStatus;

    private Gson gson = new Gson();
    /**
     * Parsed in onViewCreated; fetchAccountStatus reads the register ID from it, and the click
     * listener that triggers the fetch is only set after this parse.
     */
    private NumberRegistrationModel obj;
    /**
     * Captured in onCreate because BaseFragment keeps its own copy private; the casts below need
     * it.
     */
    private FragmentActivity activity;

    public static AccountStatusFragment newInstance(){
        return new AccountStatusFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account_status, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getPreferences returns an empty string for a missing key, so accountStatus is never null
        // here; a missing status shows empty text in red.
        String userJson = getPreferences(Config.USER_DETAIL_OBJ);
        obj = gson.fromJson(userJson, NumberRegistrationModel.class);
        String accountStatus = getPreferences(Config.ACCOUNT_STATUS_OBJ);

        if(accountStatus.equalsIgnoreCase("Active")){
            txStatus.setText(accountStatus);
            txStatus.setTextColor(ContextCompat.getColor(getContext(), android.R.color.holo_green_light));
        }else{
            txStatus.setText(accountStatus);
            txStatus.setTextColor(ContextCompat.getColor(getContext(), android.R.color.holo_red_light));
        }

        txRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fetchAccountStatus();
            }
        });
    }

    /**
     * Builds {"UserRegisterID": id} and posts it with request code 111, asking for the response as
     * an AccountStatusModel. A JSONException is only printed, so the request is still sent.
     */
    private void fetchAccountStatus(){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("UserRegisterID", obj.getUserRegisterID());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ((EmployerHomeActivity)activity).showProgressDialog("Fetching account status...");
        getInstance().postJsonData(new NetworkReceiver() {
            @Override
            public <T> void onResponse(T t, int requestCode) {
                ((EmployerHomeActivity)activity).dismissProgressDialog();
                AccountStatusModel response = (AccountStatusModel) t;
                // The colour follows the response code, not the status text: code "1" gives green
                // whatever getStatus returns, and any other code gives red. Both branches toast
                // the server message.
                if(response.getCode().equals("1")){
                    showToast(response.getMessage());
                    txStatus.setText(response.getStatus());
                    txStatus.setTextColor(ContextCompat.getColor(getContext(), android.R.color.holo_green_light));
                }else {
                    showToast(response.getMessage());
                    txStatus.setText(response.getStatus());
                    txStatus.setTextColor(ContextCompat.getColor(getContext(), android.R.color.holo_red_light));
                }
            }

            // On failure only the dialog is dismissed; the status text keeps its previous value
            // and colour.
            @Override
            public void onError() {
                ((EmployerHomeActivity)activity).dismissProgressDialog();}
        }, AccountStatusModel.class, Config.BASE_URL + endpoint, jsonObject, 111, false);
    }
}
