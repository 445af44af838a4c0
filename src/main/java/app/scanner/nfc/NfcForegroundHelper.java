/*
 * Directs NFC tag discoveries to the given activity while it is in the foreground, and reads the
 * first NDEF record of a delivered tag as UTF-8 text. enable() and disable() open and close that
 * window, and readTag() handles the intents that arrive in it. When constructed with nfcEnabled
 * false, all three public methods return at once and do nothing.
 */
package app.scanner.nfc;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

public final class NfcForegroundHelper {
    private final Activity activity;
    private final NfcAdapter adapter;
    private final boolean enabled;
    private final PendingIntent pendingIntent;

    public NfcForegroundHelper(Activity activity, boolean nfcEnabled) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        this.enabled = nfcEnabled;
        // getDefaultAdapter returns null on devices without NFC, which enable() and disable()
        // check for.
        this.adapter = NfcAdapter.getDefaultAdapter(activity.getApplicationContext());
        // Single top, so a scanned tag is delivered to the running activity instead of starting a
        // new copy.
        this.pendingIntent = PendingIntent.getActivity(activity.getApplicationContext(), 0,
            new Intent(activity.getApplicationContext(), activity.getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
    }

    public final void readTag(Intent intent, Function1<? super String, Unit> callback) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        Intrinsics.checkNotNullParameter(callback, "callback");
        if (!this.enabled) {
            return;
        }
        // Ndef.get returns null for a tag without NDEF support, and the following check then
        // throws instead of continuing.
        Ndef ndef = Ndef.get((Tag) intent.getParcelableExtra(NfcAdapter.EXTRA_TAG));
        Intrinsics.checkNotNullExpressionValue(ndef, "Ndef.get(tag)");
        // The cached message needs no I/O with the tag; when it is null the callback is simply not
        // called.
        NdefMessage cachedNdefMessage = ndef.getCachedNdefMessage();
        if (cachedNdefMessage != null) {
            NdefRecord ndefRecord = cachedNdefMessage.getRecords()[0];
            Intrinsics.checkNotNullExpressionValue(ndefRecord, "ndefMessage.records[0]");
            byte[] payload = ndefRecord.getPayload();
            Intrinsics.checkNotNullExpressionValue(payload, "ndefMessage.records[0].payload");
            // The whole raw payload of the first record is decoded, with no parsing by record
            // type.
            callback.invoke(new String(payload, Charsets.UTF_8));
        }
    }

    public final void enable() {
        if (!this.enabled) {
            return;
        }
        NfcAdapter nfcAdapter = this.adapter;
        if (nfcAdapter != null) {
            // Null filters and tech lists act as a wildcard, so every tag is dispatched to this
            // activity.
            nfcAdapter.enableForegroundDispatch(this.activity, this.pendingIntent, null, null);
        }
    }

    public final void disable() {
        if (!this.enabled) {
            return;
        }
        // Any exception, such as the IllegalStateException Android raises when the activity is not
        // resumed, is printed and swallowed.
        try {
            NfcAdapter nfcAdapter = this.adapter;
            if (nfcAdapter != null) {
                nfcAdapter.disableForegroundDispatch(this.activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
