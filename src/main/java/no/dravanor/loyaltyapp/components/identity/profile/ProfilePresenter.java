package no.dravanor.loyaltyapp.components.identity.profile;

import app.tracking.events.Analytics;
import no.dravanor.loyaltyapp.components.identity.IdentityConfig;
import no.dravanor.loyaltyapp.components.identity.profile.interactor.ProfileLoader;
import no.dravanor.loyaltyapp.components.identity.profile.data.ProfileStorage;
import no.dravanor.loyaltyapp.components.identity.api.IdentityLoader;
import org.greenrobot.eventbus.EventBus;

public class ProfilePresenter extends BaseProfilePresenter {

    private final IdentityLoader identityLoader;

    private final IdentityConfig settings;

    public ProfilePresenter(Action doOnLogout,
                            ProfileLoader profileDataSource,
                            EventBus eventBus,
                            Analytics analytics,
                            IdentityLoader identityLoader,
                            IdentityConfig settings,
                            ProfileStorage profileStorage) {
        super(doOnLogout, eventBus, analytics, profileDataSource, identityLoader, settings, profileStorage);
        this.identityLoader = identityLoader;
        this.settings = settings;
    }

    @Override
    public void loadProfile() {
        // Without a signed-in member the edit and delete options are hidden, the empty state is
        // shown, and nothing is loaded.
        if (identityLoader.getData() == null) {
            getView().hideEditOption();
            getView().hideDeleteOption();
            getView().showEmptyState();
        } else {
            getView().showEditOption();
            // Delete is offered only when the end-membership option is enabled in the config.
            if(settings.getEndMembershipOptionEnabled()) {
                getView().showDeleteOption();
            } else {
                getView().hideDeleteOption();
            }
            super.loadProfile();
        }
    }

    @Override
    public void refresh() {
        // With a signed-in member, refresh does a full load; without one it only hides the options
        // and leaves the view as it is.
        if(identityLoader.getData() != null) {
            loadProfile();
        } else {
            getView().hideEditOption();
            getView().hideDeleteOption();
        }
    }
}
