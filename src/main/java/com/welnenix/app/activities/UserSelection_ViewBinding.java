/*
 * Generated ButterKnife binding that fills UserSelection's three view fields from the layout and
 * clears them again in unbind.
 */
package com.welnenix.app.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnenix.app.R;

public class UserSelection_ViewBinding implements Unbinder {
  private UserSelection target;

  @UiThread
  public UserSelection_ViewBinding(UserSelection target) {
    // With no explicit root view given, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserSelection_ViewBinding(UserSelection target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name in its message if the id is missing
    // or the view has a different type.
    target.profileImg = Utils.findRequiredViewAsType(source, R.id.img_profile, "field 'profileImg'", ImageView.class);
    target.btn_search = Utils.findRequiredViewAsType(source, R.id.btn_searchjob, "field 'btn_search'", Button.class);
    target.btn_post = Utils.findRequiredViewAsType(source, R.id.btn_postjob, "field 'btn_post'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserSelection target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profileImg = null;
    target.btn_search = null;
    target.btn_post = null;
  }
}
