/*
 * Lets a shop user register a new article quickly: a name, a sale price, a barcode typed or read
 * from the camera, a category chosen with three toggle buttons, and an optional picture from the
 * gallery. Pressing the save button writes the article into the chosen category's table, along
 * with stock, follow-up and last-order rows. It then stores the picked picture as a JPEG under the
 * app's files folder, starts a background refresh on a new RunthisInBack thread and asks whether
 * to add another article. The category clicks set Kategorie and guck, which pick the table and the
 * picture folder. The field bitmap carries the picked picture from the result callback to the save
 * step.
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
import android.util.Base64;
import android.util.Log;
import android.util.SparseArray;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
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

public class New_Article_faster extends MomOfCatego1 {
    private static final int FILECHOOSER_RESULTCODE = 1;
    private static final int REQUEST_CAMERA_PERMISSION = 201;
    private TextView barcodeText;
    private String barcodeData;
    private SurfaceView surfaceView;
    private EditText nom,vente,EAN;
    private BarcodeDetector barcodeDetector;
    private CameraSource cameraSource;
    private Button valide,dwlPic, scan;
    /**
     * Mirrors the barcode field: it is set to "1" in onCreate and to each scanned value, but the
     * save step reads the EAN field itself, not this copy.
     */
    String myEAN ;
    private ToneGenerator toneGen1;
    /**
     * Date text taken once, when the screen is created, in Date.toString() form; every last-order
     * row saved from this screen carries it.
     */
    private String Datum;
    /**
     * 0 while the camera preview is hidden and 1 while it is shown; the scan button's branches
     * flip it.
     */
    int scanCheck=0;
    private RunthisInBack runthisInBack;
    /**
     * Click counters for the three category buttons. A click raises its own counter and zeroes the
     * other two, so a second click in a row on the same button reaches 2 and unchecks it.
     */
    private int f1=0,f2=0,f3=0,f4=0;
    private DbAdapter dbBiere;
    private DBAdapterJuce dbAdapterJuce;
    private DBLastCmde dbLastCmde;
    private DBAdapterLiqueur dbLiq;
    private String cmdo1,cmdo2,cmdo3;
    private int position;
    private DBAdapterSuiviQtite dbAdapterSuiviQtite;
    private DBAdapterStock dbAdapterStock;
    /**
     * guck picks the picture folder in getFile: 1 selects the "Jus" folder, 2 the "Spiri" folder,
     * anything else the "Bier" folder. Every category click sets it, including a click that
     * unchecks; unchecking the second or third button sets it to 0 to match "Biere".
     */
    int guck=0;
    RadioButton cat1, cat2,cat3;

    /**
     * Key of the switch in convertandstore. It starts as "Biere", so saving without touching a
     * category button files the article under beer.
     */
    String Kategorie= "Biere";

    /**
     * Picture decoded from the last gallery pick, or null. The save button writes a picture file
     * only when it is non-null, and each pick result replaces it.
     */
    Bitmap bitmap;
    /**
     * Folder of the last saved picture, chosen in getFile from guck.
     */
    File path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new__article_faster);
        valide= findViewById(R.id.valideFast);
        dwlPic= findViewById(R.id.dwlPicFast);
        scan= findViewById(R.id.scanFast);
        nom= findViewById(R.id.storeFastNom);
        vente= findViewById(R.id.storeFastSale);
        EAN= findViewById(R.id.BarcodeFast);
        cat1= findViewById(R.id.catego1Fast); cat2= findViewById(R.id.catego2Fast); cat3= findViewById(R.id.catego3Fast);
        surfaceView=findViewById(R.id.surfaceFast);
        Datum = Calendar.getInstance().getTime().toString();
        // Default barcode when none is typed or scanned; the save step stores whatever the field
        // holds, so an unscanned article carries "1".
        EAN.setText("1");
        myEAN = EAN.getText().toString();
        // Volume 100 on the music stream; the scan beep plays through this generator, which
        // onDestroy releases.
        toneGen1 = new ToneGenerator(AudioManager.STREAM_MUSIC, 100);
        runthisInBack= new New_Article_faster.RunthisInBack();
        ShareFirstPara sharePara= new ShareFirstPara(New_Article_faster.this);
        // The button labels are the three shop names from ShareFirstPara; when logged in, the same
        // getShop1/2/3 values also prefix the order codes built in convertandstore.
        cat3.setText(sharePara.getShop3());cat2.setText(sharePara.getShop2());   cat1.setText(sharePara.getShop1());

        scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                surfaceView.setVisibility(View.VISIBLE);
                // The first tap builds the detector and camera and shows the preview. The next tap
                // hides it, which destroys the surface and so stops the camera through
                // surfaceDestroyed.
                if(scanCheck==0){
                    surfaceView.setVisibility(View.VISIBLE);
                    initialiseDetectorsAndSources();scanCheck=1;
                }
                else {
                    surfaceView.setVisibility(View.GONE);scanCheck=0;
                }
            }
        });
        cat1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                f1=f1+1;
                f2=0;f3=0;
                Kategorie="Biere";
                // A second click in a row unchecks beer and sets a blank category, which matches
                // no case in convertandstore, so a save then writes no article rows; guck still
                // goes to 0, so a picture lands in the beer folder.
                if(f1==2){cat1.setChecked(false);Kategorie=" ";f1=0;}
                guck=0;
                cat2.setChecked(false);
                cat3.setChecked(false);
            }
        });
        cat2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                f2=f2+1;
                f1=0;f3=0;
                Kategorie="Jus";
                guck=1;
                // A second click in a row unchecks juice and falls back to beer for both the table
                // and the picture folder, whereas the beer button falls back to no category.
                if(f2==2){cat2.setChecked(false);Kategorie="Biere";f2=0;guck=0;}
                cat1.setChecked(false);
                cat3.setChecked(false);
            }
        });
        cat3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Kategorie="Liqueur";
                f3=f3+1;
                f1=0;f2=0;
                guck=2;
                // Same fallback to beer as the juice button on a second click in a row.
                if(f3==2){cat3.setChecked(false);Kategorie="Biere";f3=0;guck=0;}
                cat1.setChecked(false);
                cat2.setChecked(false);
            }
        });
        dbAdapterSuiviQtite = new DBAdapterSuiviQtite(New_Article_faster.this);
        dbAdapterStock = new DBAdapterStock(New_Article_faster.this);

        dbAdapterJuce= new DBAdapterJuce(this);
        dbBiere= new DbAdapter(this);
        dbLastCmde= new DBLastCmde(this);
        dbLiq= new DBAdapterLiqueur(this);
        // Registered in onCreate because AndroidX only accepts result registration before the
        // activity is started; pickImage launches it.
        someActivityResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            // There are no request codes
                            Intent data = result.getData();
                            if (data == null) {
                                return;
                            }

                            // Decodes the chosen content URI into bitmap. decodeStream gives null
                            // for data that is not an image, which later skips the file write,
                            // while an IOException leaves the previous bitmap in place.
                            try (InputStream inputStream = getApplicationContext().getContentResolver().openInputStream(data.getData())) {
                                bitmap = BitmapFactory.decodeStream(inputStream);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });


        dwlPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickImage();
            }});


        valide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The article name doubles as the picture's file name in getFile.
                String documentName= nom.getText().toString();
                // Rows are written before the picture, and the picture is still written when
                // convertandstore stored nothing because the price was empty or not a number.
                convertandstore(position);
                if(bitmap!= null){
                try {
                    getFile(documentName);
                } catch (IOException e) {
                    e.printStackTrace();
                }}
                // A Thread can be started only once, so each save starts a new RunthisInBack.
                new RunthisInBack().start();

                // The dialog appears after every save attempt, whether or not rows were written.
                mydialog();
            }
        });

    }

    ActivityResultLauncher<Intent> someActivityResultLauncher;

    /**
     * Asks any app that can return an image through ACTION_GET_CONTENT; the result reaches the
     * callback registered in onCreate.
     */
    public void pickImage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        someActivityResultLauncher.launch(intent);
    }

    /**
     * Writes the article to the selected category's table and adds matching rows to the stock,
     * follow-up and last-order tables. Nothing is written when the sale price is empty or is
     * text that parseFloat does not accept.
     */
    public void convertandstore(int position ){
        if(!vente.getText().toString().isEmpty()) {
            float verkauf;
            try {
                verkauf = Float.parseFloat(vente.getText().toString());
            } catch (NumberFormatException e) {
                return;
            }
            ShareFirstPara sharePara = new ShareFirstPara(New_Article_faster.this);

            long add;
            String cmd;
             switch (Kategorie){
                case "Biere": {
                    // The order code number is the table's row count plus one, counted before the
                    // insert. For example, with 4 beer rows and shop name "Bar", cmd is "N-Bar_5"
                    // when logged in and "N-Biere_5" when logged out.
                    add = dbBiere.CountRows() + 1;
                    if (sharePara.isLoggedIn()) {
                        cmd = "N-" + sharePara.getShop1() + "_" + add;
                    } else {
                        cmd = "N-" + Kategorie + "_" + add;
                    }

                    // The price goes in as the raw typed text, not as the parsed float; the parse
                    // only decides whether the insert happens. The name is trimmed here but not in
                    // getFile.
                    dbBiere.insertDataBar(nom.getText().toString().trim(), "1", vente.getText().toString(), "1", "1",EAN.getText().toString(), cmd);
                    // Every category adds the same three companion rows keyed by the trimmed name:
                    // stock with "0","0", follow-up with "100","100", and a last-order row dated
                    // Datum.
                    dbAdapterStock.insertData("Biere", "0", "0", nom.getText().toString().trim());
                    dbAdapterSuiviQtite.insertData("Biere", "100", "100", nom.getText().toString().trim());
                    dbLastCmde.insertData(nom.getText().toString().trim(), "100", Datum, " No ");
                    break;
                }
                case "Jus": {
                    add = dbAdapterJuce.CountRows() + 1;
                    if (sharePara.isLoggedIn()) {
                        cmd = "N-" + sharePara.getShop2() + "_" + add;
                    } else {
                        cmd = "N-" + Kategorie + "_" + add;
                    }
                    dbAdapterJuce.insertDataBar(nom.getText().toString().trim(), "1", vente.getText().toString(), "1", "1",EAN.getText().toString(), cmd);
                    dbAdapterStock.insertData("Jus", "0", "0", nom.getText().toString().trim());
                    dbAdapterSuiviQtite.insertData("Jus", "100", "100", nom.getText().toString().trim());
                    dbLastCmde.insertData(nom.getText().toString().trim(), "100", Datum, " No ");
                    break;
                }
                case "Liqueur": {
                    add = dbLiq.CountRows() + 1;
                    if (sharePara.isLoggedIn()) {
                        cmd = "N-" + sharePara.getShop3() + "_" + add;
                    } else {
                        cmd = "N-" + Kategorie + "_" + add;
                    }
                    dbLiq.insertDataBar(nom.getText().toString().trim(), "1", vente.getText().toString(), "1", "1",EAN.getText().toString(), cmd);
                    dbAdapterStock.insertData("Liqueur", "0", "0", nom.getText().toString().trim());
                    dbAdapterSuiviQtite.insertData("Liqueur", "100", "100", nom.getText().toString().trim());
                    dbLastCmde.insertData(nom.getText().toString().trim(), "100", Datum, " No ");

                }
            }
        }

    }

    @Override
    protected void onDestroy() {
        // The detector and camera exist only after the first scan tap, hence the null checks;
        // onCreate always creates the tone generator.
        if (cameraSource != null) cameraSource.release();
        if (barcodeDetector != null) barcodeDetector.release();
        toneGen1.release();
        super.onDestroy();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The language code saved under "Language" in the "Mylanguage" preferences, or "fr" when
        // unset, is passed to MyContextWrapper.wrap. The wrapped context becomes this activity's
        // base context before onCreate runs.
        SharedPreferences prefs= newBase.getSharedPreferences("Mylanguage",Context.MODE_PRIVATE);
        String savedlanguage = prefs.getString("Language", "fr");

        super.attachBaseContext(MyContextWrapper.wrap(newBase,savedlanguage));

    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts only request code FILECHOOSER_RESULTCODE with RESULT_OK and decodes the returned
        // image into bitmap; a missing Intent leaves bitmap unchanged.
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
    }

    // create method to encode bitmap to base_64
    public static String encodeTobase64(Bitmap image) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // Compresses as JPEG at quality 100, then encodes with Base64.DEFAULT, which breaks the
        // text into lines; the whole string is also written to the error log under tag LOOK.
        image.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        String imageEncoded = Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);
        Log.e("LOOK", imageEncoded);
        return imageEncoded;
    }
// create method to decode base_64 to bitmap
    public static Bitmap decodeBase64(String input) {
        // Flag 0 is Base64.DEFAULT, matching the encoder. Invalid Base64 makes decode throw
        // IllegalArgumentException, and bytes that are not an image make the method return null.
        byte[] decodeByte = Base64.decode(input, 0);
        return BitmapFactory.decodeByteArray(decodeByte, 0, decodeByte.length);
    }

    /**
     * Writes bitmap as a JPEG named after the article into a per-category folder under the app's
     * private files directory, replacing any file of the same name, then passes the full path to
     * ShareRestore.initTof22. For example, guck 1 and name "Ab" give
     * files/MyAppNameJus/Images/Ab.jpeg. The caller must ensure bitmap is non-null.
     */
    private void getFile(String documentName) throws IOException {
        // Reads guck once, so the folder stays fixed for this call.
        int stat=guck;
        if(stat==1){

            path = new File( getApplicationContext().getFilesDir(),"MyAppNameJus" + File.separator + "Images");}
        else if(stat==2){

            path = new File( getApplicationContext().getFilesDir(),"MyAppNameSpiri" + File.separator + "Images");}
        else {

            path = new File( getApplicationContext().getFilesDir(),"MyAppNameBier" + File.separator + "Images");}

        // mkdirs creates both the category folder and Images below it; a folder that cannot be
        // created surfaces as the FileNotFoundException caught below.
        if(!path.exists()) path.mkdirs();
        File imageFile = new File(path, documentName+".jpeg");
        String Fl= imageFile.toString();

        try {
            try (FileOutputStream fileOutputStream = new FileOutputStream(imageFile)) {
                // The try-with-resources closes the stream before the path is handed to
                // ShareRestore.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            }
            ShareRestore sharekombina= ShareRestore.getmInstance(this);
            sharekombina.initTof22(Fl);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

    }

    private void initialiseDetectorsAndSources() {
        // Runs only once per activity: later scan taps only toggle visibility, and the surface
        // callback added below restarts the same camera each time the surface is created again.
        if (cameraSource != null) return;
        barcodeDetector = new BarcodeDetector.Builder(this)
                .setBarcodeFormats(Barcode.ALL_FORMATS)
                .build();

        // The preview size is a request; CameraSource picks the nearest size the camera supports.
        cameraSource = new CameraSource.Builder(this, barcodeDetector)
                .setRequestedPreviewSize(1920, 1080)
                .setAutoFocusEnabled(true)
                .build();


        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(@NonNull SurfaceHolder holder) {
                try {
                    // This callback starts the camera only when the permission is already granted
                    // at the moment the surface is created; otherwise it asks for the permission.
                    if (ActivityCompat.checkSelfPermission(New_Article_faster.this, Manifest.permission.CAMERA)
                            == PackageManager.PERMISSION_GRANTED) {

                        cameraSource.start(surfaceView.getHolder());

                    } else {
                        ActivityCompat.requestPermissions(New_Article_faster.this,
                                new String[] { Manifest.permission.CAMERA },
                                REQUEST_CAMERA_PERMISSION);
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
                // Runs when the preview is hidden or the activity goes away, so hiding the preview
                // also stops the camera.
                cameraSource.stop();
            }
        });

        barcodeDetector.setProcessor(new Detector.Processor<Barcode>() {
            @Override
            public void release() {
            }

            @Override
            public void receiveDetections(@NonNull Detector.Detections<Barcode> detections) {
                // Called on a detector thread for each processed frame.
                final SparseArray<Barcode> barcodes = detections.getDetectedItems();

                if (barcodes.size() != 0) {

                    // Views may only be changed on the UI thread, so the result is posted. Several
                    // frames can each post before the preview hides, and the last posted code is
                    // the one left in the field.
                    EAN.post(new Runnable() {
                        @Override
                        public void run() {


                            // Only the first detected code is used: an email code gives its
                            // address, and any other kind gives its displayValue.
                            if(barcodes.valueAt(0).email != null) {
                                EAN.removeCallbacks(null);
                                barcodeData = barcodes.valueAt(0).email.address;
                                EAN.setText(barcodeData);
                                myEAN= barcodeData;
                                // 150 ms beep, then the preview is hidden. scanCheck stays 1 here,
                                // so the next scan tap takes the hiding branch.
                                toneGen1.startTone(44,150);
                                surfaceView.setVisibility(View.GONE);

                            }
                            else {

                                barcodeData = barcodes.valueAt(0).displayValue;
                                EAN.setText(barcodeData);
                                myEAN= barcodeData;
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
     * Yes restarts this screen from its own Intent for another entry; No opens Catego1.
     */
    private void mydialog(){
        AlertDialog.Builder dialog=new AlertDialog.Builder(this);
        dialog.setTitle("Aide/ Help");
        dialog.setMessage(getResources().getText(R.string.voulez_vous_enregistrez_un_nvel_article));
        dialog.setPositiveButton(getResources().getText(R.string.oui), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                startActivity(getIntent());}
        });
        dialog.setNegativeButton(getResources().getText(R.string.non), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {


                startActivity(new Intent(New_Article_faster.this, Catego1.class));
            }
        });
        AlertDialog alertDialog= dialog.create();
        alertDialog.show();
    }



    /**
     * Runs off the UI thread after each save: the StockBackground calls in the order below, then
     * getpicName1 rebuilds the picture list.
     */
    class RunthisInBack extends Thread {
        @Override
        public void run() {

            StockBackground stockBackground=new StockBackground(New_Article_faster.this);
            stockBackground.getMenge1();
            stockBackground.CatheName();
            stockBackground.synchroDepense();
            stockBackground.synchroWorkersInfo();
            stockBackground.gibName123();
            getpicName1();
        }

        // Builds a "#"-separated list of image paths (or "vide ") for the stored names and saves it
        public void getpicName1() {

            // Only the beer picture folder is scanned, whatever category was saved.
            String tof = new File(getFilesDir(), "MyAppNameBier" + File.separator + "Images").toString();
            File testDirectory = new File(tof);
            String takeDB1, take;
            MyLastCmde myLastCmde= new MyLastCmde(New_Article_faster.this);
            takeDB1= myLastCmde.getNameCathe();
            // The name list is the text before the first "@", split on "#"; for example
            // "A#B#C@rest" gives the three names A, B and C.
            takeDB1=takeDB1.split("@")[0];
            String [] photoName1234 =takeDB1.split("#");

            take=" ";
            // listFiles gives null when the folder does not exist yet, which leaves take as a
            // single space.
            File[] files = testDirectory.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (!file.getAbsolutePath().equals(tof))
                        take += file.getAbsolutePath() + "<>";
                }
            }
            String o = take.trim();
            // Paths are joined with "<>" and split back; an empty folder yields one empty entry.
            String[] splitName = o.split("<>");
            String[] spritName2 = new String[0];
            if (splitName.length > 0) {
                spritName2 = new String[splitName.length];
                for (int i = 0; i < splitName.length; i++) {
                    // Strips the folder and extension, so ".../Images/B.jpeg" gives "B". Entries
                    // whose path does not split into exactly two parts stay null and match no
                    // name.
                    String[] xx = splitName[i].split("Images/");
                    if (xx.length == 2) {
                        spritName2[i] = xx[1].split("\\.")[0];
                    }
                }
            }
            String hiPic="";
            // This local guck only marks whether the current name already got an entry; it is
            // unrelated to the field guck.
            boolean guck=false;

            for(int i=0;i<photoName1234.length;i++){
                guck=false;
                // The first name always gets a path, whether or not its file exists. Each later
                // name gets a path only when a file of that name is in the folder, and "vide "
                // otherwise. For example, names A#B#C with only B.jpeg present give
                // tof/A.jpeg#tof/B.jpeg#vide #.
                if(i==0){hiPic = hiPic + tof + "/" + photoName1234[0] + ".jpeg"+"#";guck=true;}
                for (String name : spritName2) {
                    if (!guck && photoName1234[i].equals(name)) {
                        hiPic = hiPic + tof + "/" + photoName1234[i] + ".jpeg" + "#";
                        guck=true;
                    }
                }
                if(!guck) hiPic = hiPic+"vide #";
            }
            // The finished list, with one entry per name in the same order, goes to
            // ShareFacture.initphoto.
            ShareFacture shareFacture=new ShareFacture(New_Article_faster.this);
            shareFacture.initphoto(hiPic);
        }
    }
}
