/*
 * Runs a product-ordering screen in which an article is picked by barcode and then given an order
 * quantity. The code arrives either from the Google Mobile Vision camera detector or as text typed
 * or fed into the codebar field, and the ShareChecker flag chooses which of the two is shown. Each
 * lookup searches the DbAdapter, DBAdapterLiqueur and DBAdapterJuce tables, fills the shared
 * fields Nom, Nom2 and Genr, and shows the tracked quantity in ean. orderNow then needs a scan to
 * have happened first. It updates the tracked quantity, stores a display line and a last-order
 * record, starts MyService and reopens the screen with an empty form.
 */
package com.evtavik.nkap_shop;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

public class ScanToOrder extends MomOfScantoOrder {
    /**
     * Its checked state is flipped by hand in its click listener and mirrored in checkRadio, so a
     * second tap can clear it.
     */
    private RadioButton check;
    private EditText value, codebar;
    /**
     * Holds the tracked quantity per product name; getValue returns a string whose part before the
     * first "_" is the current quantity.
     */
    DBAdapterSuiviQtite dbAdapterSuiviQtite;
    private EditText rmrq;
    private static final int REQUEST_CAMERA_PERMISSION = 201;

    private SurfaceView surfaceView;


    private TextView barcodeText;
    private String barcodeData;
    private BarcodeDetector barcodeDetector;
    private CameraSource cameraSource;
    private ImageView img;
    private ToneGenerator toneGen1;
    /**
     * Set only by a successful barcode lookup. Genr stays null until then, and orderNow returns at
     * once while it is null. Nom and Nom2 always receive the same name here.
     */
    private String Nom,Nom2, Genr;
    TextView ean;
    String myEAN;
    /**
     * Text of the time the screen was created; each order saved from this instance sends it to
     * DBLastCmde.
     */
    private String Datum;

    /**
     * 1 while the radio button is checked, meaning the quantity is taken as single units. 0 means
     * cartons, multiplied by the product's casier value.
     */
    int checkRadio = 0;

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }
    /**
     * The home arrow opens Achats explicitly instead of relying on the default up navigation;
     * other items go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case android.R.id.home:
                Intent j = new Intent(ScanToOrder.this, Achats.class);
                this.startActivity(j);
                return true;
        }
        return super.onOptionsItemSelected(item);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_to_order);

        ActionBar actionBar = getSupportActionBar();
        // Fails fast with a NullPointerException if the theme provides no action bar, before the
        // up arrow is enabled.
        Objects.requireNonNull(actionBar);
        actionBar.setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);


        Button btnSend = findViewById(R.id.valideCmdScan);
        value = findViewById(R.id.giveNberScan);
        codebar = findViewById(R.id.giveNberScaner);
        rmrq = findViewById(R.id.ScanRmrqB);
        check = findViewById(R.id.checkBoxScanCmd);
        img = findViewById(R.id.imge_Oder);
        // Beep played on each successful lookup, at volume 100 on ToneGenerator's 0–100 scale.
        toneGen1 = new ToneGenerator(AudioManager.STREAM_MUSIC, 100);
        surfaceView = findViewById(R.id.surfaceViewCMD);

        ean = findViewById(R.id.titleScanKmde);

        // Must run after surfaceView is assigned, because it registers a callback on that view's
        // holder.
        initialiseDetectorsAndSources();


        Date date = Calendar.getInstance().getTime();
        Datum = date.toString();
        ShareChecker checker = ShareChecker.getmInstance(ScanToOrder.this);
        // When the flag is set, the text entry field is offered and the camera preview is hidden;
        // otherwise it is the reverse.
        if (checker.isLoggedScanOrCamera()) {
            surfaceView.setVisibility(View.INVISIBLE);
            codebar.setVisibility(View.VISIBLE);
        } else {
            surfaceView.setVisibility(View.VISIBLE);
            codebar.setVisibility(View.INVISIBLE);
        }
        dbAdapterSuiviQtite = new DBAdapterSuiviQtite(ScanToOrder.this);

        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // An empty quantity is ignored; a non-empty one is still parsed and may fail inside
               // orderNow.
               if (!value.getText().toString().equals("")) {
                    orderNow(Genr);
               }
            }
        });
        codebar.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // the user is done typing.
                try {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The keyboard is hidden first. Any failure here, such as no focused view, is
                    // swallowed so the code is still processed.
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                } catch (Exception e) {

                }

                    String bar = codebar.getText().toString().trim();
                    // Codes of three characters or fewer are ignored. The field is cleared before
                    // the lookup, so the next scan starts from an empty field.
                    if(bar.length()>3) {
                        codebar.getText().clear();
                        getbarcodeFromScanner(bar);
                }

                // Returning false leaves the editor action unconsumed, so the default handling
                // still runs.
                return false;
            }
        });

        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the state manually, since a plain radio button only ever turns itself on
                // when tapped.
                if (checkRadio == 0) {
                    check.setChecked(true);
                    checkRadio = 1;
                } else {
                    checkRadio = 0;
                    check.setChecked(false);
                }
            }
        });

        value.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Pressing the keyboard action in the quantity field orders the same way the send
                // button does.
                if (!value.getText().toString().equals("")) {
                    orderNow(Genr);
                }
                return false;
            }
        });

    }
    public void startService(){
        Thread t = new Thread(new Runnable() {
            public void run() {
                Intent myi = new Intent(ScanToOrder.this, MyService.class);
                startService(myi);
                runOnUiThread(new Runnable() {
                    public void run() {
                    }
                });
            }
        });
        t.start();
    }
    /**
     * Shows the product image stored under the app's files directory as
     * <folder>/Images/<name>.jpeg, with a folder chosen per genre and the image downsampled for a
     * 100×100 target. A genre outside the three cases leaves the image unchanged.
     */
    private void setLogo(String nomBar,String gen){
        switch (gen.trim()) {
            case "Biere":
                File file = new File(getFilesDir(), "MyAppNameBier" + File.separator + "Images" + File.separator +nomBar+".jpeg");
                Bitmap bmp = decodeSampledBitmapFromUri(file.toString(), 100, 100);
                img.setImageBitmap(bmp);
                break;
            case "Liqueur":
                File fileS = new File(getFilesDir(), "MyAppNameSpiri" + File.separator + "Images" + File.separator +nomBar+".jpeg");
                Bitmap bmpS = decodeSampledBitmapFromUri(fileS.toString(), 100, 100);
                img.setImageBitmap(bmpS);
                break;
            case "Jus":
                File fileJ = new File(getFilesDir(), "MyAppNameJus" + File.separator + "Images" + File.separator +nomBar+".jpeg");
                Bitmap bmpJ = decodeSampledBitmapFromUri(fileJ.toString(), 100, 100);
                img.setImageBitmap(bmpJ);
                break;
        }
    }

    /**
     * Decodes in two passes. The first pass only reads the image's width and height into options;
     * the second decodes pixels using the sample size computed from them.
     */
    public Bitmap decodeSampledBitmapFromUri(String bitmap, int reqWidth, int reqHeight) {

        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(bitmap, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(bitmap, options);
    }

    /**
     * Example: a 400×300 image with a 100×100 target has width > height, so the height gives
     * round(300/100) = 3. An image that fits within the target on both sides keeps 1.
     */
    public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            // Ratio of the smaller side to its requested size, rounded
            if (width > height) {
                inSampleSize = Math.round((float) height / (float) reqHeight);
            } else {
                inSampleSize = Math.round((float) width / (float) reqWidth);
            }
        }
        return inSampleSize;
    }
    /**
     * A quantity that cannot be parsed shows a toast and leaves data at 0. casier, the units per
     * carton for the product's genre, defaults to "0" when the genre matches no case. Before any
     * article is scanned there is nothing to order.
     */
    public void orderNow(String b){
        // Genr is null until a barcode lookup succeeds, so this is the guard against ordering
        // before a scan.
        if (b == null) return;
        // The default unit label is the Carton string, replaced below by the stored unit when
        // ShareFirstPara reports it is set.
        String unite = ("" + getResources().getText(R.string.Carton));
        int data = 0;
        try {
            // A decimal such as "1.5" fails here and leaves data at 0, while the later float
            // parses accept it.
            data = Integer.parseInt(value.getText().toString());
        } catch (NumberFormatException e) {
            Toast.makeText(ScanToOrder.this, "Error", Toast.LENGTH_SHORT).show();
        }
        String casier = "0";
        switch (b) {
             case "Biere":
                 DbAdapter  dbAdapter = new DbAdapter(ScanToOrder.this);
                 casier = dbAdapter.getCasierSpe(Nom.trim());
                 setLogo( Nom.trim(),"Biere");
                 break;
            case "Liqueur":
                DBAdapterLiqueur dbAdapterLiqueur = new DBAdapterLiqueur(ScanToOrder.this);
                casier = dbAdapterLiqueur.getCasierSpe(Nom.trim());
                setLogo( Nom.trim(),"Liqueur");
                break;
            case "Jus":
                DBAdapterJuce dbAdapterJuce = new DBAdapterJuce(ScanToOrder.this);
                casier = dbAdapterJuce.getCasierSpe(Nom.trim());
                setLogo( Nom.trim(),"Jus");
                break;
        }



        // r is the casier value and i is the currently tracked quantity. If either parse fails it
        // stays 0 and only a log line is written.
        float r = 0, i = 0;
        // The first "_"-separated part of the stored value is the current quantity.
        String result =  dbAdapterSuiviQtite.getValue(Nom.trim());
        String[] separated = result.split("_");

        try {
            r = Float.parseFloat(casier.trim());
            i =  Float.parseFloat(separated[0].trim());
        } catch (Exception e) {
            Log.e("SCantoOrder", "Parsing");
        }
        ShareFirstPara firstPara = new ShareFirstPara(ScanToOrder.this);
        if(firstPara.isLoggedIn()){

            unite = firstPara.getunite();

        }

        String unit = unite;
        // The cast applies to r before the multiplication: casier "12" with quantity 3 gives 12 *
        // 3 = "36" bottles.
        String s = Integer.toString((int) r * data);
        // storeCMDE gets a display line built from Nom, which keeps the bare product name for the
        // next order; Nom2 is the key used in DBLastCmde.
        if (checkRadio == 1) {
            ShareAffich affich = new ShareAffich(ScanToOrder.this);
            affich.storeCMDE(Nom + "   : " + data + " " +  getResources().getText(R.string.bottles) + " . _ " + "\n");
            String RETO = Integer.toString(data)  ;

        } else {
            ShareAffich affich = new ShareAffich(ScanToOrder.this);
            affich.storeCMDE(Nom + "   : " + s + " " + getResources().getText(R.string.bottles) + " " +  getResources().getText(R.string.or) +  data + " " + unit + " _ " + "\n");
        }

        // A blank remark is saved as " No " so the last-order record always has remark text.
        String Rmrq = rmrq.getText().toString();
        if(rmrq.getText().toString().trim().equals("")){
            Rmrq=" No ";

        }
        if (checkRadio == 1) {
            // In unit mode the entered amount is added directly: entering 3 with a tracked
            // quantity of 10 gives "13.0".
            String RET = Float.toString(Float.parseFloat(value.getText().toString()) + i) ;
            // ean holds "Nom, <current quantity label>: X", so the part before the first comma is
            // the product name shown after the scan.
            String []tab =  ean.getText().toString().split(",");
            dbAdapterSuiviQtite.updateName1( tab[0].trim(), RET);
            MyLastCmde lastCmde = new MyLastCmde(ScanToOrder.this);
            lastCmde.initLastCmde(Nom2 + " :"+Float.parseFloat(value.getText().toString())+" Unite " + "\n" + " _ " +Rmrq+" #");
            DBLastCmde dbLastCmde = new DBLastCmde(ScanToOrder.this);
            String REt = Float.toString(Float.parseFloat(value.getText().toString())) ;
            dbLastCmde.updateName(Nom2.trim(), REt,Datum,Rmrq);

        } else {
            // In carton mode the amount is multiplied by casier before adding: 3 × 12 + 10 gives
            // "46.0".
            String RET = Float.toString(Float.parseFloat(value.getText().toString())*r + i) ;
            String []tab =  ean.getText().toString().split(",");
            dbAdapterSuiviQtite.updateName1( tab[0].trim(), RET);
            StockBackground stockBackground = new StockBackground(ScanToOrder.this);
            MyLastCmde lastCmde = new MyLastCmde(ScanToOrder.this);
            lastCmde.initLastCmde(Nom2 + " :" + "\n"+Float.parseFloat(value.getText().toString())*r+" Unite " + "\n" + " _ " +Rmrq+" #");
            DBLastCmde dbLastCmde = new DBLastCmde(ScanToOrder.this);
            String REt = Float.toString( Float.parseFloat(value.getText().toString())*r) ;
            dbLastCmde.updateName( Nom2.trim(), REt,Datum,Rmrq );

        }

        // After saving, MyService is started and this activity is replaced by a new one from its
        // own intent, which presents an empty form.
        startService(new Intent(ScanToOrder.this, MyService.class));

       // Restarting with the same intent and finishing this instance clears every field and the
       // scanned product.
       ScanToOrder.this.startActivity(getIntent());
       finish();
    }

    /**
     * Same lookup as the camera path, for codes typed or sent into the codebar field. Beer is
     * checked first, then liqueur, then juice, so a code found in several tables resolves to the
     * earliest one. A code found nowhere changes nothing and gives no beep.
     */
    private void getbarcodeFromScanner(String s) {
        DbAdapter dbAdapter = new DbAdapter(ScanToOrder.this);
        DBAdapterLiqueur dbAdapterLiqueur = new DBAdapterLiqueur(ScanToOrder.this);
        DBAdapterJuce dbAdapterJuce = new DBAdapterJuce(ScanToOrder.this);
        String retr = dbAdapter.getNamefrombar(s);
        String retr1 = dbAdapterLiqueur.getNamefrombar(s);
        String retr2 = dbAdapterJuce.getNamefrombar(s);
        String[] separated = retr.split("_");
        String[] separated1 = retr1.split("_");
        String[] separated2 = retr2.split("_");

        // A lookup counts as a hit only when its result splits on "_" into exactly two parts; the
        // first part is the product name.
        if (separated.length == 2) {

            Nom = separated[0];
            Nom2 = separated[0];
            Genr = "Biere";

            DBAdapterSuiviQtite dbAdapterSuiviQtite = new DBAdapterSuiviQtite(ScanToOrder.this);
            String result = dbAdapterSuiviQtite.getValue(Nom.trim());
            String[] separated4 = result.split("_");
            // This text is what orderNow later splits on "," to get the name key, so the name must
            // come first.
            String s2 = Nom + ", " + getResources().getText(R.string.current_quantity) + ": " +separated4[0] ;
            toneGen1.startTone(ToneGenerator.TONE_CDMA_PIP, 150);
            ean.setText(s2);
            // The code field is hidden after a hit, so the quantity is entered next. This path
            // does not load the product image.
            codebar.setVisibility(View.INVISIBLE);
        } else if (separated1.length == 2) {
            Nom = separated1[0];
            Nom2 = separated1[0];

            Genr = "Liqueur";
            DBAdapterSuiviQtite dbAdapterSuiviQtite = new DBAdapterSuiviQtite(ScanToOrder.this);
            String result1 = dbAdapterSuiviQtite.getValue(Nom.trim());
            String[] separated5 = result1.split("_");
            String s3 = Nom + ", " + getResources().getText(R.string.current_quantity) + ": " + separated5[0] ;
            ean.setText(s3);
            codebar.setVisibility(View.INVISIBLE);
            toneGen1.startTone(ToneGenerator.TONE_CDMA_PIP, 150);

        } else if (separated2.length == 2) {
            Nom = separated2[0];
            Nom2 =separated2[0];


            Genr = "Jus";
            DBAdapterSuiviQtite dbAdapterSuiviQtite = new DBAdapterSuiviQtite(ScanToOrder.this);
            String result1 = dbAdapterSuiviQtite.getValue(Nom.trim());
            String[] separated5 = result1.split("_");
            String s3 = Nom + ", " + getResources().getText(R.string.current_quantity) + ": " + separated5[0] ;
            ean.setText(s3);
            codebar.setVisibility(View.INVISIBLE);
            toneGen1.startTone(ToneGenerator.TONE_CDMA_PIP, 150);
        }
    }
    /**
     * Builds a detector for all barcode formats and ties the camera source to the preview surface.
     * The camera runs only while the surface exists.
     */
    private void initialiseDetectorsAndSources() {

        barcodeDetector = new BarcodeDetector.Builder(this)
                .setBarcodeFormats(Barcode.ALL_FORMATS)
                .build();

        // 1920×1080 is a requested preview size; the camera source may pick the nearest size the
        // device supports.
        cameraSource = new CameraSource.Builder(this, barcodeDetector)
                .setRequestedPreviewSize(1920, 1080)
                .setAutoFocusEnabled(true)
                .build();


        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                try {
                    // Without the camera permission the camera is not started here; the permission
                    // is only requested.
                    if (ActivityCompat.checkSelfPermission(ScanToOrder.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {

                        cameraSource.start(surfaceView.getHolder());
                    } else {
                        ActivityCompat.requestPermissions(ScanToOrder.this, new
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
                // Stopping when the surface goes away keeps the camera from running with nothing
                // to draw on.
                cameraSource.stop();
            }
        });


        barcodeDetector.setProcessor(new Detector.Processor<Barcode>() {
            @Override
            public void release() {
            }

            @Override
            public void receiveDetections(Detector.Detections<Barcode> detections) {
                // Only the first detected barcode in each frame's batch is used.
                final SparseArray<Barcode> barcodes = detections.getDetectedItems();
                if (barcodes.size() != 0) {
                    // Detections are delivered off the UI thread, so view updates and database
                    // lookups are posted to the UI thread through ean.
                    ean.post(new Runnable() {
                        @Override
                        public void run() {


                            // For an email-type barcode, the email address is used as the code;
                            // other barcodes use displayValue.
                            if (barcodes.valueAt(0).email != null) {

                                ean.removeCallbacks(null);
                                barcodeData = barcodes.valueAt(0).email.address;
                                DbAdapter dbAdapter = new DbAdapter(ScanToOrder.this);
                                DBAdapterLiqueur dbAdapterLiqueur = new DBAdapterLiqueur(ScanToOrder.this);
                                DBAdapterJuce dbAdapterJuce = new DBAdapterJuce(ScanToOrder.this);
                                String retr = dbAdapter.getNamefrombar(barcodeData);
                                String retr1 = dbAdapterLiqueur.getNamefrombar(barcodeData);
                                String retr2 = dbAdapterJuce.getNamefrombar(barcodeData);
                                String[] separated = retr.split("_");
                                String[] separated1 = retr1.split("_");
                                String[] separated2 = retr2.split("_");


                                // Same hit rule and priority as the typed path. A hit here also
                                // loads the image and swaps the preview for the code field.
                                if (separated.length == 2) {
                                    Nom = separated[0];
                                    Nom2 = separated[0];

                                    Genr = "Biere";

                                    toneGen1.startTone(ToneGenerator.TONE_CDMA_PIP, 150);
                                    DBAdapterSuiviQtite dbAdapterSuiviQtite = new DBAdapterSuiviQtite(ScanToOrder.this);

                                    String result = dbAdapterSuiviQtite.getValue(Nom.trim());
                                    String[] separated4 = result.split("_");

                                    String s2 = Nom + ", " + getResources().getText(R.string.current_quantity) + ": " + separated4[0];
                                    setLogo( Nom.trim(),"Biere");
                                    // Hiding the preview and showing the code field hands further
                                    // input to the typed path.
                                    surfaceView.setVisibility(View.INVISIBLE);
                                    codebar.setVisibility(View.VISIBLE);
                                    ean.setText(s2);
                                } else if (separated1.length == 2) {
                                    Nom = separated1[0];
                                    Nom2 = separated1[0];

                                    Genr = "Liqueur";
                                    DBAdapterSuiviQtite dbAdapterSuiviQtite = new DBAdapterSuiviQtite(ScanToOrder.this);
                                    String result1 = dbAdapterSuiviQtite.getValue(Nom.trim());
                                    String[] separated5 = result1.split("_");
                                    String s3 = Nom + ", " + getResources().getText(R.string.current_quantity) + ": " + separated5[0];
                                    ean.setText(s3);
                                    setLogo( Nom.trim(),"Liqueur");

                                    toneGen1.startTone(ToneGenerator.TONE_CDMA_PIP, 150);
                                    surfaceView.setVisibility(View.INVISIBLE);
                                    codebar.setVisibility(View.VISIBLE);

                                } else if (separated2.length == 2) {
                                    Nom = separated2[0];
                                    Nom2 =  separated2[0];

                                    Genr = "Jus";
                                    DBAdapterSuiviQtite dbAdapterSuiviQtite = new DBAdapterSuiviQtite(ScanToOrder.this);
                                    String result1 = dbAdapterSuiviQtite.getValue(Nom.trim());
                                    String[] separated5 = result1.split("_");
                                    String s3 = Nom + ", " + getResources().getText(R.string.current_quantity) + ": " + separated5[0] ;
                                    ean.setText(s3);
                                    setLogo( Nom.trim(),"Jus");
                                    surfaceView.setVisibility(View.INVISIBLE);
                                    codebar.setVisibility(View.VISIBLE);
                                    toneGen1.startTone(ToneGenerator.TONE_CDMA_PIP, 150);
                                }


                            } else {
                                // Non-email barcodes are looked up by their displayValue. The
                                // three lookups run in a different order, but the if-chain below
                                // still gives beer priority.
                                barcodeData = barcodes.valueAt(0).displayValue;
                                DbAdapter dbAdapter = new DbAdapter(ScanToOrder.this);
                                DBAdapterLiqueur dbAdapterLiqueur = new DBAdapterLiqueur(ScanToOrder.this);
                                DBAdapterJuce dbAdapterJuce = new DBAdapterJuce(ScanToOrder.this);
                                String retr1 = dbAdapterLiqueur.getNamefrombar(barcodeData);
                                String retr2 = dbAdapterJuce.getNamefrombar(barcodeData);
                                String retr = dbAdapter.getNamefrombar(barcodeData);
                                String[] separated1 = retr1.split("_");
                                String[] separated2 = retr2.split("_");
                                String[] separated = retr.split("_");

                                if (separated.length == 2) {
                                    Nom = separated[0];
                                    Nom2 = separated[0];

                                    Genr = "Biere";
                                    DBAdapterSuiviQtite dbAdapterSuiviQtite = new DBAdapterSuiviQtite(ScanToOrder.this);

                                    String result = dbAdapterSuiviQtite.getValue(Nom.trim());
                                    String[] separated4 = result.split("_");

                                    String s2 = Nom + ", " + getResources().getText(R.string.current_quantity) + ": " + separated4[0] ;
                                    setLogo( Nom.trim(),"Biere");
                                    ean.setText(s2);
                                    surfaceView.setVisibility(View.INVISIBLE);
                                    codebar.setVisibility(View.VISIBLE);
                                    toneGen1.startTone(ToneGenerator.TONE_CDMA_PIP, 150);
                                } else if (separated1.length == 2) {
                                    Nom = separated1[0];
                                    Nom2 = separated1[0];

                                    Genr = "Liqueur";
                                    DBAdapterSuiviQtite dbAdapterSuiviQtite = new DBAdapterSuiviQtite(ScanToOrder.this);
                                    String result1 = dbAdapterSuiviQtite.getValue(Nom.trim());
                                    String[] separated5 = result1.split("_");
                                    String s3 = Nom + ", " + getResources().getText(R.string.current_quantity) + ": " + separated5[0];
                                    setLogo( Nom.trim(),"Liqueur");
                                    ean.setText(s3);
                                    surfaceView.setVisibility(View.INVISIBLE);
                                    codebar.setVisibility(View.VISIBLE);
                                    toneGen1.startTone(ToneGenerator.TONE_CDMA_PIP, 150);
                                } else if (separated2.length == 2) {
                                    Nom = separated2[0];
                                    Nom2 =  separated2[0];

                                    Genr = "Jus";
                                    DBAdapterSuiviQtite dbAdapterSuiviQtite = new DBAdapterSuiviQtite(ScanToOrder.this);
                                    String result1 = dbAdapterSuiviQtite.getValue(Nom.trim());
                                    String[] separated5 = result1.split("_");
                                    String s3 = Nom + ", " + getResources().getText(R.string.current_quantity) + ": " + separated5[0] ;
                                    setLogo( Nom.trim(),"Jus");
                                    ean.setText(s3);
                                    surfaceView.setVisibility(View.INVISIBLE);
                                    codebar.setVisibility(View.VISIBLE);
                                    toneGen1.startTone(ToneGenerator.TONE_CDMA_PIP, 150);

                                }


                            }

                        }
                    });

                }
            }
        });
    }
}
