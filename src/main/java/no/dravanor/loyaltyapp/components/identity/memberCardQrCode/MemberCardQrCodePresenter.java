/*
 * Decides what the member card screen shows, using the authenticator as the only source of member
 * data. On each resume it records an analytics event, then shows the guest panel when the
 * authenticator has no data, or pushes name, member id, QR content, birthday and one contact
 * detail to the view. Every call checks for an attached view first, so after detachView the
 * presenter quietly does nothing.
 */
package no.dravanor.loyaltyapp.components.identity.memberCardQrCode;

import app.tracking.events.Analytics;
import lib.android.common.core.mvp.BasePresenter;

import kotlin.jvm.internal.Intrinsics;

import no.dravanor.loyaltyapp.components.identity.Authenticator;
import no.dravanor.loyaltyapp.components.identity.api.ContactType;
import no.dravanor.loyaltyapp.components.identity.api.IdentityCardData;

public final class MemberCardQrCodePresenter extends BasePresenter<MemberCardQrCodeView> {

    private final Authenticator authenticator;
    private final Analytics analytics;
    private final MemberIdParser memberIdParser;

    public MemberCardQrCodePresenter(Authenticator authenticator,
                                     Analytics analytics,
                                     MemberIdParser memberIdParser) {
        super();
        Intrinsics.checkNotNullParameter(authenticator, "authenticator");
        Intrinsics.checkNotNullParameter(analytics, "analytics");
        Intrinsics.checkNotNullParameter(memberIdParser, "memberIdParser");
        this.authenticator = authenticator;
        this.analytics = analytics;
        this.memberIdParser = memberIdParser;

    }

    /**
     * Order matters for the screen: the content panel is made visible first, then filled. The
     * member id is read twice, once as a number for display and once converted to text and passed
     * through the parser to build the QR content.
     */
    private void bindState() {
        MemberCardQrCodeView view = getView();
        if (view != null) {

            view.showMemberCard();

            String userName = authenticator.getName();
            Intrinsics.checkNotNullExpressionValue(userName, "authenticator.userName");
            view.showMemberDetails(userName, authenticator.getMemberId());

            String parsedMemberId = memberIdParser.parse(String.valueOf(authenticator.getMemberId()));
            Intrinsics.checkNotNullExpressionValue(parsedMemberId, "memberIdParser.parse(aut\u2026ator.memberId.toString())");
            view.showMemberQrCode(parsedMemberId);
            view.showBirthday(authenticator.getBirthday());
            // A null contact type, or one that is neither EMAIL nor MSISDN, leaves the login row
            // as it was.
            ContactType contactType = authenticator.getContactType();
            if (contactType != null) {
                switch (contactType) {
                    case EMAIL: {
                        String email = authenticator.getEmail();
                        Intrinsics.checkNotNullExpressionValue(email, "authenticator.email");
                        view.showEmail(email);
                        break;
                    }
                    case MSISDN: {
                        IdentityCardData msisdn = authenticator.getCardData();
                        Intrinsics.checkNotNullExpressionValue(msisdn, "authenticator.msisdn");
                        view.showMsisdn(msisdn);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Only acts while a view is attached; the view decides what guest authentication means.
     */
    public final void onGuestLoginClicked() {
        MemberCardQrCodeView view = getView();
        if (view != null) {
            view.navigateToGuestAuthentication();
        }
    }

    public final void onResume() {
        // The open event is recorded on every resume, whether the user ends up seeing the guest or
        // the member state.
        this.analytics.openMemberCard();
        // Absent authenticator data is what means guest; the individual member fields are not
        // checked here.
        if (this.authenticator.getData() == null) {
            MemberCardQrCodeView view = getView();
            if (view != null) {
                view.showGuestState();
            }
        } else {
            this.bindState();
        }
    }
}
