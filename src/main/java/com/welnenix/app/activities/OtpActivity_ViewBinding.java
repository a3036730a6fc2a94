/*
 * Connects OtpActivity's annotated fields to the views with the matching ids. It also wires the
 * submit and skip buttons to the activity's submit and setSkip methods through debouncing click
 * listeners. The one-argument constructor binds against the window's decor view. unbind nulls
 * every field and listener, and it can run only once.
 */
package com.welnenix.app.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnenix.app.R;

public class OtpActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private OtpActivity target;

  /**
   * Button views kept so that unbind can remove their click listeners.
   */
  private View view7f0a01c3;

  private View view7f0a0075;

  public OtpActivity_ViewBinding(OtpActivity target) {
    // Uses the whole window as the root in which the ids are searched.
    this(target, target.getWindow().getDecorView());
  }

  public OtpActivity_ViewBinding(OtpActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view has another type. The quoted text
    // names the field in that failure message.
    target.tx_timer = Utils.findRequiredViewAsType(source, R.id.timer, "field 'tx_timer'", TextView.class);
    target.code_1 = Utils.findRequiredViewAsType(source, R.id.code1, "field 'code_1'", EditText.class);
    target.code_2 = Utils.findRequiredViewAsType(source, R.id.code2, "field 'code_2'", EditText.class);
    target.code_3 = Utils.findRequiredViewAsType(source, R.id.code3, "field 'code_3'", EditText.class);
    target.code_4 = Utils.findRequiredViewAsType(source, R.id.code4, "field 'code_4'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.otpSubmit, "field 'submit' and method 'submit'");
    target.submit = Utils.castView(view, R.id.otpSubmit, "field 'submit'", Button.class);
    view7f0a01c3 = view;
    // The debouncing listener ignores a click that arrives while a previous click is still being
    // handled, so a double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_skip, "field 'skip' and method 'setSkip'");
    target.skip = Utils.castView(view, R.id.btn_skip, "field 'skip'", Button.class);
    view7f0a0075 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setSkip();
      }
    });
  }

  @Override
  public void unbind() {
    OtpActivity target = this.target;
    // A second call throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tx_timer = null;
    target.code_1 = null;
    target.code_2 = null;
    target.code_3 = null;
    target.code_4 = null;
    target.submit = null;
    target.skip = null;

    view7f0a01c3.setOnClickListener(null);
    view7f0a01c3 = null;
    view7f0a0075.setOnClickListener(null);
    view7f0a0075 = null;
  }
}
