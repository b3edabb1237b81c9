/*
 * Runs the sales screen for one product category: a grid of article slots with their stock, a
 * search list, and a running sale list. The sale list is kept as one '_'-joined string in
 * ShareAffich and mirrored row by row in DBAdapterBuffer. A tap on the grid, a search result or a
 * line button sets pos and keepposition, builds the header x and calls one of the entrer
 * overloads. These check stock, rewrite the stored list, refresh the total and record the row
 * through addnber. Percentage and fixed-amount discounts set pourcent or rabais before entrer()
 * reads the typed value, and many edits end by starting this screen again from its own intent so
 * it is rebuilt from the stored state.
 */
package com.evtavik.nkap_shop;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.ToneGenerator;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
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
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.FirebaseMessaging;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each stored sale line reads 'Name  price  unit/1 \n X qty  =total'. Splitting a line on two
 * spaces puts the name first, splitting on ' X ' isolates the quantity part, and splitting on '='
 * gives the line total at index 1. Example: 'Lager  500  fr/1 \n X 2.0  =1000.0' yields Lager, 2.0
 * (after trimming) and 1000.0. Lines whose category is Jus or Liqueur are handed to Catego2 or
 * Catego3, and only Biere lines are edited here.
 */
public class Catego1 extends BaseActivity implements ExampleAdapter.Onnoteclicklistner {
   private ToneGenerator toneGen1;
    Button multiplie, payer, priceforonesale, cancel;
    GridAdapterWare customAdapter;
    GridView simpleGrid;
    TextView SumTota, selectioner;
    EditText anzahl, newPrice,cherch,getpriceforonesale;
    ListAdapter listAdap;
    ListView list;
    ImageView deleteItem,appaffich;
    Button rabatt,sendit,changePrice;
    ShareSafety shareSafety;
    /**
     * fixItem is the number of grid slots and the length of every per-slot array. lorde becomes 1
     * after the first pick from the grid or the search list, which switches off the
     * scroll-to-match search in cherch's editor action; nothing in this class sets it back to 0.
     */
    int fixItem,lorde=0;
    private DBAdapterBuffer dbAdapterBuffer;
    LinearLayout lina;
    LinearLayout lina_A;
    /**
     * Slot whose price and stock the entrer overloads and addnber read; callers set it, usually
     * together with keepposition, before calling entrer.
     */
    private int pos=0;
    private boolean connected;
    private String colectPfad1="";
    private String colectPfad="";
    /**
     * Photo path per slot, padded in onCreate to fixItem entries so the grid adapter can index it
     * like logos.
     */
    private ArrayList<String>itemList=new ArrayList<>();
    private final ArrayList<Integer>mybuffer=new ArrayList<>();
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    private DrawerLayout drawerLayout;
    /**
     * Holds one entry per slot in logos order, built in giveslogos; filter narrows it for the
     * search adapter.
     */
    private ArrayList<FormyRecycleview> mExampleList;
    private ArrayList<FormyRecycleview> mycheckList;
    /**
     * Article name per slot; the text "VD" marks an empty slot.
     */
    private  String[] logos;
    /**
     * Filled with "Vide" by filter; onnotecliklistner puts the picked entry into cherch.
     */
    private String[] logosLook;
    private ShareAffich shareAffich;
    private String barcodeData;
    /**
     * Stock per slot, parsed in giveslogos; every quantity check compares against logos1[pos].
     */
    private  float[] logos1;
    private ScrollView showselected;
    /**
     * Raw name and stock strings per slot from the stored "name!stock" pairs; an unreadable pair
     * becomes "VD" and "0".
     */
    private  String[]Actuel,Article;
    /**
     * Header of the line being built, 'Name  price  unit/1 '. When it is empty the entrer
     * overloads skip building and storing the line.
     */
    String x = " ";
    String namE1 = " ";
    /**
     * Full line text that the entrer overloads hand to MyAffich.
     */
    String b = " ";
    private  int[]color;
    private  ShareFirstPara shareFirstPara;
    /**
     * Slot passed to addnber. It usually equals pos, but it is set separately by each caller.
     */
    private  int look=0,keepposition;
    private ShareFirstPara ItemNber;
    /**
     * Set by the more button as 'name~price~Biere' and saved through initPriceforOneSale when a
     * one-sale price is entered.
     */
    private String garderOnesale=" ";
    /**
     * 1 while the search list shows filtered names, so a tapped position indexes the names saved
     * by filter rather than logos; reset to 0 after each pick.
     */
    private int buffer=0;
    /**
     * pourcent or rabais at 1 sends entrer() into its percentage or fixed-amount branch. addnber
     * or entrer(int) puts them back to 0 once a row is written.
     */
    private  int pourcent=0,rabais=0,diff=0;
    /**
     * Quantity of the first stored line, read when a discount is started; the discount branches of
     * entrer() apply to it.
     */
    private  float quantity=0;
    /**
     * After a fixed-amount discount these hold the article and its new total, so a second amount
     * discount on the same article starts from the discounted amount.
     */
    private String nameBefore=" ";
    private  float valueBefore=0;
    private static final int REQUEST_CAMERA_PERMISSION = 201;
    private BarcodeDetector barcodeDetector;
    private CameraSource cameraSource;
    private ExampleAdapter mAdapter;

    String Hi="Hi ";
@Override
protected void onCreate(Bundle savedInstanceState){
    super.onCreate(savedInstanceState);
    // The seller name wins unless it is "vid"; otherwise the signed-up user's snack name is used
    // when logged in, and the bare "Hi " stays as the fallback.
    if (!ShareSafety.getmInstance(Catego1.this).getnom().equals("vid")){
        Hi=getResources().getText(R.string.hi)+" "+ShareSafety.getmInstance(Catego1.this).getnom();
    }else{
        if(ShareSignup.getmInstance(Catego1.this).isLoggedIn())
            Hi=getResources().getText(R.string.hi)+" "+ShareSignup.getmInstance(Catego1.this).getUserSnackname();
    }
if(Build.VERSION.SDK_INT>=20){
    Objects.requireNonNull(getSupportActionBar()).setDisplayShowHomeEnabled(true);
    getSupportActionBar().setLogo(R.mipmap.ic_kenji_bar);
    getSupportActionBar().setDisplayUseLogoEnabled(false);
    getSupportActionBar().setTitle(Hi);
    getSupportActionBar().setDisplayShowTitleEnabled(true);
}
    // Keeps the keyboard closed on entry, so it only appears when a text field is tapped.
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

    setContentView(R.layout.activity_catego1);
    simpleGrid = findViewById(R.id.bieregridA);
    selectioner=findViewById(R.id.selectionner1A);
    anzahl=findViewById(R.id.nberofbierA);
    cherch=findViewById(R.id.racourciA);
    sendit=findViewById(R.id.speicher2A);
    SumTota=findViewById(R.id.TotalSumA);
    multiplie=findViewById(R.id.multiple2A);
    payer=findViewById(R.id.payer2A);
    rabatt=findViewById(R.id.RabatA);
    lina_A=findViewById(R.id.ArticleA);
    newPrice=findViewById(R.id.newpriceA);
    changePrice=findViewById(R.id.ChangePriceA);
    deleteItem=findViewById(R.id.deleteArticleA);
    appaffich=findViewById(R.id.my_appaffich);
    showselected=findViewById(R.id.showselectedA);
    priceforonesale=findViewById(R.id.priceforonesaleA);
    getpriceforonesale=findViewById(R.id.getpriceforonesaleA);
    // Network state is sampled once here. SenpProtokol, thirdCatego and the OnOffline drawer item
    // all read this stored value and do not check again.
    connected = isNetworkAvailable();
    list=findViewById(R.id.listViewBiereA);
    recyclerView=findViewById(R.id.recyclerViewA);
shareFirstPara=new ShareFirstPara(getApplicationContext());
    final TextView changeUmsatz=findViewById(R.id.RestSumA1);
    final Button Kategres=findViewById(R.id.cat101);
    final Button Katsw=findViewById(R.id.cat102);
    final Button Katbar=findViewById(R.id.cat103);
     final Button more_button=findViewById(R.id.more_button);
    // The three category buttons take their labels from the shop names stored in ShareFirstPara.
    Kategres.setText(shareFirstPara.getShop1());
    Katsw.setText(shareFirstPara.getShop2());
    Katbar.setText(shareFirstPara.getShop3());
    final LinearLayout Lina_more=findViewById(R.id.more_plus);
    final LinearLayout Switcha=findViewById(R.id.Switch_A);
    shareAffich=new ShareAffich(Catego1.this);
    String[]getAffich=shareAffich.getMyAff().split("_");
    // Reopens the first stored sale line. Its name is looked up in DBAdapterSuiviQtite, and the
    // second '_' field of that value chooses the category: Jus and Liqueur open their own screens,
    // while a Biere line is shown in the selection panel with its price and the extra panel
    // Lina_more.
    more_button.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String[]getAffich=shareAffich.getMyAff().split("_");
            if(getAffich.length>0){
               Log.e("Affich",getAffich[0]);
            String[]kontrol=getAffich[0].split("  ");
                // An empty list yields no double-space split, so the button does nothing until a
                // line exists.
                if(kontrol.length>1){
                    DBAdapterSuiviQtite dbAdapterSuiviQtite = new DBAdapterSuiviQtite(Catego1.this);
                    String value=dbAdapterSuiviQtite.getValue(kontrol[0].trim());
                    String[]value2=value.split("_");

                    switch (value2[1].trim()){
                        case "Jus":
                           startActivity(new Intent(Catego1.this, Catego2.class));
                            break;
                        case "Biere":
                            setSelectioner(keepposition);
                            DbAdapter dbAdapter = new DbAdapter(Catego1.this);
                            // The currency falls back to the euro sign here when no first
                            // parameters are stored; the unit text becomes '  €/1'.
                            String suffix=shareFirstPara.isLoggedIn()?shareFirstPara.getMonaie():"\u20ac";
                            String Article=kontrol[0].trim();
                            String  unite_de_pri="  "+suffix+"/1";
                            String value3=dbAdapter.getDataPrice(Article);
                            x=Article+"  "+value3+unite_de_pri+" ";
                            // Kept so that a later one-sale price entry can record which article
                            // and base price it replaced.
                            garderOnesale=Article+"~"+value3+"~Biere";
                            // Finds the slot of the named article; if a name appears twice, the
                            // last slot wins.
                            for (int i = 0; i < logos.length; i++) {
                                if (logos[i].equals(kontrol[0].trim())) {
                                    pos=i;
                                    keepposition=i;
                                }
                            }

                            list.setVisibility(View.GONE);
                            appaffich.setVisibility(View.GONE);
                            simpleGrid.setVisibility(GridView.INVISIBLE);
                            showselected.setVisibility(View.VISIBLE);
                            priceforonesale.setVisibility(View.VISIBLE);
                            selectioner.setText(x);
                            anzahl.setVisibility(View.INVISIBLE);
                            Lina_more.setVisibility(View.VISIBLE);
                            break;
                        case "Liqueur":
                            startActivity(new Intent(Catego1.this, Catego3.class));
                            break;
                        default:
                            break;
                    }
                }
                }
        }
    });
    // runOnUiThread runs the action at once when called on the UI thread, as here, so branch 4
    // adapts the placeholder image before the rest of onCreate runs.
    RunthisInBack runthisInBack=new RunthisInBack(4);
    runOnUiThread(runthisInBack);
// Shows the one-sale price field and the grid again; the price is taken in getpriceforonesale's
// editor action.
priceforonesale.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {
        Lina_more.setVisibility(View.GONE);
        getpriceforonesale.setVisibility(View.VISIBLE);

        simpleGrid.setVisibility(GridView.VISIBLE);
    }
});
    ImageView absen1=findViewById(R.id.abbruch_A1);
    ImageView absen2=findViewById(R.id.abbruch_A2);
// Both cancel icons restart this screen from its own intent, dropping any half-finished panel
// while keeping the stored list.
absen1.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {
        Intent intent =getIntent();
        startActivity(intent);
    }
});
    absen2.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent =getIntent();
            startActivity(intent);
        }
    });
    dbAdapterBuffer =new DBAdapterBuffer(this);
    shareSafety=new ShareSafety(this);

    ItemNber =new ShareFirstPara(this);
    if (ItemNber.getNBerofItem().equals(null)){
        fixItem =60;
    }else{
        // The stored item count sizes every per-slot array below, so all slot indices run from 0
        // to fixItem-1; for example "60" gives 60 slots.
        fixItem =Integer.parseInt(ItemNber.getNBerofItem());
    }
    ShareChecker.getmInstance(Catego1.this).initLookOnnote("0");
    // These arrays must exist before giveslogos and the grid adapter run further down.
    logos=new String[fixItem];
    logosLook=new String[fixItem];
    logos1=new float[fixItem];
    Actuel=new String[fixItem];
    Article=new String[fixItem];
    color=new int[fixItem];
    ShareFacture shareFacture=new ShareFacture(this);
    ShareSignup shareSign=new ShareSignup(this);

    // Asks once for online or offline billing when neither mode is stored yet, the user is signed
    // up and the network was available at start.
    if(!shareFacture.isLoggedInOnline()
            && !shareFacture.isLoggedInOffline()
            && shareSign.isLoggedIn() && connected)
    mydialogOnline();

    // Either scanner mode sends the user straight to the scanning screen.
    if(ShareChecker.getmInstance(Catego1.this).isLoggedPistocheck()||ShareChecker.getmInstance(Catego1.this).isLoggedInSCAN()){
        Intent intent=new Intent(Catego1.this,Pistolet_Scan.class);
        startActivity(intent);
    }

    // A receipt setting exists but the printer question has never been answered; mydialog6 stores
    // OUI or NON, so the question is not asked again.
    if(!ShareFacture.getmInstance(Catego1.this).getQuittung().equals("vide")
        &&!ShareChecker.getmInstance(Catego1.this).getPrinter().equals("OUI")
        &&!ShareChecker.getmInstance(Catego1.this).getPrinter().equals("NON")){
            mydialog6();
    }

    if(shareSafety.checkisloggedin()){
        if(shareSafety.getPrecision().equals("SERVEUR")
                &&shareSafety.getPrecision().equals("Caissier")
                &&shareSafety.getPrecision().equals("CHEF")
                &&shareSafety.getPrecision().equals("INVENTAIRE")){

           String userNameabc= new ShareSignup(this).getUserSnackname();

        }else if(!shareSafety.isLoggedIn()){

            // Reached when checkisloggedin holds but no seller is logged in; the seller login
            // screen opens over this one.
            Intent intent = new Intent(Catego1.this, VendeurLogin.class);
            startActivity(intent);

        }

    }else if(shareSafety.getCheckSecurity().equals("SECURE")){
        // Without a logged-in check, a stored SECURE setting still forces the seller login.
        Intent intent = new Intent(Catego1.this, VendeurLogin.class);
        startActivity(intent);
    }



    // A stored BLOCK flag logs the seller out before sending them to the login screen.
    if(ShareChecker.getmInstance(Catego1.this).getBlockW().equals("BLOCK")){
        ShareSafety.getmInstance(Catego1.this).loggout();
        Intent intent = new Intent(Catego1.this, VendeurLogin.class);
        startActivity(intent);
    }
    String getPay=ShareChecker.getmInstance(Catego1.this).getPayInfo();
    // The third '_' field of the pay info holds 'label=value\n...'; the text between '=' and the
    // first line break is shown. Example: 'a_b_c=350\nrest' shows the change label followed by
    // 350.
    String []GetPay1=getPay.split("_");
    if (GetPay1.length>=3){
        String[]pay12=GetPay1[2].split("=");
        String []PayNam=pay12[1].split("\n");
        String result=getResources().getString(R.string.change)+" "+PayNam[0];
        changeUmsatz.setText(result);
    }
// Works like the more button but also hides the discount and send buttons and the one-sale price
// button; it does not set garderOnesale.
multiplie.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {
       String[]getAffich=shareAffich.getMyAff().split("_");
        if(getAffich.length>0){
            String[]kontrol=getAffich[0].split("  ");
            if(kontrol.length>1){
                DBAdapterSuiviQtite dbAdapterSuiviQtite = new DBAdapterSuiviQtite(Catego1.this);
                String value=dbAdapterSuiviQtite.getValue(kontrol[0].trim());
                String[]value2=value.split("_");
                switch (value2[1].trim()){
                    case "Jus":
                        startActivity(new Intent(Catego1.this, Catego2.class));
                        break;
                    case "Biere":
                        setSelectioner(keepposition);
                        DbAdapter dbAdapter = new DbAdapter(Catego1.this);
                        String suffix=shareFirstPara.isLoggedIn()?shareFirstPara.getMonaie():"\u20ac";
                        String Article=kontrol[0].trim();
                        String  unite_de_pri="  "+suffix+"/1";
                        String value3=dbAdapter.getDataPrice(Article);
                        x=Article+"  "+value3+unite_de_pri+" ";
                        for (int i = 0; i < logos.length; i++) {
                            if (logos[i].equals(kontrol[0].trim())) {
                                pos=i;
                                keepposition=i;
                            }
                        }
                        selectioner.setText(x);
                        list.setVisibility(View.INVISIBLE);
                        simpleGrid.setVisibility(GridView.INVISIBLE);
                        appaffich.setVisibility(View.GONE);
                        rabatt.setVisibility(View.INVISIBLE);
                        sendit.setVisibility(View.INVISIBLE);
                        priceforonesale.setVisibility(View.GONE);
                        showselected.setVisibility(View.VISIBLE);
                        Lina_more.setVisibility(View.VISIBLE);
                        break;
                    case "Liqueur":
                        startActivity(new Intent(Catego1.this, Catego3.class));
                        break;
                    default:
                        break;
                }
            }
        }

    }
});

// Tapping the search field swaps the grid for the search list.
cherch.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {
        recyclerView.setVisibility(View.VISIBLE);
        simpleGrid.setVisibility(GridView.INVISIBLE);
    }
});

// On the keyboard action, a search of more than three characters scrolls the grid to every slot
// whose name contains it, case-insensitively, so the last match stays in view. It does nothing
// once lorde is 1.
cherch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // getCurrentFocus can be null, and the resulting exception is swallowed so the search
            // still runs.
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }catch (Exception ex){

        }
        if(lorde==0){
        String result=cherch.getText().toString().trim();
        if (result.length() > 3) {
                for (int i = 0; i < logos.length; i++) {
                    String lowM = logos[i];
                    if (lowM.toLowerCase().contains(result.toLowerCase())) {
                        setSelectioner(i);
                        if(ShareChecker.getmInstance(Catego1.this).isLoggedInSCAN())
                            cherch.setVisibility(View.INVISIBLE);
                        else
                            cherch.setVisibility(View.VISIBLE);
                    }
                }
            }}

        return false;
    }
});

// Filters the search list at lengths 2, 3 and 5 only, and marks buffer so that the next pick reads
// the filtered names.
cherch.addTextChangedListener(new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if(s.length()==2){
            buffer =1;
            filter(s.toString());
        }
        if(s.length()==3){
            buffer =1;
            filter(s.toString());
        }
        if(s.length()==5){
            buffer =1;
            filter(s.toString());
        }

    }
    @Override
    public void afterTextChanged(Editable s) {
            }
});

    anzahl.setOnEditorActionListener(new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // A typed quantity always works on the first stored line. That line is taken out of
            // the list and the buffer, the rest is stored again, and entrer() adds the new line.
            // With pourcent or rabais set, this is the line the discount applies to. A quantity
            // above the stock is refused first, so the cart stays as it was.
            if (pourcent == 0 && rabais == 0 && aboveStock(anzahl.getText().toString(), String.valueOf(logos1[pos]))) {
                mydialog1();
                anzahl.getText().clear();
                return false;
            }
            // The old lines are read into getAffich before loggoutAff, so the rest can be stored
            // again from memory.
            String []getAffich=shareAffich.getMyAff().split("_");
            Log.e("Affich",getAffich[0]);
            shareAffich.loggoutAff();

                for(int i=0;i<getAffich.length;i++){
                    if(i!=0){
                        shareAffich.MyAffich(getAffich[i]);
                    }
                }

            String []kontrol=getAffich[0].split("  ");
            dbAdapterBuffer.delete(kontrol[0].trim());
            simpleGrid.setVisibility(GridView.VISIBLE);
            Lina_more.setVisibility(View.GONE);
            appaffich.setVisibility(View.GONE);
            rabatt.setVisibility(View.VISIBLE);
            sendit.setVisibility(View.VISIBLE);
            entrer();
            return false;
        }
    });

    // Entering a new price on the keyboard and tapping changePrice both run updatethisPrice on
    // line positionA.
    newPrice.setOnEditorActionListener(new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            updatethisPrice();
            return false;
        }
    });

    // The one-sale price also applies to line positionA, through updatethisPriceForOneSale.
    getpriceforonesale.setOnEditorActionListener(new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            updatethisPriceForOneSale();
            return false;
        }
    });

    // Removes line positionA from the stored list and its buffer row by name, then restarts the
    // screen.
    deleteItem.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            String []artAnzahl=shareAffich.getMyAff().split("_");
            shareAffich.loggoutAff();
            String musikItem=" " ;
            for(int i=0;i<artAnzahl.length;i++){
                if(i!=positionA){
                    // Example: lines A_B_C with positionA 1 give ' A_C_', trimmed to 'A_C_';
                    // Java's split drops the trailing empty entry, so no blank line appears.
                    musikItem+=artAnzahl[i]+"_";
                }
            }

                shareAffich.MyAffich(musikItem.trim());

            String[]Artikle=artAnzahl[positionA].split("  ");
            dbAdapterBuffer.delete(Artikle[0].trim());

                Intent intent=getIntent();
                startActivity(intent);

        }
    });

    changePrice.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            updatethisPrice();
        }
    });

    // In modifiable mode a tapped line opens the edit panel lina_A with the line's header text;
    // otherwise the line is removed from the list and the buffer, and the screen restarts.
    list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Toast.makeText(Catego1.this, "Drinen bist du", Toast.LENGTH_LONG).show();

                    if (ShareMyPic.getmInstance(Catego1.this).isLoggedInModifiable()) {

                        // positionA records the tapped line for the later price update or delete
                        // actions.
                        positionA=position;
                        list.setVisibility(View.INVISIBLE);
                        appaffich.setVisibility(View.GONE);
                        selectioner.setVisibility(View.VISIBLE);
                        String []kontrol=shareAffich.getMyAff().split("_");
                        String []kontrol1=kontrol[position].split(" X ");
                        selectioner.setText(kontrol1[0]);
                        simpleGrid.setVisibility(View.GONE);
                        lina_A.setVisibility(View.VISIBLE);
                        cherch.setVisibility(View.INVISIBLE);
                    }else{
                        positionA=position;
                        String []artAnzahl=shareAffich.getMyAff().split("_");
                        shareAffich.loggoutAff();
                        String musikItem=" " ;
                        for(int i=0;i<artAnzahl.length;i++){
                            if(i!=positionA){
                                musikItem+=artAnzahl[i]+"_";
                            }
                        }
                        shareAffich.MyAffich(musikItem.trim());
                        String[]Artikle=artAnzahl[positionA].split("  ");
                        dbAdapterBuffer.delete(Artikle[0].trim());
                        Intent intent=getIntent();
                        startActivity(intent);
                    }


        }
    });
    // Must run after the arrays are allocated and before buildRecyclerView, which hands
    // mExampleList to the search adapter.
    giveslogos();
    // A left swipe moves to the next category screen; an up or down swipe restarts this one.
    Switcha.setOnTouchListener(new OnSwipeTouchListener(Catego1.this) {
        @Override
        public void onSwipeTop() {
            Intent intent =getIntent();
            startActivity(intent);
        }

        @Override
        public void onSwipeLeft() {
           Intent intent = new Intent(Catego1.this, Catego2.class);
           startActivity(intent);
           overridePendingTransition(R.anim.leftslide_in, R.anim.leftright_out);
        }

        @Override
        public void onSwipeBottom() {
            Intent intent =getIntent();
            startActivity(intent);
        }
    });

    buildRecyclerView();
    // Every slot gets the same colour value before the grid adapter receives the array.
    for(int i = 0; i< fixItem; i++) {
        color[i]=21;
    }

    // Sends the sales summary when the start-up check found a network, then opens the payment
    // screen with Botschaft "000".
    payer.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            SenpProtokol();
            Intent intent =new Intent(Catego1.this,SecondActivity.class);
            intent.putExtra("Botschaft","000");
            startActivity(intent);

        }
    });


    // Clears the whole sale: the quantity field, the header texts, every buffer row and the stored
    // list, then restarts the screen.
    cancel  =findViewById(R.id.loeche2A);
    cancel.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            anzahl.getText().clear();
            try{
                InputMethodManager imm = (InputMethodManager) getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }catch(Exception e){

            }
            b="";
            x="";
            selectioner.setText(getResources().getText(R.string.selection));
            DBAdapterBuffer dataBaseA4 = new DBAdapterBuffer(Catego1.this);
            dataBaseA4.deleteAll();
            shareAffich.loggoutAff();
            Intent intent =getIntent();
            startActivity(intent);
        }
    });
    // Starts a percentage discount on the first stored line. It reads that line's quantity into
    // the quantity field, finds its slot, sets pourcent and shows the quantity field so the
    // percentage can be typed.
    sendit.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

                      String []total=shareAffich.getMyAff().split("_");

        String[]erste=total[0].split(" X ");
                      // A first line without ' X ' means the list is empty, and nothing happens.
                      if(erste.length<2) return;
                       String[]quantity=erste[1].split("=");
                          try{
                          // If parsing fails, quantity keeps the value from the previous discount.
                          Catego1.this.quantity=Float.parseFloat(quantity[0].trim());
                      }catch(Exception e){
                          Log.e("Catego1",e.toString());
                      }
                    String []kontrol=total[0].split("  ");

                    setSelectioner(keepposition);
                    DbAdapter dbAdapter = new DbAdapter(Catego1.this);
                    String suffix = shareFirstPara.isLoggedIn()?shareFirstPara.getMonaie():"\u20ac";
                    String Article = kontrol[0].trim();
                    String  unite_de_pri="  "+suffix+"/1";
                    String value = dbAdapter.getDataPrice(Article);
                    x = Article + "  " + value + unite_de_pri+" ";
                           for (int i = 0; i < logos.length; i++) {
                               if (logos[i].equals(kontrol[0].trim())) {
                                   pos = i;
                                   keepposition = i;
                               }
                           }
                           pourcent=1;
                          selectioner.setText(x);
                          list.setVisibility(View.INVISIBLE);
                          appaffich.setVisibility(View.GONE);
                          anzahl.setVisibility(View.VISIBLE);
                          rabatt.setVisibility(View.INVISIBLE);
                          showselected.setVisibility(View.VISIBLE);
                          priceforonesale.setVisibility(View.GONE);
                          cherch.setVisibility(View.INVISIBLE);
         }
    });
    // Starts a fixed-amount discount on the first stored line the same way, setting rabais instead
    // of pourcent.
    rabatt.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

           String []total=shareAffich.getMyAff().trim().split("_");
            String[]aEnlver=total[0].split(" X ");
            if(aEnlver.length<2) return;
            String[]quantity=aEnlver[1].split("=");
            try{
             Catego1.this.quantity=Float.parseFloat(quantity[0].trim());
            }catch(Exception e){
                Log.e("Catego1",e.toString());
            }
           String []kontrol=total[0].split("  ");

            setSelectioner(keepposition);
            DbAdapter dbAdapter = new DbAdapter(Catego1.this);
            String suffix = shareFirstPara.isLoggedIn()?shareFirstPara.getMonaie():"\u20ac";
            String Article = kontrol[0].trim();
            String  unite_de_pri="  "+suffix+"/1";
            String value = dbAdapter.getDataPrice(Article);
            x = Article + "  " + value + unite_de_pri+" ";
            for (int i = 0; i < logos.length; i++) {
                if (logos[i].equals(kontrol[0].trim())) {
                    pos = i;
                    keepposition = i;
                }
            }

            // When the previous amount discount was on this article, the quantity becomes its
            // discounted total divided by the price. Example: 1700 over a price of 500 gives 3.4,
            // so the new amount comes off 1700 rather than the undiscounted 2000.
            if(nameBefore.equals(logos[keepposition])){
                try {
                    Catego1.this.quantity=valueBefore/(Float.parseFloat(value) );
                }catch(Exception e){
                    Log.e("Parsing","Something went wrong");
                }
            }

            rabais=1;
            selectioner.setText(x);
            appaffich.setVisibility(View.GONE);
            priceforonesale.setVisibility(View.GONE);
            list.setVisibility(View.INVISIBLE);
            anzahl.setVisibility(View.VISIBLE);
            sendit.setVisibility(View.VISIBLE);
            showselected.setVisibility(View.VISIBLE);

        }
    });

    // Photo paths are stored as one '#'-joined string, one per slot in slot order.
    String getPfad=new ShareFacture(Catego1.this).getPhoto1();
    String[]item=getPfad.split("#");
     itemList.addAll(Arrays.asList(item));
    if(itemList.size()>0){
        // Pads with "noth" up to fixItem, so the adapter can index every slot.
        if(itemList.size()<fixItem){
            for (int i=itemList.size();i<fixItem;i++){
                itemList.add("noth");
            }

        }
        customAdapter = new GridAdapterWare(Catego1.this, logos,itemList,logos1,color);

    }else{
        for(int i=0;i<fixItem;i++){
            itemList.add("vidal");
        }
        customAdapter = new GridAdapterWare(Catego1.this, logos,itemList,logos1,color);

    }
    // Registers the push token, builds the buffer summary and sets up the drawer; drawerLayout is
    // only set from here on.
    callThird();
    Collections.sort(mybuffer);
    simpleGrid.setAdapter(customAdapter);
    // A grid tap selects a slot. An empty stock shows the refill dialog, an empty slot "VD" opens
    // the slot editor with its index, and any other article gets one unit added through entrer(1).
    simpleGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                final int position, long id) {
            lorde=1;
            cherch.setVisibility(View.INVISIBLE);
            appaffich.setVisibility(View.GONE);
            list.setVisibility(View.INVISIBLE);
            ShareFirstPara shareFirstPara=new ShareFirstPara(Catego1.this);

            String suffix=shareFirstPara.isLoggedIn()?shareFirstPara.getMonaie():"fr";
            String  unite_de_pri="  "+suffix+"/1";
            pos=position;
                    // Zero or negative stock blocks the sale of a real article; empty slots skip
                    // this check.
                    if(logos1[position]<=0 && !logos[position].equals("VD")) {
                       mydialog(logos[position]);
                    }else {
                        if(logos[position].equals("VD")){
                            Log.e("Transfert",Integer.toString(position));
                                    String pos=Integer.toString(position);
                                    Intent intent = new Intent(Catego1.this,StoreBierGrid.class);
                                    intent.putExtra("message",pos);
                                    startActivity(intent);
                        }
                        // Reloads names and stock before pricing, so the check in entrer(1) uses
                        // the current stored stock.
                        giveslogos();
                        DbAdapter dbAdapter = new DbAdapter(Catego1.this);
                        String Article=logos[position];
                        String value1=dbAdapter.getDataPrice(Article);
                        x=Article+"  "+value1+unite_de_pri+" ";
                        keepposition = position;
                        if(!logos[position].equals("VD"))
                        entrer(1);
                        // Resets the pay info to one field, so the change line is not shown on the
                        // next start.
                        ShareChecker.getmInstance(Catego1.this).initPayInfo(" 0 ");
                        Log.e("Rabat1",shareAffich.getMyAff());

                    }

        }
    });
// Branch 2 runs at once on the UI thread and shows the stored list and its sum, or the placeholder
// image when the list is empty.
RunthisInBack runthisInBack2=new RunthisInBack(2);
runOnUiThread(runthisInBack2);
}

/**
 * Replaces line positionA with the new price. The line is first stored as a placeholder 'x\n X 0
 * =0' and the buffer row is deleted. The price is saved in DbAdapter when it is not empty, and
 * entrer(1) then merges into the placeholder (value 0, found) to give quantity 1. Example: 'Lager
 * 500 … X 3.0 =1500.0' with new price 600 becomes 'X 1.0 =600.0'.
 */
private void updatethisPrice(){

    ShareFirstPara shareFirstPara=new ShareFirstPara(Catego1.this);
    String suffix=shareFirstPara.isLoggedIn()?shareFirstPara.getMonaie():"fr";
    String []artAnzahl=shareAffich.getMyAff().split("_");
    String[]Artikle=artAnzahl[positionA].split("  ");
    String  unite_de_pri="  "+suffix+"/1";
    String price=newPrice.getText().toString();

  String artwithNewPrice= Artikle[0].trim()+"  "+price+unite_de_pri+" ";
    x=artwithNewPrice;
  String numberofitteme=x+"\n X 0  =0";
    shareAffich.loggoutAff();
    String musikItem=" " ;
    for(int i=0;i<artAnzahl.length;i++){
        if(i!=positionA){
            musikItem+=artAnzahl[i]+"_";
        }
    }
    // The placeholder goes in front of the other lines; musikItem starts with a space, which later
    // comparisons remove with trim.
    String regroupe=numberofitteme+"_"+musikItem;
    Log.e("Regroup",regroupe);
    shareAffich.MyAffich(regroupe.trim());
    dbAdapterBuffer.delete(Artikle[0].trim());
    DbAdapter dbAdapter = new DbAdapter(this);
    // An empty price leaves the stored price unchanged, while the header x still shows the empty
    // text.
    if(!price.equals("")){
        dbAdapter.updatePrice(Artikle[0].trim(),price);
    }
    for (int i = 0; i < logos.length; i++) {
        if (logos[i].equals(Artikle[0].trim())) {
            pos = i;
            keepposition = i;
            entrer(1);
        }
    }
    Intent intent=getIntent();
    startActivity(intent);


}

    /**
     * Same steps as updatethisPrice on line positionA, but first stores garderOnesale through
     * initPriceforOneSale and reads the price from getpriceforonesale.
     */
    private void updatethisPriceForOneSale(){

        ShareFirstPara shareFirstPara=new ShareFirstPara(Catego1.this);
        String suffix=shareFirstPara.isLoggedIn()?shareFirstPara.getMonaie():"fr";
        ShareChecker.getmInstance(this).initPriceforOneSale(garderOnesale);
        String []artAnzahl=shareAffich.getMyAff().split("_");
        String[]Artikle=artAnzahl[positionA].split("  ");
        String  unite_de_pri="  "+suffix+"/1";
        String price=getpriceforonesale.getText().toString();

        String artwithNewPrice= Artikle[0].trim()+"  "+price+unite_de_pri+" ";
        x=artwithNewPrice;
        String numberofitteme=x+"\n X 0  =0";
        shareAffich.loggoutAff();
        String musikItem=" " ;
        for(int i=0;i<artAnzahl.length;i++){
            if(i!=positionA){
                musikItem+=artAnzahl[i]+"_";
            }
        }
        String regroupe=numberofitteme+"_"+musikItem;
        Log.e("Regroup",regroupe);
        shareAffich.MyAffich(regroupe.trim());
        dbAdapterBuffer.delete(Artikle[0].trim());
        DbAdapter dbAdapter = new DbAdapter(this);
        if(!price.equals("")){
            dbAdapter.updatePrice(Artikle[0].trim(),price);
        }
        for (int i = 0; i < logos.length; i++) {
            if (logos[i].equals(Artikle[0].trim())) {
                pos = i;
                keepposition = i;
                entrer(1);
            }
        }
        Intent intent=getIntent();
        startActivity(intent);


    }

    /**
     * Only forwards to thirdCatego.
     */
    private void callThird(){
        thirdCatego();
    }
    /**
     * Index of the stored line picked for editing or removal, set by the list tap, retireArticle
     * and soustraire.
     */
    int positionA=0;
    /**
     * Button handler of a list row; it reads the article name from the row's aNameitem text.
     * Outside modifiable mode the line is removed and the screen restarts, in modifiable mode the
     * edit panel opens for it.
     */
    public void retireArticle(View view){
        ShareFirstPara shareFirstPara=new ShareFirstPara(this);
        String suffix=" ";
        if(shareFirstPara.isLoggedIn()){
            suffix=shareFirstPara.getMonaie();
        }
        ConstraintLayout linearLayout=(ConstraintLayout)view.getParent();
        TextView aNameitem=linearLayout.findViewById(R.id.aNameitem);
        String ZuwahlArtikle=aNameitem.getText().toString().trim();
       String []aweladminArt=ZuwahlArtikle.split("  ");
       String []affichAffwl=shareAffich.getMyAff().split("_");
       // Matches on the name before the first double space; if no line matches, positionA keeps
       // its previous value.
       for (int i=0;i<affichAffwl.length;i++){
           String []affichAffwwwl=affichAffwl[i].split("  ");
           if(affichAffwwwl[0].equals(aweladminArt[0])){
               positionA=i;
           }
       }
        if (!ShareMyPic.getmInstance(Catego1.this).isLoggedInModifiable()) {

            shareAffich.loggoutAff();
            String musikItem=" " ;
            for(int i=0;i<affichAffwl.length;i++){
                if(i!=positionA){
                    musikItem+=affichAffwl[i]+"_";
                }
            }
            shareAffich.MyAffich(musikItem.trim());
            String[]Artikle=affichAffwl[positionA].split("  ");
            dbAdapterBuffer.delete(Artikle[0].trim());
            Intent intent=getIntent();
            startActivity(intent);
        }else {



        list.setVisibility(View.INVISIBLE);
        selectioner.setVisibility(View.VISIBLE);
        String []kontrol=affichAffwl[positionA].split(" X ");
        selectioner.setText(kontrol[0]);
        simpleGrid.setVisibility(View.GONE);
        lina_A.setVisibility(View.VISIBLE);
        cherch.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Row button that rebuilds the tapped line through entrer(0) when its category is Biere, and
     * hands Jus and Liqueur lines to their screens.
     */
    public void bringtofirstLine(View view){
        ConstraintLayout linearLayout=(ConstraintLayout)view.getParent();
        TextView aNameitem=linearLayout.findViewById(R.id.aNameitem);
        String ZuwahlArtikle=aNameitem.getText().toString();
        ShareFirstPara shareFirstPara= new ShareFirstPara(Catego1.this);
        String suffix="fr";
        if(shareFirstPara.isLoggedIn()){
            suffix=shareFirstPara.getMonaie();
        }
        String[]getADand=ZuwahlArtikle.trim().split("  ");
        String[]getADand2=ZuwahlArtikle.trim().split(" X ");
        String[]zuwahl=getADand2[1].split("=");
        String  unite_de_pri="  "+suffix+"/1";
        final DbAdapter dbAdapter = new DbAdapter(Catego1.this);
        final DBAdapterSuiviQtite dataBaseA2 = new DBAdapterSuiviQtite(Catego1.this);
        String value = dataBaseA2.getValue(getADand[0]);
        // The category is the second '_' field of the stored tracking value for this name.
        value = value.split("_")[1].trim();
                switch (value) {
                    case "Jus":
                        startActivity(new Intent(Catego1.this, Catego2.class));
                        break;
                    case "Biere":
                        String Article = getADand[0];
                        value = dbAdapter.getDataPrice(Article);
                        x = Article + "  " + value + unite_de_pri + " ";
                        for (int i = 0; i < logos.length; i++) {
                            if (logos[i].equals(getADand[0])) {
                                Log.e("Ajouter",logos[i] + "  " + getADand[0] +"  = "+ i);
                                pos = i;
                                keepposition = i;
                                // quantity step 0: the line is rebuilt without changing the amount
                                entrer(0);

                            }
                        }
                        break;
                    case "Liqueur":
                        startActivity(new Intent(Catego1.this, Catego3.class));
                        break;
                    default:
                        break;
                }

    }

    /**
     * Row button that lowers the line's quantity by one. A quantity of 1 or less removes the line
     * and its buffer row; a larger one goes through entrer(-1). Example: 'X 3.0' becomes 'X 2.0',
     * while 'X 1.0' disappears.
     */
    public void soustraire(View view){
        ConstraintLayout linearLayout=(ConstraintLayout)view.getParent();
        TextView aNameitem=linearLayout.findViewById(R.id.aNameitem);
        String ZuwahlArtikle=aNameitem.getText().toString();
        ShareFirstPara shareFirstPara= new ShareFirstPara(Catego1.this);
        String suffix="fr";
        if(shareFirstPara.isLoggedIn()){
            suffix=shareFirstPara.getMonaie();
        }

        String[]getADand=ZuwahlArtikle.trim().split("  ");
        String[]getADand2=ZuwahlArtikle.trim().split(" X ");
        String[]zuwahl=getADand2[1].split("=");
        float affich=0;
        try {
            // Float.parseFloat trims whitespace, so '1.0  ' parses; an unreadable quantity stays 0
            // and the line is removed.
            affich=Float.parseFloat(zuwahl[0]);
        }
        catch (Exception e){
            Log.e("Error while parsing",e.getMessage());
        }
       if (affich<=1){
           String []getAffich = shareAffich.getMyAff().split("_");
       for (int i=0;i<getAffich.length;i++){
               String []kontrol=getAffich[i].split("  ");
               if(kontrol[0].equals(getADand[0])){
                   positionA=i;
               }
       }


        shareAffich.loggoutAff();
        String musikItem=" " ;
        for(int i=0;i<getAffich.length;i++){
            if(i!=positionA){

                musikItem+=getAffich[i]+"_";
            }

        }

        shareAffich.MyAffich(musikItem.trim());
        String[]Artikle=getAffich[positionA].split("  ");
        // The buffer row is deleted by the tapped name, keeping the buffer in step with the list.
        dbAdapterBuffer.delete(getADand[0].trim());
        Intent intent=getIntent();
        startActivity(intent);
       }else {
           String  unite_de_pri = "  " + suffix + "/1";
           final DbAdapter dbAdapter = new DbAdapter(Catego1.this);
           final DBAdapterSuiviQtite dataBaseA2 = new DBAdapterSuiviQtite(Catego1.this);
           String value = dataBaseA2.getValue(getADand[0]);
           value = value.split("_")[1].trim();
           switch (value) {
               case "Jus":
                   startActivity(new Intent(Catego1.this, Catego2.class));
                   break;
               case "Biere":
                   String Article = getADand[0];
                   value = dbAdapter.getDataPrice(Article);
                   x = Article + "  " + value + unite_de_pri + " ";
                   for (int i = 0; i < logos.length; i++) {
                       if (logos[i].equals(getADand[0])) {
                           Log.e("Ajouter", logos[i] + "  " + getADand[0] + "  = " + i);
                           pos = i;
                           keepposition = i;
                           entrer(-1);

                       }
                   }
                   break;
               case "Liqueur":
                   startActivity(new Intent(Catego1.this, Catego3.class));
                   break;
               default:
                   break;
           }

       }

    }
    /**
     * Row button that adds one unit of the tapped article through entrer(1) when its category is
     * Biere, and hands other categories to their screens.
     */
    public void ajouter(View view){

        ConstraintLayout linearLayout=(ConstraintLayout)view.getParent();
        TextView aNameitem=linearLayout.findViewById(R.id.aNameitem);
        String ZuwahlArtikle=aNameitem.getText().toString();
        ShareFirstPara shareFirstPara= new ShareFirstPara(Catego1.this);
        String suffix="fr";
        if(shareFirstPara.isLoggedIn()){
            suffix=shareFirstPara.getMonaie();
        }
        String  unite_de_pri="  "+suffix+"/1";
        String[]getADand=ZuwahlArtikle.trim().split("  ");
        final DbAdapter dbAdapter = new DbAdapter(Catego1.this);
        final DBAdapterSuiviQtite dataBaseA2 = new DBAdapterSuiviQtite(Catego1.this);
        String value2[] = dataBaseA2.getValue(getADand[0]).split("_");
        Log.e("Ajouter",value2[1]+"  "+getADand[0]);
        switch (value2[1].trim()){
            case "Jus":
                startActivity(new Intent(Catego1.this, Catego2.class));
                break;
            case "Biere":
                String Article=getADand[0];
                String    value = dbAdapter.getDataPrice(Article);
                x=Article+"  "+value+unite_de_pri+" ";
                for (int i = 0; i < logos.length; i++) {
                    if (logos[i].equals(getADand[0])) {
                        Log.e("Ajouter",logos[i] + "  " + getADand[0]);
                        pos = i;
                        keepposition = i;
                        entrer(1);

                    }
                }
                break;
            case "Liqueur":
                startActivity(new Intent(Catego1.this, Catego3.class));
                break;
            default:
                break;
        }

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.formain,menu);
        return super.onCreateOptionsMenu(menu);
    }
    public void gotoCate2(View view){
        Intent intent = new Intent(Catego1.this, Catego2.class);
        startActivity(intent);
        overridePendingTransition(R.anim.leftslide_in, R.anim.leftright_out);
    }
    public void gotoCate3(View view){
        Intent intent = new Intent(Catego1.this, Catego3.class);
        startActivity(intent);
        overridePendingTransition(R.anim.leftslide_in, R.anim.leftright_out);
    }
    @Override
    public void onBackPressed(){
        super.onBackPressed();
        overridePendingTransition(R.anim.leftslide_in, R.anim.leftright_out);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // drawerLayout is set in setNavigationDrawer during onCreate, so the settings item opens
        // the drawer after start-up.
        if (item.getItemId()== R.id.reglage){
            drawerLayout.openDrawer(Gravity.LEFT);
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Scrolls the grid to slot i; the current pick is not changed.
     */
    public void  setSelectioner(int i){
        simpleGrid.setSelection(i);
    }

  /**
   * Loads the slot names and stock. Names come from the first '@' part of MyLastCmde's category
   * text split on '#', and unused slots are filled with "VD". Stock comes from the first '@' part
   * of ShareFacture's tracking text as '#'-separated 'name!stock' pairs.
   */
  private void giveslogos() {

      MyLastCmde  myLastCmde=new MyLastCmde(this);
        String bieteQuan=myLastCmde.getNameCathe();
        String[] buerte=bieteQuan.split("@");
        // split yields no element only for a text made of '@' characters alone, which sends the
        // user to the download or profit screen.
        if(buerte.length>=1){
            String biereste=buerte[0];

            mExampleList=new ArrayList<>();
            String []SplitBier=biereste.trim().split("#");
            // mExampleList is rebuilt here in slot order, so the search adapter's order matches
            // logos.
            for(int i = 0; i< fixItem; i++) {
                if(i<SplitBier.length){
                    logos[i]=SplitBier[i];
                    mExampleList.add(new FormyRecycleview(SplitBier[i]));
                }else{
                    logos[i]="VD";
                    mExampleList.add(new FormyRecycleview("VD"));
                }

            }

            String buerte2=new ShareFacture(this).getsuivi1();
            String []buerte3=buerte2.split("@");

            Log.e("Menge Länge",Integer.toString(buerte3.length));
            if(buerte3.length>=1) {
                String[] buerte4 = buerte3[0].trim().split("#");

                for (int i = 0; i< fixItem; i++) {
                    if(i<buerte4.length){

                        String [] buerte5=buerte4[i].trim().split("!");

                        // Only an exact 'name!stock' pair is used; anything else marks the slot
                        // empty with stock 0.
                        if(buerte5.length==2){

                            Article[i]=buerte5[0];
                            Actuel[i]=buerte5[1];


                        }else{

                            Article[i]="VD";
                            Actuel[i]="0";

                        }

                    }else{
                        Article[i]="VD";
                        Actuel[i]="0";

                    }

                }




                // Stock is taken by slot index whether or not the names match, so both stored
                // lists must list articles in the same order. A parse failure keeps the earlier
                // value, 0 for a new array.
                for (int i = 0; i< fixItem; i++) {
                    if (i < Actuel.length) {
                        if (logos[i].equals(Article[i])) {
                            System.out.println(Actuel[i] + "\n");
                            try {
                                logos1[i] = Float.parseFloat(Actuel[i]);

                            } catch (Exception e) {

                            }


                        } else {
                            try {
                                logos1[i] = Float.parseFloat(Actuel[i]);
                            } catch (Exception e) {

                            }


                        }
                    } else {
                        logos1[i] = 0;
                    }
                }

            }
        }
        else{
      // With no names loaded, signed-up users go to CompleteBenefice and others to DownloadBasic,
      // and all slots are reset to empty with zero stock.
      if(ShareSignup.getmInstance(this).isLoggedIn()){
          Intent intent = new Intent(Catego1.this,CompleteBenefice.class);
          startActivity(intent);
      }else{
          Intent intent = new Intent(Catego1.this,DownloadBasic.class);
          startActivity(intent);
      }
            mExampleList=new ArrayList<>();
                for(int i = 0; i< fixItem; i++) {
                    logos[i]="VD";
                    mExampleList.add(new FormyRecycleview("VD"));
                }

            for (int i = 0; i< fixItem; i++) {
                Article[i]="VD";
                Actuel[i]="0";
            }

            for (int i = 0; i< fixItem; i++) {
                logos1[i] = 0;
            }

        }
    }
    private void formultiplie() {

        String []getAffich=shareAffich.getMyAff().split("_");
        shareAffich.loggoutAff();
        for(int i=0;i<getAffich.length;i++){
            if(i!=0){
                shareAffich.MyAffich(getAffich[i]);
            }
        }
        String []kontrol=getAffich[0].split("  ");
        dbAdapterBuffer.delete(kontrol[0].trim());
        entrer();


    }
/**
 * Builds a line from the typed quantity, or from a discount on quantity when pourcent or rabais is
 * set. It stores the line when within stock, refreshes the list and the sum, and records the
 * buffer row through addnber.
 */
private void entrer(){
    float a;
    try {
         a=Float.parseFloat(anzahl.getText().toString());
    }catch (NumberFormatException e){
        System.out.println("Vous avez comit une erreur"+e);
        // An empty or unreadable field counts as quantity 0.
        a=0;
    }
    float anzahl2=a;
    try{
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
    }catch(Exception e){
        Log.e("TAG TOKEN",e.toString());
    }
    DbAdapter dbAdapter  = new DbAdapter(this);
    String aktuel=dbAdapter.getDataPrice(logos[pos]);
   String aktuel3;
   try{
       aktuel3=Float.toString(Float.parseFloat(aktuel)*anzahl2);
   }catch (Exception e){
       Log.e("Parsing",e.toString());
       aktuel3="0";
   }

    // Totals with more than two decimals are rounded to cents. Example: 1.15 × 3 prints as
    // 3.4499998 and becomes 3.45.
    String[]akt=aktuel3.split("\\.");
    if(akt.length==2) {
        if (akt[1].length() > 2) {
            try{
                aktuel3 = Float.toString(Math.round((Float.parseFloat(aktuel)) * anzahl2 * 100) / 100f);
            }catch (Exception e){
                Log.e("PB","Problem with casting");
            }

        }
    }
    float getrralAnzahl;
    if(pourcent==1){
        // percentage discount on the stored quantity
        getrralAnzahl=  anzahl2/100;
        try{
            aktuel3 = Float.toString((Float.parseFloat(aktuel)*quantity)-(Float.parseFloat(aktuel)*quantity*getrralAnzahl));
        }catch (Exception e){
            Log.e("PB","Problem with casting");
        }
         // The shown quantity becomes the fraction left after the discount. Example: price 500,
         // quantity 4 and 10 percent give a total of 1800.0 and a quantity of 3.6, and 500 × 3.6 =
         // 1800 again in addnber.
         float nbar1=quantity-(quantity*getrralAnzahl);
        akt=aktuel3.split("\\.");
        if(akt.length==2) {
            if (akt[1].length() > 2) {
            try{
                aktuel3 = Float.toString(Math.round(((Float.parseFloat(aktuel)*quantity)-(Float.parseFloat(aktuel)*quantity*getrralAnzahl)) * 100) / 100f);
            }catch (Exception e){
                Log.e("PB","Problem with casting");
            }
            }
        }
        anzahl2 = nbar1;
         b = x + "\n X " + anzahl2 + "  =" + aktuel3;
    }else {
        if (rabais == 1) {
            // fixed amount discount on the stored quantity
            aktuel3 = Float.toString((Float.parseFloat(aktuel) * quantity) - anzahl2);
           // The shown quantity is the reduced total divided by the price. Example: price 500,
           // quantity 4 and 300 off give 1700.0 and 3.4.
           getrralAnzahl= ((Float.parseFloat(aktuel) * quantity) - anzahl2)/Float.parseFloat(aktuel);

            Log.e("Tottt",aktuel3+" Quatity "+quantity+" nber1 "+getrralAnzahl);
            akt = Float.toString(getrralAnzahl).split("\\.");
            String []akt2=aktuel3.split("\\.");
            float anzahlRund=getrralAnzahl;
            if (akt.length == 2) {
                // A quantity with more than three decimals is shown rounded to two. Example: 1700
                // / 600 = 2.8333333 is shown as 2.83, while the unrounded value goes to addnber.
                if (akt[1].length() >3) {
                    try{
                        anzahlRund = Math.round(getrralAnzahl * 100) / 100f;
                    }catch (Exception e){
                        Log.e("PB","Problem with casting");
                    }

                }
            }
            if(akt2.length==2) {
                if (akt2[1].length() > 2) {
            try{
                aktuel3 = Float.toString(Math.round(((Float.parseFloat(aktuel) * quantity) - anzahl2) * 100) / 100f);
            }catch (Exception e){
                Log.e("PB","Problem with casting");
            }
                }
            }
            if (!x.equals("")) {
                b = x + "\n X " + anzahlRund + "  =" + aktuel3;
            }
            try{
                // Remembered with nameBefore so that a second amount discount on this article
                // starts from 1700 rather than 2000.
                valueBefore=Float.parseFloat(aktuel3);
            }catch (Exception e){

            }

            nameBefore=logos[pos];
            anzahl2=getrralAnzahl;

        } else {
            if (!x.equals("")) {
                b = x + "\n X " + anzahl2 + "  =" + aktuel3;
            }
        }
    }
    // The typed or effective quantity is checked against the slot's stock; above it, the dialog
    // shows and nothing is stored.
    if (anzahl2 > logos1[pos]) {
        mydialog1();
    }
    else {
        if(!x.equals(""))
        shareAffich.MyAffich(b);
        String getAffich=shareAffich.getMyAff().trim();
        String []getAffich1=getAffich.split("_");
        listAdap=new ListAdapter(this,getAffich1);
        list.setAdapter(listAdap);
        list.setVisibility(View.VISIBLE);
        showselected.setVisibility(View.GONE);
        String []getAffich2=shareAffich.getMyAff().split("_");
        float value2=0;
        String getAffich3=shareAffich.getMyAff().trim();

        // The sum adds the text after '=' of every non-empty line; an unreadable line is logged
        // and skipped.
        for(String Them:getAffich2){

            if(!Them.equals("")){
                String []finihUber=Them.split("=");
                try{
                    value2+=Float.parseFloat(finihUber[1]);
                }catch (Exception e){
                    Log.e("Parse",e.toString());
                }}
        }
        String sume=getResources().getText(R.string.somme)+" = "+value2;
        SumTota.setText(sume);
        // While a discount is set, addnber writes the row with its marker and clears the flags.
        addnber(anzahl2,keepposition);

    }

    // The field is cleared on both paths, including after a refusal.
    anzahl.getText().clear();

}
    /**
     * Adds nombre units of slot pos, which may be 1, 0 or -1. An existing line for the same
     * article is merged: its quantity is added, the old line and buffer row are dropped, and the
     * new line is stored.
     */
    private void entrer(int nombre){
        float a = nombre;
        DbAdapter dbAdapter  = new DbAdapter(this);
        String aktuel=dbAdapter.getDataPrice(logos[pos]);
        // The price is parsed without a guard, so DbAdapter must return a number for the article.
        String aktuel3=Float.toString(Float.parseFloat(aktuel)*a);
        String[]akt=aktuel3.split("\\.");
        if(akt.length==2){
            if(akt[1].length()>2){
                try{
                    aktuel3=Float.toString(Math.round(Float.parseFloat(aktuel)*a*100)/100f);
                }catch (Exception e){
                    Log.e("PB","Problem with casting");
                }
            }

        }
        String []getAffich=shareAffich.getMyAff().split("_");
        boolean soso=false;
        float value2=0;
        // Finds an existing line for the article; value2 takes its quantity and soso records that
        // it exists even when its quantity is 0.
        for (int i=0;i<getAffich.length;i++){
            String []getAffich2=getAffich[i].split("  ");

            if(logos[pos].equals(getAffich2[0].trim())){
                soso=true;
                String []getAffich3=getAffich[i].split(" X ");
                String []getAffich4=getAffich3[1].split("=");
                try{
                    value2=Float.parseFloat(getAffich4[0].trim());
                }catch (Exception e){
                    Log.e("Catego1",e.toString());
                }
            }
        }
        // A merged quantity above the stock is refused before the old line is taken out.
        if (a + value2 > logos1[pos]) { mydialog1(); return; }
        // article already in the list: merge quantities and rebuild the list without it
        if(value2!=0||soso==true){
            // Example: an existing 2.0 plus nombre 1 gives 3.0, and at price 500 the total is
            // 1500.0, not rounded here.
            a=a+value2;
            aktuel3=Float.toString(Float.parseFloat(aktuel)*a);
            shareAffich.loggoutAff();
            // Every line of another article is stored again, and the sum label is refreshed after
            // each one.
            for(int i=0;i<getAffich.length;i++){
                String []getAffich2=getAffich[i].split("  ");
                if(!logos[pos].equals(getAffich2[0].trim())){
                    shareAffich.MyAffich(getAffich[i]);
                    String []getAffich1=shareAffich.getMyAff().split("_");
                    String getAffich3=shareAffich.getMyAff().trim();
                    float value1=0;
                    for(String Them:getAffich1){
                        if(!Them.equals("")){
                            String []finihUber=Them.split("=");
                            try{
                                value1+=Float.parseFloat(finihUber[1]);
                            }catch (Exception e){
                                Log.e("Parse",e.toString());
                            }}
                    }
                    String sume=getResources().getText(R.string.somme)+" = "+value1;
                    SumTota.setText(sume);
                }
            }
            // The old row is removed so that addnber leaves one buffer row per article holding the
            // merged quantity.
            dbAdapterBuffer.delete(logos[pos].trim());
        }
        if (!x.equals("")) {
            b=x+"\n X "+a+ "  =" + aktuel3 ;
        }

        if (a > logos1[pos]) {

            mydialog1();

        } else {
            if(!x.equals(""))
                shareAffich.MyAffich(b);
            String getAffich1=shareAffich.getMyAff().trim();
            String []getAffich2=getAffich1.split("_");
            listAdap=new ListAdapter(this,getAffich2);
            list.setAdapter(listAdap);
            list.setVisibility(View.VISIBLE);
            showselected.setVisibility(View.GONE);
            getAffich=shareAffich.getMyAff().split("_");
            value2=0;
            String getAffich3=shareAffich.getMyAff().trim();

            for(String Them:getAffich){
                if(!Them.equals("")){
                    String []finihUber=Them.split("=");
                    try{
                        value2+=Float.parseFloat(finihUber[1]);
                    }catch (Exception e){
                        Log.e("Parse",e.toString());
                    }}
            }
            String sume=getResources().getText(R.string.somme)+" = "+value2;
            SumTota.setText(sume);
            // The flags are cleared before addnber, so rows written through this overload never
            // get the discount marker.
            rabais = 0;
            pourcent = 0;
            addnber(a,keepposition);

        }

        anzahl.getText().clear();

    }

    /**
     * Narrows the search list to names containing text, ignoring case. The same test over logos
     * saves the matching names, joined by '_', through iniRecycle; onnotecliklistner later reads
     * that text to turn a filtered position into a name.
     */
    private void filter(String text){

        ArrayList<FormyRecycleview> filteredList = new ArrayList<>();
        mycheckList = new ArrayList<>();
        for (FormyRecycleview item : mExampleList) {

            if (item.getText1().trim().toLowerCase().contains(text.trim().toLowerCase())) {
                filteredList.add(item);

            }
        }
        for(int p=0;p<logos.length;p++){
            logosLook[p]="Vide";
        }
        String my_Name=" ";
         // Example: text 'la' over Lager, Tea and VD gives ' Lager_', which trims and splits to
         // the single name Lager.
         for(int pof1=0;pof1<logos.length;pof1++){
                String Logos2=logos[pof1];
                if(Logos2.trim().toLowerCase().contains(text.trim().toLowerCase())){
                    my_Name+=logos[pof1]+"_";
                }
            }
            shareAffich.iniRecycle(my_Name);


        mAdapter.filterList(filteredList);
    }
    /**
     * mExampleList must already be filled by giveslogos; this activity receives the item clicks.
     */
    private void buildRecyclerView(){
        recyclerView.setHasFixedSize(true);
        mLayoutManager=new LinearLayoutManager(this);
        mAdapter=new ExampleAdapter(mExampleList,this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(mAdapter);
    }
    /**
     * Shown for an article with no stock: yes opens the stock entry screen, no restarts this
     * screen.
     */
    private void mydialog(String artikle) {
        AlertDialog.Builder bld = new AlertDialog.Builder(this);
        bld.setTitle("Aide/ Help");
        bld.setMessage(artikle+" "+getResources().getText(R.string.vide)+"\n" + getResources().getText(R.string.how_to_fill));
        bld.setPositiveButton(getResources().getText(R.string.oui), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent=new Intent(Catego1.this, EnregistreBier.class);
                startActivity(intent);
            }

        });

        bld.setNegativeButton(getResources().getText(R.string.non), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                Intent intent1 = getIntent();
                startActivity(intent1);
            }
        });

        AlertDialog dialog = bld.create();
        dialog.show();

    }
    /**
     * Shown when a quantity exceeds the stock, with the same two choices as mydialog.
     */
    private void mydialog1() {
        AlertDialog.Builder bld = new AlertDialog.Builder(this);
        bld.setTitle("Aide/ Help");
        bld.setMessage(" "+getResources().getText(R.string.plusgrand)+"\n");

        bld.setPositiveButton(getResources().getText(R.string.oui), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Catego1.this, EnregistreBier.class);
                startActivity(intent);
            }

        });
        bld.setNegativeButton(getResources().getText(R.string.non), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                Intent intent1 = getIntent();
                startActivity(intent1);
            }
        });
        AlertDialog dialog = bld.create();
        dialog.show();
    }

    /**
     * Yes stores online billing and clears offline, no does the reverse.
     */
    private void mydialogOnline() {
        AlertDialog.Builder bld = new AlertDialog.Builder(this);
        bld.setTitle("Aide/ Help");
        bld.setMessage(getResources().getText(R.string.alert_online));

        bld.setPositiveButton(getResources().getText(R.string.oui), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
               ShareFacture ShareFacture = new ShareFacture(Catego1.this);
                ShareFacture.LookOnline("ON");
                ShareFacture.loggoutOffline();
                dialog.cancel();

            }

        });
        bld.setNegativeButton(getResources().getText(R.string.non), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ShareFacture ShareFacture = new ShareFacture(Catego1.this);
                ShareFacture.loggoutOnline();
                ShareFacture.LookOffline("OFF");

            }
        });
        AlertDialog dialog = bld.create();
        dialog.show();
    }
    /**
     * Shown for an empty search result slot; yes opens the article entry screen.
     */
    private void mydialog2() {
        AlertDialog.Builder bld = new AlertDialog.Builder(this);
        bld.setTitle("Aide/ Help");
        bld.setMessage(" "+getResources().getText(R.string.ajouter)+"\n");

        bld.setPositiveButton(getResources().getText(R.string.oui), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                Intent intent = new Intent(Catego1.this, StoreBiere.class);
                startActivity(intent);
            }

        });
        bld.setNegativeButton(getResources().getText(R.string.non), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        AlertDialog dialog = bld.create();
        dialog.show();
    }

    /**
     * Yes stores OUI and opens the Star printer screen when that check is set, or the printer type
     * chooser otherwise; no stores NON and restarts.
     */
    private void mydialog6() {
        AlertDialog.Builder bld = new AlertDialog.Builder(this);
        bld.setTitle("Aide/ Help");
        bld.setMessage(" "+getResources().getText(R.string.utiliser_uneimprimante)+"\n");

        bld.setPositiveButton(getResources().getText(R.string.oui), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ShareChecker.getmInstance(Catego1.this).initprinter("OUI");
               if(ShareChecker.getmInstance(Catego1.this).isLoggedStarCheck()) {

                   Intent intent = new Intent(Catego1.this, StarPrinter.class);
                   startActivity(intent);
               }else{
                   Intent intent = new Intent(Catego1.this, ChooseTypePrinter.class);
                   startActivity(intent);
               }
            }

        });
        bld.setNegativeButton(getResources().getText(R.string.non), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ShareChecker.getmInstance(Catego1.this).initprinter("NON");
                Intent myintent = getIntent();
                startActivity(myintent);
                dialog.cancel();
            }
        });
        AlertDialog dialog = bld.create();
        dialog.show();
    }

    /**
     * Writes the buffer row for slot pos with its unit price, quantity and price times quantity.
     * Example: price 500 and effective quantity 3.4 store 1700.0, which matches the discounted
     * line total.
     */
    private void addnber(float aktuel,int pos){

        DBAdapterBuffer dataBaseA2 = new DBAdapterBuffer(this);
        DbAdapter dbAdapter  = new DbAdapter(this);
        String aktuel1=dbAdapter.getDataPrice(logos[pos]);
        float  aktuel2= Float.parseFloat(aktuel1)*aktuel;
      // An empty name writes no row, but the search field is still reset below.
      if(logos[pos].equals("")){}else {
          // A discounted row gets '~  1' after its quantity and sets the lookraba flag; the
          // discount flags are cleared here.
          if (rabais == 1 | pourcent == 1) {
              ShareChecker.getmInstance(Catego1.this).initlookraba("ON");
              dataBaseA2.insertData(logos[pos], aktuel1, Float.toString(aktuel) + "~  1", Float.toString(aktuel2));

              rabais = 0;
              pourcent = 0;

          } else {
              dataBaseA2.insertData(logos[pos], aktuel1, Float.toString(aktuel), Float.toString(aktuel2));
          }
      }
            // Scanner mode keeps the search field hidden, and the text is cleared either way.
            if(ShareChecker.getmInstance(Catego1.this).isLoggedInSCAN())
                 cherch.setVisibility(View.INVISIBLE);
            else
                 cherch.setVisibility(View.VISIBLE);
        cherch.getText().clear();

    }

    /**
     * position is an index into the filtered names when buffer is 1, otherwise into logos. The
     * article's grid slot is found by name before its stock is checked and entrer(1) adds one
     * unit, and buffer is reset to 0 afterwards.
     */
    @Override
    public void onnotecliklistner(int position) {

        // logosLook holds "Vide" entries once filter has run.
        cherch.setText(logosLook[position]);
        recyclerView.setVisibility(View.GONE);
        simpleGrid.setVisibility(GridView.VISIBLE);
        selectioner.setVisibility(View.GONE);
        appaffich.setVisibility(View.GONE);
        list.setVisibility(View.VISIBLE);
        lorde=1;
        String[] logos10 = new String[fixItem];
        // Without a filter the position indexes logos directly; with one it indexes the '_'-split
        // names saved by filter, which follow the same order.
        if(buffer ==0){
            for(int i=0;i<logos.length;i++){
                logos10[i]=logos[i];
            }

        }else{

            String scher=shareAffich.getRecycle().trim();
            String[]recycl=scher.split("_");
            for(int i=0;i<recycl.length;i++){
                logos10[i]=recycl[i];
            }

        }
        if(ShareChecker.getmInstance(Catego1.this).isLoggedInSCAN())
            cherch.setVisibility(View.INVISIBLE);
        else
            cherch.setVisibility(View.INVISIBLE);
        ShareFirstPara shareFirstPara=new ShareFirstPara(Catego1.this);
        String suffix = shareFirstPara.isLoggedIn()?shareFirstPara.getMonaie():"fr";
        String unite_de_pri = "  " + suffix + "/1";
        String Article=logos10[position];
        // Finds the grid slot by name, since a filtered position is not a slot index.
        for (int i = 0; i < logos.length; i++) {
            if (logos[i].equals(Article)) {
                keepposition = i;
                pos = i;
            }
        }
        if(logos1[pos]<=0 && !logos10[position].equals("VD")) {
            mydialog(logos10[position]);
            buffer =0;
            return;
        }else {
            if(logos10[position].equals("VD")){
                mydialog2();
                buffer =0;
                return;
            }
        }
        // Reloads stock before entrer(1), which merges with any existing line for the article.
        giveslogos();
        DbAdapter dbAdapter = new DbAdapter(Catego1.this);
        String value1=dbAdapter.getDataPrice(Article);
        x=Article+"  "+value1+unite_de_pri+" ";
        entrer(1);
        buffer =0;
}
    /**
     * Fills the drawer header with the user's snack name and dispatches the menu items. Several
     * items need one of the two stored package values and show mydialog3 otherwise.
     */
    private void setNavigationDrawer(){
        drawerLayout=findViewById(R.id.DrawermainactivityA);
        NavigationView navigationView =findViewById(R.id.navigationBaseA);
        View headerview=navigationView.getHeaderView(0);
        ShareSignup shareSignup=new ShareSignup(Catego1.this);
        TextView userName=headerview.findViewById(R.id.drawerUserName);
        userName.setText(shareSignup.getUserSnackname());
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                int id=item.getItemId();
                if(id==R.id.loginVendeur){
                   Intent intent=new Intent(Catego1.this,VendeurLogin.class);
                   startActivity(intent);

                }
                // Setting look marks that the user left for an inventory, print or shift screen.
                if(id==R.id.inventaire){
                    look=1;
                    Intent intent=new Intent(Catego1.this,MytestStation.class);

                      startActivity(intent);
                }
                if(id==R.id.printNow){
                    look=1;
                    if(myLastCmde.getPaket().equals("Paket XL")
                            ||myLastCmde.getPaket().equals("Paket M")) {
                        Intent intent=new Intent(Catego1.this,PrintStation.class);
                        intent.putExtra("message", "1");
                       startActivity(intent);
                    }else{
                        mydialog3();
                    }
                }

                if(id==R.id.printNow2){
                            Intent intent = new Intent(Catego1.this, PrintBon.class);
                            startActivity(intent);

                }

                // Stores the scan check so that the next start of this screen goes straight to
                // scanning.
                if(id==R.id.BarcodeScan){
                    ShareChecker.getmInstance(Catego1.this).initPistoCheck("On");
                    startActivity(new Intent(Catego1.this, Pistolet_Scan.class));
                }
// Switches between online and offline billing. With a network and a logged-in seller, only
// INVENTAIRE or CHEF may switch and others go to login; without a seller login it switches
// directly; with no network, offline is forced and the internet dialog is shown.
if(id==R.id.OnOffline){
    if(connected) {
        if (shareSafety.checkisloggedin()) {
            if (shareSafety.getPrecision().equals("INVENTAIRE")
                    || shareSafety.getPrecision().equals("CHEF")) {
                if (ShareFacture.getmInstance(Catego1.this).isLoggedInOnline()) {
                    ShareFacture.getmInstance(Catego1.this).loggoutOnline();
                    ShareFacture.getmInstance(Catego1.this).LookOffline("OFF");
                    mydialogeOff();


                } else {
                    ShareFacture.getmInstance(Catego1.this).loggoutOffline();
                    ShareFacture.getmInstance(Catego1.this).LookOnline("ON");
                    mydialogeOn();
                        }
                    }else{

                        startActivity(new Intent(Catego1.this, VendeurLogin.class));

                    }
        } else {

                if (ShareFacture.getmInstance(Catego1.this).isLoggedInOnline()) {
                    ShareFacture.getmInstance(Catego1.this).loggoutOnline();
                    ShareFacture.getmInstance(Catego1.this).LookOffline("OFF");
                    mydialogeOff();

                } else {
                    ShareFacture.getmInstance(Catego1.this).loggoutOffline();
                    ShareFacture.getmInstance(Catego1.this).LookOnline("ON");
                    mydialogeOn();
            }


        }
    }else{
        ShareFacture.getmInstance(Catego1.this).loggoutOnline();
        ShareFacture.getmInstance(Catego1.this).LookOffline("OFF");
        mydialogeOff();
        mydialogInternet();
    }
}
                if(id==R.id.Drawerlogout){
                    shareSafety.loggout();
                    Intent intent=new Intent(Catego1.this,VendeurLogin.class);
                    startActivity(intent);
                }
                if(id==R.id.toothblue){
                    if(myLastCmde.getPaket().equals("Paket XL")
                            ||myLastCmde.getPaket().equals("Paket M")) {
                        Intent intent=new Intent(Catego1.this,HandlemyBluetooth.class);
                        String pose="0";
                        intent.putExtra("message", pose);
                        startActivity(intent);
                    }else{
                        mydialog3();
                    }
                }

                // Quick article entry needs a package and modifiable mode; without modifiable mode
                // the activation dialog is shown.
                if(id==R.id.newItemFast){
                    ShareMyPic shareMyPic=new ShareMyPic(Catego1.this);
                    if(myLastCmde.getPaket().equals("Paket XL")
                            ||myLastCmde.getPaket().equals("Paket M")) {
                        if(ShareSafety.getmInstance(Catego1.this).isLoggedIn()) {
                            if(shareMyPic.isLoggedInModifiable()){
                                Intent intent=new Intent(Catego1.this,New_Article_faster.class);

                                startActivity(intent);
                            }else{
                                mydialogAktivieren();
                            }
                        }else{
                            if(shareMyPic.isLoggedInModifiable()){
                                Intent intent=new Intent(Catego1.this,New_Article_faster.class);

                                startActivity(intent);
                            }else{
                                mydialogAktivieren();
                            }
                        }
                    }else{
                        mydialog3();
                    }

                }

                // Toggles modifiable mode. A logged-in seller needs lookAdminGestion, otherwise
                // the tap is ignored; switching off restarts the screen, switching on explains
                // through mydialog8.
                if(id==R.id.editableBoutik){
                    ShareMyPic shareMyPic=new ShareMyPic(Catego1.this);
                    if(ShareSafety.getmInstance(Catego1.this).isLoggedIn()){
                        if(ShareSafety.getmInstance(Catego1.this).lookAdminGestion()) {
                        if (shareMyPic.isLoggedInModifiable()) {
                            shareMyPic.loggoutModifiable();
                            Intent intent = getIntent();
                            startActivity(intent);
                        } else {
                            shareMyPic.initModifiabe("hi");
                            mydialog8();
                        }
                        }
                    }else{
                        if(shareMyPic.isLoggedInModifiable()){
                            shareMyPic.loggoutModifiable();
                            Intent intent=getIntent();
                            startActivity(intent);
                        }else{
                            shareMyPic.initModifiabe("hi");
                            mydialog8();
                        }
                    }


                }



                // The end-of-shift screen needs a network at start-up and one of the two package
                // values.
                if(id==R.id.Endeschicht){
                    if(connected) {
                        look = 1;
                        if (myLastCmde.getPaket().equals("Paket XL")
                                || myLastCmde.getPaket().equals("Paket M")) {
                            Intent intent = new Intent(Catego1.this, EndOfTheShift.class);
                            startActivity(intent);
                        } else {
                            mydialog3();
                        }
                    }else{
                        mydialogInternet();
                    }
                }

                if(id==R.id.board){
                    if(myLastCmde.getPaket().equals("Paket XL")
                            ||myLastCmde.getPaket().equals("Paket M")) {
                        Intent intent=new Intent(Catego1.this,TableauCmde.class);
                        String pose="000";
                        intent.putExtra("Botschaft", pose);
                        startActivity(intent);
                    }else{
                        mydialog3();
                    }
                }

                // Returning false leaves the tapped item unmarked as selected in the drawer.
                return false;
            }
        });
    }


    /**
     * Requests the push token and sends it when the user is signed up and was online at start-up.
     * It then turns buffer data of the form 'n_a#b°c!…' into lines 'n =a*b= c' in namE1, and
     * finally sets up the drawer.
     */
    public void thirdCatego(){

        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(Task<String> task) {
                if (!task.isSuccessful()) {
                    Log.e("TAG", "Fetching FCM registration token failed", task.getException());
                }
                // On a failed task getResult throws, and the exception is caught and logged.
                try {
                    String token = task.getResult();
                    if(ShareSignup.getmInstance(Catego1.this).isLoggedIn()){
                        if(connected){
                            RegistreToken(token);
                        }

                    }
                } catch (Exception e) {
                    Log.e("TAG_TOKEN",e.toString());

                }
            }
        });

    String mein = dbAdapterBuffer.getData();
        String[] komma = mein.trim().split("!");
        // A single '!' part produces no text.
        if (komma.length > 1) {
            for (int i = 0; i < komma.length; i++) {
                String[] slesh = komma[i].trim().split("_");
                if (slesh.length > 1) {
                    String[] komma1 = slesh[1].trim().split("#");
                    String[] komma2 = komma1[1].trim().split("°");
                    namE1 = namE1 + slesh[0] + " =" + komma1[0] + "*" + komma2[0] + "= " + komma2[1] + "\n";
                }
            }
        }
        setNavigationDrawer();
    }

    /**
     * Sends the sales summary only when the network was available at start-up.
     */
    @Override
    public void SenpProtokol(){

        if(connected){
            ForProtokoll();
        }

    }

    /**
     * Posts the push token together with the owner's email as form parameters through the shared
     * Volley queue. The reply is only parsed, and errors are ignored.
     */
    public void RegistreToken(final String Message) {

        final String Proprio = new ShareSignup(this).getUserEmail();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://shop-backend.example/Gestionair/NotificationNkap.php",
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
                }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {


                Map<String, String> params = new HashMap<>();

                params.put("Proprio", Proprio);
                params.put("Message", Message);


                return params;
            }
        };
        HandleRequest.getInstance(this).addToRequestQueue(stringRequest);

    }

    /**
     * Tells the user that the package does not include this feature and opens the info screen on
     * OK.
     */
    private void mydialog3() {
        AlertDialog.Builder bld = new AlertDialog.Builder(Catego1.this);
        bld.setTitle("Aide/ Help");
        bld.setMessage(" "+getResources().getText(R.string.paketchec)+"\n");

        bld.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent=new Intent(Catego1.this,INFOS.class);
                startActivity(intent);
            }

        });

        AlertDialog dialog = bld.create();
        dialog.show();

    }

    /**
     * OK restarts this screen.
     */
    private void mydialogAktivieren() {
        AlertDialog.Builder bld = new AlertDialog.Builder(Catego1.this);
        bld.setTitle("Aide/ Help");
        bld.setMessage(" "+getResources().getText(R.string.activer_dabord)+"\n");

        bld.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                Intent intent1 = getIntent();
                startActivity(intent1);

            }

        });


        AlertDialog dialog = bld.create();
        dialog.show();

    }

    /**
     * Builds a summary on a worker thread and posts it through the shared queue. The summary holds
     * the seller name, item count and total, with the current day as day-month-year. Volley runs
     * the request and its callbacks off this thread, so the worker only builds and queues it.
     */
    @Override
    public void ForProtokoll() {
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                DateFormat dateFormat=new SimpleDateFormat("dd-MMM-yyyy");
                Date date = Calendar.getInstance().getTime();
                StockBackground stockBackground=new StockBackground(Catego1.this);
                String value = stockBackground.getTheCurrent();
                String Nbr = ShareFacture.getmInstance(Catego1.this).getNberofItems();
                String Sume = ShareFacture.getmInstance(Catego1.this).getTotalSume();
                String current = dateFormat.format(date);

               String myVen= ShareSafety.getmInstance(Catego1.this).getnom();

                String manufacturer= Build.MANUFACTURER;
                String model=Build.MODEL;
                String version= Build.VERSION.RELEASE;
                String versionCode = Build.VERSION_CODES.class.getFields()[Build.VERSION.SDK_INT].getName();
                final String Proprio=new ShareSignup(Catego1.this).getUserEmail();
                // Sume is a String, so the chars '!' are appended as text. Example: seller S,
                // count 3 and total 1500.0 give 'S#3#1500.0!!!'.
                final String Message = ShareSafety.getmInstance(Catego1.this).getnom()+"#"+Nbr+"#"
                        +Sume+'!'+"!"+'!';

                final String TheDate=current;
                final String getUser=myVen;
                StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://shop-backend.example/Gestionair/SoldTilNow.php",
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
                        }) {

                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        Map<String, String> params = new HashMap<>();
                        params.put("Proprio", Proprio);
                        params.put("Message", Message);
                        params.put("TheDate", TheDate);
                        params.put("User", getUser);
                        return params;
                    }
                };
                HandleRequest.getInstance(Catego1.this).addToRequestQueue(stringRequest);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }

        });
        t.start();
    }


    /**
     * OK starts a fresh instance of this screen, now in the new mode.
     */
    private void mydialog8() {
        AlertDialog.Builder bld = new AlertDialog.Builder(this);
        bld.setTitle("Aide/ Help");
        bld.setMessage(" "+getResources().getText(R.string.editer_reason)+"\n");
        bld.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Catego1.this,Catego1.class);
                startActivity(intent);

            }

        });
        AlertDialog dialog = bld.create();
        dialog.show();

    }

// 2: shows the stored sale list and its sum, 4: adapts the view to the shop type. Both change
// views, so they run on the UI thread.
class RunthisInBack extends Thread{
        /**
         * 2 selects the list and sum refresh, 4 the view adaptation; any other value does nothing.
         */
        int whichOne;
   public RunthisInBack(int whichOne){
            this.whichOne=whichOne;
    }

    @Override
    public void run() {
        if(whichOne==2 ) {
            String getAffich[] = shareAffich.getMyAff().split("_");
            float value3 = 0;
            String getAffich3 = shareAffich.getMyAff().trim();
            for (String Them : getAffich) {
                if (!Them.equals("")) {
                    String[] finihUber = Them.split("=");
                    // Lines without '=' are skipped instead of being parsed.
                    if (finihUber.length > 1) {
                        try {
                            value3 += Float.parseFloat(finihUber[1]);
                        } catch (Exception e) {
                            Log.e("Parse", e.toString());
                        }
                    }
                }
            }
            String sume = getResources().getText(R.string.somme) + " = " + value3;
            SumTota.setText(sume);



            // Short stored text counts as an empty list and shows the placeholder image instead.
            if (getAffich.length > 0 && getAffich3.length() > 4) {
                listAdap = new ListAdapter(Catego1.this, getAffich);
                list.setAdapter(listAdap);
                list.setVisibility(View.VISIBLE);
                appaffich.setVisibility(View.GONE);
                showselected.setVisibility(View.GONE);
            } else {
                appaffich.setVisibility(View.VISIBLE);
            }

        }
        if(whichOne==4){
           // The one-sale price button appears only in modifiable mode, and the placeholder image
           // follows the stored shop type; a later matching check overrides an earlier one.
           if(ShareMyPic.getmInstance(Catego1.this).isLoggedInModifiable())
           priceforonesale.setVisibility(View.VISIBLE);
            if(ShareChecker.getmInstance(Catego1.this).isLoggedResto())
            appaffich.setImageResource(R.drawable.panierachat);
            if(ShareChecker.getmInstance(Catego1.this).isLoggedBar())
                appaffich.setImageResource(R.drawable.transparentbar);
            if(ShareChecker.getmInstance(Catego1.this).isLoggedAfro())
                 appaffich.setImageResource(R.drawable.panierachat);
            if(ShareChecker.getmInstance(Catego1.this).isLoggedShop())
                   appaffich.setImageResource(R.drawable.shopaffich);

        }

    }
}

}
