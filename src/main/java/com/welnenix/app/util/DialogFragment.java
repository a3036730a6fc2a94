package com.welnenix.app.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

/**
 * A dialog with a message and one button, "OK", that tells the DialogListener given to init.
 * A fragment can only be shown by the screen that first added it, so getInstance hands out a
 * new dialog each time: every activity and fragment holds its own, set up with init and shown
 * and dismissed as often as that screen needs.
 */
public class DialogFragment extends androidx.fragment.app.DialogFragment {
    private DialogListener listener;
    private String message;

    public static DialogFragment getInstance(Context context) {
        return new DialogFragment();
    }

    public void init(DialogListener listener, String message) {
        this.listener = listener;
        this.message = message;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage(message)
                .setPositiveButton("OK", (dialog, which) -> listener.onDialogBtnClick())
                .create();
    }
}
