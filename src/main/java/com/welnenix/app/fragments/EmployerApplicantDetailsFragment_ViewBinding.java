/*
 * Binds recyclerJobDetailsList of EmployerApplicantDetailsFragment to the RecyclerView with id
 * recycler_joblist_details and nulls it on unbind. The target reference is cleared on the first
 * unbind, so a second call throws IllegalStateException.
 */
package com.welnenix.app.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnenix.app.R;

public class EmployerApplicantDetailsFragment_ViewBinding implements Unbinder {
  private EmployerApplicantDetailsFragment target;

  public EmployerApplicantDetailsFragment_ViewBinding(EmployerApplicantDetailsFragment target,
      View source) {
    this.target = target;

    target.recyclerJobDetailsList = Utils.findRequiredViewAsType(source, R.id.recycler_joblist_details, "field 'recyclerJobDetailsList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    EmployerApplicantDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerJobDetailsList = null;
  }
}
