/*
 * Holds what the profile screen shows, so it can be applied to a new view and kept in a saved
 * instance state. apply replays only the content, empty or error state, and the overlay flags are
 * read through their getters. Only the state and the personal-details flag go into the Bundle, so
 * the interests and multi-choice flags start out false after a restore.
 */
package no.dravanor.loyaltyapp.components.identity.profile;

import android.os.Bundle;

import core.shared.android.base.mvp.viewstate.RestorableState;

/**
 * The view state of the profile screen: which of its states shows, and whether the personal
 * details or the interests are open over it.
 */
public final class ProfileActivityPresenter implements RestorableState<ProfileView> {
    private static final String KEY_STATE = "no.dravanor.loyaltyapp.profile.state";
    private static final String KEY_DETAILS = "no.dravanor.loyaltyapp.profile.details";

    private static final int STATE_CONTENT = 0;
    private static final int STATE_EMPTY = 1;
    private static final int STATE_ERROR = 2;

    private int state = STATE_CONTENT;
    private boolean personalDetailsShown;
    private boolean interestsShown;
    private boolean multiChoiceShown;
    private Throwable error;

    public boolean isPersonalDetailsShown() {
        return personalDetailsShown;
    }

    public boolean isInterestsShown() {
        return interestsShown;
    }

    /**
     * Clears all three overlay flags at once, even though they are set one by one.
     */
    public void hideDetailsState() {
        personalDetailsShown = false;
        interestsShown = false;
        multiChoiceShown = false;
    }

    public void showPersonalDetailsState() {
        personalDetailsShown = true;
    }

    public void showContentState() {
        state = STATE_CONTENT;
    }

    public void showEmptyStateState() {
        state = STATE_EMPTY;
    }

    public void showErrorState(Throwable error) {
        state = STATE_ERROR;
        this.error = error;
    }

    public void showInterestsState() {
        interestsShown = true;
    }

    public void showMultiChoiceState() {
        multiChoiceShown = true;
    }

    @Override
    public void apply(ProfileView view, boolean retained) {
        if (state == STATE_EMPTY) {
            view.showEmptyState();
        } else if (state == STATE_ERROR) {
            // The stored Throwable is passed on as it is. After a restore it is null, but a
            // restored state is never an error.
            view.showError(error);
        } else {
            view.showContent();
        }
    }

    @Override
    public void saveInstanceState(Bundle out) {
        // An error state is saved as content because the Throwable isn't put in the Bundle. After
        // a restore the screen shows content, not an error with no cause.
        out.putInt(KEY_STATE, state == STATE_ERROR ? STATE_CONTENT : state);
        out.putBoolean(KEY_DETAILS, personalDetailsShown);
    }

    @Override
    public RestorableState<ProfileView> restoreInstanceState(Bundle in) {
        // With no saved state key, this returns null and leaves the fields as they were.
        if (!in.containsKey(KEY_STATE)) {
            return null;
        }
        state = in.getInt(KEY_STATE);
        personalDetailsShown = in.getBoolean(KEY_DETAILS);
        return this;
    }
}
