/*
 * Binds JobListFrag's RecyclerView field to the layout view with id recycler_joblist and clears it
 * on unbind, which throws if called a second time.
 */
package com.welnenix.app.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnenix.app.R;

public class JobListFrag_ViewBinding implements Unbinder {
  private JobListFrag target;

  @UiThread
  public JobListFrag_ViewBinding(JobListFrag target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or that view is not a RecyclerView.
    target.recyclerJoblist = Utils.findRequiredViewAsType(source, R.id.recycler_joblist, "field 'recyclerJoblist'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JobListFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerJoblist = null;
  }
}
