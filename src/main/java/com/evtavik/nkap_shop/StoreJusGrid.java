/*
 * Records one or more juice products from a form into several local tables, with an optional
 * picture and a barcode read from the camera. A single name is stored at once by convertandstore.
 * A comma-separated list switches the screen to a step mode, where each valideMore press stores
 * one name through MorItem, using AllName and index to track progress and reusing the hidden price
 * fields for every name. After the last store, a worker thread starts MyService and
 * StockBackground, then opens StoreJus on the UI thread. The image picker fills the shared bitmap
 * field, which getFile writes to internal storage under a product's name.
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
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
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
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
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
 * Holds form state that the click handlers below share: the chosen bitmap, the name list and its
 * step index, and the camera objects that each scan press rebuilds.
 */
public class StoreJusGrid extends AppCompatActivity {
    private Button valide, choosepic, valideMore;
    private EditText vente, achat, casier, ean, name, Qtity, rmrq;
    private DBAdapterJuce dbAdapterJuce;
    TextView tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8;
    private DBAdapterStock dbAdapterStock;
    private DBAdapterSuiviQtite dbAdapterSuiviQtite;
    /**
     * Datum is set once in onCreate, so every row stored during one visit to this screen carries
     * the same timestamp text.
     */
    private String Datum, cmdo1, cmdo2, cmdo3;


    /**
     * Scan toggle. At 0 the next scan press builds the detector and shows the preview; at 1 the
     * next press hides the preview.
     */
    int scanCheck = 0;
    private static final int FILECHOOSER_RESULTCODE = 1;
    /**
     * Last picture decoded from the picker. It stays null until a picture is chosen, and both
     * callers of getFile check it before saving.
     */
    Bitmap bitmap;
    /**
     * Parsed from the "message" extra in onCreate; it keeps its default of 0 when the extra is
     * missing or is not an integer.
     */
    private int position;
    private TextView barcodeText;
    private SurfaceView surfaceView;
    private String barcodeData;
    /**
     * Follows the last scanned barcode text. The first value comes from ean before the default "1"
     * is applied, so it holds the layout's initial text.
     */
    String myEAN;
    private CameraSource cameraSource;
    private BarcodeDetector barcodeDetector;
    /**
     * Kept so a later scan press can remove this callback before adding a new one; otherwise
     * several callbacks would run on the same holder.
     */
    private SurfaceHolder.Callback surfaceCallback;
    private static final int REQUEST_CAMERA_PERMISSION = 201;
    private ToneGenerator toneGen1;
    ActivityResultLauncher<Intent> someActivityResultLauncher;
    /**
     * The trimmed, full comma-separated name text captured by the valide press; valideMore and
     * MorItem split it again on every press.
     */
    String AllName = " ";
    /**
     * Position of the name now being stored in step mode. MorItem raises it after each store, and
     * nothing resets it while the activity lives.
     */
    int index = 0;
    /**
     * The up-arrow handler below calls this, so the up arrow and the system back key behave the
     * same.
     */
    public void onBackPressed() {

        super.onBackPressed();

    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // handle arrow click here
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        if (item.getItemId() == R.id.needHelpHome) {
            Intent helpIntent = new Intent(this, BaseActivity.class);
            startActivity(helpIntent);
            return true;
        }
        if (item.getItemId() == R.id.needHelp) {
            mydialog1();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(@NonNull Menu menu) {
        getMenuInflater().inflate(R.menu.help, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // Parsed further down into position; it may be null when the caller set no extra.
        String message = intent.getStringExtra("message");
        setContentView(R.layout.activity_store_jus_grid);


        ActionBar actionBar = getSupportActionBar();
        // requireNonNull throws if the theme gives no action bar, so this screen needs a theme
        // that has one.
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        valide = findViewById(R.id.validegridJ);
        valideMore =findViewById(R.id.validegridJMore);
        choosepic = findViewById(R.id.storejusGridFile);
        vente = findViewById(R.id.storejusGridV);
        achat = findViewById(R.id.storejusGridA);
        casier = findViewById(R.id.storeJusGridAPaket);
        ean = findViewById(R.id.BarcodejusGridV);
        Qtity = findViewById(R.id.storejusQtity);
        name = findViewById(R.id.storejusGridN);
        rmrq = findViewById(R.id.storeJusRmq);
        tv1 = findViewById(R.id.TVJusi1);
        tv2 = findViewById(R.id.TVJusi2);
        tv3 = findViewById(R.id.TVJusi3);
        tv4 = findViewById(R.id.TVJusi4);
        tv5 = findViewById(R.id.TVJusi5);
        tv6 = findViewById(R.id.TVJusi6);
        tv7 = findViewById(R.id.TVJusi7);
        tv8 = findViewById(R.id.TVJusi8);
        RadioButton copi = findViewById(R.id.copybuttonGJ);
        Button past = findViewById(R.id.pasteGJ);
        TextView title = findViewById(R.id.titleJjus);

        Datum = Calendar.getInstance().getTime().toString();
        // This runs before ean receives its default "1" below, so myEAN takes the layout's own
        // starting text.
        myEAN=ean.getText().toString();
        // Volume 100 on the music stream; the generator is released in onDestroy.
        toneGen1 = new ToneGenerator(AudioManager.STREAM_MUSIC, 100);

        surfaceView = findViewById(R.id.surface_JusGrid);
        Button scanBtn =findViewById(R.id.scanJusGrid);
        // With a package count of "1", achat / casier in the storing methods equals the purchase
        // value itself; quantity 50 and remark "No" prefill the other fields.
        achat.setText("1");
        casier.setText("1");
        Qtity.setText("50");
        rmrq.setText("No");
        ean.setText("1");

        scanBtn.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onClick(View v) {

                // The preview is shown first whichever branch runs; the else branch hides it again
                // straight away.
                surfaceView.setVisibility(View.VISIBLE);
                if (scanCheck == 0) {
                    surfaceView.setVisibility(View.VISIBLE);
                    // Builds a new detector and camera source on every other press, after the
                    // previous ones are released inside the method.
                    initialiseDetectorsAndSources();
                    scanCheck = 1;

                } else {
                    surfaceView.setVisibility(View.GONE);
                    scanCheck = 0;

                }
            }
        });
        //open tbl to store new stocker
        dbAdapterSuiviQtite = new DBAdapterSuiviQtite(this);
        // Both storing methods use these adapters, so they must exist before any validate button
        // can be pressed.
        dbAdapterStock = new DBAdapterStock(this);
        dbAdapterJuce=new DBAdapterJuce(this);



        // registerForActivityResult must be called before the activity reaches STARTED, which is
        // why the picker callback is registered here and not in pickImage.
        someActivityResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {

                        // A cancelled pick, or a result that carries no data, leaves the previous
                        // bitmap as it was.
                        if (result.getResultCode() == Activity.RESULT_OK) {

                            Intent intent = result.getData();
                            if (intent == null) {
                                return;
                            }
                            try {
                                // try-with-resources closes the stream. decodeStream returns null
                                // for data it cannot decode, which resets bitmap to null.
                                try (InputStream is = getApplicationContext().getContentResolver().openInputStream(intent.getData())) {
                                    bitmap = BitmapFactory.decodeStream(is);
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

        //Begin save to xml
        copi.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public void onClick(View v) {
                // The non-short-circuit | reads all three fields; quantity is copied without any
                // check.
                if (achat.getText().toString().isEmpty() | vente.getText().toString().isEmpty() | casier.getText().toString().isEmpty()) {

                    Toast.makeText(StoreJusGrid.this, StoreJusGrid.this.getResources().getText(R.string.casevide) + " ", Toast.LENGTH_SHORT).show();


                } else {

                    // copyIt receives purchase, sale, package count and quantity in that order,
                    // and the paste handler reads them back into the same fields.
                    ShareCopyPaste copyPaste = new ShareCopyPaste(StoreJusGrid.this);
                    copyPaste.copyIt(achat.getText().toString().trim(), vente.getText().toString().trim(), casier.getText().toString().trim(), Qtity.getText().toString().trim());
                }


            }



        });

        //paste
        past.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public void onClick(View v) {
                ShareCopyPaste copyPaste = new ShareCopyPaste(StoreJusGrid.this);
                // Fills the four fields only when isLoggedIn returns true; otherwise a toast
                // reports an empty store.
                if (copyPaste.isLoggedIn()) {

                    achat.setText(copyPaste.getachat());
                    vente.setText(copyPaste.getvente());
                    casier.setText(copyPaste.getcasier());
                    Qtity.setText(copyPaste.getQtity());


                } else {
                    Toast.makeText(StoreJusGrid.this, "Sorry Empty/  Vide ", Toast.LENGTH_SHORT).show();
                }
            }

        });


        //end of save to xml



        ShareFirstPara getshop = new ShareFirstPara(getApplicationContext());
        // The title is replaced only when the shop settings report isLoggedIn; otherwise the title
        // from the layout stays.
        if (getshop.isLoggedIn()) {

            cmdo1 = getResources().getText(R.string.enregistre_jus1) + " " + getshop.getShop2();

            title.setText(cmdo1);

        }
        //end of shared XML


        choosepic.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onClick(View view) {
                //  Start Files to choose files
                pickImage();
            }
        });



        // Integer.parseInt throws NumberFormatException for null as well, so a missing extra also
        // lands in the catch and position stays 0.
        try {
            // verify valide extra int
            position = Integer.parseInt(message);
        } catch (NumberFormatException e) {
            System.out.println("Vous avez comit une erreur" + e);
        }

        valide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {



                String allStoreCan = name.getText().toString();
                AllName=allStoreCan.trim();
                // For example, "Apple, Pear" splits into "Apple" and " Pear", keeping the space
                // after the comma. A single name, or empty text, gives length 1 and the immediate
                // path. Trailing empty entries are dropped, so "A,B," gives two names.
                String listnamePlus[]=allStoreCan.trim().split(",");

                // Single-name path: rows are inserted first, then the picture is saved under the
                // same trimmed name, then the handoff to the next screen runs.
                if(listnamePlus.length==1){
                    convertandstore(position);


                    if(bitmap!=null) {
                        try {
                            getFile(allStoreCan.trim());
                        } catch (IOException e1) {
                            e1.printStackTrace();
                        }

                    }

                    // The service start and getpicName1 run on a worker thread; StoreJus opens
                    // through runOnUiThread only after getpicName1 returns.
                    Thread thread = new Thread(new Runnable() {
                        public void run() {
                            Intent serviceIntent = new Intent(StoreJusGrid.this, MyService.class);
                            startService(serviceIntent);
                            StockBackground stockBackground= new StockBackground(StoreJusGrid.this);
                            stockBackground.getpicName1();

                            runOnUiThread(new Runnable(){
                                public void run() {
                                    Intent addJusha = new Intent(StoreJusGrid.this, StoreJus.class);
                                    startActivity(addJusha);
                                }});
                        }});
                    thread.start();
                }else if(listnamePlus.length>1){

                    // Step mode: labels, price fields and buttons are hidden but keep their text,
                    // so MorItem reuses the same sale, purchase, package and quantity values for
                    // every name.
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
                    // Shows the entry at index, which is 0 on the first press. Because valide is
                    // hidden, this path runs at most once per screen.
                    name.setText(listnamePlus[index]);
                }

            }
        });

        valideMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The list is always taken from AllName. Editing the name field changes only the
                // name stored for the current step, not the rest of the list.
                String listnamePlus[]=AllName.trim().split(",");

                if(index<listnamePlus.length) {

                    // MorItem increments index, so the name just stored is at index - 1.
                    MorItem();
                    Log.e ("ALLName", AllName);
                    Log.e("Index", Integer.toString(index));


                    if(bitmap!=null) {
                        try {
                            // After MorItem, index is at most the list length, so index - 1 points
                            // at the entry just processed. For "A,B", the first press stores A and
                            // saves A.jpeg. The file takes its name from the list entry, not from
                            // the name field.
                            if(index<=listnamePlus.length){
                                getFile(listnamePlus[index - 1].trim());
                            }
                        } catch (IOException e3) {
                            e3.printStackTrace();
                        }

                    }

                }else if(index>=listnamePlus.length){

                    Thread thread = new Thread(new Runnable() {
                        public void run() {
                            Intent serviceIntent = new Intent(StoreJusGrid.this, MyService.class);
                            startService(serviceIntent);
                            StockBackground stockBackground= new StockBackground(StoreJusGrid.this);
                            stockBackground.getpicName1();

                            runOnUiThread(new Runnable(){
                                public void run() {
                                    Intent addJusha = new Intent(StoreJusGrid.this, StoreJus.class);
                                    startActivity(addJusha);
                                }});
                        }});
                    thread.start();

                }


            }
        });

    }


    /**
     * Stores the name now in the name field using the shared form values, advances index, loads
     * the next name and clears the barcode. When the list is used up, it starts the handoff to
     * StoreJus. For "A,B", the first call stores A and shows B; the second stores B and starts the
     * handoff.
     */
    public void MorItem(){

        String remarque = rmrq.getText().toString();
        // A blank remark is stored as " No ", with spaces around it, unlike the "No" default set
        // in onCreate.
        if (rmrq.getText().toString().trim().equals("")) {
            remarque = " No ";
        }
        // When the sale field is empty, no row is inserted, but index still advances below, so
        // that name is skipped.
        if (vente.getText().toString().isEmpty()) {
        } else {
            // If purchase or package count is empty, half the sale value is used both as the
            // computed figure and as the purchase, with package count "1" and tracked quantities
            // fixed at "100". For example, a sale of 400 gives 200.
            if (achat.getText().toString().isEmpty() | casier.getText().toString().isEmpty()) {


                // parseFloat throws NumberFormatException for non-numeric sale text, and nothing
                // here catches it.
                float achatJ= Float.parseFloat(vente.getText().toString())/2 ;


                // The row count is read before the insert, so the label numbers the row about to
                // be added. For example, shop "S" with 4 rows gives "N-S_5".
                long countP = dbAdapterJuce.CountRows() + 1;
                String actuelTable = "N-" + ShareFirstPara.getmInstance(this).getShop2() + "_" + countP;


                ShareChecker changeForCode = ShareChecker.getmInstance(this);
                // Sets the checker's flag to "on" before every product insert.
                changeForCode.initlookchange("on");

                dbAdapterJuce.insertDataBar(name.getText().toString().trim(), "1", vente.getText().toString(), Float.toString(achatJ), Float.toString(achatJ), ean.getText().toString(), actuelTable);

                //to insert first stock
                dbAdapterStock.insertData("Jus", "0", "0", name.getText().toString().trim());

                // This branch always records quantity "100" in the tracking table, while
                // DBLastCmde below still receives the Qtity field.
                dbAdapterSuiviQtite.insertData("Jus", "100", "100", name.getText().toString().trim());
                DBLastCmde print2 = new DBLastCmde(this);
                print2.insertData(name.getText().toString().trim(), Qtity.getText().toString().trim(), Datum, remarque);

            } else {
                // Division binds before subtraction, so this is sale - (purchase / package). For
                // example, 500, 3000 and 12 give 500 - 250 = 250. A package count of 0 does not
                // throw: float division gives Infinity or NaN, and that text is stored.
                float achatNg = Float.parseFloat(vente.getText().toString()) - Float.parseFloat(achat.getText().toString()) / Float.parseFloat(casier.getText().toString());

                long countP = dbAdapterJuce.CountRows() + 1;
                String actuelTable = "N-" + ShareFirstPara.getmInstance(this).getShop2() + "_" + countP;


                ShareChecker changeForCode = ShareChecker.getmInstance(this);
                changeForCode.initlookchange("on");

                // Arguments go in this order: name, package count text, sale text, computed value,
                // purchase text, barcode, row label.
                dbAdapterJuce.insertDataBar(name.getText().toString().trim(), casier.getText().toString(), vente.getText().toString(), Float.toString(achatNg), achat.getText().toString(), ean.getText().toString(), actuelTable);

                //to insert first stock
                dbAdapterStock.insertData("Jus", "0", "0", name.getText().toString().trim());

                // The Qtity value fills both quantity columns of the tracking table.
                dbAdapterSuiviQtite.insertData("Jus", Qtity.getText().toString().trim(), Qtity.getText().toString().trim(), name.getText().toString().trim());
                DBLastCmde print2 = new DBLastCmde(this);
                print2.insertData(name.getText().toString().trim(), Qtity.getText().toString().trim(), Datum, remarque);
            }
        }

        // Advances whether or not a row was inserted above.
        index++;

        String listnamePlus[]=AllName.trim().split(",");
        // Loads the next name; after the last one, the field keeps the name just stored.
        if(index<listnamePlus.length) {
            name.setText(listnamePlus[index]);
        }
        // Cleared so each product needs its own scan or entry; if left empty, the next product is
        // stored with empty barcode text.
        ean.getText().clear();

        // start Background
        if(index>=listnamePlus.length){

            Thread thread = new Thread(new Runnable() {
                public void run() {
                    Intent serviceIntent = new Intent(StoreJusGrid.this, MyService.class);
                    startService(serviceIntent);
                    StockBackground stockBackground= new StockBackground(StoreJusGrid.this);
                    stockBackground.getpicName1();

                    runOnUiThread(new Runnable(){
                        public void run() {
                            Intent addJusha = new Intent(StoreJusGrid.this, StoreJus.class);
                            startActivity(addJusha);
                        }});
                }});
            thread.start();

        }
        // end of background

    }

    /**
     * Applies the same storage rules as MorItem for one product, without touching index and
     * without moving to another screen.
     */
    public void convertandstore(int position){

        String remarque = rmrq.getText().toString();
        if (rmrq.getText().toString().trim().equals("")) {
            remarque = " No ";
        }
        if (vente.getText().toString().isEmpty()) {
        } else {
            if (achat.getText().toString().isEmpty() | casier.getText().toString().isEmpty()) {


                float achatJ= Float.parseFloat(vente.getText().toString())/2 ;


                long countP = dbAdapterJuce.CountRows() + 1;
                String actuelTable = "N-" + ShareFirstPara.getmInstance(this).getShop2() + "_" + countP;


                ShareChecker changeForCode = ShareChecker.getmInstance(this);
                changeForCode.initlookchange("on");

                dbAdapterJuce.insertDataBar(name.getText().toString().trim(), "1", vente.getText().toString(), Float.toString(achatJ), Float.toString(achatJ), ean.getText().toString(), actuelTable);

                //to insert first stock
                dbAdapterStock.insertData("Jus", "0", "0", name.getText().toString().trim());

                dbAdapterSuiviQtite.insertData("Jus", "100", "100", name.getText().toString().trim());
                DBLastCmde print2 = new DBLastCmde(this);
                print2.insertData(name.getText().toString().trim(), Qtity.getText().toString().trim(), Datum, remarque);

            } else {
                float achatNg = Float.parseFloat(vente.getText().toString()) - Float.parseFloat(achat.getText().toString()) / Float.parseFloat(casier.getText().toString());

                long countP = dbAdapterJuce.CountRows() + 1;
                String actuelTable = "N-" + ShareFirstPara.getmInstance(this).getShop2() + "_" + countP;


                ShareChecker changeForCode = ShareChecker.getmInstance(this);
                changeForCode.initlookchange("on");

                dbAdapterJuce.insertDataBar(name.getText().toString().trim(), casier.getText().toString(), vente.getText().toString(), Float.toString(achatNg), achat.getText().toString(), ean.getText().toString(), actuelTable);

                //to insert first stock
                dbAdapterStock.insertData("Jus", "0", "0", name.getText().toString().trim());

                dbAdapterSuiviQtite.insertData("Jus", Qtity.getText().toString().trim(), Qtity.getText().toString().trim(), name.getText().toString().trim());
                DBLastCmde print2 = new DBLastCmde(this);
                print2.insertData(name.getText().toString().trim(), Qtity.getText().toString().trim(), Datum, remarque);
            }
        }



    }


    /**
     * The picked image comes back through the launcher callback registered in onCreate, which
     * fills bitmap.
     */
    public void pickImage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        someActivityResultLauncher.launch(intent);
    }



    @Override
    protected void attachBaseContext(Context newBase) {
        // Reads the saved language, defaulting to "fr", and wraps the context before the
        // superclass sees it, so resources load in that locale. This runs before onCreate.
        SharedPreferences sharedPreferences = newBase.getSharedPreferences("Mylanguage", Context.MODE_PRIVATE);
        String language = sharedPreferences.getString("Language", "fr");

        super.attachBaseContext(MyContextWrapper.wrap(newBase, language));
    }

    /**
     * Legacy result path that reacts only to request code 1; results from the launcher go to the
     * callback in onCreate instead.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (resultCode == Activity.RESULT_OK) {
                if (data == null) {
                    return;
                }
                try {
                    InputStream is = getApplicationContext().getContentResolver().openInputStream(data.getData());
                    bitmap = BitmapFactory.decodeStream(is);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }

            }
        }
    }


    /**
     * Compresses to JPEG at quality 100 and Base64-encodes with DEFAULT, which adds line breaks
     * every 76 characters. The whole string is logged under the tag "LOOK".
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
     * Flag 0 equals Base64.DEFAULT. Text that is not Base64 makes decode throw
     * IllegalArgumentException, and bytes that are not an image make decodeByteArray return null.
     */
    public static Bitmap decodeBase64(String input) {
        byte[] decodedByte = Base64.decode(input, 0);
        return BitmapFactory
                .decodeByteArray(decodedByte, 0, decodedByte.length);
    }


/**
 * Writes the current bitmap as internal-storage file MyAppNameJus/Images/<name>.jpeg, then passes
 * that path to ShareRestore. bitmap must be non-null, and both callers check this.
 */
private void  getFile(String name) throws IOException {
    File myFile=new File(getApplicationContext().getFilesDir(),"MyAppNameJus"+File.separator+ "Images");
    // mkdirs creates both directory levels in one call; its result is not checked.
    if(!myFile.exists())
        myFile.mkdirs();

    // For example, name "Mango" gives .../files/MyAppNameJus/Images/Mango.jpeg. Saving the same
    // name again overwrites that file.
    File filename=new File(myFile,name+".jpeg");
    FileOutputStream outputStream;
    final String pathF=filename.toString();
    try{
        outputStream=new FileOutputStream(filename);

        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        outputStream.close();
        // Reached only after the write and close finish without exception, so a failed save never
        // records a path.
        ShareRestore storePathRestore = ShareRestore.getmInstance(this);
        storePathRestore.initTof22(pathF);


    }
    catch (FileNotFoundException e) {

        e.printStackTrace();
    }


}


// Start Barcode Reader

    private void initialiseDetectorsAndSources() {

        // Releases the previous camera source and removes the previous surface callback, so
        // repeated scan presses do not leave an old camera or old callbacks behind.
        if (cameraSource != null) {
            cameraSource.release();
        }
        if (surfaceCallback != null) {
            surfaceView.getHolder().removeCallback(surfaceCallback);
        }

        barcodeDetector = new BarcodeDetector.Builder(this)
                .setBarcodeFormats(Barcode.ALL_FORMATS)
                .build();

        // Asks for a 1920x1080 preview with autofocus; the camera source picks a supported size
        // close to the request.
        cameraSource = new CameraSource.Builder(this, barcodeDetector)
                .setRequestedPreviewSize(1920,1080)
                .setAutoFocusEnabled(true)
                .build();

        surfaceCallback = new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                try {
                    // Permission is checked each time the surface is created. If it is missing, a
                    // request is made, and onRequestPermissionsResult hands the result to the
                    // helper that may start the camera.
                    if (ActivityCompat.checkSelfPermission(StoreJusGrid.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        cameraSource.start(surfaceView.getHolder());
                    } else {
                        ActivityCompat.requestPermissions(StoreJusGrid.this, new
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
                // Setting the preview to GONE destroys its surface, which stops the camera through
                // this callback.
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
                // Detections arrive on the detector's thread, so the field update is posted to the
                // ean view's UI thread.
                final SparseArray<Barcode> barcodes = detections.getDetectedItems();
                if (barcodes.size() != 0) {

                    ean.post(new Runnable() {    // Use the post method of the TextView
                        public void run() {
                            // Only the first detected barcode is used: an email-type code gives
                            // its address, and any other code gives displayValue.
                            if (barcodes.valueAt(0).email != null) {
                                ean.removeCallbacks(null);
                                barcodeData = barcodes.valueAt(0).email.address;
                                ean.setText(barcodeData);
                                myEAN=barcodeData;
                                toneGen1.startTone(ToneGenerator.TONE_CDMA_PIP, 150);
                                // Hiding the preview stops the camera, but scanCheck stays 1. The
                                // next scan press therefore only hides the preview, and the press
                                // after that builds a new scanner.
                                surfaceView.setVisibility(View.GONE);

                            } else {

                                barcodeData = barcodes.valueAt(0).displayValue;
                                ean.setText(barcodeData);
                                myEAN=barcodeData;
                                toneGen1.startTone(ToneGenerator.TONE_CDMA_PIP, 150);
                                surfaceView.setVisibility(View.GONE);

                            }
                        }
                    });

                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cameraSource exists only after a first scan press, hence the null check. toneGen1 is
        // always created in onCreate.
        if (cameraSource != null) {
            cameraSource.release();
        }
        toneGen1.release();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes every permission result, with its request code, the camera source and the
        // preview, to BarcodeScanner, which decides whether to start the camera.
        BarcodeScanner.startCameraWhenGranted(this, requestCode, cameraSource, surfaceView);
    }

    /**
     * First help page. "Next" opens the second page; there is no other button.
     */
    public void mydialog1(){
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        builder.setTitle("Aide/ Help");
        builder.setMessage(getResources().getText(R.string.help_moreitem)+" ");
        builder.setPositiveButton("Next", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mydialog2();
            }
        });



        AlertDialog dialog = builder.create();
        dialog.show();

    }
    /**
     * Second help page, reached only from the first; "Ok" cancels it.
     */
    public void mydialog2(){
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        builder.setTitle("Aide/ Help");
        builder.setMessage(getResources().getText(R.string.help_entrez_plusnom)+" ");
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });



        AlertDialog dialog = builder.create();
        dialog.show();

    }
}
