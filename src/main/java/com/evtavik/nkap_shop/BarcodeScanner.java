/*
 * Runs a live camera preview that scans barcodes of every format and shows the one just read.
 * initialiseDetectorsAndSources wires a BarcodeDetector to a CameraSource. The camera starts when
 * the preview surface is created, or after camera permission is asked for and granted, through
 * onRequestPermissionsResult and startCameraWhenGranted. Detections arrive off the UI thread and
 * are posted to barcodeText with a short beep. onDestroy releases the camera, the detector and the
 * tone generator.
 */
package com.evtavik.nkap_shop;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;

import java.io.IOException;

public class BarcodeScanner extends AppCompatActivity {
    private TextView barcodeText;
    private String barcodeData;
    private SurfaceView surfaceView;
    private BarcodeDetector barcodeDetector;
    private CameraSource cameraSource;
    private ToneGenerator toneGen1;
    /**
     * Request code for the camera permission; startCameraWhenGranted starts the preview only for
     * results carrying this code.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 201;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_barcode_scanner);
        // Beep generator on the music stream at volume 100, the top of ToneGenerator's 0 to 100
        // scale.
        toneGen1 = new ToneGenerator(AudioManager.STREAM_MUSIC, 100);
        surfaceView = findViewById(R.id.surface_view);

        barcodeText = findViewById(R.id.barcode_text);
        initialiseDetectorsAndSources();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        startCameraWhenGranted(this, requestCode, cameraSource, surfaceView);
    }

    /**
     * Starts the preview once the camera permission asked for with REQUEST_CAMERA_PERMISSION is
     * granted. Each scanning screen calls it from onRequestPermissionsResult.
     */
    static void startCameraWhenGranted(Activity activity, int requestCode, CameraSource cameraSource, SurfaceView surfaceView) {
        // The null check covers a permission result that arrives before a camera source exists; an
        // IOException from start is only printed.
        if (requestCode == REQUEST_CAMERA_PERMISSION && cameraSource != null
                && ActivityCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            try {
                cameraSource.start(surfaceView.getHolder());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Assumes onCreate has run initialiseDetectorsAndSources, since all three objects are
        // released without checks.
        cameraSource.release();
        barcodeDetector.release();
        toneGen1.release();
    }
    private void initialiseDetectorsAndSources() {

        barcodeDetector = new BarcodeDetector.Builder(this)
                .setBarcodeFormats(Barcode.ALL_FORMATS)
                .build();

        // The camera uses the supported preview size closest to the requested 1920x1080.
        cameraSource = new CameraSource.Builder(this, barcodeDetector)
                .setRequestedPreviewSize(1920, 1080)
                .setAutoFocusEnabled(true)
                .build();

        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                try {
                    // verifier si la camera est la permission d'etre utiliser
                    if (ActivityCompat.checkSelfPermission(BarcodeScanner.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        cameraSource.start(surfaceView.getHolder());
                    } else {
                        // Without permission the preview stays off until the result comes back to
                        // onRequestPermissionsResult.
                        ActivityCompat.requestPermissions(BarcodeScanner.this, new
                                String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // The camera stops with the surface and is started again in surfaceCreated when
                // the surface returns.
                cameraSource.stop();
            }
        });
        barcodeDetector.setProcessor(new Detector.Processor<Barcode>() {
            @Override
            public void release() {

            }
            @Override
            public void receiveDetections(Detector.Detections<Barcode> detections) {
                // Runs on the detector's thread, so the view update is posted to the UI thread.
                final SparseArray<Barcode> barcodes = detections.getDetectedItems();
                if (barcodes.size() != 0) {
                    barcodeText.post(new Runnable() {
                        @Override
                        public void run() {
                            // Only the first detected code is used. Email codes show just the
                            // address, and all others show their display value; both play tone 44
                            // for 150 ms.
                            if (barcodes.valueAt(0).email != null) {
                                barcodeText.removeCallbacks(null);
                                barcodeData = barcodes.valueAt(0).email.address;
                                barcodeText.setText(barcodeData);
                                toneGen1.startTone(44, 150);
                            } else {
                                barcodeData = barcodes.valueAt(0).displayValue;
                                barcodeText.setText(barcodeData);
                                toneGen1.startTone(44, 150);
                            }
                        }
                    });
                }
            }
        });
    }
}
