/*
 * Connects PrimaryRegistration's bound fields to views in its layout, and later clears them. The
 * one-argument constructor searches from the activity window's decor view, so it only works after
 * setContentView has run. Each lookup uses findRequiredViewAsType, which fails with the quoted
 * field description when the id is absent or the view has another type. unbind resets every field
 * to null and may be called only once.
 */
package com.welnenix.app.activities;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnenix.app.R;

public class PrimaryRegistration_ViewBinding implements Unbinder {

    private PrimaryRegistration target;

    public PrimaryRegistration_ViewBinding(PrimaryRegistration target) {
        // The decor view is the root of the whole window, so any id in the content layout can be
        // found from it.
        this(target, target.getWindow().getDecorView());
    }

    public PrimaryRegistration_ViewBinding(PrimaryRegistration target, View source) {
        this.target = target ;

        // The quoted text names the field in the error raised when this view cannot be found or
        // cast.
        target.etName = Utils.findRequiredViewAsType(source, R.id.name, "field 'etName'",
                EditText.class);

        target.title = Utils.findRequiredViewAsType(source, R.id.title,
                "field 'title'",Spinner.class);


        target.gender = Utils.findRequiredViewAsType(source, R.id.gender,
                "field 'gender'",Spinner.class);

        target.etEmail = Utils.findRequiredViewAsType(source, R.id.email, "field 'etEmail'",
                EditText.class);

        target.experience =Utils.findRequiredViewAsType(source, R.id.experience,
                "field 'experience'", Spinner.class);

        target.etCompany =Utils.findRequiredViewAsType(source, R.id.company, "field 'etCompany'",
                EditText.class);

        target.txCtc=Utils.findRequiredViewAsType(source, R.id.tx_ctc, "field 'txCtc'", TextView.class);

        target.lacks = Utils.findRequiredViewAsType(source, R.id.lacks, "field 'lacks'",
                Spinner.class);

        target.thousands = Utils.findRequiredViewAsType(source, R.id.thousands, "field 'thousands'",Spinner.class);
        target.submit=Utils.findRequiredViewAsType(source,R.id.btn_submit, "field 'submit'", Button.class);
        target.skip=Utils.findRequiredViewAsType(source,R.id.btn_skip, "field 'skip'", Button.class);

        target.passport=Utils.findRequiredViewAsType(source,R.id.check_passport,"field 'passport'",CheckBox.class);
    }

    @Override
    public void unbind() {
        PrimaryRegistration target = this.target;
        // A second unbind finds target already null and throws instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so any later unbind call fails fast even though the fields
        // below are reset through the local copy.
        this.target = null;
        target.etName = null;
        target.title = null;
        target.gender = null;
        target.etEmail = null;
        target.experience = null;
        target.etCompany = null;
        target.txCtc =null;
        target.lacks = null;
        target.thousands = null;
        target.submit = null;
        target.skip = null;
        target.passport =null;
    }
}
