/*
 * Displays the terms and conditions page by inflating a layout that holds a WebView and loading a
 * URL read from a string resource.
 */
package no.dravanor.loyaltyapp.components.identity.login;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import no.dravanor.loyaltyapp.components.identity.IdentityLayoutIds;
import no.dravanor.loyaltyapp.components.identity.IdentityStringIds;
import no.dravanor.loyaltyapp.components.identity.IdentityViewIds;

public class TermsAndConditionsFragment extends Fragment {

    @Override
    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        // Keeps this fragment instance across configuration changes such as rotation instead of
        // recreating it.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        // Inflating with attachToRoot false leaves it to the framework to add the view to the
        // container.
        return paramLayoutInflater.inflate(IdentityLayoutIds.fragment_terms_and_conditions, paramViewGroup, false);
    }

    @Override
    public void onViewCreated(View paramView, Bundle paramBundle) {
        super.onViewCreated(paramView, paramBundle);
        WebView webView = (WebView) paramView.findViewById(IdentityViewIds.web_view);
        // The page loads again every time the view is created, and the URL string is read from
        // resources at that moment.
        webView.loadUrl(getString(IdentityStringIds.terms_and_conditions_url));
    }
}
