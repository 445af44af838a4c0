/*
 * Re-exports the barcode scanner layout's view ids from the app's R class under this package. Each
 * constant holds the same int as the R.id field of the same name, so either can be used in view
 * lookups.
 */
package app.loyalty.client.core.scanner;

import no.dravanor.loyaltyapp.varyada.R;

/**
 * The views of the barcode scanner.
 */
public final class ViewIds {
    public static final int barcodeView = R.id.barcodeView;
    public static final int buttonsLayout = R.id.buttonsLayout;
    public static final int nfcScanFrame = R.id.nfcScanFrame;
    public static final int buttonsBottomSheet = R.id.buttonsBottomSheet;
    public static final int sheet = R.id.sheet;
    public static final int helpButton = R.id.helpButton;
    public static final int stopButton = R.id.stopButton;
    public static final int resumeButton = R.id.resumeButton;
    public static final int closeButton = R.id.closeButton;
}
