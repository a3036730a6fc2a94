/*
 * Binds the employer list's RecyclerView by id as a required view and nulls it on unbind; because
 * unbind clears the target first, a second call throws IllegalStateException.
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
public class MyJobEmployerFrag_ViewBinding implements Unbinder {
  private MyJobEmployerFrag target;

  public MyJobEmployerFrag_ViewBinding(MyJobEmployerFrag target, View source) {
    this.target = target;

    target.recyclerJoblist = Utils.findRequiredViewAsType(source, R.id.recycler_joblist, "field 'recyclerJoblist'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyJobEmployerFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerJoblist = null;
  }
}
