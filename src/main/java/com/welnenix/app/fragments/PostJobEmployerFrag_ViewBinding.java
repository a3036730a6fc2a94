/*
 * Connects the fourteen annotated view fields of PostJobEmployerFrag to views in the inflated
 * layout by id, and releases them on unbind. Every lookup uses findRequiredViewAsType, so a
 * missing id or a view of a different type fails at bind time instead of later in the fragment.
 */
package com.welnenix.app.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnenix.app.R;

public class PostJobEmployerFrag_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. It is set to null by unbind, which marks the bindings as
   * cleared.
   */
  private PostJobEmployerFrag target;

  @UiThread
  public PostJobEmployerFrag_ViewBinding(PostJobEmployerFrag target, View source) {
    this.target = target;

    // The quoted field name is used only in the error message when the lookup fails.
    target.sp_industry = Utils.findRequiredViewAsType(source, R.id.industry, "field 'sp_industry'", Spinner.class);
    target.yearsSpinner = Utils.findRequiredViewAsType(source, R.id.sp_years, "field 'yearsSpinner'", Spinner.class);
    target.et_company = Utils.findRequiredViewAsType(source, R.id.company, "field 'et_company'", EditText.class);
    target.et_job_title = Utils.findRequiredViewAsType(source, R.id.job_title, "field 'et_job_title'", EditText.class);
    target.et_desc = Utils.findRequiredViewAsType(source, R.id.et_description, "field 'et_desc'", EditText.class);
    target.lacks = Utils.findRequiredViewAsType(source, R.id.lacks, "field 'lacks'", Spinner.class);
    target.thousands = Utils.findRequiredViewAsType(source, R.id.thousands, "field 'thousands'", Spinner.class);
    target.et_skill = Utils.findRequiredViewAsType(source, R.id.skill, "field 'et_skill'", EditText.class);
    target.et_vacancies = Utils.findRequiredViewAsType(source, R.id.vacancies, "field 'et_vacancies'", EditText.class);
    target.sp_location = Utils.findRequiredViewAsType(source, R.id.location, "field 'sp_location'", Spinner.class);
    target.et_link = Utils.findRequiredViewAsType(source, R.id.link, "field 'et_link'", EditText.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'submit'", Button.class);
    target.cbIsFreshers = Utils.findRequiredViewAsType(source, R.id.cbIsFreshers, "field 'cbIsFreshers'", CheckBox.class);
    target.layoutExp = Utils.findRequiredViewAsType(source, R.id.layout_exp, "field 'layoutExp'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostJobEmployerFrag target = this.target;
    // A second unbind throws instead of clearing again. The target reference is dropped before its
    // fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view lets the fragment stop holding the view hierarchy once its view is
    // destroyed.
    target.sp_industry = null;
    target.yearsSpinner = null;
    target.et_company = null;
    target.et_job_title = null;
    target.et_desc = null;
    target.lacks = null;
    target.thousands = null;
    target.et_skill = null;
    target.et_vacancies = null;
    target.sp_location = null;
    target.et_link = null;
    target.submit = null;
    target.cbIsFreshers = null;
    target.layoutExp = null;
  }
}
