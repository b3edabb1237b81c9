/*
 * Rebuilds the local tables and settings from backup strings kept in ShareRestore. onCreate opens
 * every adapter and logs the saved strings next to the current table contents. The restore button
 * shows a progress bar and, after three seconds, starts RunthisInBack. That thread parses each
 * backup string into records and inserts them through the adapters, then returns to the main
 * thread to hide the bar and open Probieren. The menu offers a confirmed wipe of all six tables
 * and a three-step help dialog. attachBaseContext applies the saved language before the screen is
 * built.
 */
package com.evtavik.nkap_shop;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

public class Restore extends AppCompatActivity {
    ProgressBar progressBar;
    private DbAdapter dbB;
    private DBAdapterJuce dbJ;
    private DBAdapterLiqueur dbL;
    private DBLastCmde dbLastCmde;
    private DBAdapterSuiviQtite dbSuivi;
    private DBAdapterStock dbstck;
    Button restoreIt;
    private ShareRestore shareRestore;
    ShareFirstPara shareFirstPara;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_restore);

        progressBar=findViewById(R.id.progressBarRest) ;
        restoreIt=findViewById(R.id.RestoreNow);
        shareRestore=new ShareRestore(this);
       dbJ=new DBAdapterJuce(this);
        dbB=new DbAdapter(this);
        dbL=new DBAdapterLiqueur(this);
        dbSuivi=new DBAdapterSuiviQtite(this);
        shareRestore=new ShareRestore(this);
        shareFirstPara=new ShareFirstPara(this);
        dbstck=new DBAdapterStock(this);
        dbLastCmde=new DBLastCmde(this);

        // These logs only report the backup strings and current table contents; nothing here
        // changes data.
        Log.e("Lastcmde",shareRestore.getLastCmde());

        Log.e("Pic Bier",shareRestore.getTof11());
        Log.e("Bier",shareRestore.getbier());
        Log.e("Bier DB",dbB.getDataAll());
        Log.e("Jus ",shareRestore.getjus());
        Log.e("Jus DB",dbJ.getDataAll());
        Log.e("Liq",shareRestore.getLiq());
        Log.e("Liq DB",dbL.getDataAll());

        restoreIt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // One restore per screen: a second tap would insert every row again.
                view.setEnabled(false);
                progressBar.setVisibility(View.VISIBLE);
                // After a 3-second delay the thread is started. Probieren opens once it has
                // restored everything.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    public void run() {
                        RunthisInBack myIn=new RunthisInBack();
                        myIn.start();
                    }
                }, 3000);

            }
        });

    }

    /**
     * Runs the restore steps in a fixed order. restoreJ and restoreL each add a DBLastCmde row per
     * product, and restoreLastCmde then adds the saved rows, so both sets end up in that table.
     */
    class RunthisInBack extends Thread {
        public void run() {
            Log.e("Qtity","in RunThis");
            restoreB();
            restoreJ();
            restoreL();
            restorePara();
            restoreQtity();
            restoreLastCmde();
            restoreTof();
            // Views may only be changed from the main thread, so hiding the bar and starting
            // Probieren are posted there.
            runOnUiThread(new Runnable() {
                public void run() {
                    progressBar.setVisibility(View.GONE);
                    startActivity(new Intent(Restore.this,Probieren.class));
                }
            });
        }

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.restore, menu);
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement

        if (id == R.id.UndoAll) {
            mydialog();
        }

        if (id == R.id.needHelpRes) {
            mydialog1();
        }


        return super.onOptionsItemSelected(item);
    }

    /**
     * Backup format: records are split on '#' and fields on '_'. A record needs at least 7 fields,
     * and extra ones are ignored. For example, "A_1_2_3_4_5_6" is inserted, while "A_1_2" is
     * skipped. Each inserted beer also gets a "Biere" stock row with both values "0", keyed by
     * arq[0].
     */
    private void restoreB(){
        String bieren=shareRestore.getbier();
        String[] bier=bieren.split("#");
        for(int i=0;i<bier.length;i++){
            String[] arq=bier[i].split("_");
            if(arq.length>=7){
                dbB.insertDataBar(arq[0],arq[1],arq[2],arq[3],arq[4],arq[5],arq[6]);
                dbstck.insertData("Biere","0","0",arq[0]);
            }

        }
    }
    /**
     * Uses the same format and 7-field rule as restoreB. Each juice also gets a "Jus" stock row
     * and a DBLastCmde row of "1","No","No".
     */
    private void restoreJ(){
        String jus=shareRestore.getjus();
        String[] jusse=jus.split("#");
        for(int i=0;i<jusse.length;i++){
            String[] arq=jusse[i].split("_");
            if(arq.length>=7){
                dbJ.insertDataBar(arq[0],arq[1],arq[2],arq[3],arq[4],arq[5],arq[6]);
                dbstck.insertData("Jus","0","0",arq[0]);
                dbLastCmde.insertData(arq[0],"1","No","No");
            }

        }
    }
    /**
     * Works the same as restoreJ for the liqueur list, with "Liqueur" as the stock category.
     */
    private void restoreL(){
        String liqueur=shareRestore.getLiq();
        String[] liqs=liqueur.split("#");
        for(int i=0;i<liqs.length;i++){
            String[] arq=liqs[i].split("_");
            if(arq.length>=7){
                dbL.insertDataBar(arq[0],arq[1],arq[2],arq[3],arq[4],arq[5],arq[6]);
                dbstck.insertData("Liqueur","0","0",arq[0]);
                dbLastCmde.insertData(arq[0],"1","No","No");
            }

        }
    }
    /**
     * Quantity records must have exactly 4 fields. A record whose value contains '_' gains a field
     * and is skipped.
     */
    private void restoreQtity(){
        String qtity=shareRestore.getqtity();
        String[] qtitee=qtity.split("#");
        Log.e("Qtity",shareRestore.getqtity());
        for(int i=0;i<qtitee.length;i++){
            String[] arq=qtitee[i].split("_");
            if(arq.length==4){
                dbSuivi.insertData(arq[0],arq[1],arq[2],arq[3]);
            }

        }
    }
    /**
     * Applies the same exact 4-field rule as restoreQtity. These rows are added after those
     * inserted by restoreJ and restoreL.
     */
    private void restoreLastCmde(){
        String lastcmde=shareRestore.getLastCmde();
        String[] lastmdeee=lastcmde.split("#");
        for(int i=0;i<lastmdeee.length;i++){
            String[] arq=lastmdeee[i].split("_");
            if(arq.length==4){
                dbLastCmde.insertData(arq[0],arq[1],arq[2],arq[3]);
            }

        }
    }

    /**
     * The three saved picture strings are handed to ShareMyPic unchanged.
     */
    private void restoreTof(){
        ShareMyPic shareMyPic=new ShareMyPic(this);
        String and1=shareRestore.getTof11();
        String and2=shareRestore.getTof22();
        String and3=shareRestore.getTof33();
        shareMyPic.receivepic(and1,and2,and3);
    }

    /**
     * The first-settings string is a single record of exactly 11 '_'-separated fields. Any other
     * count leaves ShareFirstPara untouched.
     */
    private void restorePara(){
        String para=shareRestore.getfirstpara();
        String[] pararq=para.split("_");
        if(pararq.length==11){
            shareFirstPara.userlogin(pararq[0],pararq[1],pararq[2],pararq[3],pararq[4],pararq[5],
                    pararq[6],pararq[7],pararq[8],pararq[9],pararq[10]);
        }
    }

    /**
     * On yes, deleteAll runs on each of the six adapters and Restore is started again. The
     * ShareRestore strings are not touched here, so the restore can be run anew.
     */
    private void mydialog(){
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("Aide/ Help");
        dialog.setMessage(getResources().getText(R.string.voulez_restore));
        dialog.setPositiveButton(getResources().getText(R.string.oui), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dbB.deleteAll();
                dbJ.deleteAll();
                dbL.deleteAll();
                dbSuivi.deleteAll();
                dbstck.deleteAll();
                dbLastCmde.deleteAll();
                startActivity(new Intent(Restore.this,Restore.class));
            }
        });
        dialog.setNegativeButton(getResources().getText(R.string.non), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        AlertDialog alertDialog = dialog.create();
        alertDialog.show();
    }
    /**
     * This is the first of three help dialogs: each Next opens the following step, and the last
     * one only closes.
     */
    private void mydialog1(){
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("Aide/ Help");
        dialog.setMessage(getResources().getText(R.string.etape1_actualise));
        dialog.setPositiveButton("Next", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                mydialog2();
            }
        });
        AlertDialog alertDialog = dialog.create();
        alertDialog.show();
    }
    private void mydialog2(){
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("Aide/ Help");
        dialog.setMessage(getResources().getText(R.string.etape2_actualise));
        dialog.setPositiveButton("Next", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                mydialog3();
            }
        });

        AlertDialog alertDialog = dialog.create();
        alertDialog.show();
    }
    private void mydialog3(){
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("Aide/ Help");
        dialog.setMessage(getResources().getText(R.string.etape3_actualise));
        dialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        AlertDialog alertDialogo3 = dialog.create();
        alertDialogo3.show();
    }
    @Override
    protected void attachBaseContext(Context newBase) {
        // attachBaseContext runs before onCreate, so the context passed to super here serves every
        // later getResources() call, including the dialog texts. The language defaults to "fr"
        // when none is stored.
        SharedPreferences prefs = newBase.getSharedPreferences("Mylanguage", MODE_PRIVATE);
        String lang = prefs.getString("Language", "fr");
        super.attachBaseContext(MyContextWrapper.wrap(newBase, lang));
    }
}
