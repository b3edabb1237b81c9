/*
 * Shows the shop's stored stock record as three colour-coded category tables with a count and
 * value summary, and offers a drawer whose screens are gated by package tier. onCreate first sends
 * blocked or wrongly ranked users to VendeurLogin, then splits the '#'-separated record into the
 * fields nam1..nam3, sammler, sum, total and see. The first table is drawn at once; the second and
 * third are drawn one second later on the main looper. A background thread queues several POST
 * requests, and their replies are written to shared stores rather than shown here. The summary
 * text is also passed to ShareFacture, and the synchro button runs the StockBackground calls.
 */
package com.evtavik.nkap_shop;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.navigation.NavigationView;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class Inventaire extends BaseActivity {
    private TextView restJ;
    private TextView restB;
    private TextView restS;
    /**
     * Stock count parsed from record index 4 and shown in the summary; it stays 0 if parsing stops
     * earlier.
     */
    private float sum;
    /**
     * Stock value parsed from record index 5 and shown with the currency from ShareFirstPara.
     */
    private float total;
    private TableGenerator mTable;
    /**
     * Default "S", replaced by record index 3; passed to ShareFacture.TakePreis whatever its final
     * value.
     */
    String sammler="S";
    private final  String namE1=" ";
    private final String namE2=" ";
    private final String namE3=" ";
    private TextView Montan;
    Button synchro;
    String Hi="Hi ";
    int i=0;
    float sumx=0;
    float toto=0.00f;
    TextView viole,red;
    private ShareVendeurUser shareVendeurUser;
    private DrawerLayout drawerLayout;
    private boolean connected;
    /**
     * Read from record index 6; the first category table is drawn only when it is above 1.
     */
    int see=0;
    private String cmdo1;
    private String cmdo2;
    private String cmdo3;
    private ScrollView scrollView;
    private ScrollView scrollView2;
    private ScrollView scrollView3;
    ShareFirstPara firstPara;
    /**
     * Holds the same combined text that is handed to ShareFacture.Stock.
     */
    String totalite;
    StockBackground stockBackground;
    /**
     * Read from record index 7 in the delayed runnable; the second table is drawn only when it is
     * above 1.
     */
    int see1=0;
    /**
     * Read from record index 8; the third table is drawn only when it is above 1.
     */
    int see2=0;
    Inventaire.RunthisInBack runthis;
    MyLastCmde myLastCmde;
    /**
     * Row list for the third category (cmdo3, scrollView3); nam2 goes with the first category and
     * nam3 with the second.
     */
    private String nam1=" ";
    private String nam2=" ";
    private String nam3=" ";
    /**
     * super is not called, so this activity is not finished; BaseActivity is started on top of it.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(Inventaire.this, BaseActivity.class);
        startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The greeting uses the ShareSafety name unless it is "vid", otherwise the ShareSignup
        // snack name if signed up; if neither applies it stays "Hi ".
        if(!ShareSafety.getmInstance(this).getnom().equals("vid")){
            Hi=String.valueOf(getResources().getText(R.string.hi))+" "+ShareSafety.getmInstance(this).getnom();
        }
        else {
            if (ShareSignup.getmInstance(this).isLoggedIn()) {
                Hi = String.valueOf(getResources().getText(R.string.hi)) + " " + ShareSignup.getmInstance(this).getUserSnackname();
            }
        }
        if (Build.VERSION.SDK_INT >=20){
            // requireNonNull throws if the theme gives no action bar; this runs before
            // setContentView.
            Objects.requireNonNull(getSupportActionBar()).setDisplayShowHomeEnabled(true);
            getSupportActionBar().setLogo(R.mipmap.ic_kenjiw);
            getSupportActionBar().setDisplayUseLogoEnabled(false);
            getSupportActionBar().setTitle(Hi);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
        }
        // Must come before the findViewById calls below, which would otherwise return null.
        setContentView(R.layout.activity_inventaire);
        restJ=findViewById(R.id.TtVI2);
        restB=findViewById(R.id.TtVI1);
        restS=findViewById(R.id.TtVI3);
        scrollView=findViewById(R.id.scrollviewI1);
        scrollView2=findViewById(R.id.scrollviewI2);
        scrollView3=findViewById(R.id.scrollviewI3);
        Montan=findViewById(R.id.StockMontantINV);
        synchro=findViewById(R.id.StocksynchroINV);
        shareVendeurUser=new ShareVendeurUser(this);
        ShareSafety shareSafety=new ShareSafety(this);
        firstPara=new ShareFirstPara(this);
        red=findViewById(R.id.redone1);
        viole=findViewById(R.id.violetone1);
        // Records this screen as the last page visited.
        new ShareChecker(this).initLastpage("Inventaire");
        // Connectivity is sampled only once here; the drawer's end-of-shift item later checks this
        // stored value, not a fresh one.
        connected= isNetworkAvailable();
        if(firstPara.isLoggedIn()){
            String resR="Articles < "+firstPara.getminStock()+" ";
            String resV="Articles [ "+firstPara.getminStock()+" "+firstPara.getmaxStock()+" ]";
            red.setText(resR);
            viole.setText(resV);

        }
        // A blocked account is logged out and sent to VendeurLogin, and this activity closes.
        if(ShareChecker.getmInstance(this).getBlockW().equals("BLOCK")){
            ShareSafety.getmInstance(this).loggout();
            Intent logginto=new Intent(this, VendeurLogin.class);
            startActivity(logginto);
            finish();
            return;
        }
        // Must be assigned before the drawer listener runs, because every tier check calls
        // myLastCmde.getPaket().
        myLastCmde=new MyLastCmde(this);
        new ShareSignup(this);

        // if Precision in ShareSafety is NOT "CHEF" and NOT "INVENTAIRE" , it will direct to VendeurLogin
        if(shareSafety.checkisloggedin()){
            if(!shareSafety.getPrecision().equals("INVENTAIRE")&&!shareSafety.getPrecision().equals("CHEF")){
                Intent logginto=new Intent(this, VendeurLogin.class);
                startActivity(logginto);
                finish();
                return;
            }
        }

        // Assigns drawerLayout, which onOptionsItemSelected needs to open the drawer.
        setNavigationDrawer();
        if(firstPara.isLoggedIn()){
            String resR="Articles < "+firstPara.getminStock()+" ";
            String resV="Articles [ "+firstPara.getminStock()+" "+firstPara.getmaxStock()+" ]";
            red.setText(resR);
            viole.setText(resV);

        }
        MyLastCmde myLastCmdex=new MyLastCmde(this);
        String depObj=myLastCmdex.getKeepStock();
        // Stored stock record, fields separated by '#'
        final String[] side = depObj.split("#");
        // An empty record splits into one element, so it lands here. There is no finish or return,
        // so the rest of onCreate still runs with default field values.
        if(side.length <=3){
            if(ShareSignup.getmInstance(this).isLoggedIn()){
                Intent logginto=new Intent(this, CompleteBenefice.class);
                startActivity(logginto);
            }else{Intent logginto=new Intent(this, DownloadBasic.class);
                startActivity(logginto);
            }
        }
        // Fields are read in order, so a failure at one index leaves every later field at its
        // default. For example "a#b#c#S#12.5#300#4#2#3" gives nam2 "a", nam3 "b", nam1 "c",
        // sammler "S", sum 12.5, total 300 and see 4. Indexes 7 and 8 are read later by the
        // delayed runnable.
        try {
            nam2=side[0];
            nam3=side[1];
            nam1=side[2];
            sammler=side[3];
            sum=Float.parseFloat(side[4]);
            total=Float.parseFloat(side[5]);
            see=Integer.parseInt(side[6]);
        }catch (Exception e){
            System.out.println("TAG_Inventaire "+e.toString());
        }
        // Only the first table is drawn synchronously; the other two wait for the delayed
        // runnable.
        if(see>1){
            showTable(nam2);

        }

        // The thread only queues network requests; their replies update stored values, not the
        // views on this screen.
        runthis=new RunthisInBack(1);
        runthis.start();
        // Posting to the main looper keeps showTable2 and showTable3, which change views, on the
        // UI thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The length check guarantees index 7 exists but not index 8. With exactly 8
                // fields, side[8] throws inside the try, so the third table is skipped.
                if(side.length>7){
                    // nam3 and nam1 are taken from the record again before their tables are drawn.
                    nam3=side[1];
                    try {
                        see1=Integer.parseInt(side[7]);
                    }catch (Exception e){
                        System.out.println("TAG_Inventaire "+e.toString());

                    }
                    if(see1>1){
                        showTable2(nam3);
                    }
                    nam1=side[2];
                    try {
                        see2=Integer.parseInt(side[8]);
                        if(see2>1){
                            showTable3(nam1);
                        }
                    }catch (Exception e){
                        System.out.println("TAG_Inventaire "+e.toString());
                    }
                }
            }
        }, 1000);

        ShareFirstPara shareFirstPara=new ShareFirstPara(getApplicationContext());
        // Currency text appended after the stock value in the summary.
        String Monay=shareFirstPara.getMonaie();

        // Category labels are a resource prefix followed by the shop name stored in
        // ShareFirstPara.
        cmdo1=String.valueOf(getResources().getText(R.string.cate11)+" ")+shareFirstPara.getShop1();
        cmdo2=String.valueOf(getResources().getText(R.string.cate22)+" ")+shareFirstPara.getShop2();
        cmdo3=String.valueOf(getResources().getText(R.string.cat33)+" ")+shareFirstPara.getShop3();
        ShareFacture shareFacture=new ShareFacture(this);

        // resJ, resB and resS combine label and row list; they go only into the ShareFacture text,
        // while the label views get the bare label.
        String resJ=cmdo2+" #\n"+nam3+"\n";
        String on1=cmdo2;
        restJ.setText(on1);
        String resB=cmdo1+" #\n"+nam2+"\n";
        String on2=cmdo1;
        restB.setText(on2);
        String resS=cmdo3+" #\n"+nam1+"\n";
        String on3=cmdo3;
        restS.setText(on3);

        // For sum 12.5 and total 300 this gives "<nberstock> 12.5  \n<valueofstock>: 300.0
        // <currency>", because floats print with a decimal part.
        String Res=String.valueOf(getResources().getText(R.string.nberstock))+" "+sum+"  \n"+String.valueOf(getResources().getText(R.string.valueofstock))+": "+total+" "+Monay;
        shareFacture.TakePreis(sammler);
        Montan.setText(Res);
        // Order is category 2, then 1, then 3, then the summary; this combined text is what
        // ShareFacture.Stock receives.
        String meInputText=resJ+resB+resS+Res;
        totalite=meInputText;
        shareFacture.Stock(meInputText);

        synchro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Runs Vente, Rechne and Benefice in that order on a StockBackground built from
                // the application context, then swaps the button background drawable.
                StockBackground stockBackground=new StockBackground(getApplicationContext());
                stockBackground.Vente();
                stockBackground.Rechne();
                stockBackground.Benefice();
                synchro.setBackgroundResource(R.drawable.bck_grd_input);
            }
        });

    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.drawer_inventair, menu);
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Opens the drawer from the left; drawerLayout is only set once setNavigationDrawer has
        // run.
        if(id==R.id.reglageBigIN){
            drawerLayout.openDrawer(Gravity.LEFT);
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Fills the drawer header with the signed-up snack name and routes drawer items. Each item id
     * is tested in its own if, so only the matching branch acts. Gated items need "Paket XL",
     * "Paket M" or "Paket S", and some need XL or M only; otherwise mydialog2 is shown.
     */
    private void setNavigationDrawer() {
        drawerLayout=findViewById(R.id.DrawerGestionOnly);
        NavigationView navigationView=findViewById(R.id.navigationGes);
        View headerView=navigationView.getHeaderView(0);
        ShareSignup shareSignup=new ShareSignup(this);
        TextView postNameHeader = headerView.findViewById(R.id.drawerUserName2);
        postNameHeader.setText(shareSignup.getUserSnackname());
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {

                int id=menuItem.getItemId();
                Intent intent;
                if(id==R.id.AchatSetG){
                    intent=new Intent(Inventaire.this, Achats.class);
                    startActivity(intent);
                }
                if(id==R.id.storeArticleG){
                    // Store articles, update and vendor login are open to the S, M and XL tiers.
                    if(myLastCmde.getPaket().equals("Paket XL")||
                            myLastCmde.getPaket().equals("Paket M")||myLastCmde.getPaket().equals("Paket S")
                    ){
                        intent=new Intent(Inventaire.this, StoreArticle.class);
                        startActivity(intent);

                    }else {mydialog2();}
                }
                if(id==R.id.myupdate2G){
                    if(myLastCmde.getPaket().equals("Paket XL")||
                            myLastCmde.getPaket().equals("Paket M")||myLastCmde.getPaket().equals("Paket S")
                    ){
                        intent=new Intent(Inventaire.this, MytestStation.class);
                        intent.putExtra("message", "nothing");
                        startActivity(intent);

                    }else {mydialog2();}
                }
                if(id==R.id.loginVendeurG){
                    if(myLastCmde.getPaket().equals("Paket XL")||
                            myLastCmde.getPaket().equals("Paket M")||myLastCmde.getPaket().equals("Paket S")
                    ){
                        intent=new Intent(Inventaire.this, VendeurLogin.class);
                        startActivity(intent);

                    }else {mydialog2();}

                }
                // Clears the ShareSafety session and opens VendeurLogin; this activity is not
                // finished.
                if(id==R.id.DrawerlogoutG) {
                    ShareSafety shareSafety=new ShareSafety(Inventaire.this);
                    shareSafety.loggout();
                    intent=new Intent(Inventaire.this, VendeurLogin.class);
                    startActivity(intent);
                }
                if(id==R.id.editableI) {
                    ShareMyPic shareMyPic=new ShareMyPic(Inventaire.this);
                    // Toggle: if the modifiable flag is set, it is cleared and Inventaire is
                    // started again; otherwise the flag is set and mydialog3 leads on to Catego1.
                    if(shareMyPic.isLoggedInModifiable()){
                        shareMyPic.loggoutModifiable();
                        startActivity(new Intent(Inventaire.this,Inventaire.class));
                    }else{shareMyPic.initModifiabe("hi");
                        mydialog3();}
                }
                if(id==R.id.switchGestion){
                    if(myLastCmde.getPaket().equals("Paket XL")||
                            myLastCmde.getPaket().equals("Paket M")||myLastCmde.getPaket().equals("Paket S")
                    ){
                        // Re-reads the stored switch value so the toggle acts on the current
                        // preference.
                        myLastCmde=new MyLastCmde(Inventaire.this);
                        String buddy=myLastCmde.getswitch();
                        // Only the exact value "ON" becomes "Off" and shows mydialogOn; any other
                        // value, "Off" included, becomes "ON" and shows mydialogOff.
                        if(buddy.equals("ON")){
                            myLastCmde.initSwich("Off");
                            mydialogOn();
                        }else { myLastCmde.initSwich("ON");
                            mydialogOff();
                        }

                    }else {mydialog2();}
                }
                if(id==R.id.enterdepenceI){
                    // Expenses, payments, profit and end of shift need the M or XL tier; "Paket S"
                    // is sent to mydialog2.
                    if(myLastCmde.getPaket().equals("Paket XL")||
                            myLastCmde.getPaket().equals("Paket M")
                    ){
                        intent=new Intent(Inventaire.this, RessourceHummaine.class);
                        startActivity(intent);

                    }else {mydialog2();}
                }

                if(id==R.id.apayerI){
                    if(myLastCmde.getPaket().equals("Paket XL")||
                            myLastCmde.getPaket().equals("Paket M")
                    ){
                        intent=new Intent(Inventaire.this, Ressource.class);
                        startActivity(intent);

                    }else {mydialog2();}
                }
                if(id==R.id.probeG){
                    if(myLastCmde.getPaket().equals("Paket XL")||
                            myLastCmde.getPaket().equals("Paket M")
                    ){
                        intent=new Intent(Inventaire.this, CompleteBenefice.class);
                        startActivity(intent);

                    }else {mydialog2();}
                }
                if(id==R.id.EndeschichtG){
                    // Without a connection at onCreate time, mydialogInternet is shown instead of
                    // the tier check.
                    if(connected){
                        if(myLastCmde.getPaket().equals("Paket XL")||
                                myLastCmde.getPaket().equals("Paket M")
                        ){
                            intent=new Intent(Inventaire.this, EndOfTheShift.class);
                            startActivity(intent);

                        }else {mydialog2();}}else{mydialogInternet();
                    }
                }
                if(id==R.id.gotoAI){
                    intent=new Intent(Inventaire.this, ArticleInfos.class);
                    startActivity(intent);
                }
                if(id==R.id.verslaboutique2){
                    intent=new Intent(Inventaire.this, Catego2.class);
                    startActivity(intent);
                }


                // Returning false leaves the tapped item unmarked as selected in the drawer.
                return false;
            }
        });
    }
    @Override
    protected void attachBaseContext(Context newBase) {
        // Runs before onCreate, so every resource read later uses this locale; when no language is
        // saved it defaults to "fr".
        SharedPreferences lang=newBase.getSharedPreferences("Mylanguage", Context.MODE_PRIVATE);
        String language=lang.getString("Language","fr");
        super.attachBaseContext(MyContextWrapper.wrap(newBase,language));
    }
    // Rows are "name=*count°unit", separated by '_'
    private void showTable(String resJ) {
        String minS = firstPara.getminStock();
        String maxS = firstPara.getmaxStock();
        int ma = Integer.parseInt(maxS);
        int mi = Integer.parseInt(minS);
        if (mi>ma){
            mi = 20;
            ma=80;
        }
        mTable = new TableGenerator(this);
        String[] sideone = resJ.split("_");
        // Strings of two characters or fewer draw nothing and leave the scroll view as it was.
        if (resJ.length()>2){
            for (int i = 0; i < sideone.length; i++) {
                // A row without "=*" or without '°' makes nud[1] or U[1] throw, and that is not
                // caught here.
                String[] nud = sideone[i].split("=\\*");
                String pro = nud[0].trim();
                StringBuilder stringBuilder=new StringBuilder();
                String[] U = nud[1].trim().split("°");
                stringBuilder.append(U[0]).append(U[1]);
                String vibe=stringBuilder.toString();
                String[] rows ={pro, vibe};
                // An unparsable count stays 0, so with a positive minimum that row gets style 2.
                float an=0;
                try{
                    an=Float.parseFloat(U[0]);
                }
                catch (Exception ex){
                    Log.e("Checker",ex.toString());
                }
                // For min 10 and max 50: "Rice=*30°kg" is shown as "30kg" with style 5,
                // "Salt=*60°g" gets style 1 and "Oil=*5°L" gets style 2.
                if(an >=mi && an < ma){
                    mTable.addRow(rows,5);
                }
                else if(an >=mi){mTable.addRow(rows,1);}
                else{mTable.addRow(rows,2);}
            }

            // A ScrollView accepts only one child, so the old table must be removed before adding
            // the new one.
            scrollView.removeAllViews();
            scrollView.addView(mTable.getTable());


        }}
    /**
     * Both switch dialogs only close themselves when OK is tapped.
     */
    private void mydialogOff(){
        AlertDialog.Builder popd=new AlertDialog.Builder(this);
        popd.setTitle("Aide/ Help");
        popd.setMessage(getResources().getText(R.string.switch_off));
        popd.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
            }
        });
        AlertDialog alertDialog=popd.create();
        alertDialog.show();
    }

    private void mydialogOn(){
        AlertDialog.Builder popd=new AlertDialog.Builder(this);
        popd.setTitle("Aide/ Help");
        popd.setMessage(getResources().getText(R.string.switch_on));
        popd.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
            }
        });
        AlertDialog alertDialog=popd.create();
        alertDialog.show();
    }
    /**
     * Same logic as showTable, but here m holds the minimum and mi the maximum; the fallback is
     * again 20 and 80.
     */
    private void showTable2(String resB) {
        String  minS=firstPara.getminStock();

        String maxS=firstPara.getmaxStock();
        int m = Integer.parseInt(minS);

        int mi = Integer.parseInt(maxS);
        if(m>mi){
            mi = 80;
            m=20;
        }
        mTable = new TableGenerator(this);
        String[] sideone = resB.split("_");
        if (resB.length()>2) {
            for (int i = 0; i < sideone.length; i++) {

                String[] nud = sideone[i].split("=\\*");
                String pro = nud[0].trim();
                StringBuilder stringBuilder=new StringBuilder();
                String[] U = nud[1].trim().split("°");
                stringBuilder.append(U[0]).append(U[1]);
                String vibe=stringBuilder.toString();
                String[] rows ={pro, vibe};
                float an=0;
                try{
                    an=Float.parseFloat(U[0]);
                }catch (Exception ex){
                    Log.e("Parsing",ex.toString());
                }
                if(an>=m && an<mi){
                    mTable.addRow(rows,5);
                }else if(an>=m){
                    mTable.addRow(rows,1);
                }else{mTable.addRow(rows,2);}
            }
            scrollView2.removeAllViews();
            scrollView2.addView(mTable.getTable());
        }
    }
    /**
     * Here m holds the maximum and mi the minimum; the 20 and 80 fallback is the same as in the
     * other tables.
     */
    private void showTable3(String resS) {
        String minS=firstPara.getminStock();
        String maxS=firstPara.getmaxStock();
        int m = Integer.parseInt(maxS);
        int mi = Integer.parseInt(minS);
        if(mi>m){
            m = 80;
            mi=20;
        }
        Boolean Read=false;
        mTable = new TableGenerator(this);
        String[] sideone = resS.split("_");
        if (resS.length()>2) {
            for (int i = 0; i < sideone.length; i++) {

                String[] nud = sideone[i].split("=\\*");
                String pro = nud[0].trim();
                StringBuilder stringBuilder=new StringBuilder();
                String[] U = nud[1].trim().split("°");
                stringBuilder.append(U[0]).append(U[1]);
                String vibe=stringBuilder.toString();
                String[] rows ={pro, vibe};
                float an=0;
                try{
                    an=Float.parseFloat(U[0]);
                }catch (Exception ex){
                    Log.e("Parsing",ex.toString());
                }
                if(an>=mi && an<m){
                    mTable.addRow(rows,5);
                }else if(an>=mi){
                    mTable.addRow(rows,1);
                }else{mTable.addRow(rows,2);
                }

            }
            scrollView3.removeAllViews();
            scrollView3.addView(mTable.getTable());
        }
    }
    /**
     * Posts the user's email. When "error" is false, "MSG" is stored through
     * MyLastCmde.initFixDepense; otherwise the server message is toasted. Network errors are
     * ignored, and a malformed reply only prints a stack trace.
     */
    private void CallDepense() {
        ShareSignup shareSignup=new ShareSignup(this);
        ShareSafety shareSafety=new ShareSafety(this);
        // Read once here, so the request carries the email stored at the time of the call.
        final String Proprio=shareSignup.getUserEmail();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://backend.example/Gestionair/CallDepenseFix.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            JSONObject obj = new JSONObject(s);
                            if (!obj.getBoolean("error")) {
                                String MSG=obj.getString("MSG");
                               MyLastCmde.getmInstance(getApplicationContext()).initFixDepense(MSG);

                            } else {
                                Toast.makeText(getApplicationContext(), obj.getString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                //Creating parameters
                Map<String, String> params = new HashMap<String, String>();


                params.put ("Email", Proprio);


                //returning parameters
                return params;
            }
        };

        HandleRequest.getInstance(this).addToRequestQueue(stringRequest);

    }
    /**
     * Sends the email with CHECK "Call" and stores the "TVA" field through MyLastCmde.initTVA;
     * failures are handled as in CallDepense.
     */
    private void CallTVA() {
        ShareSignup shareSignup=new ShareSignup(this);
        final String Proprio=shareSignup.getUserEmail();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://backend.example/Gestionair/CallSendTva.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            JSONObject obj = new JSONObject(s);
                            if (!obj.getBoolean("error")) {
                                String MSG=obj.getString("TVA");
                                MyLastCmde.getmInstance(getApplicationContext()).initTVA(MSG);

                            } else {
                                Toast.makeText(getApplicationContext(), obj.getString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                //Creating parameters
                Map<String, String> params = new HashMap<String, String>();


                params.put ("Email", Proprio);
                params.put ("CHECK", "Call");


                //returning parameters
                return params;
            }
        };

        HandleRequest.getInstance(this).addToRequestQueue(stringRequest);

    }
    /**
     * Sends the email, the ShareSafety name as NOM and Check "no"; the reply's "Nom" is stored
     * through ShareFacture.WORKER.
     */
    private void CallWorkers() {
        ShareSignup shareSignup=new ShareSignup(this);

        ShareSafety shareSafety=new ShareSafety(this);

        final String Proprio=shareSignup.getUserEmail();
        final String whatStudent=shareSafety.getnom();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://backend.example/Gestionair/WorkerShifClose.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            JSONObject obj = new JSONObject(s);
                            if (!obj.getBoolean("error")) {
                                String MSG=obj.getString("Nom");
                               ShareFacture.getmInstance(getApplicationContext()).WORKER(MSG);


                            } else {
                                Toast.makeText(getApplicationContext(), obj.getString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                //Creating parameters
                Map<String, String> params = new HashMap<String, String>();


                params.put ("Email", Proprio);
                params.put ("NOM", whatStudent);
                params.put ("Check", "no");


                //returning parameters
                return params;
            }
        };

        HandleRequest.getInstance(this).addToRequestQueue(stringRequest);

    }
    /**
     * Posts under the key "Proprio", not "Email", and the "Stock" field is passed to
     * StoreBeneficeBier.synchronowB.
     */
    private void getStockNew() {
        ShareSignup shareSignup=new ShareSignup(this);
        final String Proprio=shareSignup.getUserEmail();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://backend.example/Gestionair/CallOnlyStock.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            JSONObject obj = new JSONObject(s);
                            if (!obj.getBoolean("error")) {
                                String MSG=obj.getString("Stock");
                                StoreBeneficeBier.getmInstance(getApplicationContext()).synchronowB(MSG);

                            } else {
                                Toast.makeText(getApplicationContext(), obj.getString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                //Creating parameters
                Map<String, String> params = new HashMap<String, String>();


                params.put ("Proprio", Proprio);


                //returning parameters
                return params;
            }
        };

        HandleRequest.getInstance(this).addToRequestQueue(stringRequest);

    }
    /**
     * Stores "Fac", "Jrn" and "Bene" together. If any of them is missing, getString throws before
     * articleValue1, so none is stored.
     */
    public void callOthers() {
    ShareSignup shareSignup = new ShareSignup(this);
    final String Proprio = shareSignup.getUserEmail();

    StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://backend.example/Gestionair/CallOthers.php",
            new Response.Listener<String>() {
                @Override
                public void onResponse(String s) {
                    try {
                        JSONObject obj = new JSONObject(s);
                        if (!obj.getBoolean("error")) {
                            String Fac = obj.getString("Fac");
                            String Jrn = obj.getString("Jrn");
                            String Bene = obj.getString("Bene");

                            ShareFacture.getmInstance(getApplicationContext()).articleValue1(Fac, Jrn, Bene);

                        } else {
                            Toast.makeText(getApplicationContext(), obj.getString("message"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            },
            new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                }
            }) {
        @Override
        protected Map<String, String> getParams() throws AuthFailureError {
            //Creating parameters
            Map<String, String> params = new HashMap<String, String>();


            params.put("Proprio", Proprio);


            //returning parameters
            return params;
        }
    };

    HandleRequest.getInstance(this).addToRequestQueue(stringRequest);

}
    /**
     * Tier notice; OK opens INFOS instead of just closing the dialog.
     */
    private void mydialog2(){
        AlertDialog.Builder popd=new AlertDialog.Builder(this);
        popd.setTitle("Aide/ Help");
        popd.setMessage(" "+ getResources().getText(R.string.paketchec)+"\n");
        popd.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent intent=new Intent(Inventaire.this,INFOS.class);
                startActivity(intent);

            }
        });
        AlertDialog alertDialog=popd.create();
        alertDialog.show();
    }
    /**
     * Shown when edit mode is turned on; OK opens Catego1.
     */
    private void mydialog3(){
        AlertDialog.Builder popd=new AlertDialog.Builder(this);
        popd.setTitle("Aide/ Help");
        popd.setMessage(" "+ getResources().getText(R.string.editer_reason)+"\n");
        popd.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent intent=new Intent(Inventaire.this,Catego1.class);
                startActivity(intent);

            }
        });
        AlertDialog alertDialog=popd.create();
        alertDialog.show();
    }
    /**
     * Runs off the UI thread but only queues requests through HandleRequest; the responses come
     * back through the Volley listeners.
     */
    class RunthisInBack extends Thread{
        int whichOne;
        public RunthisInBack(int i) {
            whichOne=i;

        }

        @Override
        public void run() {
            // Queue order is stock, others, expenses, VAT, others, workers. callOthers is queued
            // twice, so two such requests are sent, and the order in which replies arrive is not
            // fixed by this order.
            getStockNew();
            callOthers();
            CallDepense();
            CallTVA();
            callOthers();
            CallWorkers();
        }
    }
}
