package app.loyalty.client.core.scanner;

import no.dravanor.loyaltyapp.varyada.R;

/**
 * The layout of the barcode scanner.
 */
public final class ScannerLayoutIds {
    /**
     * Layout resource id of the scanner fragment, copied from the app's R class.
     */
    public static final int scannerFragment = R.layout.fragment_barcode_scanner;
}
