/*
 * Collects the details of one or more spirit items on a form, can fill the barcode field from the
 * camera, and can attach a picked picture. It then writes each item into the liquor, stock,
 * quantity-tracking and last-order tables. A comma-separated list of names switches the form into
 * a stepwise mode: the price fields are hidden and each press of the second button stores the next
 * name with the same prices. Both modes end on a background thread that starts MyService and calls
 * StockBackground before opening EnregistreYourArticle. The detector, camera source and surface
 * callback are built on the first scan press, and the camera source is released in onDestroy.
 */
package com.evtavik.nkap_shop;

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
import android.util.Log;
import android.util.SparseArray;
import android.view.Menu;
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

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Objects;

public class StoreSpiriGrid extends AppCompatActivity {


    /**
     * Form inputs for sale price, purchase price, pack size, barcode, name, remark and quantity.
     * Their text is read again at every store, so fields hidden in list mode still supply their
     * last values.
     */
    private EditText vente, achat, casier, ean, name,rmrq,Qtity;
    /**
     * Timestamp text taken once in onCreate, so every row written during one visit to this screen
     * shares the same date.
     */
    private String Datum;
    private String cmdo1, cmdo2, cmdo3;
    /**
     * Picture decoded from the picker result; it is null until a pick decodes, and getFile is only
     * called while it is non-null.
     */
    Bitmap bitmap;
    /**
     * Request code tested by the onActivityResult override.
     */
    private static final int FILECHOOSER_RESULTCODE = 1;
    private Button choosepic, valide, valideMore;
    /**
     * dbAdapter is the liquor table that receives every item and also supplies the row count used
     * to build the shop code.
     */
    private DBAdapterLiqueur dbAdapter, dbAdapterLiqueur;
    private DBAdapterStock dbAdapterStock;
    private DBAdapterSuiviQtite dbAdapterSuiviQtite;
    /**
     * Registered in onCreate, because a result launcher has to be registered before the activity
     * is started, not at the moment pickImage runs.
     */
    ActivityResultLauncher<Intent> someActivityResultLauncher;
    /**
     * Text views hidden together with the price fields when list mode begins.
     */
    TextView tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8;

    // created for capturing camera
    private SurfaceView surfaceView;    //used to draw image on the screen
    private BarcodeDetector barcodeDetector;    //scan barcodes
    private CameraSource cameraSource;  //setup camera and inititlize detector
    private static final int REQUEST_CAMERA_PERMISSION = 201;   //request code for the camera permission
    /**
     * Written on the UI thread by the runnable the detector posts.
     */
    private String barcodeData; //stores barcodeData
    private TextView barcodeText;
    /**
     * Starts as the default "1" from the barcode field and then follows each scan.
     */
    String myEAN;
    //beep played when a code is scanned
    private ToneGenerator toneGen1;
    /**
     * Toggle for the scan button: 0 means the next press shows the preview, 1 means it hides it.
     */
    int scanCheck = 0;

    /**
     * Copy of the name field taken when the first button is pressed. List mode re-splits this copy
     * on every step, so later edits to the name field do not change the list.
     */
    String AllName=" ";
    /**
     * Position in that list of the next name to store; only MorItem advances it, by one per press.
     */
    int index=0;

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    /**
     * The home arrow acts like the back key, one help item opens BaseActivity, and the other
     * starts the two-page help dialog. Other items go to the framework.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // to know what item has been selected

        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (item.getItemId() == R.id.needHelpHome) {
            Intent intent1 = new Intent(this, BaseActivity.class);
            startActivity(intent1);
            return true;
        } else if (item.getItemId() == R.id.needHelp) {
            mydialog1();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {


        // Adds the help items to the action bar menu.
        getMenuInflater().inflate(R.menu.help, menu);
        return super.onCreateOptionsMenu(menu);


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // The position arrives as text and is parsed further down.
        String message = intent.getStringExtra("message");

        setContentView(R.layout.activity_store_spiri_grid);
        // requireNonNull makes a theme without an action bar fail here at once rather than at a
        // later use.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        valideMore = findViewById(R.id.validegridSMore);
        valide = findViewById(R.id.validegridS);
        vente = findViewById(R.id.storespiriGridV);
        achat = findViewById(R.id.storespiriGridA);
        casier = findViewById(R.id.storespiriGridAPaket);
        name = findViewById(R.id.storespiriGridN);
        rmrq = findViewById(R.id.storespiriRmq);
        Qtity = findViewById(R.id.storespiriQtity);
        ean = findViewById(R.id.BarcodeGridV);

        tv1 = findViewById(R.id.TVSpi1);
        tv2 = findViewById(R.id.TVSpi2);
        tv3 = findViewById(R.id.TVSpi3);
        tv4 = findViewById(R.id.TVSpi4);
        tv5 = findViewById(R.id.TVSpi5);
        tv6 = findViewById(R.id.TVSpi6);
        tv7 = findViewById(R.id.TVSpi7);
        tv8 = findViewById(R.id.TVSpi8);

        RadioButton copi = findViewById(R.id.copybuttonGS);
        Button past = findViewById(R.id.pasteGS);

        TextView titlespirit = findViewById(R.id.titleSspir);


        // Tone generator on the music stream at volume 100, the top of ToneGenerator's 0 to 100
        // range; it supplies the scan beep and is released in onDestroy.
        toneGen1 = new ToneGenerator(AudioManager.STREAM_MUSIC, 100);
        surfaceView = findViewById(R.id.surface_SpiriGrid);
        Button b2 = findViewById(R.id.scanSpiriGrid);

        // With the defaults, purchase price "1" and pack size "1", the second pricing branch
        // applies, so a sale price of 1000 is stored with the computed value 1000 - 1/1 = 999.0.
        // Quantity 50, remark "No" and barcode "1" are also stored unless changed.
        achat.setText("1");
        casier.setText("1");
        Qtity.setText("50");
        rmrq.setText("No");
        ean.setText("1");

        b2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                surfaceView.setVisibility(View.VISIBLE);
                // The first press builds the detector and camera source once and adds the surface
                // callback. The second press only hides the preview.
                if (scanCheck == 0) {

                    surfaceView.setVisibility(View.VISIBLE);
                    if (cameraSource == null) {
                        initialiseDetectorsAndSources();
                    }
                    scanCheck = 1;
                } else {

                    surfaceView.setVisibility(View.GONE);
                    scanCheck = 0;

                }
            }
        });


        Datum = Calendar.getInstance().getTime().toString();

        myEAN = ean.getText().toString();
        // Created once here and reused by both store methods, so they must exist before any store
        // button is pressed.
        dbAdapter = new DBAdapterLiqueur(StoreSpiriGrid.this);
        dbAdapterSuiviQtite = new DBAdapterSuiviQtite(StoreSpiriGrid.this);
        dbAdapterStock = new DBAdapterStock(StoreSpiriGrid.this);

        someActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {

                        // Only a successful pick replaces the bitmap; a cancelled picker keeps the
                        // previous picture.
                        if (result.getResultCode() == RESULT_OK) {

                            // There are no request codes
                            Intent data = result.getData();
                            if (data == null) {
                                return;
                            }
                            // try-with-resources closes the stream. decodeStream gives null for
                            // content it cannot decode, which sets bitmap to null so no picture
                            // file is written.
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

                // The non-short-circuit | evaluates all three tests, and any empty price field
                // blocks the copy. Quantity is copied but not checked.
                if (achat.getText().toString().isEmpty() | vente.getText().toString().isEmpty() | casier.getText().toString().isEmpty()) {
                    Toast.makeText(StoreSpiriGrid.this, getResources().getText(R.string.casevide) + " ", Toast.LENGTH_SHORT).show();
                } else {

                    ShareCopyPaste shareCopyPaste = new ShareCopyPaste(StoreSpiriGrid.this);
                    shareCopyPaste.copyIt(achat.getText().toString().trim(), vente.getText().toString().trim(), casier.getText().toString().trim(), Qtity.getText().toString().trim());
                }
            }
        }); //end of the setOnclick

        past.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ShareCopyPaste shareCopyPaste = new ShareCopyPaste(StoreSpiriGrid.this);

                // The four fields are only filled when isLoggedIn is true; otherwise a toast is
                // shown and the fields keep their text.
                if (shareCopyPaste.isLoggedIn()) {

                    achat.setText(shareCopyPaste.getachat());
                    vente.setText(shareCopyPaste.getvente());
                    casier.setText(shareCopyPaste.getcasier());
                    Qtity.setText(shareCopyPaste.getQtity());

                } else {
                    Toast.makeText(StoreSpiriGrid.this, "Sorry Empty/  Vide " + "", Toast.LENGTH_SHORT).show();
                }
            }
        });  //end of past

        ShareFirstPara shareFirstPara5 = new ShareFirstPara(getApplicationContext());
        // The title gains the shop3 value only when ShareFirstPara.isLoggedIn is true; otherwise
        // the layout's title stays.
        if (shareFirstPara5.isLoggedIn()) {
            cmdo1 = getResources().getText(R.string.enregistre_jus1) + " " + shareFirstPara5.getShop3();
            titlespirit.setText(cmdo1);
        }

        choosepic = findViewById(R.id.storeSpiriGridFile);


        choosepic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickImage();
            }
        });


        // A missing or non-numeric "message" extra makes parseInt throw NumberFormatException,
        // including for null. It is caught here, so position keeps its default of 0.
        try {
            position = Integer.parseInt(message);
        } catch (NumberFormatException ex) {
            System.out.println("Vous avez comit une erreur" + ex);
        }

        valide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String all = name.getText().toString();
                AllName = all;

                // split drops trailing empty pieces, so "Gin," gives one name and the single-item
                // path, while "Gin,Rum" gives two. An empty name also gives one element, so this
                // path runs and convertandstore then skips its inserts.
                String[] str = all.trim().split(",");
                if (str.length == 1) {
                    convertandstore(position);
                    if (bitmap != null) {
                        try {
                            // The picture is saved under the trimmed name, and only if an image was
                            // picked and decoded.
                            getFile(all.trim());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // MyService is started and StockBackground.getpicName1 is called off the UI
                    // thread; the next screen is opened back on the UI thread once those calls
                    // return.
                    Thread thread = new Thread(new Runnable() {

                        @Override
                        public void run() {

                            Intent myIntent = new Intent(StoreSpiriGrid.this, MyService.class);
                            startService(myIntent);
                            StockBackground shareWait = new StockBackground(StoreSpiriGrid.this);
                            shareWait.getpicName1();

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    startActivity(new Intent(StoreSpiriGrid.this, EnregistreYourArticle.class));
                                }
                            });
                        }
                    });
                    thread.start();
                } else if (str.length > 1) {
                    // List mode hides the price, quantity and remark fields, their text views and
                    // the copy and paste controls. It swaps the first button for valideMore and
                    // shows str[index] in the name field, which is the first entry while index is
                    // 0. Nothing is stored on this press.
                    tv1.setVisibility(View.GONE);
                    tv2.setVisibility(View.GONE);
                    tv3.setVisibility(View.GONE);
                    tv4.setVisibility(View.GONE);
                    tv5.setVisibility(View.GONE);
                    tv6.setVisibility(View.GONE);
                    tv7.setVisibility(View.GONE);
                    tv8.setVisibility(View.GONE);
                    past.setVisibility(View.GONE);
                    copi.setVisibility(View.GONE);
                    achat.setVisibility(View.GONE);
                    vente.setVisibility(View.GONE);
                    casier.setVisibility(View.GONE);
                    Qtity.setVisibility(View.GONE);
                    rmrq.setVisibility(View.GONE);
                    valide.setVisibility(View.GONE);

                    valideMore.setVisibility(View.VISIBLE);
                    name.setText(str[index]);


                }

            }
        });

        valideMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Re-splits the captured list on each press. With "Gin,Rum,Vodka" the first press
                // resets the name to "Gin" and stores it, and the second stores "Rum". The third
                // stores "Vodka"; index then reaches 3, so MorItem opens the next screen.
                String all = AllName.trim();
                String[] str = all.split(",");
                if (index < str.length) {
                    name.setText(str[index]);
                    // MorItem stores the current name, advances index and loads the next name, so
                    // after it returns str[index - 1] is the name just stored.
                    MorItem();
                    Log.e("ALLName", AllName);
                    Log.e("Index", Integer.toString(index));
                    // The same picked bitmap is written once per name, so every item in the list
                    // gets a copy under its own file name.
                    if (bitmap != null) {
                        try {
                            if (index <= str.length) {

                                getFile(str[index - 1].trim());
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }

                    } else if (index >= str.length) {

                        // Reached only when index already equals or exceeds the list length at the
                        // time of the press. It opens the next screen without storing anything.
                        Thread thread = new Thread(new Runnable() {

                            @Override
                            public void run() {

                                Intent myIntent = new Intent(StoreSpiriGrid.this, MyService.class);
                                startService(myIntent);
                                StockBackground shareWait = new StockBackground(StoreSpiriGrid.this);
                                shareWait.getpicName1();

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        startActivity(new Intent(StoreSpiriGrid.this, EnregistreYourArticle.class));
                                    }
                                });
                            }
                        });
                        thread.start();

                    }

            }
        });

    }

    /**
     * Stores the item currently on the form in list mode, then steps to the next name. If the sale
     * price or the name is empty, nothing is written, but index still advances.
     */
    public void MorItem() {
        String convertRmrq=rmrq.getText().toString();
        // A blank remark is stored as " No " with spaces around it; any other remark is stored
        // untrimmed.
        if(rmrq.getText().toString().trim().equals("")){
            convertRmrq=" No ";
        }

        if (!vente.getText().toString().isEmpty() && !name.getText().toString().isEmpty()) {

            if (achat.getText().toString().isEmpty() | casier.getText().toString().isEmpty()) {

                Float priV, priA;
                // The price fields must hold text that Float.parseFloat accepts, and the parsing
                // happens before any insert. In this branch the computed value is half the sale
                // price: 3000 gives 1500.0.
                priV = Float.parseFloat(vente.getText().toString());
                priA = priV / 2;

                long countNow = dbAdapter.CountRows();
                countNow = countNow + 1;
                // Shop code built from shop3 and the current row count plus one; with 4 existing
                // rows the suffix is "_5".
                String EanShop = "N-" + ShareFirstPara.getmInstance(this).getShop3() + "_" + Long.toString(countNow);

                ShareChecker shareChecker = ShareChecker.getmInstance(this);
                // The change flag is set to "on" before the inserts.
                shareChecker.initlookchange("on");
                // Both price arguments carry the halved value and the pack size is written as "1".
                // The barcode is stored untrimmed.
                dbAdapter.insertDataBar(name.getText().toString().trim(), "1", vente.getText().toString(), Float.toString(priA), Float.toString(priA), ean.getText().toString(), EanShop);
                // The stock row starts at "0" and "0" under the category "Liqueur".
                dbAdapterStock.insertData("Liqueur", "0", "0", name.getText().toString().trim());
                // This branch ignores the quantity field and tracks a fixed "100"; the last-order
                // row below uses the same figure.
                dbAdapterSuiviQtite.insertData("Liqueur", "100", "100", name.getText().toString().trim());

                DBLastCmde dbLastCmde = new DBLastCmde(StoreSpiriGrid.this);
                dbLastCmde.insertData(name.getText().toString().trim(), "100", Datum, convertRmrq);


            } else if (!achat.getText().toString().isEmpty() && !casier.getText().toString().isEmpty()) {
                Float priA;
                // Division binds tighter than subtraction, so this is vente - (achat / casier).
                // For example, 1000, 6000 and 12 give 1000 - 500 = 500.0.
                priA = Float.parseFloat(vente.getText().toString()) - Float.parseFloat(achat.getText().toString()) / Float.parseFloat(casier.getText().toString());

                long countNow = dbAdapter.CountRows();
                countNow = countNow + 1;
                String EanShop = "N-" + ShareFirstPara.getmInstance(this).getShop3() + "_" + Long.toString(countNow);

                ShareChecker shareChecker = ShareChecker.getmInstance(this);
                shareChecker.initlookchange("on");
                // Here the pack size and purchase price are stored as typed, and the quantity
                // field feeds the tracking and last-order rows.
                dbAdapter.insertDataBar(name.getText().toString().trim(), casier.getText().toString(), vente.getText().toString(), Float.toString(priA), achat.getText().toString(), ean.getText().toString(), EanShop);
                dbAdapterStock.insertData("Liqueur", "0", "0", name.getText().toString().trim());
                dbAdapterSuiviQtite.insertData("Liqueur", Qtity.getText().toString().trim(), Qtity.getText().toString().trim(), name.getText().toString().trim());
                DBLastCmde dbLastCmde = new DBLastCmde(StoreSpiriGrid.this);
                dbLastCmde.insertData(name.getText().toString().trim(), Qtity.getText().toString().trim(), Datum, convertRmrq);
            }
        }

        index = index + 1;
        String all = AllName.trim();
        String[] str = all.split(",");
        if (index < str.length) {

            name.setText(str[index]);
        }
        // Cleared after each item so the next name does not reuse the previous barcode; a new scan
        // refills it.
        ean.getText().clear();

        // After the last name, index equals the list length, so the completion thread starts here.
        // The name field keeps the last stored name.
        if (index >= str.length ) {

            Thread thread = new Thread(new Runnable() {

                @Override
                public void run() {

                    Intent myIntent = new Intent(StoreSpiriGrid.this, MyService.class);
                    startService(myIntent);
                    StockBackground shareWait = new StockBackground(StoreSpiriGrid.this);
                    shareWait.getpicName1();

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            startActivity(new Intent(StoreSpiriGrid.this, EnregistreYourArticle.class));
                        }
                    });
                }
            });
            thread.start();

        }
    }
    /**
     * Performs the same checks, pricing and four inserts as MorItem for a single item, without
     * touching index or opening another screen.
     */
    public void convertandstore(int position) {

        String convertRmrq=rmrq.getText().toString();
        if(rmrq.getText().toString().trim().equals("")){
            convertRmrq=" No ";
        }
        // Requires a non-empty sale price and name. If either the purchase price or the pack size
        // is empty, the halving branch runs; when both are filled, the division branch runs.
        if (!vente.getText().toString().isEmpty() && !name.getText().toString().isEmpty()) {

            if (achat.getText().toString().isEmpty() | casier.getText().toString().isEmpty()) {

                Float priV, priA;
                priV = Float.parseFloat(vente.getText().toString());
                priA = priV / 2;

                long countNow = dbAdapter.CountRows();
                countNow = countNow + 1;
                String EanShop = "N-" + ShareFirstPara.getmInstance(this).getShop3() + "_" + Long.toString(countNow);

                ShareChecker shareChecker = ShareChecker.getmInstance(this);
                shareChecker.initlookchange("on");
                dbAdapter.insertDataBar(name.getText().toString().trim(), "1", vente.getText().toString(), Float.toString(priA), Float.toString(priA), ean.getText().toString(), EanShop);
                dbAdapterStock.insertData("Liqueur", "0", "0", name.getText().toString().trim());
                dbAdapterSuiviQtite.insertData("Liqueur", "100", "100", name.getText().toString().trim());

                DBLastCmde dbLastCmde = new DBLastCmde(StoreSpiriGrid.this);
                dbLastCmde.insertData(name.getText().toString().trim(), "100", Datum, convertRmrq);


            } else if (!achat.getText().toString().isEmpty() && !casier.getText().toString().isEmpty()) {
                Float priA;
                priA = Float.parseFloat(vente.getText().toString()) - Float.parseFloat(achat.getText().toString()) / Float.parseFloat(casier.getText().toString());

                long countNow = dbAdapter.CountRows();
                countNow = countNow + 1;
                String EanShop = "N-" + ShareFirstPara.getmInstance(this).getShop3() + "_" + Long.toString(countNow);

                ShareChecker shareChecker = ShareChecker.getmInstance(this);
                shareChecker.initlookchange("on");
                dbAdapter.insertDataBar(name.getText().toString().trim(), casier.getText().toString(), vente.getText().toString(), Float.toString(priA), achat.getText().toString(), ean.getText().toString(), EanShop);
                dbAdapterStock.insertData("Liqueur", "0", "0", name.getText().toString().trim());
                dbAdapterSuiviQtite.insertData("Liqueur", Qtity.getText().toString().trim(), Qtity.getText().toString().trim(), name.getText().toString().trim());
                DBLastCmde dbLastCmde = new DBLastCmde(StoreSpiriGrid.this);
                dbLastCmde.insertData(name.getText().toString().trim(), Qtity.getText().toString().trim(), Datum, convertRmrq);
            }
        }


    }

    /**
     * Parsed from the "message" extra in onCreate; it stays 0 when parsing fails.
     */
    private int position;

    /**
     * Reads the saved language code, defaulting to "fr", and wraps the base context before passing
     * it to super, so this activity's resources resolve in that language.
     */
    @Override
    protected void attachBaseContext(Context baseContext) {


        SharedPreferences sharedPreferences = baseContext.getSharedPreferences("Mylanguage", Context.MODE_PRIVATE);
        String language = sharedPreferences.getString("Language", "fr");


        super.attachBaseContext(MyContextWrapper.wrap(baseContext, language));

    }

    /**
     * Opens a content picker limited to image MIME types; the result arrives in the launcher
     * callback registered in onCreate.
     */
    public void pickImage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");

        someActivityResultLauncher.launch(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Starts the camera only if the grant answers the camera request, the source has been
        // built and the preview surface is still valid. surfaceCreated has already run by then
        // without starting the camera.
        if (requestCode == REQUEST_CAMERA_PERMISSION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && cameraSource != null && surfaceView.getHolder().getSurface().isValid()) {
            try {
                cameraSource.start(surfaceView.getHolder());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The camera source only exists after the first scan press, hence the null check.
        if (cameraSource != null) {
            cameraSource.release();
        }
        toneGen1.release();
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results carrying request code 1 reach this decode; pickImage goes through the
        // launcher instead.
        if (requestCode == FILECHOOSER_RESULTCODE && resultCode == RESULT_OK) {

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
    } // end of the onActitvityResult

    /**
     * Writes the picked bitmap as a full-quality JPEG named after the item into the app's private
     * files directory, under MyAppNameSpiri/Images. A file with the same name is overwritten. The
     * path goes to ShareRestore only after compress returns. A failure to open the file is printed
     * and skips that step, while a failure to close it is thrown to the caller.
     */
    private void getFile(String s) throws IOException {

        File sd = new File(getApplicationContext().getFilesDir
                (), "MyAppNameSpiri" + File.separator + "Images");
        if (!sd.exists()) {
            // mkdirs creates both nested directories in one call.
            sd.mkdirs();
        }
        File dest = new File(sd, s + ".jpeg");
        String imagePath = dest.toString();

        FileOutputStream out = null;
        try {
            out = new FileOutputStream(dest);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);

            ShareRestore shareRestore = ShareRestore.getmInstance(this);
            shareRestore.initTof33(imagePath);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                out.close();
            }
        }
    }// end of the getFile
    /**
     * Builds a detector for every barcode format and a camera source with autofocus. The 1920x1080
     * preview size is a request, and the camera source picks a supported size near it.
     */
    private void initialiseDetectorsAndSources() {

        barcodeDetector = new BarcodeDetector.Builder(StoreSpiriGrid.this)
                .setBarcodeFormats(Barcode.ALL_FORMATS)
                .build();
        cameraSource = new CameraSource.Builder(StoreSpiriGrid.this, barcodeDetector)
                .setRequestedPreviewSize(1920, 1080)
                .setAutoFocusEnabled(true)
                .build();
//starts and stops the camera with the preview surface
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                try {
                    // Without the camera permission the start is deferred to
                    // onRequestPermissionsResult.
                    if (ActivityCompat.checkSelfPermission(StoreSpiriGrid.this, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        cameraSource.start(surfaceView.getHolder());
                    } else {
                        ActivityCompat.requestPermissions(StoreSpiriGrid.this, new
                                String[]{android.Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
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
                // Hiding the surface view destroys the surface, which stops the camera here;
                // showing it again runs surfaceCreated and restarts it.
                cameraSource.stop();
            }
        });
        barcodeDetector.setProcessor(new Detector.Processor<Barcode>() {
            @Override
            public void release() {

            }

            //when the scanned code is recieved
            @Override
            public void receiveDetections(Detector.Detections<Barcode> detections) {
                // Called on the detector's thread, so the UI changes are posted to run on the
                // barcode field's thread.
                final SparseArray<Barcode> barcodes = detections.getDetectedItems();


                if (barcodes.size() != 0) {

                    ean.post(new Runnable() {
                        @Override
                        public void run() {
                            // Only the first detected barcode is used: an email barcode yields its
                            // address, and any other barcode yields its display value. Several
                            // frames can queue runnables before the preview hides, and each
                            // overwrites the field with its own value.
                            if (barcodes.valueAt(0).email != null) {
                                ean.removeCallbacks(null);
                                barcodeData = barcodes.valueAt(0).email.address;
                                ean.setText(barcodeData);
                                myEAN = barcodeData;
                                //beep on successful scan
                                toneGen1.startTone(ToneGenerator.TONE_CDMA_PIP, 150);
                                // Hiding the preview also stops the camera through
                                // surfaceDestroyed. scanCheck stays 1, so the next scan press only
                                // hides the preview and resets the toggle, and a further press
                                // shows it again.
                                surfaceView.setVisibility(View.GONE);

                            } else {
                                barcodeData = barcodes.valueAt(0).displayValue;
                                ean.setText(barcodeData);
                                myEAN = barcodeData;
                                //beep on successful scan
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
     * First help page; its Next button opens mydialog2, which makes a two-page help sequence.
     */
    public void mydialog1() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(StoreSpiriGrid.this);
        dialog.setTitle("Aide/ Help");
        dialog.setMessage(getResources().getText(R.string.help_moreitem) + " ");
        dialog.setPositiveButton("Next", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                mydialog2();

            }
        });
        AlertDialog alert = dialog.create();
        alert.show(); //showing the dialog

    }

    /**
     * Second help page; its Ok button only cancels the dialog.
     */
    public void mydialog2() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(StoreSpiriGrid.this);
        dialog.setTitle("Aide/ Help");
        dialog.setMessage(getResources().getText(R.string.help_entrez_plusnom) + " ");
        dialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                dialogInterface.cancel();

            }
        });
        AlertDialog alert = dialog.create();
        alert.show(); //showing the dialog

    }
}
