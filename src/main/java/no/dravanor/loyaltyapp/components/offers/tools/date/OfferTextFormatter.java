/*
 * Derives an offer's expiration and usage texts from its RRO fields and the device clock.
 * activatedUntilSeconds turns the activation end timestamp and the current moment into local
 * date-times in the system zone and counts the seconds between them. hasActivatedTimeExpired
 * builds on that count. getUsageString uses it to choose between a status message, a use-count
 * text or no text at all.
 */
package no.dravanor.loyaltyapp.components.offers.tools.date;

import android.content.Context;

import java.util.Arrays;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.temporal.ChronoUnit;

import no.dravanor.loyaltyapp.components.offers.R;
import no.dravanor.loyaltyapp.components.offers.api.rro.OfferRRO;

public final class OfferTextFormatter {
    // Seconds from now until the offer's activation ends.
    public static final long activatedUntilSeconds(OfferRRO offerRRO) {
        // The timestamp must be a zoned ISO date-time, otherwise parsing throws.
        // hasActivatedTimeExpired screens out null and empty values before calling this.
        LocalDateTime activeUntil = LocalDateTime.ofInstant(ZonedDateTime.parse(offerRRO.getUsage().getActive_until()).toInstant(), ZoneId.systemDefault());
        LocalDateTime now = LocalDateTime.ofInstant(ZonedDateTime.now().toInstant(), ZoneId.systemDefault());
        // The result is negative once the end is past, and only whole seconds are counted, so 90.7
        // seconds left gives 90.
        return ChronoUnit.SECONDS.between(now, activeUntil);
    }

    public static final String getExpirationString(OfferRRO offerRRO, Context context) {
        String strFormatDisplayDate;
        // Expired offers and offers without an end date get no expiration text; null is returned
        // instead.
        if (offerRRO.isExpired() || offerRRO.getUsableUntil() == null) {
            return null;
        }
        String string = context.getString(R.string.offers_offer_expiration);
        String usableUntil = offerRRO.getUsableUntil();
        strFormatDisplayDate = DateFormatsKt.getToUsableDisplayDate(usableUntil);
        return String.format(string, Arrays.copyOf(new Object[]{strFormatDisplayDate}, 1));
    }

    public static final String getUsageString(OfferRRO offerRRO, Context context) {
        String str;
        String strFormatDisplayDate;
        String strFormatDisplayDate2;
        // An offer that is usable and still inside its activation window returns null. A usable
        // offer whose activation has ended or was never set falls through to the use-count texts.
        // An unusable offer gets a status message.
        if (!offerRRO.getUsage().getUsable() || !hasActivatedTimeExpired(offerRRO)) {
            if (offerRRO.getUsage().getUsable()) {
                return null;
            }
            // The checks run in order: future, then expired, then used or sold out, then a generic
            // unavailable message.
            if (offerRRO.isFuture()) {
                String string = context.getString(R.string.offers_offer_not_yet_available_format);
                String usableSince = offerRRO.getUsableSince();
                strFormatDisplayDate2 = DateFormatsKt.getToUsableDisplayDate(usableSince);
                str = String.format(string, Arrays.copyOf(new Object[]{strFormatDisplayDate2}, 1));
            } else if (offerRRO.isExpired()) {
                String string2 = context.getString(R.string.offers_offer_has_expired_format);
                String usableUntil = offerRRO.getUsableUntil();
                strFormatDisplayDate = DateFormatsKt.getToUsableDisplayDate(usableUntil);
                str = String.format(string2, Arrays.copyOf(new Object[]{strFormatDisplayDate}, 1));
            } else if (offerRRO.isUsedOrSoldOut()) {
                str = context.getString(R.string.offers_offer_used_or_sold_out);
            } else {
                str = context.getString(R.string.offers_offer_unavailable);
            }
            return str;
        }
        Integer usesLeft = offerRRO.getUsage().getUses_left();
        // uses_left of 1 gives the single-use text. 3 gives the multiple-use format with 3, and so
        // does 0. null gives the unlimited-use text.
        if (usesLeft == null || usesLeft.intValue() != 1) {
            if (offerRRO.getUsage().getUses_left() != null) {
                String string3 = context.getString(R.string.offers_offer_multiple_use_format);
                str = String.format(string3, Arrays.copyOf(new Object[]{offerRRO.getUsage().getUses_left()}, 1));
            } else {
                str = context.getString(R.string.offers_offer_unlimited_use);
            }
        } else {
            str = context.getString(R.string.offers_offer_single_use);
        }
        return str;
    }

    public static final boolean hasActivatedTimeExpired(OfferRRO offerRRO) {
        CharSequence active_until = offerRRO.getUsage().getActive_until();
        // A missing or empty end time counts as expired, and the short-circuit keeps it from being
        // parsed. A count of 0 seconds left also counts as expired.
        return (active_until == null || active_until.length() == 0) || activatedUntilSeconds(offerRRO) < 1;
    }
}
