/*
 * Android screen that loads one article's prices and EAN from the database and lets the user edit
 * them, scan a barcode and attach an image. It then writes the values back, starts a background
 * sync and returns to StoreSpiriOnly_p. The intent extra "message" is split on '#', and its first
 * part names the article. When ShareChecker's index string is not blank, it supplies several
 * '#'-separated names that are processed together. If the dialog is answered yes, superviseur
 * takes the name count, and each choosepicSecond click stores one name through recallme until
 * superviseur reaches zero. The click handlers, convertandstore and getFile share their state
 * through fields such as bitmap, myEAN, getindex and the text fields.
 */
package com.evtavik.nkap_shop;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Objects;

/**
 * Holds the price form, the scanner state and the multi-name stepping state for a single visit to
 * the screen.
 */
public class StoreSpiriNPrix extends AppCompatActivity {
    /**
     * Request code sent with the camera permission request made inside the surface callback.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 201;
    /**
     * Request code checked by the older onActivityResult path; pickImage delivers its result
     * through the registered launcher instead.
     */
    private static final int FILECHOOSER_RESULTCODE = 1;
    private CameraSource cameraSource;
    private BarcodeDetector barcodeDetector;
    private Button choosepic, choosepicSecond, NEWPIC;
    private Button valide, scan;
    private EditText vente, achat, casier, ean, Qtity, rmrq;
    private TextView barcodeText,articleN;
    private SurfaceView surfaceView;
    /**
     * Kept so that initialiseDetectorsAndSources can remove the old callback before it adds a new
     * one.
     */
    private SurfaceHolder.Callback surfaceCallback;
    /**
     * Created in onCreate and released in onDestroy; it plays a short pip after each successful
     * scan.
     */
    private ToneGenerator toneGen1;
    String message;

    int position;
    /**
     * Image decoded from the picker, null until one is picked. getFile writes it under a name, and
     * recallme sets it back to null after writing.
     */
    Bitmap bitmap;
    private String barcodeData;
    /**
     * Taken once in onCreate, so every quantity record written during this visit carries the same
     * timestamp.
     */
    String Datum;
    ActivityResultLauncher<Intent> someActivityResultLauncher;

    TextView tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8, tv9, tv10;
    /**
     * Zero means everything is stored in one pass. The dialog's yes button sets it to getlange,
     * each choosepicSecond click lowers it by one, and reaching zero starts the sync and leaves
     * the screen.
     */
    int superviseur = 0;
    int getlange = 0;
    /**
     * Position of the next name that recallme handles; it grows only while the per-item step is
     * active.
     */
    int getindex = 0;
    /**
     * Starts with a single space and gains each name plus a comma, so the names "A" and "B" give "
     * A,B,".
     */
    private String cmde = " ";
    private String Namedecompte = " ";
    /**
     * The EAN that convertandstore writes. A value of exactly one space makes it write "1"
     * instead.
     */
    String myEAN;
    ShareFirstPara shareFirstPara;
    private String article1;
    /**
     * Built while the activity is constructed; convertandstore and the multi-name EAN lookup both
     * use it.
     */
    DBAdapterLiqueur dbAdapter = new DBAdapterLiqueur(this);

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Assumes onCreate has run, because that is where toneGen1 is assigned.
        toneGen1.release();
        if (cameraSource != null) cameraSource.release();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow clears the stored index before it returns to the list with article1, so a
        // later visit with no index takes the single-name path.
        if (item.getItemId() == android.R.id.home) {

            new ShareChecker(StoreSpiriNPrix.this).loggoutindex();
            Intent market = new Intent(this, StoreSpiriOnly_p.class);
            market.putExtra("MESSAGE", article1);
            startActivity(market);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Toggle flags. A radio button stays checked when tapped again, so these let the handlers
     * switch the copy and promo buttons, and the scanner surface, on and off.
     */
    int check = 0, checkpromo = 0, scanCheck = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra must be non-null, because it is split further down without a check.
        message = getIntent().getStringExtra("message");

            setContentView(R.layout.activity_store_spiri_nprix);
            Datum = Calendar.getInstance().getTime().toString();
            ActionBar ab = getSupportActionBar();
            Objects.requireNonNull(ab).setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            vente = findViewById(R.id.storeBierGridVPrixS);
            achat = findViewById(R.id.storeBierPriceAS);
            casier = findViewById(R.id.storeBierGridAPaketPrixS);
            Qtity = findViewById(R.id.storeSpiriQtiteActuelL);
            rmrq = findViewById(R.id.storeSpiriRmarqL);
            choosepic = findViewById(R.id.storeBierGridFilePrixS);
            choosepicSecond = findViewById(R.id.storeBierGridFilePrixSS);
            NEWPIC = findViewById(R.id.racourciL);
            ean = findViewById(R.id.EANCODEPrixL);
            final RadioButton copi = findViewById(R.id.copybuttonS);
            final RadioButton promo = findViewById(R.id.promobuttonS);
            toneGen1 = new ToneGenerator(AudioManager.STREAM_MUSIC, 100);

            surfaceView = findViewById(R.id.surface_SpiriNprice);
            scan = findViewById(R.id.scanSpiriPriceN);
            tv1 = findViewById(R.id.Stv1);
            tv2 = findViewById(R.id.Stv2);
            tv3 = findViewById(R.id.Stv3);
            tv4 = findViewById(R.id.Stv4);
            tv5 = findViewById(R.id.Stv5);
            tv6 = findViewById(R.id.Stv6);
            tv7 = findViewById(R.id.Stv7);
            tv8 = findViewById(R.id.Stv8);
            tv9 = findViewById(R.id.Stv9);
            tv10 = findViewById(R.id.Stv10);
            final Button past = findViewById(R.id.pasteS);
            articleN = findViewById(R.id.itemsSN);

            scan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    surfaceView.setVisibility(View.VISIBLE);

                    // Every reopen builds a new detector and camera source, replacing the
                    // previous ones and their surface callback.
                    if (scanCheck == 0) {
                        surfaceView.setVisibility(View.VISIBLE);
                        initialiseDetectorsAndSources();
                        scanCheck = 1;
                    } else {
                        surfaceView.setVisibility(View.GONE);
                        scanCheck = 0;
                    }
                }
            });

            // The first '#' part is the article name, so "Gin#12" gives article1 "Gin".
            String[] item = message.split("#");
            DBAdapterLiqueur db = new DBAdapterLiqueur(StoreSpiriNPrix.this);
            // The fields are filled only when the '_'-separated record has exactly four parts,
            // read in this order: sale, casier, purchase, EAN. For example, "500_12_6000_123"
            // fills vente 500, casier 12, achat 6000 and ean 123; any other shape leaves the
            // fields as the layout set them.
            String s = db.getInfo(item[0].trim());
            String[] Perks = s.split("_");
            article1 = item[0];
            if (Perks.length == 4) {

                vente.setText(Perks[0]);
                achat.setText(Perks[2]);
                casier.setText(Perks[1]);
                ean.setText(Perks[3]);

            }
            // This is only the starting value; the choosepic and choosepicSecond handlers read the
            // EAN field again before they store anything.
            myEAN = ean.getText().toString();

            promo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Turning promo on hides the EAN field and calls getInfoCate3 each time;
                    // turning it off shows the field again.
                    if (checkpromo == 0) {
                        promo.setChecked(true);
                        checkpromo = 1;

                        ean.setVisibility(View.INVISIBLE);

                    } else {
                        checkpromo = 0;
                        ean.setVisibility(View.VISIBLE);
                        promo.setChecked(false);
                    }
                    if (checkpromo == 1) {
                        StockBackground stockBackground = new StockBackground(StoreSpiriNPrix.this);
                        stockBackground.getInfoCate3();
                    }
                }
            });

            NEWPIC.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    pickImage();
                }
            });

            // Registered inside onCreate because a launcher must be registered before the activity
            // starts.
            someActivityResultLauncher = registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    new ActivityResultCallback<ActivityResult>() {
                        @Override
                        public void onActivityResult(ActivityResult result) {

                            // A cancelled result, or one with no data, leaves bitmap as it was.
                            if (result.getResultCode() == Activity.RESULT_OK) {
                                Intent data = result.getData();
                                if (data == null) {

                                    return;
                                }
                                // The stream is closed by try-with-resources; if the content is
                                // not an image, decodeStream returns null, which clears bitmap.
                                try (InputStream inputStream = getApplicationContext().getContentResolver().openInputStream(data.getData())) {
                                    bitmap = BitmapFactory.decodeStream(inputStream);

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                    });

            copi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The first tap copies the values; the second tap only unchecks the button.
                    if (check == 0) {

                        copi.setChecked(true);
                        check = 1;


                        // The single '|' evaluates all four checks. If any field is empty, the
                        // help dialog appears and nothing is copied, but the button still counts
                        // as checked.
                        if (achat.getText().toString().equals("") |
                                vente.getText().toString().equals("") | casier.getText().toString().equals("") |
                                Qtity.getText().toString().equals("")) {
                            mydialog8();
                        } else {
                            ShareCopyPaste shareCopyPaste = new ShareCopyPaste(StoreSpiriNPrix.this);
                            // The quantity is passed untrimmed, unlike the three prices.
                            shareCopyPaste.copyIt(achat.getText().toString().trim(), vente.getText().toString().trim(),
                                    casier.getText().toString().trim(), Qtity.getText().toString());

                        }

                    } else {
                        check = 0;
                        copi.setChecked(false);
                    }
                }
            });
            past.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShareCopyPaste shareCopyPaste = new ShareCopyPaste(StoreSpiriNPrix.this);

                    // A paste fills only the purchase, sale and casier fields; the quantity field
                    // is left as it is.
                    if (shareCopyPaste.isLoggedIn()) {
                        achat.setText(shareCopyPaste.getachat());
                        vente.setText(shareCopyPaste.getvente());
                        casier.setText(shareCopyPaste.getcasier());

                    } else {
                        Toast.makeText(StoreSpiriNPrix.this, "Sorry Empty/  Vide ", Toast.LENGTH_SHORT).show();

                    }


                }
            });
            ShareChecker shareChecker = new ShareChecker(StoreSpiriNPrix.this);

            String indexfg = shareChecker.getIndex();
            // A blank index gives a single name, the trimmed article1; otherwise the index is
            // split on '#'. For example, "A#B#C" gives three names and getlange 3.
            final String[] decoupe = indexfg.trim().isEmpty() ? new String[]{article1.trim()} : indexfg.trim().split("#");
            getlange = decoupe.length;

            // With several names, the dialog asks whether to step through them, and the scan,
            // new-image and EAN controls stay hidden until that step starts.
            if (decoupe.length > 1) {
                mydialog();
                scan.setVisibility(View.GONE);
                NEWPIC.setVisibility(View.GONE);
                ean.setVisibility(View.GONE);
            }
            // cmde is not reset here, so the label shows every name in order, each followed by a
            // comma.
            for (String Liste : decoupe) {
                cmde = cmde + Liste + ",";

            }
            articleN.setText(cmde);

            choosepic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each name gets its own copy of the chosen image when one is set. In
                    // multi-item mode articleN shows the first name, the one the per-item step
                    // starts with. A single item takes the EAN shown.
                    if (decoupe.length == 1) myEAN = ean.getText().toString();
                    // If superviseur is non-zero, each pass sets up the same per-item layout and
                    // nothing is stored here, which leaves Namedecompte at the last name.
                    // Otherwise, each name is stored with the shared prices.
                    for (int k = 0; k < decoupe.length; k++) {

                        if (bitmap != null) {
                            try {
                                // The same bitmap is written once for each name, so "A" and "B"
                                // both get a copy.
                                getFile(decoupe[k]);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                        }
                        if (decoupe.length > 1 && (superviseur != 0)) {

                            articleN.setText(decoupe[0]);
                            scan.setVisibility(View.VISIBLE);
                            choosepicSecond.setVisibility(View.VISIBLE);
                            choosepic.setVisibility(View.GONE);
                            NEWPIC.setVisibility(View.VISIBLE);
                            ean.setVisibility(View.VISIBLE);

                            vente.setVisibility(View.GONE);
                            achat.setVisibility(View.GONE);
                            casier.setVisibility(View.GONE);
                            rmrq.setVisibility(View.GONE);
                            Qtity.setVisibility(View.GONE);
                            tv1.setVisibility(View.GONE);
                            tv2.setVisibility(View.GONE);
                            tv3.setVisibility(View.GONE);
                            tv4.setVisibility(View.GONE);
                            tv5.setVisibility(View.GONE);
                            tv6.setVisibility(View.GONE);
                            tv7.setVisibility(View.GONE);
                            tv8.setVisibility(View.GONE);
                            tv9.setVisibility(View.GONE);
                            tv10.setVisibility(View.GONE);
                            copi.setVisibility(View.GONE);
                            past.setVisibility(View.GONE);
                            promo.setVisibility(View.GONE);

                            Namedecompte = decoupe[k];


                        } else {

                            if (decoupe.length > 1) {
                                // The -1 limit keeps trailing empty fields, so "1_2_3_" gives four
                                // parts and an empty EAN. A record with fewer than four parts also
                                // gives an empty EAN.
                                String[] parts = dbAdapter.getInfo(decoupe[k].trim()).split("_", -1);
                                myEAN = parts.length > 3 ? parts[3] : "";
                            }
                            convertandstore(decoupe[k]);
                        }
                    }
                    // Only the one-pass path finishes here: it starts the sync thread, opens the
                    // list with article1 and clears the index. The per-item path finishes in
                    // choosepicSecond.
                    if (superviseur == 0) {
                        RunthisInBack runthisInBack = new RunthisInBack();
                        runthisInBack.start();

                        Intent market = new Intent(StoreSpiriNPrix.this, StoreSpiriOnly_p.class);
                        market.putExtra("MESSAGE", article1);
                        startActivity(market);
                        new ShareChecker(StoreSpiriNPrix.this).loggoutindex();


                    }


                }
            });

            choosepicSecond.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Captures the EAN typed or scanned for the current name before recallme
                    // clears the field.
                    myEAN = ean.getText().toString();
                    int k = getindex;
                    recallme(k);
                    // recallme runs before this decrement, so it still sees the step as pending.
                    // Trace with two names and superviseur 2: the first click stores name 0 and
                    // leaves superviseur 1; the second click stores name 1, reaches 0, syncs and
                    // leaves.
                    superviseur--;

                    if (superviseur == 0) {
                        RunthisInBack runthisInBack = new RunthisInBack();
                        runthisInBack.start();

                        Intent market = new Intent(StoreSpiriNPrix.this, StoreSpiriOnly_p.class);
                        market.putExtra("MESSAGE", article1);
                        startActivity(market);
                        new ShareChecker(StoreSpiriNPrix.this).loggoutindex();


                    }


                }
            });

    }

    /**
     * Reads the index from ShareChecker again rather than using the array built in onCreate. If k
     * is past the last name, the method does nothing.
     */
    public void recallme(final int k) {
        ShareChecker shareChecker = new ShareChecker(StoreSpiriNPrix.this);

        String indexfg = shareChecker.getIndex();
        final String[] decoupe = indexfg.trim().split("#");
        Log.e("Superviseur", shareChecker.getIndex());

        if (decoupe.length > k) {
            // Cleared after the caller has saved the EAN, so the next name starts with an empty
            // field.
            ean.getText().clear();

            if (bitmap != null) {
                try {
                    getFile(decoupe[k]);
                    // Unlike the choosepic loop, the image is dropped once written, so it goes
                    // only to this name until a new one is picked.
                    bitmap = null;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (decoupe.length > 1 && (superviseur != 0)) {

                // Shows the next name, capped at the last one. With two names and k = 1, it shows
                // name 1 again.
                articleN.setText(decoupe[Math.min(k + 1, decoupe.length - 1)]);
                scan.setVisibility(View.VISIBLE);
                choosepicSecond.setVisibility(View.VISIBLE);
                choosepic.setVisibility(View.GONE);
                NEWPIC.setVisibility(View.VISIBLE);
                ean.setVisibility(View.VISIBLE);

                vente.setVisibility(View.GONE);
                achat.setVisibility(View.GONE);
                casier.setVisibility(View.GONE);
                rmrq.setVisibility(View.GONE);
                Qtity.setVisibility(View.GONE);

                Namedecompte = decoupe[k];
                // The price fields are hidden by now but still hold the values entered on the
                // first screen, and those values are stored with this name's EAN.
                convertandstore(decoupe[k]);
                getindex++;
                Log.e("Superviseur", Integer.toString(superviseur));


            }
            if (superviseur == 0) {
                // Stores the same name as the per-item branch above and then, like choosepic,
                // syncs, opens the list and clears the index.
                convertandstore(decoupe[k]);
                RunthisInBack runthisInBack = new RunthisInBack();
                runthisInBack.start();

                Intent market = new Intent(StoreSpiriNPrix.this, StoreSpiriOnly_p.class);
                market.putExtra("MESSAGE", article1);
                startActivity(market);
                shareChecker.loggoutindex();


            }


        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The language comes from the "Mylanguage" preferences, with "fr" as the default, and
        // wraps the base context before any resources are loaded.
        SharedPreferences preferences = newBase.getSharedPreferences("Mylanguage", 0);
        String Language = preferences.getString("Language", "fr");

        super.attachBaseContext(MyContextWrapper.wrap(newBase, Language));
    }

    /**
     * Writes only when casier, sale and purchase are all non-empty; otherwise nothing happens. All
     * three must parse as floats.
     */
    public void convertandstore(String nomproduct) {
        if (!(casier.getText().toString().isEmpty()) && !(vente.getText().toString().isEmpty()) && !(achat.getText().toString().isEmpty())) {
            // The division runs before the subtraction. For example, sale 500, purchase 6000 and
            // casier 12 give 500 - 6000/12 = 0.0.
            float NewA = Float.parseFloat(vente.getText().toString()) - Float.parseFloat(achat.getText().toString()) / Float.parseFloat(casier.getText().toString());
            String qnt = Qtity.getText().toString();
            String remrk = rmrq.getText().toString();
            // A blank remark is stored as " No ".
            if (rmrq.getText().toString().trim().equals("")) {
                remrk = " No ";
            }
            if (!TextUtils.isEmpty(achat.getText().toString())) {
                DBAdapterSuiviQtite qtite = new DBAdapterSuiviQtite(StoreSpiriNPrix.this);
                // The stored quantity is read as a float; text that is missing or will not parse
                // counts as 0 and is logged.
                String get = qtite.getMenge(nomproduct.trim());

                float getapair = 0.0f;

                try {
                    float number = Float.parseFloat(get);
                    getapair = number;
                } catch (Exception e) {

                    Log.e("Parse", e.toString());
                }
                // An EAN of exactly one space is stored as "1"; otherwise myEAN is stored as it
                // is.
                if (myEAN.equals(" ")) {
                    dbAdapter.updateName1(nomproduct, casier.getText().toString(), vente.getText().toString(), Float.toString(NewA), achat.getText().toString(), "1");

                    // A quantity is recorded only when its trimmed text is not blank.
                    if (!qnt.equals("") && qnt.trim().length() > 0) {
                        DBLastCmde lastCmde = new DBLastCmde(StoreSpiriNPrix.this);
                        lastCmde.updateName(nomproduct, qnt, Datum, remrk);
                        // The new quantity is added to the stored one, so 3 added to 5 is written
                        // as "8.0".
                        String net = Float.toString(Float.parseFloat(qnt) + getapair);
                        qtite.updateName1(nomproduct.trim(), net);


                    }
                } else {
                    dbAdapter.updateName1(nomproduct, casier.getText().toString(), vente.getText().toString(), Float.toString(NewA), achat.getText().toString(), myEAN);
                    if (!qnt.equals("") && qnt.trim().length() > 0) {
                        DBLastCmde lastCmde = new DBLastCmde(StoreSpiriNPrix.this);
                        lastCmde.updateName(nomproduct, qnt, Datum, remrk);
                        String net = Float.toString(Float.parseFloat(qnt) + getapair);
                        qtite.updateName1(nomproduct.trim(), net);


                    }
                }


            }
        }

    }

    /**
     * Help dialog shown when the copy button finds an empty field; its OK button just closes it.
     */
    private void mydialog8() {
        final AlertDialog.Builder mydialog = new AlertDialog.Builder(StoreSpiriNPrix.this);
        mydialog.setTitle(("Aide/ Help"));

        mydialog.setMessage((" " + getResources().getText(R.string.casevide) + "\n"));

        mydialog.setPositiveButton(("Ok"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        mydialog.create().show();
    }

    /**
     * Releases the earlier camera, detector and callback before building new ones, so repeated
     * scan taps never leave two callbacks starting the camera.
     */
    private void initialiseDetectorsAndSources() {
        if (cameraSource != null) cameraSource.release();
        if (barcodeDetector != null) barcodeDetector.release();
        if (surfaceCallback != null) surfaceView.getHolder().removeCallback(surfaceCallback);
        barcodeDetector = new BarcodeDetector.Builder(this).setBarcodeFormats(Barcode.ALL_FORMATS).build();
        cameraSource = new CameraSource.Builder(this, barcodeDetector).setRequestedPreviewSize(1920, 1080).setAutoFocusEnabled(true).build();
        surfaceCallback = new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                try {
                    // Without camera permission, it asks for it and does not start now. The
                    // preview starts only on a later surfaceCreated, for example when the surface
                    // is shown again.
                    if (ActivityCompat.checkSelfPermission(StoreSpiriNPrix.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        cameraSource.start(surfaceView.getHolder());


                    } else {
                        ActivityCompat.requestPermissions(StoreSpiriNPrix.this, new
                                String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {

                // Runs when the surface goes away, for example after a scan sets it to GONE, which
                // stops the preview.
                cameraSource.stop();
            }
        };
        surfaceView.getHolder().addCallback(surfaceCallback);
        barcodeDetector.setProcessor(new Detector.Processor<Barcode>() {
            @Override
            public void release() {
            }

            @Override
            public void receiveDetections(Detector.Detections<Barcode> detections) {
                // Detections arrive off the main thread, so the field updates are posted to the
                // EAN view.
                final SparseArray<Barcode> barcodes = detections.getDetectedItems();
                if (barcodes.size() != 0) {

                    ean.post(new Runnable() {
                        @Override
                        public void run() {

                            // Email barcodes give their address; all others give displayValue.
                            // Each hit fills the EAN field and myEAN, beeps for 150 ms and hides
                            // the surface.
                            if (barcodes.valueAt(0).email != null) {
                                ean.removeCallbacks(null);
                                barcodeData = barcodes.valueAt(0).email.address;
                                ean.setText(barcodeData);
                                myEAN = barcodeData;
                                toneGen1.startTone(ToneGenerator.TONE_CDMA_PIP, 150);
                                surfaceView.setVisibility(View.GONE);

                            } else {
                                barcodeData = barcodes.valueAt(0).displayValue;
                                ean.setText(barcodeData);
                                myEAN = barcodeData;
                                toneGen1.startTone(ToneGenerator.TONE_CDMA_PIP, 150);
                                surfaceView.setVisibility(View.GONE);

                            }

                        }
                    });
                }
            }
        });
    }

    /**
     * Opens any app that can return an image; the result arrives in the launcher callback
     * registered in onCreate.
     */
    public void pickImage() {

        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        someActivityResultLauncher.launch(intent);

    }


    /**
     * Handles request code 1 and decodes the image into bitmap, in the same way as the launcher
     * callback.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (resultCode == Activity.RESULT_OK) {

                if (data == null) {
                    return;
                }

                try {
                    InputStream inputStream = getApplicationContext().getContentResolver().openInputStream(data.getData());

                    bitmap = BitmapFactory.decodeStream(inputStream);

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Compresses to JPEG at quality 100 and Base64-encodes it with DEFAULT flags, which insert
     * line breaks; the whole string is also logged.
     */
    public static String encodeTobase64(Bitmap image) {
        Bitmap immagex = image;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        immagex.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] b = baos.toByteArray();
        String imageEncoded = Base64.encodeToString(b, Base64.DEFAULT);

        Log.e("LOOK", imageEncoded);
        return imageEncoded;
    }

    /**
     * Flag 0 is Base64.DEFAULT. decodeByteArray returns null if the bytes are not an image.
     */
    public static Bitmap decodeBase64(String input) {
        byte[] decodedByte = Base64.decode(input, 0);
        return BitmapFactory
                .decodeByteArray(decodedByte, 0, decodedByte.length);
    }

    /**
     * Writes bitmap to MyAppNameSpiri/Images/<name>.jpeg in the app's files directory, replacing
     * any file of the same name, and passes the path to initTof33. Callers check that bitmap is
     * non-null first.
     */
    private void getFile(String Name1) throws IOException {

        File directory = new File(getApplicationContext().getFilesDir(), "MyAppNameSpiri" + File.separator + "Images");

        // Create imageDir
        if (!directory.exists()) {
            directory.mkdirs();
        }

        File file = new File(directory, Name1 + ".jpeg");
        String mypath = file.toString();

        FileOutputStream fOut;
        try {
            fOut = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            fOut.close();
            ShareRestore mShared = ShareRestore.getmInstance(StoreSpiriNPrix.this);

            mShared.initTof33(mypath);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * Yes sets superviseur to the name count and hides the labels, which starts the per-item mode.
     * No leaves superviseur at 0, so choosepic stores every name in one pass with the same prices.
     */
    private void mydialog() {
        final AlertDialog.Builder mydialog = new AlertDialog.Builder(StoreSpiriNPrix.this);
        mydialog.setTitle(("Aide/ Help"));

        mydialog.setMessage((getResources().getText(R.string.lesdifferents_codebar)));

        mydialog.setPositiveButton(getResources().getText(R.string.oui), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                superviseur = getlange;
                tv1.setVisibility(View.GONE);
                tv2.setVisibility(View.GONE);
                tv3.setVisibility(View.GONE);
                tv4.setVisibility(View.GONE);
                tv5.setVisibility(View.GONE);
                tv6.setVisibility(View.GONE);
                tv7.setVisibility(View.GONE);
                tv8.setVisibility(View.GONE);
                tv9.setVisibility(View.GONE);
                tv10.setVisibility(View.GONE);


            }
        }

        );
        mydialog.setNegativeButton(getResources().getText(R.string.non), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        mydialog.create().show();
    }

    /**
     * Runs the StockBackground steps one after another on a new thread and then builds the photo
     * list. It is started just before the next screen opens and keeps running after that.
     */
    class RunthisInBack extends Thread {
        @Override
        public void run() {
            StockBackground st = new StockBackground(StoreSpiriNPrix.this);
            st.getMenge1();
            st.CatheName();
            st.synchroDepense();
            st.synchroWorkersInfo();
            st.gibName123();
            getpicName1();

        }

        /**
         * Lists the image files under MyAppNameBier/Images and builds a '#'-joined path string for
         * the names in the first '@' segment of getNameCathe.
         */
        public void getpicName1() {
            File directory = new File(getFilesDir(), "MyAppNameBier" + File.separator + "Images");
            String gg = directory.toString();
            File currentFile = new File(gg);

            MyLastCmde lastCmde = new MyLastCmde(StoreSpiriNPrix.this);
            String get = lastCmde.getNameCathe();
            String[] booking = get.split(("@"));
            String[] item = booking[0].split("#");
            File[] file = currentFile.listFiles();
            String val = " ";
            if (file != null) {
                for (File inFile : file) {
                    if (!(inFile.getAbsolutePath().equals(gg))) {
                        val = val + inFile.getAbsolutePath() + "<>";
                    }
                }
            }
            // Paths are joined with "<>" after a leading space. An empty or missing folder gives a
            // single empty entry, which leaves its slot in ms null.
            String[] kud = val.trim().split("<>");

            String[] ms = new String[kud.length];
            for (int ch = 0; ch < kud.length; ch++) {
                // Keeps the text between "Images/" and the first dot, so ".../Images/Gin.jpeg"
                // gives "Gin".
                String[] value = kud[ch].split("Images/");
                if (value.length == 2) {
                    String[] j = value[1].split("\\.");
                    ms[ch] = j[0];
                }
            }


            String value = "";

            for (int k = 0; k < item.length; k++) {
                boolean tof = false;
                // The first name always gets a path, whether or not its file exists.
                if (k == 0) {
                    value = value + gg + "/" + item[0] + ".jpeg" + "#";
                    tof = true;
                }

                for (int ch = 0; ch < ms.length; ch++) {

                    if (!tof && item[k].equals(ms[ch])) {

                        value = value + gg + "/" + item[k] + ".jpeg" + "#";
                        tof = true;
                    }

                }
                // A name with no matching file adds "vide #". For example, names "A#B" with no
                // files give "<dir>/A.jpeg#vide #".
                if (!tof) {
                    value = value + "vide" + " " + "#";
                }
            }
            ShareFacture ChckDevPich = new ShareFacture(StoreSpiriNPrix.this);
            ChckDevPich.initphoto(value);


        }
    }

}
