package com.welnenix.app.util;

/**
 * Told when the button of a {@link DialogFragment} is clicked.
 */
public interface DialogListener {
    void onDialogBtnClick();
}
