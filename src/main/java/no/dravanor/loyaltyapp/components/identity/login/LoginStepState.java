/*
 * Remembers which of the two login steps the screen is on, so it survives state saving. The step
 * is saved in a Bundle under "step" and restored from it, and apply shows the authentication view
 * again when that step was active.
 */
package no.dravanor.loyaltyapp.components.identity.login;

import android.os.Bundle;

import core.shared.android.base.mvp.viewstate.RestorableState;

public class LoginStepState implements RestorableState<LoginView> {

    private enum LoginStep {
        MEMBER_EXISTENCE,
        AUTHENTICATION
    }

    /**
     * Every new state starts at the member-existence step.
     */
    LoginStep step = LoginStep.MEMBER_EXISTENCE;

    @Override
    public void saveInstanceState(Bundle paramBundle) {
        // The step is stored by its ordinal: MEMBER_EXISTENCE as 0 and AUTHENTICATION as 1.
        // Reordering the enum changes what saved values mean.
        paramBundle.putInt("step", LoginStep.values()[step.ordinal()].ordinal());
    }

    @Override
    public RestorableState<LoginView> restoreInstanceState(Bundle paramBundle) {
        return restoreStep(paramBundle);
    }

    @Override
    public void apply(LoginView paramLoginView, boolean paramBoolean) {
        // Only the authentication step needs restoring on the view, because the member-existence
        // step is the starting state.
        if (step == LoginStep.AUTHENTICATION) {
            paramLoginView.showAuthentication();
        }
    }

    public boolean isMemberExistenceStep() {
        return step == LoginStep.MEMBER_EXISTENCE;
    }

    public RestorableState<LoginView> restoreStep(Bundle bundle) {
        // Bundle.getInt returns 0 when the key is missing, so a bundle without "step" restores
        // MEMBER_EXISTENCE.
        step = LoginStep.values()[bundle.getInt("step")];
        return this;
    }

    public void setAuthenticationStep() {
        step = LoginStep.AUTHENTICATION;
    }

    public void setMemberExistenceStep() {
        step = LoginStep.MEMBER_EXISTENCE;
    }
}
