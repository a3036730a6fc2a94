/*
 * Base class for the app's fragments that holds shared preferences, the network helper and a
 * progress dialog fragment. It also offers helpers for toasts, preference access and swapping
 * fragments in the activity's container view. Each piece is set up at a different lifecycle step:
 * preferences in onAttach, the activity and network helper in onCreate, and the dialog in
 * onActivityCreated. Each helper therefore works only after its matching step has run.
 */
package com.welnenix.app.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.welnenix.app.Config;
import com.welnenix.app.R;
import com.welnenix.app.api.NetworkCall;
import com.welnenix.app.util.DialogFragment;

public class BaseFragment extends Fragment {

    private FragmentActivity activity;
    private DialogFragment dialogFragment;
    private SharedPreferences pref;
    private NetworkCall mInstance;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Every fragment opens the same preference file name, so values saved by one are readable
        // by the others.
        pref = context.getSharedPreferences(Config.PREF_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        mInstance = NetworkCall.getInstance();
        // Re-initialised with the current activity each time any subclass is created.
        mInstance.init(activity);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        dialogFragment = DialogFragment.getInstance(getContext());
    }

    public DialogFragment getDialogFragmentInstance(){
        return dialogFragment;
    }

    /**
     * Needs the activity from onCreate and the dialog from onActivityCreated; calling it earlier
     * dereferences null.
     */
    public void showDialog(){
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        dialogFragment.show(fragmentManager, "Dialog");
    }

    public void dismissDialog(){
        dialogFragment.dismiss();
    }

    NetworkCall getInstance(){
        return mInstance;
    }

    public void savePreferences(String key, String value){
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(key, value);
        editor.apply();
    }

    String getPreferences(String key){
        // A missing key yields an empty string rather than null, so callers can call string
        // methods on the result directly.
        return pref.getString(key, "");
    }

    void showToast(String message){
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Hides the fragment found by curentTag, then replaces the container content with the new
     * fragment under newTag. The back stack entry is named after the calling class, so Back
     * reverses the whole transaction. commitAllowingStateLoss lets this run after the activity has
     * saved its state, at the risk of the change not surviving a restore.
     */
    void attachFragment(Fragment fragment, String curentTag, String newTag){
        FragmentManager fragmentManager =  activity.getSupportFragmentManager();
        FragmentTransaction transaction =  fragmentManager.beginTransaction();
        transaction.hide(fragmentManager.findFragmentByTag(curentTag));
        transaction.replace(R.id.containerView, fragment, newTag);
        transaction.addToBackStack(this.getClass().getName());
        transaction.commitAllowingStateLoss();
    }

    /**
     * Adds the new fragment on top of the container instead of replacing it, so the hidden
     * fragment keeps its view while the new one is shown.
     */
    public void attachAddFragment(Fragment fragment, String currentTag, String newTag){
        FragmentManager fragmentManager =  activity.getSupportFragmentManager();
        FragmentTransaction transaction =  fragmentManager.beginTransaction();
        transaction.hide(fragmentManager.findFragmentByTag(currentTag));
        transaction.add(R.id.containerView, fragment, newTag);
        transaction.addToBackStack(this.getClass().getName());
        transaction.commitAllowingStateLoss();
    }
}
