/*
 * Shows a dialog for one marketing consent where the user enters a value, such as an e-mail
 * address or phone number, and passes it to an injected ConsentDialogPresenter. newInstance stores
 * the consent key and page index in the arguments and keeps the listener in a field; onCreate
 * injects the presenter and attaches this fragment as its view. The presenter answers through
 * showLoading, dismissAndSave and dismissWithoutSaving, which forward the outcome to the listener
 * and close the dialog. Views are found through a per-fragment id cache that is cleared whenever
 * the view hierarchy is destroyed.
 */
package no.dravanor.loyaltyapp.components.identity.consents.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.DialogFragment;

import androidx.core.os.BundleKt;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TuplesKt;

import no.dravanor.loyaltyapp.components.identity.IdentityLayoutIds;
import no.dravanor.loyaltyapp.components.identity.IdentityStringIds;
import no.dravanor.loyaltyapp.components.identity.IdentityStyleIds;
import no.dravanor.loyaltyapp.components.identity.IdentityViewIds;
import no.dravanor.loyaltyapp.components.identity.di.ApplicationModule;
import no.dravanor.loyaltyapp.components.identity.di.component.ConsentsComponent;
import no.dravanor.loyaltyapp.components.identity.di.component.ConsentsComponentFactory;
import no.dravanor.loyaltyapp.components.identity.di.module.ActivityModule;

public final class ConsentDialogFragment extends DialogFragment implements ConsentDialogView {

    /**
     * Read from the CONSENT argument on first use; missing arguments or a missing key give an
     * empty string, which matches neither title case.
     */
    private final Lazy<String> consentKey;
    /**
     * Read from the PAGE argument on first use; -1 only when there are no arguments at all, while
     * a bundle without PAGE gives Bundle.getInt's default of 0.
     */
    private final Lazy<Integer> pageIndex;
    private ConsentsComponent component;
    /**
     * Maps view ids to looked-up views; created on demand by getCachedView.
     */
    private HashMap viewCache;
    /**
     * Kept only in this field, not in the arguments, and every use checks it for null; onDestroy
     * clears it.
     */
    private ConsentDialogListener listener;
    public ConsentDialogPresenter presenter;
    public static final ConsentDialogFragment.Companion FACTORY = new ConsentDialogFragment.Companion();

    public ConsentDialogFragment() {
        consentKey = LazyKt.lazy(() -> {
            Bundle arguments = getArguments();
            String consent;
            if (arguments == null || (consent = arguments.getString("CONSENT")) == null) {
                consent = "";
            }
            return consent;
        });
        pageIndex = LazyKt.lazy(() -> {
            Bundle arguments = getArguments();
            return arguments != null ? arguments.getInt("PAGE") : -1;
        });
    }

    public static final ConsentDialogFragment newInstance(String consent, int pageIndex, ConsentDialogListener listener) {
        return FACTORY.create(consent, pageIndex, listener);
    }

    public final ConsentDialogPresenter getPresenter() {
        return this.presenter;
    }

    private final String getConsentKey() {
        return this.consentKey.getValue();
    }

    private final int getPageIndex() {
        return this.pageIndex.getValue();
    }

    private void initPresenter() {
        // The component is built once per fragment instance and reused on later calls.
        if (this.component == null) {
            ConsentsComponentFactory.Builder componentBuilder = ConsentsComponentFactory.builder();
            Activity activity = this.getActivity();
            componentBuilder.applicationModule(ApplicationModule.create(activity.getApplication()));
            componentBuilder.activityModule(new ActivityModule(this.getActivity()));
            this.component = componentBuilder.build();
        }

        ConsentsComponent identityComponent = this.component;
        if (identityComponent != null) {
            identityComponent.inject(this);
        }

    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        // Must run before attachView below, which dereferences the injected presenter.
        this.initPresenter();
        super.onCreate(savedInstanceState);
        this.presenter.attachView(this);
    }

    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
        return inflater.inflate(IdentityLayoutIds.dialogConsent, container);
    }

    @Override
    public void onDestroy() {
        // After this, presenter results and button taps no longer notify the host.
        this.listener = null;
        this.presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing drops references into the destroyed hierarchy, so a recreated view is looked up
        // afresh.
        this.clearViewCache();
    }

    @Override
    public void onViewCreated( View view,  Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // -1 and -2 are the MATCH_PARENT and WRAP_CONTENT layout values, giving a
                // full-width dialog whose height wraps its content.
                window.setLayout(-1, -2);
            }
        }

        TextView titleTV = (TextView)this.getCachedView(IdentityViewIds.titleTV);
        String consent = this.getConsentKey();
        String title = "";
        // Any other key leaves the title empty.
        switch(consent) {
            case "email_marketing":
                title = this.getString(IdentityStringIds.emailMarketingTitle);
                break;
            case "sms_marketing":
                title = this.getString(IdentityStringIds.smsMarketingTitle);
                break;
        }

        titleTV.setText(title);
        TextView subtitleTV = (TextView)this.getCachedView(IdentityViewIds.subtitleTV);
        consent = this.getConsentKey();
        String subtitle = "";
        // The subtitle follows the same key mapping as the title and is empty for any other key.
        switch(consent) {
            case "email_marketing":
                subtitle = this.getString(IdentityStringIds.emailMarketingSubtitle);
                break;
            case "sms_marketing":
                subtitle = this.getString(IdentityStringIds.smsMarketingSubtitle);
                break;
        }

        subtitleTV.setText(subtitle);
        ((Button)this.getCachedView(IdentityViewIds.saveButton)).setOnClickListener(clicked -> {
            // The input is read when the button is tapped, so the presenter receives whatever text
            // is current then.
            ConsentDialogPresenter consentPresenter = this.getPresenter();
            String key = this.getConsentKey();
            EditText propertyET = (EditText)this.getCachedView(IdentityViewIds.propertyET);
            consentPresenter.saveConsent(key, propertyET.getText().toString());
        });
        ((Button)this.getCachedView(IdentityViewIds.cancelButton)).setOnClickListener(clicked -> {
            // Cancel notifies the host before dismissing; the presenter is not involved.
            ConsentDialogListener dialogListener = this.listener;
            if (dialogListener != null) {
                dialogListener.onConsentDialogCancelled();
            }
            this.dismiss();
        });
    }

    @Override
    public void showLoading() {
        // Shows the spinner and hides the group of input views while the save runs.
        ProgressBar progressBar = (ProgressBar)this.getCachedView(IdentityViewIds.progressBar);
        progressBar.setVisibility(View.VISIBLE);
        Group loadingViewsGroup = (Group)this.getCachedView(IdentityViewIds.loadingViewsGroup);
        loadingViewsGroup.setVisibility(View.GONE);
    }

    @Override
    public void dismissAndSave() {
        ConsentDialogListener dialogListener = this.listener;
        if (dialogListener != null) {
            // Hands back the key and page index read from the arguments, so the host can tell
            // which consent and page were saved.
            dialogListener.onConsentSaved(this.getConsentKey(), this.getPageIndex());
        }

        this.dismiss();
    }

    @Override
    public void dismissWithoutSaving() {
        ConsentDialogListener dialogListener = this.listener;
        if (dialogListener != null) {
            dialogListener.onConsentNotSaved();
        }

        this.dismiss();
    }

    @Override
    public int getTheme() {
        // Supplies the dialog style when the framework creates the dialog.
        return IdentityStyleIds.consentDialogTheme;
    }

    @Override
    public void onCancel( DialogInterface dialog) {
        // Notifies the host before the framework's cancel handling; create marks the dialog
        // non-cancelable.
        ConsentDialogListener dialogListener = this.listener;
        if (dialogListener != null) {
            dialogListener.onConsentDialogCancelled();
        }

        super.onCancel(dialog);
    }

    public View getCachedView(int id) {
        // The cache map is created on the first lookup.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        Object view = this.viewCache.get(id);
        if (view == null) {
            View rootView = this.getView();
            // Before onCreateView or after onDestroyView there is no root view, and null is
            // returned without caching.
            if (rootView == null) {
                return null;
            }

            // A lookup that finds nothing stores null, which the next call treats as a miss and
            // looks up again.
            view = rootView.findViewById(id);
            this.viewCache.put(id, view);
        }

        return (View)view;
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }


    /**
     * Holds the factory used by newInstance, reached through the static FACTORY instance.
     */
    public static final  class Companion {
        private Companion() {
        }

        public final ConsentDialogFragment create( String consent, int pageIndex, ConsentDialogListener listener) {
            ConsentDialogFragment fragment = new ConsentDialogFragment();
            // Key and page go into the arguments so the lazy getters can read them back later.
            fragment.setArguments(BundleKt.bundleOf(TuplesKt.to("CONSENT", consent), TuplesKt.to("PAGE", pageIndex)));
            fragment.setCancelable(false);
            fragment.listener = listener;
            return fragment;
        }
    }
}
