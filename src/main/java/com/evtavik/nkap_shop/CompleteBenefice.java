/*
 * Moves a shop's catalogue, stock, sales and settings between local SQLite adapters and preference
 * stores on the phone and a remote server, through three button flows on one screen. Update wipes
 * the local product, stock, tracking and last-command tables, then queues seven Volley POST
 * requests. Their responses fill preference stores such as StoreBeneficeBier, ShareCmde,
 * ShareFacture, ShareChecker and ShareFirstPara, and the buttons are swapped so Apply shows. Apply
 * then parses those stored strings into database rows, fetches picture and logo data and opens
 * follow-up dialogs, so it depends on the Update responses having arrived first; nothing in the
 * code waits for them. Send, after a confirmation, uploads settings, stock, prices, last commands,
 * the sale journal, product images and receipt details, with records split on "#", fields on "_"
 * and the beer, juice and liquor groups on "°".
 */
package com.evtavik.nkap_shop;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance owns the adapters opened in onCreate, and the synchro methods that write through
 * those fields must not run before onCreate has assigned them.
 */
public class  CompleteBenefice extends Restore {

    ShareVendeurUser vendeur;
    ShareSafety safety;
    Button send;
    Button update;
    Button Apply;
    Button dwld;
    /**
     * Opened once in onCreate and shared by synchroIt, synchroItOne, synchroItTwo and
     * InitLastCmde; the update button and the reset dialog both clear its table.
     */
    DBLastCmde dbLastCmde;
    /**
     * Stock and quantity-tracking tables: every item a synchro pass inserts gets one row in each,
     * tagged with its group name and starting at "0","0".
     */
    DBAdapterStock dbstck;
    DBAdapterSuiviQtite dbSuivi;
    Button resetall;
    private final int ones = 0;
    /**
     * Settings string sent by sendpara; it stays empty when ShareFirstPara reports no saved
     * settings at creation time.
     */
    private String para="";
    /**
     * Absolute paths gathered by getmyImagefrommemory1, 2 and 3 respectively; entries are only
     * appended.
     */
    private final ArrayList<String> itemList = new ArrayList<>();
    private final ArrayList<String> itemList2 = new ArrayList<>();
    private final ArrayList<String>  itemList3 = new ArrayList<>();
    ShareFirstPara shareFirstPara;
    /**
     * Juice, liquor and beer product tables, filled by synchroItOne, synchroItTwo and synchroIt in
     * that pairing.
     */
    DBAdapterJuce dbjuce;
    DBAdapterLiqueur dbLiq;
    DbAdapter dbBiere;
    /**
     * Written from the background thread in installPic, which decodes the downloaded logo into it
     * before saving it to disk.
     */
    private Bitmap bitmap;
    private float total;
    private float Diff;
    /**
     * Sampled once in onCreate by isNetworkAvailable; the send and update handlers read this
     * stored value, so a connection that drops or returns later is only seen after the screen is
     * started again, as the dialogs here do with getIntent.
     */
    private boolean connected;
    private final String sammler = "S";
    private final String nam1 = "";
    private final String nam2 = "";
    private final String nam3 =" ";
    private final String Casier = "";
    private String sammler2;
    /**
     * Made visible by the send and Apply handlers before their delayed work starts.
     */
    private ProgressBar progress;




    @Override
    protected void attachBaseContext(Context newBase) {
        // Runs before onCreate, so the context returned by MyContextWrapper.wrap is the one the
        // activity's resources come from; with no saved language the code passes "fr".
        SharedPreferences prefs = newBase.getSharedPreferences("Mylanguage", MODE_PRIVATE); String str = prefs.getString("Language", "fr");
        super.attachBaseContext(MyContextWrapper.wrap(newBase, str));
    }
    /**
     * Delegates to the default back handling; onOptionsItemSelected falls back to it for the up
     * arrow when no last page is recorded.
     */
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Set to true by the success branches of callAllmydata, callCasierP and callOnlyStock; it
     * starts false for each new instance.
     */
    boolean fertig = false;
    /**
     * Only the up arrow is handled here. When ShareChecker holds a last page, the user goes to
     * BigInventaire if it equals "BigInventaire" and to Inventaire for any other value; without a
     * last page the normal back navigation runs. Returning true marks the item consumed, and every
     * other item goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // handle arrow click here
        ShareChecker shareChecker = new ShareChecker(CompleteBenefice.this);
        if (item.getItemId() == android.R.id.home) {
            if (shareChecker.isLoggedlastpage()){
                if (shareChecker.getlastpage().equals("BigInventaire")){
                    startActivity(new Intent(CompleteBenefice.this, BigInventaire.class));
                }else {
                    startActivity(new Intent(CompleteBenefice.this, Inventaire.class));
                }
            }else {
                onBackPressed(); // close this activity and return to preview activity (if there is any)
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Sets up the action bar, checks sign-in and package, opens all adapters, builds the settings
     * string and wires the five buttons; no request is sent until a button is pressed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_benefice);

        ActionBar actionBar = getSupportActionBar();
        // requireNonNull throws here if the theme supplies no action bar, before any of the later
        // setters are reached.
        Objects.requireNonNull(actionBar);
        actionBar.setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ShareSignup signup = new ShareSignup(this);
        // startActivity does not end this activity, so when the user is not signed in the login
        // screen opens on top while the rest of onCreate still runs.
        if (!signup.isLoggedIn()) {
            startActivity(new Intent(CompleteBenefice.this, Loging.class));
        }

        safety = new ShareSafety(getApplicationContext());
        vendeur = new ShareVendeurUser(getApplicationContext());
        progress = findViewById(R.id.progressSe);
        //Initialisation des data
        MyLastCmde myLastCmde = new MyLastCmde(this);
        // Any value other than "Paket XL" or "Paket M" opens BaseActivity on top, again without
        // stopping the setup below.
        if (!myLastCmde.getPaket().equals("Paket XL") && !myLastCmde.getPaket().equals("Paket M")) {
            startActivity(new Intent(CompleteBenefice.this, BaseActivity.class));
        }
        dbLastCmde= new DBLastCmde(this);
        dbBiere = new DbAdapter(this);
        dbjuce = new DBAdapterJuce(this);
        dbLiq = new DBAdapterLiqueur(this);
        dbstck = new DBAdapterStock(this);
        dbSuivi = new DBAdapterSuiviQtite(this);
        // Created with the application context; it is read only here, to build the settings
        // string.
        shareFirstPara = new ShareFirstPara(getApplicationContext());
        // The eleven settings are joined with "_" in a fixed order: a currency of "USD" and ten
        // other values "a" to "j" give "USD_a_b_c_d_e_f_g_h_i_j". callpara passes eleven server
        // values to ShareFirstPara.userlogin, matching this count.
        if (shareFirstPara.isLoggedIn()){
            para=shareFirstPara.getMonaie()+"_"+shareFirstPara.getShop1()+"_"+shareFirstPara.getShop2()+"_"+shareFirstPara.getShop3()+"_"+shareFirstPara.getunite()
                    +"_"+shareFirstPara.getmaxVente()+"_"+shareFirstPara.getminVente()+"_"+shareFirstPara.getmaxStock()+"_"+shareFirstPara.getminStock()+"_"+
                    shareFirstPara.gettaxe()+"_"+shareFirstPara.getNBerofItem();
        }
        update = findViewById(R.id.buttonUpdate);
       send = findViewById(R.id.buttonSend);
       dwld = findViewById(R.id.downloadpic);
       Apply = findViewById(R.id.ApplyIt1);
       resetall = findViewById(R.id.resetAll);
        // Read once here; see the connected field for what that means for later clicks.
        connected = isNetworkAvailable();

        // Opens Probieren directly; mydialogDwl offers the same screen after an Apply run.
        dwld.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(CompleteBenefice.this, Probieren.class));
            }
        });
        // Reset goes through a yes/no confirmation before anything is deleted.
        resetall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mydialog2();
            }
        });
        // Shows the spinner, waits 3000 ms on the main looper, then opens either the upload
        // confirmation or the connectivity warning, depending on the connected value stored at
        // creation.
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                progress.setVisibility(View.VISIBLE);
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (connected){
                            mydialogCheck();

                        }else {
                            mydialogInternet();
                        }
                    }
                }, 3000);




            }
        });



       // After 3000 ms the steps run in this order: queue the picture-list request, insert beer
       // rows, start the logo download thread, run callForUpdate for juice, sales, liquor and
       // quantities, then update last-command rows. InitLastCmde comes last because the three
       // synchro passes first insert a default last-command row per item ("1","No","No"), and
       // their names are what InitLastCmde passes to updateName.
       Apply.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               progress.setVisibility(View.VISIBLE);

               // The delay runs on the main looper, so every step below, including the database
               // inserts, executes on the UI thread.
               new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                   @Override
                   public void run() {
                       // Only queues the request; its reply is handled after this runnable has
                       // finished.
                       downloadPicture();
                       synchroIt();
                       // Returns as soon as its thread starts, so the logo may still be
                       // downloading while the later steps run.
                       installPic();
                       callForUpdate();
                       InitLastCmde();
                   }
               }, 3000);
           }
       });

       // Only when the stored connected flag is true, this clears the beer, juice and liquor
       // tables, stock, quantity tracking, last-command rows and the stored stock string, then
       // queues seven downloads. The deletions happen before any reply arrives, so if a download
       // fails its tables stay empty until the data is fetched again.
       update.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
              if (connected){
                  DbAdapter dbAdapter = new DbAdapter(CompleteBenefice.this);
                  DBAdapterJuce dbAdapterJuce= new DBAdapterJuce(CompleteBenefice.this);
                  DBAdapterLiqueur dbAdapterLiqueur= new DBAdapterLiqueur(CompleteBenefice.this);
                  dbAdapter.deleteAll();
                  dbAdapterJuce.deleteAll();
                  dbAdapterLiqueur.deleteAll();
                  DBAdapterStock stock = new DBAdapterStock(CompleteBenefice.this);
                  DBAdapterSuiviQtite qtite = new DBAdapterSuiviQtite(CompleteBenefice.this);
                  stock.deleteAll();
                  qtite.deleteAll();
                  dbLastCmde.deleteAll();
                  StoreBeneficeBier storeBeneficeBier= new StoreBeneficeBier(CompleteBenefice.this);
                  storeBeneficeBier.loggoutStock();
                  // Reset is hidden once a fresh download has started.
                  resetall.setVisibility(View.INVISIBLE);
                  update.setBackgroundResource(R.drawable.bck_grd_input);
                  // The seven requests are independent and their replies may arrive in any order;
                  // callAllmydata also switches the visible buttons to Apply as soon as it has
                  // queued its request.
                  callOnlyStock();
                  callOthers();
                  callAllmydata();
                  callpara();
                  callreceipts();
                  callLastCmde();
                  CallSale();
              }else {
                  mydialogInternet();
              }

           }
       });

    }
    /**
     * Continues the Apply sequence: juice rows, the sale journal, an informational dialog, liquor
     * rows, the quantity-update thread, and finally the "ON" restore flag in ShareMyPic. show()
     * does not block, so every step after mydialog runs while the dialog is on screen, and its OK
     * button later opens BigInventaire.
     */
    private void callForUpdate(){
        synchroItOne();
        synchroSale();
        mydialog();
        synchroItTwo();
        ForUpdate();
        ShareMyPic.getmInstance(CompleteBenefice.this).initrestore("ON");
    }
    /**
     * Concatenates the promo value of the beer, juice and liquor adapters in that order with "°":
     * promos "x", "y" and "z" give "x°y°z". sendPriceBene splits on the same sign and needs at
     * least three parts.
     */
    public String getPriceProfit() {
        DbAdapter dbAdapter = new DbAdapter(this);
        DBAdapterJuce dbAdapterJuce= new DBAdapterJuce(this);
        DBAdapterLiqueur dbAdapterLiqueur= new DBAdapterLiqueur(this);
        return dbAdapter.getPromo()+"°"+dbAdapterJuce.getPromo()+"°"+dbAdapterLiqueur.getPromo();
    }
    /**
     * Same layout as getPriceProfit but from each adapter's getprixCas, with beer, juice and
     * liquor joined by "°".
     */
    public String getPriceCas() {
        DbAdapter dbAdapter = new DbAdapter(this);
        DBAdapterJuce dbAdapterJuce= new DBAdapterJuce(this);
        DBAdapterLiqueur dbAdapterLiqueur= new DBAdapterLiqueur(this);
        return dbAdapter.getprixCas()+"°"+dbAdapterJuce.getprixCas()+"°"+dbAdapterLiqueur.getprixCas();
    }

    /**
     * Informational dialog shown from callForUpdate; its only button closes it and opens
     * BigInventaire.
     */
    private void mydialog(){
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(CompleteBenefice.this);

        // Setting Dialog Title
        alertDialog.setTitle("Aide/ Help");
        // Setting Dialog Message
        alertDialog.setMessage(" "+getResources().getText(R.string.actualisecheck));

        alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        startActivity(new Intent(CompleteBenefice.this, BigInventaire.class));
                    }
                }
        );

        // Showing Alert Message
        alertDialog.create().show();
    }


    /**
     * Turns the beer string in StoreBeneficeBier into database rows. The string must split on "#"
     * into more than two records, so one or two records insert nothing. Each record needs at least
     * eight "_" fields: fields 0 to 5 go to insertDataBar as they are, fields 6 and 7 are rejoined
     * with "_", and anything past index 7 is dropped, so "N_1_2_3_4_5_6_7" gives
     * insertDataBar("N","1","2","3","4","5","6_7"). The same name also gets "Biere" stock and
     * tracking rows at "0","0" and a last-command row.
     */
    public void synchroIt(){
        StoreBeneficeBier storeBiere = new StoreBeneficeBier(CompleteBenefice.this);
        String mybiere [] = storeBiere.getbier().split("#");
        String myjuce [] = storeBiere.getjus().split("#");
        String myliq [] = storeBiere.getliq().split("#");
        if (mybiere.length > 2) {
            for (int i = 0; i < mybiere.length; i++) {
                // Trimming before the split removes spaces around the "#" separators, so the first
                // field starts without leading blanks.
                String allthis[] = mybiere[i].trim().split("_");
                if (allthis.length >= 8) {


                    dbBiere.insertDataBar(allthis[0], allthis[1], allthis[2], allthis[3], allthis[4], allthis[5], allthis[6] + "_" + allthis[7]);
                    dbSuivi.insertData("Biere","0","0",allthis[0]);
                    dbstck.insertData("Biere","0","0",allthis[0]);
                    dbLastCmde.insertData(allthis[0],"1","No","No");
                }
            }
        }
    }

    /**
     * Liquor counterpart of synchroIt with a stricter gate: the string must give more than three
     * "#" records, so three records insert nothing. Records with fewer than eight "_" fields are
     * skipped, and the name is trimmed for the "Liqueur" stock and tracking rows.
     */
    public void synchroItTwo(){
        StoreBeneficeBier storeBiere = new StoreBeneficeBier(CompleteBenefice.this);
        String mybiere [] = storeBiere.getbier().split("#");
        String myjuce [] = storeBiere.getjus().split("#");
        String myliq [] = storeBiere.getliq().split("#");
       if (myliq.length > 3) {
            for (int i = 0; i < myliq.length; i++) {
                String allthis[] = myliq[i].trim().split("_");
                if (allthis.length >= 8) {


                    dbLiq.insertDataBar(allthis[0], allthis[1], allthis[2], allthis[3], allthis[4], allthis[5], allthis[6] + "_" + allthis[7]);
                    dbSuivi.insertData("Liqueur","0","0",allthis[0].trim());
                    dbstck.insertData("Liqueur","0","0",allthis[0].trim());
                    dbLastCmde.insertData(allthis[0],"1","No","No");
                }
            }
        }
    }

    /**
     * Juice counterpart of synchroIt: more than two "#" records are required, each record needs
     * eight "_" fields, and the stock and tracking rows are tagged "Jus".
     */
    public void synchroItOne(){
        StoreBeneficeBier storeBiere = new StoreBeneficeBier(CompleteBenefice.this);
        String mybiere [] = storeBiere.getbier().split("#");
        String myjuce [] = storeBiere.getjus().split("#");
        String myliq [] = storeBiere.getliq().split("#");
        if (myjuce.length > 2) {
            for (int i = 0; i < myjuce.length; i++) {
                String allthis[] = myjuce[i].trim().split("_");
                if (allthis.length >= 8) {


                    dbjuce.insertDataBar(allthis[0], allthis[1], allthis[2], allthis[3], allthis[4], allthis[5], allthis[6] + "_" + allthis[7]);
                    dbSuivi.insertData("Jus","0","0",allthis[0].trim());
                    dbstck.insertData("Jus","0","0",allthis[0].trim());
                    dbLastCmde.insertData(allthis[0],"1","No","No");
                }
            }
        }
    }
    /**
     * Applies the last-command string kept in ShareCmde to the rows the synchro passes created. It
     * needs more than two "#" records; each record with at least four "_" fields calls updateName
     * with field 0 as the name and fields 1 to 3 as values, so "Cola_2_Yes_No" gives
     * updateName("Cola","2","Yes","No"). Shorter records are skipped.
     */
    public void InitLastCmde(){
            ShareCmde shareCmd = new ShareCmde(this);
            String mycmde [] = shareCmd.getLastCmde().split("#");
        if (mycmde.length > 2) {
            for (int i = 0; i < mycmde.length; i++) {
                String allthis[] = mycmde[i].trim().split("_");
                if (allthis.length >= 4) {
                    dbLastCmde.updateName(allthis[0].trim(), allthis[1], allthis[2], allthis[3]);
                }
            }
        }
    }

    /**
     * Uploads every file in the juice image folder under the app's files directory. Paths are
     * gathered into one string joined by "<>" and split again; each path's last "/" part, cut at
     * the first ".", becomes the image name, so ".../Images/cola.jpeg" is sent as "cola".
     */
    private void getmyImagefrommemory1()
    {
        File file = new File(getApplication().getFilesDir(),"MyAppNameJus"+File.separator+"Images");
        String mypath= file.toString();
        File directoryFiles=new File(mypath);
        // listFiles returns null when the folder does not exist or cannot be read, and that case
        // skips the collecting loop.
        File[] files = directoryFiles.listFiles();
        // The leading space is removed by trim, so an empty or missing folder leaves an empty
        // string. It splits into one empty entry, and the loop still calls uploadPicture once with
        // "vide" and an empty name.
        String valof = " ";
        if (files != null) {
            for (File file1 : files) {
                if (!file1.getAbsolutePath().equals(mypath)) {
                    itemList.add(file1.getAbsolutePath());
                    valof = valof + file1.getAbsolutePath() + "<>";
                }
            }
        }
        String list [] = valof.trim().split("<>");
        for (String s : list) {
            String b[] = s.split("/");
            String imageName = b[b.length-1];
            // A file name with several dots keeps only the part before the first one: "a.b.jpeg"
            // becomes "a".
            String dech[] = imageName.split("\\.");
            String imageNameS = dech[0];
            uploadPicture(bitmaptostring(s), imageNameS);
        }
    }
    /**
     * Same upload pass for the beer image folder, collecting its paths in itemList2.
     */
    private void getmyImagefrommemory2()
    {
        File file = new File(getApplicationContext().getFilesDir(),"MyAppNameBier"+File.separator+"Images");
        String mypath= file.toString();
        File directoryFiles=new File(mypath);
        File[] files = directoryFiles.listFiles();
        String valof = " ";
        if (files != null) {
            for (File file1 : files) {
                if (!file1.getAbsolutePath().equals(mypath)) {
                    itemList2.add(file1.getAbsolutePath());
                    valof = valof + file1.getAbsolutePath() + "<>";
                }
            }
        }
        String list [] = valof.trim().split("<>");
        for (String s : list) {
            String b[] = s.split("/");
            String imageName = b[b.length-1];
            String dech[] = imageName.split("\\.");
            String imageNameS = dech[0];
            uploadPicture(bitmaptostring(s), imageNameS);
        }
    }
    /**
     * Same upload pass for the spirits image folder, collecting its paths in itemList3.
     */
    private void getmyImagefrommemory3()
    {
        File file = new File(getApplication().getFilesDir(),"MyAppNameSpiri"+File.separator+"Images");
        String mypath= file.toString();
        File directoryFiles=new File(mypath);
        File[] files = directoryFiles.listFiles();
        String valof = " ";
        if (files != null) {
            for (File file1 : files) {
                if (!file1.getAbsolutePath().equals(mypath)) {
                    itemList3.add(file1.getAbsolutePath());
                    valof = valof + file1.getAbsolutePath() + "<>";
                }
            }
        }
        String list [] = valof.trim().split("<>");
        for (String s : list) {
            String b[] = s.split("/");
            String imageName = b[b.length-1];
            String dech[] = imageName.split("\\.");
            String imageNameS = dech[0];
            uploadPicture(bitmaptostring(s), imageNameS);
        }
    }

    /**
     * Returns the file's picture as Base64 text of a JPEG at quality 80, whatever format it was
     * stored in, or the marker "vide" when the path is null or the file cannot be decoded.
     * Base64.DEFAULT wraps the output into lines, and both uploadPicture and SendreceiptInfo send
     * the text as it is.
     */
    private String bitmaptostring(String url){
        if (url!=null) {

            Bitmap bitmap = BitmapFactory.decodeFile(url);
            // missing or unreadable file
            if (bitmap == null) {
                return "vide";
            }
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);
            byte[] imagebyte = outputStream.toByteArray();
            return Base64.encodeToString(imagebyte, Base64.DEFAULT);
        }
        return "vide";
    }



    /**
     * Queues one POST carrying the owner's e-mail, the encoded picture and its name; the e-mail is
     * read when this method runs. The reply is only parsed, and each failed request shows its own
     * short "Error" toast.
     */
    private void uploadPicture(final String imgFile,final String Imgname) {
        String Proprio = new ShareSignup(this).getUserEmail();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://gestion.example/Gestionair/GestionairImage.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();
            }
        }) {

            // Volley calls getParams when it encodes the POST body, so the map holds the values
            // captured in final locals when uploadPicture ran.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String,String> params = new HashMap<>();
                params.put("Proprio",Proprio);
                params.put("imgFile",imgFile);
                params.put("Imagname",Imgname);
                return params;
            }
        };

        // The request is added to the queue kept by HandleRequest and the method returns at once;
        // Volley delivers the listeners later on the main thread.
        HandleRequest.getInstance(this).addToRequestQueue(stringRequest);

    }
    /**
     * Sends receipt details only when ShareChecker.getWeb splits on "_" into at least two parts:
     * part 0 goes out under the key "TVA" and part 1 under "Web", so "A_B" sends TVA A and Web B.
     * The logo comes from the file installPic writes, and if that file is missing the Piclogo
     * value is "vide".
     */
    private void SendreceiptInfo(){
        ShareSignup shareSignup = new ShareSignup(this);
        ShareChecker shareSignup1 = ShareChecker.getmInstance(this);
        String mytol [] = shareSignup1.getWeb().split("_");
        String logoPic =bitmaptostring(new File(getApplicationContext().getFilesDir(),"MyAppLogo"+File.separator+"LogoQR"+File.separator+"logoUser.jpeg").toString());
        if (mytol.length >= 2) {
            String Proprio = shareSignup.getUserEmail();
            String Web = mytol[1];
            String Vendeur = mytol[0];
            StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://gestion.example/Gestionair/SendreceiptInfo.php",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);


                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();
                }
            }) {

                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<>();
                    params.put("Proprio", Proprio);
                    params.put("Web", Web);
                    params.put("TVA", Vendeur);
                    params.put("Piclogo", logoPic);
                    return params;
                }
            };

            HandleRequest.getInstance(this).addToRequestQueue(stringRequest);

        }
    }

    /**
     * Uploads the para string built in onCreate together with the owner's e-mail; an empty para is
     * sent as it is.
     */
    private void sendpara(){
        String Proprio = new ShareSignup(this).getUserEmail();
        String value= para;
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://gestion.example/Gestionair/SendPara.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String,String> params = new HashMap<>();
                params.put("Proprio",Proprio);
                params.put("Para",value);
                return params;
            }
        };

        HandleRequest.getInstance(this).addToRequestQueue(stringRequest);

    }
    /**
     * Downloads the settings, and when "error" is false passes the eleven fields para1 to para11
     * in order to ShareFirstPara.userlogin. A missing field throws JSONException before userlogin
     * runs, so nothing is stored, and a network failure is ignored without any message.
     */
    private void callpara() {
        String Proprio = new ShareSignup(this).getUserEmail();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://gestion.example/Gestionair/ParaReceive.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A missing "error" key also throws JSONException and ends in the
                            // catch below.
                            boolean It = jsonObject.getBoolean("error");
                            if (!It) {
                                ShareFirstPara.getmInstance(getApplicationContext())
                                        .userlogin(jsonObject.getString("para1"),
                                                jsonObject.getString("para2"),
                                                jsonObject.getString("para3"),
                                                jsonObject.getString("para4"),
                                                jsonObject.getString("para5"),
                                                jsonObject.getString("para6"),
                                                jsonObject.getString("para7"),
                                                jsonObject.getString("para8"),
                                                jsonObject.getString("para9"),
                                                jsonObject.getString("para10"),
                                                jsonObject.getString("para11"));
                            }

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
                params.put("Proprio", Proprio);
                return params;
            }
        };

        HandleRequest.getInstance(this).addToRequestQueue(stringRequest);
    }
    /**
     * Fetches last-command data and hands its "Stock" field to ShareCmde.initLastCMDE when "error"
     * is false; network failures are silent.
     */
    private void callLastCmde() {
        String Proprio = new ShareSignup(this).getUserEmail();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://gestion.example/Gestionair/CallLastCmde.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            boolean It = jsonObject.getBoolean("error");
                            if (!It) {
                               ShareCmde.getmInstance(getApplicationContext()).initLastCMDE( jsonObject.getString("Stock"));
                            }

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
                params.put("Proprio", Proprio);
                return params;
            }
        };

        HandleRequest.getInstance(this).addToRequestQueue(stringRequest);
    }


    /**
     * Asks for the picture list and stores tof1, tof2 and tof3 through ShareMyPic.receivepic. A
     * server-side error shows the server's message, and a network error shows nothing.
     */
    private void downloadPicture() {

        String Proprio = new ShareSignup(this).getUserEmail();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://gestion.example/Gestionair/ReadDirectory.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            boolean error = jsonObject.getBoolean("error");
                            if (!error) {
                                ShareMyPic.getmInstance(getApplicationContext()).receivepic(jsonObject.getString("tof1")
                                ,jsonObject.getString("tof2"),jsonObject.getString("tof3"));
                                Toast.makeText(CompleteBenefice.this, "Successfull", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(CompleteBenefice.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                            }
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
                params.put("Proprio", Proprio);

                return params;
            }
        };
        HandleRequest.getInstance(this).addToRequestQueue(stringRequest);
    }

    /**
     * Runs StockBackground.Rechne before reading the promo values, then sends the three parts of
     * getPriceProfit under ParaB, ParaJ and ParaL: "x°y°z" sends x, y and z. Fewer than three
     * parts sends nothing.
     */
    private void sendPriceBene(){
        ShareFacture shareFacture = new ShareFacture(this);
        ShareSignup shareSignup = new ShareSignup(this);

        StockBackground stockBackground = new StockBackground(this);
        stockBackground.Rechne();
        String Proprio = shareSignup.getUserEmail();
        String myCasierEA = getPriceProfit();
        String[] mycasie1 = myCasierEA.trim().split("°");
        if (mycasie1.length > 2) {
            String pricariaB = mycasie1[0];
            String pricariaJ = mycasie1[1];
            String pricariaL = mycasie1[2];

            StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://gestion.example/Gestionair/SendPriceBene.php",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();
                }
            }) {

                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<>();
                    params.put("Proprio", Proprio);
                    params.put("ParaB", pricariaB);
                    params.put("ParaJ", pricariaJ);
                    params.put("ParaL", pricariaL);
                    return params;
                }
            };

            HandleRequest.getInstance(this).addToRequestQueue(stringRequest);
        }


    }
    /**
     * Runs StockBackground.Rechne, then uploads the whole stored stock string unsplit under ParaB,
     * with Chec set to "All". Reading after Rechne means the upload carries whatever that call
     * left in the store.
     */
    private void OnlyStock(){
        StoreBeneficeBier storeBenefice = new StoreBeneficeBier(this);
        ShareSignup shareSignup = new ShareSignup(this);

        StockBackground stockBackground = new StockBackground(this);
        stockBackground.Rechne();
        String Proprio = shareSignup.getUserEmail();
        String myCasierEA =storeBenefice.getStock();
            String pricariaB = myCasierEA;


            StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://gestion.example/Gestionair/OnlyStock.php",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);


                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();
                }
            }) {

                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<>();
                    params.put("Proprio", Proprio);
                    params.put("ParaB", pricariaB);
                    params.put("Chec", "All");
                    return params;
                }
            };

            HandleRequest.getInstance(this).addToRequestQueue(stringRequest);


    }

    /**
     * Copies the stock string into the quantity-tracking table. With more than one "#" record,
     * each record's first three "_" fields become updateBoth(name, first, second), so
     * "Cola_3_5#Fanta_1_2" updates Cola with 3 and 5 and Fanta with 1 and 2. The field count of
     * each record is logged.
     */
    public void synchroQtite(){
        DBAdapterSuiviQtite qtite = new DBAdapterSuiviQtite(CompleteBenefice.this);
        StoreBeneficeBier storeBiere = new StoreBeneficeBier(CompleteBenefice.this);
        String mycaseier [] = storeBiere.getStock().trim().split("#");
        if (mycaseier.length > 1) {
            for (String coliv : mycaseier) {
                String coli2[] = coliv.trim().split("_");
                Log.e("Syncho", Integer.toString(coli2.length));
                qtite.updateBoth(coli2[0].trim(), coli2[1], coli2[2]);
            }
        }

    }
    /**
     * Applies crate values from StoreBeneficeBier.getCasier. Records are split on "#" and fields
     * on "_", and updateCasier gets field 0 as the name and field 1 as the value. Each loop stops
     * one short of its section's length, so the last "#" piece is not applied: for "A_2#B_4" only
     * A is set to 2.
     */
    public void synchroCasier(){
        // These locals shadow the fields of the same names, so the method writes only through the
        // adapters it opens here.
        DbAdapter dbBiere = new DbAdapter(this);
        DBAdapterJuce dbjuce = new DBAdapterJuce(this);
        DBAdapterLiqueur dbLiq = new DBAdapterLiqueur(this);
        DBAdapterStock dbstck = new DBAdapterStock(this);
        DBAdapterSuiviQtite dbSuivi = new DBAdapterSuiviQtite(this);
        StoreBeneficeBier storeBiere = new StoreBeneficeBier(CompleteBenefice.this);
        // Splitting on "°" gives the beer, juice and liquor sections in that order.
        String caise[] = storeBiere.getCasier().split("°");
        if (caise.length >= 2) {
            String mycaseierB[] = caise[0].trim().split("#");
            if (mycaseierB.length >= 1) {
                for (int i = 0; i < mycaseierB.length-1; i++) {
                    String coli2[] = mycaseierB[i].trim().split("_");
                    dbBiere.updateCasier(coli2[0].trim().trim(), coli2[1]);
                }
            }
            String myjuceB[] = caise[1].trim().split("#");
            if (myjuceB.length >= 1) {
                for (int i = 0; i < myjuceB.length-1; i++) {
                    String juceJ[] = myjuceB[i].trim().split("_");
                    dbjuce.updateCasier(juceJ[0].trim().trim(), juceJ[1]);
                }
            }
            String myliqB[] = caise[2].trim().split("#");
            if (myliqB.length >= 1) {
                for (int i = 0; i < myliqB.length-1; i++) {
                    String liqC[] = myliqB[i].trim().split("_");
                    dbLiq.updateCasier(liqC[0].trim(), liqC[1]);
                }
            }
        }
    }
    /**
     * Does the same quantity update as synchroQtite on a new background thread, keeping those
     * database writes off the main thread. Once the loop ends it switches back with runOnUiThread,
     * because a dialog such as mydialogDwl must be shown on the UI thread; the dialog therefore
     * appears only after all updates.
     */
    public void ForUpdate(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                DBAdapterSuiviQtite qtite = new DBAdapterSuiviQtite(CompleteBenefice.this);
                StoreBeneficeBier storeBiere = new StoreBeneficeBier(CompleteBenefice.this);
                // Reads the stored stock string on the background thread, splitting records on "#"
                // and fields on "_" exactly as synchroQtite does.
                String mycaseier [] = storeBiere.getStock().trim().split("#");
                if (mycaseier.length > 1) {
                    for (int i = 0; i < mycaseier.length; i++) {
                        String coli2[] = mycaseier[i].trim().split("_");
                        Log.e("Syncho", Integer.toString(coli2.length));
                        qtite.updateBoth(coli2[0].trim(), coli2[1], coli2[2]);
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent serviceIntent = new Intent(CompleteBenefice.this, MyService.class);
                        startService(serviceIntent);
                        mydialogDwl();
                    }
                });

            }
        }).start();
    }
    /**
     * Downloads names, profits and prices and stores them through StoreBeneficeBier.initPriceBene
     * when "error" is false. The lines after the queue call run at once, before any reply, so
     * Send, Update and Download are hidden and Apply is shown even if this request later fails.
     */
    public void callAllmydata(){
        String Proprio = new ShareSignup(this).getUserEmail();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://gestion.example/Gestionair/GetPriceBene.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The "error" flag decides between storing the data and showing the
                            // server's "message" text.
                            boolean It = jsonObject.getBoolean("error");
                            if (!It) {
                                StoreBeneficeBier.getmInstance(getApplicationContext())
                                        .initPriceBene(jsonObject.getString("Name"), jsonObject.getString("Bene"), jsonObject.getString("Price"));
                                fertig = true;
                            } else {
                                Toast.makeText(getApplicationContext(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                            }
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
                params.put("Proprio", Proprio);
                return params;
            }
        };
        HandleRequest.getInstance(this).addToRequestQueue(stringRequest);
        send.setVisibility(View.GONE);
        update.setVisibility(View.GONE);
        dwld.setVisibility(View.GONE);
        Apply.setVisibility(View.VISIBLE);


    }

    /**
     * Requests crate prices with the extra key Call set to "CALL", and stores the "PCAS" field
     * through initprixcas when "error" is false.
     */
    public void callCasierP(){
        String Proprio = new ShareSignup(this).getUserEmail();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://gestion.example/Gestionair/SendCasierPrice.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            boolean It = jsonObject.getBoolean("error");
                            if (!It) {
                                StoreBeneficeBier.getmInstance(getApplicationContext()).initprixcas(jsonObject.getString("PCAS"));
                                fertig= true;
                            }else {
                                Toast.makeText(getApplicationContext(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                            }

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
                params.put("Proprio", Proprio);
                params.put("Call", "CALL");

                return params;
            }
        };
        HandleRequest.getInstance(this).addToRequestQueue(stringRequest);
    }

    /**
     * Fetches stock data and passes its "Stock" field to StoreBeneficeBier.synchronowB when
     * "error" is false; a reply with "error" true shows its message.
     */
    public void callOnlyStock(){
        String Proprio = new ShareSignup(this).getUserEmail();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://gestion.example/Gestionair/CallOnlyStock.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            boolean It = jsonObject.getBoolean("error");
                            if (!It) {
                                StoreBeneficeBier.getmInstance(getApplicationContext()).synchronowB(jsonObject.getString("Stock"));
                                fertig= true;
                            }else {
                                Toast.makeText(getApplicationContext(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                            }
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
                params.put("Proprio", Proprio);

                return params;
            }
        };
        HandleRequest.getInstance(this).addToRequestQueue(stringRequest);


    }


    /**
     * Confirms the full reset. Yes deletes four more databases and the last-command rows, clears
     * each listed preference store including the sign-in data in ShareSignup, and opens Directoir;
     * No only closes the dialog.
     */
    private void mydialog2(){
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

        // Setting Dialog Title
        alertDialog.setTitle("Aide/ Help");
        // Setting Dialog Message
        alertDialog.setMessage(getResources().getText(R.string.confirmation)+" ");

        // On pressing yes button
        alertDialog.setPositiveButton(getResources().getText(R.string.oui), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        DBAdapterBuffer dbAdapterBuffer= new DBAdapterBuffer(CompleteBenefice.this);
                        dbAdapterBuffer.deleteAll();

                        WorkerStat workerStat= new WorkerStat(CompleteBenefice.this);
                        workerStat.deleteAll();

                        DBRessourceHu dbRessourceHu = new DBRessourceHu(CompleteBenefice.this);
                        dbRessourceHu.deleteAll();

                        DBKeep dbKeep= new DBKeep(CompleteBenefice.this);
                        dbKeep.deleteAll();
                        dbLastCmde.deleteAll();

                        MyLastCmde myLastCmde = new MyLastCmde(CompleteBenefice.this);
                        myLastCmde.loggout();
                        myLastCmde.loggoutDepense();
                        myLastCmde.loggoutDayBene();
                        myLastCmde.loggoutKeep();
                        myLastCmde.loggoutNameCa();
                        myLastCmde.loggoutSwitch();
                        myLastCmde.loggoutTrace();
                        myLastCmde.loggoutTVA();

                        StoreBeneficeBier storeBeneficeBier = new StoreBeneficeBier(CompleteBenefice.this);
                        storeBeneficeBier.loggout();
                        storeBeneficeBier.loggoutStock();

                        ShareBlackBoard shareBlackBoard = new ShareBlackBoard(CompleteBenefice.this);
                        shareBlackBoard.loggout();

                        ShareFacture shareFacture = new ShareFacture(CompleteBenefice.this);
                        shareFacture.loggout();
                        shareFacture.loggoutJrS();
                        shareFacture.loggoutOnline();
                        shareFacture.loggoutSuivi();
                        shareFacture.loggoutWorkers();

                        // Ten separate clear calls wipe ShareCmde, and ShareTraceCmd below is
                        // cleared with the same ten calls.
                        ShareCmde shareCmde = new ShareCmde(CompleteBenefice.this);
                        shareCmde.loggout();
                        shareCmde.loggout2();
                        shareCmde.loggout3();
                        shareCmde.loggout4();
                        shareCmde.loggout5();
                        shareCmde.loggout6();
                        shareCmde.loggout7();
                        shareCmde.loggout8();
                        shareCmde.loggout9();
                        shareCmde.loggout10();

                        ShareSafety shareSafety= new ShareSafety(CompleteBenefice.this);
                        shareSafety.loggout();
                        shareSafety.loggout2();

                        ShareSignup shareSignup = new ShareSignup(CompleteBenefice.this);
                        shareSignup.loggout();

                        ShareTraceCmd shareTraceCmd= new ShareTraceCmd(CompleteBenefice.this);
                        shareTraceCmd.loggout();
                        shareTraceCmd.loggout2();
                        shareTraceCmd.loggout3();
                        shareTraceCmd.loggout4();
                        shareTraceCmd.loggout5();
                        shareTraceCmd.loggout6();
                        shareTraceCmd.loggout7();
                        shareTraceCmd.loggout8();
                        shareTraceCmd.loggout9();
                        shareTraceCmd.loggout10();

                        ShareFirstPara shareFirstPara= new ShareFirstPara(CompleteBenefice.this);
                        shareFirstPara.loggout();


                        // Directoir opens only after every store above has been cleared; this
                        // activity is not finished.
                        Intent intent1 = new Intent(CompleteBenefice.this, Directoir.class);
                        startActivity(intent1);

                    }
                });

        // On pressing cancel button
        alertDialog.setNegativeButton(getResources().getText(R.string.non),new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        // Showing Alert Message
        alertDialog.create().show();
    }


    /**
     * Fetches invoice, journal and profit values and stores the "Fac", "Jrn" and "Bene" fields, in
     * that order, through ShareFacture.articleValue1.
     */
    public void callOthers(){
        String Proprio = new ShareSignup(this).getUserEmail();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://gestion.example/Gestionair/CallOthers.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            boolean It = jsonObject.getBoolean("error");
                            if (!It) {
                                ShareFacture.getmInstance(getApplicationContext()).articleValue1(jsonObject.getString("Fac")
                                ,jsonObject.getString("Jrn"),jsonObject.getString("Bene"));

                            }else {
                                Toast.makeText(getApplicationContext(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                            }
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
                params.put("Proprio", Proprio);

                return params;
            }
        };
        HandleRequest.getInstance(this).addToRequestQueue(stringRequest);


    }

    /**
     * Fetches receipt settings and passes "tva", "web", "nber" and "link", in that order, to
     * ShareChecker.initWeb when "error" is false; a reply with "error" true shows its message.
     */
    public void callreceipts(){
        String Proprio = new ShareSignup(this).getUserEmail();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://gestion.example/Gestionair/CallReceipt.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            boolean It = jsonObject.getBoolean("error");
                            if (!It) {
                                ShareChecker.getmInstance(getApplicationContext())
                                        .initWeb(jsonObject.getString("tva"), jsonObject.getString("web"),jsonObject.getString("nber"),jsonObject.getString("link"));

                            }else {
                                Toast.makeText(getApplicationContext(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                            }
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
                params.put("Proprio", Proprio);

                return params;
            }
        };
        HandleRequest.getInstance(this).addToRequestQueue(stringRequest);


    }
    /**
     * Downloads the receipt logo on a new thread, because Android does not allow network access on
     * the main thread. The link comes from ShareChecker.getreceiptpic, and a picture that does not
     * decode raises IOException so no file is written. The result is saved as logoUser.jpeg at
     * JPEG quality 70 in the folder SendreceiptInfo reads, and any IOException, including a
     * malformed link, only logs a line.
     */
    public void installPic(){

        new Thread(new Runnable() {
            //Background tread 2
            public void run() {
                //AsyncronousTask


                    bitmap = null;
                    try {
                        String Link= ShareChecker.getmInstance(CompleteBenefice.this).getreceiptpic();
                        URL url = new URL(Link);
                        Log.e("Link", Link);

                        // openConnection().getInputStream() performs the network request here, on
                        // the background thread; the finally below closes the stream whether or
                        // not decoding succeeds.
                        InputStream inStream = url.openConnection().getInputStream();
                        try {
                            bitmap = BitmapFactory.decodeStream(inStream);
                        } finally {
                            inStream.close();
                        }
                        if (bitmap == null) {
                            throw new IOException("Image not decoded");
                        }

                        File file = new File(getApplicationContext().getFilesDir(),"MyAppLogo"+ File.separator+"LogoQR"+File.separator);
                        // mkdirs creates the whole MyAppLogo/LogoQR path when it is missing.
                        if (!file.exists()){
                            file.mkdirs();
                        }
                        File file1 = new File(file,"logoUser.jpeg");
                        String k = file1.toString();
                        FileOutputStream outStream = null;
                        try {
                            outStream = new FileOutputStream(file1);
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, outStream);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } finally {
                            // outStream stays null when the file could not be opened, hence the
                            // check before close.
                            if (outStream != null) {
                                outStream.close();
                            }
                        }


                    } catch (IOException e) {
                        Log.e("TAG1", "AsynchroTask");
                    }

                // Back on the UI thread the stored link is logged again once the background work
                // has ended, whatever its outcome.
                CompleteBenefice.this.runOnUiThread(new Runnable() {
                    //Restore to Main Thread
                    @Override
                    public void run() {
                        Log.e("Link 2", ShareChecker.getmInstance(CompleteBenefice.this).getreceiptpic());
                    }
                });
            }
        }).start();



    }
    /**
     * Uploads DBLastCmde.getDataToSend under LCmde, using a fresh DBLastCmde rather than the
     * field; the server's message is shown on success and "Error" on failure.
     */
    public void  SendLastCmde(){
        ShareFacture shareFacture = new ShareFacture(this);
        ShareSignup shareSignup = new ShareSignup(this);
        DBLastCmde dbLastCmde = new DBLastCmde(this);
        String LastCmde = dbLastCmde.getDataToSend();
        String Proprio = shareSignup.getUserEmail();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://gestion.example/Gestionair/SendLastCmde.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            Toast.makeText(CompleteBenefice.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(CompleteBenefice.this, "Error", Toast.LENGTH_SHORT).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("Proprio", Proprio);
                params.put("LCmde", LastCmde);
                return params;
            }
        };

        HandleRequest.getInstance(this).addToRequestQueue(stringRequest);



    }
    /**
     * Reads the whole sale journal through getDataAll on a background thread and queues its upload
     * from that thread. The reply is only parsed, failures are silent, and the runOnUiThread
     * callback does nothing.
     */
    public void SendSale(){

        new Thread(new Runnable() {
            public void run() {
                DBJrnalSale dbJrnalSale = new DBJrnalSale(CompleteBenefice.this);
                ShareSignup shareSignup = new ShareSignup(CompleteBenefice.this);
                StockBackground stockBackground = new StockBackground(CompleteBenefice.this);

                String Proprio = shareSignup.getUserEmail();
                // The journal is read before the request is built, so the upload carries its
                // contents at this moment.
                String LastCmde = dbJrnalSale.getDataAll();

                StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://gestion.example/Gestionair/SendLastSalewithDelete.php",
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response);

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
                        params.put("Proprio", Proprio);
                        params.put("LCmde", LastCmde);
                        return params;
                    }
                };

                HandleRequest.getInstance(CompleteBenefice.this).addToRequestQueue(stringRequest);



                CompleteBenefice.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }
        }).start();




    }
    //Download the sale from server
    private void CallSale() {
        // Sends the owner's e-mail and stores the reply's "Stock" field through
        // ShareCmde.initAllSale when "error" is false; synchroSale later reads
        // ShareCmde.getAllSale, and a network failure shows nothing.
        ShareSignup shareSignup = new ShareSignup(this);
        ShareSafety shareSafety = new ShareSafety(this);

        String Proprio = shareSignup.getUserEmail();
        String Nam=shareSafety.getnom();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://gestion.example/Gestionair/CallSale.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            boolean It = jsonObject.getBoolean("error");
                            if (!It) {
                                ShareCmde.getmInstance(getApplicationContext())
                                        .initAllSale(jsonObject.getString("Stock"));

                            }else {
                                Toast.makeText(getApplicationContext(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                            }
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
                params.put("Proprio", Proprio);

                return params;
            }
        };
        HandleRequest.getInstance(this).addToRequestQueue(stringRequest);


    }
    /**
     * Rebuilds the local sale journal from the sale string kept in ShareCmde.
     */
    public void synchroSale(){
        DBJrnalSale dbJrnalSale = new DBJrnalSale((CompleteBenefice.this));
        ShareCmde shareCmde = new ShareCmde(CompleteBenefice.this);
        String lastCMDE[] = shareCmde.getAllSale().split("#");
        // The journal is cleared only when more than two records are stored; otherwise it is
        // kept. Each kept record needs at least five "_" fields.
        if (lastCMDE.length > 2) {
            dbJrnalSale.deleteAll();
            for (int i = 0; i < lastCMDE.length; i++) {
                // Fields 0 to 4 are inserted and any extra fields are dropped: "a_b_c_d_e_f"
                // inserts a, b, c, d and e, while a record with four fields is skipped.
                String allthis[] = lastCMDE[i].trim().split("_");
                if (allthis.length >= 5) {
                    dbJrnalSale.insertData(allthis[0],allthis[1],allthis[2],allthis[3],allthis[4]);
                }
            }
        }
    }

    /**
     * Confirms the upload. Yes queues, in order, settings, stock, promo values, last commands, the
     * sale-journal thread, the three image folders and receipt details, then starts this screen
     * again from its own intent without waiting for any reply. No closes the dialog and also
     * restarts the screen.
     */
    private void mydialogCheck(){
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

        // Setting Dialog Title
        alertDialog.setTitle("Aide/ Help");
        // Setting Dialog Message
        alertDialog.setMessage(getResources().getText(R.string.se_rassurer)+" ");

        // On pressing yes button
        alertDialog.setPositiveButton(getResources().getText(R.string.oui), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                sendpara();
                OnlyStock();
                sendPriceBene();
                SendLastCmde();
                SendSale();
                getmyImagefrommemory1();
                getmyImagefrommemory2();
                getmyImagefrommemory3();
                SendreceiptInfo();
                // getIntent relaunches this same screen, whose onCreate samples connectivity
                // afresh.
                startActivity(getIntent());


            }
        });

        // on pressing cancel button
        alertDialog.setNegativeButton(getResources().getText(R.string.non), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                startActivity(getIntent());
            }
        });

        // Showing Alert Message
        alertDialog.create().show();
    }
    /**
     * Shown once ForUpdate finishes; Yes opens Probieren, and No closes the dialog and restarts
     * this screen.
     */
    private void mydialogDwl(){
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

        // Setting Dialog Title
        alertDialog.setTitle("Aide/ Help");
        // Setting Dialog Message
        alertDialog.setMessage(getResources().getText(R.string.voulez_vous_telecharger_etiquette)+" ");

        // On pressing yes button
        alertDialog.setPositiveButton(getResources().getText(R.string.oui), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(CompleteBenefice.this, Probieren.class);
                startActivity(intent);


            }
        });

        // on pressing cancel button
        alertDialog.setNegativeButton(getResources().getText(R.string.non), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                startActivity(getIntent());
            }
        });

        // Showing Alert Message
        alertDialog.create().show();
    }
    /**
     * OK relaunches this screen so its onCreate checks the network again; the dialog offers no
     * other button.
     */
    private void mydialogInternet(){
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

        // Setting Dialog Title
        alertDialog.setTitle("Aide/ Help");
        // Setting Dialog Message
        alertDialog.setMessage(getResources().getText(R.string.check_internet)+" ");


        alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(getIntent());

                    }
                }
        );


        alertDialog.create().show();
    }

    /**
     * True only when an active network exists and reports itself connected; getActiveNetworkInfo
     * returns null when there is no active network, which gives false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo cm = connectivityManager.getActiveNetworkInfo();
        return cm != null && cm.isConnected();
    }
}
