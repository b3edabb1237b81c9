/*
 * Acts as the home screen. It shows the saved snack name and, when the restore flag is "ON",
 * starts a background job at launch that copies the local databases and settings into ShareRestore
 * whenever the stored date differs from today. The gestion button sends the user to DownloadBasic
 * or BaseActivity, first starting a background sync when restore is on. RunthisInBack carries both
 * background jobs, chosen by its whichOne code, and uses the activity's database adapters,
 * preference wrappers and the currentTime captured in onCreate.
 */
package com.evtavik.nkap_shop;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.Calendar;
import java.util.Objects;

public class Directoir extends AppCompatActivity {
    Button secondaryButton;
    Button gestionButton;
    RunthisInBack runthisInBack;
    private DbAdapter dbB;
    private DBAdapterJuce dbJ;
    private  DBAdapterLiqueur dbL;
    private DBLastCmde dbLast;
    private DBAdapterSuiviQtite dbSuivi;
    private String currentTime;
    ShareFirstPara shareFirstPara;
    ShareRestore shareRestore;
   /**
    * count is never reset, so only the second and third taps on the image act; later taps do
    * nothing while this activity lives.
    */
   int count=0;

    ShareMyPic shareMyPic;

    ImageView img;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_directoir);
        if (Build.VERSION.SDK_INT >= 20) {
            Objects.requireNonNull(getSupportActionBar()).hide();
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayUseLogoEnabled(false);

        }
        gestionButton = findViewById(R.id.togestion);
        final ProgressBar progressBar = findViewById(R.id.progressDirectoir);
        TextView snackName = findViewById(R.id.textView4);
        img = findViewById(R.id.accueilb);

        ShareSignup shareSignup=new ShareSignup(this);
        if (shareSignup.isLoggedIn()){
            snackName.setText(shareSignup.getUserSnackname());

        }


        // currentTime holds Date.toString text taken once here. getAllInfos compares against it
        // and stores it, so a snapshot records the time the activity was created, not the time the
        // thread ran.
        currentTime=Calendar.getInstance().getTime().toString();
        dbJ = new DBAdapterJuce(this);
        dbB = new DbAdapter(this);
        dbL = new DBAdapterLiqueur(this);
        dbSuivi = new DBAdapterSuiviQtite(this);
        shareRestore = new ShareRestore(this);
        shareFirstPara= new ShareFirstPara(this);
        dbLast = new DBLastCmde(this);
        shareMyPic=new ShareMyPic(this);
         // The same "ON" flag decides in the gestion click whether callService starts the sync
         // job.
         if (ShareMyPic.getmInstance(this).getInitRestore().equals("ON")){
            runthisInBack = new RunthisInBack(2);
            runthisInBack.start();
        }

        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 count++;
                if(count==2){


                     ShareAffich.getmInstance(Directoir.this).loggoutchoosedlanguage();
                      ShareChecker.getmInstance(Directoir.this).loggoutthem();
                }

                if(count==3){

                    startActivity(new Intent(Directoir.this,CompleteBenefice.class));

                }


            }
        });
        gestionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                progressBar.setVisibility(View.VISIBLE);
                gestionButton.setTextColor(Color.RED);
                ShareFirstPara dfirst= new ShareFirstPara(Directoir.this);

                // Without the ShareFirstPara login flag the user goes to DownloadBasic. With it,
                // BaseActivity opens, preceded by the sync thread only when restore is "ON".
                if(dfirst.isLoggedIn()) {
                   if (ShareMyPic.getmInstance(Directoir.this).getInitRestore().equals("ON")){
                   callService();}
                   else startActivity(new Intent(Directoir.this, BaseActivity.class));
                }else {

                    startActivity(new Intent(Directoir.this, DownloadBasic.class));

                }
            }
        });


    }
    /**
     * BaseActivity is started right after the thread starts, without waiting, so the sync runs
     * while the next screen is already showing.
     */
    private void callService(){
        runthisInBack = new RunthisInBack(0);
        runthisInBack.start();

        startActivity(new Intent(this,BaseActivity.class));

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Falls back to "fr" when no language is stored. It is applied here so the wrapped locale
        // is in place before onCreate loads any resources.
        SharedPreferences preferences = newBase.getSharedPreferences("Mylanguage", MODE_PRIVATE);
        String language = preferences.getString("Language", "fr");
        super.attachBaseContext(MyContextWrapper.wrap(newBase, language));
    }

    public void ForProtokoll(){
        Thread thread = new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                Intent ie = new Intent(Directoir.this, MyService.class);
                startService(ie);
                StockBackground stockBackground = new StockBackground(Directoir.this);
                stockBackground.getpicName1();


                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {


                    }
                });

            }
        });
        thread.start();
    }

    /**
     * Code 2 runs the date-gated snapshot. Any other code runs the StockBackground sync steps in
     * this order and then rebuilds the photo list. Each instance is a separate thread and is
     * started once.
     */
    class RunthisInBack extends Thread{
     int whichOne;
     public RunthisInBack(int whichOne){
    this.whichOne=whichOne;
         }

     @Override
     public void run(){
        if (whichOne==2){
            getAllInfos();

        }else {
            StockBackground stockBackground = new StockBackground(Directoir.this);
            stockBackground.getMenge1();
            stockBackground.CatheName();
            stockBackground.synchroDepense();
            stockBackground.synchroWorkersInfo();
            stockBackground.gibName123();
             getpicName1();

        }
    }

        /**
         * Builds a "#"-separated list with one entry per stored category, either a jpeg path in
         * the Images folder or "vide ". Example: categories "A#B#C" with only B.jpeg on disk gives
         * ".../A.jpeg#.../B.jpeg#vide #".
         */
        public void getpicName1(){
            String pathImage=new File(getFilesDir(),"MyAppNameBier"
                    + File.separator + "Images").toString();
            File fileImg=new File(pathImage);
            MyLastCmde myLastCmde=new MyLastCmde(Directoir.this);
            String s=myLastCmde.getNameCathe();
            // Only the text before the first "@" of the stored category names is used, split on
            // "#".
            String[] fu=s.split("@")[0].split("#");
            String eu=" ";
            File[] filesInFolder = fileImg.listFiles();
            if(filesInFolder!=null){
                for (File file : filesInFolder){
                    if(!file.getAbsolutePath().equals(pathImage)){
                        eu=eu+file.getAbsolutePath()+"<>";
                    }
                }

            }
             // eu starts with a space that trim removes. With an empty or missing folder it
             // becomes "", so the split yields one empty entry, and myCathe holds a single null
             // that matches no category.
             eu=eu.trim();

            String[] eu1=eu.split("<>");
            final String[] myCathe=new String[eu1.length];
             for (int op=0; op<eu1.length; op++){

                // Takes the base name after "Images/" up to the first dot, so ".../Images/B.jpeg"
                // gives "B". A path without exactly one "Images/" leaves its slot null.
                String[] iesch=eu1[op].split("Images/");
                if(iesch.length==2){
                    String[] esch=iesch[1].split("\\.");
                    myCathe[op]=esch[0];

                }
            }

            String dz="";
            for(int j=0; j< fu.length; j++){
                boolean notExist=false;
                // The first category always gets a path, whether or not its file exists.
                if(j==0){
                    dz=dz+pathImage+"/"+fu[0]+".jpeg"+"#";
                    notExist=true;
                }

                // A category with several files of the same base name, such as B.jpeg and B.png,
                // gets its path appended once per file.
                for(int i=0; i<myCathe.length; i++){
                    if(j!=0 && fu[j].equals(myCathe[i])){
                        dz=dz+pathImage+"/"+fu[j]+".jpeg"+"#";

                        notExist=true;
                    }
                }
                if(!notExist){
                    dz=dz+"vide"+" #";


                }


            }
             ShareFacture shareFacture=new ShareFacture(Directoir.this);
             shareFacture.initphoto(dz);

        }
        private void getAllInfos()

    {


            String datum=shareRestore.getDatum();
            String[] myTime = datum.split(" ");
            String[] myAmount = currentTime.split(" ");

        // A datum with fewer than two space-separated parts, such as an empty one, falls back to
        // "1" fields. Today's day is two zero-padded digits, so "1" never matches and a snapshot
        // is forced.
        if ((myTime.length<2))
        {
            myTime =new String[3];
            myTime[0]="1";
            myTime[1]="1";
            myTime[2]="1";

        }

        Log.e("New",myAmount[2]);
        // Date.toString gives "EEE MMM dd HH:mm:ss zzz yyyy", so index 2 is the zero-padded day of
        // month. A snapshot is taken when the stored datum is "02" or the stored day, month or year
        // differs from today's.
        if(  (datum.equals("02") | !myTime[2].equals(myAmount[2]) | !myTime[1].equals(myAmount[1]) | !myTime[myTime.length-1].equals(myAmount[myAmount.length-1]))){
            String bierData = dbB.getDataAll();
            Log.e("Bier",bierData);

            shareRestore.initbiere(bierData);
            String bierData1 = dbJ.getDataAll();
            Log.e("Jus",bierData1);
            shareRestore.initjus(bierData1);
            String bierData2 = dbL.getDataAll();
            shareRestore.initliq(bierData2);
            String bierData3 = dbLast.getDataToSend();
            shareRestore.initlastcmd(bierData3);
            String bierData4 = dbSuivi.getDataAll();
            shareRestore.initquantite(bierData4);

            String dfd2="";
            // Eleven ShareFirstPara values are joined with "_" in this fixed order into one stored
            // string.
            dfd2=dfd2+shareFirstPara.getMonaie()+"_"+shareFirstPara.getShop1()+"_"+shareFirstPara.getShop2()+"_"+shareFirstPara.getShop3()
                    +"_"+shareFirstPara.getunite()+"_"+shareFirstPara.getmaxVente()+"_"+shareFirstPara.getminVente()+"_"+shareFirstPara.getmaxStock()+"_"+shareFirstPara.getminStock()+"_"+shareFirstPara.gettaxe()+"_"
                    +shareFirstPara.getNBerofItem()  ;
            shareRestore.initfirstpara(dfd2);
            shareRestore.initTof(shareMyPic.gettof11(),shareMyPic.gettof22(),shareMyPic.gettof33());
            Log.e("PicTure",shareMyPic.gettof11());
            Log.e("PicTure2",shareMyPic.gettof22());
            Log.e("PicTure3",shareMyPic.gettof33());

            // The datum is written last. The date check then passes again only on another day, and
            // if an earlier step throws, the old datum stays so the next launch runs the snapshot
            // again.
            shareRestore.initDatum(currentTime);

        }


    }

    }


}
