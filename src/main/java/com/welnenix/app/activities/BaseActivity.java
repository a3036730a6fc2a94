/*
 * Gives the app's screens a shared base. onCreate sets up the session wrapper, the database and
 * network singletons (the network client is initialised with this activity), a dialog fragment, a
 * non-cancelable progress dialog and the private preferences file; subclasses must call
 * super.onCreate before using any of them. It adds string preference helpers, progress and alert
 * dialogs, and fragment swapping. Alert dialogs report button presses through the abstract
 * onPositiveBtnClick and onNegativeBtnClick with the caller's tag, so each subclass decides what
 * each answer does.
 */
package com.welnenix.app.activities;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.welnenix.app.Config;
import com.welnenix.app.R;
import com.welnenix.app.SessionManager;
import com.welnenix.app.api.NetworkCall;
import com.welnenix.app.util.DBHelper;
import com.welnenix.app.util.DialogFragment;

public abstract class BaseActivity extends AppCompatActivity
{
    protected SessionManager mSessionManager;
    private DBHelper mDBHelper;
    private NetworkCall mInstance;
    private DialogFragment dialogFragment;
    private ProgressDialog mProgressDialog;
    private SharedPreferences pref;
    public static final String isOtpEntered = "otpStatus";
    private AlertDialog.Builder myAlertDialog=null;
    protected Snackbar snackbar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSessionManager = new SessionManager(this);
        mDBHelper=DBHelper.getInstance(this);
        mInstance = NetworkCall.getInstance();
        mInstance.init(this);
        dialogFragment = DialogFragment.getInstance(this);
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setCancelable(false);
        pref=getSharedPreferences(Config.PREF_NAME, MODE_PRIVATE);

    }
    /**
     * apply queues the disk write in the background, but the in-memory copy is updated at once, so
     * a getPreferences call made right after still sees the new value.
     */
    void savePreferences(String key,String values) {
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(key, values);
        editor.apply();
    }

    /**
     * Returns the empty string, never null, when the key was never saved.
     */
    String getPreferences(String key){
        return pref.getString(key,"");
    }

    public SharedPreferences getPref(){
        return pref;
    }


     /**
      * Binds ButterKnife-annotated views right after inflation, so a subclass that sets its layout
      * through this overload has its views injected before it uses them.
      */
     @Override
     public void setContentView(int layoutResId) {
          super.setContentView(layoutResId);
          ButterKnife.bind(this);
    }

    public DBHelper getDBHelper() {
        return mDBHelper;
    }

    DialogFragment getDialogFragmentInstance(){
        return dialogFragment;
    }
    /**
     * created helper for showing dialog fragment
     */
    void showDialog(){
        FragmentManager fm = getSupportFragmentManager();
        dialogFragment.show(fm, "Dialog");
    }
    void dismissDialog(){
        dialogFragment.dismiss();
    }
    /**
     * Dismissing before showing resets a dialog that is already visible, so repeated calls leave a
     * single dialog showing the default message.
     */
    public void showProgressDialog() {
        if(mProgressDialog!=null) {
            mProgressDialog.setMessage("Loading please wait..");
            mProgressDialog.dismiss();
            mProgressDialog.show();
        }
    }

    public ProgressDialog getProgressDialog(){
        return mProgressDialog;
    }
    public void dismissProgressDialog() {
        mProgressDialog.dismiss();
    }

    /**
     * Unlike the no-argument version, this updates the message in place and calls show only when
     * the dialog is not already visible.
     */
    public void showProgressDialog(String msg) {
         mProgressDialog.setMessage(msg);

         if (!mProgressDialog.isShowing())
              mProgressDialog.show();
   }
    NetworkCall getInstance() {
        return mInstance;
    }

    /**
     * The back stack entry is added, and named with the tag, only when isAddToBackstack is true,
     * which lets back navigation restore the previous fragment. Any exception from the
     * transaction, such as a commit after state is saved, is printed and swallowed.
     */
    protected void replaceFragment(int containerId, Fragment fragment, String tag, boolean isAddToBackstack) {
        try{
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();
        transaction.setCustomAnimations(R.anim.push_up_in, R.anim.push_up_out,
                R.anim.push_down_in, R.anim.push_down_out);
            if(isAddToBackstack) {
                Config.debug("Class Name while transaction "+tag);
                transaction.addToBackStack(tag);
            }
        transaction.replace(containerId, fragment, tag);
        transaction.commit();
    }
        catch(Exception e){
            e.printStackTrace();
        }
}

    void showToast(String msg){
        Toast.makeText(this,msg,Toast.LENGTH_SHORT).show();
    }
    /**
     * Builds a dialog with a centred 20sp custom title and a centred message; the same tag goes to
     * both button callbacks so the subclass can branch on it.
     */
    void createAlertDialog(String title,String message,String positiveBtnText,String negativeBtnText,int tag){

        myAlertDialog = new AlertDialog.Builder(this);
        TextView myMsg = new TextView(this);
        myMsg.setText(title);
        myMsg.setGravity(Gravity.CENTER);
        myMsg.setTextSize(20);
        myAlertDialog.setCustomTitle(myMsg);
        myAlertDialog.setMessage(message);
        myAlertDialog.setPositiveButton(positiveBtnText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                onPositiveBtnClick(tag);
            }
        });
        myAlertDialog.setNegativeButton(negativeBtnText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onNegativeBtnClick(tag);
            }
        });
        AlertDialog dialog  = myAlertDialog.show();
        // The message view exists only once the dialog has been shown, so it is looked up after
        // show.
        TextView messageText = dialog.findViewById(android.R.id.message);
        messageText.setGravity(Gravity.CENTER);
        dialog.show();
    }
    protected abstract void onPositiveBtnClick(int tag);
    protected abstract void onNegativeBtnClick(int tag);

    /**
     * attach new fragment to container
     * @param fragment new fragment
     * @param tag fragment tag
     */
    protected void attachFragment(Fragment fragment,String tag) {
        // Always targets R.id.containerView and never adds to the back stack, so back navigation
        // does not return to the fragment it replaced.
        FragmentManager man = getSupportFragmentManager();
        FragmentTransaction transaction = man.beginTransaction();
        transaction.replace(R.id.containerView, fragment,tag);
        transaction.commit();
    }
}
