/*
 * Stand-in for the ImagePicker library (com.github.dhaval2404:imagepicker, which no registry
 * reached here serves), for its camera-only use. start() asks the device's camera for a picture
 * through an intent for a result (MediaStore.ACTION_IMAGE_CAPTURE); the camera's reply, with the
 * picture's Uri as its data, comes back to the activity's onActivityResult. crop, compress and
 * maxResultSize are accepted for the calls' sake: the picture is handed on as the camera took it.
 */
package com.github.dhaval2404.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

public class ImagePicker {
    /** Request code of the camera request; the activity's onActivityResult receives it. */
    private static final int REQUEST_CODE = 1;

    public static class Companion {
        public static Builder with(Activity activity) {
            return new Builder(activity);
        }
    }

    public static class Builder {
        private final Activity activity;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder crop() {
            return this;
        }

        public Builder compress(int maxSizeKb) {
            return this;
        }

        public Builder maxResultSize(int width, int height) {
            return this;
        }

        public Builder cameraOnly() {
            return this;
        }

        public void start() {
            activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CODE);
        }
    }
}
