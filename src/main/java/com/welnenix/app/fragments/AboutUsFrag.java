/*
 * Once attached, it sets the action bar title. When its view is created, it inflates the shared
 * page layout, binds the WebView with ButterKnife and loads the page path kept in Config.
 */
package com.welnenix.app.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnenix.app.Config;
import com.welnenix.app.R;

/**
 * Shows the About Us page, an HTML file shipped in the app's assets.
 */
public class AboutUsFrag extends BaseFragment {

    @BindView(R.id.webview)
    protected WebView webView;

    public static AboutUsFrag newInstance() {
        return new AboutUsFrag();
    }

    /**
     * Requires the host to be an AppCompatActivity with a support action bar, since the title call
     * below uses both.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("About Us");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_page, container, false);
        // Binding must come before loadUrl, because webView is null until then.
        ButterKnife.bind(this, view);
        webView.loadUrl(Config.ABOUT_US_FILE_PATH);
        return view;
    }
}
