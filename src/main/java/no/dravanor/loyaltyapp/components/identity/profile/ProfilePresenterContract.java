package no.dravanor.loyaltyapp.components.identity.profile;

import core.shared.android.base.mvp.BasePresenter;

/**
 * What the profile screen asks of its presenter.
 */
public interface ProfilePresenterContract extends BasePresenter<ProfileView> {

    void loadProfile();

    void edit();

    void delete();

    void refresh();

    void discard();

    void confirmDelete();
}
