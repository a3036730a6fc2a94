/*
 * Lets a signed-in user choose between looking for a job and posting one, and optionally attach a
 * profile photo first. Each button opens a confirmation dialog, and the dialog's type comes back
 * through onPositiveBtnClick. A confirmed choice goes to sendRequest, which posts the category,
 * the Base64 photo and the stored user id to the Category endpoint, then opens the employer home
 * or the registration screen when the response arrives. The photo is picked from a gallery or
 * camera dialog, arrives in onActivityResult and stays in imageBitmap until a request is sent.
 * fetchUserId runs in onCreate, before any request can read userId.
 */
package com.welnenix.app.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.dhaval2404.imagepicker.ImagePicker;
import com.google.gson.Gson;
import com.welnenix.app.Config;
import com.welnenix.app.R;
import com.welnenix.app.api.NetworkReceiver;
import com.welnenix.app.models.CategoryResponse;
import com.welnenix.app.models.NumberRegistrationModel;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UserSelection extends BaseActivity implements View.OnClickListener {
    /**
     * Last picked photo, or null when none. sendRequest encodes it on every send, so picking again
     * replaces it.
     */
    private Bitmap imageBitmap = null;
    private final Gson gson = new Gson();
    /**
     * Set once in onCreate from stored registration data and sent as UserRegisterID.
     */
    private String userId;

    @BindView(R.id.img_profile)
    protected ImageView profileImg;
    @BindView(R.id.btn_searchjob)
    protected Button btn_search;
    @BindView(R.id.btn_postjob)
    protected Button btn_post;


    /**
     * Request code for the gallery chooser. onActivityResult treats every request code alike.
     */
    private static final int SELECT_FILE = 2;
    private static final int RESULT_LOAD_IMG = 1;
    /**
     * Permission request codes that onRequestPermissionsResult branches on. imagePicker requests
     * under MY_GALLERY_PERMISSIONS.
     */
    private final static int MY_PERMISSIONS = 123;
    private final static int MY_GALLERY_PERMISSIONS = 321;
    /**
     * Appended to Config.BASE_URL to form the request URL.
     */
    private static final String endpoint = "Category";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_selection);
        savePreferences("screen", "user_selection");

        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout. It must also come before the listener calls below, which would otherwise hit
        // null fields.
        ButterKnife.bind(this);

        btn_post.setOnClickListener(this);
        btn_search.setOnClickListener(this);

        fetchUserId();

    }

    /**
     * Parses the JSON stored under USER_DETAIL_OBJ into a registration model with Gson and keeps
     * only its id. It assumes that object was stored earlier.
     */
    private void fetchUserId() {
        String userData = getPreferences(Config.USER_DETAIL_OBJ);
        NumberRegistrationModel res = gson.fromJson(userData, NumberRegistrationModel.class);
        userId = res.getUserRegisterID();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {

            // Any other result code, including a cancelled pick, only shows the toast and keeps
            // the previous photo.
            if (resultCode == Activity.RESULT_OK) {
                Uri selectedImage = data.getData();

                // Decodes the full image behind the returned Uri. A null intent or an unreadable
                // Uri throws, and the catch below shows a generic message.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getApplicationContext().getContentResolver(), selectedImage);
                profileImg.setImageBitmap(bitmap);

                // Kept for sendRequest. The ImageView only displays it.
                imageBitmap = bitmap;

            } else {

                Toast.makeText(this, "You haven't picked Image", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            Toast.makeText(this, "Something went wrong", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Compresses to JPEG at quality 50 and Base64-encodes the bytes. Base64.DEFAULT breaks the
     * output into lines, and the text goes into the JSON body as it is.
     */
    private String getStringImage(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        byte[] imageBytes = baos.toByteArray();
        return Base64.encodeToString(imageBytes, Base64.DEFAULT);
    }

    /**
     * CAMERA_DIALOG is the dialog type passed back: its positive button opens the gallery, its
     * negative one the camera.
     */
    public void createDialogSelection(View view) {
        createAlertDialog("Pictures Option",
                "Select Picture Mode",
                "Gallery",
                "Camera",
                Config.CAMERA_DIALOG);
    }

    public void cameraImagePicker(View view) {

        // The library opens its own capture screen and returns the image as a Uri, which
        // onActivityResult decodes the same way as a gallery result.
        ImagePicker.Companion.with(this)
                .crop()            //Crop image
                .compress(1024)            //Final image size will be less than 1 MB
                .maxResultSize(1080, 1080)    //Final image resolution will be less than 1080 x 1080
                .cameraOnly()
                .start();
    }

    private void imagePicker() {

        // Runtime permissions exist only from Android M onward, so older versions open the chooser
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissionsNeeded = new ArrayList<>();
            // Only the storage write permission is checked. If it is already granted, the chooser
            // opens at once; otherwise it opens from onRequestPermissionsResult once the user
            // grants it.
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (!permissionsNeeded.isEmpty()) {
                requestPermissions(permissionsNeeded.toArray(new String[permissionsNeeded.size()]), MY_GALLERY_PERMISSIONS);
            } else {
                Intent intent = new Intent();

                intent.setType("image/*");

                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), SELECT_FILE);
            }

        } else {
            Intent intent = new Intent();

            intent.setType("image/*");

            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(Intent.createChooser(intent, "Select Picture"), SELECT_FILE);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[]
            permissions, int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS:
                // Each granted entry launches one capture. A denied entry is only logged, so the
                // user sees nothing.
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        Log.d("Permissions", "Permission Granted: " + permissions[i]);
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        startActivityForResult(intent, RESULT_LOAD_IMG);
                    } else if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        Log.d("Permissions", "Permission Denied: " + permissions[i]);
                    }
                }
                break;
            case MY_GALLERY_PERMISSIONS:
                // For each granted entry, repeats the gallery launch from imagePicker. A denial is
                // only logged, and no photo is picked.
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        Log.d("Permissions", "Permission Granted: " + permissions[i]);
                        Intent intent = new Intent();

                        intent.setType("image/*");

                        intent.setAction(Intent.ACTION_GET_CONTENT);
                        startActivityForResult(Intent.createChooser(intent, "Select Picture"), SELECT_FILE);
                    } else if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        Log.d("Permissions", "Permission Denied: " + permissions[i]);
                    }
                }
                break;
            // Other request codes go to the base class.
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

    /**
     * POST_JOB_DIALOG sends category "Employer", anything else "Employee". The same value comes
     * back as the response type, which picks the next screen.
     */
    private void sendRequest(int value) {
        String imagestring = null;
        // With no photo, imagestring stays null.
        if (imageBitmap != null)
            imagestring = getStringImage(imageBitmap);


        JSONObject jsonBody = new JSONObject();

        try {
            if (value == Config.POST_JOB_DIALOG) {
                jsonBody.put("Category", "Employer");
            } else {
                jsonBody.put("Category", "Employee");
            }

            // org.json drops a key that is put with null, so with no photo the body has no
            // ProfilePic field.
            jsonBody.put("ProfilePic", imagestring);
            jsonBody.put("UserRegisterID", userId);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Both callbacks dismiss this dialog, so it stays up until the request ends either way.
        showProgressDialog("Saving category");
        // value is passed as the request type and returns unchanged in onResponse.
        // CategoryResponse is the class the response is parsed into.
        getInstance().postJsonData(new NetworkReceiver() {
            @Override
            public <T> void onResponse(T response, int type) {
                dismissProgressDialog();
                // type echoes the value passed to postJsonData, so POST_JOB_DIALOG leads to the
                // employer home and every other value to registration. Both paths finish this
                // screen.
                if (type == Config.POST_JOB_DIALOG) {
                    Intent intent = new Intent(UserSelection.this, EmployerHomeActivity.class);
                    startActivity(intent);
                    finish();

                } else {
                    Intent intent = new Intent(UserSelection.this, PrimaryRegistration.class);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onError() {
                // On error only the dialog closes. The user stays on this screen and can confirm
                // again.
                dismissProgressDialog();
            }
        }, CategoryResponse.class, Config.BASE_URL + endpoint, jsonBody, value, false);
    }


    @Override
    public void onPositiveBtnClick(int type) {
        // SEARCH_JOB_DIALOG falls through to the employee category.
        if (type == Config.EXIT_APP_DIALOG) {
            finish();
        } else if (type == Config.CAMERA_DIALOG) {
            imagePicker();
        } else if (type == Config.POST_JOB_DIALOG) {
            sendRequest(Config.POST_JOB_DIALOG);
        } else {
            sendRequest(0);
        }
    }

    @Override
    public void onNegativeBtnClick(int type) {
        // Only the photo dialog uses its negative button, which opens the camera. Declining any
        // other dialog does nothing here.
        if (type == Config.CAMERA_DIALOG) {
            cameraImagePicker(null);
        }
    }

    /**
     * Back asks for confirmation. Only the positive button of EXIT_APP_DIALOG closes the screen.
     */
    @Override
    public void onBackPressed() {
        createAlertDialog("Confirmation", "Are you sure you want to exit", "Yes,Please", "No,Thanks", Config.EXIT_APP_DIALOG);
    }

    @Override
    public void onClick(View v) {
        // Each button only opens a dialog. The dialog type carries the choice to
        // onPositiveBtnClick.
        switch (v.getId()) {
            case R.id.btn_searchjob:
                createAlertDialog("Confirmation", "Are you looking for job", "Yes,Please", "No,Thanks", Config.SEARCH_JOB_DIALOG);
                break;
            case R.id.btn_postjob:
                createAlertDialog("Confirmation", "Do you want to post a job", "Yes,Please", "No,Thanks", Config.POST_JOB_DIALOG);

                break;
            default:
                break;

        }

    }


}
