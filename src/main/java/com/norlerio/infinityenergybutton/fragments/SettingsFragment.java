/*
 * Shows the app version and a clickable privacy-policy link. The version line joins a label string
 * with BuildConfig.VERSION_NAME, for example "Version 2.0". The link is built as an HTML anchor
 * from the policy URL and label resources, converted with Html.fromHtml, and made tappable through
 * LinkMovementMethod. The two TextViews must be looked up before either text is set.
 */
package com.norlerio.infinityenergybutton.fragments;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norlerio.infinityenergybutton.BuildConfig;
import com.norlerio.infinityenergybutton.R;

public class SettingsFragment extends BaseFragment {
    private TextView textVersion;
    private TextView textPolicy;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_settings, container, false);

        setViewComponents(rootView);

        textVersion.setText(
                String.format("%s %s", getString(R.string.txt_version), BuildConfig.VERSION_NAME)
        );

        final String textLink = getString(R.string.txt_privacy_policy);
        // Both the URL and the label are inserted unescaped, so either resource containing quotes
        // or angle brackets would change the markup.
        String privacy = String.format("<a href=\"%s\">%s</a>", getString(R.string.url_privacy_policy), textLink);
        String textHtml = String.format("<string name=\"privacy\">%s</string>", privacy);
        textPolicy.setText(Html.fromHtml(textHtml));
        // Without this movement method, the link span would be drawn but would not respond to
        // taps.
        textPolicy.setMovementMethod(LinkMovementMethod.getInstance());
        return rootView;
    }

    private void setViewComponents(View rootView) {
        textVersion = rootView.findViewById(R.id.text_version);
        textPolicy = rootView.findViewById(R.id.text_policy);
    }
}
