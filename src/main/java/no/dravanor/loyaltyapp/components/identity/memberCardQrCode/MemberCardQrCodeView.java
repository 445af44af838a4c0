/*
 * Contract the presenter drives for the member card screen: guest versus member panel toggling,
 * member detail fields, the QR code and navigation back from guest state.
 */
package no.dravanor.loyaltyapp.components.identity.memberCardQrCode;

import java.util.Date;

import lib.android.common.core.mvp.MvpView;

import no.dravanor.loyaltyapp.components.identity.api.IdentityCardData;

public interface MemberCardQrCodeView extends MvpView {

    /**
     * Null is allowed and is shown as a dash by the activity.
     */
    void showBirthday(Date date);
    void showEmail(String email);
    void showMemberDetails(String name, int memberId);
    void navigateToGuestAuthentication();
    void showGuestState();
    void showMemberCard();
    void showMemberQrCode(String memberId);
    void showMsisdn(IdentityCardData msisdn);
}
