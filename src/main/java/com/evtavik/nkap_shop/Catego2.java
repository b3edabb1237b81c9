/*
 * Runs the sales screen for one article category: a grid of fixItem slots whose names, stock and
 * images are loaded in onCreate, a search box with a filtered recycler list, and a cart list with
 * a running total. The cart is one string in ShareAffich, entries joined by "_", each shaped like
 * "Name  price  cur/1 \n X qty  =total". Each booked line is also written to DBAdapterBuffer by
 * addnber. Taps on the grid, the search results or the row buttons set x, pos and keepposition and
 * then call entrer, which prices the quantity, checks it against the stock in logos1, rewrites the
 * cart and total, and books the line. Most edits end by starting this activity again, so onCreate
 * rebuilds every view from the stored cart. The discount buttons set pourcent or rabais instead;
 * the next entrer() reads that flag and addnber clears it.
 */
package com.evtavik.nkap_shop;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.google.android.material.navigation.NavigationView;

import java.io.File;
import java.lang.reflect.Field;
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
 * Implements the click callback of ExampleAdapter, so a tap on a search result arrives in
 * onnotecliklistner with the row index.
 */
public class Catego2 extends BaseActivity implements ExampleAdapter.Onnoteclicklistner{

    private static final int REQUEST_CAMERA_PERMISSION = 201;

    ListAdapter listadap;
    private TextView selectioner;
    private EditText anzahl,newPrice,getpriceforonesale;
    private EditText cherch;
    private ScrollView showselected;
    ListView list;
    private RecyclerView recyclerView;
    private ExampleAdapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private ArrayList<FormyRecycleview> mExampleList;
    /**
     * Read once in onCreate for the slot count fixItem.
     */
    ShareFirstPara ItemNber;
    private CameraSource cameraSource;
    private BarcodeDetector barcodeDetector;
    /**
     * Slot index that entrer and addnber use for name, price and stock; every handler that leads
     * to entrer sets it first.
     */
    private int pos = 0;
    String namE1 = " ";
    String alle = " ";
    /**
     * Set to 1 once a grid slot or a search result has been tapped. While it is still 0, the
     * search box's keyboard action scrolls the grid to matching slots.
     */
    int lorde = 0;
    /**
     * Absolute paths of the image files, each followed by "<>". arrangeit splits it again, so its
     * order must match itemList3.
     */
    String colectPfad1="";
    String colectPfad="";
    /**
     * Starts as the list of image paths and is then replaced by one entry per slot before it
     * reaches the grid adapter.
     */
    ArrayList<String> itemList = new ArrayList<String>();
    ArrayList<String> itemList1 = new ArrayList<String>();
    /**
     * Base names of the image files (file name without extension), in the same order as
     * colectPfad.
     */
    ArrayList<String> itemList3 = new ArrayList<String>();
    /**
     * Head of the cart line being built: name, two spaces, price, currency and "/1". entrer
     * appends quantity and total to it, and an empty x keeps entrer from storing a line.
     */
    private String x = " ";
    /**
     * Full cart line built by entrer, e.g. "Mango  1.5  €/1 \n X 2.0  =3.0".
     */
    private String b = " ";
    String Hi = "Hi ";
    DBAdapterBuffer dbAdapterBuffer;
    ImageView appaffich,deleteItem;
    GridView simpleGrid;
    /**
     * Name and discounted total of the last amount-discount booking. rabatt reuses them to turn
     * that total back into a quantity when the same article is discounted again.
     */
    private String nameBefore=" ";
    private float valueBefore=0;
    /**
     * 1 while the next entrer() must read the typed number as a percentage off; addnber sets it
     * back to 0 after a booking.
     */
    private int pourcent=0;
    /**
     * Quantity of the first cart entry, read by the discount buttons and used as the base of both
     * discount modes.
     */
    private float quantity=0;
    /**
     * 1 while the next entrer() must read the typed number as an amount taken off the line total;
     * cleared by addnber after a booking.
     */
    private int rabais=0;
    private ShareFirstPara shareFirstPara;
    /**
     * Number of grid slots, used to size every per-slot array below.
     */
    private int fixItem;
    /**
     * Network state taken once in onCreate. SenpProtokol and the drawer's online actions read this
     * value, not a fresh one.
     */
    private boolean connected;

    /**
     * One value per slot passed to the grid adapter; onCreate fills every entry with the same
     * number.
     */
    private int[] color;

    /**
     * Article name per slot, with "VD" marking an empty slot; the grid, the search and every name
     * lookup use it.
     */
    private String[] logos;
    private String[] logosLook;
    /**
     * Stock per slot, parsed in onCreate. Each booking is checked against it, and a value of 0 or
     * less opens the refill dialog.
     */
    private float[] logos1;
    /**
     * Actuel and Article hold the stock text and the article name read per slot from
     * ShareFacture.getsuivi1.
     */
    private String[] Actuel;
    private String[] Article;
    Button sendit,payer;
    Button multiplie,cancel,changePrice;
    Button rabatt,priceforonesale;
    private ToneGenerator toneGen1;
    private String barcodeData;
    LinearLayout lina_A;
    private DrawerLayout drawerLayout;
    private int positionN = 0;
    /**
     * Text "name~price~Jus" prepared by the more button and stored in ShareChecker by
     * updatethisPriceForOneSale.
     */
    private String garderOnesale=" ";
    /**
     * Set to 1 when the search text has run filter, so onnotecliklistner maps the tapped row
     * through the filtered names that filter stored, not through logos.
     */
    private int  buffer = 0;
    /**
     * Index of the cart entry about to be removed or edited, set by the list tap and retireArticle
     * and read by deleteItem and both price updates.
     */
    private int positionA = 0;
    /**
     * Slot of the current article, used for grid scrolling and as the slot addnber books.
     */
    private int keepposition;
    ShareAffich shareAffich;
    private ShareSafety shareSafety;

    TextView SumTota;

    /**
     * Keeps the normal back handling and adds the slide animation used by the category switches.
     */
    @Override
    public void onBackPressed() {

        super.onBackPressed();
        overridePendingTransition(R.anim.leftslide_in, R.anim.leftright_out);
    }

    @Override
    protected void onDestroy() {
        // The tone generator made in onCreate holds a native audio resource, so it is released
        // before the activity is destroyed.
        if (toneGen1 != null) {
            toneGen1.release();
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A clerk name other than "vid" wins for the greeting. Otherwise the signed-up user's
        // nickname is used when logged in, and Hi stays "Hi " if neither applies.
        if(!ShareSafety.getmInstance(this).getnom().equals("vid")){
            Hi = getResources().getText(R.string.hi) + " "+ShareSafety.getmInstance(this).getnom();
        }else {
            if (ShareSignup.getmInstance(this).isLoggedIn()) {
                Hi = getResources().getText(R.string.hi) + " " + ShareSignup.getmInstance(this).getUserSnackname();
            }
        }
        if(Build.VERSION.SDK_INT>=20) {
            // requireNonNull makes a missing action bar fail here at once instead of in the calls
            // that follow.
            Objects.requireNonNull(getSupportActionBar()).setDisplayShowHomeEnabled(true);
            getSupportActionBar().setLogo(R.mipmap.ic_kenji_bar);
            getSupportActionBar().setDisplayUseLogoEnabled(false);
            getSupportActionBar().setTitle(Hi);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
        }

        // Keeps the soft keyboard closed when the screen opens, even though several EditTexts are
        // on it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        setContentView(R.layout.activity_catego2);
        shareFirstPara= new ShareFirstPara(getApplicationContext());

        TextView RestSum1 = findViewById(R.id.RestSumB1);
         simpleGrid = findViewById(R.id.bieregridB);
         selectioner= findViewById(R.id.selectionner1B);
         anzahl = findViewById(R.id.nberofbierB);

         cherch = findViewById(R.id.racourciB);

         rabatt = findViewById(R.id.RabatB);

         sendit = findViewById(R.id.speicher2B);

         payer = findViewById(R.id.payer2B);

         multiplie = findViewById(R.id.multiple2B);

         toneGen1 = new ToneGenerator(AudioManager.STREAM_MUSIC, 100);

        lina_A = findViewById(R.id.ArticleB);

        newPrice = findViewById(R.id.newpriceB);

        changePrice = findViewById(R.id.ChangePriceB);

        deleteItem = findViewById(R.id.deleteArticleB);
        appaffich = findViewById(R.id.my_appaffichB);

        showselected= findViewById(R.id.showselectedB) ;

        priceforonesale = findViewById(R.id.priceforonesaleB);

        getpriceforonesale = findViewById(R.id.getpriceforonesaleB);

        connected = isNetworkAvailable();
        list = findViewById(R.id.listViewBiereB);
        SumTota = findViewById(R.id.TotalSumB);


        Button btn201 = findViewById(R.id.cat201);
        Button btn203 = findViewById(R.id.cat202);
        Button getout = findViewById(R.id.cat203);

        // The three category buttons take their labels from the shop names saved in
        // ShareFirstPara.
        btn201.setText(shareFirstPara.getShop1());
        btn203.setText(shareFirstPara.getShop2());
        getout.setText(shareFirstPara.getShop3());

        cancel = findViewById(R.id.loeche2B);

        recyclerView = findViewById(R.id.recyclerViewB);

        shareAffich = new ShareAffich(this);
        shareSafety = new ShareSafety(this);

        ItemNber = new ShareFirstPara(this);

        // The slot count is stored as text, so a non-numeric value throws here. Every per-slot
        // array below is sized by it.
        fixItem = Integer.parseInt(ItemNber.getNBerofItem());

        logos = new String[fixItem];
        logosLook = new String[fixItem];
        logos1 = new float[fixItem];
        Actuel = new String[fixItem];
        Article = new String[fixItem];
        color = new int[fixItem];



        LinearLayout Lina_more = findViewById(R.id.more_plusB);

        LinearLayout Switch = findViewById(R.id.Switch_B);

        Button mre = findViewById(R.id.more_buttonB);
        new ShareSignup(this);

        dbAdapterBuffer = new DBAdapterBuffer(this);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                String store = shareAffich.getMyAff();
                String[] itemAngeklickt = store.split("_");

                shareAffich.loggoutAff();
                for(int obw= 0 ; obw < itemAngeklickt.length ; obw++){

                    if(obw !=position) {
                        shareAffich.MyAffich(itemAngeklickt[obw]);
                    }
                }

                String[] Am = itemAngeklickt[position].split(" ");
                dbAdapterBuffer.delete(Am[0].trim());
                startActivity(getIntent());
            }
        });

        shareAffich = new ShareAffich(this);

        // itemAngeklickt is taken once here and reused further down for the starting total and the
        // cart list adapter.
        String store = shareAffich.getMyAff();
        final String[] itemAngeklickt = store.split("_");

        // Works on the first cart entry only. Its name decides, through DBAdapterSuiviQtite, which
        // category screen handles it.
        mre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String tobeScanner = shareAffich.getMyAff();

                String[] oddyNumberEven = tobeScanner.split("_");

                if(oddyNumberEven.length >0) {

                    String[] OddyEven = oddyNumberEven[0].split("  ");

                    // An empty cart yields one empty entry with no double space, so this check
                    // stops it.
                    if(OddyEven.length>1){

                            DBAdapterSuiviQtite dbAdapterSuiviQtite =new DBAdapterSuiviQtite(Catego2.this);
                            String oddy = dbAdapterSuiviQtite.getValue(OddyEven[0].trim());
                             // The second "_" piece of getValue is the category. The switch
                             // compares it exactly, so any other value leaves the screen as it is.
                             String[] oddy1 = oddy.split("_");

                            String swero = oddy1[1].trim();

                            switch (swero) {

                                case "Biere":
                                    {
                                        Intent myintent = new Intent(Catego2.this, Catego1.class);
                                        startActivity(myintent);
                                    }
                                    break;

                                case "Liqueur":
                                    {
                                        Intent myintent = new Intent(Catego2.this, Catego3.class);
                                        startActivity(myintent);
                                    }
                                    break;

                                case "Jus": {

                                    // Scrolls the grid to the slot kept from the last selection;
                                    // keepposition is updated further down.
                                    setSelectioner(keepposition);

                                    String[] keu = oddyNumberEven[0].split("  ");

                                    DBAdapterJuce dbAdapterJuce = new DBAdapterJuce(Catego2.this);

                                    String prixi = dbAdapterJuce.getDataPrice(keu[0].trim());
                                    String monaie;
                                    if (shareFirstPara.isLoggedIn()) {
                                        monaie = shareFirstPara.getMonaie();
                                    } else {
                                        monaie = "€";
                                    }

                                    // With price 1.5 and currency €, x becomes "Mango  1.5  €/1 ",
                                    // the same head that entrer extends, and garderOnesale becomes
                                    // "Mango~1.5~Jus".
                                    String matin = "  " + monaie + "/1";
                                    x = keu[0].trim() + "  " + prixi + matin + " ";
                                    garderOnesale = keu[0].trim() + "~" + prixi + "~Jus";

                                    // Finds the slot by exact name. If the name appears twice, the
                                    // last slot wins.
                                    for (int i = 0; i < logos.length; i++) {

                                        if (logos[i].equals(keu[0].trim())) {

                                            pos = i;
                                            keepposition = i;
                                        }
                                    }

                                    // Switches to the detail panel: the cart list, placeholder
                                    // image and grid are hidden, the one-sale price button is
                                    // shown and the quantity field is hidden.
                                    list.setVisibility(View.GONE);
                                    appaffich.setVisibility(View.GONE);
                                    simpleGrid.setVisibility(View.INVISIBLE);
                                    showselected.setVisibility(View.VISIBLE);
                                    priceforonesale.setVisibility(View.VISIBLE);
                                    selectioner.setText(x);

                                    anzahl.setVisibility(View.INVISIBLE);
                                    Lina_more.setVisibility(View.VISIBLE);
                                }

                                break;
                            }
                    }
                }
            }
        });

        // The change text comes from the third "_" part of the pay info, after "=" and up to the
        // first line break. For example, "a_b_change=3.5\nrest" gives "3.5". With fewer than three
        // parts the text is left alone.
        String sacheinfo = ShareChecker.getmInstance(this).getPayInfo();
        String[] arranate = sacheinfo.split("_");

        if (arranate.length >= 3) {
            String[] schlaf = arranate[2].split("=");
            String[] totoRemi = schlaf[1].split("\n");
            String ahh = getResources().getString(R.string.change) + " " + totoRemi[0];
            RestSum1.setText(ahh);
        }

        // In modifiable mode the one-sale price button is visible from the start.
        if(ShareMyPic.getmInstance(this).isLoggedInModifiable()){
            priceforonesale.setVisibility(View.VISIBLE);
        }

        // Opens the one-sale price field and brings the grid back instead of the extra panel.
        priceforonesale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Lina_more.setVisibility(View.GONE);
                getpriceforonesale.setVisibility(View.VISIBLE);
                simpleGrid.setVisibility(View.VISIBLE);

            }
        });


        // The four checks run in order and later ones overwrite the image, so with several flags
        // set the shop image wins.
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

        ImageView abbruch_B1 = findViewById(R.id.abbruch_B1);
        ImageView abbruch_B2 = findViewById(R.id.abbruch_B2);

        // Both abort icons drop the current panel by reloading this screen from the stored cart.
        abbruch_B1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(getIntent());
            }
        });

        abbruch_B2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(getIntent());
            }
        });

        ShareChecker.getmInstance(this).initLookOnnote("0");

        dbAdapterBuffer = new DBAdapterBuffer(this);

        // Removes the cart entry at positionA, which a list tap or retireArticle set earlier. The
        // other entries are joined back with "_" and stored, and the removed name's buffer row is
        // deleted before the reload.
        deleteItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String store = shareAffich.getMyAff();
                String[] itemAngeklickt = store.split("_");

                shareAffich.loggoutAff();
                String hj= " ";

                for(int obw= 0 ; obw < itemAngeklickt.length ; obw++){

                    if(obw !=positionA) {
                        hj = hj + itemAngeklickt[obw] + "_";
                    }
                }
                shareAffich.MyAffich(hj.trim());

                // The name is the part of the entry before the first double space.
                String[] Am = itemAngeklickt[positionA].split("  ");
                dbAdapterBuffer.delete(Am[0].trim());
                startActivity(getIntent());
            }
        });

        changePrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                updatethisPrice();

            }
        });

        // Outside modifiable mode a tap removes the entry, the same way deleteItem does. In
        // modifiable mode it opens the edit panel with the entry's head (the text before " X ") in
        // selectioner.
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                if(!ShareMyPic.getmInstance(Catego2.this).isLoggedInModifiable()) {
                    positionA=position;
                    String store = shareAffich.getMyAff();
                    String[] itemAngeklickt = store.split("_");

                    shareAffich.loggoutAff();
                    String hj = " ";

                    for (int obw = 0; obw < itemAngeklickt.length; obw++) {

                        if (obw != positionA) {
                            hj = hj + itemAngeklickt[obw] + "_";
                        }
                    }
                    shareAffich.MyAffich(hj.trim());

                    String[] Am = itemAngeklickt[positionA].split("  ");
                    dbAdapterBuffer.delete(Am[0].trim());
                    startActivity(getIntent());
                }else{
                    positionA=position;
                    selectioner.setVisibility(View.VISIBLE);
                    appaffich.setVisibility(View.GONE);

                    String tobeParse = shareAffich.getMyAff();
                    String[] arranateA = tobeParse.split("_");

                    String[] totopi = arranateA[position].split(" X ");

                    selectioner.setText(totopi[0]);

                    simpleGrid.setVisibility(View.GONE);
                    lina_A.setVisibility(View.VISIBLE);
                    cherch.setVisibility(View.INVISIBLE);
                }
             }
        });


        // In scan mode the screen hands over to Pistolet_Scan as soon as it is built.
        if(ShareChecker.getmInstance(this).isLoggedPistocheck() || ShareChecker.getmInstance(this).isLoggedInSCAN()){
            Intent intent = new Intent(this, Pistolet_Scan.class);
            startActivity(intent);
        }

        // Right swipe goes to Catego1 and left swipe to Catego3. Up or down reloads this screen.
        Switch.setOnTouchListener(new OnSwipeTouchListener(Catego2.this) {
            public void onSwipeRight() {
                startActivity(new Intent(Catego2.this, Catego1.class));
                overridePendingTransition(R.anim.leftslide_in, R.anim.leftright_out);
            }
            public void onSwipeLeft() {
                startActivity(new Intent(Catego2.this, Catego3.class));
                overridePendingTransition(R.anim.leftslide_in, R.anim.leftright_out);
            }

            public void onSwipeTop() {
                startActivity(getIntent());
            }
            public void onSwipeBottom() {
                startActivity(getIntent());
            }

        });

        // Same category routing as the more button for the first cart entry. For "Jus" it opens
        // the detail panel with the discount, percentage and one-sale buttons hidden.
        multiplie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String tobeScanner = shareAffich.getMyAff();

                String[] oddyNumberEven = tobeScanner.split("_");

                if(oddyNumberEven.length >0) {

                    String[] OddyEven = oddyNumberEven[0].split("  ");

                    if(OddyEven.length>1){
                        DBAdapterSuiviQtite dbAdapterSuiviQtite =new DBAdapterSuiviQtite(Catego2.this);
                        String oddy = dbAdapterSuiviQtite.getValue(OddyEven[0].trim());

                        String[] oddy1 = oddy.split("_");
                        String swero = oddy1[1].trim();
                        switch (swero) {

                            case "Biere":
                                {
                                    Intent myintent = new Intent(Catego2.this, Catego1.class);
                                    startActivity(myintent);
                                }
                                break;

                            case "Liqueur":
                                {
                                    Intent myintent = new Intent(Catego2.this, Catego3.class);
                                    startActivity(myintent);
                                }
                                break;

                            case "Jus":{

                                setSelectioner(keepposition);

                                String[] keu = oddyNumberEven[0].split("  ");
                                DBAdapterJuce dbAdapterJuce = new DBAdapterJuce(Catego2.this);

                                String prixi = dbAdapterJuce.getDataPrice(keu[0].trim());

                                String monaie;
                                if (shareFirstPara.isLoggedIn()) {
                                    monaie = shareFirstPara.getMonaie();
                                } else {
                                    monaie = "€";
                                }

                                String matin = "  " + monaie + "/1";
                                x = keu[0].trim() + "  " + prixi + matin + " ";

                                for (int i = 0; i < logos.length; i++) {
                                    if (logos[i].equals(keu[0].trim())) {

                                        pos = i;
                                        keepposition = i;
                                    }
                                }


                                selectioner.setText(x);

                                list.setVisibility(View.INVISIBLE);
                                appaffich.setVisibility(View.GONE);
                                simpleGrid.setVisibility(View.INVISIBLE);

                                rabatt.setVisibility(View.INVISIBLE);
                                sendit.setVisibility(View.INVISIBLE);

                                selectioner.setVisibility(View.VISIBLE);

                                priceforonesale.setVisibility(View.INVISIBLE);
                                Lina_more.setVisibility(View.VISIBLE);
                            }
                            break;
                        }
                    }
                }
            }
        });


        for (int i = 0; i <fixItem; i++) {
            color[i]=21;
        }


        // Buffer records are "!"-separated. Each is split at "_", then "#", then "°" into namE1
        // text lines, and records without "_" are skipped. Parsing runs only when there are at
        // least two records.
        String Black = dbAdapterBuffer.getData();
        Black = Black.trim();
        String[] Pflanze = Black.split("!");

        String[] taj;
        String[] kaj;
        String[] end;

        if (Pflanze.length > 1) {

            for (int i = 0; i < Pflanze.length; i++) {

                Pflanze[i] = Pflanze[i].trim();
                taj = Pflanze[i].split("_");

                if (taj.length > 1) {
                    kaj = taj[1].trim().split("#");
                    end = kaj[1].trim().split("°");
                    namE1=  namE1 + taj [0] +" ="+ kaj[0]+ "*" + end[0] + "= " +  end[1] + "\n" ;
                }
            }
        }

        // Slot names are the "#" pieces after "@" in getNameCathe. Slots past the list become
        // "VD". For example, "x@Mango#Ananas" with fixItem 3 gives Mango, Ananas, VD.
        String din = new MyLastCmde(this).getNameCathe();
        String[] schlaf = din.split("@");

        if (schlaf.length > 1) {
            String[] teufel = schlaf[1].trim().split("#");
            mExampleList = new ArrayList<>();
            for(int i=0;i<fixItem;i++){

                if(i<teufel.length) {
                    logos[i]=teufel[i];
                    mExampleList.add(new FormyRecycleview(teufel[i]));
                }else {
                    logos[i] = "VD";
                    mExampleList.add(new FormyRecycleview("VD"));
                }

            }

            // Stock uses the same "@" and "#" layout, each piece "article!stock". A piece without
            // "!", or a slot past the list, gets article "VD" and stock "0".
            String[] grut = new ShareFacture(this).getsuivi1().split("@");

            if (grut.length > 1) {

                String[] mogli = grut[1].trim().split("#");

                for(int i=0;i<fixItem;i++){

                    if(i<mogli.length) {
                        String[] mogli1 = mogli[i].trim().split("!");

                        if(mogli1.length>1){
                            Article[i]=mogli1[0];
                            Actuel[i]=mogli1[1];
                        }else {
                            Article[i]="VD";
                            Actuel[i]="0";
                        }
                    }else {
                        Article[i]="VD";
                        Actuel[i]="0";
                    }
                }

                // The stock is taken by position, whether or not the article name matches the slot
                // name. A bad number logs and leaves that slot at 0.0, the array default.
                for(int i=0;i<fixItem;i++){
                    try {
                        if(i<Actuel.length) {
                            if (logos[i].equals(Article[i])) {
                                logos1[i] = Float.parseFloat(Actuel[i]);
                            } else {
                                logos1[i] = Float.parseFloat(Actuel[i]);
                            }
                        }else {
                            logos1[i] = 0;
                        }
                    }catch(Exception e){
                        Log.e("Parsing",e.toString());
                    }
                }
            }

        }
        else
        {
            // Without stored names every slot is empty ("VD") with stock 0.
            mExampleList = new ArrayList<>();
            for(int i=0;i<fixItem;i++){
                logos[i] = "VD";
                mExampleList.add(new FormyRecycleview("VD"));}

            for(int i=0;i<fixItem;i++){
                Article[i] = "VD";
                Actuel[i]="0";
            }

            for(int i=0;i<fixItem;i++){
                logos1[i] = 0;
            }
        }

        // The recycler is built only after mExampleList is filled, because the adapter receives
        // that list.
        buildRecyclerView();
        setNavigationDrawer();

        // Image files sit under files/MyAppNameJus/Images. listFiles returns null if the folder
        // does not exist, and then no paths are collected.
        File root = new File(this.getFilesDir(), "MyAppNameJus" + File.separator + "Images");
        File[] files = root.listFiles();

        // ones is 0 in each new instance, so the folder is scanned once per instance.
        if (files != null && ones < 1) {
            ones = 1;
            for (File f : files) {
                if (!f.getAbsolutePath().equals(root.toString())) {
                    itemList.add(f.getAbsolutePath());
                    colectPfad = colectPfad + f.getAbsolutePath() + "<>";
                }
            }

        }

        // Derives base names from the paths. For example, ".../Images/Mango.jpg" gives "Mango",
        // and "Ice.tea.png" gives "Ice" because only the part before the first dot is kept.
        String[] MyPfad = colectPfad.split("<>");
        for(int ofn=0;ofn<MyPfad.length;ofn++){
            String[] ikerFuss = MyPfad[ofn].split("/");
            String[] ikerFuss1 = ikerFuss[ikerFuss.length-1].split("\\.");
            colectPfad1= colectPfad1+ ikerFuss1[0]+"\n";
            itemList3.add(ikerFuss1[0]);
        }

        // Sends the sales report (only when connected) and then opens SecondActivity with "000" as
        // Botschaft.
        payer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SenpProtokol();
                Intent intent = new Intent(Catego2.this,SecondActivity.class);
                intent.putExtra("Botschaft","000");
                startActivity(intent);

            }
        });

        // Empties the whole cart: the quantity field, x and b, every buffer row and the stored
        // cart string, then reloads.
        cancel.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {

                 anzahl.getText().clear();
                 b = "";
                 x = "";
                 selectioner.setText(getResources().getText(R.string.selection));
                 new DBAdapterBuffer(Catego2.this).deleteAll();
                 shareAffich.loggoutAff();
                 startActivity(getIntent());

             }
         });

        // Percentage mode. The quantity of the first cart entry is read from the text between " X
        // " and "=", e.g. " X 4.0  =10.0" gives 4.0. A bad number logs and keeps the old quantity.
        sendit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String tobeScanner = shareAffich.getMyAff();
                String[] oddyNumberEven = tobeScanner.split("_");

                String[] OddyEven = oddyNumberEven[0].split(" X ");

                if(OddyEven.length>1){

                    String[] rou = OddyEven[1].split("=");
                    try {
                        quantity = Float.parseFloat(rou[0].trim());
                    }catch (Exception e){
                        Log.e("Catego1",e.toString());
                    }
                }

                String[] Oddy = oddyNumberEven[0].split("  ");

                    setSelectioner(keepposition);

                        DBAdapterJuce dbAdapterJuce =new DBAdapterJuce(Catego2.this);

                        String prixi = dbAdapterJuce.getDataPrice(Oddy[0].trim());
                        String monaie;

                        if(shareFirstPara.isLoggedIn()){
                            monaie = shareFirstPara.getMonaie();
                        }else{
                            monaie="€";
                        }

                        String matin = "  " + monaie + "/1";
                        x = Oddy[0].trim()+ "  " + prixi + matin + " ";

                        for(int i = 0;i<logos.length;i++){

                            if(logos[i].equals(Oddy[0].trim())){

                                pos = i;
                                keepposition = i;
                            }
                        }

                       // Makes the next number typed in anzahl count as a percentage off that
                       // quantity in entrer().
                       pourcent = 1;

                        selectioner.setText(x);

                        rabatt.setVisibility(View.INVISIBLE);

                        appaffich.setVisibility(View.GONE);
                        showselected.setVisibility(View.VISIBLE);
                        priceforonesale.setVisibility(View.GONE);
                        Lina_more.setVisibility(View.VISIBLE);
                        anzahl.setVisibility(View.VISIBLE);

                        cherch.setVisibility(View.INVISIBLE);

            }
        });

        // Amount-discount mode. It reads the first cart entry's quantity the same way sendit does,
        // then sets rabais so the next typed number is subtracted from the line total.
        rabatt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String tobeScanner = shareAffich.getMyAff();
                String[] oddyNumberEven = tobeScanner.split("_");


                String[] OddyEven = oddyNumberEven[0].split(" X ");
                if(OddyEven.length>1){
                String[] rou = OddyEven[1].split("=");

                try {
                    quantity = Float.parseFloat(rou[0].trim());
                }catch (Exception e){
                    Log.e("Catego1",e.toString());
                }
                }
                String[] Oddy = oddyNumberEven[0].split("  ");

                    setSelectioner(keepposition);

                        DBAdapterJuce dbAdapterJuce =new DBAdapterJuce(Catego2.this);

                        String prixi = dbAdapterJuce.getDataPrice(Oddy[0].trim());



                        String monaie;
                        if(shareFirstPara.isLoggedIn()){
                            monaie = shareFirstPara.getMonaie();
                        }else{
                            monaie="€";
                        }

                        String matin = "  " + monaie + "/1";

                        for(int i = 0;i<logos.length;i++){

                            if(logos[i].equals(Oddy[0].trim())){

                                pos = i;
                                keepposition = i;
                            }
                        }

                        // When the same article got an amount discount last time, the base
                        // quantity is rebuilt from its discounted total. For example, valueBefore
                        // 7.0 at price 2 gives 3.5. A price that is not a number logs and leaves
                        // quantity as read.
                        String nameNow=logos[keepposition];
                        if(nameBefore.equals(nameNow)){

                            try {
                               quantity = valueBefore / Float.parseFloat(prixi);
                            }catch (Exception e){
                                Log.e("Parsing","Something went wrong");
                            }
                        }


                        x = Oddy[0].trim() + "  " + prixi+ matin +" ";

                        rabais= 1;

                        selectioner.setText(x);
                        priceforonesale.setVisibility(View.GONE);
                        sendit.setVisibility(View.INVISIBLE);
                        appaffich.setVisibility(View.GONE);
                        showselected.setVisibility(View.VISIBLE);
                        Lina_more.setVisibility(View.VISIBLE);
                        anzahl.setVisibility(View.VISIBLE);
                        cherch.setVisibility(View.INVISIBLE);
            }
        });


        // Returning false lets the editor's default action run after the price update.
        newPrice.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                updatethisPrice();
                return  false;

            }
        });

        getpriceforonesale.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                updatethisPriceForOneSale();
                return  false;

            }
        });



        // On the keyboard action, hides the keyboard (ignoring failures such as no focused view).
        // If no slot has been picked yet and more than two characters are typed, it scrolls the
        // grid to each slot whose name contains the text, ignoring case, so the grid ends on the
        // last hit.
        cherch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                try {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);

                    imm.hideSoftInputFromWindow(Catego2.this.getCurrentFocus().getWindowToken(), 0);
                }catch (Exception e){}

                boolean isHandled = false;

                if(lorde ==0) {

                    String namS = cherch.getText().toString();

                    if (namS.length() > 2) {

                        for (int shg = 0; shg < logos.length; shg++) {

                            if (logos[shg].toLowerCase().contains(namS.toLowerCase())) {

                                setSelectioner(shg);
                                if(ShareChecker.getmInstance(Catego2.this).isLoggedInSCAN()){
                                    cherch.setVisibility(View.INVISIBLE);
                                }else {
                                    cherch.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                }

                return isHandled;
            }
        });


        // Tapping the search box swaps the grid for the search result list.
        cherch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                recyclerView.setVisibility(View.VISIBLE);
                simpleGrid.setVisibility(View.INVISIBLE);
             }
        });

        // Filters only when the text reaches exactly 2, 3 or 5 characters. Typing a 4th or 6th
        // character keeps the last filter, and deleting back to 3 filters again.
        cherch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                if(charSequence.length() == 2){
                     buffer=1;
                     filter(charSequence.toString());
                }

                if(charSequence.length() == 3){
                    buffer=1;
                    filter(charSequence.toString());
                }

                if(charSequence.length() == 5) {
                    buffer=1;
                    filter(charSequence.toString());
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        // Confirms the typed number in the detail panel. After the plain-mode stock check, the
        // first cart entry and its buffer row are removed and entrer() books that article again
        // with the new number.
        anzahl.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {


                // A quantity above the stock is refused first, so the cart stays as it was.
                if (pourcent == 0 && rabais == 0 && aboveStock(anzahl.getText().toString(), String.valueOf(logos1[pos]))) {
                    mydialog1();
                    anzahl.getText().clear();
                    return false;
                }
                String store = shareAffich.getMyAff();
                String[] itemAngeklickt = store.split("_");

                shareAffich.loggoutAff();

                // Entry 0 is the one being re-entered; all others are passed back to the stored
                // cart.
                for(int obw= 0 ; obw < itemAngeklickt.length ; obw++){
                    if(obw !=0) {
                        shareAffich.MyAffich(itemAngeklickt[obw]);
                    }
                }

                String[] Am = itemAngeklickt[0].split("  ");
                dbAdapterBuffer.delete(Am[0].trim());
                setSelectioner(keepposition);

                simpleGrid.setVisibility(View.VISIBLE);
                Lina_more.setVisibility(View.GONE);
                appaffich.setVisibility(View.GONE);

                rabatt.setVisibility(View.VISIBLE);
                sendit.setVisibility(View.VISIBLE);
                list.setVisibility(View.VISIBLE);
                entrer();

                return  false;

            }
        });

        // With images on disk, itemList becomes one path or "vide" per slot in slot order, padded
        // with "noth" up to fixItem. Without images every slot gets "vidal".
        GridAdapterWare1 customAdapter = null ;

        if(itemList.size()>0) {
            itemList = arrangeit(logos, itemList3);
            int mm=0;

            if(itemList.size()<fixItem) {
                for (mm = itemList.size(); mm < fixItem; mm++) {
                    itemList.add("noth");
                }
            }
            customAdapter = new GridAdapterWare1(this, logos, itemList,logos1,color);
        }else {
             for(int mm=0;mm<fixItem;mm++){
                 itemList.add("vidal");
             }

               customAdapter = new GridAdapterWare1(this, logos, itemList,logos1,color);

        }
        for(int mm=0;mm<fixItem;mm++){
            itemList1.add("vidal");
        }

        simpleGrid.setAdapter(customAdapter);

        simpleGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, View v, final int position, long id) {

                // A grid tap selects the slot for pricing and marks that a choice was made, which
                // stops the search box from only scrolling.
                pos = position;

                lorde = 1;
                // A named slot with stock 0 or less opens the refill dialog instead of booking.
                if ((logos1[position] <= 0) && (!logos[position].equals("VD"))) {
                    mydialog(logos[position]);
                }

                // An empty slot opens StoreJusGrid with the slot index as text, e.g. "4".
                if (logos[position].equals("VD")) {

                    String message = Integer.toString(position);
                    Intent intenti = new Intent(Catego2.this, StoreJusGrid.class);
                    intenti.putExtra("message", message);
                    startActivity(intenti);
                }

             if(ShareChecker.getmInstance(Catego2.this).isLoggedInSCAN()){
                 cherch.setVisibility(View.INVISIBLE);
             }else{
                  cherch.setVisibility(View.INVISIBLE);
             }
             appaffich.setVisibility(View.GONE);

             ShareFirstPara shareFirstPara = new ShareFirstPara(Catego2.this);
             String monai;
             // Without ShareFirstPara login the currency falls back to "fr".
             if(shareFirstPara.isLoggedIn()){
                 monai = shareFirstPara.getMonaie();
             }else{
                 monai ="fr";
             }
             keepposition = position;

             DBAdapterJuce dbAdapterJuce =new DBAdapterJuce(Catego2.this);
             String Sel = logos[position];
             String prixi = dbAdapterJuce.getDataPrice(Sel);

              // The head is built with single spaces around the currency here, e.g. "Mango  1.5
              // fr/1 ". The cart parsers rely only on the double space after the name.
              String matin = " "+monai+"/1 ";
              x = Sel+  "  " + prixi + matin;

                 // Only a named slot with stock adds one unit. entrer(1) merges it into an
                 // existing line of the same article.
                 if (!logos[position].equals("VD") && logos1[position] > 0) {
                     entrer(1);
                 }

                 ShareChecker shareChecker = ShareChecker.getmInstance(Catego2.this);
                 // Overwrites the stored pay info. " 0 " has no "_", so the next onCreate leaves
                 // the change text as it is.
                 shareChecker.initPayInfo(" 0 ");
            }
        });

        String allSelect = shareAffich.getMyAff();
        allSelect = allSelect.trim();

        // Sums the text after "=" in each entry. For example, "... X 2.0  =3.0" adds 3.0, and
        // entries without "=" or with a bad number are skipped.
        float gesamt = 0;

        for (String itemi: itemAngeklickt){

            if(!itemi.equals("")) {

                String[] completNber = itemi.split("=");

                    if (completNber.length > 1) {
                        try {
                            gesamt = gesamt + Float.parseFloat(completNber[1]);
                        }catch (Exception e){
                            Log.e("Parse",e.toString());
                        }
                    }
            }
        }

        String knp = getResources().getText(R.string.somme) + " = "+gesamt;
        SumTota.setText(knp);

        // The cart list replaces the placeholder image only when the stored cart, trimmed, is
        // longer than 4 characters.
        if( (itemAngeklickt.length > 0)  && (allSelect.length()>4)) {

            listadap = new ListAdapter(this,itemAngeklickt);
            list.setAdapter(listadap);
            list.setVisibility(View.VISIBLE);
            appaffich.setVisibility(View.GONE);
            showselected.setVisibility(View.GONE);

        }
        else
            appaffich.setVisibility(View.VISIBLE);
    }

    /**
     * Row button handler. It finds the cart entry whose name equals the tapped row's name and
     * removes it, or in modifiable mode opens the edit panel for it. If no entry matches,
     * positionA keeps its previous value.
     */
    public void retireArticle(View v){

        ShareFirstPara share = new ShareFirstPara(this);
        String money;

        if(share.isLoggedIn()){
            money = share.getMonaie();
        }
        else {
            money  = "fr";
        }

        // The button must sit directly in the row's ConstraintLayout, or the cast fails.
        ConstraintLayout vwParentRow = (ConstraintLayout)v.getParent();
            TextView child = vwParentRow.findViewById(R.id.aNameitem);
            String courte = child.getText().toString();
        courte = courte.trim();

        String name[] = courte.split("  ");

        String tobeParse = shareAffich.getMyAff();
        String[] namePrice = tobeParse.split("_");

        for(int to=0;to<namePrice.length;to++){

            String[] Plinko = namePrice[to].split("  ");
            if(Plinko[0].equals(name[0])){

                 positionA= to;
            }
        }

            if (!ShareMyPic.getmInstance(this).isLoggedInModifiable()) {

                shareAffich.loggoutAff();
                String resteLa = " ";

                for (int to = 0; to < namePrice.length; to++) {

                    if (to != positionA) {
                        resteLa = resteLa + namePrice[to] + "_";
                    }
                }

                shareAffich.MyAffich(resteLa.trim());

                String[] Am = namePrice[positionA].split("  ");
                dbAdapterBuffer.delete(Am[0].trim());
                startActivity(getIntent());
            } else {
                list.setVisibility(View.INVISIBLE);
                selectioner.setVisibility(View.VISIBLE);

                String[] Dos = namePrice[positionA].split(" X ");
                selectioner.setText(Dos[0]);

                simpleGrid.setVisibility(View.GONE);
                lina_A.setVisibility(View.VISIBLE);
                cherch.setVisibility(View.INVISIBLE);
            }
    }


    /**
     * Re-enters the tapped row's article with entrer(0). The quantity stays the same, but the line
     * is rebuilt with the current price and stored again after the stock check.
     */
    public void bringtofirstLine(View v){

        ConstraintLayout vwParentRow = (ConstraintLayout)v.getParent();

        TextView child = vwParentRow.findViewById(R.id.aNameitem);

        String courte = child.getText().toString();

        ShareFirstPara share = new ShareFirstPara(this);
        String money;

        if(share.isLoggedIn()){
            money = share.getMonaie();
        }
        else {
            money = "fr";
        }

        courte = courte.trim();
        String[] name = courte.split("  ");
        // The row text must contain " X ".
        String[] nam=courte.trim().split(" X ");

        String[] nb=nam[1].split("=");

        String matin = "  " + money + "/1";

        DBAdapterJuce dbAdapterJuce =new DBAdapterJuce(this);


        DBAdapterSuiviQtite dbAdapterSuiviQtite =new DBAdapterSuiviQtite(Catego2.this);
        // Same category routing as the more button: beer and liquor rows open their own screens,
        // and only "Jus" is handled here.
        String oddy = dbAdapterSuiviQtite.getValue(name[0]);

        String[] oddy1 = oddy.split("_");
        String swero = oddy1[1].trim();
        switch (swero) {
            case "Biere":
                Intent myIntent2 = new Intent(this, Catego1.class);
                startActivity(myIntent2);

                break;

            case "Liqueur":
                Intent myIntent1 = new Intent(this, Catego3.class);
                startActivity(myIntent1);
                break;

            case "Jus":
                setSelectioner(keepposition);

                String prixi = dbAdapterJuce.getDataPrice(name[0]);
                x = name[0] + "  " + prixi + matin + " ";

                // Every slot with this exact name is re-entered, each time updating pos and
                // keepposition.
                for (int i = 0; i < logos.length; i++) {

                    if (logos[i].equals(name[0])) {

                        Log.e("Ajouter", logos[i] + "  " + name[0]);
                        pos = i;

                        entrer(0);
                        keepposition = i;
                    }
                }
                break;

        }
    }


    /**
     * Removes one unit. A quantity of 1 or less, or one that fails to parse and stays 0, deletes
     * the whole entry. Anything larger goes through entrer(-1), e.g. 3.0 becomes 2.0.
     */
    public void soustraire(View v){
        ConstraintLayout vwParentRow = (ConstraintLayout)v.getParent();

        TextView child = vwParentRow.findViewById(R.id.aNameitem);

        String courte = child.getText().toString();
        ShareFirstPara share = new ShareFirstPara(this);
        String money;

        if(share.isLoggedIn()){
            money = share.getMonaie();
        }
        else {
            money = "fr";
        }

        courte = courte.trim();
        String[] name = courte.split("  ");
        String[] nam=courte.trim().split(" X ");

        String[] nb=nam[1].split("=");

        float qnb=0;

        try {
            qnb = Float.parseFloat(nb[0]);
        }catch (Exception e){
            Log.e("Error while parsing",e.getMessage());
        }
        if(qnb<=1){


            String tobeParse = shareAffich.getMyAff();
            String[] namePrice = tobeParse.split("_");

            // Finds the entry by name; the last match wins, and without a match positionA keeps
            // its previous value.
            for(int to=0;to<namePrice.length;to++){

                String[] Plinko = namePrice[to].split("  ");
                if(Plinko[0].equals(name[0])){

                    positionA= to;
                }
            }

            shareAffich.loggoutAff();
            String resteLa = " ";

            for(int to=0;to<namePrice.length;to++){

                if(to != positionA){
                   resteLa =resteLa+namePrice[to]+"_";
                }
            }

            shareAffich.MyAffich(resteLa.trim());

            String[] Am = namePrice[positionA].split("  ");
            dbAdapterBuffer.delete(Am[0].trim());
            startActivity(getIntent());

        }
        else {

            String matin = "  " + money + "/1";
            DBAdapterJuce dbAdapterJuce =new DBAdapterJuce(this);
            DBAdapterSuiviQtite dbAdapterSuiviQtite =new DBAdapterSuiviQtite(Catego2.this);
            String oddy = dbAdapterSuiviQtite.getValue(name[0]);

            String[] oddy1 = oddy.split("_");
            String swero = oddy1[1].trim();
            switch (swero) {
                case "Biere":
                    {
                        Intent myIntent2 = new Intent(this, Catego1.class);
                        startActivity(myIntent2);
                    }

                    break;

                case "Liqueur":
                {
                    Intent myIntent1 = new Intent(this, Catego3.class);
                    startActivity(myIntent1);
                }
                break;

                case "Jus":
                    String prixi = dbAdapterJuce.getDataPrice(name[0]);
                    x = name[0] + "  " + prixi + matin + " ";

                    for (int i = 0; i < logos.length; i++) {

                        if (logos[i].equals(name[0])) {

                            Log.e("Ajouter", logos[i] + "  " + name[0]);
                            pos = i;

                            entrer(-1);
                            keepposition = i;
                        }
                    }
                    break;

            }
        }
    }


    /**
     * Adds one unit of the tapped row's article through entrer(1), after the same category routing
     * as the other row buttons.
     */
    public void ajouter(View v) {

        ConstraintLayout vwParentRow = (ConstraintLayout) v.getParent();
        TextView child = vwParentRow.findViewById(R.id.aNameitem);
        String courte = child.getText().toString();
        ShareFirstPara share = new ShareFirstPara(this);
        String money;

        if (share.isLoggedIn()) {
            money = share.getMonaie();
        } else {
            money = "fr";
        }
        courte = courte.trim();
        String[] name = courte.split("  ");

        DBAdapterJuce dbAdapterJuce = new DBAdapterJuce(this);

        DBAdapterSuiviQtite dbAdapterSuiviQtite =new DBAdapterSuiviQtite(Catego2.this);
        String oddy = dbAdapterSuiviQtite.getValue(name[0]);

        String[] oddy1 = oddy.split("_");
        Log.e("Ajouter","  "+oddy1[1]);

        String swero = oddy1[1].trim();
        switch (swero) {
            case "Biere":
                Intent myIntent2 = new Intent(this, Catego1.class);
                startActivity(myIntent2);
                break;
            case "Liqueur":
                Intent myIntent1 = new Intent(this, Catego3.class);
                startActivity(myIntent1);
                break;
            case "Jus": {
                String priceNew = name[0];
                Log.e("Ajouter","  "+name[0]);
                String prixi = dbAdapterJuce.getDataPrice(priceNew.trim());
                String matin = "  " + money + "/1";

                x = priceNew + "  " + prixi + matin + " ";

                for (int i = 0; i < logos.length; i++) {

                    Log.e("Ajouter",i+" "+logos[i]+ "  "+name[0]);

                    if (logos[i].equals(name[0])) {

                        pos = i;
                        keepposition = i;
                        entrer(1);
                    }
                }
            }
            break;
        }
    }

    /**
     * Sets a new unit price for the entry at positionA. The entry is replaced by a zero-quantity
     * line with the new price, placed before the others. The price is saved to DBAdapterJuce when
     * the field is not empty, and entrer(1) then merges one unit into that line before the reload.
     */
    private void updatethisPrice(){
        ShareFirstPara share = new ShareFirstPara(this);
        String money;

        if(share.isLoggedIn()){
            money = share.getMonaie();
        }
        else {
            money = "fr";
        }

        String tobeParse = shareAffich.getMyAff();
        String[] namePrice = tobeParse.split("_");

        String[] Am = namePrice[positionA].split("  ");
        String matin = "  " + money + "/1";
        String pric = newPrice.getText().toString();

        x = Am[0].trim() + "  "+pric + matin + " ";
        // The zero line keeps the " X " and "=" layout, so entrer finds it as a twin with quantity
        // 0 and rewrites it with quantity 1.
        String ligne = x + "\n X 0  =0";
        shareAffich.loggoutAff();
        String resteLa = " ";
        for(int to=0;to<namePrice.length;to++){
            if(to != positionA){
                resteLa =resteLa+namePrice[to]+"_";
            }
        }

        String buche=ligne+"_"+resteLa;
        Log.e("Regroup",buche);
        shareAffich.MyAffich(buche.trim());

        dbAdapterBuffer.delete(Am[0].trim());

        DBAdapterJuce dbAdapterJuce = new DBAdapterJuce(Catego2.this);

        // An empty field leaves the stored price unchanged, though the cart line then shows an
        // empty price.
        if (!pric.equals("")) {
            dbAdapterJuce.updatePrice(Am[0].trim(),pric);
        }

        for (int i = 0; i < logos.length; i++) {

            if (logos[i].equals(Am[0].trim())) {

                pos = i;
                keepposition = i;
                entrer(1);
            }
        }

        startActivity(getIntent());
    }

    /**
     * Same flow as updatethisPrice, but it first stores garderOnesale in ShareChecker, and the new
     * price comes from the one-sale field.
     */
    private void updatethisPriceForOneSale(){
        ShareFirstPara share = new ShareFirstPara(this);
        String money;

        if(share.isLoggedIn()){
            money = share.getMonaie();
        }
        else {
            money = "fr";
        }

        ShareChecker.getmInstance(this).initPriceforOneSale(garderOnesale);

        String tobeParse = shareAffich.getMyAff();
        String[] namePrice = tobeParse.split("_");

        String[] Am = namePrice[positionA].split("  ");
        String matin = "  " + money + "/1";
        String pric = getpriceforonesale.getText().toString();

        x = Am[0].trim() + "  "+pric + matin + " ";
        String ligne = x + "\n X 0  =0";
        shareAffich.loggoutAff();
        String resteLa = " ";
        for(int to=0;to<namePrice.length;to++){
            if(to != positionA){
                resteLa =resteLa+namePrice[to]+"_";
            }
        }

        String buche=ligne+"_"+resteLa;
        Log.e("Regroup",buche);
        shareAffich.MyAffich(buche.trim());

        dbAdapterBuffer.delete(Am[0].trim());

        DBAdapterJuce dbAdapterJuce = new DBAdapterJuce(Catego2.this);

        if (!pric.equals("")) {
            dbAdapterJuce.updatePrice(Am[0].trim(),pric);
        }

        for (int i = 0; i < logos.length; i++) {

            if (logos[i].equals(Am[0].trim())) {

                pos = i;
                keepposition = i;
                entrer(1);
            }
        }

        startActivity(getIntent());
    }

    /**
     * The three category handlers start Catego1, this screen, or Catego3 with the slide animation.
     */
    public void gotoCate1(View view) {

        startActivity(new Intent(this,Catego1.class));
        overridePendingTransition(R.anim.leftslide_in, R.anim.leftright_out);
    }

    public void gotoCate2(View view) {
        startActivity(new Intent(this,Catego2.class));
        overridePendingTransition(R.anim.leftslide_in, R.anim.leftright_out);
    }
    public void gotoCate3(View view) {
        startActivity(new Intent(this,Catego3.class));
        overridePendingTransition(R.anim.leftslide_in, R.anim.leftright_out);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.formain, menu);

        return super.onCreateOptionsMenu(menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if(item.getItemId() == R.id.reglage){

            // 3 is the value of Gravity.LEFT, so the drawer opens from the left edge.
            drawerLayout.openDrawer(3);

        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Books the quantity typed in anzahl for slot pos in one of three modes chosen by pourcent and
     * rabais. An empty or non-numeric field counts as 0.
     */
    private void entrer() {

        float nb = 0;
        try {
            nb = Float.parseFloat(anzahl.getText().toString());
        } catch (NumberFormatException nfe) {
            System.out.println("Vous avez comit une erreur"+nfe);
        }

        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);

            imm.hideSoftInputFromWindow(Catego2.this.getCurrentFocus().getWindowToken(), 0);
        }catch (Exception e){}

        DBAdapterJuce dbAdapterJuce =new DBAdapterJuce(Catego2.this);

        // The total is price times quantity, rounded to cents when its text has more than two
        // decimals. For example, 1.333 x 3 = 3.999 becomes 4.0.
        String preis = dbAdapterJuce.getDataPrice(logos[pos]);
        String gesamt = Float.toString( Float.parseFloat(preis)* nb);
        String[] gagong =  gesamt.split("\\.");

        if(gagong.length==2){
            if(gagong[1].length()>2) {
                try {
                    gesamt = Float.toString(Math.round((Float.parseFloat(preis) * nb) * 100.0f) / 100.0f);
                } catch (Exception e) {
                    Log.e("PB", "Problem with casting");
                }
            }
        }

        // quantity actually booked for the line, after a percentage or an amount discount
        float qte;

        // The typed number is a percentage of the first entry's quantity. For example, typed 10
        // with price 2 and quantity 5 gives a total of 10 - 1 = 9.0 and a quantity of 4.5.
        if (pourcent== 1) {
            nb=nb / 100;
            gesamt = Float.toString( (Float.parseFloat(preis)* quantity)-(Float.parseFloat(preis)* quantity) * nb);
            qte= quantity- (quantity*nb);
            String[] gagon=gesamt.split("\\.");

            if(gagon.length==2){
                if(gagon[1].length()>2) {
                    try {
                        gesamt = Float.toString(Math.round(((Float.parseFloat(preis) * quantity) - (Float.parseFloat(preis) * quantity) * nb) * 100.0f) / 100.0f);
                    } catch (Exception e) {
                        Log.e("PB", "Problem with casting");
                    }
                }
            }

            if (!x.equals("")) {

                b = x + "\n X " +  qte + "  =" +gesamt;
            }
        }
        else if(rabais== 1){

            gesamt = Float.toString( (Float.parseFloat(preis)* quantity)- (nb));
            qte = ((Float.parseFloat(preis)* quantity)- (nb)) / Float.parseFloat(preis);
            Log.e("Tottt",gesamt+" Quatity "+quantity+" nber1 "+qte);

            String[] gagon = Float.toString(qte).split("\\.");
            String[] gagon1 = gesamt.split("\\.");

            // Only the shown quantity is rounded, and only past three decimals, e.g. 3.3333 shows
            // as 3.33. addnber still books the unrounded qte.
            float qteAffichee = qte;
            if (gagon.length == 2) {
                if (gagon[1].length() > 3) {
                    try {
                        qteAffichee = Math.round((qte) * 100.0f) / 100.0f;

                    } catch (Exception e) {
                        Log.e("PB", "Problem with casting");
                    }
                }
            }

            if (gagon1.length == 2) {
                if (gagon1[1].length() > 2) {
                    try {
                        gesamt = Float.toString(Math.round(((Float.parseFloat(preis)* quantity)- (nb)) * 100.0f)/ 100.0f);

                    } catch (Exception e) {
                        Log.e("PB", "Problem with casting");
                    }
                }
            }

            // Remembered so that a second amount discount on the same article starts from this
            // total.
            valueBefore=Float.parseFloat(gesamt);
            nameBefore= logos[pos];

            if (!x.equals("")) {
                b = x + "\n X " + qteAffichee + "  =" +gesamt;
            }
        }
        else {
            if (!x.equals("")) {
                b = x + "\n X " + nb + "  =" + gesamt;
            }
            qte = nb;
        }

        // Over the slot's stock only the dialog shows and nothing is stored, but the field is
        // still cleared at the end.
        if(qte > logos1[pos]){
            mydialog1();
        }
        else {

            if (!x.equals("")) {
                shareAffich.MyAffich(b);

            }
            // The list adapter is rebuilt from the stored cart, so the list always shows what
            // ShareAffich holds.
            String from = shareAffich.getMyAff();
            from = from.trim();
            String[] bqa = from.split("_");
            listadap = new ListAdapter(this,bqa);
            list.setAdapter(listadap);

            showselected.setVisibility(View.INVISIBLE);
            list.setVisibility(View.VISIBLE);

            String allSelect = shareAffich.getMyAff();

            String[] in=allSelect.split("_");

            float geso = 0;
            for (String ite : in){

                if(!ite.equals("")) {

                    String[] nbopchen = ite.split("=");

                    try {
                        geso = geso + Float.parseFloat(nbopchen[1]);
                    }catch (Exception e){
                        Log.e("Parse",e.toString());
                    }
                }
            }
            String knps = getResources().getText(R.string.somme) + " = "+geso;
            SumTota.setText(knps);
            // The buffer row uses keepposition; the handlers that lead here set it to the same
            // slot as pos.
            addnber(qte, keepposition);
        }

        anzahl.getText().clear();
    }


    /**
     * Adds m units (1, 0 or -1 from the callers) to slot pos and merges them with an existing cart
     * line of the same name.
     */
    private void entrer(int m) {

        float nb = m;

        DBAdapterJuce dbAdapterJuce =new DBAdapterJuce(Catego2.this);

        String preis = dbAdapterJuce.getDataPrice(logos[pos]);

        String gesamt = Float.toString( Float.parseFloat(preis)* nb);

        String[] gagong =  gesamt.split("\\.");

        if(gagong.length==2){
            if(gagong[1].length()>2) {
                try {
                    gesamt = Float.toString(Math.round((Float.parseFloat(preis) * nb) * 100.0f) / 100.0f);
                } catch (Exception e) {
                    Log.e("PB", "Problem with casting");
                }
            }
        }

        String tobeParse = shareAffich.getMyAff();
        String[] namePrice = tobeParse.split("_");

        boolean twin = false;
        float qud=0;

        // Scans all entries. qud keeps the quantity of the last entry with this name, and twin
        // notes that one exists even when its quantity is 0.
        for(int i=0; i<namePrice.length;i++){

            String[] anderes = namePrice[i].split("  ");

            if (logos[pos].equals(anderes[0].trim())) {

                String[] nq = namePrice[i].split(" X ");
                String[] nh = nq[1].split("=");

                try {
                    qud = Float.parseFloat(nh[0].trim());
                }catch (Exception e){
                    Log.e("Catego1",e.toString());
                }
                 twin = true;
            }
        }
        // A merged quantity above the stock is refused before the old line is taken out.
        if (nb + qud > logos1[pos]) { mydialog1(); return; }
        // the article is already in the list: merge the quantities into one line
        if(qud != 0 || twin == true) {
            // For example, an existing line with 2.0 and m = 1 gives nb 3.0 and a total of price x
            // 3. This merged total is not rounded to cents.
            nb = nb + qud;
            gesamt = Float.toString(Float.parseFloat(preis) * nb);

            // Rebuilds the cart without the old line of this article, updating the total after
            // each re-added entry. Its buffer row is deleted too, so addnber writes one row with
            // the merged quantity.
            shareAffich.loggoutAff();

            for (int to = 0; to < namePrice.length; to++) {

                String[] Plinko = namePrice[to].split("  ");
                if (!logos[pos].equals(Plinko[0].trim())) {

                    shareAffich.MyAffich(namePrice[to]);

                    String from = shareAffich.getMyAff();
                    String[] bqa = from.split("_");

                    float geso = 0;
                    for (String ite : bqa) {

                        if (!ite.equals("")) {

                            String[] nbopchen = ite.split("=");

                            try {
                                geso = geso + Float.parseFloat(nbopchen[1]);
                            } catch (Exception e) {
                                Log.e("Parse", e.toString());
                            }
                        }
                    }
                    String knps = getResources().getText(R.string.somme) + " = " + geso;
                    SumTota.setText(knps);
                }
            }
            dbAdapterBuffer.delete(logos[pos].trim());
        }

        if (!x.equals("")) {
            b = x + "\n X " + nb + "  =" +gesamt;

        }

        if(nb > logos1[pos]){
            mydialog1();
        }
        else {

            if (!x.equals("")) {
                shareAffich.MyAffich(b);
            }

            // The list and the total are redrawn from the stored cart after the new line is added.
            String from = shareAffich.getMyAff();
            from = from.trim();
            String[] bqa = from.split("_");
            listadap = new ListAdapter(this,bqa);
            list.setAdapter(listadap);

            showselected.setVisibility(View.INVISIBLE);
            list.setVisibility(View.VISIBLE);

            String allSelect = shareAffich.getMyAff();
            String[] in=allSelect.split("_");
            float geso = 0;
            for (String ite : in){

                if(!ite.equals("")) {

                    String[] nbopchen = ite.split("=");

                    try {
                        geso = geso + Float.parseFloat(nbopchen[1]);
                    }catch (Exception e){
                        Log.e("Parse",e.toString());
                    }
                }
            }
            String knps = getResources().getText(R.string.somme) + " = "+geso;
            SumTota.setText(knps);
            addnber(nb, keepposition);
        }
        anzahl.getText().clear();
    }


    /**
     * Only moves the grid's selection to item c; pos and keepposition stay as they are.
     */
    public void setSelectioner(int c) {

      simpleGrid.setSelection(c);
    }

    /**
     * Shown for an article with no stock. Yes opens EnregistreJus, and no closes the dialog and
     * reloads.
     */
    private void mydialog(String idol) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Aide/ Help");
            builder.setMessage(idol+" "+getResources().getText(R.string.vide)+"\n"+getResources().getText(R.string.how_to_fill));
            builder.setPositiveButton(getResources().getText(R.string.oui), new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {

                        Intent intent = new Intent(Catego2.this,EnregistreJus.class);
                        startActivity(intent);
                }
            });

            builder.setNegativeButton(getResources().getText(R.string.non), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    startActivity(getIntent());
                }
            });

            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }



    /**
     * Filters the recycler list by case-insensitive substring and stores the matching slot names
     * in ShareAffich for onnotecliklistner. A row index maps to the right name only while
     * mExampleList and logos hold the same names in the same order.
     */
    private void filter(String text) {
        ArrayList<FormyRecycleview> filteredList = new ArrayList<>();

        for (FormyRecycleview item : mExampleList) {
            if (item.getText1().trim().toLowerCase().contains(text.trim().toLowerCase())) {
                filteredList.add(item);
            }
        }

        // For example, text "man" with slots Mango and Mandarine gives " Mango_Mandarine_", which
        // getRecycle later yields trimmed.
        String mq=" ";
        for(int ed=0;ed<logos.length;ed++){
          if(logos[ed].trim().toLowerCase().contains(text.trim().toLowerCase())) {
              mq = mq +logos[ed]+"_";
          }
        }

         shareAffich.iniRecycle(mq);

        mAdapter.filterList(filteredList);
    }

    /**
     * Fixed size lets the recycler skip relayout when only item contents change.
     */
    private void buildRecyclerView() {

        recyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        mAdapter = new ExampleAdapter(mExampleList,this);

        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Shown when a quantity exceeds the stock. Yes opens EnregistreJus to restock, and no only
     * closes, leaving the cart as it was.
     */
    private void mydialog1() {

        AlertDialog.Builder builder = new AlertDialog.Builder(Catego2.this);
        builder.setTitle("Aide/ Help");
         builder.setMessage(" "+getResources().getText(R.string.plusgrand)+"\n");
             builder.setPositiveButton(getResources().getText(R.string.oui), new DialogInterface.OnClickListener() {

             public void onClick(DialogInterface dialog, int which) {
                 Intent intent = new Intent(Catego2.this,EnregistreJus.class);
                 startActivity(intent);
              }
        });

                    builder.setNegativeButton(getResources().getText(R.string.non), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();

            }
        });

                     AlertDialog alertDialog = builder.create();
                    alertDialog.show();
    }


    /**
     * Shown for an empty slot picked from search. Yes opens StoreJus to add an article, and no
     * reloads.
     */
    private void mydialog2() {

        AlertDialog.Builder builder = new AlertDialog.Builder(Catego2.this);
        builder.setTitle("Aide/ Help");
        builder.setMessage(" "+getResources().getText(R.string.ajouter)+"\n");
        builder.setPositiveButton(getResources().getText(R.string.oui), new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Catego2.this,StoreJus.class);
                startActivity(intent);

            }
        });

        builder.setNegativeButton(getResources().getText(R.string.non), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                startActivity(getIntent());
            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Returns one entry per slot: the image path whose base name equals the slot name, or "vide".
     * For example, slots Mango and VD with Mango.jpg on disk give the path of Mango.jpg, then
     * "vide".
     */
    public ArrayList<String> arrangeit(String[] or, ArrayList<String> M) {

        String[] vegs= new String[fixItem];
        ArrayList<String> myItem = new ArrayList<String>();
        ArrayList<String> Picture = new ArrayList<String>();
        ArrayList<String> Z = new ArrayList<String>();

        // With no image names there is nothing to match, and the empty list is returned unchanged.
        if (M.size() == 0) {
            return M;
        }

        // ML and M come from the same colectPfad split, so index h names the same file in both.
        String[] ML = colectPfad.split("<>");

        for (int x = 0; x < or.length; x++) {

            boolean saphir = false;

            for (int h = 0; h < ML.length; h++) {
                // The last matching file wins when several share a base name, e.g. Mango.jpg and
                // Mango.png.
                if (  or[x].equals(M.get(h))) {

                    vegs[x] = ML[h];
                    saphir = true;
                }
            }

            if (  saphir == false) {
                vegs[x] = "vide";
            }
        }

        String quanta="";

        for(int y=0;y<fixItem;y++){
            if(vegs[y].equals("vide")){
                myItem.add("vide");
            }else{

                File root = new File(this.getFilesDir(), "MyAppNameJus" + File.separator + "Images" + File.separator);
                String gum =root.toString();
                String nam=vegs[y];

                myItem.add(vegs[y]);
                quanta=quanta+vegs[y]+"\n";
            }
        }
        return myItem;
    }


    /**
     * Writes the booked line to DBAdapterBuffer: name, unit price, quantity, and price x quantity
     * (e.g. 3.5 x 2 = 7.0). After a discount the quantity text gets the suffix "~  1" and
     * ShareChecker's raba flag is set to "ON". Both discount flags are then cleared, so the next
     * booking is plain again.
     */
    public void addnber(float f, int h) {

        DBAdapterBuffer DBB = new DBAdapterBuffer(Catego2.this);
        DBAdapterJuce dbAdapterJuce =new DBAdapterJuce(Catego2.this);

        String prixi = dbAdapterJuce.getDataPrice(logos[h]);

        float sume = Float.parseFloat(prixi) * f;

        if (!logos[h].equals("")) {

            if((rabais == 1) | (pourcent == 1)){
                ShareChecker shareChecker = ShareChecker.getmInstance(Catego2.this);
                    shareChecker.initlookraba("ON");
                DBB.insertData(logos[h], prixi,Float.toString(f)+"~  1", Float.toString(sume));
                rabais=0;
                pourcent=0;
            }else {
                DBB.insertData(logos[h], prixi, Float.toString(f), Float.toString(sume));
            }
        }
        // After each booking the search box is cleared and shown again, unless scan mode keeps it
        // hidden.
        if(ShareChecker.getmInstance(Catego2.this).isLoggedInSCAN()){
            cherch.setVisibility(View.INVISIBLE);
        }else{
            cherch.setVisibility(View.VISIBLE);
        }

        cherch.getText().clear();
    }
    /**
     * Guard for the image scan in onCreate.
     */
    int ones=0;

    /**
     * Handles a tap on a search result. The row index is turned into a name through logos, or
     * through the filtered names when filter has run. The real slot is then looked up by that name
     * before one unit is added.
     */
    @Override
    public void onnotecliklistner(int position) {

        recyclerView.setVisibility(View.GONE);
        simpleGrid.setVisibility(View.VISIBLE);
         selectioner.setVisibility(View.GONE);
         appaffich.setVisibility(View.GONE);
        list.setVisibility(View.VISIBLE);
         lorde = 1;

        String[] nameFromSearch = new String[fixItem];


        if(buffer ==0){
        for(int i=0; i<logos.length;i++){
            nameFromSearch[i]=logos[i];
        }

        }else {
            // Filtered names come from filter in the same order as the shown rows; slots past the
            // filtered count stay null.
            String zulu  = shareAffich.getRecycle();
                   zulu = zulu.trim();
                String[] glee = zulu.split("_");
            for(int i=0; i<glee.length;i++){
                 nameFromSearch[i]=glee[i];
              }
        }


        if(ShareChecker.getmInstance(this).isLoggedInSCAN()){
            cherch.setVisibility(View.INVISIBLE);
        }else {
            cherch.setVisibility(View.VISIBLE);
        }

        selectioner.setVisibility(View.INVISIBLE);

        DBAdapterJuce dp = new DBAdapterJuce(this);

        // mExampleList is rebuilt from DBAdapterJuce.getData1, "#"-separated and padded with "VD"
        // to fixItem, before either outcome below.
        String energy = dp.getData1();
              energy = energy.trim();
            String[] jule = energy.split("#");


        mExampleList.clear();
        for (int i = 0; i < fixItem; i++) {

            if(i<jule.length) {
                mExampleList.add(new FormyRecycleview(jule[i]));
            }
            else {
              mExampleList.add(new FormyRecycleview("VD"));
            }
        }

        ShareFirstPara shareFirstPara = new ShareFirstPara(this);
        String monai;
        if(shareFirstPara.isLoggedIn()){
            monai = shareFirstPara.getMonaie();
        }else{
            monai ="fr";
        }

        String matin = "  " + monai + "/1";

        pos = position;
        // An empty slot ("VD") asks whether to add a new article.
        if (nameFromSearch[pos].equals("VD")) {
            mydialog2();
            return;
        }
        String Sel = nameFromSearch[pos];
        // Resolves the real grid slot by name, so the stock check and entrer use the right stock
        // and price.
        for (int i = 0; i < logos.length; i++) {

            // Resolves the grid slot by exact name, so the stock check and entrer use that slot's
            // stock and price; the last match wins.
            if (logos[i].equals(Sel)) {

                keepposition = i;
                pos=i ;
            }
        }
        // A found article with no stock opens the refill dialog. Otherwise one unit is added
        // through entrer(1) and the filter state is reset.
        if ((logos1[pos] <= 0) && (!Sel.equals("vide"))) {
            mydialog(Sel);
        } else {

            DBAdapterJuce dbAdapterJuce =new DBAdapterJuce(Catego2.this);
            String prixi = dbAdapterJuce.getDataPrice(Sel);

            x = Sel+ "  " + prixi + matin+" ";

            buffer=0;
            entrer(1);
        }
    }

    private void setNavigationDrawer() {

        // The drawer is looked up here, so the menu's settings item works only after onCreate has
        // called this method.
        drawerLayout = findViewById(R.id.DrawermainactivityB);

        NavigationView navigationBase = findViewById(R.id.navigationBaseB);

        View vn = navigationBase.getHeaderView(0);

        ShareSignup shareSignup = new ShareSignup(this);
        TextView userName = vn.findViewById(R.id.drawerUserName);

        // The drawer header shows the signed-up user's nickname, not the clerk name.
        userName.setText(shareSignup.getUserSnackname());

        navigationBase.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {

                int navigationItem = item.getItemId();

                if (navigationItem == R.id.loginVendeur) {
                    Intent g = new Intent(Catego2.this, VendeurLogin.class);
                    startActivity(g);
                }
                if (navigationItem == R.id.inventaire) {
                    look=1;
                    Intent intent = new Intent(Catego2.this, MytestStation.class);
                    intent.putExtra("message", "nothing");
                    startActivity(intent);
                }
                if (navigationItem == R.id.printNow) {
                    look=1;
                    // Printing, Bluetooth, end of shift, the board and quick article creation all
                    // need getPaket to be "Paket XL" or "Paket M"; other values show mydialog3.
                    if(myLastCmde.getPaket().equals("Paket XL") || myLastCmde.getPaket().equals("Paket M")) {
                        Intent intent = new Intent(Catego2.this, PrintStation.class);
                        intent.putExtra("message", "1");
                        startActivity(intent);
                    }else {
                        mydialog3();
                    }
                }
                if (navigationItem == R.id.printNow2) {
                    Intent intent = new Intent(Catego2.this, PrintBon.class);
                    startActivity(intent);
                }
                // Turns ShareChecker's pistol check on before opening the scanner screen.
                if (navigationItem == R.id.BarcodeScan) {

                    ShareChecker.getmInstance(Catego2.this).initPistoCheck("On");
                    Intent intent = new Intent(Catego2.this, Pistolet_Scan.class);
                    startActivity(intent);
                }
               if (navigationItem == R.id.Drawerlogout) {
                    shareSafety.loggout();
                    Intent g = new Intent(Catego2.this, VendeurLogin.class);
                    startActivity(g);
            }
                if (navigationItem == R.id.toothblue) {

                    if(myLastCmde.getPaket().equals("Paket XL") || myLastCmde.getPaket().equals("Paket M")) {
                        Intent intenti = new Intent(Catego2.this, HandlemyBluetooth.class);
                        intenti.putExtra("message", "0");
                        startActivity(intenti);

                    }else{
                        mydialog3();
                    }
                }
                // Toggles ShareFacture between online and offline invoicing. With a logged-in
                // clerk only the INVENTAIRE and CHEF ranks may toggle, and others go to
                // VendeurLogin; with no clerk the toggle is open. Without network the mode is
                // forced offline and the offline and no-network dialogs open.
                if (navigationItem == R.id.OnOffline) {

                    if(connected) {
                        if (shareSafety.checkisloggedin()) {
                            if (shareSafety.getPrecision().equals("INVENTAIRE") || shareSafety.getPrecision().equals("CHEF")) {

                                if (ShareFacture.getmInstance(Catego2.this).isLoggedInOnline()) {

                                    ShareFacture.getmInstance(Catego2.this).loggoutOnline();
                                    ShareFacture.getmInstance(Catego2.this).LookOffline("OFF");
                                    mydialogeOff();
                                }else {

                                    ShareFacture.getmInstance(Catego2.this).loggoutOffline();
                                    ShareFacture.getmInstance(Catego2.this).LookOnline("ON");
                                    mydialogeOn();
                                }
                            } else {

                                Intent intent = new Intent(Catego2.this, VendeurLogin.class);
                                startActivity(intent);
                            }
                        }else {

                            if (ShareFacture.getmInstance(Catego2.this).isLoggedInOnline()) {

                                ShareFacture.getmInstance(Catego2.this).loggoutOnline();
                                ShareFacture.getmInstance(Catego2.this).LookOffline("OFF");
                                mydialogeOff();
                            }else {

                                ShareFacture.getmInstance(Catego2.this).loggoutOffline();
                                ShareFacture.getmInstance(Catego2.this).LookOnline("ON");
                                mydialogeOn();
                            }
                        }
                    }else {

                        ShareFacture.getmInstance(Catego2.this).loggoutOnline();
                        ShareFacture.getmInstance(Catego2.this).LookOffline("OFF");
                        mydialogeOff();

                        mydialogInternet();

                    }
                }
                // Ending the shift needs both the network and one of the two packages.
                if (navigationItem == R.id.Endeschicht) {

                    if(connected) {
                        look=1;

                        if(myLastCmde.getPaket().equals("Paket XL") || myLastCmde.getPaket().equals("Paket M")) {
                            Intent intent = new Intent(Catego2.this, EndOfTheShift.class);
                            startActivity(intent);
                          }else {
                            mydialog3();
                          }
                    }else {
                        mydialogInternet();
                    }
                }
                if (navigationItem == R.id.board) {
                    if(myLastCmde.getPaket().equals("Paket XL") || myLastCmde.getPaket().equals("Paket M")) {
                        Intent intent = new Intent(Catego2.this, TableauCmde.class);
                        intent.putExtra("Botschaft","000");
                        startActivity(intent);
                    }else {
                        mydialog3();
                    }
                }
                // Opens New_Article_faster only in modifiable mode; otherwise mydialogAktivieren
                // asks for that mode first.
                if (navigationItem == R.id.newItemFast) {
                    ShareMyPic shareMyPic = new ShareMyPic(Catego2.this);

                    if(myLastCmde.getPaket().equals("Paket XL") || myLastCmde.getPaket().equals("Paket M")) {
                        if (ShareSafety.getmInstance(Catego2.this).isLoggedIn()) {
                            if(shareMyPic.isLoggedInModifiable()){
                                Intent intent = new Intent(Catego2.this, New_Article_faster.class);
                                startActivity(intent);
                            }else {
                                mydialogAktivieren();
                            }
                        }else {
                            if(shareMyPic.isLoggedInModifiable()){
                                Intent intent = new Intent(Catego2.this, New_Article_faster.class);
                                startActivity(intent);
                            }else {
                                mydialogAktivieren();
                            }
                        }

                    }else {
                        mydialog3();
                    }

                }

                // Toggles modifiable mode in ShareMyPic. A logged-in clerk also needs
                // lookAdminGestion, or nothing happens. Turning it off reloads the screen, and
                // turning it on shows mydialog8, whose Ok reloads.
                if (navigationItem == R.id.editableBoutik) {
                    ShareMyPic shareMyPic = new ShareMyPic(Catego2.this);

                    if (ShareSafety.getmInstance(Catego2.this).isLoggedIn()) {
                        if (ShareSafety.getmInstance(Catego2.this).lookAdminGestion()) {
                            if (shareMyPic.isLoggedInModifiable()) {
                                shareMyPic.loggoutModifiable();
                                startActivity(getIntent());
                            } else {
                                shareMyPic.initModifiabe("hi");
                                mydialog8();
                            }
                        }
                    }else {
                        if (shareMyPic.isLoggedInModifiable()) {
                            shareMyPic.loggoutModifiable();
                            startActivity(getIntent());
                        } else {
                            shareMyPic.initModifiabe("hi");
                            mydialog8();
                        }
                    }
                }
                // Returning false leaves the tapped item unselected in the drawer.
                return false;
            }
        });
    }

    /**
     * Explains that modifiable mode must be turned on first; Ok reloads the screen.
     */
    private void mydialogAktivieren() {

        AlertDialog.Builder builder = new AlertDialog.Builder(Catego2.this);
        builder.setTitle("Aide/ Help");
        builder.setMessage(" "+getResources().getText(R.string.activer_dabord)+"\n");
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {

                startActivity(getIntent());
            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Reports only when the network was available at onCreate; otherwise the call does nothing.
     */
    @Override
    public void SenpProtokol() {
        if(connected) {
            ForProtokoll();
        }
    }

    /**
     * Shown when the package does not cover a feature; Ok opens BaseActivity.
     */
    private void mydialog3() {

        AlertDialog.Builder builder = new AlertDialog.Builder(Catego2.this);
        builder.setTitle("Aide/ Help");
        builder.setMessage(" "+getResources().getText(R.string.paketchec)+"\n");
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {

                Intent intent = new Intent(Catego2.this,BaseActivity.class);
                startActivity(intent);
            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }


    // Sends the current sales count and total to the server in the background
    @Override
    public void ForProtokoll() {

        // The work runs on a new thread, and the request is handed to the HandleRequest queue. The
        // response is parsed as JSON only to print a parse error, and request errors are ignored.
        new Thread(new Runnable() {
            @Override
            public void run() {

                Date y = Calendar.getInstance().getTime();
                SimpleDateFormat fd= new SimpleDateFormat("dd-MMM-yyyy");

                // getTheCurrent is called before ShareFacture's item count and total are read.
                StockBackground stockBackground = new StockBackground(Catego2.this);
                stockBackground.getTheCurrent();
                String sounds = ShareFacture.getmInstance(Catego2.this).getNberofItems();
                String Headphone = ShareFacture.getmInstance(Catego2.this).getTotalSume();
                String myDLad = fd.format(y);
                final String Clerk = ShareSafety.getmInstance(Catego2.this).getnom();
                String vendor = Build.MANUFACTURER;
                String model = Build.MODEL;
                String version = Build.VERSION.RELEASE;
                Field[] fields = Build.VERSION_CODES.class.getFields();
                String codeName = fields[Build.VERSION.SDK_INT].getName();
                ShareSignup shareSignup = new ShareSignup(Catego2.this);
                String Proprio = shareSignup.getUserEmail();

                // The message joins clerk name, item count and total with "#" and ends with "!!!",
                // e.g. "clerk#12#350.5!!!".
                final String Message = ShareSafety.getmInstance(Catego2.this).getnom() + "#"+sounds+ "#"+Headphone+ "!!!";

                // The anonymous subclass supplies the POST form fields through getParams.
                StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/backend/SoldTilNow.php",
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {

                                try {
                                    JSONObject jsonObject = new JSONObject(response);

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {

                            }
                        }){
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {

                        // Four form fields: owner e-mail, the message, the date as dd-MMM-yyyy,
                        // and the clerk name.
                        Map<String, String> params = new HashMap<String, String>();

                        params.put("Proprio",Proprio);
                        params.put("Message", Message);
                        params.put("TheDate",myDLad);
                        params.put("User",Clerk);
                        return params;
                    }
                };

                HandleRequest.getInstance(Catego2.this).addToRequestQueue(stringRequest);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        }).start();
    }

    /**
     * Explains why editing is now on; Ok reloads the screen so the edit controls appear.
     */
    private void mydialog8() {

        AlertDialog.Builder builder = new AlertDialog.Builder(Catego2.this);
        builder.setTitle("Aide/ Help");
        builder.setMessage(" "+getResources().getText(R.string.editer_reason)+"\n");
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {

                startActivity(getIntent());
            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
}
