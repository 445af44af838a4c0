/*
 * Holds the settings for asking consents again: whether rechecking is on, the interval, which
 * answers are asked and which consents. equals and hashCode use all four fields, so two configs
 * with the same settings are equal. The second constructor fills in defaults chosen by a bit mask
 * and then delegates to the first, in the form Kotlin uses for default arguments.
 */
package no.dravanor.loyaltyapp.components.identity;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Whether answered consents are asked again after an interval (in milliseconds), and which.
 */
public final class ConsentsRecheckConfig {
    private final boolean recheckEnabled;
    private final long recheckInterval;
    private final ConsentRecheckPolicy recheckPolicy;
    private final LoginMethod recheckedConsents;

    public ConsentsRecheckConfig(boolean recheckEnabled, long recheckInterval, ConsentRecheckPolicy recheckPolicy,
                                 LoginMethod recheckedConsents) {
        this.recheckEnabled = recheckEnabled;
        this.recheckInterval = recheckInterval;
        this.recheckPolicy = recheckPolicy;
        this.recheckedConsents = recheckedConsents;
    }

    /**
     * Each set bit in mask selects the default of its parameter: 1 recheck off, 2 no interval,
     * 4 recheck all answers, 8 recheck all consents.
     */
    public ConsentsRecheckConfig(boolean recheckEnabled, long recheckInterval, ConsentRecheckPolicy recheckPolicy,
                                 LoginMethod recheckedConsents, int mask, DefaultConstructorMarker marker) {
        // For mask 6 (bits 2 and 4), recheckEnabled and recheckedConsents keep the values passed
        // in, the interval becomes 0 and the policy becomes All. The marker argument is never
        // read.
        this((mask & 1) != 0 ? false : recheckEnabled, (mask & 2) != 0 ? 0L : recheckInterval,
                (mask & 4) != 0 ? ConsentRecheckPolicy.All : recheckPolicy,
                (mask & 8) != 0 ? LoginMethod.All.INSTANCE : recheckedConsents);
    }

    public boolean isRecheckEnabled() {
        return recheckEnabled;
    }

    public long recheckInterval() {
        return recheckInterval;
    }

    public ConsentRecheckPolicy recheckPolicy() {
        return recheckPolicy;
    }

    public LoginMethod recheckedConsents() {
        return recheckedConsents;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ConsentsRecheckConfig)) {
            return false;
        }
        ConsentsRecheckConfig other = (ConsentsRecheckConfig) o;
        // The policy is an enum and is compared by identity; recheckedConsents goes through
        // Objects.equals, which also holds when both are null.
        return recheckEnabled == other.recheckEnabled && recheckInterval == other.recheckInterval
                && recheckPolicy == other.recheckPolicy && Objects.equals(recheckedConsents, other.recheckedConsents);
    }

    @Override
    public int hashCode() {
        // The hash combines the same four fields as equals, so configs that are equal also hash
        // alike.
        return Objects.hash(recheckEnabled, recheckInterval, recheckPolicy, recheckedConsents);
    }
}
