/*
 * Binds Register's mobile field and submit button, and sends button clicks to Register.submit
 * through a DebouncingOnClickListener, which drops rapid repeat clicks. The button view is kept in
 * viewSubmit, so unbind can detach its listener as well as clear the fields. As with the other
 * bindings, the one-argument constructor needs the content view already set, and unbind may run
 * once.
 */
package com.welnenix.app.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnenix.app.R;

public class Register_ViewBinding implements Unbinder {
    private Register target;

    private View viewSubmit;

    public Register_ViewBinding(Register target) {
        this(target, target.getWindow().getDecorView());
    }

    public Register_ViewBinding(final Register target, View source) {
        this.target = target;

        target.mobile = Utils.findRequiredViewAsType(source, R.id.etMob, "field 'mobile'",
                EditText.class);

        // One lookup serves both the field and the click method, so the error description names
        // both.
        View view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'submit' and method 'submit'");
        target.submit = Utils.castView(view, R.id.btnSubmit, "field 'submit'", Button.class);
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.submit();
            }
        });
    }

    @Override
    public void unbind() {
        Register target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mobile = null;
        target.submit = null;

        // Detaching the listener stops later clicks from calling submit on an activity whose
        // fields are now null.
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
    }
}
