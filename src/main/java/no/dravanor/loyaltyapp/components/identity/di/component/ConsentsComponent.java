/*
 * Lists what the consents graph can fill: the fields of two activities, two fragments and a
 * dialog, and two presenter types it hands out on request.
 */
package no.dravanor.loyaltyapp.components.identity.di.component;

import no.dravanor.loyaltyapp.components.identity.consents.ConsentPageFragment;
import no.dravanor.loyaltyapp.components.identity.consents.ConsentsAcceptanceActivity;
import no.dravanor.loyaltyapp.components.identity.consents.ConsentsActivity;
import no.dravanor.loyaltyapp.components.identity.consents.ConsentsFragment;
import no.dravanor.loyaltyapp.components.identity.consents.ConsentsPresenter;
import no.dravanor.loyaltyapp.components.identity.consents.ConsentsPresenter2;
import no.dravanor.loyaltyapp.components.identity.consents.dialog.ConsentDialogFragment;

/**
 * The object graph of the consents screens.
 */
public interface ConsentsComponent {

    void inject(ConsentsAcceptanceActivity activity);

    void inject(ConsentsActivity activity);

    void inject(ConsentsFragment fragment);

    void inject(ConsentPageFragment fragment);

    void inject(ConsentDialogFragment fragment);

    /**
     * ConsentsComponentFactory builds a new presenter on every call, so a caller keeps the one it
     * needs instead of calling again.
     */
    ConsentsPresenter consentsPresenter();

    ConsentsPresenter2 consentsPresenter2();
}
