/*
 * Lets the user set the purchase price, sale price, pack size, quantity, remark, barcode and
 * picture for one juice article or for a "#"-separated batch of articles, and saves them through
 * DBAdapterJuce, DBAdapterSuiviQtite and DBLastCmde. The article list comes from the ShareChecker
 * index, or from the article named in the launching intent when the index is empty. onCreate fills
 * the form from the stored "_"-separated info and wires the buttons. A batch is either saved in
 * one pass, each article with its own stored EAN, or, once the user accepts mydialog, saved one
 * article at a time through choosepicsecond while superviseur counts down. When a single pass ends
 * or the count reaches zero, a background thread synchronises through StockBackground, the index
 * is cleared and the activity returns to StoreJusOnly_p.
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
import java.io.OutputStream;
import java.util.Calendar;
import java.util.Objects;

public class StorJusNPrix extends AppCompatActivity {
    /**
     * Request code sent with the camera permission request made from the surface callback.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 201;
    private SurfaceView surfaceView;
    private TextView barcodeText;
    /**
     * Last decoded barcode value, which is copied into both the EAN field and myEAN.
     */
    private String barcodeData;
    private BarcodeDetector barcodeDetector;
    private CameraSource cameraSource;
    private Button scan;
    private ToneGenerator toneGen1;
    private TextView articleN;
    private Button choosepic;
    private Button choosepicsecond;
    private EditText vente;
    private EditText casier;
    private EditText ean;
    private EditText Qtity;
    private EditText rmrq;
    private EditText achat;
    private Button NEWPIC;

    TextView tv1;
    TextView tv2;
    TextView tv3;
    TextView tv4;
    TextView tv5;
    TextView tv6;
    TextView tv7;
    TextView tv8;
    TextView tv9;
    TextView tv10;
    private String article1;
    /**
     * Number of articles still waiting in the per-article barcode step. mydialog's yes button sets
     * it to the article count and choosepicsecond lowers it after each save; zero means the step
     * was declined or is finished.
     */
    int superviseur=0;
    /**
     * Number of articles in the index, read by mydialog's yes button.
     */
    int getlange=0;
    /**
     * Index position of the next article that recallme saves; it starts at 0 and moves forward
     * once per saved article.
     */
    int getindex=0;


    /**
     * Request code checked by the older onActivityResult override; pickImage goes through
     * someActivityResultLauncher instead.
     */
    private static final int FILECHOOSER_RESULTCODE = 1;

    /**
     * Picture chosen by the user; while non-null it is written as a JPEG for each article that is
     * saved, and recallme clears it after one write.
     */
    Bitmap bitmap;

    /**
     * Timestamp text taken once in onCreate and stored with every quantity entry that
     * convertandstore logs.
     */
    String Datum;

    ActivityResultLauncher<Intent> someActivityResultLauncher;

    /**
     * EAN that convertandstore writes; it is set from the form, from a scan, or from each batch
     * article's stored info.
     */
    String myEAN;
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up navigation clears the saved index before going back to the list, and passes back the
        // first article name.
        if (item.getItemId() == android.R.id.home) {

            ShareChecker sh = new ShareChecker(this);
            sh.loggoutindex();
            Intent intent=new Intent(this,StoreJusOnly_p.class);
            intent.putExtra( "MESSAGE",article1);
            startActivity(intent);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // toneGen1 is created in onCreate, but cameraSource exists only after the first scan
        // press, so only the latter needs a null check.
        toneGen1.release();
        if (cameraSource != null) cameraSource.release();
        super.onDestroy();
    }

    private Button valide;

    /**
     * Starts as one space, so the article label reads " A,B," for articles A and B.
     */
    private String cmde=" ";

    /**
     * Built when the field is initialised, with this activity as context; convertandstore and the
     * batch EAN lookup in choosepic both use it.
     */
    DBAdapterJuce dbAdapter= new DBAdapterJuce(this);
    /**
     * Hand-kept toggle states: check is 1 while the copy radio is on, checkpromo is 1 while promo
     * hides the EAN, and scanCheck is 1 after the scan button last showed the preview.
     */
    int check=0;
    int checkpromo=0;
    int scanCheck=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = this.getIntent();
         // The extra must be present because it is split below; only the part before the first "#"
         // names the article.
         String articleName = intent.getStringExtra("message");

        setContentView(R.layout.activity_stor_jus_nprix);
        Datum = Calendar.getInstance().getTime().toString();

        ActionBar actionbar=getSupportActionBar();
        // requireNonNull makes a missing action bar fail here rather than later.
        Objects.requireNonNull(actionbar).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        vente=findViewById(R.id.storeBierGridVPrixJ);

        achat=findViewById(R.id.storeBierPriceAJ);
        ean=findViewById(R.id.EANCODEPrixJ);
        casier=findViewById(R.id.storeBierGridAPaketPrixJ);
        Qtity=findViewById(R.id.storeJusQtiteActuelJ);
        rmrq=findViewById(R.id.storeJusRmarqJ);
        NEWPIC=findViewById(R.id.racourcij);

        choosepic=findViewById(R.id.storeBierGridFilePrixJ);
        choosepicsecond=findViewById(R.id.storeBierGridFilePrixJJ);

         tv1= findViewById(R.id.Jtv1);
         tv2= findViewById(R.id.Jtv2);
         tv3= findViewById(R.id.Jtv3);
         tv4= findViewById(R.id.Jtv4);
         tv5= findViewById(R.id.Jtv5);
         tv6= findViewById(R.id.Jtv6);
         tv7= findViewById(R.id.Jtv7);
         tv8= findViewById(R.id.Jtv8);
         tv9= findViewById(R.id.Jtv9);
        RadioButton copi= findViewById(R.id.copybutton);
        RadioButton promo=findViewById(R.id.promobuttonJ);

        // Volume 100 on the music stream, used for the beep after a successful scan.
        toneGen1 = new ToneGenerator(AudioManager.STREAM_MUSIC, 100);

        surfaceView=findViewById(R.id.surface_JusNprice);
        scan=findViewById(R.id.scanJusPriceN);
        scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                surfaceView.setVisibility(View.VISIBLE);
                // The first press builds the detector and camera and shows the preview, the next
                // press only hides it, and the press after that builds them again.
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
        Button past=findViewById(R.id.paste);
        articleN=findViewById(R.id.itemsJN);

        String[] tokens= articleName.split("#");


        DBAdapterJuce db= new DBAdapterJuce(this);
        // getInfo returns the stored fields joined by "_". Only a result with exactly four parts
        // fills the form, in the order sale price, pack size, purchase price, EAN; for example,
        // "3_6_12_123" gives vente 3, casier 6, achat 12 and EAN 123.
        String info= db.getInfo(tokens[0].trim());

        String[] oti=info.split("_");
        // Kept untrimmed; every exit passes it back to StoreJusOnly_p.
        article1= tokens[0];
        if(oti.length==4){
            vente.setText(oti[0]);

            achat.setText(oti[2]);
            casier.setText(oti[1]);
            ean.setText(oti[3]);
        }

        // Taken after the form is filled, so it holds the stored EAN until a scan or the
        // per-article step replaces it. A batch answered "Non" takes each article's own.
        myEAN=ean.getText().toString();



        promo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // The radio is toggled by hand so that a second tap unchecks it. Turning promo on
                // hides the EAN field and calls StockBackground.getInfoCate2.
                if(checkpromo ==0){
                    promo.setChecked(true);
                    checkpromo =1;
                    ean.setVisibility(View.INVISIBLE);
                }else{
                    checkpromo =0;
                    ean.setVisibility(View.VISIBLE);
                    promo.setChecked(false);
                }

                if(checkpromo ==1){
                    StockBackground st= new StockBackground(StorJusNPrix.this);
                    st.getInfoCate2();
                }

            }
        });
        NEWPIC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            pickImage();
            }
        });
        copi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The copy radio uses the same hand-made toggle. Values are copied only when it is
               // turned on and purchase, sale, pack and quantity are all filled; otherwise
               // mydialog8 is shown.
               if(check==0){


                   copi.setChecked(true);
                   check=1;
                   // The single "|" evaluates all four checks, and any one empty field blocks the
                   // copy.
                   if( (achat.getText().toString().isEmpty()) |
                           (vente.getText().toString().isEmpty()) |
                           casier.getText().toString().isEmpty() |
                           Qtity.getText().toString().isEmpty() ){
                       mydialog8();

                   }else {
                       ShareCopyPaste share = new ShareCopyPaste(StorJusNPrix.this);
                       share.copyIt(achat.getText().toString().trim(), vente.getText().toString().trim(),
                               casier.getText().toString().trim(), Qtity.getText().toString());
                   }
               }else{
                   check=0;
                   copi.setChecked(false);
               }

            }
        });

        past.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareCopyPaste share= new ShareCopyPaste(StorJusNPrix.this);
                // The four fields are overwritten only when share.isLoggedIn() is true; otherwise
                // a toast reports that there is nothing to paste.
                if (share.isLoggedIn()) {
                   achat.setText(share.getachat());
                   vente.setText(share.getvente());
                   casier.setText(share.getcasier());
                   Qtity.setText(share.getQtity());

                }else{
                    Toast.makeText(StorJusNPrix.this, "Sorry Empty/  Vide ", Toast.LENGTH_SHORT).show();
                }

            }
        });

        ShareChecker s= new ShareChecker(this);
        // An empty index falls back to the single article from the intent; otherwise the index is
        // split on "#", so "A#B#C" gives three articles.
        String[] token= s.getIndex().trim().isEmpty() ? new String[]{article1.trim()} : s.getIndex().trim().split("#");

        getlange=token.length;
        // For a batch, the scan button, the picture shortcut and the EAN field stay hidden unless
        // the user takes the per-article step.
        if(token.length>1) {
            mydialog();

            scan.setVisibility(View.GONE);
            NEWPIC.setVisibility(View.GONE);
            ean.setVisibility(View.GONE);
        }

        // For example, tokens A and B give " A,B,".
        for(String strings: token){
            cmde=cmde+strings+",";

        }articleN.setText(cmde);

        // Must be registered in onCreate, before the activity starts; pickImage launches it later.
        // The result only replaces bitmap, nothing is written until a save button is pressed, and
        // an image that cannot be decoded leaves bitmap null.
        someActivityResultLauncher=registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if(result.getResultCode()== Activity.RESULT_OK){
                    Intent data= result.getData();
                    if(data==null)
                        return;
                    try {
                        // If the stream cannot be opened, the stack trace is printed and bitmap
                        // keeps its previous value.
                        InputStream inputStream= getApplicationContext().getContentResolver().openInputStream(data.getData());
                        bitmap= BitmapFactory.decodeStream(inputStream);
                        if (inputStream != null) inputStream.close();

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        choosepic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Every article in the index gets the same prices. The picture is written only
                // when one was picked, and the file is named after each article. A single article
                // takes the EAN shown.
                if (token.length == 1) myEAN = ean.getText().toString();
                // When the per-article step was accepted (superviseur non-zero), this loop saves
                // no prices: it only writes the picture for each article and switches the screen
                // to barcode entry for the first article, once per pass. Otherwise each article is
                // saved with the shared form values.
                for(int i=0; i<token.length; i++) {
                    if(bitmap!=null) {
                        try {
                            getFile(token[i]);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                   // In the per-article step the price fields, labels and radios are hidden,
                   // leaving only the barcode, the picture and the second save button, with the
                   // first article's name shown.
                   if((token.length>1) && (superviseur!=0)){
                     // Libere la suite
                    articleN.setText(token[0]);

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


                    }else {
                       if (token.length > 1) {
                           // With a batch and the step declined, each article keeps its own stored
                           // EAN, the fourth "_" field; fewer than four parts give an empty EAN.
                           String[] parts = dbAdapter.getInfo(token[i].trim()).split("_", -1);
                           myEAN = parts.length > 3 ? parts[3] : "";
                       }
                       convertandstore( token[i]);
                   }}

               // superviseur is still non-zero when the per-article step was accepted, so the
               // screen stays open for choosepicsecond; otherwise the sync thread starts and the
               // activity leaves, clearing the index.
               if(superviseur ==0) {

                   RunthisInBack r= new RunthisInBack();
                   r.start();


                    Intent intent=new Intent( StorJusNPrix.this,StoreJusOnly_p.class);
                    intent.putExtra( "MESSAGE",article1);
                    startActivity(intent);
                   ShareChecker sh = new ShareChecker(StorJusNPrix.this);
                    sh.loggoutindex();
                }
            }
        });
        choosepicsecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read before recallme, which clears the EAN field, so myEAN carries the value
                // shown for the current article into convertandstore.
                myEAN = ean.getText().toString();
                recallme(getindex);
                // Lowered only after recallme returns, so recallme's own zero check fires only
                // when superviseur was already zero on entry. For three articles with superviseur
                // 3, the three presses save positions 0, 1 and 2, and the third press brings the
                // count to 0, which starts the sync and leaves.
                superviseur= superviseur - 1;
                if(superviseur ==0) {

                    RunthisInBack r= new RunthisInBack();
                    r.start();


                    Intent intent=new Intent( StorJusNPrix.this,StoreJusOnly_p.class);
                    intent.putExtra( "MESSAGE",article1);
                    startActivity(intent);
                    s.loggoutindex();
                }
            }
        });

    }
    /**
     * Saves the article at position x of the index with the form prices and myEAN, writes and
     * clears any picked picture for it, and shows the next article's name. It reads the index with
     * no fallback to the intent article, and does nothing when x is past the end of the "#"-split
     * index.
     */
    public void  recallme(int x){
        ShareChecker s= new ShareChecker(this);
        String[] token= s.getIndex().trim().split("#");
        Log.e("Superviseur", s.getIndex());

            if(token.length> x) {
                // Cleared for the next article; the caller has already copied the value to myEAN.
                ean.getText().clear();
                if (bitmap != null) {
                    try {
                        getFile(token[x]);
                        // Cleared so the picture goes only to this article; the next one needs a
                        // fresh pick.
                        bitmap = null;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if ((token.length > 1) && (superviseur != 0)) {
                    // The label moves to the next article but stops at the last one; with three
                    // articles, x = 2 keeps token[2].
                    articleN.setText(token[Math.min(x + 1, token.length - 1)]);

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

                    // Saved only while superviseur is non-zero; getindex then moves to the next
                    // position.
                    convertandstore(token[x]);
                    getindex=getindex + 1;

                    Log.e("Superviseur", Integer.toString(superviseur));


                }

                if(superviseur ==0) {

                    StorJusNPrix.RunthisInBack r1= new StorJusNPrix.RunthisInBack();
                    r1.start();


                    Intent intent=new Intent( StorJusNPrix.this,StoreJusOnly_p.class);
                    intent.putExtra( "MESSAGE",article1);
                    startActivity(intent);
                    s.loggoutindex();
                }
            }

    }
    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with the language code saved under "Language" in the "Mylanguage"
        // preferences (default "fr") before any resource is loaded.
        SharedPreferences sp=newBase.getSharedPreferences("Mylanguage",Context.MODE_PRIVATE);
        String mylanguage=sp.getString("Language","fr");
        super.attachBaseContext(MyContextWrapper.wrap(newBase,mylanguage));
    }
    private void mydialog8() {

        // Help dialog shown when the copy radio is turned on with an empty field; OK only closes
        // it.
        AlertDialog.Builder myopt=new AlertDialog.Builder(this);
        myopt.setTitle("Aide/ Help");
        myopt.setMessage(" "+getResources().getText(R.string.casevide) + "\n");

        myopt.setPositiveButton("Ok",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });


        AlertDialog alertDialog=myopt.create();
        alertDialog.show();
    }
    /**
     * Saves the form prices for articlex and, when a quantity is given, logs it and adds it to the
     * stored stock; nothing happens when the purchase price is empty. Unit cost is purchase price
     * over pack size, and profit is sale price minus that cost, so achat 12, casier 6 and vente 3
     * give 2 and 1.0. Pack size and sale price must then parse as floats or a
     * NumberFormatException is thrown, while a pack size of 0 gives an infinite cost.
     */
    public void convertandstore( String articlex){
        if(!TextUtils.isEmpty(achat.getText().toString())) {
            float portionP = Float.parseFloat(achat.getText().toString()) / Float.parseFloat(casier.getText().toString());
            float profit = Float.parseFloat(vente.getText().toString()) - portionP;

            String myquantity = Qtity.getText().equals(null) ? "0" : Qtity.getText().toString();
            String myrmrq = rmrq.getText().equals(null) ? " No " : rmrq.getText().toString();

            DBAdapterSuiviQtite db = new DBAdapterSuiviQtite(this);

            // Current stock from DBAdapterSuiviQtite; a missing or non-numeric value counts as 0.
            String myTest = db.getMenge(articlex.trim());
            float myTest2;

            try {
                myTest2 = Float.parseFloat(myTest);
            } catch (Exception e1) {
                Log.e("Parse", e1.toString());

                myTest2 = 0;
            }
            // A myEAN of exactly one space is stored as "1"; any other value, empty included, is
            // stored as given. Otherwise both branches do the same updates.
            if (myEAN.equals(" ")) {
                dbAdapter.updateName1(articlex, casier.getText().toString(), vente.getText().toString(), Float.toString(profit), achat.getText().toString(), "1");
                // Only a non-blank quantity is logged and added to stock.
                if (myquantity.equals("") || ((myquantity.trim().length() > 0) == false)) {

                } else {
                    DBLastCmde dbl = new DBLastCmde(this);

                    dbl.updateName(articlex, myquantity, Datum, myrmrq);
                    // Adds to the stock read above, so a stored "10" and a quantity of "5" write
                    // "15.0". A non-numeric quantity throws here, after the order entry has been
                    // logged.
                    myTest2 = myTest2 + Float.parseFloat(myquantity);

                    String mytest4 = Float.toString(myTest2);
                    db.updateName1(articlex.trim(), mytest4);
                    Log.e("Myean", "out");
                }
            } else {
                Log.e("Myean", "inn " + myEAN);
                dbAdapter.updateName1(articlex, casier.getText().toString(), vente.getText().toString(), Float.toString(profit), achat.getText().toString(), myEAN);
                if (myquantity.equals("") || ((myquantity.trim().length() > 0) == false)) {

                } else {
                    DBLastCmde dbl = new DBLastCmde(this);
                    dbl.updateName(articlex, myquantity, Datum, myrmrq);
                    myTest2 = myTest2 + Float.parseFloat(myquantity);

                    String mytest4 = Float.toString(myTest2);
                    db.updateName1(articlex.trim(), mytest4);
                }
            }


        }

    }
    /**
     * Opens a content picker limited to images; the chosen image arrives in the
     * someActivityResultLauncher callback.
     */
    public void pickImage(){
        Intent getPictureIntent = new Intent(Intent.ACTION_GET_CONTENT);
        // Sets the type as image/*. This ensures only components of type image are selected
        getPictureIntent.setType("image/*");

        someActivityResultLauncher.launch(getPictureIntent);
    }
    /**
     * Attaches barcode detection to surfaceView's camera preview; the scan button calls it each
     * time it shows the preview.
     */
    private void initialiseDetectorsAndSources() {

        // A fresh detector and camera source are built on every call, replacing the previous
        // ones. The surface callback is added only once.
        boolean firstInit = cameraSource == null;
        // Releasing the previous source frees the camera before the new one is built.
        if (cameraSource != null) cameraSource.release();
        barcodeDetector =  new BarcodeDetector.Builder(this).setBarcodeFormats(Barcode.ALL_FORMATS).build();

        cameraSource = new CameraSource.Builder(this, barcodeDetector)
                .setRequestedPreviewSize(1920, 1080)
                .setAutoFocusEnabled(true)
                .build();

        // The callback reads the cameraSource field on each event, so after a rebuild it starts
        // and stops the newest source.
        if (firstInit) surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                try {
                    // Without CAMERA permission the camera is not started here; only the
                    // permission request is made.
                    if (ActivityCompat.checkSelfPermission(StorJusNPrix.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        cameraSource.start(surfaceView.getHolder());
                    } else {
                        ActivityCompat.requestPermissions(StorJusNPrix.this, new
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
                // Stops the camera whenever the surface is destroyed; surfaceCreated starts it
                // again on the next surface.
                cameraSource.stop();
            }


        });

        barcodeDetector.setProcessor(new Detector.Processor<Barcode>() {
            @Override
            public void release() {
            }

            @Override
            public void receiveDetections(Detector.Detections<Barcode> detections) {
                // Runs on the detector's thread, so the view changes are posted to ean and run on
                // the main thread.
                final SparseArray<Barcode> barcodes = detections.getDetectedItems();

                if (barcodes.size() != 0) {

                    ean.post(new Runnable() {
                        @Override
                        public void run() {

                            // Only the first detected barcode is used: an email barcode gives its
                            // address, any other its display value. Either way the value goes into
                            // the field and myEAN, a 150 ms beep plays and the preview is hidden.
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

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Handles results sent with FILECHOOSER_RESULTCODE, decoding the returned image into
        // bitmap the same way as the launcher callback.
        if (requestCode == FILECHOOSER_RESULTCODE && resultCode == Activity.RESULT_OK) {
            if (null == intent)
                return;
            try {
                InputStream inputStream= getApplicationContext().getContentResolver().openInputStream(intent.getData());

                bitmap= BitmapFactory.decodeStream(inputStream);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Compresses to JPEG at quality 100 and encodes with Base64 DEFAULT flags, so the output
     * contains line breaks; the whole string is logged.
     */
    public static String encodeTobase64(Bitmap bitmap) {
        Bitmap immagex=bitmap;

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        immagex.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] b = baos.toByteArray();

        String imageEncoded = Base64.encodeToString(b,Base64.DEFAULT);
        Log.e("LOOK", imageEncoded);
        return imageEncoded;

    }
    public static Bitmap decodeBase64(String input) {
        // Flag 0 equals Base64.DEFAULT. Malformed Base64 throws IllegalArgumentException, and
        // bytes that are not an image give null.
        byte[] decodedByte = Base64.decode(input, 0);
        return BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.length);
    }
    /**
     * Writes bitmap as a JPEG named after the article under files/MyAppNameJus/Images, creating
     * the folders, and records the path in ShareRestore. bitmap must be non-null, which every
     * caller checks. A file that cannot be opened only prints a stack trace; an IOException from
     * close reaches the caller.
     */
    private void getFile( String mytof1) throws IOException {


        File file = new File(getApplicationContext().getFilesDir(), "MyAppNameJus" + File.separator + "Images");
        if (!file.exists()) {
            file.mkdirs();
        }
        // Saving the same article again overwrites its earlier picture.
        File file1 = new File(file, mytof1 + ".jpeg");
        String PathToImage = file1.toString();

        try {
            OutputStream fileOutputStream = new FileOutputStream(file1);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.close();


            ShareRestore sp = ShareRestore.getmInstance(this);
            sp.initTof22(PathToImage);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

    }
    /**
     * Asks about giving the batch articles different barcodes. Yes sets superviseur to the article
     * count, so the next save switches to per-article entry; No leaves it at zero and the batch is
     * saved in one pass.
     */
    private void mydialog() {

        AlertDialog.Builder myopt=new AlertDialog.Builder(this);
        myopt.setTitle("Aide/ Help");
        myopt.setMessage(getResources().getText(R.string.lesdifferents_codebar));

        myopt.setPositiveButton(getResources().getText(R.string.oui),new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

               superviseur=getlange;


            }
        });
        myopt.setNegativeButton(getResources().getText(R.string.non),new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.cancel();
            }
        });


        AlertDialog alertDialog=myopt.create();
        alertDialog.show();
    }
    /**
     * Runs the StockBackground synchronisation steps one after another off the main thread, then
     * builds the picture list; it is started just before the activity navigates away.
     */
    class RunthisInBack extends Thread {
        @Override
        public void run() {
            StockBackground r1 = new StockBackground(StorJusNPrix.this);
            r1.getMenge1();
            r1.CatheName();
            r1.synchroDepense();
            r1.synchroWorkersInfo();
            r1.gibName123();

            getpicName1();

        }
        /**
         * Lists the picture files in the MyAppNameBier images folder and gives ShareFacture one
         * entry per name from MyLastCmde, taken from the part before the first "@" and split on
         * "#".
         */
        public void getpicName1(){
            String PathForDirectory = new File(StorJusNPrix.this.getFilesDir(), "MyAppNameBier" + File.separator + "Images").toString();

            MyLastCmde lg=new MyLastCmde(StorJusNPrix.this);
            String bb= lg.getNameCathe();
            String[] bb1= bb.split("@");
            String[] b2= bb1[0].split("#");

            File folder = new  File(PathForDirectory);
            File[] folderFiles = folder.listFiles();
            // Starts with a space that trim removes later; each absolute path is followed by "<>"
            // as a separator.
            String fileName=" ";
            if (folderFiles != null) {
                for (final File fileEntry : folderFiles) {
                    if (!fileEntry.getAbsolutePath().equals(PathForDirectory)) {
                        fileName = fileName + fileEntry.getAbsolutePath() + "<>";// pour couper
                    }
                }
            }
            // An empty folder yields one empty element, which gets no name and matches nothing.
            String[] b21= fileName.trim().split("<>");
            String[] b211= new String[b21.length];
            for(int z=0; z<b21.length; z++) {
                // The base name is the text after "Images/" up to the first dot, so
                // ".../Images/A.jpeg" gives "A"; a path that does not split into exactly two parts
                // leaves a null entry.
                String[] b3 = b21[z].split("Images/");

                if (b3.length == 2) {
                    b211[z] = b3[1].split("\\.")[0];
                }
            }



            String myImage1="";
            // Builds one "#"-terminated entry per name, with "vide " where no file exists. The
            // first name always gets exactly one path entry. For
            // example, names A and B with only B on disk give ".../A.jpeg#.../B.jpeg#".
            for(int i=0; i<b2.length; i++){
                // Local flag, separate from the field of the same name, that marks whether name i
                // already has an entry.
                int check=0;
                if(i==0) {
                    myImage1 = myImage1 + PathForDirectory + "/" + b2[0] + ".jpeg#";
                    check=1;
                } for(int w=0; w<b211.length; w++){
                    if(check==0 && b2[i].equals(b211[w])){
                        myImage1 = myImage1 + PathForDirectory + "/" + b2[i] + ".jpeg#";
                        check=1;
                    }
                }if(check==0){
                    myImage1 = myImage1 + "vide #";
                }
            }

            // The finished "#"-separated list replaces the photo value held by ShareFacture.
            ShareFacture sp = new ShareFacture(StorJusNPrix.this);
            sp.initphoto(myImage1);
        }
    }
}
