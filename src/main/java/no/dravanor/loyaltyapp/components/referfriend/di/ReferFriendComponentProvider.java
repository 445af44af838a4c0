/*
 * Lazily builds one process-wide ReferFriendComponent from the Application and hands back that
 * same instance on every later call.
 */
package no.dravanor.loyaltyapp.components.referfriend.di;

import android.app.Application;

import no.dravanor.loyaltyapp.components.referfriend.di.component.ReferFriendComponent;
import no.dravanor.loyaltyapp.components.referfriend.di.component.ReferFriendComponentImpl;
import no.dravanor.loyaltyapp.components.referfriend.di.modules.ReferFriendAppModule;

public class ReferFriendComponentProvider {
    private static ReferFriendComponent componentInstance = null;

    public static ReferFriendComponent getComponent(Application application) {
        // Only the first call's Application is used; once the instance exists, later arguments are
        // ignored.
        if(componentInstance == null) {
            componentInstance = ReferFriendComponentImpl.builder()
                    .applicationModule(new ReferFriendAppModule(application))
                    .build();
        }
        return componentInstance;
    }
}
