/*
 * Records one or more beer products for the current shop from a form holding a name, purchase
 * price, crate size, selling price, quantity, remark and barcode, filled by hand, pasted from a
 * saved copy or filled by a camera scan. A single name is stored at once through convertandstore.
 * A comma-separated list switches the form to a step-by-step mode, where valideMore stores each
 * name in turn through MorItem, with index and AllName as the shared cursor. Each product becomes
 * rows in DbAdapter, DBAdapterStock, DBAdapterSuiviQtite and DBLastCmde, and a picked picture is
 * saved as a JPEG named after the product. After the last save a worker thread starts MyService
 * and StockBackground, then the StoreBiere screen opens.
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

/**
 * Form state lives in fields because the click listeners, the image-picker callback and the
 * barcode processor all read and write the same widgets.
 */
public class StoreBierGrid extends AppCompatActivity {
    private DbAdapter dbAdapter;
    private StoreBeneficeBier storeBeneficeBier;
    private DBAdapterStock dbAdapterStock;
    private DBAdapterSuiviQtite dbAdapterSuiviQtite;
    /**
     * Parsed from the "message" extra in onCreate and handed to convertandstore; it stays 0 when
     * the extra is missing or is not a number.
     */
    private int position;
    /**
     * Toggle for the scan button: 0 means the preview is hidden, 1 means it is shown.
     */
    int scanCheck = 0;
    /**
     * Holds the last picture decoded from the picker. It is never cleared after saving, so in list
     * mode the same image is written for every name.
     */
    Bitmap bitmap;
    TextView tv1,tv2,tv3,tv4,tv5,tv6,tv7,tv8;
    private static final int FILECHOOSER_RESULTCODE = 1;
    private EditText achat,vente,Qtity,casier,ean,name,rmrq;
    String myEAN;
    private ToneGenerator toneGen1;
    private TextView barcodeText;
    private String barcodeData,Datum,cmdo1,cmdo2,cmdo3;
    private SurfaceView surfaceView;
    private BarcodeDetector barcodeDetector;
    private CameraSource cameraSource;
    private static final int REQUEST_CAMERA_PERMISSION = 201;
    /**
     * Full comma-separated name list captured when valide is pressed. valideMore and MorItem split
     * it again on every click, so it must not change during list mode.
     */
    String AllName = " ";
    /**
     * Position in the split AllName list during list mode. MorItem advances it by one after each
     * product, and reaching the list length ends the session.
     */
    int index = 0;
    ActivityResultLauncher<Intent> someActivityResultLauncher;

    private Button valide,valideMore,choosepic;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // cameraSource is only built after the first scan press, hence the null check; toneGen1 is
        // always created in onCreate.
        if (cameraSource != null) {
            cameraSource.release();
        }
        toneGen1.release();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The permission is requested from surfaceCreated when the camera is not yet allowed. The
        // answer is passed to BarcodeScanner together with the camera source and surface, so the
        // preview can start once access is granted.
        BarcodeScanner.startCameraWhenGranted(this, requestCode, cameraSource, surfaceView);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow behaves like the back key; needHelpHome opens BaseActivity and needHelp
        // starts the two-step help dialog.
        if(item.getItemId() == android.R.id.home){
            onBackPressed();
            return true;
        }
        if(item.getItemId() == R.id.needHelpHome){
            startActivity(new Intent(StoreBierGrid.this,BaseActivity.class));
            return true;
        }
        if(item.getItemId() == R.id.needHelp) {
            mydialog1();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.help, menu);
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The "message" extra carries the text that is parsed into position further down.
        String etat = intent.getStringExtra("message");

        setContentView(R.layout.activity_store_bier_grid);

        // requireNonNull throws at once if the theme gives no action bar, before the second call
        // would fail.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        valideMore = findViewById(R.id.validegridBMore);
        valide = findViewById(R.id.validegridB);
        vente = findViewById(R.id.storeBierGridV);
        achat = findViewById(R.id.storeBierGridA);
        Qtity = findViewById(R.id.storeBierQtity);
        name = findViewById(R.id.storeBierGridN);
        rmrq = findViewById(R.id.storeBierRmq);
        casier = findViewById(R.id.storeBierGridAPaket);
        ean = findViewById(R.id.BarcodeBierGridV);

        tv1 = findViewById(R.id.TVBieri1);
        tv2 = findViewById(R.id.TVBieri2);
        tv3 = findViewById(R.id.TVBieri3);
        tv4 = findViewById(R.id.TVBieri4);
        tv5 = findViewById(R.id.TVBieri5);
        tv6 = findViewById(R.id.TVBieri6);
        tv7 = findViewById(R.id.TVBieri7);
        tv8 = findViewById(R.id.TVBieri8);
        choosepic = findViewById(R.id.storeBierGridFile);

        // Copy/paste buttons
        RadioButton copi =  findViewById(R.id.copybuttonGB);
        Button past =  findViewById(R.id.pasteGB);
        TextView tv =  findViewById(R.id.titleBbier);


        Calendar calen = Calendar.getInstance();

        // Datum is the creation time as Date.toString text. Every record saved during this visit,
        // including each one in list mode, gets this same timestamp.
        Datum = (calen.getTime()).toString();

        // Read before the default "1" is set below, so myEAN starts with whatever text the layout
        // gives the field; each scan overwrites it.
        myEAN = ean.getText().toString();
        // 100 is the highest volume ToneGenerator accepts; the tone confirms a successful scan.
        toneGen1 = new ToneGenerator(AudioManager.STREAM_MUSIC, 100);
        surfaceView = findViewById(R.id.surface_BierGrid);
        Button scan = findViewById(R.id.scanBierGrid);

        // These defaults select the purchase/crate branch of the save methods: with achat 1 and
        // casier 1 the margin is vente minus 1.
        achat.setText("1");
        casier.setText("1");
        Qtity.setText("50");
        rmrq.setText("No");
        ean.setText("1");

        // Each press flips scanCheck. The first press builds the detector and camera once; later
        // presses only show or hide the preview, and hiding the SurfaceView destroys its surface,
        // which stops the camera through surfaceDestroyed.
        scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                surfaceView.setVisibility(View.VISIBLE);
                if(scanCheck == 0){
                    surfaceView.setVisibility(View.VISIBLE);
                    initialiseDetectorsAndSources();
                    scanCheck = 1;
                }else{
                    surfaceView.setVisibility(View.GONE);
                    scanCheck = 0;
                }
            }
        });

        dbAdapter = new DbAdapter(this);
        dbAdapterSuiviQtite = new DBAdapterSuiviQtite(this);
        dbAdapterStock = new DBAdapterStock(this);

        // The Activity Result API requires registration here, before the activity is started;
        // pickImage launches this launcher.
        someActivityResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            // There are no request codes
                            Intent data = result.getData();
                            if (data== null)
                                return;
                            InputStream inputStream;
                            try {
                                // The whole image is decoded into memory. A failed open or close
                                // only prints the stack trace and leaves bitmap as it was.
                                inputStream = getApplicationContext().getContentResolver().openInputStream(data.getData());
                                bitmap = BitmapFactory.decodeStream(inputStream);
                                if (inputStream != null) {
                                    inputStream.close();
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

        copi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The single | evaluates all three checks. If purchase price, selling price or
                // crate size is empty, a toast is shown and nothing is copied; quantity is copied
                // but not checked.
                if (achat.getText().toString().isEmpty() |
                        vente.getText().toString().isEmpty() |
                        casier.getText().toString().isEmpty()) {
                    Toast.makeText(StoreBierGrid.this,
                            getResources().getText(R.string.casevide) + " ",
                            Toast.LENGTH_SHORT).show();
                } else {
                    ShareCopyPaste cp = new ShareCopyPaste(StoreBierGrid.this);
                    cp.copyIt(achat.getText().toString().trim(),vente.getText().toString().trim(),
                            casier.getText().toString().trim(),Qtity.getText().toString().trim());}
            }
        });
        past.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ShareCopyPaste lo = new ShareCopyPaste(StoreBierGrid.this);
                // Paste fills the four fields only when ShareCopyPaste reports a stored copy;
                // otherwise a bilingual toast is shown.
                if(lo.isLoggedIn()) {

                achat.setText(lo.getachat());
                vente.setText(lo.getvente());
                casier.setText(lo.getcasier());
                Qtity.setText(lo.getQtity());}else{
                    Toast.makeText(StoreBierGrid.this,"Sorry Empty/  Vide ",Toast.LENGTH_SHORT).show();
                }

            }
        });
        ShareFirstPara cmd = new ShareFirstPara(getApplicationContext());
        // When ShareFirstPara reports stored settings, the title shows the save label followed by
        // getShop1's value.
        if(cmd.isLoggedIn()) {
            cmdo1 = getResources().getText(R.string.enregistre_jus1) + " " + cmd.getShop1();
            tv.setText(cmdo1);
        }
        choosepic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickImage();
            }
        });


        try{
            // Integer.parseInt also throws NumberFormatException for a null extra, so in that case
            // position keeps its default 0.
            position=Integer.parseInt(etat);
        } catch (NumberFormatException e) {
            System.out.println("Vous avez comit une erreur"+e);
        }


        valide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String Allname = name.getText().toString();
                AllName = Allname;
                // The split of the trimmed text decides the mode. "Lager", and even an empty
                // field, gives one element and saves at once, while "Lager, Stout" gives two and
                // enters list mode. "Lager," also gives one element, because split drops trailing
                // empty strings.
                String[] Allname1 = Allname.trim().split(",");
                if (Allname1.length == 1) {
                    convertandstore(position);
                    // The picture is written after the rows, under the trimmed field text, and
                    // only when one was picked.
                    if (bitmap != null) {
                        try {
                            getFile(Allname.trim());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // The service start and StockBackground.getpicName1 run off the UI thread;
                    // only the switch to StoreBiere is posted back with runOnUiThread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {

                            Intent serviceIntent1 = new Intent(StoreBierGrid.this,MyService.class);
                            startService(serviceIntent1);

                            StockBackground U = new StockBackground(StoreBierGrid.this);
                            U.getpicName1();

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    startActivity(new Intent(StoreBierGrid.this,StoreBiere.class));
                                }
                            });
                        }
                    }).start();
                } else if (Allname1.length > 1) {
                    // Several comma-separated names: switch to one-by-one entry
                    tv1.setVisibility(View.GONE);
                    tv2.setVisibility(View.GONE);
                    tv3.setVisibility(View.GONE);
                    tv4.setVisibility(View.GONE);
                    tv5.setVisibility(View.GONE);
                    tv6.setVisibility(View.GONE);
                    tv7.setVisibility(View.GONE);
                    tv8.setVisibility(View.GONE);

                    // The price, crate, quantity and remark fields are only hidden, not cleared,
                    // so every name in the list is saved with the values typed before valide was
                    // pressed.
                    past.setVisibility(View.GONE);
                    copi.setVisibility(View.GONE);
                    achat.setVisibility(View.GONE);
                    vente.setVisibility(View.GONE);
                    casier.setVisibility(View.GONE);
                    Qtity.setVisibility(View.GONE);
                    rmrq.setVisibility(View.GONE);
                    valide.setVisibility(View.GONE);
                    valideMore.setVisibility(View.VISIBLE);


                    // index is 0 on the first entry, so the field shows the first name, untrimmed.
                    // This press stores nothing; the names are stored by valideMore.
                    name.setText(Allname1[index]);
                }

            }
        });

        valideMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Trace for "A,B,C": the first click stores A through MorItem, which moves index
                // to 1 and shows B, then saves the picture as A using index - 1. The third click
                // stores C, and MorItem finds index 3 equal to the length and starts the final
                // thread itself.
                String[] Allname5 = AllName.trim().split(",");
                if (index < (Allname5.length)) {
                    // Resets the field to the current list entry, so text typed over the name is
                    // replaced before saving.
                    name.setText(Allname5[index]);
                    MorItem();
                    if (bitmap != null) {
                        try {
                            if (index <= (Allname5.length))
                                getFile(Allname5[index - 1].trim());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                } else if (index >= Allname5.length) {
                    // Reached only on a press after the list is used up; it repeats the service
                    // start and navigation that MorItem performs after the last name.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {

                            Intent serviceIntent2 = new Intent(StoreBierGrid.this,MyService.class);
                            startService(serviceIntent2);

                            StockBackground U = new StockBackground(StoreBierGrid.this);
                            U.getpicName1();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    startActivity(new Intent(StoreBierGrid.this,StoreBiere.class));
                                }
                            });
                        }
                    }).start();
                }
            }
        });
    }

    /**
     * Stores the product named in the field in the same way as convertandstore, then moves the
     * list cursor: index grows by one, the next name is shown, the barcode field is cleared, and
     * after the last name the background work and navigation start. If vente is empty nothing is
     * stored, but the cursor still advances.
     */
    public void MorItem(){
        storeBeneficeBier = new StoreBeneficeBier(this);

        String  rmrq1 = rmrq.getText().toString();

        // A blank remark is stored as " No " with surrounding spaces, unlike the form default
        // "No".
        if(rmrq.getText().toString().trim().equals("")){
            rmrq1 = " No ";
        }
        if(!vente.getText().toString().isEmpty()){
            // With no purchase price or crate size, the margin is half the selling price: vente
            // 500 gives prix1 250. That value is stored both as the margin and in the purchase
            // slot, with crate size "1" and a fixed tracked quantity of 100.
            if(achat.getText().toString().isEmpty() |
                    casier.getText().toString().isEmpty()){
                float prix1 = (Float.parseFloat(vente.getText().toString()))/2;
                // The product code comes from the current row count: with 7 rows and shop value S
                // it becomes "N-S_8".
                long id = dbAdapter.CountRows() + 1;
                String p1 = "N-"+ShareFirstPara.getmInstance(this).getShop1() + "_"+id;
                ShareChecker.getmInstance(this).initlookchange("on");
                dbAdapter.insertDataBar(name.getText().toString().trim(),"1",
                        vente.getText().toString(),Float.toString(prix1),Float.toString(prix1),
                        ean.getText().toString(),p1);
                dbAdapterStock.insertData("Biere","0","0",
                        name.getText().toString().trim());
                dbAdapterSuiviQtite.insertData("Biere","100","100",
                        name.getText().toString().trim());
                DBLastCmde sl  = new DBLastCmde(this);
                sl.insertData(name.getText().toString().trim(),
                        Qtity.getText().toString().trim(),Datum,rmrq1);
            }else {
                // The margin per unit is the selling price minus the purchase price spread over
                // the crate: vente 500, achat 6000 and casier 24 give 500 - 250 = 250. A
                // non-numeric field makes parseFloat throw NumberFormatException, and casier 0
                // gives an infinite or NaN margin.
                float prix1 = (Float.parseFloat(vente.getText().toString())) -
                        ( (Float.parseFloat(achat.getText().toString())) /
                                (Float.parseFloat(casier.getText().toString())));
                long id = dbAdapter.CountRows() + 1;
                String p1 = "N-"+ShareFirstPara.getmInstance(this).getShop1() + "_"+id;
                ShareChecker.getmInstance(this).initlookchange("on");
                dbAdapter.insertDataBar(name.getText().toString().trim(),
                        casier.getText().toString(),
                        vente.getText().toString(),Float.toString(prix1),
                        achat.getText().toString(),ean.getText().toString(),p1);
                dbAdapterStock.insertData("Biere","0","0",
                        name.getText().toString().trim());
                // The entered quantity fills both quantity columns of the tracking row, where the
                // half-price branch uses 100.
                dbAdapterSuiviQtite.insertData("Biere",Qtity.getText().toString().trim(),
                        Qtity.getText().toString().trim(),
                        name.getText().toString().trim());
                DBLastCmde sl = new DBLastCmde(this);
                sl.insertData(name.getText().toString().trim(),
                        Qtity.getText().toString().trim(),
                        Datum,rmrq1);
            }}
        // Advancing after the insert is what lets valideMore save the picture under Allname5[index
        // - 1], the name just stored.
        index = index+1;
        String[] Allname3 = AllName.trim().split(",");
        if (index < (Allname3.length)) {
            name.setText(Allname3[index]);
        }

        // Cleared so the next name does not inherit the previous barcode; the price fields are
        // kept.
        ean.getText().clear();
        // Reached after the last name: getpicName1 and the service start run on a worker thread
        // before StoreBiere opens.
        if (index >= Allname3.length) {
            new Thread(new Runnable() {
                @Override
                public void run() {

                    Intent serviceIntent3 = new Intent(StoreBierGrid.this,MyService.class);
                    startService(serviceIntent3);

                    StockBackground U = new StockBackground(StoreBierGrid.this);
                    U.getpicName1();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            startActivity(new Intent(StoreBierGrid.this, StoreBiere.class));
                        }
                    });
                }
            }).start();
        }
    }

        /**
         * Stores the single product shown in the form without touching index or the name field.
         * The caller navigates afterwards whether or not a row was written, since an empty selling
         * price skips every insert.
         */
        public void convertandstore(int port){
            storeBeneficeBier = new StoreBeneficeBier(this);
            String rmrq1 = rmrq.getText().toString();
        if(rmrq.getText().toString().trim().equals("")){
            rmrq1 = " No ";
        }

        // A database write happens only when the selling price is not empty.
        if(!vente.getText().toString().isEmpty()){
            if(achat.getText().toString().isEmpty() |
                    casier.getText().toString().isEmpty()){

                float prix1 = (Float.parseFloat(vente.getText().toString()))/2;
                long id = dbAdapter.CountRows() + 1;
                String p1 = "N-"+ShareFirstPara.getmInstance(this).getShop1() + "_"+id;
                ShareChecker.getmInstance(this).initlookchange("on");
                dbAdapter.insertDataBar(name.getText().toString().trim(),"1",
                        vente.getText().toString(),Float.toString(prix1),
                        Float.toString(prix1),ean.getText().toString(),p1);
                dbAdapterStock.insertData("Biere","0","0",
                        name.getText().toString().trim());
                dbAdapterSuiviQtite.insertData("Biere","100","100",
                        name.getText().toString().trim());
                DBLastCmde sl  = new DBLastCmde(this);
                sl.insertData(name.getText().toString().trim(),
                        Qtity.getText().toString().trim(),Datum,rmrq1);
            }else {
                float prix1 = (Float.parseFloat(vente.getText().toString())) -
                        ( (Float.parseFloat(achat.getText().toString())) /
                                (Float.parseFloat(casier.getText().toString())));

                long id = dbAdapter.CountRows() + 1;
                String p1 = "N-"+ShareFirstPara.getmInstance(this).getShop1() + "_"+id;
                ShareChecker.getmInstance(this).initlookchange("on");
                dbAdapter.insertDataBar(name.getText().toString().trim(),
                        casier.getText().toString(),vente.getText().toString(),
                        Float.toString(prix1),achat.getText().toString(),
                        ean.getText().toString(),p1);
                dbAdapterStock.insertData("Biere","0","0",
                        name.getText().toString().trim());
                dbAdapterSuiviQtite.insertData("Biere",Qtity.getText().toString().trim(),
                        Qtity.getText().toString().trim(),
                        name.getText().toString().trim());
                // The history row keeps the quantity as typed, plus the visit timestamp Datum and
                // the remark.
                DBLastCmde sl = new DBLastCmde(this);
                sl.insertData(name.getText().toString().trim(),
                        Qtity.getText().toString().trim(),
                        Datum,rmrq1);
            }}
    }


    public void pickImage(){
        Intent pickPhoto = new Intent(Intent.ACTION_GET_CONTENT);
        pickPhoto.setType("image/*");
        someActivityResultLauncher.launch(pickPhoto);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts only request code FILECHOOSER_RESULTCODE with RESULT_OK and a non-null Intent,
        // then decodes the picked image into bitmap.
        if (requestCode != FILECHOOSER_RESULTCODE || resultCode != RESULT_OK)
            return;

        if (data== null)
            return;
        InputStream inputStream;
        try {
            inputStream = getApplicationContext().getContentResolver().openInputStream(data.getData());
            bitmap = BitmapFactory.decodeStream(inputStream);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void attachBaseContext(Context newbase) {
        // Runs before onCreate. The saved "Language" value from the "Mylanguage" preferences, or
        // "fr" when none is saved, goes to MyContextWrapper.wrap, and the returned context becomes
        // the base through which resources load.
        SharedPreferences prefs = newbase.getSharedPreferences("Mylanguage", Context.MODE_PRIVATE);
        String Nlang = prefs.getString("Language", "fr");
        Context context = MyContextWrapper.wrap(newbase,Nlang);
        super.attachBaseContext(context);
    }


    /**
     * Saves bitmap as a JPEG at quality 60 in files/MyAppNameBier/Images, named after the product,
     * e.g. "Lager.jpeg", overwriting any file of that name, and passes the file path to
     * ShareRestore.initTof11. Callers check bitmap for null first. A failed open is caught here;
     * an IOException from close reaches the caller.
     */
    private void getFile(String name) throws IOException {
        File catalog = new File(getApplicationContext().getFilesDir(), "MyAppNameBier" + File.separator + "Images");
        if (!catalog.exists()) {
            catalog.mkdirs();
        }
        File myfilevalue = new File(catalog, name+ ".jpeg");
        String path = myfilevalue.toString();

        try {
            FileOutputStream Fileoutput = new FileOutputStream(myfilevalue);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, Fileoutput);
            Fileoutput.close();
            ShareRestore rs = ShareRestore.getmInstance(this);
            rs.initTof11(path);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the detector and camera only once; later calls return at once. The surface callback
     * registered here starts and stops the camera each time the preview is shown or hidden.
     */
    private void initialiseDetectorsAndSources() {
        if (cameraSource != null) {
            return;
        }
        barcodeDetector = new BarcodeDetector.Builder(this)
                .setBarcodeFormats(Barcode.ALL_FORMATS)
                .build();

        // 1920x1080 is only a requested preview size; the camera uses the closest size it
        // supports.
        cameraSource = new CameraSource.Builder(this, barcodeDetector)
                .setRequestedPreviewSize(1920, 1080)
                .setAutoFocusEnabled(true)
                .build();

        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(@NonNull SurfaceHolder holder) {
                try {
                    // Without the camera permission the request is made here, and the start is
                    // left to onRequestPermissionsResult.
                    if (ActivityCompat.checkSelfPermission(StoreBierGrid.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED){
                        cameraSource.start(surfaceView.getHolder());
                    }else {
                        ActivityCompat.requestPermissions(StoreBierGrid.this, new
                                String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
                cameraSource.stop();
            }
        });

        barcodeDetector.setProcessor(new Detector.Processor<Barcode>() {
            @Override
            public void release() {
            }

            @Override
            public void receiveDetections(@NonNull Detector.Detections<Barcode> detections) {
                // Detections arrive on the detector's own thread, so the field update is posted to
                // the UI thread through ean.
                final SparseArray<Barcode> barcodes = detections.getDetectedItems();
                if (barcodes.size() != 0){

                    ean.post(new Runnable() {
                        @Override
                        public void run() {

                            // Only the first detected code is used: an email-type code fills the
                            // field with its address, and any other code fills it with
                            // displayValue. In both cases a 150 ms tone plays and the preview is
                            // hidden, which also stops the camera.
                            if (barcodes.valueAt(0).email != null){
                                ean.removeCallbacks(null);
                                barcodeData = barcodes.valueAt(0).email.address;
                                ean.setText(barcodeData);
                                myEAN = barcodeData;
                                toneGen1.startTone(44,150);
                                surfaceView.setVisibility(View.GONE);


                            }else {

                                barcodeData = barcodes.valueAt(0).displayValue;
                                ean.setText(barcodeData);
                                myEAN = barcodeData;
                                toneGen1.startTone(44,150);
                                surfaceView.setVisibility(View.GONE);
                            }
                        }
                    });

                }
            }
        });


    }
    /**
     * First page of the help dialog; Next opens mydialog2, whose Ok button closes it.
     */
    public void mydialog1(){

        AlertDialog.Builder myalert = new AlertDialog.Builder(this);
        myalert.setTitle("Aide/ Help");
        myalert.setMessage(
                getResources().getText(R.string.help_moreitem)+" ");

        myalert.setPositiveButton("Next", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface view, int which) {
                mydialog2();
            }
        });
        myalert.create().show();
    }
    public void mydialog2(){

        AlertDialog.Builder myalert = new AlertDialog.Builder(this);
        myalert.setTitle("Aide/ Help");
        myalert.setMessage(
                getResources().getText(R.string.help_entrez_plusnom)+" ");

        myalert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface view, int which) {
                view.cancel();
            }
        });
        myalert.create().show();
    }

}
