/*
 * Builds the objects the refer-friend screen needs from one activity. These are an
 * IdentityNavigator and ReferFriendPreferences bound to that activity, an AuthPresenter backed by
 * ReferFriendErrorResolver, and a ReferFriendPresenter. The presenter joins these with a
 * CampaignFetcher and several ReferFriendConfig values. The activity factories in this package
 * call these methods and supply their arguments.
 */
package no.dravanor.loyaltyapp.components.referfriend.di.modules;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import app.loyalty.client.core.ui.navigation.AuthPresenter;

import no.dravanor.loyaltyapp.components.identity.api.IdentityNavigator;
import no.dravanor.loyaltyapp.components.networking2.errors.ErrorMessageMapper;
import no.dravanor.loyaltyapp.components.referfriend.ReferFriendConfig;
import no.dravanor.loyaltyapp.components.referfriend.ReferFriendErrorResolver;
import no.dravanor.loyaltyapp.components.referfriend.ReferFriendPreferences;
import no.dravanor.loyaltyapp.components.referfriend.ReferFriendPresenter;
import no.dravanor.loyaltyapp.components.referfriend.ReferFriendView;
import no.dravanor.loyaltyapp.components.referfriend.campaign.CampaignFetcher;

public class ReferFriendActivityModule {
    /**
     * Passed to the login navigator factory and to ReferFriendPreferences, so both are tied to the
     * activity given at construction.
     */
    private AppCompatActivity activity;

    public ReferFriendActivityModule(AppCompatActivity activity) {
        this.activity = activity;
    }

    public IdentityNavigator provideIdentity(ReferFriendConfig config) {
        return config.getLoginNavigatorFactory().create(activity);
    }

    public ReferFriendPreferences provideReferFriendFlow(ReferFriendConfig config) {
        return new ReferFriendPreferences(activity, config.getSessionProvider());
    }

    public AuthPresenter provideNetworkClient(Context context) {
        return new ReferFriendErrorResolver(context, new ErrorMessageMapper(context));
    }

    /**
     * Reads the session provider, post-logout operation and analytics from config. It passes them
     * to ReferFriendPresenter in that constructor order, alongside the fetcher, the preferences
     * and the navigator.
     */
    public ReferFriendView provideReferFriendPresenter(CampaignFetcher campaignFetcher, ReferFriendConfig config,
                                                                           ReferFriendPreferences redeemPreferences, IdentityNavigator identity) {
        return new ReferFriendPresenter(
                campaignFetcher,
                config.getSessionProvider(),
                redeemPreferences,
                config.getPostLogoutOperation(),
                identity,
                config.getAnalytics());
    }

}
