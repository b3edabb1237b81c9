/*
 * Shows the owner's profile from stored signup data and lets the owner manage worker access,
 * switch theme, open other screens or log out. onCreate fills the views, hides controls by role
 * and package, and starts RunthisInBackF, which posts the owner's email to the server and stores
 * the returned package in MyLastCmde. The "create password" button and the safety dialog later
 * read that stored package: only "Paket XL" or "Paket M" unlock the worker-password panel. Logout
 * clears several preference stores on the UI thread, then RunthisInBack wipes the local stores,
 * tables and images on a separate thread, opens the login screen, and rebuilds the item tables
 * from the strings kept in StoreBeneficeBier. synchroIt rebuilds the same tables with a stricter
 * record rule.
 */
package com.evtavik.nkap_shop;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity state lives in view fields that onCreate looks up; which of the orientation-specific
 * fields get assigned depends on the orientation at creation time.
 */
public class Profil extends AppCompatActivity {
    /**
     * newpass holds the worker password typed for changepass; firstname holds the name that
     * controle compares with the stored user name.
     */
    private EditText newpass,firstname;
   private TextView name,email,snack,adresse,seller,numero;
    private Button changepass,controle,getControle,transfert;
    /**
     * cnstr and backImageLand are only looked up in landscape; backImage only in portrait.
     */
    ConstraintLayout cnstr,backImage;
    LinearLayout backImageLand;
    private LinearLayout linearmenu,linearLayout,linearLayout1;
    /**
     * myLastCmd is assigned near the end of onCreate, after the click listeners that read its
     * package are registered, so it is only read once those listeners fire.
     */
    MyLastCmde myLastCmd;
    private TextView changepassI;
    /**
     * Reassigned both in the logout click and while filling the profile, so it holds whichever
     * instance was created last.
     */
    private  ShareSignup shareSignup;
   @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                startActivity(new Intent(getApplicationContext(), BaseActivity.class));
                return true;
            case R.id.profiltosynchro:
                // The package request runs while CompleteBenefice opens, so its response updates
                // MyLastCmde after the new screen has appeared.
                new  RunthisInBackF(this).start();
                startActivity(new Intent(getApplicationContext(), CompleteBenefice.class));
                return true;
            case R.id.newtheme:
                mydialogThema();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profil);
        // requireNonNull throws if the activity's theme provides no action bar; the two calls that
        // follow rely on this check.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        newpass = findViewById(R.id.newpassW);
        firstname= findViewById(R.id.givefirstName);
        transfert= findViewById(R.id.transfertkonto);
        final ShareSafety safety = new ShareSafety(Profil.this);
        // Role gate: a logged-in user whose trimmed precision is neither INVENTAIRE nor CHEF is
        // sent to VendeurLogin; onCreate keeps running afterwards because this activity is not
        // finished.
        if (safety.isLoggedIn()) {
            if ( !safety.getPrecision().trim().equals("INVENTAIRE") && !safety.getPrecision().trim().equals("CHEF")) {
                startActivity(new Intent(getApplicationContext(), VendeurLogin.class));
            }
        }
        Button creerPw = findViewById(R.id.creerPW);
        Button logOut = findViewById(R.id.Ownerlogout);
        ImageView myPic = findViewById(R.id.myProfilPic);
        changepass = findViewById(R.id.changePW);
        changepassI = findViewById (R.id.PassChang);
        controle = findViewById(R.id.controlle);
        linearLayout = findViewById(R.id.NewworkerPW);
        linearLayout1=findViewById(R.id.restofProfil);
        cnstr = findViewById(R.id.showmymenu);
        final FloatingActionButton floatButton = findViewById(R.id.floatingButton);
        // The package is fetched on every creation; until the response arrives, getPaket returns
        // whatever value was stored before.
        RunthisInBackF run = new RunthisInBackF(this);
        run.start();
        // The logout order matters: the session stores are cleared synchronously first, then
        // RunthisInBack does the bulk wipe and rebuild off the UI thread and ends on the login
        // screen.
        logOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareSignup = new ShareSignup(Profil.this);
                shareSignup.loggout();
                ShareSafety.getmInstance(Profil.this).loggoutSecure();
                ShareSafety.getmInstance(Profil.this).loggout2();
                ShareSafety.getmInstance(Profil.this).loggout();
                ShareChecker.getmInstance(Profil.this).loggout();
                RunthisInBack b = new RunthisInBack();
                b.start();
            }
        });
        creerPw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the exact strings "Paket XL" and "Paket M" unlock the worker-password
                // panel; any other stored package, including an empty one, shows the upgrade
                // dialog.
                if(!myLastCmd.getPaket().equals("Paket XL") && !myLastCmd.getPaket().equals("Paket M")){
                    mydialog3();
                }else{
                    // The password panel replaces the profile body, and the password button and
                    // field start hidden.
                    linearLayout.setVisibility(View.VISIBLE);
                    linearLayout1.setVisibility(View.GONE);
                    changepass.setVisibility(View.GONE);
                    newpass.setVisibility(View.GONE);
                }
            }
        });
        floatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The button hides itself, so the menu can be revealed only once per creation of
               // this activity.
               floatButton.setVisibility(View.GONE);
                int orientation = getResources().getConfiguration().orientation;
                // linearmenu is looked up only in the portrait branch of onCreate, so this guard
                // keeps its use to portrait.
                if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
                    linearmenu.setVisibility(View.VISIBLE);
                    Animation hyperspaceJumpAnimation1 = AnimationUtils.loadAnimation(Profil.this, R.anim.scales2);
                    // Resetting the animation and clearing the old one before starting makes the
                    // scale animation play from its first frame each time.
                    hyperspaceJumpAnimation1.reset();
                    linearmenu.clearAnimation();
                    linearmenu.startAnimation(hyperspaceJumpAnimation1);
                }
            }
        });
        int orientation = getResources().getConfiguration().orientation;
        // Landscape shows the cnstr menu right away; portrait shows the headprofile block and
        // leaves the menu for the floating button.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            cnstr.setVisibility(View.VISIBLE);
            backImageLand = findViewById(R.id.profilbackImageiLand);
            // These are three separate ifs, not an else-if chain, so when several flags are set
            // the last one wins: with both resto and shop set, the shop image is applied.
            if (ShareChecker.getmInstance(this).isLoggedResto()) {
                backImageLand.setBackgroundResource(R.drawable.restokenji);
            }if (ShareChecker.getmInstance(this).isLoggedBar()) {
                backImageLand.setBackgroundResource(R.drawable.barkenji2);
            }if (ShareChecker.getmInstance(this).isLoggedShop()) {
                backImageLand.setBackgroundResource(R.drawable.kenjielectro);
            }
            Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(this, R.anim.scales2);
            hyperspaceJumpAnimation.reset();
            cnstr.clearAnimation();
            cnstr.startAnimation(hyperspaceJumpAnimation);
        } else {
            linearmenu = findViewById(R.id.showmymenu1);
            final ConstraintLayout cstrn = findViewById(R.id.headprofile);
            backImage = findViewById(R.id.profilbackImage);
            // Same precedence as in landscape: shop overrides bar, and bar overrides resto.
            if (ShareChecker.getmInstance(this).isLoggedResto()) {
                backImage.setBackgroundResource(R.drawable.restokenji);
            }if (ShareChecker.getmInstance(this).isLoggedBar()) {
                backImage.setBackgroundResource(R.drawable.barkenji2);
            }if (ShareChecker.getmInstance(this).isLoggedShop()) {
                backImage.setBackgroundResource(R.drawable.kenjielectro);
            }
            cstrn.setVisibility(View.VISIBLE);
            Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(this, R.anim.scales2);
            hyperspaceJumpAnimation.reset();
            cstrn.clearAnimation();
            cstrn.startAnimation(hyperspaceJumpAnimation);
        }
        // Created here, before any click can happen, so the package checks in creerPw and mydialog
        // have an instance to read.
        myLastCmd = new MyLastCmde(this);
        changepassI.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-in user who is not CHEF is redirected and return stops the method; CHEF
                // users and anyone not logged in reach ChangeInformation.
                if (safety.isLoggedIn()) {
                    if (!safety.getPrecision().trim().equals("CHEF")) {
                        startActivity(new Intent(getApplicationContext(), VendeurLogin.class));
                        return;
                    }
                }
                startActivity(new Intent(getApplicationContext(), ChangeInformation.class));
            }
        });
        // The logo is read from files/MyAppLogo/LogoQR/logoUser.jpeg and decoded down toward 250
        // by 250; a missing or undecodable file yields null, and the view then keeps its layout
        // image.
        File directory = new File(getApplicationContext().getFilesDir(), "MyAppLogo" + File.separator + "LogoQR");
        File myfile = new File(directory, "logoUser.jpeg");
        Bitmap bitmap =      decodeSampledBitmapFromUri(myfile.toString(),250, 250);
        if (bitmap != null) {
            myPic.setImageBitmap(bitmap);
        }
        controle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is an exact, case-sensitive comparison with the stored user name, not with
                // the first name shown on screen; surrounding spaces in the input cause a mismatch
                // and the toast.
                String userUserString = firstname.getText().toString();
                if(userUserString.equals(ShareSignup.getmInstance(getApplicationContext()).getUserName())
                ){
                    startActivity(new Intent(getApplicationContext(), ManageSecurity.class));
                }else{
                    Toast.makeText(Profil.this, getResources().getText(R.string.fauxprenom),Toast.LENGTH_LONG).show();
                }
            }
        });
        transfert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), TransfertItem.class));
            }
        });
        changepass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The typed text is passed on unchecked, so an empty field is stored as an empty
                // password.
                String met = newpass.getText().toString();
                ShareVendeurUser shareVendeurUser = new ShareVendeurUser(Profil.this);
                // Both stores are cleared before userloginP, so the new password is written into
                // an emptied store instead of being wiped by the clears.
                new ShareSafety(Profil.this).loggout();
                shareVendeurUser.loggout();
                shareVendeurUser.userloginP(met);
                startActivity(new Intent(getApplicationContext(), VendeurLogin.class));
                // The panels switch back after VendeurLogin has been started, so the profile body
                // shows again when the user returns here.
                linearLayout.setVisibility(View.GONE);
                linearLayout1.setVisibility(View.VISIBLE);
            }
        });
        name = findViewById(R.id.NameP);
        email=findViewById(R.id.emailP);
        snack=findViewById(R.id.SnackNameP);
        seller = findViewById(R.id.VendeurP);
        adresse = findViewById(R.id.adresseP);
        numero = findViewById(R.id.numeroP);

        // The profile text comes entirely from local signup preferences; no server call is made
        // for it.
        shareSignup = new ShareSignup(this);
        String mail = shareSignup.getUserEmail();
        String fName = shareSignup.getUserFirstname();
        String snackName = shareSignup.getUserSnackname();
        String ADRESSE = shareSignup.getUserAdresse();
        String number = shareSignup.getKEY_USER_Numero();
        ShareSafety share = new ShareSafety(this);
        // A signed-up owner without an active safety login is asked by dialog to set up worker
        // access.
        if (shareSignup.isLoggedIn()) {
            if(!share.checkisloggedin()){
                mydialog();
            }
        }
        // Non-CHEF users lose the create-password, logout and change-info controls. Unlike the
        // checks above, precision is not trimmed here, so a value with surrounding spaces counts
        // as non-CHEF.
        if (safety.checkisloggedin()) {
            if(!safety.getPrecision().equals("CHEF")){
                creerPw.setVisibility(View.GONE);
                logOut.setVisibility(View.GONE);
                changepassI.setVisibility(View.GONE);
            }
        }
        // The seller field shows the name kept by ShareSafety, not the owner's signup name.
        String kind = safety.getnom();
        name.setText(fName);
        email.setText( mail);
        snack.setText(snackName);
        seller.setText(kind);
        adresse.setText(ADRESSE);
        numero.setText(number);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The tosynchro menu supplies the sync and theme items handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.tosynchro, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Full logout wipe, run on its own thread so the many preference clears, table deletions and
     * file deletions do not block the UI thread.
     */
    class RunthisInBack extends Thread {
        int whichOne;
        public void run() {
            // Clears the MyLastCmde stores, including the package, so the next login starts
            // without the old package.
            final MyLastCmde myLastCmd1 = new MyLastCmde(Profil.this);
            myLastCmd1.loggout();
            myLastCmd1.loggoutDepense();
            myLastCmd1.loggoutDayBene();
            myLastCmd1.loggoutKeep();
            MyLastCmde.getmInstance(Profil.this).loggoutPaket();
            myLastCmd1.loggoutSwitch();
            myLastCmd1.loggoutTrace();
            myLastCmd1.loggoutTVA();
            new ShareBlackBoard(Profil.this).loggout();
            ShareFacture mC = new ShareFacture(Profil.this);
            mC.loggout();
            mC.loggoutJrS();
            mC.loggoutOnline();
            mC.loggoutSuivi();
            mC.loggoutWorkers();
            // Each numbered loggout call clears one of ShareCmde's stores; all ten run in turn,
            // and ShareTraceCmd below does the same.
            ShareCmde cmd = new ShareCmde(Profil.this);
            cmd.loggout();
            cmd.loggout2();
            cmd.loggout3();
            cmd.loggout4();
            cmd.loggout5();
            cmd.loggout6();
            cmd.loggout7();
            cmd.loggout8();
            cmd.loggout9();
            cmd.loggout10();
            new DBKeep(Profil.this).deleteAll();
            ShareTraceCmd shareTraceCmd = new ShareTraceCmd(Profil.this);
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
            MyLastCmde.getmInstance(Profil.this).loggoutBluemsg();
            final ShareSafety safety = new ShareSafety(Profil.this);
            safety.loggout();
            safety.loggout2();
            new ShareSignup(Profil.this).loggout();
            ShareAffich.getmInstance(Profil.this).loggoutAff();
            ShareAffich.getmInstance(Profil.this).loggout();
            new WorkerStat(Profil.this).deleteAll();
            new DBJrnalSale(Profil.this).deleteAll();
            ShareSafety db = new ShareSafety(Profil.this);
            db.loggoutSecure();
            db.loggout();
            db.loggout2();
            ShareChecker.getmInstance(Profil.this).loggout();
            ShareChecker.getmInstance(Profil.this).loggoutWorkerStatut();
            ShareChecker.getmInstance(Profil.this).loggoutindex();
            ShareChecker.getmInstance(Profil.this).loggoutlast();
            // The login screen is started from this thread, and the table rebuild and image
            // deletion below keep running after it opens.
            startActivity(new Intent(getApplicationContext(), Loging.class));
            DbAdapter dbadapter = new DbAdapter(Profil.this);
            dbadapter.deleteAll();
            DBAdapterJuce dbadapterJus = new DBAdapterJuce(Profil.this);
            dbadapterJus.deleteAll();
            DBAdapterLiqueur dbadapterLiq = new DBAdapterLiqueur(Profil.this);
            dbadapterLiq.deleteAll();
            DBAdapterStock dbadapterStock = new DBAdapterStock(Profil.this);
            DBAdapterSuiviQtite dbadapterSuiviQtite = new DBAdapterSuiviQtite(Profil.this);
            // The second round of deletes also covers the stock and quantity-tracking tables, so
            // all five tables are empty before reinsertion.
            dbadapter.deleteAll();
            dbadapterJus.deleteAll();
            dbadapterLiq.deleteAll();
            dbadapterStock.deleteAll();
            dbadapterSuiviQtite.deleteAll();
            new DBAdapterBuffer(Profil.this).deleteAll();
            // StoreBeneficeBier is not cleared anywhere in this sequence, so its saved catalog
            // strings survive logout and are used to refill the tables.
            final StoreBeneficeBier rapEntry = new StoreBeneficeBier(Profil.this);
            final String gotOut = rapEntry.getbier();
            String gotOut2 = rapEntry.getjus();
            String gotOut3 = rapEntry.getliq();

            // Each string holds records separated by '#', and each record holds fields separated
            // by '_'; Java's split drops trailing empty pieces, so a trailing '#' adds no record.
            String[] gotOutBier = gotOut.split("#");
            String[] gotOutBieRR = gotOut2.split("#");
            String[] gotOutLiq = gotOut3.split("#");
            // Beer and juice need at least three records and liqueur at least four; with fewer,
            // that whole group is skipped. For example, "a_1_2_3_4#b_1_2_3_4" splits into 2
            // records and inserts nothing.
            if (gotOutBier.length > 2) {
                for (int i = 0; i < gotOutBier.length; i++) {
                    String[] gotOutBierRR = gotOutBier[i].trim().split("_");
                    // A five-field record gets "0" as its sixth value; for example, "x_1_2_3_4"
                    // inserts x, 1, 2, 3, 4, "0". Records with fewer than five fields are skipped.
                    if (gotOutBierRR.length == 5)
                    {
                        dbadapter.insertDataBar(gotOutBierRR[0].trim(), gotOutBierRR[1], gotOutBierRR[2], gotOutBierRR[3], gotOutBierRR[4], "0");
                        // Each inserted beer also gets a stock row and a quantity-tracking row
                        // under the category "Biere", with two "0" values.
                        dbadapterSuiviQtite.insertData("Biere", "0", "0", gotOutBierRR[0]);
                        dbadapterStock.insertData("Biere", "0", "0", gotOutBierRR[0]);
                    }
                    // Six or more fields take the sixth one and ignore any extras, so
                    // "x_1_2_3_4_5_9" stores 5 as the sixth value.
                    if (gotOutBierRR.length >= 6)
                    {
                        dbadapter.insertDataBar(gotOutBierRR[0].trim(), gotOutBierRR[1], gotOutBierRR[2], gotOutBierRR[3], gotOutBierRR[4], gotOutBierRR[5]);
                        dbadapterSuiviQtite.insertData("Biere", "0", "0", gotOutBierRR[0]);
                        dbadapterStock.insertData("Biere", "0", "0", gotOutBierRR[0]);
                    }
                }
            }
            if (gotOutBieRR.length > 2) {
                for (int i = 0; i < gotOutBieRR.length; i++) {
                    String[] gotOutBieRRR = gotOutBieRR[i].trim().split("_");
                    if (gotOutBieRRR.length == 5) {
                        // Juice records follow the same five- and six-field rules, are filed under
                        // "Jus", and have their name trimmed again.
                        dbadapterJus.insertDataBar(gotOutBieRRR[0].trim(), gotOutBieRRR[1], gotOutBieRRR[2], gotOutBieRRR[3], gotOutBieRRR[4], "0");
                        dbadapterSuiviQtite.insertData("Jus", "0", "0", gotOutBieRRR[0].trim());
                        dbadapterStock.insertData("Jus", "0", "0", gotOutBieRRR[0].trim());
                    }
                    if (gotOutBieRRR.length >= 6) {
                        dbadapterJus.insertDataBar(gotOutBieRRR[0].trim(), gotOutBieRRR[1], gotOutBieRRR[2], gotOutBieRRR[3], gotOutBieRRR[4], gotOutBieRRR[5]);
                        dbadapterSuiviQtite.insertData("Jus", "0", "0", gotOutBieRRR[0].trim());
                        dbadapterStock.insertData("Jus", "0", "0", gotOutBieRRR[0].trim());
                    }
                }
            }if (gotOutLiq.length > 3) {
                for (int i = 0; i < gotOutLiq.length; i++) {
                    String[] liqR= gotOutLiq[i].trim().split("_");
                    if (liqR.length == 5) {
                        // Liqueur records use the same field rules and are filed under "Liqueur".
                        dbadapterLiq.insertDataBar(liqR[0].trim(),  liqR[1],  liqR[2],  liqR[3],  liqR[4], "0");
                        dbadapterSuiviQtite.insertData("Liqueur", "0", "0", liqR[0].trim());
                        dbadapterStock.insertData("Liqueur", "0", "0", liqR[0].trim());
                    }
                    if (liqR.length >= 6) {
                        dbadapterLiq.insertDataBar(liqR[0].trim(),  liqR[1],  liqR[2],  liqR[3],  liqR[4],  liqR[5]);
                        dbadapterSuiviQtite.insertData("Liqueur", "0", "0", liqR[0].trim());
                        dbadapterStock.insertData("Liqueur", "0", "0", liqR[0].trim());
                    }
                }
            }
            // Images are removed last, after the tables have been rebuilt.
            DeleteAllPic();
        }
        public void getpicName1() {
        }
        /**
         * Deletes the plain files directly inside four app directories; directories that do not
         * exist are skipped, and File.delete simply returns false for a non-empty subdirectory.
         */
        private void DeleteAllPic(){
            File directory = new File(getApplicationContext().getFilesDir(), "MyAppNameBier" + File.separator + "Images");
            if (directory.isDirectory()) {
                String[] children = directory.list();
                for (String aChildren : children) {
                    new File(directory, aChildren).delete();
                }
            }
            File directory1 = new File(getApplicationContext().getFilesDir(), "MyAppNameJus" + File.separator + "Images");
            if (directory1.isDirectory()) {
                String[] children1 = directory1.list();
                for (String aChildren : children1) {
                    new File(directory1, aChildren).delete();
                }
            }
            File directory2 = new File(getApplicationContext().getFilesDir(), "MyAppNameSpiri" + File.separator + "Images");
            if (directory2.isDirectory()) {
                String[] children2 = directory2.list();
                for (String aChildren : children2) {
                    new File(directory2, aChildren).delete();
                }
            }
            // The logo directory is included, so the profile picture will be missing until a new
            // logo file is saved.
            File directoryLogo = new File(getApplicationContext().getFilesDir(), "MyAppLogo" + File.separator + "LogoQR");
            if (directoryLogo.isDirectory()) {
                String[] children0 = directoryLogo.list();
                for (String aChildren : children0) {
                    new File(directoryLogo, aChildren).delete();
                }
            }
        }
    }

    /**
     * Prompts for worker setup; yes applies the same package gate as the create-password button,
     * and no just dismisses the dialog.
     */
    private void mydialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder((this));
        builder.setTitle("Aide/ Help");
        builder.setMessage(getResources().getText(R.string.safety_dialog));
        builder.setPositiveButton(getResources().getText(R.string.oui), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if(!myLastCmd.getPaket().equals("Paket XL") && !myLastCmd.getPaket().equals("Paket M")){
                    mydialog3();
                }else{
                    linearLayout.setVisibility(View.VISIBLE);
                    linearLayout1.setVisibility(View.GONE);
                    changepass.setVisibility(View.GONE);
                    newpass.setVisibility(View.GONE);
                }

            }
        });
        builder.setNegativeButton(getResources().getText(R.string.non), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }
    /**
     * Confirming sets the theme flag to "On" in ShareChecker and opens DownloadBasic; declining
     * only dismisses the dialog.
     */
    private void mydialogThema() {
        AlertDialog.Builder builder = new AlertDialog.Builder((this));
        builder.setTitle("Aide/ Help");
        builder.setMessage(getResources().getText(R.string.changez_de_theme));
        builder.setPositiveButton(getResources().getText(R.string.oui), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ShareChecker.getmInstance(Profil.this).initthema("On");
                startActivity(new Intent(getApplicationContext(), DownloadBasic.class));
            }
        });

        builder.setNegativeButton(getResources().getText(R.string.non), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * This dialog has no cancel button; Ok goes to BaseActivity, and the message is padded with a
     * leading space and a trailing newline.
     */
    private void mydialog3() {
        AlertDialog.Builder builder = new AlertDialog.Builder((this));
        builder.setTitle("Aide/ Help");
        builder.setMessage(" "+getResources().getText(R.string.paketchec)+"\n");
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(getApplicationContext(), BaseActivity.class);
                startActivity(intent);
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * A thread wrapper around the server calls; run only calls ForPaket, which starts another
     * thread that just queues a Volley request.
     */
    class  RunthisInBackF extends  Thread{
        Context cntx;int choose;
        public RunthisInBackF(Context applicationContext) {
            // cntx is used only by getBlockWorker2, to read the signup store.
            cntx=applicationContext;

        }

        public void run() {
            ForPaket();
        }
        /**
         * Posts the owner email as Proprio; Volley delivers the response on the main thread.
         */
        public void ForPaket() {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final ShareSignup local= new ShareSignup(Profil.this);
                    final String Proprio = local.getUserEmail();
                    StringRequest  stringRequest= new StringRequest(Request.Method.POST, "https://shop-backend.example/Gestionair/CheckPaket.php", new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // Only a response whose "error" is false updates the stored
                                // package; malformed JSON is printed and ignored.
                                if (!jsonObject.getBoolean("error")) {
                                String string0 = jsonObject.getString("paket");
                                MyLastCmde.getmInstance(getApplicationContext()).initPaket(string0);
                                }
                            }
                            catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {

                        }
                    }){
                        @Override
                        protected Map<String, String> getParams() throws AuthFailureError {
                            Map<String, String> params = new HashMap<>();
                            params.put("Proprio", Proprio);
                            return params;
                        }
                    };
                    HandleRequest.getInstance(Profil.this).addToRequestQueue(stringRequest);

                    runOnUiThread(new Runnable() {
                        public void run() {

                        }
                    });
                }
            }).start();
        }
       /**
        * Sends an activity log entry: Message is built as name#device description#full date
        * text!!!, and TheDate uses the day, abbreviated month and four-digit year joined by
        * dashes.
        */
       public void ForProtokoll() {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final Date date = Calendar.getInstance().getTime();
                    // SimpleDateFormat uses the default locale here, so the month abbreviation
                    // follows the device language.
                    final SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy");
                    final String todayDate = dateFormat.format(date);
                    final ShareSafety safetygetnom = ShareSafety.getmInstance(Profil.this);
                    String nom = safetygetnom.getnom();
                    // osName is the name of the public field at index SDK_INT in
                    // Build.VERSION_CODES' field list.
                    Field[] fields = Build.VERSION_CODES.class.getFields();
                    String osName = fields[Build.VERSION.SDK_INT].getName();
                    String calenderDate = date.toString();
                    // The device text combines manufacturer, model, release number and that field
                    // name, separated by spaces.
                    String phoneModel = Build.MANUFACTURER + " " + Build.MODEL;
                    String ost = phoneModel + " " + Build.VERSION.RELEASE + " " + osName;
                    final ShareSignup local= new ShareSignup(Profil.this);
                    final String Proprio = local.getUserEmail();
                    final String Message = safetygetnom.getnom()+"#"+ost+"#"+calenderDate+"!!!";
                    final String User = nom;
                    String URL ="https://shop-backend.example/Gestionair/OnlineProtokol.php";
                    StringRequest  stringRequest= new StringRequest(Request.Method.POST,URL,
                            new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(response);
                                    }
                                    catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {

                        }
                    }){
                        @Override
                        protected Map<String, String> getParams() throws AuthFailureError {
                            Map<String, String> params = new HashMap<>();
                            params.put("Proprio", Proprio);
                            params.put("Message", Message);
                            params.put("TheDate", todayDate);
                            params.put("User", User);
                            return params;
                        }
                    };
                    HandleRequest.getInstance(Profil.this).addToRequestQueue(stringRequest);
                    runOnUiThread(new Runnable() {
                        public void run() {

                        }
                    });
                }
            }).start();
        }

        /**
         * Posts the owner email and the ShareSafety worker name; on success, the response's
         * "paket" field is stored through ShareChecker.initBlockW.
         */
        public void getBlockWorker2() {
            final ShareSignup local= new ShareSignup(cntx);
            final String Worker = ShareSafety.getmInstance(Profil.this).getnom();
            final String Proprio = local.getUserEmail();
            String URL ="https://shop-backend.example/Gestionair/CheckBlockW.php";
            StringRequest  stringRequest= new StringRequest(Request.Method.POST, URL, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (!jsonObject.getBoolean("error")) {
                            String  string = jsonObject.getString("paket");
                            ShareChecker.getmInstance(getApplicationContext()).initBlockW(string);
                        }
                    }
                    catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                }
            }){
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<>();
                    params.put("Proprio", Proprio);
                    params.put("Worker", Worker);
                    return params;
                }
            };
            HandleRequest.getInstance(Profil.this).addToRequestQueue(stringRequest);
        }

    }
    /**
     * Rebuilds the item tables from StoreBeneficeBier on the caller's thread. Unlike the logout
     * path, only exactly five or six fields are accepted, so a seven-field record is skipped here.
     */
    public void synchroIt(){
        final DbAdapter dbadapter = new DbAdapter(this);
        dbadapter.deleteAll();
        final DBAdapterJuce dbadapterJuce = new DBAdapterJuce(this);
        dbadapterJuce.deleteAll();
        DBAdapterLiqueur dbadapterLiq = new DBAdapterLiqueur(this);
        dbadapterLiq.deleteAll();
        final DBAdapterStock dbadapterStock = new DBAdapterStock(this);
        final DBAdapterSuiviQtite dbadapterQtite = new DBAdapterSuiviQtite(this);
        dbadapter.deleteAll();
        dbadapterJuce.deleteAll();
        dbadapterLiq.deleteAll();
        dbadapterStock.deleteAll();
        dbadapterQtite.deleteAll();
        final StoreBeneficeBier entry = new StoreBeneficeBier(this);
        final String gotOut = entry.getbier();
        String gotOut2 = entry.getjus();
        String gotOut3 = entry.getliq();
        String[] itemgroup = gotOut.split("#");
        String[] jusgroup = gotOut2.split("#");
        String[] liqgroup = gotOut3.split("#");
        // The same record-count thresholds as in the logout path apply: more than two beer or
        // juice records, and more than three liqueur records.
        if (itemgroup.length > 2) {
            for (int i = 0; i < itemgroup.length; i++) {
                String[] newfill = itemgroup[i].trim().split("_");
                if (newfill.length == 5)
                {
                    dbadapter.insertDataBar(newfill[0].trim(), newfill[1], newfill[2], newfill[3], newfill[4], "0");
                    dbadapterQtite.insertData("Biere", "0", "0", newfill[0]);
                    dbadapterStock.insertData("Biere", "0", "0", newfill[0]);

                }
                // Exactly six fields keep the sixth value as given; for example, "x_1_2_3_4_5"
                // inserts 5 as that value.
                if (newfill.length == 6)
                {
                    dbadapter.insertDataBar(newfill[0].trim(), newfill[1], newfill[2], newfill[3], newfill[4],newfill[5]);
                    dbadapterQtite.insertData("Biere", "0", "0", newfill[0]);
                    dbadapterStock.insertData("Biere", "0", "0", newfill[0]);
                }
            }
        }
        if (jusgroup.length > 2) {
            for (int i = 0; i < jusgroup.length; i++) {
                String[] newJuc = jusgroup[i].trim().split("_");
                if (newJuc.length == 5) {
                    dbadapterJuce.insertDataBar(newJuc[0].trim(), newJuc[1], newJuc[2], newJuc[3], newJuc[4], "0");
                    dbadapterQtite.insertData("Jus", "0", "0", newJuc[0].trim());
                    dbadapterStock.insertData("Jus", "0", "0", newJuc[0].trim());
                }
                if (newJuc.length == 6) {
                    dbadapterJuce.insertDataBar(newJuc[0].trim(), newJuc[1], newJuc[2], newJuc[3], newJuc[4], newJuc[5]);
                    dbadapterQtite.insertData("Jus", "0", "0", newJuc[0].trim());
                    dbadapterStock.insertData("Jus", "0", "0", newJuc[0].trim());
                }
            }
        }if (liqgroup.length > 3) {
            for (int i = 0; i < liqgroup.length; i++) {
                String[] liqR = liqgroup[i].trim().split("_");
                if (liqR.length == 5) {
                    dbadapterLiq.insertDataBar(liqR[0].trim(), liqR[1], liqR[2], liqR[3], liqR[4], "0");
                    dbadapterQtite.insertData("Liqueur", "0", "0", liqR[0].trim());
                    dbadapterStock.insertData("Liqueur", "0", "0", liqR[0].trim());
                }
                if (liqR.length == 6) {
                    dbadapterLiq.insertDataBar(liqR[0].trim(), liqR[1], liqR[2], liqR[3], liqR[4], liqR[5]);
                    dbadapterQtite.insertData("Liqueur", "0", "0", liqR[0].trim());
                    dbadapterStock.insertData("Liqueur", "0", "0", liqR[0].trim());
                }

            }
        }
    }
    @Override
    protected void attachBaseContext(Context newBase) {
        // The saved "Language" preference, defaulting to "fr", is applied by wrapping the base
        // context before super is called, so resources load in that language from the start.
        final  SharedPreferences sharedPreferences= (newBase.getSharedPreferences("Mylanguage", Context.MODE_PRIVATE));
        final  String languageToLoad = sharedPreferences.getString("Language","fr");
        super.attachBaseContext(MyContextWrapper.wrap(newBase,languageToLoad) );
    }

    /**
     * Two passes: the first reads only the image dimensions without allocating pixels, and the
     * second decodes with the sample size computed from them.
     */
    public Bitmap decodeSampledBitmapFromUri(String filePath, int reqWidth, int reqHeight) {

        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);

        // Calculate inSampleSize

        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }


    /**
     * The ratio is taken on the smaller side and rounded. For 1000x600 against 250x250, width is
     * larger, so round(600/250) = round(2.4) = 2. For 300x200, round(0.8) = 1. A missing file
     * leaves both sizes at -1, which also gives 1.
     */
    public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            if (width > height) {
                // The decoder rounds this value down to a power of two, so 1600x1200 gives
                // round(4.8) = 5, and 4 is actually used.
                inSampleSize = Math.round((float) height / (float) reqHeight);
            } else {
                inSampleSize = Math.round((float) width / (float) reqWidth);
            }
        }
        return inSampleSize;
    }

    /**
     * The empty body consumes the back press, so back does nothing on this screen; leaving it goes
     * through the menu or the buttons.
     */
    @Override
    public void onBackPressed() {
    }
}
