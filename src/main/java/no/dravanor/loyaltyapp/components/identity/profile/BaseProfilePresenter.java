/*
 * Loads the member's profile through ProfileLoader and receives the outcome as event-bus events. A
 * loaded profile is saved into ProfileStorage and switches the attached view to its content, while
 * a failed load shows an error. The presenter is on the bus only between attachView and
 * detachView, so it gets no events while it has no view. Refresh and discard just load again.
 * Ending the membership calls the API, and on success it clears storage, runs the logout action
 * and loads again.
 */
package no.dravanor.loyaltyapp.components.identity.profile;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.tracking.events.Analytics;
import lib.android.common.core.mvp.BasePresenter;
import no.dravanor.loyaltyapp.components.identity.IdentityConfig;
import no.dravanor.loyaltyapp.components.identity.api.IdentityLoader;
import no.dravanor.loyaltyapp.components.identity.profile.data.ProfileStorage;
import no.dravanor.loyaltyapp.components.identity.profile.interactor.ProfileLoader;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads the member's profile into the storage the forms read, and ends the membership on request.
 */
public abstract class BaseProfilePresenter extends BasePresenter<ProfileView> implements ProfilePresenterContract {

    private final Action doOnLogout;
    private final EventBus eventBus;
    private final Analytics analytics;
    private final ProfileLoader profileLoader;
    private final IdentityLoader identityLoader;
    private final ProfileStorage profileStorage;

    protected BaseProfilePresenter(Action doOnLogout, EventBus eventBus, Analytics analytics, ProfileLoader profileLoader,
            IdentityLoader identityLoader, IdentityConfig config, ProfileStorage profileStorage) {
        this.doOnLogout = doOnLogout;
        this.eventBus = eventBus;
        this.analytics = analytics;
        this.profileLoader = profileLoader;
        this.identityLoader = identityLoader;
        this.profileStorage = profileStorage;
    }

    @Override
    public void attachView(ProfileView view) {
        super.attachView(view);
        // Registering after super.attachView means the view is already set when the first event
        // handler runs.
        eventBus.register(this);
    }

    @Override
    public void detachView(boolean retainInstance) {
        // Unregistering before the base detach stops events from arriving while the view is going
        // away.
        eventBus.unregister(this);
        super.detachView(retainInstance);
    }

    @Override
    public void loadProfile() {
        // Each load, including a refresh or discard, is logged to analytics as a profile open.
        analytics.openProfile();
        profileLoader.load();
    }

    @Override
    public void edit() {
        getView().showPersonalDetails();
    }

    @Override
    public void delete() {
        getView().showErrorDialog();
    }

    @Override
    public void refresh() {
        loadProfile();
    }

    @Override
    public void discard() {
        loadProfile();
    }

    /**
     * Ends the membership; the session ends with it.
     */
    @Override
    public void confirmDelete() {
        // The request runs on an IO thread and its result is handled on the main thread, where the
        // view is touched.
        addSubscription(profileLoader.endMembership()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Storage is emptied before the logout action and the reload, so the forms no
                    // longer read the ended member while the reload runs.
                    if (response.isSuccessful()) {
                        analytics.logoutProfile();
                        profileStorage.clear();
                        doOnLogout.perform();
                        loadProfile();
                    } else if (isViewAttached()) {
                        // A non-2xx response is wrapped in an HttpException, so the view gets a
                        // Throwable just as it does for a network failure.
                        getView().showError(new retrofit2.HttpException(response));
                    }
                }, error -> {
                    if (isViewAttached()) {
                        getView().showError(error);
                    }
                }));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProfileLoader.ProfileLoadedEvent event) {
        // The profile is stored even with no view attached, so the forms can read it later. The
        // view changes only if identityLoader also holds data.
        profileStorage.save(event.userProfile, event.schema);
        if (isViewAttached() && identityLoader.getData() != null) {
            getView().showContent();
            getView().showPersonalDetails();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProfileLoader.ProfileLoadFailedEvent event) {
        if (isViewAttached()) {
            // The failure event carries no cause, so the view gets a fixed IllegalStateException.
            getView().showError(new IllegalStateException("The profile could not be loaded"));
        }
    }
}
