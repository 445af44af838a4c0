/*
 * Shows one consent as a pager page and turns the user's yes or no tap into a ConsentChange posted
 * on the injected EventBus. newInstance stores the consent's fields and page number in the
 * fragment arguments. onCreate first runs injection, which supplies eventBus, and then reads those
 * arguments back into fields. onCreateView inflates the layout, and bindViews fills it from those
 * fields. Whether a title exists decides which of two description layouts is used. The info icon
 * appears only when info text exists, and tapping it opens a dialog.
 */
package no.dravanor.loyaltyapp.components.identity.consents;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.greenrobot.eventbus.EventBus;

import no.dravanor.loyaltyapp.components.identity.IdentityLayoutIds;
import no.dravanor.loyaltyapp.components.identity.IdentityStringIds;
import no.dravanor.loyaltyapp.components.identity.IdentityStyles;
import no.dravanor.loyaltyapp.components.identity.IdentityViewIds;
import no.dravanor.loyaltyapp.components.identity.di.ApplicationModule;
import no.dravanor.loyaltyapp.components.identity.di.HasComponent;
import no.dravanor.loyaltyapp.components.identity.di.component.ConsentsComponent;
import no.dravanor.loyaltyapp.components.identity.di.component.ConsentsComponentFactory;
import no.dravanor.loyaltyapp.components.identity.di.module.ActivityModule;

public class ConsentPageFragment extends Fragment implements HasComponent<ConsentsComponent> {

    /**
     * Built on the first initComponent call and exposed through getComponent.
     */
    private ConsentsComponent component;

    String consentId;
    private String description;
    private String title;
    String infoText;
    private String yesLabel;
    private String noLabel;
    /**
     * Page number taken from the pager position; it starts at 1 because the adapter puts its intro
     * page at position 0.
     */
    int page;

    TextView titleView;
    TextView descriptionView;
    TextView plainDescription;
    TextView yesButton;
    TextView noButton;
    ImageView infoIcon;

    EventBus eventBus;

    /**
     * These keys must match the ones read in onCreate. Keeping the values in arguments lets the
     * framework recreate the fragment with the same data.
     */
    public static ConsentPageFragment newInstance(Consent consent, int page) {
        ConsentPageFragment fragment = new ConsentPageFragment();
        Bundle args = new Bundle();
        args.putString("consent_id", consent.id);
        args.putString("consent_description", consent.description);
        args.putString("consent_title", consent.title);
        args.putString("consent_yes", consent.yesText);
        args.putString("consent_no", consent.noText);
        args.putString("consent_info", consent.info);
        args.putInt("consent_page", page);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Both null and "" count as blank; a string of spaces does not.
     */
    private boolean isBlank(String value) {
        return value == null || value.isEmpty();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        initComponent();
        super.onCreate(savedInstanceState);
        // Assumes the fragment was created through newInstance; otherwise getArguments() returns
        // null and this line throws.
        consentId = getArguments().getString("consent_id");
        description = getArguments().getString("consent_description");
        title = getArguments().getString("consent_title");
        infoText = getArguments().getString("consent_info");
        yesLabel = getArguments().getString("consent_yes");
        noLabel = getArguments().getString("consent_no");
        page = getArguments().getInt("consent_page");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        View layout = inflater.inflate(IdentityLayoutIds.consentPageFragment, container, false);
        bindViews(layout);
        return layout;
    }

    private void bindViews(final View layout) {
        titleView = (TextView) layout.findViewById(IdentityViewIds.consentTitle);
        plainDescription = (TextView) layout.findViewById(IdentityViewIds.consentPlainDescription);
        descriptionView = (TextView) layout.findViewById(IdentityViewIds.consentDescription);
        yesButton = (Button) layout.findViewById(IdentityViewIds.consentYes);
        noButton = (Button) layout.findViewById(IdentityViewIds.consentNo);
        infoIcon = (ImageView) layout.findViewById(IdentityViewIds.consentInfo);

        // With no title, only plainDescription shows the description text. With a title, the title
        // and description views are shown and plainDescription is hidden.
        if (isBlank(title)) {
            plainDescription.setText(description);
            descriptionView.setVisibility(View.GONE);
            titleView.setVisibility(View.GONE);
        } else {
            plainDescription.setVisibility(View.GONE);
            titleView.setText(title);
            descriptionView.setText(description);
        }

        yesButton.setText(yesLabel);
        noButton.setText(noLabel);
        // Each tap posts this page's number and id. For example, tapping No on page 2 posts
        // ConsentChange(2, consentId, false).
        yesButton.setOnClickListener(view -> eventBus.post(new ConsentChange(page, consentId, true)));
        noButton.setOnClickListener(view -> eventBus.post(new ConsentChange(page, consentId, false)));
        // Same blank test as isBlank: the icon is hidden for both null and empty info.
        if (infoText != null && !infoText.isEmpty()) {
            infoIcon.setVisibility(View.VISIBLE);
            infoIcon.setOnClickListener(view -> showInfoDialog(view, infoText));

        } else {
            infoIcon.setVisibility(View.GONE);
        }

    }

    /**
     * Builds the dialog from the clicked view's context. Back or an outside tap can cancel it, and
     * its only button just dismisses it.
     */
    final void showInfoDialog(View layout, String infoText) {
        AlertDialog.Builder infoDialogBuilder = new AlertDialog.Builder(layout.getContext(), IdentityStyles.infoDialog);
        infoDialogBuilder.setMessage(infoText);
        infoDialogBuilder.setCancelable(true);
        infoDialogBuilder.setPositiveButton(IdentityStringIds.infoDialogButton, (dialog, which) -> dialog.dismiss());
        infoDialogBuilder.create().show();
    }

    @Override
    public ConsentsComponent getComponent() {
        return component;
    }

    /**
     * Builds the component only once per instance, but injects on every call. It needs the
     * fragment to be attached, since it reads getActivity().
     */
    protected void initComponent() {
        if (component == null) {
            ConsentsComponentFactory.Builder builder = ConsentsComponentFactory.builder();
            builder.applicationModule(ApplicationModule.create(getActivity().getApplication()));
            builder.activityModule(new ActivityModule(getActivity()));
            component = builder.build();
        }
        component.inject(this);
    }
}
