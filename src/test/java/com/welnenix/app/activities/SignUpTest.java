/*
 * Drives the sign-up screens under Robolectric and checks what they save and send, reading server
 * records back through the base class's api helper. Register posts the mobile number and stores
 * the reply, OtpActivity checks the four-digit code, UserSelection sets the role and picture, and
 * PrimaryRegistration completes or skips quick registration. Most tests create a user with signUp
 * first and then start a later screen directly, so that screen reads what earlier steps left in
 * preferences, such as userMobileNo and userdetailsObj. Clicks go through click, which idles the
 * main looper so posted work and dialogs settle before the assertions run.
 */
package com.welnenix.app.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.welnenix.app.ApiTest;
import com.welnenix.app.Config;
import com.welnenix.app.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;

/* A new user registers a number, verifies the OTP, chooses a role and registers quickly. */
public class SignUpTest extends ApiTest {
    /**
     * Performs the click, then idles the main looper so that handlers, dialogs and activity starts
     * posted by the click have run before the caller asserts.
     */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Starts OtpActivity and types one character of code into each of the four boxes; code needs
     * at least four characters or substring throws.
     */
    private static OtpActivity otpScreen(String code) {
        OtpActivity otp = start(OtpActivity.class);
        // Box i gets character i, so a code of 5821 puts 5 in code1 and 1 in code4.
        for (int i = 0; i < 4; i++)
            ((EditText) otp.findViewById(new int[]{R.id.code1, R.id.code2, R.id.code3, R.id.code4}[i]))
                    .setText(code.substring(i, i + 1));
        return otp;
    }

    @Test
    public void registerPostsTheNumberAndOpensOtp() throws Exception {
        Register reg = start(Register.class);
        String mobile = mobile();
        ((EditText) reg.findViewById(R.id.etMob)).setText(mobile);
        click(reg, R.id.btnSubmit);
        // The request does not finish within the click, so the test waits for Register to finish
        // before asking which activity it started.
        waitFor(reg::isFinishing);
        assertEquals(OtpActivity.class.getName(), started(reg));
        assertEquals(mobile, reg.getPref().getString("userMobileNo", null));
        // userdetailsObj holds the reply for the number; a new number comes back with
        // UserAlreadyExist No and a four-character OTP.
        JSONObject saved = new JSONObject(reg.getPref().getString("userdetailsObj", null));
        assertEquals("No", saved.getString("UserAlreadyExist"));
        assertEquals(4, saved.getString("OTP").length());

        // The code the server sent opens UserSelection for the new user.
        OtpActivity otp = otpScreen(saved.getString("OTP"));
        click(otp, R.id.otpSubmit);
        assertEquals(UserSelection.class.getName(), started(otp));
        assertTrue(otp.getPref().getBoolean("otpStatus", false));
    }

    @Test
    public void wrongLengthShowsValidPhoneDialogThatClosesOnOk() {
        Register reg = start(Register.class);
        ((EditText) reg.findViewById(R.id.etMob)).setText("12345");
        // Five digits fails the length check: the valid_phone dialog appears, OK closes it and
        // Register stays open.
        click(reg, R.id.btnSubmit);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals(reg.getString(R.string.valid_phone), dialogMessage());
        answer(Dialog.BUTTON_POSITIVE);
        assertFalse(d.isShowing());
        assertFalse(reg.isFinishing());
    }

    @Test
    public void wrongOtpShowsDialogAndSkipAppearsAfterThirtySeconds() throws Exception {
        String otpSent = signUp(null, null, null).getString("OTP");
        // The entered code always differs from the one sent: 4321 when the server sent 1234,
        // otherwise 1234.
        OtpActivity otp = otpScreen(otpSent.equals("1234") ? "4321" : "1234");
        click(otp, R.id.otpSubmit);
        assertEquals(otp.getString(R.string.valid_otp), dialogMessage());
        assertNull(shadowOf(otp).getNextStartedActivity());

        View skip = otp.findViewById(R.id.btn_skip);
        // Skip is still hidden at 29 s and shows once the clock reaches 30 s, and at that point
        // the submit button is hidden.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertEquals(View.GONE, skip.getVisibility());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, skip.getVisibility());
        assertEquals(View.GONE, otp.findViewById(R.id.otpSubmit).getVisibility());
        click(otp, R.id.btn_skip);
        assertEquals(UserSelection.class.getName(), started(otp));
    }

    @Test
    public void knownUsersGoToTheirRolesHome() throws Exception {
        // Each role is paired with the home screen its OTP must open; a user that signUp gave a
        // role skips UserSelection.
        String[][] cases = {{"Employee", HomeActivity.class.getName()},
                {"Employer", EmployerHomeActivity.class.getName()}};
        for (String[] c : cases) {
            OtpActivity otp = otpScreen(signUp(c[0], null, null).getString("OTP"));
            click(otp, R.id.otpSubmit);
            assertEquals(c[1], started(otp));
        }
    }

    @Test
    public void searchJobSendsPictureAndEmployeeThenOpensQuickRegistration() throws Exception {
        String id = signUp(null, null, null).getString("UserRegisterID");
        UserSelection sel = start(UserSelection.class);

        // The picture: tapping it asks the camera, whose answer carries the picture's Uri.
        click(sel, R.id.img_profile);
        // The camera request is captured by the shadow instead of being launched, and
        // receiveResult later delivers its answer.
        Intent camera = shadowOf(sel).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // A 40 by 30 red PNG goes into a temp file, so the result's Uri points at a real image the
        // activity can decode.
        File file = File.createTempFile("photo", ".png");
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(sel).receiveResult(camera, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The bitmap the ImageView ends up showing is kept for the byte comparison below.
        Bitmap shown = ((BitmapDrawable) ((ImageView) sel.findViewById(R.id.img_profile)).getDrawable()).getBitmap();

        click(sel, R.id.btn_searchjob);
        // Search Job asks for confirmation first, and only the positive answer lets the request go
        // out.
        answer(Dialog.BUTTON_POSITIVE);
        waitFor(sel::isFinishing);
        assertEquals(PrimaryRegistration.class.getName(), started(sel));
        assertEquals("Employee", api("NumberRegistration", "{\"MobileNo\":\"" + pref("userMobileNo") + "\"}").getString("UserType"));
        // The server keeps the picture shown, as the JPEG the app made of it.
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // Re-encoding the shown bitmap as JPEG at quality 50 must give exactly the bytes the
        // server serves, which holds only while the app uploads that bitmap at that quality.
        shown.compress(Bitmap.CompressFormat.JPEG, 50, jpeg);
        try (InputStream in = new URL(Config.BASE_URL + "ProfilePic/" + id).openStream()) {
            assertArrayEquals(jpeg.toByteArray(), in.readAllBytes());
        }
    }

    /* The picture options' Gallery opens the gallery; no role is chosen. */
    @Test
    public void pictureOptionsGalleryOpensTheGallery() throws Exception {
        signUp(null, null, null);
        UserSelection sel = start(UserSelection.class);
        shadowOf(sel).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ((ViewGroup) sel.findViewById(R.id.img_profile).getParent()).getChildAt(1).performClick();
        answer(Dialog.BUTTON_POSITIVE);
        Intent chooser = shadowOf(sel).getNextStartedActivityForResult().intent;
        // The started intent is a chooser that carries the GET_CONTENT intent in EXTRA_INTENT.
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction());
        assertFalse(sel.isFinishing());
    }

    @Test
    public void postJobSendsEmployerAndBackAsksBeforeLeaving() throws Exception {
        signUp(null, null, null);
        UserSelection sel = start(UserSelection.class);
        // Back asks before leaving, and the negative answer keeps the screen open.
        sel.onBackPressed();
        answer(Dialog.BUTTON_NEGATIVE);
        assertFalse(sel.isFinishing());

        click(sel, R.id.btn_postjob);
        answer(Dialog.BUTTON_POSITIVE);
        waitFor(sel::isFinishing);
        assertEquals(EmployerHomeActivity.class.getName(), started(sel));
        assertEquals("Employer", api("NumberRegistration", "{\"MobileNo\":\"" + pref("userMobileNo") + "\"}").getString("UserType"));

        // On a fresh UserSelection, the positive answer to the same prompt finishes the screen.
        UserSelection again = start(UserSelection.class);
        again.onBackPressed();
        answer(Dialog.BUTTON_POSITIVE);
        assertTrue(again.isFinishing());
    }

    /**
     * Taps btn_submit and returns the latest toast, which carries each validation message.
     */
    private static String toastAfterSubmit(Activity a) {
        click(a, R.id.btn_submit);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void quickRegistrationPostsAndOpensHome() throws Exception {
        signUp(null, null, null);
        PrimaryRegistration pr = start(PrimaryRegistration.class);
        pick(pr.findViewById(R.id.title), 1);
        pick(pr.findViewById(R.id.gender), 1);
        pick(pr.findViewById(R.id.experience), 2);
        // Arguments are spinner positions; experience position 2 reaches the server as JobType
        // Experienced.
        pick(pr.findViewById(R.id.lacks), 3);
        ((EditText) pr.findViewById(R.id.name)).setText("Asha Rao");
        ((EditText) pr.findViewById(R.id.company)).setText("Acme");
        ((EditText) pr.findViewById(R.id.email)).setText("asha@example.com");
        click(pr, R.id.btn_submit);
        waitFor(pr::isFinishing);
        assertEquals(HomeActivity.class.getName(), started(pr));
        JSONObject saved = new JSONObject(pr.getPref().getString("userdetailsObj", null));
        assertEquals("Partial", saved.getString("RegisterStatus"));
        // Asha Rao is saved with FirstName Asha, so only the first word of the name fills that
        // key.
        assertEquals("Asha", saved.getJSONObject("UserDetails").getString("FirstName"));
        JSONObject server = api("NumberRegistration", "{\"MobileNo\":\"" + pref("userMobileNo") + "\"}").getJSONObject("UserDetails");
        assertEquals("Acme", server.getString("CurrentCompony"));
        assertEquals("Experienced", server.getString("JobType"));
    }

    @Test
    public void quickRegistrationChecksFieldsInOrder() throws Exception {
        signUp(null, null, null);
        PrimaryRegistration pr = start(PrimaryRegistration.class);
        // Each submit reports only the first failing field, in the order title, gender,
        // experience, CTC, name and company; filling that field moves the message on to the next
        // one.
        assertEquals(pr.getString(R.string.valid_title), toastAfterSubmit(pr));
        pick(pr.findViewById(R.id.title), 2);
        assertEquals(pr.getString(R.string.valid_gender), toastAfterSubmit(pr));
        pick(pr.findViewById(R.id.gender), 2);
        assertEquals("Please select experience", toastAfterSubmit(pr));
        pick(pr.findViewById(R.id.experience), 2);
        assertEquals("Please select current ctc", toastAfterSubmit(pr));
        pick(pr.findViewById(R.id.lacks), 1);
        assertEquals("Please enter valid name", toastAfterSubmit(pr));
        ((EditText) pr.findViewById(R.id.name)).setText("Ravi");
        assertEquals("Please enter valid company", toastAfterSubmit(pr));
        // A fresher is asked neither CTC nor company.
        pick(pr.findViewById(R.id.experience), 1);
        pick(pr.findViewById(R.id.lacks), 0);
        assertEquals(View.GONE, pr.findViewById(R.id.company).getVisibility());
        ((EditText) pr.findViewById(R.id.email)).setText("ravi@");
        assertEquals(pr.getString(R.string.valid_email), toastAfterSubmit(pr));
        assertFalse(pr.isFinishing());
    }

    @Test
    public void skipOpensHomeWithoutRequest() throws Exception {
        signUp(null, null, null);
        PrimaryRegistration pr = start(PrimaryRegistration.class);
        click(pr, R.id.btn_skip);
        // No reply was waited for: the screen left at once.
        assertTrue(pr.isFinishing());
        assertEquals(HomeActivity.class.getName(), started(pr));
        JSONObject saved = new JSONObject(pr.getPref().getString("userdetailsObj", null));
        // Skip writes Code 0 and RegisterStatus Partial into userdetailsObj itself.
        assertEquals("0", saved.getString("Code"));
        assertEquals("Partial", saved.getString("RegisterStatus"));
    }
}
