/*
 * Runs a point-of-sale screen for one category of articles: a grid of named slots with stock
 * counts, a search list, and a cart. The cart is kept as one "_"-separated string in ShareAffich,
 * and each line's count and total are mirrored as rows in DBAdapterBuffer. onCreate rebuilds
 * everything from stored preferences and databases, so many handlers end by restarting the screen
 * through its own intent. Taps on the grid, the search list or a cart row go through entrer(int),
 * which merges a count into any line of the same name, checks the slot's stock, rewrites the cart
 * string, recomputes the total and calls addnber to store the row. The discount and percent
 * buttons set the rabais and pourcent flags, so the no-argument entrer reads the next typed number
 * as an amount or a percentage off the first cart line, while Jus and Biere articles send the user
 * to the Catego2 or Catego1 screens.
 */
package com.evtavik.nkap_shop;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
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

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.navigation.NavigationView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the ExampleAdapter click callback, so a tap in the filtered search list arrives in
 * onnotecliklistner. The other handlers are wired in onCreate as anonymous listeners, and they
 * share state through the fields below rather than through arguments, so the order in which
 * buttons are pressed decides what pos, positionA, x and the mode flags hold.
 */
public class Catego3 extends BaseActivity implements ExampleAdapter.Onnoteclicklistner {
    /** Defining Variables **/
    private float[] logos1;
    /**
     * Slot names for the grid, fixItem entries long; empty slots hold "VD". logos1, declared just
     * above, holds the stock count of the slot at the same index and is the value every quantity
     * check compares against.
     */
    private String[] logos;
    /**
     * Article and Actuel hold the name and the stock text read from ShareFacture for each slot;
     * onCreate parses Actuel into logos1.
     */
    private String[] Article;
    private String[] Actuel;
    private DrawerLayout drawerLayout;
    GridView simpleGrid;
    /**
     * One value per slot handed to the grid adapter; onCreate sets every entry to 21.
     */
    private int[] color;
    private EditText anzahl,cherch,newPrice;
    LinearLayout lina_A;
    ListView list;
    private TextView selectioner;
    TextView SumTota;
    /**
     * Set to 1 once the image folder has been listed, so that listing in onCreate runs at most
     * once for this instance.
     */
    private int ones=0;
    /**
     * Number of grid slots, read from ShareFirstPara; every per-slot array, the search list and
     * the image list are sized by it.
     */
    int fixItem;
    private RecyclerView recyclerView;
    private ExampleAdapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * mExampleList feeds the search RecyclerView; filter hands the adapter a narrowed copy and
     * resets mycheckList.
     */
    private ArrayList<FormyRecycleview> mExampleList,mycheckList;
    private String[] logosLook;
    DBAdapterBuffer dbAdapterBuffer;
    ListAdapter listAdap;
    private ShareAffich shareAffich;
    /**
     * Network state taken once in onCreate. SenpProtokol and the drawer's online and end-of-shift
     * items read this snapshot, not a fresh check.
     */
    private boolean connected;
    private ScrollView showselected;
    private ShareFirstPara shareFirstPara;
    ShareFirstPara ItemNber;
    ImageView appaffich,deleteItem;
    private ShareSafety shareSafety;
    private Button rabatt,payer,sendit,multiplie,changePrice,cancel,priceforonesale;
    private EditText getpriceforonesale;
    private static final int REQUEST_CAMERA_PERMISSION = 201;
    /**
     * Set to 1 by the search field's text watcher when filter runs, telling onnotecliklistner to
     * map the tapped position through the filtered names kept in ShareAffich; onnotecliklistner
     * sets it back to 0 after adding an article.
     */
    private int buffer=0;
    /**
     * Slot index passed to addnber and setSelectioner; every handler that matches a slot by name
     * sets it together with pos.
     */
    private int keepposition;
    /**
     * Quantity of the first cart line, parsed when the discount or percent button is pressed and
     * used by entrer() as the base of the reduction.
     */
    private float quantity;
    /**
     * Stays 0 until a grid or search item is tapped; the search field's editor action scrolls the
     * grid only while it is 0.
     */
    int lorde=0;
    /**
     * Mode flags for the next entrer() call: rabais 1 means the typed number is an amount taken
     * off the line total, pourcent 1 means it is a percentage. addnber clears both after it stores
     * a discounted row.
     */
    private int rabais;
    private int pourcent;
    /**
     * Name and reduced total of the last line given an amount discount; the discount button uses
     * them so a second discount on the same article starts from the reduced quantity.
     */
    private String nameBefore=" ";
    private float valueBefore;
    /**
     * Slot index whose price and stock entrer reads.
     */
    private int pos=0;
    /**
     * Absolute paths of the image files joined with "<>"; arrangeit splits this string again so
     * its indices line up with itemList3.
     */
    private String colectPfad1="";
    private String colectPfad="";
    private ArrayList<String> itemList=new ArrayList<>();
    /**
     * Image file names without folder or extension, in the same order as the paths in colectPfad.
     */
    private final ArrayList<String> itemList3=new ArrayList<>();
    private final ArrayList<Integer> mybuffer=new ArrayList<>();
    String Hi="Hi ";
    /**
     * x is the heading of the cart line being built: name, unit price and currency. entrer appends
     * "\n X qty  =total" to it, and an empty x makes entrer skip writing the line.
     */
    private String x=" ",summaryText=" ",currentLine=" ";
    /**
     * Index, in the "_"-separated cart string, of the line chosen for delete, edit or price
     * change.
     */
    private int positionA;
    /**
     * Name, price and category joined with "~", captured when the more button opens a Liqueur
     * article and stored by updatethisPriceForOneSale.
     */
    private String garderOnesale=" ";
    /**
     * Leaving with the back key plays the left slide animation instead of the default one.
     */
    @Override
    public void onBackPressed(){
        super.onBackPressed();
        overridePendingTransition(R.anim.leftslide_in,R.anim.leftright_out);
    }

    /**
     * Builds the screen from stored state in this order: title, views, per-slot arrays sized by
     * fixItem, listeners, slot names and stock, the search list, the image grid, and finally the
     * cart list with its total. The arrays must be filled before buildRecyclerView and the grid
     * adapter are created, because both receive them directly.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /** Setting the name of the one who is logged in **/
        if (!ShareSafety.getmInstance(this).getnom().equals("vid")){
            // The title greets the seller stored in ShareSafety unless that name is "vid", and
            // otherwise the signed-up user's short name when one is logged in; with neither, it
            // stays "Hi ".
            Hi=getResources().getText(R.string.hi)+" "+ShareSafety.getmInstance(this).getnom();
        }else if (ShareSignup.getmInstance(this).isLoggedIn()){
            Hi=getResources().getText(R.string.hi)+" "+ShareSignup.getmInstance(this).getUserSnackname();
        }
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        getSupportActionBar().setTitle(Hi);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // Keeps the keyboard hidden when the window opens, so the grid is visible first.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_catego3);

        TextView RestSummchek=findViewById(R.id.RestSumC1);
        simpleGrid = findViewById(R.id.bieregridC); // init GridView
        selectioner=findViewById(R.id.selectionner1C);
        anzahl=findViewById(R.id.nberofbierC);
        cherch=findViewById(R.id.racourciC);
        sendit=findViewById(R.id.speicher2C);
        multiplie=findViewById(R.id.multiple2C);
        SumTota=findViewById(R.id.TotalSumC);
        rabatt=findViewById(R.id.RabatC);
        payer=findViewById(R.id.payer2C);
        lina_A=findViewById(R.id.ArticleC);
        newPrice=findViewById(R.id.newpriceC);
        changePrice=findViewById(R.id.ChangePriceC);
        deleteItem=findViewById(R.id.deleteArticleC);
        appaffich=findViewById(R.id.my_appaffichC);
        showselected=findViewById(R.id.showselectedC);
        priceforonesale=findViewById(R.id.priceforonesaleC);
        getpriceforonesale=findViewById(R.id.getpriceforonesaleC);
        list = findViewById(R.id.listViewBiereC);
        recyclerView=findViewById(R.id.recyclerViewC);
        cancel=findViewById(R.id.loeche2C);
        shareFirstPara=new ShareFirstPara(getApplicationContext());
        Button one=findViewById(R.id.cat301);
        Button twe=findViewById(R.id.cat302);
        Button thr=findViewById(R.id.cat303);
        // The three category buttons show the shop names stored in ShareFirstPara.
        one.setText(shareFirstPara.getShop1());
        twe.setText(shareFirstPara.getShop2());
        thr.setText(shareFirstPara.getShop3());

        /** Defining an important instances **/
        shareSafety= new ShareSafety(this);
        shareAffich=new ShareAffich(this);
        dbAdapterBuffer=new DBAdapterBuffer(this);
        ItemNber=new ShareFirstPara(this);
        // Integer.parseInt throws if the stored item count is not a whole number, so that value
        // has to be valid before this screen can open.
        fixItem=Integer.parseInt(ItemNber.getNBerofItem());
        logos= new String[fixItem];
        logosLook= new String[fixItem];
        logos1=new float[fixItem];
        Actuel=new String[fixItem];
        Article=new String[fixItem];
        color=new int[fixItem];
        LinearLayout Lina_more=findViewById(R.id.more_plusC);
        LinearLayout layout1=findViewById(R.id.Switch_C);
        Button more=findViewById(R.id.more_buttonC);
        shareAffich=new ShareAffich(this);
        // aff is the cart as it stood when the screen opened; the total near the end of onCreate
        // is computed from this snapshot.
        String MyA=shareAffich.getMyAff();
        String[] aff=MyA.split("_");
        connected= isNetworkAvailable();
        // Opens the first cart line for editing. Its name is looked up in DBAdapterSuiviQtite, and
        // the second "_" field of the result names the table: Liqueur opens the selection panel
        // with the one-sale price button, while Jus and Biere go to their own screens.
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String MyAf=shareAffich.getMyAff();
                String[] aff=MyAf.split("_");
                if (aff.length>0){
                    // The name is the text before the first double space, so "Rum  12  fr/1 \n X
                    // 2.0  =24.0" gives "Rum"; a line with no double space is ignored.
                    String[] myList=aff[0].split("  ");
                    if (myList.length>1) {
                        String personDetail = new DBAdapterSuiviQtite(Catego3.this).getValue(myList[0].trim());
                        String[] kamustore = personDetail.split("_");
                        // The table name is the second "_" field of the stored value, e.g. a value
                        // "Rum_Liqueur" selects the Liqueur case.
                        String saveTabelle = kamustore[1].trim();
                        switch (saveTabelle) {
                            case "Jus":{
                                startActivity(new Intent(Catego3.this,Catego2.class));
                            }break;
                            case "Biere":{
                                startActivity(new Intent(Catego3.this,Catego1.class));
                            }break;

                            case "Liqueur":{
                                setSelectioner(keepposition);
                                DBAdapterLiqueur dbAdapterLiqueur=new DBAdapterLiqueur(Catego3.this);
                                String getName=myList[0].trim();
                                // The currency is taken from ShareFirstPara when its login flag is
                                // set and is the euro sign otherwise; the grid and row handlers
                                // use "fr" as their default instead.
                                String addition= "  "+(shareFirstPara.isLoggedIn()?shareFirstPara.getMonaie():"€")+"/1";
                                String NumberOneItem=dbAdapterLiqueur.getDataPrice(getName);
                                Catego3.this.x=getName+"  "+NumberOneItem+addition+" ";
                                /** Keeping name, price and category for a price valid for one sale **/
                                garderOnesale=getName+"~"+NumberOneItem+"~"+"Liqueur";
                                // Matches the name against the slots. With duplicate names the
                                // last match wins, and with no match pos and keepposition keep
                                // their earlier values.
                                for (int i=0;i<logos.length;i++){
                                    if (logos[i].equals(myList[0].trim())){
                                        pos=i;
                                        keepposition=i;
                                    }
                                }
                                list.setVisibility(View.GONE);
                                appaffich.setVisibility(View.GONE);
                                simpleGrid.setVisibility(View.INVISIBLE);
                                showselected.setVisibility(View.VISIBLE);
                                priceforonesale.setVisibility(View.VISIBLE);
                                selectioner.setText(Catego3.this.x);
                                anzahl.setVisibility(View.INVISIBLE);
                                Lina_more.setVisibility(View.VISIBLE);

                            }break;
                        }
                    }

                }
            }
        });
        /** getting the summary text and showing it in the text zone **/
        String summaryinfo=ShareChecker.getmInstance(this).getPayInfo();
        String[] gettext=summaryinfo.split("_");
        String getText="";
        if (gettext.length>2){
            String numberT=gettext[2];
            String[] number1=numberT.split("=");
            String number2=number1[1];
            String[]  symbole=number2.split("\n");
            getText=symbole[0];

            RestSummchek.setText(getResources().getString(R.string.change)+" "+getText);
        }
        // In edit mode the one-sale price button starts visible.
        if (ShareMyPic.getmInstance(this).isLoggedInModifiable()){
            priceforonesale.setVisibility(View.VISIBLE);
        }
        // Swaps the selection panel for the one-sale price field; confirming that field calls
        // updatethisPriceForOneSale.
        priceforonesale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Lina_more.setVisibility(View.GONE);
                getpriceforonesale.setVisibility(View.VISIBLE);
                simpleGrid.setVisibility(View.VISIBLE);
            }
        });
        /** Cancel buttons reload the screen **/
        ImageView abbruch1=findViewById(R.id.abbruch_C1);
        ImageView abbruch2=findViewById(R.id.abbruch_C2);
        abbruch1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Catego3.this.startActivity(getIntent());
            }
        });
        abbruch2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Catego3.this.startActivity(getIntent());
            }
        });

        /** Switching to the scanner when scan mode is on **/
        new ShareSignup(this);
        // With the scan gun flag or scan mode on, the scanner screen is started at once; the rest
        // of onCreate still runs for this screen.
        if (ShareChecker.getmInstance(this).isLoggedPistocheck()||ShareChecker.getmInstance(this).isLoggedInSCAN()) {
            startActivity(new Intent(Catego3.this, Pistolet_Scan.class));
        }
        /** limiting the look **/
        if (ShareChecker.getmInstance(this).isLoggedResto()){
            appaffich.setImageResource(R.drawable.panierachat);
        }
        if (ShareChecker.getmInstance(this).isLoggedBar()){
            appaffich.setImageResource(R.drawable.transparentbar);
        }

        if (ShareChecker.getmInstance(this).isLoggedAfro()){
            appaffich.setImageResource(R.drawable.panierachat);
        }

        if (ShareChecker.getmInstance(this).isLoggedShop()){
            appaffich.setImageResource(R.drawable.shopaffich);
        }

        /** Resetting the look of OnnoteClick**/
        ShareChecker.getmInstance(this).initLookOnnote("0");

        /** deleting the item which is on the buffer **/

        dbAdapterBuffer=new DBAdapterBuffer(this);
        // Removes the cart line at positionA: the other lines are joined again with "_", the
        // leading space of the seed is trimmed off, and the buffer row named by the line's first
        // field is deleted. positionA comes from a list tap or retireArticle; before either it is
        // 0, the first line.
        deleteItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String Mybuffer=shareAffich.getMyAff();
                String[] bufferSep=Mybuffer.split("_");
                shareAffich.loggoutAff();
                String manzi= " ";
                for (int ij=0;ij<bufferSep.length;ij++){
                    if (ij!=positionA){
                        manzi=manzi+bufferSep[ij]+"_";
                    }
                }
                shareAffich.MyAffich(manzi.trim());
                String[] buR=bufferSep[positionA].split("  ");
                dbAdapterBuffer.delete(buR[0].trim());

                Catego3.this.startActivity(getIntent());
            }
        });
        // Applies the typed new price through updatethisPrice; the price field's editor action
        // runs the same method.
        changePrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updatethisPrice();
            }
        });
        /** Click listener when we take an article out of the list **/
        list.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            public void onItemClick(AdapterView<?> parent, View view,int position, long id){
                // Outside edit mode a tap removes the tapped line.
                if (!ShareMyPic.getmInstance(Catego3.this).isLoggedInModifiable()){
                    positionA=position;
                    String Mybuffer=shareAffich.getMyAff();
                    String[] bufferSep=Mybuffer.split("_");
                    shareAffich.loggoutAff();
                    String manzi= " ";
                    for (int ij=0;ij<bufferSep.length;ij++){
                        if (ij!=positionA){
                            manzi=manzi+bufferSep[ij]+"_";
                        }
                    }
                    shareAffich.MyAffich(manzi.trim());
                    String[] buR=bufferSep[positionA].split("  ");
                    dbAdapterBuffer.delete(buR[0].trim());

                    Catego3.this.startActivity(getIntent());
                }else {
                    // In edit mode the tapped line's heading, the text before " X ", fills the
                    // selection text and the edit panel takes the grid's place.
                    positionA=position;
                    selectioner.setVisibility(View.VISIBLE);
                    appaffich.setVisibility(View.GONE);
                    String Mybuffer=shareAffich.getMyAff();
                    String[] bufferSep=Mybuffer.split("_");
                    String[] articleList=bufferSep[position].split(" X ");
                    selectioner.setText(articleList[0]);
                    simpleGrid.setVisibility(View.GONE);
                    lina_A.setVisibility(View.VISIBLE);
                    cherch.setVisibility(View.INVISIBLE);
                }
            }
        });

        /** Defining the swiping **/
        layout1.setOnTouchListener(new OnSwipeTouchListener(this){
            // Swiping up or down restarts this screen; swiping right goes to the Catego2 screen
            // with the left slide animation.
            @Override
            public void onSwipeTop(){
                Catego3.this.startActivity(getIntent());
            }
            public void onSwipeRight(){
                Catego3.this.startActivity(new Intent(Catego3.this,Catego2.class));
                overridePendingTransition(R.anim.leftslide_in,R.anim.leftright_out);
            }
            public void onSwipeBottom(){
                Catego3.this.startActivity(getIntent());
            }
        });

        /** listener when multiplying an item **/
        multiplie.setOnClickListener(new View.OnClickListener() {
            // Opens the first cart line the same way as the more button, but hides the discount,
            // percent and one-sale buttons and leaves garderOnesale unchanged, so only a new count
            // can be confirmed from here.
            @Override
            public void onClick(View view) {
                String MyAf=shareAffich.getMyAff();
                String[] aff=MyAf.split("_");
                if (aff.length>0){
                    String[] myList=aff[0].split("  ");
                    if (myList.length>1) {
                        String personDetail = new DBAdapterSuiviQtite(Catego3.this).getValue(myList[0].trim());
                        String[] kamustore = personDetail.split("_");
                        String saveTabelle = kamustore[1].trim();
                        switch (saveTabelle) {
                            case "Jus": {
                                startActivity(new Intent(Catego3.this, Catego2.class));
                            }
                            break;
                            case "Biere": {
                                startActivity(new Intent(Catego3.this, Catego1.class));
                            }
                            break;

                            case "Liqueur": {
                                setSelectioner(keepposition);
                                DBAdapterLiqueur dbAdapterLiqueur = new DBAdapterLiqueur(Catego3.this);
                                String getName = myList[0].trim();
                                String addition = "  " + (shareFirstPara.isLoggedIn() ? shareFirstPara.getMonaie() : "€") + "/1";
                                String NumberOneItem = dbAdapterLiqueur.getDataPrice(getName);
                                Catego3.this.x = getName + "  " + NumberOneItem + addition + " ";

                                for (int i = 0; i < logos.length; i++) {
                                    if (logos[i].equals(myList[0].trim())) {
                                        pos = i;
                                        keepposition = i;
                                    }
                                }
                                selectioner.setText(Catego3.this.x);
                                list.setVisibility(View.INVISIBLE);
                                appaffich.setVisibility(View.GONE);
                                simpleGrid.setVisibility(View.INVISIBLE);
                                rabatt.setVisibility(View.INVISIBLE);
                                sendit.setVisibility(View.INVISIBLE);
                                showselected.setVisibility(View.VISIBLE);
                                priceforonesale.setVisibility(View.GONE);
                                Lina_more.setVisibility(View.VISIBLE);
                            }
                            break;
                        }
                    }

                }
            }
        });
        // Lets the selection text scroll when the heading is longer than its box.
        selectioner.setMovementMethod(new ScrollingMovementMethod());

        /** getting the data stored in the Buffer as a summary text **/

        String Look=dbAdapterBuffer.getData();
        Look=Look.trim();
        String[] vreg=Look.split("!");
        if (vreg.length>1){
            for (int i=0;i<vreg.length;i++){
                String[] kono=vreg[i].trim().split("_");
                if (kono.length>1){
                String[] article=kono[1].trim().split("#");  //We had the number of and the price

                String[] artikel=article[1].trim().split("°");
                summaryText+=kono[0]+" ="+article[0]+"*"+artikel[0]+"= "+artikel[1]+"\n";}
            }

        }

        /** Default colour of every grid cell **/
        for (int i=0;i<fixItem;i++){
            color[i]=21;

        }

        // The drawer is wired here because onOptionsItemSelected opens drawerLayout, which this
        // call sets.
        setNavigationDrawer();
        /** Defining The recycle view Array**/
        MyLastCmde myLastCmde=new MyLastCmde(this);
        // Slot names come from the third "@" field of the last order's category text, split at
        // "#". Slots past the stored names get "VD", so "a@b@Rum#Gin" with four slots gives Rum,
        // Gin, VD, VD.
        String theC1=myLastCmde.getNameCathe();
        String peraTheC1[]=theC1.split("@");
        if (peraTheC1.length>2){
            String theCname=peraTheC1[2];
            theCname=theCname.trim();
            String[] saveName=theCname.split("#");
            //We calculate the logos from the saved category names
            mExampleList = new ArrayList<>();
            for (int i=0;i<fixItem;i++){
                if (i<saveName.length){
                    logos[i]=saveName[i];
                    mExampleList.add(new FormyRecycleview(saveName[i]));
                }else {
                    logos[i]="VD";
                    mExampleList.add(new FormyRecycleview("VD"));
                }
            }

            // Stock per slot comes from the third "@" field of ShareFacture's tracking text, where
            // each "#" entry is "name!stock", e.g. "Rum!5" gives Article Rum, Actuel "5" and a
            // stock of 5.0. An entry without "!" or a missing entry gives "VD" and "0".
            ShareFacture shareFacture=new ShareFacture(this);
                String theBig_one=shareFacture.getsuivi1();

                String[] big_two_one=theBig_one.split("@");
                if (big_two_one.length>2){
                    String[] small_one=big_two_one[2].trim().split("#");
                    for (int i=0;i<fixItem;i++){
                        if (i<small_one.length){
                            String[] small_two=small_one[i].trim().split("!");
                            if (small_two.length>1){
                                Article[i]=small_two[0];
                                Actuel[i]=small_two[1];
                            }else {
                                Article[i]="VD";
                                Actuel[i]="0";
                            }

                        }else {
                            Article[i]="VD";
                            Actuel[i]="0";
                        }
                    }

                    for (int i=0;i<fixItem;i++){
                        try {
                            // Both arrays have fixItem entries, so every slot reads its value. A
                            // value that fails to parse is logged, and logos1 keeps 0 for that
                            // slot.
                            if (i<Actuel.length&&i<Article.length) {
                                if (logos[i].equals(Article[i])) {
                                    logos1[i] = Float.parseFloat(Actuel[i]);
                                } else {
                                    logos1[i] = Float.parseFloat(Actuel[i]);
                                }
                            }else{
                                logos1[i]=0;
                            }
                        }catch(Exception e) {
                            Log.e("Parsing", e.toString());
                        }


                    }

                }

        //***************************** We complete the arrays if there is no saved category ****************************
        }else{

            // Without saved names every slot is empty: name "VD", stock text "0" and stock 0.
            mExampleList = new ArrayList<>();
            for (int i=0;i<fixItem;i++){
                logos[i]="VD";
                mExampleList.add(new FormyRecycleview("VD"));
            }

            for (int kp=0;kp<fixItem;kp++){
                Article[kp]="VD";
                Actuel[kp]="0";
            }
            for (int kp=0;kp<fixItem;kp++){
                logos1[kp]=0;
            }

        }

        // The search list is built here because mExampleList is filled in both branches above and
        // the adapter receives that list.
        buildRecyclerView();
        // Paying sends the sales report when online, then opens SecondActivity with the
        // "Botschaft" extra "000"; this handler does not clear the cart.
        payer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                SenpProtokol();


                Intent a=new Intent(Catego3.this,SecondActivity.class);
                a.putExtra("Botschaft","000");
                startActivity(a);
            }
        });

        // Clears the whole sale: typed count, heading and pending line, every buffer row and the
        // stored cart string, then restarts the screen empty.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                anzahl.getText().clear();

                try {
                    // getCurrentFocus returns null when no view has focus; the empty catch absorbs
                    // the resulting exception.
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                } catch (Exception e) {
                }

                currentLine="";
                x="";

                selectioner.setText((getResources().getText(R.string.selection)));

                DBAdapterBuffer dbAdapterBuffer = new DBAdapterBuffer(Catego3.this);

                dbAdapterBuffer.deleteAll();


                shareAffich.loggoutAff();

                Catego3.this.startActivity(getIntent());
            }
        });



        // Prepares a percentage reduction of the first cart line. Its quantity, the number between
        // " X " and "=", goes to quantity and pourcent is set, so the next number confirmed in
        // anzahl is read by entrer() as a percent. A first line without " X " ends the handler.
        sendit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String MyBuffer= shareAffich.getMyAff();
                String[] Buffer=MyBuffer.split("_");
                String[] para=Buffer[0].split(" X ");
                if(para.length<2) return;
                String[] para1=para[1].split("=");
                try{
                    String pap=para1[0].trim();
                    // If the quantity does not parse, quantity keeps whatever it held before.
                    quantity=Float.parseFloat(pap);
                }catch (Exception b){
                    Log.e("Catego1",b.toString());
                }
                String[] parameter=Buffer[0].split("  ");
                setSelectioner(keepposition);
                anzahl.setVisibility(View.VISIBLE);
                DBAdapterLiqueur dbAdapterLiqueur=new DBAdapterLiqueur(Catego3.this);
                String getName=parameter[0].trim();
                String addition= "  "+(shareFirstPara.isLoggedIn()?shareFirstPara.getMonaie():"€")+"/1";
                String NumberOneItem=dbAdapterLiqueur.getDataPrice(getName);
                Catego3.this.x=getName+"  "+NumberOneItem+addition+" ";
                for (int i=0;i<logos.length;i++){
                    if (logos[i].equals(parameter[0].trim())){
                        pos=i;
                        keepposition=i;
                    }
                }
                pourcent=1;
                rabatt.setVisibility(View.INVISIBLE);
                appaffich.setVisibility(View.GONE);
                priceforonesale.setVisibility(View.GONE);
                showselected.setVisibility(View.VISIBLE);
                Lina_more.setVisibility(View.VISIBLE);
                anzahl.setVisibility(View.VISIBLE);
                cherch.setVisibility(View.INVISIBLE);



            }
        });


        // Prepares an amount reduction of the first cart line: quantity is read as for the percent
        // button and rabais is set, so the next number confirmed in anzahl is subtracted from the
        // line total.
        rabatt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String MyBuffer= shareAffich.getMyAff();
                String[] Buffer=MyBuffer.split("_");
                String[] para=Buffer[0].split(" X ");
                if(para.length<2) return;
                String[] para1=para[1].split("=");
                try{
                    String pap=para1[0].trim();
                    quantity=Float.parseFloat(pap);
                }catch (Exception b){
                    Log.e("Catego1",b.toString());
                }
                String[] parameter=Buffer[0].split("  ");
                setSelectioner(keepposition);

                DBAdapterLiqueur dbAdapterLiqueur=new DBAdapterLiqueur(Catego3.this);
                String getName=parameter[0].trim();
                String addition= "  "+(shareFirstPara.isLoggedIn()?shareFirstPara.getMonaie():"€")+"/1";
                String NumberOneItem=dbAdapterLiqueur.getDataPrice(getName);
                // This compares with the item of the first stored line. When it matches, quantity
                // becomes the discounted quantity kept by entrer().
                if (nameBefore.equals(getName)){
                    try {
                        // Example: after an earlier discount left a total of 25 at a unit price of
                        // 10, quantity becomes 2.5, so the new discount starts from the reduced
                        // line.
                        quantity=valueBefore/(Float.parseFloat(NumberOneItem));
                    }catch (Exception be){
                        Log.e("Parsing","Something went wrong");
                    }
                }
                Catego3.this.x=getName+"  "+NumberOneItem+addition+" ";
                for (int i=0;i<logos.length;i++){
                    if (logos[i].equals(parameter[0].trim())){
                        pos=i;
                        keepposition=i;
                    }
                }
                rabais=1;
                sendit.setVisibility(View.INVISIBLE);
                appaffich.setVisibility(View.GONE);
                priceforonesale.setVisibility(View.GONE);
                showselected.setVisibility(View.VISIBLE);
                Lina_more.setVisibility(View.VISIBLE);
                anzahl.setVisibility(View.VISIBLE);
                cherch.setVisibility(View.INVISIBLE);

            }
        });
      // Returning false lets the field's default action handling go on after the price is applied.
      newPrice.setOnEditorActionListener(new TextView.OnEditorActionListener() {
          @Override
          public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {

              updatethisPrice();

              return false;

          }
      });


              // Confirming the one-sale price field stores garderOnesale and rewrites the chosen
              // line with the typed price through updatethisPriceForOneSale.
              getpriceforonesale.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                  @Override
                  public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {

                      updatethisPriceForOneSale();

                      return false;

                  }
              });
      //Searching the grid when the search field is confirmed
        cherch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            // With more than two characters typed and no item tapped yet, every slot whose name
            // contains the text, ignoring case, is scrolled to in turn, so the grid ends at the
            // last match; "rum" matches both "Dark Rum" and "Rum".
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                try {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                } catch (Exception e) {
                }
                if (lorde==0) {
                    String Kp = cherch.getText().toString();
                    if (Kp.length()>2) {
                        for (int j = 0; j < logos.length; j++) {
                            String logName=logos[j].toLowerCase();
                            if (logName.contains(Kp.toLowerCase())) {
                                setSelectioner(j);
                                if (ShareChecker.getmInstance(Catego3.this).isLoggedInSCAN()) {
                                    cherch.setVisibility(View.INVISIBLE);
                                } else {
                                    cherch.setVisibility(View.VISIBLE);

                                }

                            }
                        }
                    }
                }
                return false;
            }
        });
        // Tapping the search field shows the search list in place of the grid.
        cherch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recyclerView.setVisibility(View.VISIBLE);
                simpleGrid.setVisibility(View.INVISIBLE);
            }
        });


        cherch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // filter runs when the text reaches exactly 2, 3 or 5 characters; other lengths
                // leave the list as last filtered. buffer=1 tells onnotecliklistner that tapped
                // positions refer to the filtered names.
                if (s.length()==2) {
                    buffer=1;
                    filter(s.toString());
                }
                if (s.length()==3) {
                    buffer=1;
                    filter(s.toString());
                }
                if (s.length()==5) {
                    buffer=1;
                    filter(s.toString());
                }


            }

            @Override
            public void afterTextChanged(Editable s)
            {
                }
        });



                anzahl.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {

                        // Confirming anzahl replaces the first stored line. That line and its
                        // buffer row are removed, then entrer() writes a new line for logos[pos]
                        // according to the mode flags. A quantity above the stock is refused first,
                        // so the cart stays as it was.
                        if (pourcent == 0 && rabais == 0 && aboveStock(anzahl.getText().toString(), String.valueOf(logos1[pos]))) {
                            mydialog1();
                            anzahl.getText().clear();
                            return false;
                        }
                        String MyAff= shareAffich.getMyAff();

                        String[] Affich=MyAff.split("_");
                        Log.e("Affich",Affich[0]);
                        shareAffich.loggoutAff();
                        // Every line but the first is written back, one MyAffich call each; the
                        // first line's buffer row is then deleted by the name before its double
                        // space.
                        for (int u=0;u<Affich.length;u++){
                            if (u!=0) {
                                shareAffich.MyAffich(Affich[u]);
                            }

                        }
                        String[] number=Affich[0].split("  ");

                        dbAdapterBuffer.delete(number[0].trim());
                        simpleGrid.setVisibility(View.VISIBLE);
                        Lina_more.setVisibility(View.GONE);
                        rabatt.setVisibility(View.VISIBLE);
                        sendit.setVisibility(View.VISIBLE);
                        appaffich.setVisibility(View.GONE);
                        list.setVisibility(View.VISIBLE);
                        entrer();
                        return false;
                    }
                });
                /** displaying the image of the product if available **/
        String path = new File(getFilesDir(), "MyAppNameSpiri" + File.separator + "Images").toString();

        // listFiles returns null when the image folder does not exist, and then no image is
        // collected. Each file path goes to itemList and to colectPfad joined by "<>", so
        // arrangeit can split the same paths in the same order.
        File[] files = new File(path).listFiles(); //create list of files in that directory
        if (files != null && ones < 1) {
            ones = 1;
            for (File file : files) {  //loop through each file
                if (!file.getAbsolutePath().equals(path)) {
                    itemList.add(file.getAbsolutePath());

                    colectPfad+=file.getAbsolutePath()+"<>";
                }
            }
        }
        String[] keteta=colectPfad.split("<>");

        // Strips folder and extension from each path, so "/x/Images/Rum.png" gives "Rum". With no
        // images colectPfad is empty, the split yields one empty string, and itemList3 gets one
        // empty entry.
        for(String wt:keteta){
            String[] jui=wt.split("/");
            int fugen=jui.length;
            String[] sara=jui[fugen-1].split("\\.");
            colectPfad1+=sara[0]+"\n";
            itemList3.add(sara[0]);

        }


        GridAdapterWare2 gridAdapter2;
        // With images found, arrangeit orders their paths like the slot names and the list is
        // padded with "noth" up to fixItem; without images every slot gets "vidal". The grid
        // adapter receives name, image path, stock and colour per slot.
        if (itemList.size()>0){


            itemList=arrangeit(logos,itemList3);

            /** Avoiding an error if the size doesn't fit **/
            if (itemList.size()<fixItem){
                int sizet=itemList.size();
                for (int n=sizet;n<fixItem;n++){
                    itemList.add("noth");
                }

            }

            gridAdapter2=new GridAdapterWare2(this,logos,itemList,logos1,color);
        }else {
            for (int i=0;i<fixItem;i++){
                itemList.add("vidal");
            }
            gridAdapter2=new GridAdapterWare2(this,logos,itemList,logos1,color);
        }

        simpleGrid.setAdapter(gridAdapter2); // set view adapter

/*************************************************** Click listener when you are choosing your article *********************************************************************/
        simpleGrid.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            // A tap on an empty "VD" slot opens StoreSpiriGrid with the slot index as the
            // "message" extra. A named slot with stock adds one unit through entrer(1), which
            // merges it into any existing line of that name.
            public void onItemClick(AdapterView<?> parent, View view,int position, long id){
                lorde=1;

                appaffich.setVisibility(View.GONE);

                pos=position;

                // A named slot whose logos1 value is 0 or less opens mydialog, and entrer(1) below
                // is skipped.
                if (logos1[position]<=0&&!logos[position].equals("VD")) {
                    mydialog(logos[position]);
                }
                if (logos[position].equals("VD")){

                    Log.e("Transfert", Integer.toString(position));
                    String message= Integer.toString(position);
                    Intent a=new Intent(Catego3.this,StoreSpiriGrid.class);
                    a.putExtra("message",message);
                    startActivity(a);
                }

                lorde=1;
                // Both branches hide the search field while an item is being chosen.
                if (ShareChecker.getmInstance(Catego3.this).isLoggedInSCAN()){
                    cherch.setVisibility(View.INVISIBLE);
                }else{
                    cherch.setVisibility(View.INVISIBLE);
                }


                //setting up the monaie
                String monaie;
                // The currency defaults to "fr" when ShareFirstPara has no login.
                ShareFirstPara shareFirstPara=new ShareFirstPara(Catego3.this);
                if (shareFirstPara.isLoggedIn()){
                    monaie=shareFirstPara.getMonaie();
                }else{
                    monaie="fr";
                }
                anzahl.getText().clear();
                keepposition=position;

                DBAdapterLiqueur dbAdapterLiqueur=new DBAdapterLiqueur(Catego3.this);

                String getName=logos[position];

                String NumberOneItem=dbAdapterLiqueur.getDataPrice(getName);




                // Example: slot "Rum" at price 12 with currency fr gives the heading "Rum  12
                // fr/1 ".
                x=getName+"  "+NumberOneItem+"  "+monaie+"/1 ";
                if (!logos[position].equals("VD") && logos1[position] > 0) {

                    entrer(1);
                }

            }
        });

        // The total is the sum of the text after "=" in each line of the snapshot aff; lines
        // without "=" or with a total that does not parse add nothing. Lines ending "=24.0" and
        // "=6.5" show 30.5.
        String MyAff1=shareAffich.getMyAff();

        MyAff1=MyAff1.trim();
        float gersparr=0;

        for (String namepriceProve:aff){
            if (!namepriceProve.equals("")){
                String[]  prove=namepriceProve.split("=");
                if (prove.length>1) {
                    try{
                        gersparr+=Float.parseFloat(prove[1]);
                    }catch (Exception j){
                        Log.e("Parse",j.toString());
                    }
                }
            }
        }



        String somme=getResources().getText(R.string.somme)+" = "+gersparr;
        SumTota.setText(somme);

        // The list shows when the stored cart is longer than four characters after trimming;
        // otherwise the placeholder image shows.
        if (aff.length>0&&MyAff1.length()>4)
        {
            listAdap = new ListAdapter(Catego3.this,aff);
            list.setAdapter(listAdap);
            showselected.setVisibility(View.GONE);
            appaffich.setVisibility(View.GONE);

        }else{
            appaffich.setVisibility(View.VISIBLE);
        }

    }



    //****************************** Ones we selecting an Item on the list *************************************
    public void retireArticle(View view) {
        // Called from a cart row: the row's text is read from its parent layout, and positionA is
        // set to the last cart line whose first field equals the name before the double space.
        // Outside edit mode that line and its buffer row are removed and the screen restarts; in
        // edit mode the line's heading opens in the edit panel.
        ConstraintLayout layout=(ConstraintLayout) view.getParent();
        TextView nameitem=layout.findViewById(R.id.aNameitem);
        String NameItem=nameitem.getText().toString().trim();



        ShareFirstPara shareFirstPara=new ShareFirstPara(this);
        String monaie;
        if (shareFirstPara.isLoggedIn()){
            monaie=shareFirstPara.getMonaie();
        }else{
            monaie="fr";
        }
        String[] possetit=NameItem.trim().split("  ");
        String MyBuffer=shareAffich.getMyAff();

        String[] Buffer=MyBuffer.split("_");
        for (int i=0;i<Buffer.length;i++){
            String[] ziemeniie=Buffer[i].split("  ");
            if (ziemeniie[0].equals(possetit[0])){
                positionA=i;
            }
        }
        if (!ShareMyPic.getmInstance(this).isLoggedInModifiable()){
            String Mybuffer=shareAffich.getMyAff();
            String[] bufferSep=Mybuffer.split("_");
            shareAffich.loggoutAff();
            String manzi= " ";
            for (int ij=0;ij<bufferSep.length;ij++){
                if (ij!=positionA){
                    manzi=manzi+bufferSep[ij]+"_";
                }
            }
            shareAffich.MyAffich(manzi.trim());
            String[] buR=bufferSep[positionA].split("  ");
            dbAdapterBuffer.delete(buR[0].trim());

            Catego3.this.startActivity(getIntent());
        }else {
            list.setVisibility(View.INVISIBLE);
            selectioner.setVisibility(View.VISIBLE);
            String MyBuf=shareAffich.getMyAff();
            String[] MyBufe=MyBuf.split("_");
            String[] Nat=MyBufe[positionA].split(" X ");
            selectioner.setText(Nat[0]);
            simpleGrid.setVisibility(View.GONE);
            lina_A.setVisibility(View.VISIBLE);
            cherch.setVisibility(View.INVISIBLE);
        }

    }
    //**************************** Ones we clicking on an Item in the list *****************************
    public void bringtofirstLine(View view) {

        // Reads the row's text from its parent layout and looks its name up in DBAdapterSuiviQtite
        // to find the table. For a Liqueur line entrer(0) runs for the matching slot: adding
        // nothing, it takes the existing line out and writes it again, with the same count and a
        // fresh total, once the other lines are back.
        ConstraintLayout layout=(ConstraintLayout) view.getParent();
        TextView nameitem=layout.findViewById(R.id.aNameitem);
        String NameItem=nameitem.getText().toString().trim();

        ShareFirstPara shareFirstPara=new ShareFirstPara(this);
        String monaie;
        if (shareFirstPara.isLoggedIn()){
            monaie=shareFirstPara.getMonaie();
        }else{
            monaie="fr";
        }
        String[] possetit=NameItem.trim().split("  ");
        String[] number=NameItem.trim().split(" X ");
        String[] nurKanz=number[1].split("=");
        String addition= "  "+monaie+"/1";
        DBAdapterLiqueur dbAdapterLiqueur=new DBAdapterLiqueur(Catego3.this);
        String saveTabelle = "";
        //we obtain the table name
        DBAdapterSuiviQtite dbAdapterSuiviQtite=new DBAdapterSuiviQtite(Catego3.this);
        String personDetail=dbAdapterSuiviQtite.getValue(possetit[0]);
        String[] kamustore=personDetail.split("_");
        saveTabelle=kamustore[1].trim();
        switch (saveTabelle){
            case "Jus":{
                startActivity(new Intent(Catego3.this,Catego2.class));
            }break;
            case "Biere":{
                startActivity(new Intent(Catego3.this,Catego1.class));
            }break;
            case "Liqueur":{
                String NumberOneItem=dbAdapterLiqueur.getDataPrice(possetit[0]);
                x=possetit[0]+"  "+NumberOneItem+addition+" ";

                for (int i=0;i<logos.length;i++){
                    if (possetit[0].equals(logos[i])){
                        Log.e("Ajouter",logos[i]+"  "+possetit[0]);
                        pos=i;
                        keepposition=i;
                        entrer(0);
                    }
                }
            }break;
        }
    }

    /**
     * Takes one unit off a cart row. A quantity of 1 or less removes the line and its buffer row
     * and restarts the screen. A larger one goes through entrer(-1), so 3 becomes 2 with the total
     * recomputed from the stored price. A quantity that does not parse counts as 0 and removes the
     * line.
     */
    public void soustraire(View view) {
        ConstraintLayout layout=(ConstraintLayout) view.getParent();
        TextView nameitem=layout.findViewById(R.id.aNameitem);
        String NameItem=nameitem.getText().toString();
        ShareFirstPara shareFirstPara=new ShareFirstPara(this);
        String monaie;
        if (shareFirstPara.isLoggedIn()){
            monaie=shareFirstPara.getMonaie();
        }else{
            monaie="fr";
        }
        String[] possetit=NameItem.trim().split("  ");
        String[] number=NameItem.trim().split(" X ");
        String[] number2=number[1].split("=");
        float howmuch=0;
        try{
            howmuch=Float.parseFloat(number2[0]);
        }catch (Exception j){
            Log.e("Error while parsing",j.getMessage());
        }
        if (howmuch<=1){
            String Mybuffer=shareAffich.getMyAff();
            String[] bufferSep=Mybuffer.split("_");

            // positionA ends at the last line whose name matches; with no match it keeps its
            // previous value.
            for (int i=0;i<bufferSep.length;i++){
                String[] buR=bufferSep[i].split("  ");

                if (buR[0].equals(possetit[0])){
                    positionA=i;

                }
            }
            shareAffich.loggoutAff();
            String manzi= " ";
            for (int ij=0;ij<bufferSep.length;ij++){
                if (ij!=positionA){
                    manzi=manzi+bufferSep[ij]+"_";
                }
            }
            shareAffich.MyAffich(manzi.trim());
            String[] buR=bufferSep[positionA].split("  ");
            dbAdapterBuffer.delete(buR[0].trim());

            Catego3.this.startActivity(getIntent());

        }else{
            String addition= "  "+monaie+"/1";
            DBAdapterLiqueur dbAdapterLiqueur=new DBAdapterLiqueur(Catego3.this);
            String saveTabelle = "";
            //we obtain the table name
            DBAdapterSuiviQtite dbAdapterSuiviQtite=new DBAdapterSuiviQtite(Catego3.this);
            String personDetail=dbAdapterSuiviQtite.getValue(possetit[0]);
            String[] kamustore=personDetail.split("_");
            saveTabelle=kamustore[1].trim();
            switch (saveTabelle){
                case "Jus":{
                    startActivity(new Intent(Catego3.this,Catego2.class));
                }break;
                case "Biere":{
                    startActivity(new Intent(Catego3.this,Catego1.class));
                }break;
                case "Liqueur":{
                    String NumberOneItem=dbAdapterLiqueur.getDataPrice(possetit[0]);
                    x=possetit[0]+"  "+NumberOneItem+addition+" ";

                    for (int i=0;i<logos.length;i++){
                        if (possetit[0].equals(logos[i])){
                            Log.e("Ajouter",logos[i]+"  "+possetit[0]);
                            pos=i;
                            keepposition=i;
                            entrer(-1);
                        }
                    }
                }break;
            }
        }
    }

    /**
     * Adds one unit to a cart row through entrer(1) for the slot with the row's name, where the
     * stock check can still refuse it. Jus and Biere rows open their own screens instead.
     */
    public void ajouter(View view) {
        ConstraintLayout layout=(ConstraintLayout) view.getParent();
        TextView nameitem=layout.findViewById(R.id.aNameitem);
        String NameItem=nameitem.getText().toString();
        ShareFirstPara shareFirstPara=new ShareFirstPara(this);
        String monaie;
        if (shareFirstPara.isLoggedIn()){
            monaie=shareFirstPara.getMonaie();
        }else{
            monaie="fr";
        }
        String addition= "  "+monaie+"/1";

        String[] possetit=NameItem.trim().split("  ");
        DBAdapterLiqueur dbAdapterLiqueur=new DBAdapterLiqueur(this);
        String saveTabelle = "";
        //we obtain the table name
        DBAdapterSuiviQtite dbAdapterSuiviQtite=new DBAdapterSuiviQtite(Catego3.this);
        String personDetail=dbAdapterSuiviQtite.getValue(possetit[0]);
        String[] kamustore=personDetail.split("_");
        saveTabelle=kamustore[1].trim();
        switch (saveTabelle){
            case "Jus":
                startActivity(new Intent(Catego3.this,Catego2.class));
                break;
            case "Biere":{
                startActivity(new Intent(Catego3.this,Catego1.class));
            }break;
            case "Liqueur":{

                String NumberOneItem=dbAdapterLiqueur.getDataPrice(possetit[0]);
                 x=possetit[0]+"  "+NumberOneItem+addition+" ";

                for (int i=0;i<logos.length;i++){
                    if (possetit[0].equals(logos[i])){
                        Log.e("Ajouter",logos[i]+"  "+possetit[0]);
                        pos=i;
                        keepposition=i;
                        entrer(1);
                    }
                }
            }break;
        }
    }

    //************************************************** Update This Price Function **********************************************
    private void updatethisPrice(){
        // Sets a new unit price for the cart line at positionA. The line is replaced by a
        // zero-quantity line with the new heading, its buffer row is deleted, and the price table
        // is updated when the field is not empty. entrer(1) then merges into the zero line, so
        // "Rum ... X 3.0 =36.0" with price 10 ends as "Rum  10  fr/1 \n X 1.0  =10.0", and the
        // screen restarts.
        ShareFirstPara shareFirstPara=new ShareFirstPara(this);
        String monaie;
        if (shareFirstPara.isLoggedIn()){
            monaie=shareFirstPara.getMonaie();
        }else{
            monaie="fr";
        }
        String MyBuffer=shareAffich.getMyAff();
        String[] Buffer=MyBuffer.split("_");
        String[] possetit=Buffer[positionA].split("  ");
        String addition= "  "+monaie+"/1";


        String NameItem=newPrice.getText().toString();

        String nameofitem=possetit[0].trim();
            String remplaceZero=" ";
            x=nameofitem+"  "+NameItem+addition+" ";
            // Quantity 0 keeps the line in the cart so entrer finds it by name and sets found,
            // while adding nothing to the merged count.
            currentLine=x+"\n X "+0+"  ="+0;

            shareAffich.loggoutAff();
            for (int i=0;i<Buffer.length;i++){
                if (i!=positionA){
                    remplaceZero=remplaceZero+Buffer[i]+"_";
                }
            }

            // The rewritten line goes first, followed by the remaining lines separated by "_".
            currentLine=currentLine+"_"+remplaceZero+"";

            Log.e("Regroup",currentLine);

        shareAffich.MyAffich(currentLine.trim());

        dbAdapterBuffer.delete(possetit[0].trim());
        DBAdapterLiqueur dbAdapterLiqueur=new DBAdapterLiqueur(Catego3.this);

        if (!NameItem.equals("")) {
            dbAdapterLiqueur.updatePrice(possetit[0].trim(),NameItem);
        }

        for (int i=0;i<logos.length;i++){
            if (logos[i].equals(possetit[0].trim())){
                pos=i;
                keepposition=i;
                entrer(1);
            }
        }
        Catego3.this.startActivity(getIntent());

    }
    //*********************************** Update price for one sale ********************************************************************************
    private void updatethisPriceForOneSale(){
        //keeping the price for one sale during the current scan
        ShareChecker.getmInstance(Catego3.this).initPriceforOneSale(garderOnesale);
        // Does the same rewrite as updatethisPrice with the price taken from the one-sale field.
        // The typed price is also written to the price table when it is not empty, and the line
        // ends with quantity 1 before the screen restarts.
        ShareFirstPara shareFirstPara=new ShareFirstPara(this);
        String monaie;
        if (shareFirstPara.isLoggedIn()){
            monaie=shareFirstPara.getMonaie();
        }else{
            monaie="fr";
        }
        String MyBuffer=shareAffich.getMyAff();
        String[] Buffer=MyBuffer.split("_");
        String[] possetit=Buffer[positionA].split("  ");
        String addition= "  "+monaie+"/1";


        String NameItem=getpriceforonesale.getText().toString();

        String nameofitem=possetit[0].trim();
        String remplaceZero=" ";
        x=nameofitem+"  "+NameItem+addition+" ";
        currentLine=x+"\n X "+0+"  ="+0;

        shareAffich.loggoutAff();
        for (int i=0;i<Buffer.length;i++){
            if (i!=positionA){
                remplaceZero=remplaceZero+Buffer[i]+"_";
            }
        }

        currentLine=currentLine+"_"+remplaceZero+"";

        Log.e("Regroup",currentLine);

        shareAffich.MyAffich(currentLine.trim());

        dbAdapterBuffer.delete(possetit[0].trim());
        DBAdapterLiqueur dbAdapterLiqueur=new DBAdapterLiqueur(Catego3.this);

        if (!NameItem.equals("")) {
            dbAdapterLiqueur.updatePrice(possetit[0].trim(),NameItem);
        }

        for (int i=0;i<logos.length;i++){
            if (logos[i].equals(possetit[0].trim())){
                pos=i;
                keepposition=i;
                entrer(1);
            }
        }
        Catego3.this.startActivity(getIntent());

    }
    /**
     * Handles a number confirmed in anzahl for the slot at pos, in one of three modes. With
     * pourcent set the number is a percent taken off the first line's quantity, with rabais set it
     * is an amount taken off that line's total, and otherwise it is a plain quantity. The result
     * is checked against the slot's stock, written as a new cart line, totalled, and stored by
     * addnber.
     */
    public void entrer() {
        float count=0;
        try {
            String k = anzahl.getText().toString();
            // An empty or non-numeric entry counts as 0.
            count = Float.parseFloat(k);
        } catch (NumberFormatException e) {
            System.out.println("Vous avez comit une erreur"+e);
            count = 0;
        }
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
        }

        float countr=count;

            DBAdapterLiqueur dbAdapterBuffer=new DBAdapterLiqueur(Catego3.this);
            // The unit price is read from the price table by the slot's name.
            String adrese=dbAdapterBuffer.getDataPrice(logos[pos]);


            String GesamtPreis=Float.toString(Float.parseFloat(adrese)*countr);
            // When Float.toString shows more than two decimals the total is rounded to cents; a
            // price of 1.333 times 3 gives about 3.999, which is shown as 4.0.
            String[] gf=GesamtPreis.split("\\.");
            if (gf.length==2){
                if (gf[1].length()>2){
                    try {
                        float one = Float.parseFloat(adrese) * countr;
                        float two = Math.round(100 * one);
                        float three = two / 100;
                        GesamtPreis = Float.toString(three);

                    } catch (Exception e) {
                        Log.e("PB", "Problem with casting");
                    }

                }
            }
        float apparition=0;

        // Example: unit price 10, first-line quantity 3 and 20 typed give nber2 0.2, a total of 30
        // - 6 = 24 and a shown quantity of 2.4.
        if (pourcent==1){
            float nber2=countr/100;
            String TesGP=Float.toString((Float.parseFloat(adrese)*quantity)-((Float.parseFloat(adrese)*quantity)*nber2));
            apparition=(quantity-(quantity*nber2));
            String[] gf1=TesGP.split("\\.");
            if (gf1.length==2){
                if (gf1[1].length()>2){
                    try {
                        float one = (Float.parseFloat(adrese)*quantity)-((Float.parseFloat(adrese)*quantity)*nber2);
                        float two = Math.round(100 * one);
                        float three = two / 100;
                        TesGP = Float.toString(three);

                    } catch (Exception e) {
                        Log.e("PB", "Problem with casting");
                    }

                }
            }
            if (!x.equals("")) {
                currentLine = x + "\n X " + apparition + "  =" + TesGP;
            }
        }else if (rabais==1){
            String Tot=Float.toString(((Float.parseFloat(adrese)*quantity))-countr);
            float nber1=((Float.parseFloat(adrese)*quantity)-countr)/(Float.parseFloat(adrese));
            Log.e("Tottt",Tot+" Quatity "+quantity+" nber1 "+nber1);
            String[] dw=Float.toString(nber1).split("\\.");
            String[] ff1=Tot.split("\\.");
            // rounded quantity shown on the line; the exact one is kept for the checks
            float shownNber=nber1;
            // The shown quantity is rounded to cents only when it has more than three decimals;
            // apparition keeps the unrounded value for the stock check and the buffer row.
            if (dw.length==2){
                if (dw[1].length()>3){
                    try {
                         shownNber=Math.round(100*nber1)/100f;
                    } catch (Exception e) {
                        Log.e("PB", "Problem with casting");
                    }

                }
            }
            if (ff1.length==2){
                if (ff1[1].length()>2){
                    try {
                        float one = (Float.parseFloat(adrese)*quantity)-countr;
                        float two = Math.round(100 * one);
                        float three = two / 100;
                        Tot = Float.toString(three);

                    } catch (Exception e) {
                        Log.e("PB", "Problem with casting");
                    }

                }
            }

            valueBefore=Float.parseFloat(Tot);
            nameBefore=logos[pos];

            if (!x.equals("")) {
                currentLine = x + "\n X " + shownNber + "  =" + Tot;
            }
            apparition=nber1;
        }
    else {

            if (!x.equals("")) {

                currentLine = x + "\n X " + countr + "  =" + GesamtPreis;

            }
            apparition=countr;
        }

// The stock check uses the quantity of the mode taken: the typed count, the reduced percent
// quantity or the amount-derived quantity. A refusal shows mydialog1 and leaves both the cart
// string and the typed text unchanged.
if (apparition>logos1[pos]) {
    mydialog1();
}else {

    if (!x.equals("")) {
        shareAffich.MyAffich(currentLine);
    }

    String MyAff = shareAffich.getMyAff();
    String[] aff = MyAff.split("_");
    listAdap = new ListAdapter(Catego3.this, aff);
    list.setAdapter(listAdap);
    showselected.setVisibility(View.INVISIBLE);


    String MyAff1 = shareAffich.getMyAff();
    String[] aff1 = MyAff1.split("_");
    MyAff1 = MyAff1.trim();
    float tester = 0;
    // A line without a total after "=" is logged and skipped.
    for (String jkl : aff1) {
        if (!jkl.equals("")) {
            String[] rtd = jkl.split("=");
            try {
                tester = tester + Float.parseFloat(rtd[1]);
            } catch (Exception j) {
                Log.e("Parse", j.toString());
            }
        }
    }
    String somme = getResources().getText(R.string.somme) + " = " + tester;
    SumTota.setText(somme);

    addnber(apparition, keepposition);
    anzahl.getText().clear();

}

    }

    /**
     * Adds count units of the slot at pos to the cart; count 0 rewrites a line and -1 reduces it.
     * An existing line of the same name supplies its quantity, and the sum is checked against the
     * slot's stock before anything changes. Matching lines are then removed, the buffer row
     * deleted, and one merged line written with the unit price times the new count.
     */
    public void entrer(int count) {
        float countr=count;

      DBAdapterLiqueur dbAdapterLiqueur=new DBAdapterLiqueur(Catego3.this);
             String adrese=dbAdapterLiqueur.getDataPrice(logos[pos]);




        String GesamtPreis=Float.toString(Float.parseFloat(adrese)*countr);
        String[] gf=GesamtPreis.split("\\.");
        if (gf.length==2){
            if (gf[1].length()>2){
                try {
                    float one = Float.parseFloat(adrese) * countr;
                    float two = Math.round(100 * one);
                    float three = two / 100;
                    GesamtPreis = Float.toString(three);

                } catch (Exception e) {
                    Log.e("PB", "Problem with casting");
                }

            }
        }
        boolean found=false;
        float countt=0;
        // we have the currentValue
        String MyAf= shareAffich.getMyAff();
        String[] Affich=MyAf.split("_");
        // looking for the quantity already on the list
        for (int k=0;k<Affich.length;k++){
            String[] gesa=Affich[k].split("  ");
            if (logos[pos].equals(gesa[0].trim())){
                String gesa1=Affich[k].split(" X ")[1];
                String[] gesa2=gesa1.split("=");

                try{


                    countt=Float.parseFloat(gesa2[0].trim());



                }catch(Exception e){
                    Log.e("Catego1",e.toString());
                }
                found=true;
            }
        }

        // A merged quantity above the stock is refused before the old line is taken out.
        if (countr + countt > logos1[pos]) { mydialog1(); return; }
        // found is tested besides countt because a line with quantity 0, as written by
        // updatethisPrice, must still be replaced.
        if (countt!=0||found) {

            countr=countr+countt;




            GesamtPreis=Float.toString(Float.parseFloat(adrese)*countr);
            //we remove all the lines which has the same product name
            shareAffich.loggoutAff();
            // Each kept line is written back and the shown total recomputed after it, so the label
            // follows the lines left after removal.
            for (int j=0;j<Affich.length;j++){
                String [] deux=Affich[j].split("  ");
                if (!logos[pos].equals(deux[0].trim())){
                    shareAffich.MyAffich(Affich[j]);

                    String MyA=shareAffich.getMyAff();
                    String[] lolomaf=MyA.split("_");
                    MyA=MyA.trim();
                    float lolo=0;
                    for(String jkl:lolomaf){
                        if(!jkl.equals("")) {
                            String[] rtd = jkl.split("=");
                            try {
                                lolo = lolo + Float.parseFloat(rtd[1]);
                            } catch (Exception j1) {
                                Log.e("Parse", j1.toString());
                            }
                        }
                    }
                    String somme1=getResources().getText(R.string.somme)+" = "+lolo;
                    SumTota.setText(somme1);
                }
            }
            dbAdapterBuffer.delete(logos[pos].trim());



        }



        if (!x.equals("")) {

            currentLine = x + "\n X " + countr + "  =" + GesamtPreis;

        }
        if (countr>logos1[pos]) {
            mydialog1();
        }else {


        if (!x.equals("")) {
            shareAffich.MyAffich(currentLine);
        }

        String MyAff = shareAffich.getMyAff();
        String[] aff = MyAff.split("_");
        listAdap = new ListAdapter(Catego3.this, aff);
        list.setAdapter(listAdap);
        showselected.setVisibility(View.INVISIBLE);
        list.setVisibility(View.VISIBLE);


        String MyAff1 = shareAffich.getMyAff();
        String[] aff1 = MyAff1.split("_");
        MyAff1 = MyAff1.trim();
        float tester = 0;
        for (String jkl : aff1) {
            if (!jkl.equals("")) {
                String[] rtd = jkl.split("=");
                try {
                    tester = tester + Float.parseFloat(rtd[1]);
                } catch (Exception j) {
                    Log.e("Parse", j.toString());
                }
            }
        }
        String somme = getResources().getText(R.string.somme) + " = " + tester;
        SumTota.setText(somme);

        // The buffer row gets the merged count, taking the place of the row deleted above for the
        // same name.
        addnber(countr, keepposition);
       }
        // The typed count is cleared whether or not the stock check accepted the line.
        anzahl.getText().clear();
    }

    /**
     * Layout click handlers that switch between the three category screens; gotoCate3 starts this
     * same screen again.
     */
    public void gotoCate1(View v){
        startActivity(new Intent(Catego3.this,Catego1.class));
        overridePendingTransition(R.anim.leftslide_in,R.anim.leftright_out);
    }
    public void gotoCate2(View v){
        startActivity(new Intent(Catego3.this,Catego2.class));
        overridePendingTransition(R.anim.leftslide_in,R.anim.leftright_out);
    }
    public void gotoCate3(View v){
        startActivity(new Intent(Catego3.this,Catego3.class));
        overridePendingTransition(R.anim.leftslide_in,R.anim.leftright_out);
    }

    /**
     * Inflates the main menu, whose reglage item opens the drawer on the left.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.formain,menu);
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == R.id.reglage){
            drawerLayout.openDrawer(Gravity.LEFT);
        }
        return super.onOptionsItemSelected(item);
    }
     /**
      * Moves the grid to the slot at setn without changing pos.
      */
     public void setSelectioner(int setn){
        simpleGrid.setSelection(setn);
     }
    //******************************** Ordering the image paths like the item names ************************************************************************************
    private ArrayList<String> arrangeit(String[] outList,ArrayList<String> inliste)
    {

        // Reorders image paths to follow the slot names. For each slot it finds the entry in
        // inliste equal to the slot name and takes the path at the same index in colectPfad; slots
        // without a file get "noth". Slots Rum and VD with files Gin.png and Rum.jpg give the Rum
        // path, then "noth". An empty inliste is returned as it is.
        String[] inList = new String[fixItem];
        ArrayList<String> rejectItem=new ArrayList<>();
        if (inliste.size()==0){
            return inliste;
        }
        String[] keteta=colectPfad.split("<>");


/** we loop through the outList Thoses are the logos name ***/
        for(int today=0;today<outList.length;today++){
            boolean found=false;
            for (int tomm=0;tomm<keteta.length;tomm++){
                // If several files share a slot's name, the last one in the listing is used.
                if (outList[today].equals(inliste.get(tomm))){
                    inList[today]=keteta[tomm];
                    found=true;
                }
            }
            if (!found){
                inList[today]="vide";
            }

        }
        String New="";
        for (int trp=0;trp<fixItem;trp++){
            if (!inList[trp].equals("vide")){
                File myFile= new File(getFilesDir(), "MyAppNameJus"+File.separator+"Images"+File.separator);

                String n = myFile.toString()+inList[trp];
                rejectItem.add(inList[trp]);
                New+=inList[trp]+"\n";
            }else {
                rejectItem.add("noth");
            }
        }
        return rejectItem;
    }
    //******************************** Filtering the search list **********************************
   private void filter(String text){

       // Keeps every entry of mExampleList whose name contains the text, ignoring case and outer
       // spaces, as the names below are matched. The
       // matching slot names are stored as " name_name_" for onnotecliklistner.
       ArrayList<FormyRecycleview> sharNew=new ArrayList<>();
        mycheckList=new ArrayList<>();
        for (FormyRecycleview test:mExampleList){
            if (test.getText1().trim().toLowerCase().contains(text.trim().toLowerCase())){
                sharNew.add(test);
            }

        }
        String pol=" ";
        for (int c=0;c<logos.length;c++){
            if (logos[c].trim().toLowerCase().contains(text.trim().toLowerCase())){
                pol+=logos[c]+"_";
            }
        }
        // Both lists keep slot order, so position n in the filtered list and the n-th stored name
        // refer to the same article when mExampleList and logos hold the same names.
        shareAffich.iniRecycle(pol);
        mAdapter.filterList(sharNew);
   }
    //******************************* Building the list of the search bar **********************************************
   private void buildRecyclerView(){
        // Attaches mExampleList to the search RecyclerView with this activity as click listener;
        // setHasFixedSize tells it that its size does not depend on the adapter contents.
        recyclerView.setHasFixedSize(true);
        mLayoutManager =new LinearLayoutManager(this);
        mAdapter=new ExampleAdapter(mExampleList,this);

        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(mAdapter);

   }

    //*********************** Dialog that says that the chosen item is empty and suggests to go and save it**********
    private void mydialog(String dialog){
        // Tells the user the named article is empty. Yes opens EnregistreSpiritueux to record
        // stock; no restarts this screen.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle("Aide/ Help");
        alertDialogBuilder.setMessage(dialog+" "+getResources().getText(R.string.vide)+"\n"+getResources().getText(R.string.how_to_fill));
        alertDialogBuilder.setPositiveButton(getResources().getText(R.string.oui), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
                Intent nman=new Intent(Catego3.this,EnregistreSpiritueux.class);

                startActivity(nman);

            }
        });
        alertDialogBuilder.setNegativeButton(getResources().getText(R.string.non), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                Catego3.this.startActivity(getIntent());

            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Shown when a quantity exceeds the slot's stock. Yes opens EnregistreSpiritueux; no restarts
     * the screen, which rebuilds the cart from storage.
     */
    private void mydialog1(){
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle("Aide/ Help");
        alertDialogBuilder.setMessage(" "+getResources().getText(R.string.plusgrand)+"\n");
        alertDialogBuilder.setPositiveButton(getResources().getText(R.string.oui), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
                Intent nman=new Intent(Catego3.this,EnregistreSpiritueux.class);

                startActivity(nman);

            }
        });
        alertDialogBuilder.setNegativeButton(getResources().getText(R.string.non), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                Catego3.this.startActivity(getIntent());

            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }
    /**
     * Shown when a searched name is "VD"; no only closes the dialog.
     */
    private void mydialog2(){
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle("Aide/ Help");
        alertDialogBuilder.setMessage(" "+getResources().getText(R.string.ajouter)+"\n");
        alertDialogBuilder.setPositiveButton(getResources().getText(R.string.oui), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
                Intent nman=new Intent(Catego3.this,EnregistreYourArticle.class);

                startActivity(nman);

            }
        });
        alertDialogBuilder.setNegativeButton(getResources().getText(R.string.non), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();

            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }
    //**********************************Storing the chosen quantity in the buffer ****************************************************************************
    private void addnber(float nber,int poe){
        // Stores a cart line's count in the buffer table: name, unit price, count and count times
        // price. After a discount or percent entry the count text gets the "~  1" suffix,
        // ShareChecker's rabatt look is set to "ON", and both mode flags are cleared so the next
        // entry is a plain quantity. 2.5 units at 10 store "2.5~  1" and "25.0".
        DBAdapterBuffer dbAdapterBuffer=new DBAdapterBuffer(this);
        DBAdapterLiqueur dbAdapterLiqueur=new DBAdapterLiqueur(this);
        String price=dbAdapterLiqueur.getDataPrice(logos[poe]);

        float sume1=nber*(Float.parseFloat(price));
        // A slot with an empty name stores no row; the search field is still reset below.
        boolean hasName=(!logos[poe].equals(""));
        if (hasName){
            if ((rabais==1)|(pourcent==1)){
                ShareChecker.getmInstance(this).initlookraba("ON");
                dbAdapterBuffer.insertData(logos[poe],price,Float.toString(nber)+"~  1",Float.toString(sume1));
                rabais=0;
                pourcent=0;
            }else {

            dbAdapterBuffer.insertData(logos[poe],price,Float.toString(nber),Float.toString(sume1));
        }}

        if (ShareChecker.getmInstance(this).isLoggedInSCAN()){
            cherch.setVisibility(View.INVISIBLE);
        }else{
            cherch.setVisibility(View.VISIBLE);
        }
        cherch.getText().clear();
    }
  /**
   * Handles a tap in the search list. The position is turned into a name through logos, or through
   * the filtered names kept by filter when buffer is 1, and "VD" opens the add-article dialog. The
   * name is then matched to its grid slot for price and stock, and an article with stock gets one
   * unit through entrer(1).
   */
  @Override
   public void onnotecliklistner(int position1){

        recyclerView.setVisibility(View.GONE);
        simpleGrid.setVisibility(View.VISIBLE);
        selectioner.setVisibility(View.GONE);
        appaffich.setVisibility(View.GONE);
        list.setVisibility(View.VISIBLE);
        lorde=1;
        int location=position1;
        String[] NetworkList=new String[fixItem];
        if (buffer==0){
            for (int ik=0;ik<logos.length;ik++){
                NetworkList[ik]=logos[ik];
            }
        }else {
            String MyAff=shareAffich.getRecycle().trim();
            String[] ma=MyAff.split("_");
            for (int me=0;me<ma.length;me++){
                // The filtered names fill NetworkList from index 0; the leading space stored by
                // filter is trimmed before splitting.
                NetworkList[me]=ma[me];
            }
        }
        if (ShareChecker.getmInstance(this).isLoggedInSCAN()){
            cherch.setVisibility(View.INVISIBLE);
        }else{
            cherch.setVisibility(View.VISIBLE);
        }
        showselected.setVisibility(View.INVISIBLE);
        //setting up the monaie
        ShareFirstPara shareFirstPara=new ShareFirstPara(Catego3.this);
        String monaie;
        if (shareFirstPara.isLoggedIn()){
            monaie=shareFirstPara.getMonaie();
        }else{
            monaie="fr";
        }
        String addition=" ";
        addition= "  "+monaie+"/1";
        if (NetworkList[location].equals("VD")){
            mydialog2();
            return;
        }

        // The stock is that of the article's grid slot, found by name.
        for (int i=0;i<logos.length;i++){
            // If no slot has the name, pos and keepposition keep their previous values.
            if (logos[i].equals(NetworkList[location])){
                keepposition=i;
                pos=i;
            }
        }
        // The stock test is written as not (stock <= 0); the name "vide" passes as well.
        if ((!(logos1[pos]<=0))||NetworkList[location].equals("vide")){
            DBAdapterLiqueur dBAdapterLiqueur=new DBAdapterLiqueur(Catego3.this);
            String in=dBAdapterLiqueur.getData1();
            // mExampleList is rebuilt from the price table's names split at "#" and padded with
            // "VD" up to fixItem.
            String[] foar=in.trim().split("#");
            mExampleList = new ArrayList<>();
            for (int ia=0;ia<fixItem;ia++){
                if (ia<foar.length){
                    mExampleList.add(new FormyRecycleview(foar[ia]));


                }else {

                    mExampleList.add(new FormyRecycleview("VD"));


                }
            }
            DBAdapterLiqueur dbAdapterLiqueur=new DBAdapterLiqueur(Catego3.this);
            String gName=NetworkList[location];
            String one=dbAdapterLiqueur.getDataPrice(gName);
            x=gName+"  "+one+addition+" ";
            entrer(1);
            buffer=0;
        }else{
            // Without stock the empty-article dialog is shown for the tapped name.
            mydialog(NetworkList[position1]);

        }

    }

    //************************** Navigation Drawer *********************************************
    private void setNavigationDrawer(){
        // Shows the signed-up user's short name in the drawer header and routes each menu item.
        // Print, Bluetooth, end of shift, the order board and fast item creation need the stored
        // package to be "Paket XL" or "Paket M"; otherwise mydialog3 explains why.
        drawerLayout=findViewById(R.id.DrawermainactivityC);
        NavigationView navigationView=findViewById(R.id.navigationBaseC);
        View header= navigationView.getHeaderView(0);
        ShareSignup signup=new ShareSignup(this);
        TextView nom=header.findViewById(R.id.drawerUserName);
        nom.setText(signup.getUserSnackname());
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                int id=item.getItemId();


                if (id==R.id.loginVendeur){
                    Intent login=new Intent(Catego3.this,VendeurLogin.class);
                    startActivity(login);
                }

                if (id==R.id.inventaire){
                    look=1;
                    Intent nber=new Intent(Catego3.this,MytestStation.class);
                    nber.putExtra("message","nothing");
                    startActivity(nber);
                }
                if (id==R.id.printNow){
                    look=1;

                    if (myLastCmde.getPaket().equals("Paket XL")||myLastCmde.getPaket().equals("Paket M")){
                        Intent nnber=new Intent(Catego3.this,PrintStation.class);
                        nnber.putExtra("message","1");
                        startActivity(nnber);
                    }else {
                        mydialog3();
                    }

                }
                if (id==R.id.printNow2){
                    Intent nnber=new Intent(Catego3.this,PrintBon.class);
                    startActivity(nnber);
                }
                /** Barcode scanner**/
                if (id==R.id.BarcodeScan){
                    // Turns the scan gun flag on before opening the scanner, so onCreate of this
                    // screen sends the user back to it on later visits.
                    ShareChecker.getmInstance(Catego3.this).initPistoCheck("On");
                    Catego3.this.startActivity(new Intent(Catego3.this,Pistolet_Scan.class));
                }
                //Log out

                if (id==R.id.Drawerlogout){
                    shareSafety.loggout();
                    Intent login=new Intent(Catego3.this,VendeurLogin.class);

                    startActivity(login);
                }
                /** Handle me bluetooth **/
                if (id==R.id.toothblue){
                    if (myLastCmde.getPaket().equals("Paket XL")||myLastCmde.getPaket().equals("Paket M")){
                        Intent blueman=new Intent(Catego3.this,HandlemyBluetooth.class);
                        blueman.putExtra("message","0");
                        startActivity(blueman);
                    }else {
                        mydialog3();
                    }

                }
                // Online toggle. Without network it forces the offline state and shows both
                // dialogs. With network, a logged-in seller needs INVENTAIRE or CHEF rights to
                // toggle and other sellers go to the login screen, while with no seller logged in
                // it toggles directly.
                if (id==R.id.OnOffline){
                   if (connected) {
                       if (shareSafety.checkisloggedin()) {
                           if ((shareSafety.getPrecision().equals("INVENTAIRE")) || (shareSafety.getPrecision().equals("CHEF"))) {

                               if ((ShareFacture.getmInstance(Catego3.this).isLoggedInOnline())) {
                                   ShareFacture.getmInstance(Catego3.this).loggoutOnline();

                                   ShareFacture.getmInstance(Catego3.this).LookOffline("OFF");
                                   mydialogeOff();
                               } else {
                                   ShareFacture.getmInstance(Catego3.this).loggoutOffline();

                                   ShareFacture.getmInstance(Catego3.this).LookOnline("ON");
                                   mydialogeOn();
                               }

                           } else {
                               Catego3.this.startActivity(new Intent(Catego3.this, VendeurLogin.class));
                           }
                       } else {
                           if ((ShareFacture.getmInstance(Catego3.this).isLoggedInOnline())) {
                               ShareFacture.getmInstance(Catego3.this).loggoutOnline();

                               ShareFacture.getmInstance(Catego3.this).LookOffline("OFF");
                               mydialogeOff();
                           } else {
                               ShareFacture.getmInstance(Catego3.this).loggoutOffline();

                               ShareFacture.getmInstance(Catego3.this).LookOnline("ON");
                               mydialogeOn();
                           }
                       }
                   }else {

                       ShareFacture.getmInstance(Catego3.this).loggoutOnline();

                       ShareFacture.getmInstance(Catego3.this).LookOffline("OFF");
                       mydialogeOff();
                       mydialogInternet();
                   }

                }
                //Defining the shift interface

                if (id==R.id.Endeschicht){
                    // Ending the shift needs the network snapshot to be true and one of the two
                    // packages.
                    if (connected) {
                        look = 1;
                        if (myLastCmde.getPaket().equals("Paket XL") || myLastCmde.getPaket().equals("Paket M")) {
                            Intent nber = new Intent(Catego3.this, EndOfTheShift.class);

                            startActivity(nber);
                        } else {
                            mydialog3();
                        }
                    }else {
                        mydialogInternet();
                    }
                }
                /** TableauCmde **/
                if (id==R.id.board){
                    if (myLastCmde.getPaket().equals("Paket XL")||myLastCmde.getPaket().equals("Paket M")){
                        Intent nber=new Intent(Catego3.this,TableauCmde.class);
                        nber.putExtra("Botschaft","000");
                        startActivity(nber);
                    }else {
                        mydialog3();
                    }
                }
//*******************************************  New fast item creation ********************************************************************
                if (id==R.id.newItemFast){
                    // Both seller branches lead to the same check: edit mode opens
                    // New_Article_faster, otherwise mydialogAktivieren asks to turn it on first.
                    ShareMyPic shareMyPic=new ShareMyPic(Catego3.this);
                    if (myLastCmde.getPaket().equals("Paket XL")||myLastCmde.getPaket().equals("Paket M")){
                        if (ShareSafety.getmInstance(Catego3.this).isLoggedIn()){
                            if(shareMyPic.isLoggedInModifiable()){
                                Catego3.this.startActivity(new Intent(Catego3.this,New_Article_faster.class));
                            }else {
                                mydialogAktivieren();
                            }
                        }else{
                            if(shareMyPic.isLoggedInModifiable()){
                                Catego3.this.startActivity(new Intent(Catego3.this,New_Article_faster.class));
                            }else {
                                mydialogAktivieren();
                            }
                        }
                    }else {
                        mydialog3();
                    }

                }
/************************************************* Making It possible to edit it in a personal way**************************/
                if (id==R.id.editableBoutik){
                   // Toggles edit mode in ShareMyPic: turning it off restarts the screen, turning
                   // it on shows mydialog8. A logged-in seller without INVENTAIRE or CHEF rights
                   // gets no change.
                   ShareMyPic shareMyPic=new ShareMyPic(Catego3.this);
                    if (ShareSafety.getmInstance(Catego3.this).isLoggedIn()) {
                        if (ShareSafety.getmInstance(Catego3.this).getPrecision().equals("INVENTAIRE")|ShareSafety.getmInstance(Catego3.this).getPrecision().equals("CHEF")) {
                            if (shareMyPic.isLoggedInModifiable()) {
                                shareMyPic.loggoutModifiable();
                                Catego3.this.startActivity(getIntent());
                            }else {
                                shareMyPic.initModifiabe("hi");
                                mydialog8();
                            }
                        }
                    }else {
                        if (shareMyPic.isLoggedInModifiable()) {
                            shareMyPic.loggoutModifiable();
                            Catego3.this.startActivity(getIntent());
                        }else {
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

    // ********** Override SenpProtokol ****************
    @Override
    public void SenpProtokol(){
        // Sends the sales report only when connected was true at onCreate.
        if (connected){
            ForProtokoll();
        }
    }

    /**
     * Explains the package requirement; Ok opens BaseActivity.
     */
    private void mydialog3(){
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle("Aide/ Help");
        alertDialogBuilder.setMessage(" "+getResources().getText(R.string.paketchec)+"\n");
        alertDialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
                Intent nman=new Intent(Catego3.this,BaseActivity.class);
                startActivity(nman);
            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Builds and queues a POST on a new thread with the owner's email from ShareSignup, the seller
     * name, item count and total joined as "name#count#total!!!", today's date and the seller
     * name. The response is parsed only to catch a reply that is not JSON, and request errors are
     * ignored.
     */
    @Override
    public void ForProtokoll() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Date currentTime = Calendar.getInstance().getTime();
                // MMM uses the device's default locale for the month abbreviation, so the date
                // text depends on the phone's language.
                SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy");
                String ttt= new StockBackground(Catego3.this).getTheCurrent();
                String date=ShareFacture.getmInstance(Catego3.this).getNberofItems();
                String number_of_sales=ShareFacture.getmInstance(Catego3.this).getTotalSume();





                final String TheDate = formatter.format(currentTime);
                final String User = ShareSafety.getmInstance(Catego3.this).getnom();
                final String smart = Build.MANUFACTURER;
                final String smart1 = Build.MODEL;
                final String smart2 = android.os.Build.VERSION.RELEASE;
                String codeName = Build.VERSION_CODES.class.getFields()[Build.VERSION.SDK_INT].getName();
                final String Proprio = new ShareSignup(Catego3.this).getUserEmail();
               final  String Message=ShareSafety.getmInstance(Catego3.this).getnom()+"#"+date+"#"+number_of_sales+"!!!";
                StringRequest request = new StringRequest(Request.Method.POST, "https://service.example/Gestionair/SoldTilNow.php", new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            new JSONObject(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                    }
                }) {
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        Map<String, String> map = new HashMap<>();
                        //email Proprio
                        map.put("Proprio", Proprio);

                        map.put("Message", Message );
                        map.put("TheDate", TheDate);
                        map.put("User", User);

                        return map;
                    }
                };

                HandleRequest.getInstance(Catego3.this).addToRequestQueue(request);





// Code here will run in UI thread
                Catego3.this.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {


                    }
                });
            }
        }).start();

    }

    //*****************************************************  ***********************************************************
    private void mydialogAktivieren(){
        // Asks to turn edit mode on first; Ok restarts the screen.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle("Aide/ Help");
        alertDialogBuilder.setMessage(" "+getResources().getText(R.string.activer_dabord)+"\n");
        alertDialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
                Catego3.this.startActivity(getIntent());
            }
        });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }
    //*******************************************   Dialog explaining why editing may not be possible ******************************************
    private void mydialog8(){
        // Explains why editing may not be possible after edit mode is switched on; Ok restarts the
        // screen so onCreate lays out the edit controls.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle("Aide/ Help");
        alertDialogBuilder.setMessage(" "+getResources().getText(R.string.editer_reason)+"\n");
        alertDialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
                Catego3.this.startActivity(getIntent());
            }
        });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }
}
