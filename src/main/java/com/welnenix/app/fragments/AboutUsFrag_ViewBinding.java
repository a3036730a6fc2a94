/*
 * ButterKnife binding for AboutUsFrag: the constructor finds the required WebView by id and stores
 * it in the fragment, and unbind clears it.
 */
package com.welnenix.app.fragments;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnenix.app.R;

public class AboutUsFrag_ViewBinding implements Unbinder {
  private AboutUsFrag target;

  public AboutUsFrag_ViewBinding(AboutUsFrag target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    AboutUsFrag target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
