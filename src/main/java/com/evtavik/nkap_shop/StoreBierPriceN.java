/*
 * Edits the purchase price, sale price, crate count, quantity, remark, barcode and picture of one
 * or several beer articles and writes them to local databases. onCreate reads the opened article
 * from the intent, prefills the fields from DbAdapter, and takes the selected article list from
 * ShareChecker. With several articles a dialog chooses between saving shared prices for all of
 * them in one pass, or going through them one at a time so each gets its own barcode and picture.
 * Both paths end in convertandstore; once nothing is left, a background thread resyncs stock data
 * and the screen returns to StoreOnlyB_price. The fields myEAN, bitmap, superviseur and getindex
 * carry state between the click handlers, the camera scanner and the image picker.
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
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Objects;

public class StoreBierPriceN extends AppCompatActivity {
    /**
     * Request code sent with the camera permission request from the scanner's surface callback.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 201;
    /**
     * Last image decoded from the picker; getFile writes it under each article's name, and
     * recallme drops it after one use so the next article does not get the same picture.
     */
    Bitmap bitmap;
    private Button choosepic ;
    private Button choosepicsecond ;

    private EditText Qtity ;
    private EditText vente ;
    private EditText achat ;
    private EditText ean ;
    private EditText rmrq ;
    private EditText casier ;
    private Button NEWPIC;
    private Button scan ;
    private BarcodeDetector barcodeDetector;
    private CameraSource cameraSource;
    private SurfaceView surfaceView;
    private String barcodeData;
    private TextView barcodeText;
    private  String article1 ;
    private StoreBeneficeBier storeBeneficeBier;
    /**
     * Captured once in onCreate as Date.toString, so every quantity logged while this screen is
     * open carries the same time.
     */
    String Datum;

    private static final int FILECHOOSER_RESULTCODE = 1;
    /**
     * EAN that convertandstore stores with the next save; when it is a single space, "1" is stored
     * instead.
     */
    String myEAN;
    private TextView articleN;
    /**
     * Starts with a space; onCreate appends each selected article and a comma to it for display in
     * articleN.
     */
    private String cmde =" ";
    private ToneGenerator toneGen1;

    /**
     * On/off flags for the copy, promo and scan buttons, 0 meaning off.
     */
    int check =0;
    int checkpromo =0;
    int scanCheck=0;
    /**
     * Number of articles still waiting for their own barcode in per-article mode. The dialog's yes
     * button sets it to the article count, and each choosepicsecond click lowers it by one. Zero
     * means the batch or single path, or that every article is done.
     */
    int superviseur       =0;
    /**
     * Count of selected articles, kept so the dialog callback can copy it into superviseur.
     */
    int getlange          =0;
    /**
     * Position in the selection list of the article that recallme saves next.
     */
    int getindex          =0;
    private int position;
    /**
     * Used by convertandstore; onCreate declares a local with the same name, and its listeners
     * capture that local instead.
     */
    DbAdapter dbAdapter = new DbAdapter(this);
    private final ArrayList<String> itemList = new ArrayList<>();
    TextView tv1,tv2,tv3,tv4,tv5,tv6,tv7,tv8,tv9,tv10;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Releases the beeper and, if scanning was ever switched on, the camera source.
        toneGen1.release();
        if (cameraSource != null) cameraSource.release();
        super.onDestroy();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        // Up navigation clears the stored selection and reopens the price list for the article
        // this screen opened with, sent under the key "MESSAGE" while onCreate reads "message".
        if (i == android.R.id.home) {
            ShareChecker shareChecker2 = new ShareChecker(this);
            shareChecker2.loggoutindex();
            Intent intent = new Intent(this, StoreOnlyB_price.class);
            String pass = article1;
            intent.putExtra("MESSAGE", pass);
            startActivity(intent);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        Intent intent = getIntent();

        // The extra starts with the article name, optionally followed by "#" and more text; only
        // the part before the first "#" is used.
        String pass = intent.getStringExtra("message");


        setContentView(R.layout.activity_store_bier_price_n);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);


       vente = findViewById(R.id.storeBierGridVPrix) ;
        achat = findViewById(R.id.storeBierPriceA) ;
        casier = findViewById(R.id.storeBierGridAPaketPrix) ;
        Qtity= findViewById(R.id.storeBierQtiteActuelB);
        rmrq= findViewById(R.id.storeBierRmarqB);
        ean= findViewById(R.id.EANCODEPrixB);
        choosepic= findViewById(R.id.storeBierGridFilePrix);
        choosepicsecond= findViewById(R.id.storeBierGridFilePrixx);
        NEWPIC =findViewById(R.id.racourciB) ;

        // Beeper for successful scans, at volume 100 on the music stream.
        toneGen1 = new ToneGenerator(AudioManager.STREAM_MUSIC, 100);
        surfaceView=findViewById(R.id.surface_bierNprice);
        scan = findViewById(R.id.scanBierPriceN);



        RadioButton copi = findViewById(R.id.copybuttonB);
        RadioButton promo = findViewById(R.id.promobuttonB);

        Button past = findViewById(R.id.pasteB);
        articleN = findViewById(R.id.itemsBN);
        // This holds the layout's initial text. Each save reads the EAN again: from the field,
        // or for a batch answered "Non" each article's own stored code.
        myEAN= ean.getText().toString();

       tv1 = findViewById(R.id.Btv1);
       tv2 = findViewById(R.id.Btv2);
       tv3 = findViewById(R.id.Btv3);
    tv4 = findViewById(R.id.Btv4);
     tv5 = findViewById(R.id.Btv5);
       tv6 = findViewById(R.id.Btv6);
    tv7 = findViewById(R.id.Btv7);
       tv8 = findViewById(R.id.Btv8);
    tv9 = findViewById(R.id.Btv9);



        scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // scanCheck tracks only this button's toggles; a detection hides the preview
                // without changing it.
                if (scanCheck== 0){

                    surfaceView.setVisibility(View.VISIBLE);
                    initialiseDetectorsAndSources();
                    scanCheck=1;

                }  else   {

                    surfaceView.setVisibility(View.GONE);
                    scanCheck=0;
                }



            }});

        Calendar cal = Calendar.getInstance();
        // One timestamp for the whole session, handed to DBLastCmde with each logged quantity.
        Datum = cal.getTime().toString();

        String[] separated = pass.split("#");
        DbAdapter dbAdapter = new DbAdapter(this);
        // getInfo returns a "_"-joined record, and the fields are filled only when it has exactly
        // four parts: sale price, crate, purchase price, EAN. For example, "600_24_9600_123" gives
        // vente 600, casier 24, achat 9600 and ean 123.
        String infoprice = dbAdapter.getInfo(separated[0].trim());
        String[] separated1 = infoprice.split("_");
        // Keeps the untrimmed name, while the lookup above uses the trimmed one; this value is
        // passed back to StoreOnlyB_price on exit.
        article1=separated[0];
        if (separated1.length==4){
            vente.setText(separated1[0]);
            achat.setText(separated1[2]);
            casier.setText(separated1[1]);
            ean.setText(separated1[3]);
        }


        // The launcher has to be registered during onCreate, before the activity starts; pickImage
        // launches it later.
        someActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            // There are no request codes
                            Intent data = result.getData();

                            if (null == data) return;

                            InputStream inputStream = null;
                            try {
                                inputStream = getApplicationContext().getContentResolver().openInputStream(data.getData());
                                // decodeStream gives null for content that is not an image, and
                                // then no picture is written on save.
                                bitmap = BitmapFactory.decodeStream(inputStream);
                                if (inputStream != null) inputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                        }
                    }
                });

            promo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Turning promo on hides the EAN field but keeps its space, and runs
                    // StockBackground.getInfoCate1 on the main thread; turning it off shows the
                    // field again.
                    if (checkpromo == 0) {
                        promo.setChecked(true);

                        checkpromo =1;
                        ean.setVisibility(View.INVISIBLE);

                    } else {
                        checkpromo =0;

                        ean.setVisibility(View.VISIBLE);
                       promo.setChecked(false);

                    }
                    if (checkpromo == 1) {


                        StockBackground stockBackground3 = new StockBackground(StoreBierPriceN.this);
                        stockBackground3.getInfoCate1();
                    }

                }
            });

         NEWPIC.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 pickImage();

             }});

            copi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The first tap checks the radio and, only if all four fields have text,
                    // stores them in ShareCopyPaste, trimming every field except quantity. The
                    // radio stays checked even when the empty-field dialog appears, and a second
                    // tap unchecks it without clearing the stored copy.
                    if (check == 0) {
                       copi.setChecked(true);

                        check =1;
                        // The non-short-circuit | evaluates all four tests; any single empty field
                        // is enough to show the dialog.
                        if (achat.getText().toString().equals("")|vente.getText().toString().equals("")|casier.getText().toString().equals("") |Qtity.getText().toString().equals("")) {
                           mydialog8();


                        } else {
                            ShareCopyPaste shareCopyPaste = new ShareCopyPaste(StoreBierPriceN.this);

                            shareCopyPaste.copyIt(achat.getText().toString().trim(),vente.getText().toString().trim(),casier.getText().toString().trim(),Qtity.getText().toString());



                        }
                    } else {
                         check =0;
                        copi.setChecked(false);

                    }

                }
            });

        past.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ShareCopyPaste shareCopyPaste1 = new ShareCopyPaste(StoreBierPriceN.this);
                // Fills the four fields only when ShareCopyPaste reports a stored copy, and shows
                // a toast otherwise.
                boolean paste = shareCopyPaste1.isLoggedIn();
                if (paste){
                    String achatp = shareCopyPaste1.getachat();
                    String venter = shareCopyPaste1.getvente();
                    String casie = shareCopyPaste1.getcasier();
                    String Quantity = shareCopyPaste1.getQtity();


                    achat.setText(achatp);
                    vente.setText(venter);
                    casier.setText(casie);
                    Qtity.setText(Quantity);
                }else{ Toast.makeText(StoreBierPriceN.this, "Sorry Empty/  Vide ",
                        Toast.LENGTH_SHORT).show();}



            }
        });


            ShareChecker shareChecker2 = new ShareChecker(this);
            String Artcile = shareChecker2.getIndex();
            // getIndex holds the selected articles joined by "#"; when it is blank, the opened
            // article is used alone, so decoupe always has at least one entry.
            String[] decoupe = Artcile.trim().isEmpty() ? new String[]{article1.trim()} : Artcile.trim().split("#");
        getlange =decoupe.length;
            // With several articles the barcode, picture and scan inputs are hidden so that a save
            // applies shared prices to all of them; the dialog offers per-article barcodes
            // instead.
            if (decoupe.length > 1) {
               mydialog();

                scan.setVisibility(View.GONE);
                NEWPIC.setVisibility(View.GONE);
            ean.setVisibility(View.GONE);

            }


            // For example, the selection "A#B" shows as " A,B," in articleN.
            for (String s : decoupe) {

                cmde = cmde + s + ",";

            }
            articleN.setText(cmde);
            choosepic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Every article gets the same prices and, if an image was picked, the same
                    // picture saved under its own name. A single article takes the EAN shown.
                    if (decoupe.length == 1) myEAN = ean.getText().toString();
                    // When the dialog answer was yes, this loop only switches the screen into
                    // per-article mode: price fields are hidden, choosepicsecond appears and
                    // articleN shows the first article, and no prices are stored yet. Otherwise
                    // each article is saved right away.
                    for (int i = 0; i < decoupe.length; i++) {
                        // The same bitmap is written once per article, so in a batch every article
                        // gets a copy of one picture.
                        if (bitmap != null) {
                            try {
                                getFile(decoupe[i]);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                        }

                        if (decoupe.length > 1 && superviseur!=0) {

                            articleN.setText(decoupe[0]);
                           scan.setVisibility(View.VISIBLE);
                            choosepicsecond.setVisibility(View.VISIBLE);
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
                           copi.setVisibility(View.GONE);
                            past.setVisibility(View.GONE);
                            promo.setVisibility(View.GONE);



                        } else {
                            if (decoupe.length > 1) {
                                // The -1 limit keeps trailing empty parts, so a record whose EAN
                                // is empty still has four parts and yields an empty EAN.
                                String[] parts = dbAdapter.getInfo(decoupe[i].trim()).split("_", -1);
                                // A record with fewer than four parts gives an empty EAN, which
                                // convertandstore stores as it is; only a single space is replaced
                                // by "1".
                                myEAN = parts.length > 3 ? parts[3] : "";
                            }
                            convertandstore(decoupe[i]);

                        }

                    }
                    // In per-article mode superviseur still holds the article count, so the screen
                    // stays open; on the single or batch path it is 0 and the screen closes.
                    if (superviseur==0) {
                        // The sync thread runs alongside the newly started screen; the selection
                        // is cleared after startActivity.
                        RunthisInBack runthisInBack = new RunthisInBack();
                        runthisInBack.start();
                        Intent intent = new Intent(StoreBierPriceN.this, StoreOnlyB_price.class);
                        String pass = article1;
                        intent.putExtra("MESSAGE", pass);
                        startActivity(intent);
                        ShareChecker shareChecker = new ShareChecker(StoreBierPriceN.this);
                        shareChecker.loggoutindex();
                    }
                }});

        choosepicsecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Captures the EAN typed or scanned for the current article before recallme clears
                // the field.
                myEAN=ean.getText().toString();

                // Trace with A, B, C and superviseur 3: the first click saves A, shows B and
                // leaves 2; the second saves B, shows C and leaves 1; the third saves C, keeps C
                // shown because of the index clamp, reaches 0 and closes.
                recallme(getindex);
             superviseur--;
                if (superviseur==0) {
                    RunthisInBack runthisInBack = new RunthisInBack();
                    runthisInBack.start();
                    Intent intent = new Intent(StoreBierPriceN.this, StoreOnlyB_price.class);
                    String pass = article1;
                    intent.putExtra("MESSAGE", pass);
                    startActivity(intent);
                    shareChecker2.loggoutindex();
                }
            }});



    }

    /**
     * Saves the article at index using myEAN and the prices still held in the hidden fields,
     * writes and then drops the picked picture, shows the next name and advances getindex. It
     * reads the selection again from ShareChecker, and an index past the end does nothing.
     */
    public void recallme(int index){
        ShareChecker shareChecker2 = new ShareChecker(this);
        String Artcile = shareChecker2.getIndex();
        String[] decoupe = Artcile.trim().split("#");
        Log.e("Superviseur",shareChecker2.getIndex());
        if (decoupe.length > index) {

             // The field is cleared after choosepicsecond has copied it to myEAN, so the next
             // article starts with an empty field.
             ean.getText().clear();

                if (bitmap != null) {
                    try {
                        getFile(decoupe[index]);
                        bitmap = null;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }

                // superviseur is tested before choosepicsecond lowers it, so for the last article
                // it is still 1 and the save runs.
                if (decoupe.length > 1 && superviseur!=0) {

                    articleN.setText(decoupe[Math.min(index + 1, decoupe.length - 1)]);
                    scan.setVisibility(View.VISIBLE);
                    choosepicsecond.setVisibility(View.VISIBLE);
                    choosepic.setVisibility(View.GONE);
                    NEWPIC.setVisibility(View.VISIBLE);
                    ean.setVisibility(View.VISIBLE);

                    vente.setVisibility(View.GONE);
                    achat.setVisibility(View.GONE);
                    casier.setVisibility(View.GONE);
                    rmrq.setVisibility(View.GONE);
                    Qtity.setVisibility(View.GONE);

                    convertandstore(decoupe[index]);
                    getindex++;
                    Log.e("Superviseur",Integer.toString(superviseur));
                } 
                // Reached with 0 only if recallme is called when superviseur is already 0; the
                // usual exit is in choosepicsecond after the decrement.
                if (superviseur==0) {
                    RunthisInBack runthisInBack = new RunthisInBack();
                    runthisInBack.start();
                    Intent intent = new Intent(StoreBierPriceN.this, StoreOnlyB_price.class);
                    String pass = article1;
                    intent.putExtra("MESSAGE", pass);
                    startActivity(intent);
                    shareChecker2.loggoutindex();
                }
        } }

    /**
     * Writes nothing unless the crate, sale and purchase fields all have text, and each must parse
     * as a float. The article row gets crate, sale price, margin, purchase price and EAN; a
     * non-blank quantity is also logged with a remark and added to stock.
     */
    public void convertandstore(String article){
        float marge=0;

        storeBeneficeBier = new StoreBeneficeBier(this);
        if (!casier.getText().toString().equals("")&&!vente.getText().toString().equals("")&&!achat.getText().toString().equals("")){
            float vent =Float.parseFloat(vente.getText().toString()) ;
            float cas =Float.parseFloat(casier.getText().toString()) ;
            float ach =Float.parseFloat(achat.getText().toString()) ;
            // The margin is sale price minus purchase price per unit of the crate: vente 600,
            // achat 9600 and casier 24 give 600 − 400 = 200.
            marge = vent - (ach/cas);


            String Qtiten=  Qtity.getText().toString();
            String RMRK=rmrq.getText().toString();
            String RMRK1= rmrq.getText().toString().trim();
            // A blank remark is stored as " No "; any other remark is stored untrimmed.
            String RMRK2 = RMRK1.equals("")?" No ":RMRK;
        if (!TextUtils.isEmpty(achat.getText().toString())) {
            //insert  Values"
            DBAdapterSuiviQtite dbAdapterSuiviQtite = new DBAdapterSuiviQtite(this);
            // Current stock as text; when it does not parse, it counts as 0 and the error is
            // logged.
            String Menge = dbAdapterSuiviQtite.getMenge(article.trim());
            float MengeD = 0;
            try {
                MengeD = Float.parseFloat(Menge);
            } catch (Exception e) {
                Log.e("Parse", e.toString());
            }

            // Both branches differ only in the EAN stored: "1" when myEAN is a single space,
            // otherwise myEAN as it is, even if empty.
            if (myEAN.equals(" ")) {
                dbAdapter.updateName1(article, casier.getText().toString(), vente.getText().toString(), Float.toString(marge), achat.getText().toString(),"1");

                // Only a non-blank quantity is logged and added to stock.
                if (!Qtiten.equals("") && Qtiten.trim().length() > 0) {
                    DBLastCmde dbLastCmde = new DBLastCmde(this);
                    dbLastCmde.updateName(article, Qtiten, Datum, RMRK2);
                    // For example, stock "10" plus quantity "5" is saved as "15.0", because
                    // Float.toString always writes a decimal part.
                    float Somme = Float.parseFloat(Qtiten) + MengeD;
                    String Menge2 = Float.toString(Somme);
                    dbAdapterSuiviQtite.updateName1(article.trim(), Menge2);
                }
            } else {
                dbAdapter.updateName1(article, casier.getText().toString(), vente.getText().toString(), Float.toString(marge), achat.getText().toString(), myEAN);
                if (!Qtiten.equals("") && Qtiten.trim().length() > 0) {
                    DBLastCmde dbLastCmde = new DBLastCmde(this);
                    dbLastCmde.updateName(article, Qtiten, Datum, RMRK2);
                    float Somme = Float.parseFloat(Qtiten) + MengeD;
                    String Menge2 = Float.toString(Somme);
                    dbAdapterSuiviQtite.updateName1(article.trim(), Menge2);
                }
            }
        }
        }


    }
    @Override
    protected void attachBaseContext(Context newBase) {

        // The language comes from the "Mylanguage" preferences under "Language", defaulting to
        // "fr", and is applied by wrapping the base context before any resources load.
        SharedPreferences preferences1 = newBase.getSharedPreferences("Mylanguage", Context.MODE_PRIVATE);
        String mylanguage = preferences1.getString("Language", "fr");
        super.attachBaseContext(MyContextWrapper.wrap(newBase, mylanguage));

    }

    private  void initialiseDetectorsAndSources() {

       // The detector and camera source are built the first time scanning is switched on.
       if (cameraSource != null) return;
       // Accepts every barcode format; the camera asks for a 1920x1080 preview with autofocus.
       barcodeDetector = new BarcodeDetector.Builder(this)
                .setBarcodeFormats(Barcode.ALL_FORMATS)
                .build();

        cameraSource = new CameraSource.Builder(this, barcodeDetector)
                .setRequestedPreviewSize(1920, 1080)
                .setAutoFocusEnabled(true)
                .build();

        // This callback stays registered: hiding the SurfaceView destroys its surface and stops
        // the camera, and showing it again calls surfaceCreated, which restarts it.
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                try {
                    if (ActivityCompat.checkSelfPermission(StoreBierPriceN.this,
                            Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        cameraSource.start(surfaceView.getHolder());
                    } else {
                        // Without the permission the preview is not started now, and the request
                        // goes out with code 201.
                        ActivityCompat.requestPermissions(StoreBierPriceN.this,
                                new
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
                cameraSource.stop();
            }
        });

        barcodeDetector.setProcessor(new Detector.Processor<Barcode>() {
            @Override
            public void release() {

            }

            @Override
            public void receiveDetections(Detector.Detections<Barcode> detections) {
                // Detections arrive off the UI thread, so the field update is posted to the EAN
                // view's queue.
                final SparseArray<Barcode> barcodes = detections.getDetectedItems();

                if (barcodes.size() != 0) {
                    ean.post(new Runnable() {
                        @Override
                        public void run() {

                            // An email barcode gives its address and any other barcode its display
                            // value; either way the value goes to the field and to myEAN, a 150 ms
                            // beep sounds, and the preview is hidden, which stops the camera.
                            if (barcodes.valueAt(0).email != null) {
                                ean.removeCallbacks(null);
                                barcodeData = barcodes.valueAt(0).email.address;
                                ean.setText(barcodeData);
                                myEAN=barcodeData ;
                                toneGen1.startTone(ToneGenerator.TONE_CDMA_PIP, 150);
                                surfaceView.setVisibility(View.GONE);

                            } else {
                                barcodeData = barcodes.valueAt(0).displayValue;
                                ean.setText(barcodeData);
                               myEAN=barcodeData ;
                                toneGen1.startTone(ToneGenerator.TONE_CDMA_PIP, 150);
                                surfaceView.setVisibility(View.GONE);

                            }
                            }
                    });
                }
            }
        });


    } ActivityResultLauncher<Intent> someActivityResultLauncher;

    /**
     * Opens the system content picker for any image type; the result arrives in the launcher
     * callback registered in onCreate, which sets bitmap.
     */
    public void pickImage() {

        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        someActivityResultLauncher.launch(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Decodes an image returned under request code 1 into bitmap; pickImage uses the launcher
        // instead.
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (resultCode == Activity.RESULT_OK) {
                if (null == data) return;

                InputStream inputStream = null;
                try {
                    inputStream = getApplicationContext().getContentResolver().openInputStream(data.getData());
                    bitmap = BitmapFactory.decodeStream(inputStream);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }


            }
        }
    }

    /**
     * Compresses at JPEG quality 100 and Base64-encodes with DEFAULT flags, which insert line
     * breaks; the whole string is also logged.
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

    // method for base64 to bitmap
    public static Bitmap decodeBase64(String input) {
        // Flag 0 equals Base64.DEFAULT, matching encodeTobase64; decodeByteArray returns null when
        // the bytes are not an image.
        byte[] decodedBytes = Base64.decode(input, 0);
        return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
    }


    /**
     * The caller must make sure bitmap is not null. The file is named after the article with
     * ".jpeg", so a picture already saved for that article is overwritten, and its path is passed
     * to ShareRestore.
     */
    private void getFile(String bitnamen) throws IOException {

        File direct = new File(getApplicationContext().getFilesDir(),"MyAppNameBier"+File.separator+"Images");
        // mkdirs creates both folder levels on first use.
        if (!direct.exists()) {
            File wallpaperDirectory = direct;
            wallpaperDirectory.mkdirs();
        }

        File BN = new File(direct, bitnamen + ".jpeg");

        String Pictures= BN.toString();

        try {

            FileOutputStream  out = new FileOutputStream(BN);
            // Quality 60 here, lower than encodeTobase64's 100, so saved pictures are smaller.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);
            out.close();
            ShareRestore shareRestore;
            shareRestore = ShareRestore.getmInstance(this);
            shareRestore.initTof11(Pictures);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }
    /**
     * Shown when copy is tapped while a field is empty; OK only closes it.
     */
    private void mydialog8() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Aide/ Help");
        builder.setMessage(" " + getResources().getText(R.string.casevide) + "\n");
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }


    /**
     * Yes switches choosepic into per-article mode; No leaves superviseur at 0, so all articles
     * are saved in one pass with their stored EANs.
     */
    private void mydialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Aide/ Help");
        builder.setMessage(getResources().getText(R.string.lesdifferents_codebar));
        builder.setPositiveButton(getResources().getText(R.string.oui), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // getlange was set in onCreate before the dialog could be answered.
                superviseur =getlange;
            }
        });
        builder.setNegativeButton(getResources().getText(R.string.non), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int deleteID) {
                dialog.cancel();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Runs the StockBackground sync calls one after another on its own thread, then rebuilds the
     * picture list.
     */
    class RunthisInBack extends Thread {
        @Override
        public void run() {

            StockBackground stockBackground = new StockBackground(StoreBierPriceN.this);
            stockBackground.getMenge1();
            stockBackground.CatheName();
            stockBackground.synchroDepense();
            stockBackground.synchroWorkersInfo();
            stockBackground.gibName123();
            getpicName1();


        }

        /**
         * Builds a "#"-joined list with one entry per name from MyLastCmde: the picture path if a
         * file with that base name exists in Images, otherwise "vide ". The first name always gets
         * a path, whether or not its file exists. For example, names A#B#C with files A.jpeg and
         * C.jpeg give "dir/A.jpeg#vide #dir/C.jpeg#", which goes to ShareFacture.
         */
        public void getpicName1() {
            String dire = new File(getFilesDir(), "MyAppNameBier"+File.separator+"Images").toString();
            File mDirectory = new File(dire);
            MyLastCmde myLastCmde = new MyLastCmde(StoreBierPriceN.this);
          String Name =myLastCmde.getNameCathe();
           // Only the text before the first "@" holds names.
           String[] namen =Name.split("@");
            String[] namelist= namen[0].split("#");
            String fileList =" ";
            File[] files = mDirectory.listFiles();

            // listFiles gives null when the folder does not exist; fileList then stays " ", and
            // List ends up with one null entry that never matches.
            if (files != null) {

                for (File file : files) {
                    if (!file.getAbsolutePath().equals(dire)) {
                        fileList = fileList + file.getAbsolutePath()+"<>";
                    }
                }

            }
            String[] decoupe = fileList.trim().split("<>");
            String[] List = new String[decoupe.length];
            for (int i = 0; i < decoupe.length; i++) {

                // The base name is the text after "Images/" up to its first dot; a path that does
                // not split into two parts leaves null in List.
                String[] deco = decoupe[i].split("Images/");
                if (deco.length==2){
                    String[] dec = deco[1].split("\\.");
                    List [i]=dec[0];
                }



            }
            String initfile="";
            // check marks whether the current name already has an entry, so each name adds exactly
            // one, even if several files match.
            for(  int j=0; j< namelist.length ;j++){
                boolean check =false;
                if (j==0){
                    String nam =namelist[0];
                    initfile = initfile +dire+"/"+nam+".jpeg#";
                    check=true;
                }
                for(  int i=0; i< List.length ;i++){
                    String Ar =namelist[j];
                    if(!check && Ar.equals(List[i])){

                        initfile= initfile +dire+"/"+Ar+".jpeg#";check=true;  }




                }
                       if (check==false){
                initfile = initfile+"vide #";
            }
            }
            ShareFacture shareFacture = new ShareFacture(StoreBierPriceN.this);
            shareFacture.initphoto(initfile);

        }



    }
}
