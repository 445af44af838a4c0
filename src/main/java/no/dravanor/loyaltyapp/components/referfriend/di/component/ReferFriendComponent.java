/*
 * Parent contract the screen-level component depends on, exposing the shared config, the Context
 * and the ReferFriendManager; getRepository is the method that returns the config.
 */
package no.dravanor.loyaltyapp.components.referfriend.di.component;

import android.content.Context;

import no.dravanor.loyaltyapp.components.referfriend.ReferFriendConfig;
import no.dravanor.loyaltyapp.components.referfriend.api.ReferFriendManager;

public interface ReferFriendComponent {
    ReferFriendConfig getRepository();
    Context getContext();
    ReferFriendManager getManager();
}
