/*
 * Checks EmployerRegisterFrag, the Register Me tab of EmployerHomeActivity. On opening, it fetches
 * the account status, stores it as AccountStatus and shows an inactive notice; then it validates
 * and submits the employer form. After a successful submit the saved RegisterStatus is Full, and
 * starting the home again shows the form filled in, with Update in place of Submit. An incomplete
 * form is refused with a toast, and the server keeps the account Inactive.
 */
package com.welnenix.app.fragments;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Spinner;

import com.welnenix.app.ApiTest;
import com.welnenix.app.R;
import com.welnenix.app.activities.EmployerHomeActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/* The Register Me tab fetches the account status, registers the employer, then offers Update. */
public class EmployerRegisterFragTest extends ApiTest {

    @Test
    public void newEmployerRegistersThenSeesTheFormFilledAndUpdate() throws Exception {
        signUp("Employer", null, null);
        EmployerRegisterFrag frag = shown(start(EmployerHomeActivity.class), EmployerRegisterFrag.class);
        // The notice comes only after the status request returns, so the test waits for an
        // AppCompat AlertDialog rather than any dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Your account is inactive: complete Register Me to activate it", dialogMessage());
        assertEquals("Inactive", pref("AccountStatus"));
        answer(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> !dialog.isShowing());

        View v = frag.getView();
        // The phone field is prefilled from the saved userMobileNo.
        assertEquals(pref("userMobileNo"), text(v, R.id.phone_no));
        pick(v.findViewById(R.id.sp_title), 1);
        pick(v.findViewById(R.id.sp_gender), 2);
        type(v, R.id.first_name, "Asha");
        type(v, R.id.last_name, "Rao");
        type(v, R.id.designation, "HR Manager");
        type(v, R.id.company, "Acme");
        type(v, R.id.email, "asha@acme.in");
        // The toast Details saved marks the server's reply, so the test waits for it before
        // reading preferences.
        v.findViewById(R.id.btnSubmit_register).performClick();
        waitFor(() -> "Details saved".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Full", new JSONObject(pref("userdetailsObj")).getString("RegisterStatus"));

        EmployerHomeActivity again = start(EmployerHomeActivity.class);
        View w = shown(again, EmployerRegisterFrag.class).getView();
        assertEquals(View.VISIBLE, w.findViewById(R.id.btnUpdate_register).getVisibility());
        // Submit becomes INVISIBLE, not GONE, so it still takes its layout space beside Update.
        assertEquals(View.INVISIBLE, w.findViewById(R.id.btnSubmit_register).getVisibility());
        assertEquals("Asha", text(w, R.id.first_name));
        assertEquals("Acme", text(w, R.id.company));
        // Spinner positions 1 and 2, picked before the submit, read back as Mr and Female.
        assertEquals("Mr", ((Spinner) w.findViewById(R.id.sp_title)).getSelectedItem());
        assertEquals("Female", ((Spinner) w.findViewById(R.id.sp_gender)).getSelectedItem());
        assertEquals("Update Me", text(again.findViewById(R.id.bottomBar), R.id.bb_bottom_bar_title));
        // With full details saved, the status fetched on this start turns Active.
        waitFor(() -> pref("AccountStatus").equals("Active"));
    }

    @Test
    public void incompleteFormIsRefusedWithoutARequest() throws Exception {
        String id = signUp("Employer", null, null).getString("UserRegisterID");
        View v = shown(start(EmployerHomeActivity.class), EmployerRegisterFrag.class).getView();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        answer(DialogInterface.BUTTON_POSITIVE);
        v.findViewById(R.id.btnSubmit_register).performClick();
        // An empty form fails first on the title.
        assertEquals("Please select a title", ShadowToast.getTextOfLatestToast());
        pick(v.findViewById(R.id.sp_title), 2);
        pick(v.findViewById(R.id.sp_gender), 1);
        type(v, R.id.first_name, "Kiran");
        type(v, R.id.last_name, "Das");
        type(v, R.id.designation, "Owner");
        type(v, R.id.company, "Das and Co");
        type(v, R.id.email, "kiran.das");
        v.findViewById(R.id.btnSubmit_register).performClick();
        // With every other field filled, kiran.das fails the email check; the server status
        // staying Inactive shows the form was not sent.
        assertEquals("Please enter a valid email address", ShadowToast.getTextOfLatestToast());
        assertEquals("Inactive", api("getEmployerAccountStatus", "{\"UserRegisterID\":\"" + id + "\"}").getString("Status"));
    }
}
