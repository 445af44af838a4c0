/*
 * Reports login, registration, consent and profile events by name to one DmpTracker, and keeps the
 * tracker's member in step with the session. A successful login or registration replaces the
 * member with a properties bundle holding the member id, and logout clears it. Skipping login is
 * the only event that also flushes at once. Every other event method just tracks a name with no
 * properties.
 */
package app.tracking.impl;

import kotlin.jvm.internal.Intrinsics;
import app.tracking.events.Analytics;

import no.dravanor.loyaltyapp.components.dmp.tracker.DmpProperties;
import no.dravanor.loyaltyapp.components.dmp.tracker.DmpTracker;

public final class LoginTracker implements Analytics {
    private final DmpTracker tracker;

    public LoginTracker(DmpTracker tracker) {
        Intrinsics.checkParameterIsNotNull(tracker, "tracker");
        this.tracker = tracker;
    }

    /**
     * Builds the one-entry bundle used as member data; for example, memberId 42 gives
     * member_id=42.
     */
    private final DmpProperties memberBundle(int memberId) {
        DmpProperties properties = new DmpProperties();
        properties.put("member_id", memberId);
        return properties;
    }

    @Override
    public void skipLoginToMain() {
        this.tracker.track("login:skipped");
        // Flushes right after tracking login:skipped, so the flush request comes after that event
        // has been handed to the tracker.
        this.tracker.flush();
    }

    @Override
    public void loginUserExists() {
        this.tracker.track("login:user_exists");
    }

    @Override
    public void consentsSuccess() {
        this.tracker.track("consents:success");
    }

    @Override
    public void openProfile() {
        this.tracker.track("profile:open");
    }

    @Override
    public void registrationFailed() {
        this.tracker.track("registration:failed");
    }

    @Override
    public void openMemberCard() {
        this.tracker.track("member_card:open");
    }

    @Override
    public void loginUserMissing() {
        this.tracker.track("login:user_missing");
    }

    @Override
    public void updateProfile() {
        this.tracker.track("profile:updated");
    }

    @Override
    public void flush() {
        this.tracker.flush();
    }

    @Override
    public void openTerms() {
        this.tracker.track("terms:open");
    }

    @Override
    public void registrationInvalidForm() {
        this.tracker.track("registration:invalid_form");
    }

    @Override
    public void openConsentsScreen() {
        this.tracker.track("consents:screen_open");
    }

    @Override
    public void logoutProfile() {
        this.tracker.track("profile:logout");
        // The member is cleared only after profile:logout is tracked, so the logout event is
        // tracked while the member is still set.
        this.tracker.clearMember();
    }

    @Override
    public void openInterests() {
        this.tracker.track("interests:open");
    }

    @Override
    public void loginSuccess(int memberId) {
        // The guest event is tracked before the member is touched, so it is tracked with whatever
        // member was set before. The old member is then cleared and the new one set, and
        // login:success is tracked last with the new member in place.
        this.tracker.track("login:success:guest");
        this.tracker.clearMember();
        this.tracker.setMember(memberBundle(memberId));
        this.tracker.track("login:success");
    }

    @Override
    public void consentsFailure() {
        this.tracker.track("consents:failure");
    }

    @Override
    public void openLogin() {
        this.tracker.track("login:open");
    }

    @Override
    public void registrationSuccess(int memberId) {
        // Uses the same clear-then-set order as loginSuccess but with no guest event first;
        // registration:success is tracked only after setMember.
        this.tracker.clearMember();
        this.tracker.setMember(memberBundle(memberId));
        this.tracker.track("registration:success");
    }

    @Override
    public void loginFailed() {
        this.tracker.track("login:failed");
    }
}
