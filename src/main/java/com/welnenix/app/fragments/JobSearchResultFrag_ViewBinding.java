/*
 * Binds the result fragment's RecyclerView by id as a required view and nulls it on unbind;
 * because unbind clears the target first, a second call throws IllegalStateException.
 */
package com.welnenix.app.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnenix.app.R;

/**
 * Holds the target only until unbind, which then sets it to null.
 */
public class JobSearchResultFrag_ViewBinding implements Unbinder {
  private JobSearchResultFrag target;

  public JobSearchResultFrag_ViewBinding(JobSearchResultFrag target, View source) {
    this.target = target;

    target.recyclerJoblist = Utils.findRequiredViewAsType(source, R.id.recycler_joblist, "field 'recyclerJoblist'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    JobSearchResultFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerJoblist = null;
  }
}
