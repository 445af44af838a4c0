/*
 * Runs a single-shot camera barcode scanner inside a fragment and reports to the hosting activity
 * through ScanningCallbackListener. newInstance puts the NFC flag in the arguments, onAttach binds
 * the activity as listener, and onViewCreated reads the flag, finds the views, builds the slide-up
 * sheet and wires four buttons. onResume starts the camera and one decode. A result or the stop
 * button pauses the camera and shows the sheet, and the resume button hides it and decodes again.
 * onViewCreated must run before onResume and the click handlers, since barcodeView and
 * sheetBehavior are only set there.
 */
package app.scanner.nfc;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import com.mancj.slideup.SlideUp;
import com.mancj.slideup.SlideUpBuilder;

import app.loyalty.client.core.scanner.ScannerLayoutIds;
import app.loyalty.client.core.scanner.ViewIds;

import java.util.List;

public class BarcodeScannerFragment extends Fragment {
    private BarcodeView barcodeView;
    /**
     * Read from the arguments in onViewCreated and used only to show or hide the NFC frame; the
     * initializer false applies until then.
     */
    private Boolean nfcEnabled = false;
    private ScanningCallbackListener listener;
    /**
     * Built hidden in onViewCreated, shown whenever scanning is paused by a result or the stop
     * button, and hidden when resume restarts it.
     */
    private SlideUp sheetBehavior;

    private void onHelpClick(View view) {
        this.listener.onHistoryRequested();
    }

    private void onStopClick(View view) {
        this.barcodeView.pause();
        this.sheetBehavior.show();
    }

    /**
     * Resuming the camera alone does not scan; startDecoding is needed to arm a new single decode.
     */
    private void onResumeClick(View view) {
        this.barcodeView.resume();
        this.sheetBehavior.hide();
        this.startDecoding();
    }


    /**
     * Pauses the camera, then tells the listener; the sheet is left as it was.
     */
    private void onCloseClick(View view) {
        this.barcodeView.pause();
        this.listener.onScannerClosed();
    }

    /**
     * The flag travels in the arguments Bundle so it is available again when the system re-creates
     * the fragment; the key must match the one read in onViewCreated.
     */
    public static BarcodeScannerFragment newInstance(Boolean nfcEnabled) {
        BarcodeScannerFragment f2 = new BarcodeScannerFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("ARG_NFC_ENABLED", nfcEnabled);
        f2.setArguments(bundle);
        return f2;
    }

    /**
     * Throws RuntimeException when the hosting activity does not implement
     * ScanningCallbackListener, so a missing listener fails at attach time instead of at the first
     * callback.
     */
    private void attachListener() {
        if (!(this.getActivity() instanceof ScanningCallbackListener)) {
            throw new RuntimeException("The parent fragment must implement ScanningCallbackListener");
        }
        this.listener = (ScanningCallbackListener) this.getActivity();
    }

    private void startDecoding() {
        // Delivers one result, then pauses the camera and runs the same show() call as the stop
        // button, so the scanner ends in the same state as after a manual stop.
        this.barcodeView.decodeSingle(new BarcodeCallback() {
            @Override
            public void barcodeResult(BarcodeResult result) {
                BarcodeScannerFragment.this.listener.onBarcodeScanned(result.getText());
                BarcodeScannerFragment.this.barcodeView.pause();
                BarcodeScannerFragment.this.sheetBehavior.show();
            }

            @Override
            public void possibleResultPoints(List<ResultPoint> resultPoints) {
                // Do nothing
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.attachListener();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(ScannerLayoutIds.scannerFragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Requires arguments set by newInstance; without them getArguments returns null and this
        // line throws.
        this.nfcEnabled = this.getArguments().getBoolean("ARG_NFC_ENABLED");
        super.onViewCreated(view, savedInstanceState);
        this.attachListener();
        this.barcodeView = view.findViewById(ViewIds.barcodeView);
        FrameLayout buttonsLayout = view.findViewById(ViewIds.buttonsLayout);
        View nfcScanFrame = view.findViewById(ViewIds.nfcScanFrame);
        // GONE removes the NFC frame from the layout, not just from sight, when NFC is off.
        nfcScanFrame.setVisibility(nfcEnabled ? View.VISIBLE : View.GONE);
        RelativeLayout buttonsBottomSheet = view.findViewById(ViewIds.buttonsBottomSheet);
        SlideUpBuilder sheetBuilder = new SlideUpBuilder(view.findViewById(ViewIds.sheet));
        sheetBuilder.withStartState(SlideUp.State.HIDDEN);
        sheetBuilder.withStartGravity(Gravity.END);
        // Gestures are switched on and later off, so the last call wins.
        sheetBuilder.withGesturesEnabled(true);
        sheetBuilder.withInterpolator(new FastOutSlowInInterpolator());
        sheetBuilder.withGesturesEnabled(false);
        this.sheetBehavior = sheetBuilder.build();
        view.findViewById(ViewIds.helpButton).setOnClickListener(v -> onHelpClick(v));
        view.findViewById(ViewIds.stopButton).setOnClickListener(v -> onStopClick(v));
        view.findViewById(ViewIds.resumeButton).setOnClickListener(v -> onResumeClick(v));
        view.findViewById(ViewIds.closeButton).setOnClickListener(v -> onCloseClick(v));
    }

    /**
     * Scanning begins when the fragment shows, and the camera is let go while it is away.
     */
    @Override
    public void onResume() {
        super.onResume();
        this.barcodeView.resume();
        this.startDecoding();
    }

    @Override
    public void onPause() {
        // The camera is paused before the superclass call so it is released as the fragment leaves
        // the foreground.
        this.barcodeView.pause();
        super.onPause();
    }

    public interface ScanningCallbackListener {
        void onScannerClosed();

        void onHistoryRequested();

        void onBarcodeScanned(String barcode);
    }

}
