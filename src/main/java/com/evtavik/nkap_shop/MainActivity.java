/*
 * Runs the camera checkout screen. Scanned barcodes, row buttons and typed quantities build a cart
 * that is stored in ShareAffich as one underscore-separated string. Each entry holds an article
 * name, unit price, currency, quantity and line total. Cart changes go through the two entrer
 * methods. They read the mode flags pourcent and Rabais, check the stock recorded in
 * DBAdapterSuiviQtite, refuse a quantity above it, rebuild the ListView and the sum from the
 * stored string, and mirror the line into DBAdapterBuffer through addnber. Many actions end by
 * relaunching the activity so that onCreate redraws the screen from the stored cart. A drawer and
 * an options menu route to other screens, and several drawer entries are gated on the stored
 * package.
 */
package com.evtavik.nkap_shop;

import android.Manifest;
import android.annotation.SuppressLint;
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
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the checkout state in fields shared by all listeners: the article in hand, its category,
 * the discount mode and the text of the line being built. The cart itself persists in ShareAffich
 * and DBAdapterBuffer, which is why relaunching the activity does not lose it.
 */
public class MainActivity extends BaseActivity {

    ListView list;
    /**
     * Store of the cart string. getMyAff returns the entries joined by underscores and loggoutAff
     * empties it. The code rewrites the cart by emptying it and passing the entries to keep back
     * through MyAffich.
     */
    private ShareAffich shareAffich;
    private int buffer = 0;
    Button sendit,multiplie,rabatt,payer,more_button,cancel,stopi;
    private EditText anzahl;
    private TextView choisi,selectioner;
    /**
     * Shows the sum of every entry's line total, recomputed from the stored cart after each
     * change.
     */
    TextView SumTota;
    private int ones=0;
    /**
     * look is set to 1 by several drawer entries before they leave the screen; onCreate asks for a
     * messaging token only while it is 0.
     */
    int lorde=0,look=0;
    int diff=0;
    /**
     * Read once in onCreate; the drawer's online toggle, the end-of-shift entry and token
     * registration all use this value rather than checking the network again.
     */
    private boolean connected;
    /**
     * Set to 1 by the rabatt button, so the next number typed in anzahl is an amount taken off the
     * first entry's total. entrer and addnber put it back to 0 once the line is written.
     */
    int Rabais =0;
    /**
     * Set to 1 by the sendit button, so the next number typed in anzahl is a percentage taken off
     * the first entry. entrer clears it after computing the reduced line.
     */
    private int pourcent=0;
    private int pos=0;
    /**
     * Nom is the article being worked on and Genr its category (Biere, Liqueur or Jus). entrer()
     * and addnber read these fields rather than parameters, so callers set them first.
     */
    private String colectPfad1 ="",colectPfad="",Genr,Nom;
    private ArrayList<String> itemList = new ArrayList<>();
    private final ArrayList<String> itemList3 = new ArrayList<>();
    private  final ArrayList<Integer> mybuffer = new ArrayList<>();
    ListAdapter listAdap;
    /**
     * Per-article rows that mirror the cart. Each removal from the cart deletes the row keyed by
     * the article name, so an entry and its row come and go together.
     */
    DBAdapterBuffer dbAdapterBuffer;
    LinearLayout lina,lina_A,lina_pic;
    ImageView appaffich,deleteItem;
    private ImageView imge;
    private String[] Article,logosLook,logos,Actuel;
    private float[] logos1;
    int fixItem;
    Button changePrice,priceforonesale;
    private EditText newPrice,getpriceforonesale;
    private ShareFirstPara shareFirstPara;
    ShareFirstPara ItemNber;
    /**
     * Holds name~price~category for the one-sale price path; updatethisPriceForOneSale hands it to
     * ShareChecker after changing the price.
     */
    private  String garderOnesale=" ";
    private ExampleAdapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * These three remember the last amount discount: article name, discounted total and unit
     * price. A second discount on the same article then starts from the exact reduced quantity
     * instead of the rounded figure shown in the entry.
     */
    private String nameBefore=" ";
    private float valueBefore = 0;
    private float PriceBefore=0;
    private DrawerLayout drawerLayout;
    private ShareSafety shareSafety;
    /**
     * Index into the cart of the entry that deleteItem, updatethisPrice and
     * updatethisPriceForOneSale act on. It is set by a list tap in editable mode and by
     * retireArticle.
     */
    private  int positionA=0;
    /**
     * x holds the header of the line being built, as name, two spaces, price and currency suffix.
     * b holds the full entry that entrer passes to MyAffich. The code skips writing while x is
     * only the initial single space.
     */
    private String x=" ",namE1=" ",b=" ";
    private ArrayList<FormyRecycleview>  mycheckList;
    private SurfaceView surfaceView;
    private BarcodeDetector barcodeDetector;
    private CameraSource cameraSource;
    private TextView barcodeText;
    private String barcodeData;
    /**
     * Last barcode value that was acted on. A code that stays in front of the camera is reported
     * again and again, and the comparison with this value keeps it from adding the same article
     * repeatedly.
     */
    private String barcodeDataPrecedent = " ";
    private ToneGenerator toneGen1;
    private ScrollView showselected;
    /**
     * Request code for the camera permission prompt. Its result comes back through
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 201;
    private ArrayList<FormyRecycleview> mExampleList;
    private RecyclerView recyclerView;
    /**
     * Quantity of the first cart entry, read when a discount is armed. entrer's discount branches
     * multiply it by the unit price.
     */
    private float quantity=0;
    private int keepposition,follow=0;
    private int[] color ;
    private EditText cherch;
    private SharedPreferences.Editor editori;
    String Hi= "Hi ";
    GridView simpleGrid;




    @SuppressLint({"WrongViewCast", "WrongThread"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A stored seller name other than the marker vid takes precedence. Otherwise the signed-up
        // user's short name is used, and with neither the title stays "Hi ".
        if(!ShareSafety.getmInstance(this).getnom().equals("vid")){
            Hi=getResources().getText(R.string.hi)+" "+ShareSafety.getmInstance(this).getnom();
        }else{
            if(ShareSignup.getmInstance(this).isLoggedIn()){
                Hi=getResources().getText(R.string.hi)+" "+ShareSignup.getmInstance(this).getUserSnackname();
            }
        }
        // The logo and greeting title are set on the action bar only from SDK level 20 up.
        if (Build.VERSION.SDK_INT >= 20) {
            Objects.requireNonNull(getSupportActionBar()).setDisplayShowHomeEnabled(true);
            getSupportActionBar().setLogo(R.mipmap.ic_kenji_bar);
            getSupportActionBar().setDisplayUseLogoEnabled(false);
            getSupportActionBar().setTitle(Hi);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
        }
        // Keeps the soft keyboard closed when the screen opens, although anzahl can take focus.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_main);
        TextView  SumRes = findViewById(R.id.RestSumSca);
        anzahl = findViewById(R.id.nberofbierASca);
        sendit = findViewById(R.id.speicher2ASca);
        cancel=findViewById(R.id.loeche2ASca);
        multiplie = findViewById(R.id.multiple2ASca);
        rabatt = findViewById(R.id.RabatSca);
        SumTota = findViewById(R.id.TotalSumSA);
        payer = findViewById(R.id.payer2ASca);
        stopi=findViewById(R.id.stopSca);
        lina=findViewById(R.id.LinearBierASca);
        more_button = findViewById(R.id.more_button2ASca);
        lina_A=findViewById(R.id.ArticleSca);
        lina_pic=findViewById(R.id.LinaSca);
        newPrice=findViewById(R.id.newpriceSca);
        changePrice=findViewById(R.id.ChangePriceSca);
        deleteItem=findViewById(R.id.deleteArticleSca);
        appaffich=findViewById(R.id.my_appaffichSca);
        list =  findViewById(R.id.listViewBiereASca);
        imge= findViewById(R.id.ImageScan);
        choisi=findViewById(R.id.selectedSCanSchow);
        selectioner = findViewById(R.id.selectionner1ASca);
        sendit = findViewById(R.id.speicher2ASca);
        shareAffich = new ShareAffich(this);
        shareSafety = ShareSafety.getmInstance(this);
        toneGen1 = new ToneGenerator(AudioManager.STREAM_MUSIC, 100);
        dbAdapterBuffer = new DBAdapterBuffer(this);
        surfaceView = findViewById(R.id.tvbarcodeSca);
        showselected=findViewById(R.id.showselectedSca);
        priceforonesale=findViewById(R.id.priceforonesaleSca);
        getpriceforonesale=findViewById(R.id.getpriceforonesaleSca);
        LinearLayout Lina_more=findViewById(R.id.more_plusSca);
        LinearLayout Rabat_pourcent=findViewById(R.id.linearLayout4Sca);
        // Snapshot of the cart taken before any listener runs. The sum and list built at the end
        // of onCreate come from it, while the listeners reread the cart when they fire.
        String[] logos0= (shareAffich = new ShareAffich(this)).getMyAff().split("_");
        connected = isNetworkAvailable();
        ImageView abbruch2 = findViewById(R.id.abbruch_Sca1);
        ImageView abbruch3 = findViewById(R.id.abbruch_Sca2);
        // Both cancel icons only relaunch the activity, which closes any open panel and redraws
        // the cart as stored.
        abbruch2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(getIntent());
            }
        });
        abbruch3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(getIntent());
            }
        });
        // With pistol-scanner mode on, the handheld scanner screen is started at once. The
        // remaining setup of this screen still runs underneath it.
        if(ShareChecker.getmInstance(this).isLoggedPistocheck()){
            startActivity(new Intent(MainActivity.this,Pistolet_Scan.class));
        }
        // The detector and camera source must exist before the surface callback can start the
        // camera.
        initialiseDetectorsAndSources();
        // The header image follows the shop type. If several flags are set, the last matching test
        // decides the image.
        if(ShareChecker.getmInstance(this).isLoggedResto()){
            appaffich.setImageResource(R.drawable.panierachat);
        }
        if(ShareChecker.getmInstance(this).isLoggedBar()){
            appaffich.setImageResource(R.drawable.transparentbar);
        }
        if(ShareChecker.getmInstance(this).isLoggedAfro()){
            appaffich.setImageResource(R.drawable.panierachat);
        }
        if(ShareChecker.getmInstance(this).isLoggedShop()){
            appaffich.setImageResource(R.drawable.shopaffich);
        }
        // Editable mode is the only case that shows the button for a one-sale price.
        if(ShareMyPic.getmInstance(this).isLoggedInModifiable()){
            priceforonesale.setVisibility(View.VISIBLE);
        }

        anzahl.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // A typed quantity replaces the first entry rather than adding to it. The cart is
                // rewritten without entry 0 and that article's buffer row is deleted before
                // entrer() writes the new quantity. Nom must still name that first entry. A quantity
                // above Nom's stock is refused first, so the cart stays as it was.
                if (pourcent == 0 && Rabais == 0 && aboveStock(anzahl.getText().toString(), new DBAdapterSuiviQtite(MainActivity.this).getValue(Nom).split("_")[0])) {
                    mydialog1();
                    anzahl.getText().clear();
                    return false;
                }
                // Splitting an empty cart still yields one element, so test[0] always exists. Its
                // text before the first double space is the article name and serves as the buffer
                // key.
                String[]test=shareAffich.getMyAff().split("_");
                if(test.length>=1){
                    shareAffich.loggoutAff();
                    for (int i = 0; i < test.length; i++) {
                        if(i!=0){
                            shareAffich.MyAffich(test[i]);
                        }
                    }
                    String []test2=test[0].split("  ");
                    dbAdapterBuffer.delete(test2[0].trim());
                }
                // Returns to the scanning layout before entrer() writes the replacement line.
                surfaceView.setVisibility(View.VISIBLE);
                list.setVisibility(View.VISIBLE);
                Lina_more.setVisibility(View.GONE);
                selectioner.setVisibility(View.GONE);
                appaffich.setVisibility(View.GONE);
                lina_pic.setVisibility(View.VISIBLE);

                entrer();
                return false;
            }
        });
        //Recuepration de la balance
        String[] balancen=ShareChecker.getmInstance(this).getPayInfo().split("_");
        // Acts only when there are at least three fields. The third is read as key=value, and the
        // text between '=' and the first newline is shown. Example: a third field "rest=250\nx"
        // shows 250.
        if(balancen.length>=3){
            String []solde=balancen[2].split("=");
            String []solde1=solde[1].split("\n");
            SumRes.setText(getResources().getString(R.string.change)+" "+solde1[0]);
        }

        more_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the cart again instead of the onCreate snapshot, because entries may have
                // changed since the screen was built.
                String[] logos0 = shareAffich.getMyAff().split("_");

                if(logos0.length>0) {
                    //Collecting the currency
                    shareFirstPara = new ShareFirstPara(MainActivity.this);
                    String zay = "fr";
                    if (shareFirstPara.isLoggedIn()) {
                        zay = shareFirstPara.getMonaie();
                    }
                    String[] test = logos0[0].split("  ");
                    // An entry with no double space has no separate name part, so the options
                    // panel is not opened for it.
                    if (test.length > 1) {
                        Nom=test[0].trim();
                        selectioner.setText(Nom);
                        Log.e("ValueStock", " Nom  "+test[0].trim()+" Nom  "+logos0[0].trim());
                            list.setVisibility(View.GONE);
                            lina_pic.setVisibility(View.GONE);
                            surfaceView.setVisibility(View.GONE);
                            anzahl.setVisibility(View.GONE);
                            appaffich.setVisibility(View.GONE);
                            Lina_more.setVisibility(View.VISIBLE);
                            showselected.setVisibility(View.VISIBLE);
                        }


                }

            }
        });

        // Arms a percentage discount on the first entry. Its quantity goes to quantity and its
        // name to Nom, and pourcent becomes 1. The next editor action on anzahl then passes the
        // typed percentage to entrer().
        sendit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String []test=shareAffich.getMyAff().split("_");
                String []test1=test[0].split(" X ");
                // An entry without " X " has no quantity part, so nothing is armed.
                if(test1.length<2) return;

                String []test2=test1[1].split("=");
                // A quantity that fails to parse leaves quantity at whatever it held before.
                try {
                    quantity=Float.parseFloat(test2[0].trim());
                }catch (Exception e){
                    Log.e("Catego1",e.toString());
                }
                String []test3=test[0].split("  ");
                Nom=test3[0].trim();
                selectioner.setText(Nom);
                surfaceView.setVisibility(View.GONE);
                anzahl.setVisibility(View.VISIBLE);
                pourcent=1;
                list.setVisibility(View.GONE);
                rabatt.setVisibility(View.GONE);
                appaffich.setVisibility(View.GONE);
                showselected.setVisibility(View.VISIBLE);
                anzahl.setVisibility(View.VISIBLE);
                priceforonesale.setVisibility(View.INVISIBLE);
            }
        });

        // Arms an amount discount on the first entry, the same way sendit arms a percentage, but
        // it sets Rabais instead of pourcent.
        rabatt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String []test=shareAffich.getMyAff().split("_");
                String []test1=test[0].split(" X ");
                if(test1.length<2) return;
                String []test2=test1[1].split("=");
                try {
                    quantity=Float.parseFloat(test2[0].trim());
                }catch (Exception e){
                    Log.e("Main",e.toString());
                }
                String []test3=test[0].split("  ");
                Nom=test3[0].trim();
                selectioner.setText(Nom);
                // Chaining on the same article uses the unrounded figure. Example: price 3,
                // quantity 1 and an amount of 1 off store 0.67 in the entry, but here quantity
                // becomes 2 / 3 = 0.6666667.
                if(nameBefore.equals(Nom)){
                    try{
                        if(PriceBefore != 0){
                            quantity=valueBefore / PriceBefore;
                        }

                    }catch ( Exception e){
                        Log.e("Parsing", "Something went wrong");

                    }

                }
                surfaceView.setVisibility(View.INVISIBLE);
                appaffich.setVisibility(View.GONE);
                anzahl.setVisibility(View.VISIBLE);
                Rabais=1;
                list.setVisibility(View.INVISIBLE);
                showselected.setVisibility(View.VISIBLE);
                anzahl.setVisibility(View.VISIBLE);
                priceforonesale.setVisibility(View.INVISIBLE);
            }
        });
        // Only swaps the options panel for the one-sale price field. That field's editor action
        // does the work in updatethisPriceForOneSale.
        priceforonesale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Lina_more.setVisibility(View.GONE);
                getpriceforonesale.setVisibility(View.VISIBLE);

            }
        });


        // SenpProtokol runs before the switch to SecondActivity, which receives the extra
        // Botschaft set to 000.
        payer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SenpProtokol();
                Intent intend=new Intent(MainActivity.this,SecondActivity.class);
                intend.putExtra("Botschaft","000");
                startActivity(intend);
            }
        });

        // Leaves scan mode and goes to the category screen.
        stopi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareChecker.getmInstance(MainActivity.this).loggoutScan();
                Intent intend=new Intent(MainActivity.this,Catego1.class);
                startActivity(intend);
            }
        });
        if(ShareChecker.getmInstance(this).isLoggedPistocheck()){
            surfaceView.setVisibility(View.VISIBLE);
        }
        setNavigationDrawer();
        // A BLOCK flag logs the seller out and forces the login screen, after the rest of the
        // screen has already been set up.
        if(ShareChecker.getmInstance(this).getBlockW().equals("BLOCK")){
            ShareSafety.getmInstance(this).loggout();
            Intent str=new Intent(this,VendeurLogin.class);
            startActivity(str);
        }
        // Full reset. It clears the typed quantity, the line texts x and b, every buffer row and
        // the whole cart, then relaunches.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                anzahl.getText().clear();
                try{
                    // getCurrentFocus can be null when nothing has focus. The exception that
                    // follows is swallowed so the reset still runs.
                    InputMethodManager imm = (InputMethodManager)getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(MainActivity.this.getCurrentFocus().getWindowToken(), 0);
                }catch (Exception e){
                }

                b="";x="";
                selectioner.setText(getResources().getText(R.string.selection));
                new DBAdapterBuffer(MainActivity.this).deleteAll();
                shareAffich.loggoutAff();
                startActivity(getIntent());
            }
        });

        // Removes the entry at positionA from the cart and its row from the buffer, then
        // relaunches to redraw.
        deleteItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] logos0 = shareAffich.getMyAff().split("_");
                shareAffich.loggoutAff();
                // trans starts with a space and every kept entry gets a trailing underscore. trim
                // strips only the spaces, so the stored cart ends in an underscore, which later
                // splits drop. Example: entries A, B, C with positionA 1 are stored as "A_C_".
                String trans=" ";
                int i;
                for (i = 0; i < logos0.length; i++) {
                    if(i!=positionA){
                        trans=trans+logos0[i]+"_";
                    }

                }
                shareAffich.MyAffich(trans.trim());
                // logos0 is the cart read before it was emptied, so positionA must still index an
                // entry of that old list.
                String[] test=logos0[positionA].split("  ");

                dbAdapterBuffer.delete(test[0].trim());
                startActivity(getIntent());
            }
        });

        changePrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updatethisPrice();
            }
        });
        newPrice.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                updatethisPrice();
                return false;
            }
        });

        getpriceforonesale.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                updatethisPriceForOneSale();
                return false;
            }
        });

        // Without editable mode a tap removes the tapped entry outright. In editable mode the tap
        // opens the article panel for it and records its index in positionA.
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if(!ShareMyPic.getmInstance(MainActivity.this).isLoggedInModifiable()){
                    String[] logos0 = shareAffich.getMyAff().split("_");
                    shareAffich.loggoutAff();
                    String trans = " ";
                    int i;
                    for (i = 0; i < logos0.length; i++) {
                        if (i != position) {
                            trans = trans + logos0[i] + "_";
                        }

                    }
                    shareAffich.MyAffich(trans.trim());
                    String[] test = logos0[position].split("  ");
                    dbAdapterBuffer.delete(test[0].trim());
                    startActivity(getIntent());
                }else {

                    list.setVisibility(View.GONE);
                    appaffich.setVisibility(View.GONE);
                    selectioner.setVisibility(View.VISIBLE);
                    String[] logos0 = shareAffich.getMyAff().split("_");
                    String[] test = logos0[position].split(" X ");
                    selectioner.setText(test[0]);
                    positionA = position;
                    lina_pic.setVisibility(View.GONE);
                    lina_A.setVisibility(View.VISIBLE);
                    anzahl.setVisibility(View.INVISIBLE);
                }

            }
        });

        // Opens the extra-options panel for the first cart entry and hides the discount row and
        // the one-sale button while it is open.
        multiplie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] logos0 = shareAffich.getMyAff().split("_");
                if(logos0.length>0) {
                    //Collecting the currency
                    shareFirstPara = new ShareFirstPara(MainActivity.this); String zay = "fr";
                    if (shareFirstPara.isLoggedIn()) {
                        zay = shareFirstPara.getMonaie();
                    }
                    String[] test = logos0[0].split("  ");
                    if (test.length > 1) {
                        Nom=test[0].trim();
                        selectioner.setText(Nom);
                        Log.e("ValueStock", " Nom  "+test[0].trim()+" Nom  "+logos0[0].trim());
                                surfaceView.setVisibility(View.INVISIBLE);
                                list.setVisibility(View.GONE);
                                lina_pic.setVisibility(View.GONE);
                                Rabat_pourcent.setVisibility(View.GONE);
                                surfaceView.setVisibility(View.GONE);
                                appaffich.setVisibility(View.GONE);
                                Lina_more.setVisibility(View.VISIBLE);
                                showselected.setVisibility(View.VISIBLE);
                            priceforonesale.setVisibility(View.GONE);
                            }

                }
            }
        });

        // The token is fetched asynchronously. The listener runs later on the main thread, after
        // onCreate has returned.
        if(look == 0){
            FirebaseMessaging.getInstance().getToken()
                    .addOnCompleteListener(new OnCompleteListener<String>() {
                        @Override
                        public void onComplete(@NonNull Task<String> task) {
                            // On failure only a warning is logged here. getResult then throws, the
                            // catch below logs that, and nothing is sent.
                            if (!task.isSuccessful()) {
                                Log.w("TAG", "Fetching FCM registration token failed", task.getException());
                            }
                            // Get new FCM registration token
                            try{
                                String token = task.getResult();
                                // Registration happens only for a signed-up user and only when the
                                // network check in onCreate was positive.
                                if(ShareSignup.getmInstance(MainActivity.this).isLoggedIn() && connected){
                                    RegistreToken(token);
                                }
                            }catch (Exception e){
                                Log.e("TAG_TOKEN",e.toString());
                            }
                        }
                    });
            look=0;
        }

        // Adds the number after '=' of every entry; entries without one are logged and skipped.
        // Example: entries ending "=1000.0" and "=250.0" give 1250.0.
        float oale=0;
        String [] betoch=logos0;
        String trina = shareAffich.getMyAff().trim();
        for ( String baks:betoch ) {
            if(!baks.equals("")){
                String []betoch2=baks.split("=");
                try{
                    float val2 =  Float.parseFloat(betoch2[1]);
                    oale=oale+val2;
                }catch (Exception e){
                    Log.e("Parse",e.toString());
                }

            }
        }
        String tata=getResources().getText(R.string.somme)+" = "+oale;
        SumTota.setText(tata);

        // A trimmed cart of four characters or fewer counts as empty and the placeholder image
        // shows instead. This test is needed because the split of an empty cart still has length
        // 1.
        if(logos0.length>0 && trina.length()>4 ) {
            listAdap= new ListAdapter(this,logos0);
            list.setAdapter(listAdap);
            showselected.setVisibility(View.GONE);
            appaffich.setVisibility(View.GONE);
            list.setVisibility(View.VISIBLE);
        }else {
            appaffich.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Row-button handler. It reads the name from the tapped row, finds the cart entry with that
     * name (the last one if names repeat) and records it in positionA. It then removes the entry,
     * or in editable mode opens the article panel for it.
     */
    public void retireArticle(View view){

        shareFirstPara= new ShareFirstPara(this);
        String k="fr";
        if(shareFirstPara.isLoggedIn()){
            k=shareFirstPara.getMonaie();
        }

        // The button's parent must be a ConstraintLayout holding an aNameitem text; any other
        // layout fails the cast.
        ConstraintLayout cl = (ConstraintLayout)view.getParent();
        TextView txt = cl.findViewById(R.id.aNameitem);
        String rettiq = txt.getText().toString().trim();
        String[] test=rettiq.split("  ");

        String[] logos0 = shareAffich.getMyAff().split("_");
        int i;
        for (i = 0; i < logos0.length; i++) {
            String[] test2 = logos0[i].split("  ");
            if(test2[0].equals(test[0])){
                positionA=i;
            }

        }

        // Same removal as deleteItem, but positionA comes from the name match above instead of a
        // list position.
        if(!ShareMyPic.getmInstance(MainActivity.this).isLoggedInModifiable()){
                shareAffich.loggoutAff();
                String trans=" ";
                for (i = 0; i < logos0.length; i++) {
                    if(i!=positionA){
                        trans=trans+logos0[i]+"_";
                    }

                }
                shareAffich.MyAffich(trans.trim());
                String[] test1=logos0[positionA].split("  ");

                dbAdapterBuffer.delete(test1[0].trim());
                startActivity(getIntent());

        }else{
            list.setVisibility(View.INVISIBLE);
            selectioner.setVisibility(View.VISIBLE);
            String[] test3 = logos0[positionA].split(" X ");
            selectioner.setText(test3[0]);
            lina_A.setVisibility(View.VISIBLE);
            lina_pic.setVisibility(View.GONE);
        }

    }

    /**
     * Row button for one unit less. A quantity of one or below removes the entry and its buffer
     * row. A larger quantity is re-entered through entrer with a change of -1, which merges it
     * with the existing entry.
     */
    public void soustraire(View view){
        ConstraintLayout cl = (ConstraintLayout)view.getParent();
        TextView txt = cl.findViewById(R.id.aNameitem);
        String rettiq = txt.getText().toString();
        shareFirstPara= new ShareFirstPara(this);
        String zay = "fr";
        if(shareFirstPara.isLoggedIn()){
            zay=shareFirstPara.getMonaie();
        }
        String[] test = rettiq.trim().split("  ");
        String[] test1 = rettiq.trim().split(" X ");
        // The row text must contain " X " and "=", otherwise index 1 is out of range and the
        // handler throws.
        String[] test2=test1[1].split("=");
        float val=0;

        try{
            val = Float.parseFloat(test2[0]);
        }catch (Exception e){
            Log.e("Error while parsing", e.getMessage());
        }
        String nezt=" ";
        // Example: a quantity of 1.0 or 0.5 removes the line, while 3.0 becomes 2.0 through
        // entrer.
        if(val<=1){
            String[] logos0 = shareAffich.getMyAff().split("_");
            for(int i=0;i<logos0.length;i++){
                String[] test3=logos0[i].split("  ");
                if(test3[0].equals(test[0])){
                    positionA=i;
                }
            }
            shareAffich.loggoutAff();
            for(int i=0;i<logos0.length;i++){
                if(i!=positionA){
                    nezt=nezt+logos0[i]+"_";
                }
            }
            shareAffich.MyAffich(nezt.trim());
            String[] test3=logos0[positionA].split("  ");
            dbAdapterBuffer.delete(test3[0].trim());
            startActivity(getIntent());
        }else{
            // With currency fr this suffix is "  fr/1", so x reads "Name  price  fr/1 ", the
            // header format every entry starts with.
            String rr="  "+zay+"/1";
            DBAdapterJuce me0JuceLoad = new DBAdapterJuce(this);
            DbAdapter me0Load = new DbAdapter(this);
            DBAdapterLiqueur me0SpirituousLoad = new DBAdapterLiqueur(this);
            DBAdapterSuiviQtite dp  = new DBAdapterSuiviQtite(this);
            // The category is the second underscore field of the article's stock record. A value
            // other than the three listed changes nothing.
            switch (dp.getValue(test[0]).split("_")[1].trim()){
                case "Biere":
                    Genr="Biere";
                    x=test[0] + "  " + me0Load.getDataPrice(test[0]) + rr + " ";
                    entrer(test[0],"Biere",-1);
                    break;
                case "Liqueur":
                    Genr="Liqueur";
                    x=test[0] + "  " + me0SpirituousLoad.getDataPrice(test[0]) + rr + " ";
                    entrer(test[0],"Liqueur",-1);
                    break;
                case "Jus":
                    Genr="Jus";
                    x = test[0] + "  " + me0JuceLoad.getDataPrice(test[0]) + rr + " ";
                    entrer(test[0],"Jus",-1);
                    break;
            }
        }

    }

    /**
     * Re-enters the tapped article with a change of zero. entrer then rebuilds the entry at the
     * current table price without changing its quantity, and the name~price~category triple is
     * kept in garderOnesale.
     */
    public void bringtofirstLine(View view){
        ConstraintLayout cl = (ConstraintLayout)view.getParent();
        TextView txt = cl.findViewById(R.id.aNameitem);
        String rettiq = txt.getText().toString();
        shareFirstPara = new ShareFirstPara(this);
        String zay = "fr";
        if(shareFirstPara.isLoggedIn()){
            zay=shareFirstPara.getMonaie();
        }
        String[] test = rettiq.trim().split("  ");
        String[] test1 = rettiq.trim().split(" X ");
        // Only the split is needed here; a row without " X " and "=" throws before the lookup.
        String[] test2=test1[1].split("=");
        String rr="  "+zay+"/1";
        DBAdapterJuce me0JuceLoad = new DBAdapterJuce(this);
        DbAdapter me0Load = new DbAdapter(this);
        DBAdapterLiqueur me0SpirituousLoad = new DBAdapterLiqueur(this);
        DBAdapterSuiviQtite dp  = new DBAdapterSuiviQtite(this);
        switch (dp.getValue(test[0]).split("_")[1].trim()){
            case "Biere":
                Genr="Biere";
                String onesaleprice = me0Load.getDataPrice(test[0]);
                x=test[0] + "  " + onesaleprice + rr + " ";
                garderOnesale=test[0] +"~"+onesaleprice+"~Biere";
                entrer(test[0],"Biere",0);
                break;
            case "Liqueur":
                Genr="Liqueur";
                String onesaleprice1 = me0SpirituousLoad.getDataPrice(test[0]);
                x=test[0] + "  " + onesaleprice1 + rr + " ";
                garderOnesale=test[0] +"~"+onesaleprice1+"~Liqueur";
                entrer(test[0],"Liqueur",0);
                break;
            case "Jus":
                Genr="Jus";
                String onesaleprice2 = me0JuceLoad.getDataPrice(test[0]);
                x = test[0] + "  " + onesaleprice2 + rr + " ";
                garderOnesale=test[0] +"~"+onesaleprice2+"~Jus";
                entrer(test[0],"Jus",0);
                break;
        }
    }

    /**
     * Row button for one unit more. It rebuilds the header x from the category table's price and
     * calls entrer with +1, which adds the unit to the existing entry after the stock check.
     */
    public void ajouter(View view){
        ConstraintLayout cl = (ConstraintLayout)view.getParent();
        TextView txt = cl.findViewById(R.id.aNameitem);
        String rettiq = txt.getText().toString();
        shareFirstPara= new ShareFirstPara(this);
        String zay = "fr";
        if(shareFirstPara.isLoggedIn()){
            zay=shareFirstPara.getMonaie();
        }
        String rr="  "+zay+"/1";
        String[] test = rettiq.trim().split("  ");
        DBAdapterJuce me0JuceLoad = new DBAdapterJuce(this);
        DbAdapter me0Load = new DbAdapter(this);
        DBAdapterLiqueur me0SpirituousLoad = new DBAdapterLiqueur(this);
        DBAdapterSuiviQtite dp  = new DBAdapterSuiviQtite(this);
        // The stock record gives the category as its second field; a record without one makes
        // gen[1] throw.
        String[] gen = dp.getValue(test[0]).split("_");
        switch (gen[1].trim()){
            case "Biere":
                Genr="Biere";
                x=test[0] + "  " + me0Load.getDataPrice(test[0]) + rr + " ";
                entrer(test[0],gen[1],1);
                break;
            case "Liqueur":
                x=test[0] + "  " + me0SpirituousLoad.getDataPrice(test[0]) + rr + " ";
                Genr="Liqueur";
                entrer(test[0],gen[1],1);
                break;
            case "Jus":
                Genr="Jus";
                x = test[0] + "  " + me0JuceLoad.getDataPrice(test[0]) + rr + " ";
                entrer(test[0],gen[1],1);
                break;
        }
    }

    /**
     * Applies the price typed in newPrice to the entry at positionA. The entry is replaced by a
     * placeholder with quantity 0 and the new price is written to the article's category table.
     * entrer then turns the placeholder into a one-unit line. An empty price leaves the table
     * alone but still rebuilds the line.
     */
    private void updatethisPrice(){
        shareFirstPara = new ShareFirstPara(MainActivity.this); String zay = "fr";
        if (shareFirstPara.isLoggedIn()) { zay = shareFirstPara.getMonaie(); }
        String[] logos = shareAffich.getMyAff().split("_");
        String []test=logos[positionA].split("  ");
        String zayr="  "+zay+"/1";
        String oneprice=newPrice.getText().toString();
        x=test[0].trim()+"  "+oneprice+zayr+" ";
        // The placeholder is put in front of the other entries, and its " X 0  =0" tail lets
        // entrer parse a quantity of 0 for it.
        String y=x+"\n X 0  =0",wird=" ";
        shareAffich.loggoutAff();
        for (int i = 0; i < logos.length; i++){
            if(i!=positionA){
                wird=wird+logos[i]+"_";
            }
        }
        y=y+"_"+wird;
        Log.e("Regroup",y);
        shareAffich.MyAffich(y.trim());
        // The old buffer row goes before entrer inserts a new one for the same name.
        dbAdapterBuffer.delete(test[0].trim()); //Clean up the buffer
        DbAdapter me0Load = new DbAdapter(this);
        DBAdapterSuiviQtite me0Load1 = new DBAdapterSuiviQtite(this);
        String gen = me0Load1.getGenr(test[0].trim());
        Genr=gen;
        if(!oneprice.equals("")){
            DBAdapterJuce me0Juce = new DBAdapterJuce(this);
            DbAdapter me0be = new DbAdapter(this);
            DBAdapterLiqueur me0Spiri = new DBAdapterLiqueur(this);
            switch (gen.trim()){
                case "Biere":
                    me0be.updatePrice(test[0].trim(),oneprice);
                    break;
                case "Jus":
                    me0Juce.updatePrice(test[0].trim(),oneprice);
                    break;
                case "Liqueur":
                    me0Spiri.updatePrice(test[0].trim(),oneprice);
                    break;
            }
        }
        // entrer finds the placeholder, adds 1 to its 0 and prices the line from the updated
        // table. Example: "Cola ... X 3.0 =1500.0" with a new price of 600 becomes "Cola ... X 1.0
        // =600.0", so a price change resets the quantity to one.
        entrer(test[0].trim(),gen,1);
        startActivity(getIntent());
    }

    /**
     * Works like updatethisPrice, but the price comes from getpriceforonesale. The price in force
     * before the change is saved through ShareChecker.
     */
    private void updatethisPriceForOneSale(){

        shareFirstPara = new ShareFirstPara(MainActivity.this); String zay = "fr";
        if (shareFirstPara.isLoggedIn()) { zay = shareFirstPara.getMonaie(); }
        String[] logos=shareAffich.getMyAff().split("_");
        String []test=logos[positionA].split("  ");
        String zayr="  "+zay+"/1";
        String oneprice=getpriceforonesale.getText().toString();
        x=test[0].trim()+"  "+oneprice+zayr+" ";
        String y=x+"\n X 0  =0",wird=" ";
        shareAffich.loggoutAff();
        for (int i = 0; i < logos.length; i++){
            if(i!=positionA){
                wird=wird+logos[i]+"_";
            }
        }
        y=y+"_"+wird;
        Log.e("Regroup",y);
        shareAffich.MyAffich(y.trim());
        dbAdapterBuffer.delete(test[0].trim()); //Clean up the buffer
        DbAdapter me0Load = new DbAdapter(this);
        DBAdapterSuiviQtite me0Load1 = new DBAdapterSuiviQtite(this);
        String gen = me0Load1.getGenr(test[0].trim());
        Genr=gen;
        if(!oneprice.equals("")){
            DBAdapterJuce me0Juce = new DBAdapterJuce(this);
            DbAdapter me0be = new DbAdapter(this);
            DBAdapterLiqueur me0Spiri = new DBAdapterLiqueur(this);
            switch (gen.trim()){
                case "Biere":
                    // The old price is read before updatePrice overwrites it. Reading it
                    // afterwards would store the new price instead.
                    String BierePrice = me0be.getDataPrice(test[0].trim().trim());
                    String cc=test[0].trim()+"~"+BierePrice+"~"+"Biere";
                    garderOnesale=cc;
                    me0be.updatePrice(test[0].trim(),oneprice);
                    break;
                case "Jus":
                    String JusePrice = me0Juce.getDataPrice(test[0].trim().trim());
                    String cc1=test[0].trim()+"~"+JusePrice+"~"+"Jus";
                    garderOnesale=cc1;
                    me0Juce.updatePrice(test[0].trim(),oneprice);
                    break;
                case "Liqueur":
                    String SpiriPrice = me0Spiri.getDataPrice(test[0].trim().trim());
                    String cc2=test[0].trim()+"~"+SpiriPrice+"~"+"Liqueur";
                    garderOnesale=cc2;
                    me0Spiri.updatePrice(test[0].trim(),oneprice);
                    break;
            }
        }
        entrer(test[0].trim(),gen,1);
        // Stores garderOnesale even when the typed price was empty, in which case it still holds
        // the value set by an earlier call.
        ShareChecker.getmInstance(MainActivity.this).initPriceforOneSale(garderOnesale);
        startActivity(getIntent());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.find_pistolet,menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * reglagep opens the drawer. pistoscan turns pistol-scanner mode on, leaves scan mode and
     * opens the handheld scanner screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()){
            case R.id.reglagep:
                drawerLayout.openDrawer(Gravity.LEFT);
                break;
            case R.id.pistoscan:
                ShareChecker.getmInstance(this).initPistoCheck("On");
                ShareChecker.getmInstance(this).loggoutScan();
                Intent intend=new Intent(MainActivity.this,Pistolet_Scan.class);
                startActivity(intend);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Writes a line for Nom from the number typed in anzahl. In plain mode the number is a
     * quantity, with pourcent set it is a percentage off the first entry, and with Rabais set it
     * is an amount off. The unit price comes from the category table named by Genr. Anything above
     * the article's stock is refused with a dialog. Otherwise the entry is stored, the list and
     * sum are rebuilt, and addnber records the buffer row.
     */
    private void entrer() {
        float value =0;
        // A blank or non-numeric input leaves value at 0.
        try{
            value=Float.parseFloat(anzahl.getText().toString());
        }catch (NumberFormatException E){
            System.out.println("Vous avez comit une erreur"+E);
        }
        try{
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(MainActivity.this.getCurrentFocus().getWindowToken(), 0);
        }catch (Exception e){
            Log.e("TAG TOKEN",e.toString());
        }
        shareFirstPara = new ShareFirstPara(MainActivity.this); String zay = "fr";
        if (shareFirstPara.isLoggedIn()) {  zay = shareFirstPara.getMonaie(); }
        String ra="  "+zay+"/1";
        String prix=" ";
        DbAdapter me0 = new DbAdapter(this);
        DBAdapterLiqueur me0Spiri = new DBAdapterLiqueur(this);
        DBAdapterJuce me0Juce = new DBAdapterJuce(this);
        // Genr picks the table to read the price from. A category outside the three cases leaves
        // prix as a single space, which later fails to parse.
        if(Genr!=null){
            switch (Genr.trim()) {
                case "Biere":
                    prix = me0.getDataPrice(Nom.trim());
                    x = Nom + "  " + prix + ra + " ";
                    break;
                case "Liqueur":
                    prix = me0Spiri.getDataPrice(Nom.trim());
                    x = Nom + "  " + prix + ra + " ";
                    break;
                case "Jus":
                    prix = me0Juce.getDataPrice(Nom.trim());
                    x = Nom + "  " + prix + ra + " ";
                    break;
            }
        }else {
            // No category known yet: take the price from whichever table holds the article
            String prix1=me0.getDataPrice(Nom.trim());
            String prix2 =me0Juce.getDataPrice(Nom.trim());
            String prix3 =me0Spiri.getDataPrice(Nom.trim());
            prix = prix1+prix2+prix3;
            x = Nom + "  " + prix + ra + " ";
            // When several tables hold the name, the later tests overwrite Genr, so Liqueur beats
            // Jus and Jus beats Biere. The joined price string then holds more than one price and
            // does not parse.
            if(!prix1.equals("")){Genr="Biere";}
            if(!prix2.equals("")){Genr="Jus";}
            if(!prix3.equals("")){Genr="Liqueur";}
        }
        try{
            // Recorded so the rabatt button can turn a remembered discounted total back into a
            // quantity.
            PriceBefore = Float.parseFloat(prix);
        }catch (Exception e){
            Log.e("Parsing","went wrong");
        }

        // The stock record's first underscore field is read as the quantity on hand. A missing or
        // unparsable value counts as 0.
        DBAdapterSuiviQtite gev = new DBAdapterSuiviQtite(this);
        String[] vz = gev.getValue(Nom).split("_");
        float  nber1= 0;
        try {
            nber1 = Float.parseFloat(vz[0]);
        }catch (Exception E){
            Log.e("TAG","Value from Stock");
        }

        // Zero or negative stock only warns here. The test against value further down still
        // decides whether the line is written.
        if(nber1<=0){
            mydialog(Nom);
        }

        String tot;
        try{
            // A price that does not parse makes the line total "0" rather than stopping the entry.
            tot = Float.toString(Float.parseFloat(prix) * value);
        }catch (Exception e){
            Log.e("Tag","Parsing Float");
            tot="0";
        }

        // Rounds to two decimals only when the text after the point has more than two characters.
        // Example: 0.35 × 3 prints as 1.0500001, whose seven fraction digits trigger
        // round(105.00001) / 100 = 1.05.
        String [] vb=tot.split("\\.");
        if(vb.length==2){
            String[] dif=vb[1].split("");
            if(dif.length>2){
                try{
                    tot=Float.toString((Math.round((Float.parseFloat(prix)*value)*100))/100f);
                }catch (Exception e){
                    Log.e("PB","Problem with casting");
                }
            }
        }
        Log.e("Tottt",tot+" Quatity "+quantity+" nber1 "+value+" "+Nom);
        // Captured before the branches reset pourcent and Rabais, so the discount state can be
        // restored for addnber further down.
        boolean remise = pourcent == 1 || Rabais == 1;
        // Example: price 500, first-entry quantity 4 and 10 typed give prai 0.1, tot1 = 2000 - 200
        // = 1800.0 and tot2 = 3.6. value becomes 3.6 for the stock test and the buffer row.
        if (pourcent==1) {
            float prai=value/100;
            String tot1 = Float.toString((Float.parseFloat(prix) * quantity) - ((Float.parseFloat(prix) * quantity)*prai));
            float tot2=quantity-(quantity*prai);
            value=tot2;
            String [] vc=tot1.split("\\.");
            if(vc.length==2){
                String[] dif=vc[1].split("");
                if(dif.length>2){
                    try{
                        tot1=Float.toString((Math.round( ( (Float.parseFloat(prix)*quantity)-((Float.parseFloat(prix)*quantity)*prai ) )*100))/100f);
                    }catch (Exception e){
                        Log.e("PB","Problem with casting");
                    }
                }
            }
            if (x.length() > 1) { b=x+" X "+ tot2 +"  =" + tot1; }
            pourcent=0;
        }else {
            if(Rabais == 1 ){
                try{
                    // Example: price 500, quantity 4 and 300 typed give tot = 1700.0, and prai =
                    // (2000 - 300) / 500 = 3.4 units as the effective quantity.
                    tot = Float.toString((Float.parseFloat(prix) * quantity)-value);
                }catch (Exception e){
                    Log.e("Tottt",tot+" Quatity "+quantity+" nber1 "+value);
                    // When the price does not parse, prix becomes 1 so the division below still
                    // has a divisor.
                    prix="1";
                }
                float prai=( (Float.parseFloat(prix)* quantity)-value   ) / (Float.parseFloat(prix));
                Log.e("Tottt",tot+" Quatity "+quantity+" nber1 "+prai);
                String []pr1=Float.toString(prai).split("\\.");
                String []pr2=tot.split("\\.");
                float prai1=prai;
                // The effective quantity is rounded to two decimals only when its fraction text is
                // longer than three characters. Example: 0.6666667 becomes 0.67.
                if (pr1.length==2){
                    String[] pr11=pr1[1].split("");
                    if(pr11.length>3){
                        try{
                            prai1=(Math.round(prai*100))/100f;
                        }catch (Exception e){
                            Log.e("PB","Problem with casting");
                        }
                    }
                }

                if(pr2.length == 2){
                    String[] pr22=pr2[1].split("");
                    if(pr22.length>2){
                        try{
                            tot= Float.toString((Math.round(((Float.parseFloat(prix)* quantity)-value)*100))/100f);
                        }catch (Exception e){
                            Log.e("PB","Problem with casting");
                        }
                    }
                }
                // Stores the unrounded discounted total and the article, which the rabatt button
                // reads when this article is discounted again.
                valueBefore=Float.parseFloat(tot);
                nameBefore=Nom;
                if (x.length() > 1){ b=x+" X "+ prai1 +"  =" + tot; }
                Rabais=0;
                value=prai;
            }else{
                if (x.length() > 1) {
                    b = x + " X " + value + "  =" + tot;
                }
            }
        }

        // value is by now the plain quantity or the reduced quantity of a discount. Above the
        // stock, the line is not written and the cart stays as it is.
        if(value>nber1){
            mydialog1();
        }else{
            if (x.length() > 1) {
                shareAffich.MyAffich(b);
            }

            String[] logos0 = shareAffich.getMyAff().trim().split("_");
            listAdap= new ListAdapter(this,logos0);
            list.setAdapter(listAdap);
            lina.setVisibility(View.VISIBLE);
            showselected.setVisibility(View.GONE);

            String[] betoch = shareAffich.getMyAff().split("_");
            String trina = shareAffich.getMyAff().trim();
            float oale = 0;

            for (String baks : betoch) {
                if (!baks.equals("")) {
                    String[] betoch2 = baks.split("=");
                    try {
                        float val2 = Float.parseFloat(betoch2[1]);
                        oale = oale + val2;
                    } catch (Exception e) {
                        Log.e("Parse", e.toString());
                    }

                }
            }

            String tata1 = getResources().getText(R.string.somme) + " = " + oale;
            SumTota.setText(tata1);
            // The branches above reset Rabais. Setting it back for a discounted line makes addnber
            // take its discount path, which resets both flags again.
            if (remise) { Rabais = 1; }
            addnber(value, Genr, Nom);
            anzahl.getText().clear();
        }

        lina.setVisibility(View.VISIBLE);
        list.setVisibility(View.VISIBLE);
        appaffich.setVisibility(View.INVISIBLE);
    }

    /**
     * Changes an article's entry by is units: +1 from ajouter and scans, -1 from soustraire, and 0
     * to rebuild at the current price. Any existing entry for st1 is merged and taken out, the
     * merged quantity is checked against stock, and the new entry is stored. The list and sum are
     * then rebuilt and addnber writes the buffer row. The header comes from the field x, so
     * callers set x for st1 first.
     */
    private void entrer(String st1,String st,int is) {
        float value =is;
        DbAdapter me0 = new DbAdapter(this);
        DBAdapterLiqueur me0Spiri = new DBAdapterLiqueur(this);
        DBAdapterJuce me0Juce = new DBAdapterJuce(this);
        String prix = " ";
        switch (st.trim()) {
            case "Biere":
                prix = me0.getDataPrice(st1);
                break;
            case "Liqueur":
                prix = me0Spiri.getDataPrice(st1);
                break;
            case "Jus":
                prix = me0Juce.getDataPrice(st1);
                break;
            // An unknown category is priced at 0, so the line still parses and totals zero.
            default:
                prix = "0";
        }
        try{
            PriceBefore = Float.parseFloat(prix);
        }catch (Exception e){
            Log.e("Parsing","went wrong");
        }

        DBAdapterSuiviQtite gev = new DBAdapterSuiviQtite(this);
        String[] vz = gev.getValue(st1).split("_");
        float nber1= 0;
        try {
            nber1 = Float.parseFloat(vz[0]);
        }catch (Exception E){
            Log.e("TAG","Value from Stock");
        }
        Log.e("ValueStock","The value lautet "+nber1+" Nom "+st1);
        if(nber1<=0){
             mydialog(st1);
        }

        // A price text that is not a number makes this parse throw out of the method.
        String tot = Float.toString(Float.parseFloat(prix) * value);
        String []	array2 =shareAffich.getMyAff().split("_");
        float nber3=0;
        int it=0;
        // Finds the article's existing entry. nber3 takes its quantity and it marks that one was
        // found even when its quantity is 0, as with the placeholder from updatethisPrice.
        for (int i =0; i<array2.length;i++){
            if(st1.equals(array2[i].split("  ")[0].trim())){
                String[] quant=array2[i].split(" X ");
                String[] quant0 =quant[1].split("=");
                try{
                    nber3 = Float.parseFloat(quant0[0].trim());
                }catch (Exception E){
                    Log.e("Catego1",E.toString());
                }
                it=1;}
        }

        // A merged quantity above the stock is refused before the old line is taken out.
        if (nber3 + value > nber1) { mydialog1(); return; }
        // Example: an existing entry "X 2.0 =1000.0" plus 1 gives value 3.0 and tot 1500.0. The
        // old entry is dropped while the others are written back, and its buffer row is deleted
        // before addnber adds a new one.
        if(nber3 != 0 || it==1){
            value=nber3+value;
            tot = Float.toString(Float.parseFloat(prix) * value);
            shareAffich.loggoutAff();
            for(int i =0; i<array2.length;i++){
                if(!st1.equals(array2[i].split("  ")[0].trim())){
                    if (x.length() > 1) {
                        shareAffich.MyAffich(array2[i]);
                    }

                    // The sum is refreshed after each kept entry is written back, so SumTota
                    // tracks the cart while it is rebuilt.
                    String[] betoch = shareAffich.getMyAff().split("_");
                    String trina = shareAffich.getMyAff().trim();
                    float oale = 0;

                    for (String baks : betoch) {
                        if (!baks.equals("")) {
                            String[] betoch2 = baks.split("=");
                            try {
                                float val2 = Float.parseFloat(betoch2[1]);
                                oale = oale + val2;
                            } catch (Exception e) {
                                Log.e("Parse", e.toString());
                            }

                        }
                    }

                    String tata=getResources().getText(R.string.somme)+" = "+oale;
                    SumTota.setText(tata);

                }
            }
            dbAdapterBuffer.delete(st1.trim());
        }

        if (x.length() > 1) {
            // Unlike entrer(), the quantity part starts on a new line, "\n X value  =total". The
            // splits on " X " and "=" read both formats alike.
            b=x+"\n X "+ value +"  =" + tot;
        }
        // Stock test on the merged quantity, repeating the check made before the old entry was
        // removed.
        if (value>nber1){
            mydialog1();
        }else {
            if (x.length() > 1) {
                shareAffich.MyAffich(b);
            }

            String[] logos0 = shareAffich.getMyAff().trim().split("_");
            listAdap= new ListAdapter(this,logos0);
            list.setAdapter(listAdap);
            lina.setVisibility(View.VISIBLE);
            showselected.setVisibility(View.INVISIBLE);

            String[] betoch = shareAffich.getMyAff().split("_");
            String trina = shareAffich.getMyAff().trim();
            float oale = 0;

            for (String baks : betoch) {
                if (!baks.equals("")) {
                    String[] betoch2 = baks.split("=");
                    try {
                        float val2 = Float.parseFloat(betoch2[1]);
                        oale = oale + val2;
                    } catch (Exception e) {
                        Log.e("Parse", e.toString());
                    }

                }
            }

            String tata1 = getResources().getText(R.string.somme) + " = " + oale;
            SumTota.setText(tata1);
            addnber(value, st, st1);
        }

        lina.setVisibility(View.VISIBLE);
        list.setVisibility(View.VISIBLE);
        appaffich.setVisibility(View.INVISIBLE);
    }

    /**
     * Posts the messaging token as Message, with the signed-up user's email as Proprio, through
     * the shared Volley queue. The response is only parsed into JSON, and network errors have an
     * empty handler.
     */
    public void RegistreToken(String Message){
        String Proprio=new ShareSignup(this).getUserEmail();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://backend.example/Gestionair/NotificationNkap.php",  new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("Proprio",Proprio);
                params.put("Message",Message);
                return params;

            }
        };

        HandleRequest.getInstance(this).addToRequestQueue(stringRequest);
    }


    /**
     * Records a written cart line in DBAdapterBuffer and shows the article's thumbnail in imge.
     * The category comes from the field Genr, not from the genr argument. The row holds name, unit
     * price, quantity text and line total, and the quantity text carries a "~  1" marker when a
     * discount mode is set.
     */
    private void addnber(final float nber, String genr, final String st) {
        final DBAdapterBuffer dbAdapterBuffer = new DBAdapterBuffer(this);
        DbAdapter me0 = new DbAdapter(this);
        DBAdapterLiqueur me0Spiri = new DBAdapterLiqueur(this);
        DBAdapterJuce me0Juce = new DBAdapterJuce(this);
        String prix= " ";
        // Genr must not be null; entrer() sets it when it was missing, and the other callers set
        // it before calling.
        switch (Genr.trim()) {
            case "Biere":
                prix = me0.getDataPrice(st);
                float tot = Float.parseFloat(prix) * nber;
                // Thumbnails live under the app's files directory in a per-category folder, as
                // name.jpeg. A missing file decodes to null and clears the image.
                File filename = new File(this.getFilesDir(), "MyAppNameBier" + File.separator + "Images" + File.separator + st + ".jpeg");
                Bitmap thumnail = decodeSampledBitmapFromUri(filename.toString(), 100, 100);
                imge.setImageBitmap(thumnail);
                if (x.length() > 1) {
                    // In a discount mode the quantity is stored with a "~  1" suffix and a
                    // discount flag is set in ShareChecker. Example: 3.6 units are stored as "3.6~
                    // 1". Both mode flags are then cleared.
                    if (Rabais == 1 | pourcent == 1) {
                        ShareChecker.getmInstance(MainActivity.this).initlookraba("ON");
                        dbAdapterBuffer.insertData(st, prix, Float.toString(nber) + "~" + "  " + 1, Float.toString(tot));
                        Rabais = 0;
                        pourcent = 0;
                    } else {
                        dbAdapterBuffer.insertData(st, prix, Float.toString(nber), Float.toString(tot));
                    }
                }
                break;
            case "Liqueur":
                prix = me0Spiri.getDataPrice(st);
                float tot1 = Float.parseFloat(prix) * nber;
                File filename1 = new File(this.getFilesDir(), "MyAppNameSpiri" + File.separator + "Images" + File.separator + st + ".jpeg");
                Bitmap thumnail1 = decodeSampledBitmapFromUri(filename1.toString(), 100, 100);
                imge.setImageBitmap(thumnail1);
                if (x.length() > 1) {
                    if (Rabais == 1 | pourcent == 1) {
                        ShareChecker.getmInstance(MainActivity.this).initlookraba("ON");
                        dbAdapterBuffer.insertData(st, prix, Float.toString(nber) + "~" + "  " + 1, Float.toString(tot1));
                        Rabais = 0;
                        pourcent = 0;
                    } else {
                        dbAdapterBuffer.insertData(st, prix, Float.toString(nber), Float.toString(tot1));
                    }
                }
                break;
            case "Jus":
                prix = me0Juce.getDataPrice(st);
                float tot2 = Float.parseFloat(prix) * nber;
                File filename2 = new File(this.getFilesDir(), "MyAppNameJus" + File.separator + "Images" + File.separator + st + ".jpeg");
                Bitmap thumnail2 = decodeSampledBitmapFromUri(filename2.toString(), 100, 100);
                imge.setImageBitmap(thumnail2);
                if (x.length() > 1) {
                    if (Rabais == 1 | pourcent == 1) {
                        ShareChecker.getmInstance(MainActivity.this).initlookraba("ON");
                        dbAdapterBuffer.insertData(st, prix, Float.toString(nber) + "~" + "  " + 1, Float.toString(tot2));
                        Rabais = 0;
                        pourcent = 0;
                    } else {
                        dbAdapterBuffer.insertData(st, prix, Float.toString(nber), Float.toString(tot2));
                    }
                }
                break;
        }
    }

    /**
     * Wires the side drawer. The header shows the signed-up user's short name, and each entry
     * either opens another screen or toggles a stored setting.
     */
    private void setNavigationDrawer() {
        drawerLayout = findViewById(R.id.DrawermainactivityAScan);
        NavigationView navigationView = findViewById(R.id.navigationBaseSCAN);
        View hvi = navigationView.getHeaderView(0);
        ShareSignup shareSignup=new ShareSignup(this);
        TextView name = hvi.findViewById(R.id.drawerUserName);
        name.setText(shareSignup.getUserSnackname());
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @SuppressLint("NonConstantResourceId")
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                int id = item.getItemId();
                if(id==R.id.loginVendeur){
                    Intent i = new Intent(MainActivity.this, VendeurLogin.class);
                    startActivity(i);
                }

                if(id==R.id.inventaire){
                    look=1;
                    Intent i = new Intent(MainActivity.this, MytestStation.class);
                    i.putExtra("message", "nothing");
                    startActivity(i);
                }

                if(id==R.id.printNow){
                    look=1;
                    // Only the stored package values "Paket XL" and "Paket M" open this screen.
                    // Any other value shows the package dialog instead, and the same gate is used
                    // by the other gated entries below.
                    if(myLastCmde.getPaket().equals("Paket XL") || myLastCmde.getPaket().equals("Paket M")){
                        Intent i = new Intent(MainActivity.this, PrintStation.class);
                        i.putExtra("message", "1");
                        startActivity(i);
                    }else{
                        mydialog3();
                    }

                }
                if(id==R.id.printNow2){
                    Intent i = new Intent(MainActivity.this, PrintBon.class);
                    startActivity(i);
                }

                // Leaves both scan mode and pistol-scanner mode before going back to the category
                // screen.
                if(id==R.id.BarcodeScan){
                    ShareChecker.getmInstance(MainActivity.this).loggoutScan();
                    ShareChecker.getmInstance(MainActivity.this).loggoutPistocheck();
                    Intent i = new Intent(MainActivity.this, Catego1.class);
                    startActivity(i);
                }

                if(id==R.id.Drawerlogout) {
                    shareSafety.loggout();
                    Intent i = new Intent(MainActivity.this, VendeurLogin.class);
                    startActivity(i);
                }

                if(id==R.id.toothblue){
                    if(myLastCmde.getPaket().equals("Paket XL") || myLastCmde.getPaket().equals("Paket M")){
                        Intent i = new Intent(MainActivity.this, HandlemyBluetooth.class);
                        i.putExtra("message", "0");
                        startActivity(i);
                    }else{
                        mydialog3();
                    }
                }

                // Online mode can be toggled only while the device was connected when onCreate
                // ran. A logged-in seller needs the role INVENTAIRE or CHEF, other roles are sent
                // to the login screen, and without a seller login the toggle is open. When
                // offline, online mode is forced off and the no-internet dialog shows.
                if(id==R.id.OnOffline){
                    if(connected){

                        if(shareSafety.checkisloggedin()){
                            if(shareSafety.getPrecision().equals("INVENTAIRE") | shareSafety.getPrecision().equals("CHEF")){
                                if(ShareFacture.getmInstance(MainActivity.this).isLoggedInOnline()){
                                    ShareFacture.getmInstance(MainActivity.this).loggoutOnline();
                                    ShareFacture.getmInstance(MainActivity.this).LookOffline("OFF");
                                    mydialogeOff();
                                }else{
                                    ShareFacture.getmInstance(MainActivity.this).loggoutOffline();
                                    ShareFacture.getmInstance(MainActivity.this).LookOnline("ON");
                                    mydialogeOn();
                                }
                            }else{
                                Intent i = new Intent(MainActivity.this, VendeurLogin.class);
                                startActivity(i);
                            }
                        }else{
                            if(ShareFacture.getmInstance(MainActivity.this).isLoggedInOnline()){
                                ShareFacture.getmInstance(MainActivity.this).loggoutOnline();
                                ShareFacture.getmInstance(MainActivity.this).LookOffline("OFF");
                                mydialogeOff();
                            }else{
                                ShareFacture.getmInstance(MainActivity.this).loggoutOffline();
                                ShareFacture.getmInstance(MainActivity.this).LookOnline("ON");
                                mydialogeOn();
                            }
                        }

                    }else{
                        ShareFacture.getmInstance(MainActivity.this).loggoutOnline();
                        ShareFacture.getmInstance(MainActivity.this).LookOffline("OFF");
                        mydialogeOff();
                        mydialogInternet();
                    }
                }

                // End of shift requires both the connection flag and the package gate.
                if(id==R.id.Endeschicht){
                    if(connected) {
                        look=1;
                        if(myLastCmde.getPaket().equals("Paket XL") || myLastCmde.getPaket().equals("Paket M")){
                            Intent i = new Intent(MainActivity.this, EndOfTheShift.class);
                            startActivity(i);
                        }else{
                            mydialog3();
                        }

                    }else{
                        mydialogInternet();
                    }
                }

                if(id==R.id.board){
                    if(myLastCmde.getPaket().equals("Paket XL") || myLastCmde.getPaket().equals("Paket M")){
                        Intent i = new Intent(MainActivity.this, TableauCmde.class);
                        i.putExtra("Botschaft","000");// C'est lui le message
                        startActivity(i);
                    }else{
                        mydialog3();
                    }
                }

                // Inside the package gate, both the seller-login and no-login branches require
                // editable mode; without it the activation dialog shows.
                if(id==R.id.newItemFast){
                    ShareMyPic shareMyPic = new ShareMyPic(MainActivity.this);

                    if(myLastCmde.getPaket().equals("Paket XL") || myLastCmde.getPaket().equals("Paket M")){
                        if(ShareSafety.getmInstance(MainActivity.this).isLoggedIn()){
                            if(shareMyPic.isLoggedInModifiable()){
                                Intent intent = new Intent(MainActivity.this, New_Article_faster.class);
                                startActivity(intent);
                            }else {
                                mydialogAktivieren();
                            }
                        }else{
                            if(shareMyPic.isLoggedInModifiable()){
                                Intent intent = new Intent(MainActivity.this, New_Article_faster.class);
                                startActivity(intent);
                            }else {
                                mydialogAktivieren();
                            }
                        }
                    }else{
                        mydialog3();
                    }
                }

                // Toggles editable mode. A logged-in seller must pass lookAdminGestion, and if
                // that fails nothing happens. Turning the mode off relaunches this screen, and
                // turning it on shows the explanation dialog, whose OK opens this screen again.
                if(id==R.id.editableBoutik){
                    ShareMyPic shareMyPic = new ShareMyPic(MainActivity.this);
                    if(ShareSafety.getmInstance(MainActivity.this).isLoggedIn()){
                        if(ShareSafety.getmInstance(MainActivity.this).lookAdminGestion()){
                            if(shareMyPic.isLoggedInModifiable()){
                                shareMyPic.loggoutModifiable();
                                startActivity(getIntent());
                            }else {
                                shareMyPic.initModifiabe("hi");
                                mydialog8();
                            }
                        }
                    }else{
                        if(shareMyPic.isLoggedInModifiable()){
                            shareMyPic.loggoutModifiable();
                            startActivity(getIntent());
                        }else {
                            shareMyPic.initModifiabe("hi");
                            mydialog8();
                        }
                    }
                }

                // Returning false leaves no drawer item shown as selected.
                return false;
            }
        });
    }

    /**
     * Asks the user to switch on editable mode first; OK relaunches this screen.
     */
    private void mydialogAktivieren(){
        AlertDialog.Builder Hilfedialog = new AlertDialog.Builder(this);
        Hilfedialog.setTitle("Aide/ Help");
        Hilfedialog.setMessage(" " + getResources().getText(R.string.activer_dabord) + "\n");
        Hilfedialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                startActivity(getIntent());
            }
        });
        AlertDialog dialog = Hilfedialog.create();
        dialog.show();
    }

    /**
     * Stock-empty warning for the named article. Yes opens the stock entry screen, and No opens a
     * fresh instance of this screen.
     */
    private void mydialog(String nom) {
        AlertDialog.Builder Hilfedialog = new AlertDialog.Builder(this);
        Hilfedialog.setTitle("Aide/ Help");
        Hilfedialog.setMessage(nom + " "+getResources().getText(R.string.vide) + "\n" + getResources().getText(R.string.how_to_fill));
        Hilfedialog.setPositiveButton(getResources().getText(R.string.oui), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                Intent intend=new Intent(MainActivity.this,EnregistreBier.class);
                startActivity(intend);
            }
        });
        Hilfedialog.setNegativeButton(getResources().getText(R.string.non), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                Intent intend=new Intent(MainActivity.this,MainActivity.class);
                startActivity(intend);
            }
        });
        AlertDialog dialog = Hilfedialog.create();
        dialog.show();
    }
    /**
     * Shown when a quantity exceeds the stock. Yes opens the stock entry screen and No only closes
     * the dialog, leaving the cart unchanged.
     */
    private void mydialog1( ) {
        AlertDialog.Builder Hilfedialog = new AlertDialog.Builder(this);
        Hilfedialog.setTitle("Aide/ Help");
        Hilfedialog.setMessage(" " + getResources().getText(R.string.plusgrand)+ "\n");
        Hilfedialog.setPositiveButton(getResources().getText(R.string.oui), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                Intent intend=new Intent(MainActivity.this,EnregistreBier.class);
                startActivity(intend);
            }
        });
        Hilfedialog.setNegativeButton(getResources().getText(R.string.non), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        AlertDialog dialog = Hilfedialog.create();
        dialog.show();
    }

    /**
     * Shown when the package gate fails; OK opens the info screen.
     */
    private void mydialog3( ) {
        AlertDialog.Builder Hilfedialog = new AlertDialog.Builder(this);
        Hilfedialog.setTitle("Aide/ Help");
        Hilfedialog.setMessage(" " + getResources().getText(R.string.paketchec)+ "\n");
        Hilfedialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                Intent intend=new Intent(MainActivity.this,INFOS.class);
                startActivity(intend);
            }
        });

        AlertDialog dialog = Hilfedialog.create();
        dialog.show();
    }

    /**
     * Adds one unit of the article named by a scan. Zero or negative stock shows the empty-stock
     * dialog and stops. Otherwise name and category go to ShareChecker, the header x is built at
     * the table price, the thumbnail is shown and entrer adds one unit.
     */
    public void onnotecliklistner(String position) {
        selectioner.setVisibility(View.INVISIBLE);
        Nom = position;
        lina.setVisibility(View.VISIBLE);
        lorde=1;
        String[] logica = new String [fixItem];
        String abc=position;
        ShareFirstPara shareFirstPara=new ShareFirstPara(this);
        String zay = "fr";
        if(shareFirstPara.isLoggedIn()){zay=shareFirstPara.getMonaie(); }
        String rr="  "+zay+"/1";
        DBAdapterSuiviQtite gev=new DBAdapterSuiviQtite(this);
        // Example: a record whose fields read 12 and Biere gives 12 units on hand in category
        // Biere. A record without the second field makes vz[1] throw below.
        String[] vz=gev.getValue(position).split("_");
        float nber1=0;
        try {
            nber1 = Float.parseFloat(vz[0]);
        }catch (Exception E){
            Log.e("TAG","Value from Stock");
        }
        if(nber1<=0){
            mydialog(position);
            return;
        }
        ShareChecker.getmInstance(this).initNomGenr(position,vz[1]);
        DbAdapter me0=new DbAdapter(this);
        DBAdapterLiqueur me0Spiri=new DBAdapterLiqueur(this);
        DBAdapterJuce me0Juce=new DBAdapterJuce(this);
        switch (vz[1].trim()){
            case "Biere":
                x = abc + "  " + me0.getDataPrice(abc.trim()) + rr + " ";
                break;
            case "Liqueur":
                x = abc + "  " + me0Spiri.getDataPrice(abc.trim()) + rr + " ";
                break;
            case "Jus":
                x = abc + "  " + me0Juce.getDataPrice(abc.trim()) + rr + " ";
                break;
        }
        Genr = vz[1];
        choisi.setText(x);
        switch (Genr.trim()){
            case "Biere":
                File file= new File(this.getFilesDir(),"MyAppNameBier"+File.separator+"Images"+File.separator+Nom+".jpeg");
                Bitmap thumnail = decodeSampledBitmapFromUri(file.toString(),100,100);
                imge.setImageBitmap(thumnail);
                break;
            case "Liqueur":
                File file1=new File(this.getFilesDir(),"MyAppNameSpiri"+File.separator+"Images"+File.separator+Nom+".jpeg");
                Bitmap thumnail1 = decodeSampledBitmapFromUri(file1.toString(),100,100);
                imge.setImageBitmap(thumnail1);
                break;
            case "Jus":
                File file2=new File(this.getFilesDir(),"MyAppNameJus"+File.separator+"Images"+File.separator+Nom+".jpeg");
                Bitmap thumnail2 = decodeSampledBitmapFromUri(file2.toString(),100,100);
                imge.setImageBitmap(thumnail2);
                break;
        }
        // Genr was set just above, so addnber inside entrer finds the category it needs.
        entrer(abc,Genr,1);
        buffer=0;
    }

    /**
     * Two-pass decode. The first pass reads only the image size, which sets the sample factor, and
     * the second decodes the downsampled bitmap. This keeps full-size photos out of memory for a
     * 100×100 thumbnail.
     */
    public Bitmap decodeSampledBitmapFromUri(String path,int reqWidth,int reqHeight){
        final BitmapFactory.Options option=new BitmapFactory.Options();
        option.inJustDecodeBounds=true;
        BitmapFactory.decodeFile(path,option);
        option.inSampleSize=calculateInSampleSize(option,reqWidth,reqHeight);
        option.inJustDecodeBounds=false;
        Bitmap bitmap=BitmapFactory.decodeFile(path,option);
        return bitmap;
    }
    /**
     * Returns 1 when the image already fits. Otherwise it divides the shorter side by its
     * requested size and rounds. Example: a 400×300 image with 100×100 requested takes width >
     * height, giving round(300 / 100) = 3.
     */
    public int calculateInSampleSize(BitmapFactory.Options option,int reqWidth,int reqHeight){
        final int height=option.outHeight;
        final int width=option.outWidth;
        int inSampleSize=1;
        if(height>reqHeight || width>reqWidth){
            if(width>height){
                inSampleSize=Math.round((float)height/(float)reqHeight);
            }else{
                inSampleSize=Math.round((float)width/(float)reqWidth);
            }
        }
        return inSampleSize;
    }

    /**
     * Passes the request code, camera source and surface to BarcodeScanner so the camera can start
     * once the permission arrives.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        BarcodeScanner.startCameraWhenGranted(this, requestCode, cameraSource, surfaceView);
    }

    /**
     * The camera source and tone generator hold native resources, so both are released with the
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (cameraSource != null) {
            cameraSource.release();
        }
        toneGen1.release();
    }

    /**
     * Builds a detector for every barcode format and a 1920×1080 autofocus camera feeding it. The
     * camera runs only while surfaceView has a surface, and each detection is handled on the UI
     * thread by looking the code up in the three product tables.
     */
    private void initialiseDetectorsAndSources() {

        barcodeDetector = new BarcodeDetector.Builder(this)
                .setBarcodeFormats(Barcode.ALL_FORMATS)
                .build();
        cameraSource = new CameraSource.Builder(this, barcodeDetector)
                .setRequestedPreviewSize(1920,1080)
                .setAutoFocusEnabled(true)
                .build();


        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                try {
                    // With the permission already granted the camera starts at once. Otherwise the
                    // prompt is shown, and the start happens in onRequestPermissionsResult.
                    if (ActivityCompat.checkSelfPermission(MainActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        cameraSource.start(surfaceView.getHolder());
                    } else {
                        ActivityCompat.requestPermissions(MainActivity.this, new
                                String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
                    }
                } catch (IOException e) {e.printStackTrace(); }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Hiding surfaceView ends its surface, so the layouts that set it to GONE also
                // stop the camera here, and making it visible again restarts it through
                // surfaceCreated.
                cameraSource.stop();
            }
        });

        barcodeDetector.setProcessor(new Detector.Processor<Barcode>() {

            @Override
            public void release() {

            }

            @Override
            public void receiveDetections(Detector.Detections<Barcode> detections) {
                // Runs on the detector's thread for every processed frame. The work is posted to
                // selectioner so that views and databases are touched on the UI thread.
                final SparseArray<Barcode> barcodes = detections.getDetectedItems();
                if (barcodes.size() != 0) {
                    selectioner.post(new Runnable() {
                        public void run() {
                            // Barcodes that encode an email are looked up by their address, and
                            // all others by their display value.
                            if (barcodes.valueAt(0).email != null) {
                                selectioner.removeCallbacks(null);
                                barcodeData = barcodes.valueAt(0).email.address;
                                DbAdapter dbAdapter = new DbAdapter(MainActivity.this);
                                DBAdapterLiqueur dbAdapterLiqueur = new DBAdapterLiqueur(MainActivity.this);
                                DBAdapterJuce dbAdapterJuce = new DBAdapterJuce(MainActivity.this);
                                DBAdapterSuiviQtite dbAdapterSuiviQtite = new DBAdapterSuiviQtite(MainActivity.this);
                                String[] nomfrombarB = dbAdapter.getNamefrombar(barcodeData).split("_");
                                String[] nomfrombarL = dbAdapterLiqueur.getNamefrombar(barcodeData).split("_");
                                String[] nomfrombarJ = dbAdapterJuce.getNamefrombar(barcodeData).split("_");
                                // Only a code different from the last accepted one is handled.
                                if (!barcodeData.equals(barcodeDataPrecedent)) {
                                    // the last table that knows the code decides
                                    int qtta = 0;
                                    if (nomfrombarB.length == 2) {
                                        String[] tab2 = dbAdapterSuiviQtite.getValueNber(nomfrombarB[0]).split("#");
                                        qtta = tab2.length;
                                    }
                                    if (nomfrombarL.length == 2) {
                                        String[] tab3 = dbAdapterSuiviQtite.getValueNber(nomfrombarL[0]).split("#");
                                        qtta = tab3.length;
                                    }
                                    if (nomfrombarJ.length == 2) {
                                        String[] tab5 = dbAdapterSuiviQtite.getValueNber(nomfrombarJ[0]).split("#");
                                        qtta = tab5.length;
                                    }

                                    // A count of 1 means one product for this code. On this email
                                    // path only Nom and the last code are set, and nothing is
                                    // added to the cart. A count of 2 hides the camera and shows
                                    // the barcode dialog.
                                    if (qtta == 1) {
                                        if (nomfrombarB.length == 2) {
                                            Nom = nomfrombarB[0];
                                            barcodeDataPrecedent = barcodeData;
                                            ShareChecker.getmInstance(MainActivity.this).loggoutlookOnnote();
                                            list.setVisibility(View.VISIBLE);
                                            appaffich.setVisibility(View.GONE);
                                            selectioner.setVisibility(View.GONE);
                                        } else if (nomfrombarL.length == 2) {
                                            Nom = nomfrombarL[0];
                                            barcodeDataPrecedent = barcodeData;

                                        } else if (nomfrombarJ.length == 2) {
                                            Nom = nomfrombarJ[0];
                                            barcodeDataPrecedent = barcodeData;
                                        }
                                    } else if (qtta == 2) {
                                        surfaceView.setVisibility(View.GONE);
                                        mydialog();
                                    }
                                }
                            } else {
                                // Main scan path: the code's display value is looked up in all
                                // three tables.
                                barcodeData = barcodes.valueAt(0).displayValue;
                                DbAdapter dbAdapter = new DbAdapter(MainActivity.this);
                                DBAdapterLiqueur dbAdapterLiqueur = new DBAdapterLiqueur(MainActivity.this);
                                DBAdapterJuce dbAdapterJuce = new DBAdapterJuce(MainActivity.this);
                                DBAdapterSuiviQtite dbAdapterSuiviQtite = new DBAdapterSuiviQtite(MainActivity.this);
                                String[] nomfrombarL = dbAdapterLiqueur.getNamefrombar(barcodeData).split("_");
                                String[] nomfrombarJ = dbAdapterJuce.getNamefrombar(barcodeData).split("_");
                                String[] nomfrombarB = dbAdapter.getNamefrombar(barcodeData).split("_");
                                if (!barcodeData.equals(barcodeDataPrecedent)) {
                                    // the last table that knows the code decides
                                    int qtta = 0;
                                    if (nomfrombarB.length == 2) {
                                        String[] tab2 = dbAdapterSuiviQtite.getValueNber(nomfrombarB[0]).split("#");
                                        qtta = tab2.length;
                                    }
                                    if (nomfrombarL.length == 2) {
                                        String[] tab3 = dbAdapterSuiviQtite.getValueNber(nomfrombarL[0]).split("#");
                                        qtta = tab3.length;
                                    }
                                    if (nomfrombarJ.length == 2) {
                                        String[] tab5 = dbAdapterSuiviQtite.getValueNber(nomfrombarJ[0]).split("#");
                                        qtta = tab5.length;
                                    }

                                    // One matching product is added through onnotecliklistner and
                                    // confirmed with a 150 ms tone. The code is stored so it is
                                    // not added again while it stays in view.
                                    if (qtta == 1) {
                                        if (nomfrombarB.length == 2) {
                                            if (!nomfrombarB[0].equals(null)) {
                                                onnotecliklistner(nomfrombarB[0]);
                                            }
                                                Nom = nomfrombarB[0];
                                                barcodeDataPrecedent = barcodeData;
                                                toneGen1.startTone(44, 150);
                                          } else if (nomfrombarL.length == 2) {
                                            if (!nomfrombarL[0].equals(null)) {
                                                onnotecliklistner(nomfrombarL[0]);
                                            }
                                                Nom = nomfrombarL[0];
                                                barcodeDataPrecedent = barcodeData;
                                                toneGen1.startTone(44, 150);
                                        } else if (nomfrombarJ.length == 2) {
                                            if (!nomfrombarJ[0].equals(null)) {
                                                onnotecliklistner(nomfrombarJ[0]);
                                            }
                                            Nom = nomfrombarJ[0];
                                            barcodeDataPrecedent = barcodeData;
                                            toneGen1.startTone(44, 150);
                                        }
                                    } else if (qtta == 2) {
                                        surfaceView.setVisibility(View.GONE);
                                        // Two products share this code, so scanning pauses until
                                        // the dialog's OK shows the camera again.
                                        mydialog();
                                    }
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Sends a sales report on a background thread. The message joins the seller name, item count
     * and total with '#' and ends with "!!!", and it is posted with the owner's email, the date
     * and the seller name. The request goes through the shared Volley queue, which delivers its
     * callbacks on the main thread.
     */
    @Override
    public void ForProtokoll(){
        new Thread(new Runnable() {
            public void run() {
                @SuppressLint("SimpleDateFormat")
                Date c = Calendar.getInstance().getTime();
                // The date text is day, abbreviated month and four-digit year, separated by
                // dashes, in the device's default locale.
                SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
                String formattedDate = df.format(c);
                StockBackground stockBackground=new StockBackground(MainActivity.this);
                String stateActualisation =stockBackground.getTheCurrent();
                String NberItem = ShareFacture.getmInstance(MainActivity.this).getNberofItems();
                String totalSume = ShareFacture.getmInstance(MainActivity.this).getTotalSume();
                String TheDate = formattedDate;
                String manufacturer = android.os.Build.MANUFACTURER;
                String model = android.os.Build.MODEL;
                String androidOS = Build.VERSION.RELEASE;
                String codeName=Build.VERSION_CODES.class.getFields()[android.os.Build.VERSION.SDK_INT].getName();
                String Proprio=new ShareSignup(MainActivity.this).getUserEmail();
                String Message = ShareSafety.getmInstance(MainActivity.this).getnom()+"#"+NberItem+"#"+totalSume+"!!!";
                String User=ShareSafety.getmInstance(MainActivity.this).getnom();
                StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://backend.example/Gestionair/SoldTilNow.php",  new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject obj = new JSONObject(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }) {
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        Map<String, String> params = new HashMap<>();
                        params.put("Proprio",Proprio);
                        params.put("Message",Message);
                        params.put("TheDate",TheDate);
                        params.put("User",User);
                        return params;

                    }
                };
                HandleRequest.getInstance(MainActivity.this).addToRequestQueue(stringRequest);
                runOnUiThread(new Runnable() {
                    public void run() {

                    }
                });
            }
        }).start();
    }

    /**
     * Shown when one barcode maps to two products. OK makes the camera view visible again, which
     * restarts scanning.
     */
    private void mydialog() {
        AlertDialog.Builder Hilfedialog = new AlertDialog.Builder(this);
        Hilfedialog.setTitle("Aide/ Help");
        Hilfedialog.setMessage(getResources().getText(R.string.lemm_codebar));
        Hilfedialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                surfaceView.setVisibility(View.VISIBLE);
                dialog.cancel();

            }
        });

        AlertDialog dialog = Hilfedialog.create();
        dialog.show();
    }

    /**
     * Explains editable mode after it has been switched on; OK opens this screen again so the new
     * mode takes effect.
     */
    private void mydialog8() {
        AlertDialog.Builder Hilfedialog = new AlertDialog.Builder(this);
        Hilfedialog.setTitle("Aide/ Help");
        Hilfedialog.setMessage(" " + getResources().getText(R.string.editer_reason) + "\n");
        Hilfedialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                Intent intend=new Intent(MainActivity.this,MainActivity.class);
                startActivity(intend);
            }
        });
        AlertDialog dialog = Hilfedialog.create();
        dialog.show();
    }
}
