/*
 * Shows terms and conditions HTML in a web view inside a fragment. newInstance stores the raw HTML
 * in the arguments. On first creation, onCreate wraps it in a page that loads a font from the
 * app's assets and justifies the body text. onSaveInstanceState keeps the wrapped page, so a
 * recreated fragment loads it unchanged.
 */
package no.dravanor.loyaltyapp.components.identity.profile;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import no.dravanor.loyaltyapp.components.identity.R;

public class TermsAndConditionsFragment extends Fragment {

    private String htmlContent;
    private WebView webView;
    private Button acceptButton;

    public static TermsAndConditionsFragment newInstance(String html) {
        TermsAndConditionsFragment fragment = new TermsAndConditionsFragment();
        Bundle args = new Bundle();
        // The same key serves the arguments and the saved state, so onCreate reads either bundle
        // the same way, with saved state taking precedence.
        args.putString("no.dravanor.loyaltyapp.terms_and_conditions_html", html);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = savedInstanceState == null ? getArguments() : savedInstanceState;
        htmlContent = bundle.getString("no.dravanor.loyaltyapp.terms_and_conditions_html");
        String fontFileName = getString(R.string.font_file_name);
        String cssStyle = "<html><head><style type=\"text/css\">" +
                "@font-face {" +
                "font-family: MyFont;" +
                "src: url(\"file:///android_asset/" + fontFileName + "\")" +
                "}" +
                "body {" +
                "font-family: MyFont;" +
                "font-size: medium;" +
                "text-align: justify;" +
                "}" +
                "</style></head>" +
                "<body>";
        // The saved HTML is already wrapped, so only the argument is wrapped.
        if (savedInstanceState == null) {
            htmlContent = cssStyle + htmlContent + "</body></html>";
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.terms_and_conditions, container, false);
        webView = view.findViewById(R.id.webview);
        acceptButton = view.findViewById(R.id.accept);
        // Accepting pops the activity's back stack at once, which removes this overlay when it was
        // added with a back-stack entry, as FragmentNavigator.addTermsFragment does.
        acceptButton.setOnClickListener(v -> getActivity().getFragmentManager().popBackStackImmediate());

        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadDataWithBaseURL("", htmlContent, "text/html", "utf-8", "");
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("no.dravanor.loyaltyapp.terms_and_conditions_html", htmlContent);
    }
}
