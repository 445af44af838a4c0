/*
 * Screen for parking license plates: it shows a non-scrolling list through LicensePlateAdapter
 * plus loading and error panels, and forwards every user action to ParkingPresenter. onCreate
 * injects the presenter and drawer toggle through a Dagger component, attaches itself as the
 * presenter's view and wires the register button, the error panel and the list. onResume refreshes
 * the presenter and onDestroy detaches it. The presenter answers through the ParkingView methods:
 * showItems for list state, showMessage for toasts and showUnregisterDialog for confirmation,
 * while the ParkingListener methods pass row events straight back to the presenter.
 */
package no.dravanor.loyaltyapp.components.identity.parking;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.shop.support.DividerItemDecoration;
import common.core.android.base.ui.util.Toasts;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import app.navigation.drawer.NavigationDrawerToggle;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import no.dravanor.loyaltyapp.components.identity.ConsentsHelper;
import no.dravanor.loyaltyapp.components.identity.IdentityLayoutIds;
import no.dravanor.loyaltyapp.components.identity.IdentityStringIds;
import no.dravanor.loyaltyapp.components.identity.IdentityViewIds;
import no.dravanor.loyaltyapp.components.identity.di.ApplicationModule;
import no.dravanor.loyaltyapp.components.identity.di.component.DaggerParkingComponent;
import no.dravanor.loyaltyapp.components.identity.di.component.ParkingComponent;
import no.dravanor.loyaltyapp.components.identity.di.module.ActivityModule;

public final class ParkingActivity extends AppCompatActivity implements ParkingView, ParkingListener {
    /**
     * The adapter is given this activity, whose ParkingListener methods pass retry, removal and
     * edit events on to the presenter.
     */
    private final LicensePlateAdapter adapter = new LicensePlateAdapter(this);
    /**
     * Lazily created cache from view id to view, filled by findViewCached.
     */
    private HashMap viewCache;
    private ParkingComponent component;

    /**
     * Public and assigned by ParkingActivityMembersInjector; null until injectDependencies runs.
     */
    public ParkingPresenter presenter;

    public NavigationDrawerToggle navigationDelegate;

    /**
     * Must run after the layout exists, since every lookup here goes through findViewCached; it
     * also sets up the list.
     */
    private final void setupClickListeners() {
        ((Button) this.findViewCached(IdentityViewIds.registerButton)).setOnClickListener((new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The keyboard is hidden before the presenter handles the register action.
                ParkingActivity.this.hideKeyboard();
                ParkingActivity.this.getPresenter().onRegisterClicked();
            }
        }));
        ((LinearLayout) this.findViewCached(IdentityViewIds.viewError)).setOnClickListener((new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                ParkingActivity.this.getPresenter().onErrorClicked();
            }
        }));
        this.setupRecyclerView();
    }

    /**
     * Does nothing when no view has focus or the input method service is unavailable.
     */
    private final void hideKeyboard() {
        View view = this.getCurrentFocus();
        if (view != null) {
            Object service = this.getSystemService("input_method");
            if (!(service instanceof InputMethodManager)) {
                service = null;
            }

            InputMethodManager imm = (InputMethodManager) service;
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * The component is built only once per activity instance and then reused, while inject assigns
     * fresh provider values on each call.
     */
    private final void injectDependencies() {
        if (this.component == null) {
            DaggerParkingComponent.Builder builder = DaggerParkingComponent.builder();
            builder.applicationModule(ApplicationModule.create(this.getApplication()));
            builder.activityModule(new ActivityModule(this));
            this.component = builder.build();
        }

        this.component.inject(this);
    }

    private final void setupRecyclerView() {
        RecyclerView recyclerView = (RecyclerView) this.findViewCached(IdentityViewIds.recyclerView);
        // Vertical scrolling is turned off in the list's own layout manager.
        recyclerView.setLayoutManager(new LinearLayoutManager(this) {
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerView.setAdapter(this.adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(this));
    }

    /**
     * Maps each ParkingView.Message to a string resource; any message constant not listed here
     * throws NoWhenBranchMatchedException.
     */
    private final int messageToStringRes(ParkingView.Message message) {
        int stringRes;
        switch (message) {
            case RegisterSuccess:
                stringRes = IdentityStringIds.parkingRegisterSuccess;
                break;
            case RegisterError:
                stringRes = IdentityStringIds.parkingRegisterError;
                break;
            case UnregisterSuccess:
                stringRes = IdentityStringIds.parkingUnregisterSuccess;
                break;
            case UnregisterError:
                stringRes = IdentityStringIds.parkingUnregisterError;
                break;
            case BlankLPNError:
                stringRes = IdentityStringIds.parkingBlankLpnError;
                break;
            case DuplicatedLPNError:
                stringRes = IdentityStringIds.parkingDuplicatedLpnError;
                break;
            case SessionExpired:
                stringRes = IdentityStringIds.sessionExpired;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return stringRes;
    }

    private final void showSuccessToast() {
        // The success toast uses the application context rather than this activity.
        Context context = this.getApplicationContext();
        ConsentsHelper.showSuccess(context);
    }

    /**
     * Looks a view up once and then serves it from the cache, so a second
     * findViewCached(registerButton) skips findViewById. A null result is stored too, but a null
     * entry triggers a fresh lookup next time.
     */
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    public final ParkingPresenter getPresenter() {
        return this.presenter;
    }

    @Override
    public void showMessage(final ParkingView.Message message) {
        // RegisterSuccess and UnregisterSuccess show the shared success toast; every other message
        // is shown as a toast with its mapped string.
        if (Arrays.asList(new ParkingView.Message[]{ParkingView.Message.RegisterSuccess, ParkingView.Message.UnregisterSuccess}).contains(message)) {
            this.showSuccessToast();
        } else {
            Toasts.show(this, this.messageToStringRes(message), 0);
        }

    }

    @Override
    public void onRetry() {
        this.presenter.onRetry();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void showItems(final ParkingView.State state, final List<? extends LicensePlate> items) {
        // Each call sets both panels from the state: the error panel shows only in ERROR and the
        // loading panel only in LOADING, and both are hidden otherwise.
        ImageView divider = (ImageView) this.findViewCached(IdentityViewIds.divider);
        // The divider is hidden when the list is empty.
        divider.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
        LinearLayout viewError = (LinearLayout) this.findViewCached(IdentityViewIds.viewError);
        int visibility;
        if (state == ParkingView.State.ERROR) {
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }

        viewError.setVisibility(visibility);
        LinearLayout viewLoading = (LinearLayout) this.findViewCached(IdentityViewIds.viewLoading);
        if (state == ParkingView.State.LOADING) {
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }

        viewLoading.setVisibility(visibility);
        // Any focused view loses focus before the adapter receives the new items.
        View currentFocus = this.getCurrentFocus();
        if (currentFocus != null) {
            currentFocus.clearFocus();
        }

        this.adapter.setItems(items);
    }

    @Override
    public void onItemRemoved(final int position) {
        // Forwards the row position to the presenter unchanged.
        this.presenter.onItemRemoved(position);
    }

    @Override
    public void showUnregisterDialog(final int position, String text) {
        AlertDialog.Builder dialog = new AlertDialog.Builder((Context) this);
        dialog.setTitle(this.getResources().getString(IdentityStringIds.parkingUnregisterTitle));
        dialog.setMessage((CharSequence) text);
        dialog.setPositiveButton((CharSequence) this.getResources().getString(IdentityStringIds.parkingUnregisterConfirm), (DialogInterface.OnClickListener) (new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                ParkingActivity.this.getPresenter().onUnregisterConfirmed(position);
                dialog.dismiss();
            }
        }));
        dialog.setNegativeButton((CharSequence) this.getResources().getString(IdentityStringIds.parkingUnregisterCancel), (DialogInterface.OnClickListener) (dialogInterface, which) -> dialogInterface.dismiss());
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection comes before super.onCreate and before the uses of presenter and
        // navigationDelegate below, which would otherwise be null.
        this.injectDependencies();
        super.onCreate(savedInstanceState);
        // Views are looked up only after the drawer toggle receives the layout id.
        this.navigationDelegate.setup(IdentityLayoutIds.activityParking);
        this.navigationDelegate.setupToolbar(IdentityViewIds.toolbar);
        TextView header = (TextView) this.findViewCached(IdentityViewIds.headerTv);
        // The header string is formatted with the app name as its argument.
        header.setText(this.getString(IdentityStringIds.parkingHeader, this.getString(IdentityStringIds.appName)));
        // The view is attached before the listeners are wired, so presenter callbacks can reach
        // this activity.
        this.presenter.attachView(this);
        this.setupClickListeners();
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached before the activity is torn down.
        this.presenter.detachView();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Unlike MemberCardActivity, items the drawer toggle does not handle return false without
        // reaching the default activity handling.
        return this.navigationDelegate.handleMenuItem(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.navigationDelegate.syncState();
        // The presenter refreshes on every resume, including the first one right after onCreate.
        this.presenter.refresh();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onEditLicensePlate(int position, String text) {
        // Forwards the edited text and its row position to the presenter.
        this.presenter.onEditLicensePlate(position, text);
    }
}
