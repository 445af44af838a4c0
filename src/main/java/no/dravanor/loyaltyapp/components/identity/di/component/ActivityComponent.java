package no.dravanor.loyaltyapp.components.identity.di.component;

import no.dravanor.loyaltyapp.components.identity.memberCardQrCode.MemberCardQrCodeActivity;

/**
 * The object graph of the member's own screens.
 */
public interface ActivityComponent {

    void inject(MemberCardQrCodeActivity activity);
}
