/*
 * Checkout screen for the order held in the DBAdapterBuffer table. A background pass in
 * thirdCatego parses each buffered row, laid out as name_price#quantity°..., into the running
 * total alle, the receipt texts namE1 and nam2 and the stock string toUpdate, then shows the
 * total. From there the user can apply a discount (computeRabat), pay cash by entering the sum
 * received, pay by card (paysumup or the card screens), or save the order as a note for
 * TableauCmde (callValideNote). A cash payment starts RunthisInBack once to store the receipt and
 * take the sold quantities out of stock. The finishing paths clear the buffer and reset
 * ShareAffich before moving to a printer or sales screen chosen from ShareFacture and ShareChecker
 * flags. They all read the fields alle, namE1, nam2, toUpdate and Rabatu, which only hold the
 * order once thirdCatego's pass has filled them.
 */
package com.evtavik.nkap_shop;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.paypal.android.sdk.payments.PayPalService;
import com.paypal.android.sdk.payments.PaymentConfirmation;
import com.simplify.android.sdk.CardEditor;
import com.simplify.android.sdk.Simplify;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class SecondActivity extends BaseEmpty {
    private TextView showdetails, title, giveResult, rueckgabeTV, tester, tvRabat;
    private Button waite, Delete, valide, valideNote, payer, rabaValide, keep, detail, rabatshow;
    private EditText passwort, note, Notizen, valueRabat, enterGeld;
    private Button validrueckgeld, card;
    CheckBox tothecentral, CheckRabat;
    LinearLayout lina;
    Simplify simplify;
    String lookRabat;
    /**
     * Set in onCreate, then read by RunthisInBack and valideEntergeld to check the user's role
     * ("Caissier" or "CHEF") before the stock string is posted.
     */
    ShareSafety safety;
    private ShareFacture shareFacture;
    /**
     * Receives one row per ordered item when the order is saved as a note in callValideNote.
     */
    private DBKeep deep;
    String seller;
    /**
     * Holds the running TVA total, the trace text, the sum handed to card screens and the "ON"
     * switch that controls the pay button.
     */
    MyLastCmde myLastCmde;
    /**
     * nam1 collects each item as "name =price*qty%", starting from a single space; thirdCatego and
     * callValideNote both append to it.
     */
    private String nam1 = " ", nam2 = " ";
    /**
     * namE1 is the multi-line item list used on screen and in the full receipt: name on one line,
     * then "price X qty = sum currency", plus a rebate line when a quantity was rounded up.
     */
    private String namE1 = " ";
    private final String namE2 = " " , namE3 = " ";
    private ShareFirstPara shareFirstPara;
    /**
     * toUpdate collects one "name_Loch_price_qty#" entry per item in thirdCatego; callrueckgeld
     * and gotoUpdate post it as the ParaB parameter.
     */
    String toUpdate= " ";
    String rmq= " ";
    /**
     * Discount line for the receipts. It stays blank (three spaces) until computeRabat fills it,
     * so a sale without a discount prints an empty line in its place.
     */
    String Rabatu ="   ";
    String typ= " ";
    /**
     * Copy of the "Botschaft" extra. When it is "111", thirdCatego calls paysumup as soon as the
     * total is known and positive.
     */
    String MeSSAGE=" ";
    /**
     * Last change computed by RunthisInBack or valideEntergeld, kept as text for the mydialog2
     * message.
     */
    private String CHANGE = " ";
    /**
     * A single thread instance for the whole screen. A Java Thread can be started only once, so
     * both cash handlers check for Thread.State.NEW before calling start.
     */
    RunthisInBack runthisInBack;
    /**
     * Running order total in shop currency. thirdCatego builds it, computeRabat lowers it in
     * place, and every payment path and receipt reads it.
     */
    float alle =(float)0;
    /**
     * Currency suffix for receipts. It starts as "fr" and onCreate replaces it with
     * ShareFirstPara.getMonaie().
     */
    String fr = "fr";
    ShareAffich shareAffich;

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this,Catego1.class);
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate arrives as android.R.id.home and is routed to Catego1,
        // the same as the back key.
        switch (item.getItemId()){
            case android.R.id.home:
                Intent intent = new Intent(this,Catego1.class);
                startActivity(intent);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The hidden-keyboard mode is set both before super.onCreate and again after reading the
        // intent, so no field opens the keyboard until it is tapped.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // "111" makes the screen finish a card sale by itself once the total is computed. "000" is
        // passed when the screen restarts itself, so no automatic payment happens.
        String ONOFF = intent.getStringExtra("Botschaft");
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        //Hide keyboard
        setContentView(R.layout.activity_second);
        //Our viewboard
        Objects.requireNonNull(this.getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        //Add the back button on the mainActionbar
        this.getSupportActionBar().setDisplayShowTitleEnabled(false);
        this.getSupportActionBar().setDisplayUseLogoEnabled(false);

        showdetails = this.findViewById(R.id.moredetails);
        title = this.findViewById(R.id.title1);
        tvRabat = this.findViewById(R.id.rueckgeldinfosRABAT);
        tester = this.findViewById(R.id.moretest);
        rueckgabeTV = this.findViewById(R.id.rueckgeldinfos);
        waite = this.findViewById(R.id.warte);
        Delete = this.findViewById(R.id.gotocancel);
        valide = this.findViewById(R.id.validecancelPW);
        validrueckgeld = this.findViewById(R.id.valideRueckgabe);
        valideNote = this.findViewById(R.id.Notevalide);
        keep = this.findViewById(R.id.keepit);
        passwort = this.findViewById(R.id.checkcancelPW);
        note = this.findViewById(R.id.NotePW);
        Notizen = this.findViewById(R.id.Notize);
        enterGeld = this.findViewById(R.id.rueckgabeSume);
        lina = this.findViewById(R.id.showNOTE);
        tothecentral = this.findViewById(R.id.Sendtocentral);
        CheckRabat = this.findViewById(R.id.inprozent);

        payer = this.findViewById(R.id.zahlen);
        rabatshow = this.findViewById(R.id.RABAT);
        rabaValide = this.findViewById(R.id.Valide_Rabat);
        card = this.findViewById(R.id.mitpaypal);
        detail = this.findViewById(R.id.detailler);
        valueRabat = this.findViewById(R.id.RabaSume);
        LinearLayout linPayer = this.findViewById(R.id.placeforpayement);
        LinearLayout LinRabat = this.findViewById(R.id.placeforRabat);
        shareAffich = new ShareAffich(getApplicationContext());

        shareFirstPara = new ShareFirstPara(getApplicationContext());
        shareFacture = new ShareFacture(this);
        Calendar.getInstance().getTime();
        deep = new DBKeep(this);

        // From here on, receipts use the stored currency instead of the "fr" default.
        fr = shareFirstPara.getMonaie();
        myLastCmde = new MyLastCmde(this);
        MeSSAGE = ONOFF;
        // "vid" marks that ShareSafety has no name, so the signed-up user name is used. The chosen
        // seller is printed on every receipt.
        if(ShareSafety.getmInstance(this).getnom().equals("vid"))
            seller = ShareSignup.getmInstance(this).getUserName();
        else
            seller = ShareSafety.getmInstance(this).getnom();

        // The pay button is only offered while MyLastCmde's switch reads "ON".
        if(!myLastCmde.getswitch().equals("ON"))
            payer.setVisibility(View.GONE);

        // Created once here, before any listener can fire, so both cash handlers share this one
        // instance.
        runthisInBack = new RunthisInBack();
        keep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareTraceCmd shareTraceCmd = new ShareTraceCmd(SecondActivity.this);
                String namen;
                // "noth" means no kept name. A kept name takes the form "label~count" and is
                // copied into the note with the count raised by one.
                if(!shareTraceCmd.getKeep().equals("noth")){
                    String NAME =  shareTraceCmd.getKeep();
                    String tafel[] = NAME.split("~");
                    // Example: "Table~2" splits into two parts and becomes "Table~3". Both "Table"
                    // and "Table~4~x" fall into the else branch and become "Table~1". The part
                    // after "~" must be an integer, or parseInt throws.
                    if(tafel.length==2){
                        String nm="";
                        int nombre=0;
                        nm = tafel[0];
                        nombre = Integer.parseInt(tafel[1])+1;
                        namen = nm+"~"+nombre;
                    }else
                        namen = tafel[0]+"~"+1;

                    note.setText(namen);
                    // The kept name is cleared once it has been copied into the note, so a second
                    // press does not count up again.
                    shareTraceCmd.loggoutKeepName();
                }
                ShareSafety signupO = new ShareSafety(SecondActivity.this);
                if(signupO.checkisloggedin()){
                    // A cashier without the "ON" switch cannot send the note to the central side,
                    // so the checkbox is hidden.
                    if(signupO.getPrecision().equals("Caissier") && !myLastCmde.getswitch().equals("ON")){
                        tothecentral.setVisibility(View.GONE);
                    }
                }
                // The keep button swaps the total view for the note panel (lina, note, Notizen).
                // giveResult is looked up in thirdCatego's thread, so it is only set once that
                // thread has run.
                title.setVisibility(View.GONE);
                giveResult.setVisibility(View.GONE);
                LinRabat.setVisibility(View.GONE);
                linPayer.setVisibility(View.GONE);
                showdetails.setVisibility(View.GONE);
                lina.setVisibility(View.VISIBLE);
                note.setVisibility(View.VISIBLE);
                Notizen.setVisibility(View.VISIBLE);

            }
        });

        // Unchecked by default, so computeRabat treats the entered discount as an amount in
        // currency, not a percentage.
        CheckRabat.setChecked(false);
        // This check only writes a log line; the rebate mode itself is read in thirdCatego and
        // ForUpdate.
        if(ShareChecker.getmInstance(this).isLoggedCheckRabas())
            Log.e("Logged ?","Yeahh");

        rabatshow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                title.setVisibility(View.GONE);
                giveResult.setVisibility(View.GONE);
                linPayer.setVisibility(View.GONE);
                lina.setVisibility(View.GONE);
                showdetails.setVisibility(View.GONE);
                note.setVisibility(View.GONE);
                // The discount panel shows the current total as the base the discount will be
                // taken from.
                String tot = getResources().getText(R.string.totalite) + ":   " + alle;
                tvRabat.setText(tot);
                LinRabat.setVisibility(View.VISIBLE);
            }
        });

        rabaValide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // computeRabat lowers alle in place, so validating a second time discounts the
                // already reduced total.
                computeRabat();
                title.setVisibility(View.VISIBLE);
                giveResult.setVisibility(View.VISIBLE);
                waite.setVisibility(View.VISIBLE);
                rabatshow.setVisibility(View.VISIBLE);
                LinRabat.setVisibility(View.GONE);

            }
        });

        // Sending to the central side is on by default; callValideNote only posts the order while
        // this box is checked.
        tothecentral.setChecked(true);
        typ = " "+ getResources().getText(R.string.genr_typ);

        valideNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callValideNote();
            }
        });

        //show the cancel button only to a logged in Caissier or CHEF
        safety = new ShareSafety(this);
        // The non-short-circuit `|` evaluates both role checks. Only Caissier and CHEF see the
        // cancel button.
        if (safety.checkisloggedin() && (safety.getPrecision().equals("Caissier") | (safety.getPrecision().equals("CHEF")))){
            Delete.setVisibility(View.VISIBLE);
        }
        else {
            Delete.setVisibility(View.GONE);
        }

        Delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareSafety safety = new ShareSafety(SecondActivity.this);
                showdetails.setVisibility(View.GONE);
                title.setVisibility(View.GONE);
                giveResult.setVisibility(View.GONE);
                valide.setVisibility(View.VISIBLE);
                passwort.setVisibility(View.VISIBLE);
                // CHEF and INVENTAIRE go straight to CancelAction. A Caissier is left with the
                // password field and must confirm through the valide button.
                if(safety.getPrecision().equals("CHEF")|(safety.getPrecision().equals("INVENTAIRE"))){
                    Intent intent=new Intent(SecondActivity.this,CancelAction.class);
                    startActivity(intent);
                }
            }
        });

        valide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareSafety safety = new ShareSafety(SecondActivity.this);
                // The typed password is compared with ShareSafety.getPass2(), and only the
                // Caissier role passes this check.
                if((passwort.getText().toString().equals(safety.getPass2()))&&(safety.getPrecision().equals("Caissier"))){
                    Intent intent=new Intent(SecondActivity.this,CancelAction.class);
                    startActivity(intent);
                }
                else{
                    // On failure the screen restarts with "000", so thirdCatego rebuilds the order
                    // without triggering the automatic card payment.
                    mydialog8();
                    Intent intent = new Intent(SecondActivity.this,SecondActivity.class);
                    intent.putExtra("Botschaft","000");
                    startActivity(intent);
                }
            }
        });

        waite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareAffich shareAffich = new ShareAffich(getApplicationContext());
                // Discards the buffered order and the ShareAffich state without storing a receipt
                // or touching stock, then returns to Catego1.
                shareAffich.loggout();
                shareAffich.loggoutAff();
                DBAdapterBuffer buffer = new DBAdapterBuffer(SecondActivity.this);
                buffer.deleteAll();
                Intent intent = new Intent(SecondActivity.this,Catego1.class);
                startActivity(intent);
            }
        });
        detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String tot = "";
                ShareSignup shareSignup = new ShareSignup(SecondActivity.this);
                // Preview only: shop name, address, item list namE1, total and seller, with no
                // date or tax. Nothing is stored.
                tot = shareSignup.getUserSnackname() + "\n"+ shareSignup.getUserAdresse() + "\n" +
                        getResources().getText(R.string.factureplus)  + "\n"+ namE1 + "\n  \n   --- --- --- -- --- ---- ---- ---\n "+
                        "" + getResources().getText(R.string.totalite) + "  " +alle+ fr+ "\n "+ getResources().getText(R.string.seller)+ ": " +seller;


                showdetails.setText(tot);
                title.setVisibility(View.GONE);
                giveResult.setVisibility(View.GONE);
                showdetails.setVisibility(View.VISIBLE);
                LinRabat.setVisibility(View.GONE);
                linPayer.setVisibility(View.GONE);
                lina.setVisibility(View.GONE);
                note.setVisibility(View.GONE);
            }
        });

        payer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showdetails.setVisibility(View.GONE);
                LinRabat.setVisibility(View.GONE);
                lina.setVisibility(View.GONE);
                linPayer.setVisibility(View.VISIBLE);
                title.setVisibility(View.GONE);
                giveResult.setVisibility(View.GONE);
                showdetails.setVisibility(View.GONE);
                // INVISIBLE rather than GONE, so the pay button keeps its place in the layout
                // while the payment panel is open.
                payer.setVisibility(View.INVISIBLE);
                note.setVisibility(View.GONE);
                ShareTraceCmd cmd = new ShareTraceCmd(SecondActivity.this);
                // Going to payment drops any kept note name, so a later keep press starts with no
                // name to copy.
                cmd.loggoutKeepName();

                String tot = getResources().getText(R.string.totalite) + ":   " + alle;
                rueckgabeTV.setText(tot);

            }
        });

        enterGeld.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int i, KeyEvent event) {
                // Handles the keyboard action on the received-sum field. An empty field turns red
                // and nothing else happens.
                if(!enterGeld.getText().toString().isEmpty()){
                    String entry = enterGeld.getText().toString();
                    float entrySum = alle;
                    try{
                        // Change is the sum received minus alle. For example, with alle 7.5 and
                        // "10" entered, the change is 2.5. Text that fails to parse gives a change
                        // of 0, which passes the check below.
                        entrySum = Float.parseFloat(entry) - alle;
                    }
                    catch (Exception e){
                        Log.e("Parse",e.toString());
                        entrySum = 0;
                    }
                    // Rounds to cents only when Float.toString prints more than two decimals. For
                    // example, 2.456 becomes 245.6, rounds to 246, and ends as 2.46.
                    String[] valu = Float.toString(entrySum).split("\\.");
                    if(valu.length == 2){
                        if(valu[1].length() > 2){
                            try {
                                float diff = (float) entrySum;
                                entrySum = Math.round(diff*100);
                                entrySum /= 100 ;
                            } catch (Exception ignored){

                            }
                        }
                    }

                    // A negative change means too little was received; the field turns red and the
                    // sale stays open.
                    if(entrySum >= 0){
                        // runthisInBack is the one instance from onCreate, so the sale is
                        // checked out once; a second validation does nothing. The printer or
                        // Catego1 screen below is opened once the thread has stored the receipt.
                        if (runthisInBack.getState() != Thread.State.NEW) return false;
                        runthisInBack.start();
                        // join blocks this thread until run() has stored the receipt and updated
                        // stock, so the printer screen below reads the new receipt.
                        try { runthisInBack.join(); } catch (InterruptedException ignored) { }
                        ShareFacture shareFacture = new ShareFacture(SecondActivity.this);
                        // Bluetooth printing takes precedence (StarPrinter when the star check is
                        // on, PrintBon otherwise), then the network PrintStation with message "1",
                        // then back to Catego1.
                        if(shareFacture.getchoosedBlue().equals("On")){
                            if(ShareChecker.getmInstance(SecondActivity.this).isLoggedStarCheck())
                                startActivity(new Intent(SecondActivity.this,StarPrinter.class));
                            else
                                startActivity(new Intent(SecondActivity.this,PrintBon.class));
                        }

                        else if(shareFacture.getchoosedwify().equals("On")){
                            Intent intO =new Intent(SecondActivity.this,PrintStation.class);
                            intO.putExtra("message","1");
                            startActivity(intO);
                        }
                        else {
                            Intent intent = new Intent(SecondActivity.this,Catego1.class);
                            startActivity(intent);
                        }

                    }
                    else {
                        enterGeld.setBackground(getDrawable(R.drawable.bckgrd_red));
                    }
                }
                else
                    enterGeld.setBackground(getDrawable(R.drawable.bckgrd_red));


                // Returning false leaves the editor action unconsumed, so the default keyboard
                // handling still runs.
                return false;
            }
        });

        validrueckgeld.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button repeats the editor-action checks, so either one can finish a cash
                // sale, but only the first to start runthisInBack does.
                if(!enterGeld.getText().toString().isEmpty()){
                    String entry = enterGeld.getText().toString();
                    float entrySum = alle;
                    try{
                        entrySum = Float.parseFloat(entry) - alle;
                    }
                    catch (Exception e){
                        Log.e("Parse",e.toString());
                        entrySum = 0;
                    }
                    String[] valu = Float.toString(entrySum).split("\\.");
                    if(valu.length == 2){
                        if(valu[1].length() > 2){
                            try {
                                float diff = (float) entrySum;
                                entrySum = Math.round(diff*100);
                                entrySum /= 100 ;
                            } catch (Exception ignored){ }
                        }
                    }

                    if(entrySum >= 0){
                        if (runthisInBack.getState() != Thread.State.NEW) return;
                        runthisInBack.start();
                        try { runthisInBack.join(); } catch (InterruptedException ignored) { }
                        ShareFacture shareFacture = new ShareFacture(SecondActivity.this);

                        if(shareFacture.getchoosedBlue().equals("On")){
                            if(ShareChecker.getmInstance(SecondActivity.this).isLoggedStarCheck())
                                startActivity(new Intent(SecondActivity.this,StarPrinter.class));
                            else
                                startActivity(new Intent(SecondActivity.this,PrintBon.class));

                        }
                        else if(shareFacture.getchoosedwify().equals("On")){
                            Intent intO =new Intent(SecondActivity.this,PrintStation.class);
                            intO.putExtra("message","1");
                            startActivity(intO);
                        }
                        else {
                            Intent intent = new Intent(SecondActivity.this,Catego1.class);
                            startActivity(intent);
                        }

                    }
                    else {
                        enterGeld.setBackground(getDrawable(R.drawable.bckgrd_red));
                    }
                }

                else
                    enterGeld.setBackground(getDrawable(R.drawable.bckgrd_red));
            }
        });

        // Starts the background parse of the buffer after all listeners are set. Until it
        // finishes, alle is 0 and giveResult is unset.
        callthird();

        CardEditor cardEditor = findViewById(R.id.card_editor);
        Button buy = findViewById(R.id.mitkarte);

        // The card buy button is enabled only while the card editor reports valid input.
        cardEditor.addOnStateChangedListener(new CardEditor.OnStateChangedListener() {
            @Override
            public void onStateChange(CardEditor cardEditor) {
                buy.setEnabled(cardEditor.isValid());
            }
        });

    }

    /**
     * Does the same checkout as RunthisInBack.run, but on the calling thread. It goes through
     * callUpdate, whose stock pass runs on a separate thread, so receipts are stored before that
     * pass ends.
     */
    private void valideEntergeld(){
        if(!enterGeld.getText().toString().isEmpty()){
            String entry = enterGeld.getText().toString();
            float entrySum = alle;
            try{
                entrySum = Float.parseFloat(entry) - alle;
            }
            catch (Exception e){
                Log.e("Parse",e.toString());
                entrySum = 0;
            }
            String[] valu = Float.toString(entrySum).split("\\.");
            if(valu.length == 2){
                if(valu[1].length() > 2){
                    try {
                        float diff = (float) entrySum;
                        entrySum = Math.round(diff*100);
                        entrySum /= 100 ;
                    } catch (Exception ignored){}
                }
            }

            if(entrySum >= 0){
                CHANGE = Float.toString(entrySum);
                // Tax is the stored percentage of alle. For example, a rate of "19.25" on a total
                // of 100 gives 19.25. A rate that does not parse throws here, because this line is
                // not caught.
                float sumOfTaxe = (Float.parseFloat(shareFirstPara.gettaxe())*alle)/100;
                // Both branches post toUpdate when online, so the role does not change the
                // outcome.
                if(safety.getPrecision().equals("Caissier") | (safety.getPrecision().equals("CHEF"))){
                    if(shareFacture.isLoggedInOnline())
                        callrueckgeld();
                }
                else {
                    if(shareFacture.isLoggedInOnline())
                        callrueckgeld();
                }

                String totSC ="";
                ShareSignup signup = new ShareSignup(SecondActivity.this);
                totSC = signup.getUserSnackname()+" \n"+ signup.getUserAdresse()+ "\n Email: "+ signup.getUserEmail() +"\n Call: "+ signup.getKEY_USER_Numero();

                Date dat1 = Calendar.getInstance().getTime();
                // tot is the readable receipt. tot6 carries the same figures around nam2 with "_"
                // and "#" markers, and is stored as the quittung for the printer screens.
                String tot = totSC + "\n" + dat1 + "\n" +namE1+ " --- --- --- -- --- ---- ---- ---\n \n " + Rabatu+"\n"+
                        "" + getResources().getText(R.string.totalite) + "=  " +alle+" " +fr+"\n "+""+ getResources().getText(R.string.sommerecue)+"=  "+entry+" " + fr +"\n "+ getResources().getText(R.string.change)+"= "+entrySum +" " +fr+"\n "+""+getResources().getText(R.string.taxes) + "=  "+sumOfTaxe+" "+fr+"\n\n "+""+getResources().getText(R.string.payement_typ)+"  "+ getResources().getText(R.string.espece)+"\n"+""+ getResources().getText(R.string.seller)+ ": " +seller;
                String tot6 = totSC + "_\n" + dat1 + "#\n" +nam2+ "# --- --- --- -- --- ---- ---- ---\n #\n " + Rabatu+"\n"+
                        "" + getResources().getText(R.string.totalite) + "=  " + alle+" "+fr+ ""+"_\n "+""+ getResources().getText(R.string.sommerecue)+"=  "+entry+" "+fr+"_\n "+ getResources().getText(R.string.change)+"=  "+entrySum+" " + fr+"_\n "+ getResources().getText(R.string.taxes) + "=  "+sumOfTaxe+" "+fr+"_\n "+""+getResources().getText(R.string.payement_typ)+"= "+ getResources().getText(R.string.espece)+"_ #\n"+"" + getResources().getText(R.string.seller)+": " +seller;
                // Short payment summary (discount, total, change, payment type, tax, seller)
                // stored through ShareChecker.initPayInfo.
                String takemail =  Rabatu+"_" + alle+" "+fr+"_" + getResources().getText(R.string.change)+" = "+entrySum+" " + fr+ "\n " + getResources().getText(R.string.payement_typ)+ " = "+ getResources().getText(R.string.espece)+"_"+"" + sumOfTaxe+" "+fr+"_"+getResources().getText(R.string.seller)+" : " + seller;

                ShareChecker.getmInstance(SecondActivity.this).initPayInfo(takemail);
                float newsum = 0;
                try {
                     // Adds this sale's tax to the running TVA total. If the stored total does not
                     // parse, newsum stays 0 and "0.0" is stored.
                     newsum = sumOfTaxe+Float.parseFloat(myLastCmde.getTVA());
                }catch (Exception ignored){
                    Log.e("Tag", myLastCmde.getTVA());
                }

                myLastCmde.initTVA(Float.toString(newsum));
                // callUpdate starts the outer ForUpdate thread, which reads and then clears the
                // buffer while this method carries on storing receipts.
                callUpdate();
                shareFacture.initquittung(tot6);
                shareFacture.initLastFac(tot,tot6);
                // A fresh ShareFacture shadows the field, so the printer flags are read again from
                // storage.
                ShareFacture shareFacture = new ShareFacture(SecondActivity.this);
                if(shareFacture.getchoosedBlue().equals("On")){
                    if(ShareChecker.getmInstance(SecondActivity.this).isLoggedStarCheck())
                        startActivity(new Intent(SecondActivity.this,StarPrinter.class));
                    else
                        startActivity(new Intent(SecondActivity.this,PrintBon.class));
                }

                else if(shareFacture.getchoosedwify().equals("On")){
                    Intent intO =new Intent(SecondActivity.this,PrintStation.class);
                    intO.putExtra("message","1");
                    startActivity(intO);
                }
                else {
                    Intent intent = new Intent(SecondActivity.this,Catego1.class);
                    startActivity(intent);
                }

            }
            else
                enterGeld.setBackground(getDrawable(R.drawable.bckgrd_red));

        }
        else
            enterGeld.setBackground(getDrawable(R.drawable.bckgrd_red));

    }

    /**
     * Stock update through the threaded ForUpdate of the activity, not RunthisInBack's synchronous
     * one.
     */
    private void callUpdate(){
        ForUpdate();
    }

    private void callValideNote(){
        ShareTraceCmd shareTraceCmd = new ShareTraceCmd(SecondActivity.this);
        // An empty note only turns the field red, and only on API levels above 20, where
        // Context.getDrawable(int) exists.
        if (note.getText().toString().isEmpty()) {
            if (Build.VERSION.SDK_INT > 20)
                note.setBackground(getDrawable(R.drawable.bckgrd_red));
        } else {
            // Because the note is non-empty in this branch, rmq always ends up as the note text.
            rmq="No";
            if(!note.getText().toString().equals(""))
                rmq = note.getText().toString();
            String upd ="";
            // The free text from Notizen goes into each row's header after "NB:".
            String upDATE1 = Notizen.getText().toString();
            ShareSignup signup = new ShareSignup(SecondActivity.this);
            upd = signup.getUserSnackname()+"\n"+signup.getUserAdresse();

            ShareBlackBoard shareBlackBoard = new ShareBlackBoard(SecondActivity.this);
            float sume = alle;
            Date dat1 = Calendar.getInstance().getTime();
            // The trace uses alle as it stands before the loop below adds to it.
            String trace = upd+"\n"+dat1+"\n"+ rmq+"\n"+ namE1 + "\n --- --- --- -- --- ---- ---- ---\n "+getResources().getText(R.string.totalite)+"=  "+sume+fr+"\n "+ getResources().getText(R.string.seller) +": " +seller;

            ShareTraceCmd cmd = new ShareTraceCmd(SecondActivity.this);
            // The note is stored under NoteALL, and the full trace is stored in MyLastCmde for
            // later display.
            cmd.NoteALL(rmq);
            myLastCmde.initTRACECmde(trace);

            DBAdapterBuffer adapterBuffer =new DBAdapterBuffer(SecondActivity.this);
            String all = adapterBuffer.getData().trim();
            all = all.trim();
            // Rows are separated by "!" in the buffer text.
            String tafel[]= all.split("!");

            String nameS=" ";
            // tofu[1] and tafu1[1] are read outside the try, so a row without '#' throws out of
            // this method. An empty buffer yields one empty row, which is skipped.
            if(tafel.length>=1) {
                String head = upd + "\n" + dat1 + "\n NB: " + upDATE1 + "\n";
                for (String value : tafel) {
                    value = value.trim();
                    String[] tofu = value.split("_");
                    if (tofu.length < 2) continue;
                    String[] tafu1 = tofu[1].trim().split("#");
                    String[] tafu2 = tafu1[1].trim().split("°");
                    // nam1 receives "name =price X qty" for each row; the existing text from
                    // thirdCatego is kept in front.
                    nam1 += tofu[0] + " =" + tafu1[0] + " X " + tafu2[0];
                    float sumPx=0;

                    try{
                        // Adds each row's price times quantity to alle. sumPx is the number after
                        // "°" and stays 0 when that part is missing or does not parse.
                        alle += Float.parseFloat(tafu1[0])*Float.parseFloat(tafu2[0]);
                        sumPx = Float.parseFloat(tafu2[1].trim());
                    }
                    catch (Exception e){
                        Log.e("Parse",e.toString());
                    }
                    // Each row becomes "header_note_qty_sumPx_name#" plus a newline. The whole
                    // text goes to the central side, and the same fields go into DBKeep.
                    nameS = nameS+head+"_"+ rmq +"_"+ tafu2[0]+"_"+sumPx+"_"+ tofu[0].trim()+"#\n";
                    deep.insertData(head, rmq, tafu2[0],Float.toString(sumPx), tofu[0].trim());

                }
            }
            // The order is posted only while the send-to-central box is checked.
            if(tothecentral.isChecked()){
                sendtoDelivrer1(nameS);
            }

            
            // The buffer is cleared only after every row has been copied to DBKeep and nameS.
            DBAdapterBuffer adapterBuffer2 =new DBAdapterBuffer(SecondActivity.this);
            adapterBuffer2.deleteAll();
            // Online, the local stock store is reset and refilled from the server by getStockNew.
            if(shareFacture.isLoggedInOnline()){
                StoreBeneficeBier storeBeneficeBier = new StoreBeneficeBier(this);
                storeBeneficeBier.loggoutStock();
                getStockNew();
            }
            // The field instance is reset first, then a fresh local ShareAffich clears the display
            // state as well.
            shareAffich.loggoutAff();
            ShareAffich shareAffich = new ShareAffich(SecondActivity.this);
            shareTraceCmd.loggoutKeepName();
            shareAffich.loggout();

            StockBackground background = new StockBackground(this);
            if (shareFacture.isLoggedInOnline())
                background.synchroQtite();

            // The sum-up data is reset before TableauCmde opens with "000".
            myLastCmde.loggoutSumup();
            Intent intent = new Intent(SecondActivity.this, TableauCmde.class);
            intent.putExtra("Botschaft", "000");
            startActivity(intent);
        }
    }

    /**
     * Posts the current toUpdate with the owner's email. paraB is captured when the request is
     * built, so toUpdate must already hold thirdCatego's entries. The response is only parsed, and
     * errors are ignored.
     */
    private void callrueckgeld(){
        ShareSignup signup = new ShareSignup(SecondActivity.this);
        String Proprio = signup.getUserEmail();
        String paraB = toUpdate;
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://shop-backend.example/Gestionair/StockToUpdate.php", new Response.Listener<String>() {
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
            public void onErrorResponse(VolleyError error) {}

        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("Proprio", Proprio);
                params.put("ParaB",paraB);

                return params;
            }
        };
        // The request goes onto the shared HandleRequest queue, and this method returns at once.
        HandleRequest.getInstance(SecondActivity.this).addToRequestQueue(stringRequest);
    }

    private void callthird(){
        thirdCatego();
    }

    /**
     * Applies the discount from valueRabat to alle and sets Rabatu. The checkbox chooses between a
     * percentage and an amount in currency. An empty field leaves both alone.
     */
    private void computeRabat(){
        String rabas = valueRabat.getText().toString();
        boolean checkin = CheckRabat.isChecked();
        float verify =(float)0;
        if(checkin){
            if(!rabas.isEmpty() && !rabas.equals("")){
                try{
                    // If parsing fails, verify stays 0, so the total is unchanged but Rabatu still
                    // records a discount of 0.
                    verify = Float.parseFloat(rabas);
                }
                catch (Exception e){
                    Log.e("TAG","computeRabat: ");
                }
                // Percentage example: alle 50 with "10" entered gives 5, so alle becomes 45. The
                // result is then rounded to cents.
                float sumPR = alle*verify/100;
                alle = alle - sumPR;

                String[] valu = Float.toString(alle).split("\\.");
                if(valu.length == 2){
                    if(valu[1].length() > 2){
                        try {
                            alle = (float)alle*100;
                            alle = Math.round(alle);
                            alle /= 100 ;
                        } catch (Exception ignored){ }
                    }
                }
                Rabatu = ""+ getResources().getText(R.string.rabat)+ ":  "+verify + "% \n";
            }
        }
        else {
            if(!rabas.isEmpty() && !rabas.equals("")){
                try{
                    verify = Float.parseFloat(rabas);
                }
                catch (Exception e){
                    Log.e("TAG","computeRabat: ");
                }
                // Amount example: alle 50 with "7.5" entered gives 42.5. The receipt line shows
                // the amount with the currency.
                alle = alle - verify;
                String[] valu = Float.toString(alle).split("\\.");
                if(valu.length == 2){
                    if(valu[1].length() > 2){
                        try {
                            alle = (float)alle*100;
                            alle = Math.round(alle);
                            alle /= 100 ;
                        } catch (Exception ignored){ }
                    }
                }

                Rabatu = ""+ getResources().getText(R.string.rabat)+ ":  "+verify + " "+ ShareFirstPara.getmInstance(this).getMonaie()+"\n";
            }
        }
        // The shown total uses ShareFirstPara's currency directly, not the fr field.
        String newtot = alle+" "+ShareFirstPara.getmInstance(this).getMonaie();
        giveResult.setText(newtot);
    }

    /**
     * Card payment summary. It records the total with 0 received and 0 change under the card
     * payment type, and adds the tax to the TVA total. It then takes the sold quantities out of the
     * stock (update), clears the buffer, starts MyService and moves to a printer screen or back to
     * sales.
     */
    public void paysumup(){
        // The card total is alle at the time of the call, with tax at the stored percentage. For
        // example, a rate of 10 on a total of 40 gives 4.
        ShareSafety shareSafety =new ShareSafety(SecondActivity.this);
        float sume = alle;
        // Parsing is not caught here, so the stored tax rate must be a number.
        float verv = Float.parseFloat(shareFirstPara.gettaxe());
        float summeTaxe = (sume*verv)/100;
        // Unlike the cash path, toUpdate is posted only for Caissier or CHEF.
        if(shareSafety.getPrecision().equals("Caissier") | shareSafety.getPrecision().equals("CHEF")){
            if(shareFacture.isLoggedInOnline())
                callrueckgeld();
        }

        ShareSignup signup = new ShareSignup(SecondActivity.this);
        String header = signup.getUserSnackname()+"\n"+ signup.getUserAdresse()+"\n Email:"+ signup.getUserEmail()+"\n Call: "+signup.getKEY_USER_Numero();
        Date dat1 = Calendar.getInstance().getTime();

        // takemail is the readable card receipt, with 0 received and 0 change. takemail3 is the
        // printer form with "_" and "#" markers, and payInfo is the short summary.
        String takemail = header + "\n"+dat1+"\n"+namE1 + " --- --- --- -- --- ---- ---- ---\n "+ Rabatu+""+getResources().getText(R.string.totalite)+" =  "+ sume + " "+ fr+"\n "+ getResources().getText(R.string.sommerecue)+"=  0"+ fr +"\n "+ getResources().getText(R.string.change)  +"=  0" +fr+"\n "+getResources().getText(R.string.taxes)+"=  "+summeTaxe+fr+"\n "+ getResources().getText(R.string.payement_typ)+"  "+getResources().getText(R.string.carte)+"\n" + getResources().getText(R.string.seller) +" : " +seller;
        String takemail3 = header+"_\n"+dat1+"#\n"+nam2+"# --- --- --- -- --- ---- ---- ---\n #"+Rabatu + getResources().getText(R.string.totalite)+"=  "+ sume + "_\n "+ getResources().getText(R.string.sommerecue)+"=  0"+fr+"_\n "+ getResources().getText(R.string.change)  +"=  0"+fr+"_\n "+getResources().getText(R.string.taxes)+" =  "+summeTaxe+fr+"_\n "+ getResources().getText(R.string.payement_typ)+" =  "+getResources().getText(R.string.carte)+"_ #\n" + getResources().getText(R.string.seller)+": " +seller;
        String payInfo = Rabatu + "_"+ sume+" _"+ getResources().getText(R.string.change)+"=  0"+fr+"\n" + getResources().getText(R.string.payement_typ)+"  "+getResources().getText(R.string.carte)+"_"+""+summeTaxe+fr+"_"+getResources().getText(R.string.seller)+" : " +seller;

        ShareChecker.getmInstance(SecondActivity.this).initPayInfo(payInfo);
        float sumTVA = summeTaxe+Float.parseFloat(myLastCmde.getTVA());
        myLastCmde.initTVA(Float.toString(sumTVA));
        // update runs RunthisInBack.ForUpdate on this thread. That pass reads the buffer, writes
        // stock, clears the buffer and starts MyService, all before the lines below.
        update();
        shareFacture.initquittung(takemail3);
        shareFacture.initLastFac(takemail,takemail3);
        DBAdapterBuffer adapterBuffer =new DBAdapterBuffer(SecondActivity.this);
        adapterBuffer.deleteAll();
        ShareAffich shareAffich = new ShareAffich(SecondActivity.this);
        shareAffich.loggout();
        shareAffich.loggoutAff();
        Intent intent=new Intent(SecondActivity.this, MyService.class);
        startService(intent);
        ShareFacture shareFacture = new ShareFacture(SecondActivity.this);
        // With no printer setting and neither print flag on, the sale returns to MainActivity when
        // scan mode is on, or to Catego1. Otherwise the network PrintStation takes precedence over
        // bluetooth here.
        if(!ShareChecker.getmInstance(SecondActivity.this).getPrinter().equals("OUI") && (!shareFacture.getchoosedBlue().equals("On") && !shareFacture.getchoosedwify().equals("On"))){
            if(ShareChecker.getmInstance(SecondActivity.this).isLoggedInSCAN()) {
                Intent intent2 = new Intent(SecondActivity.this, MainActivity.class);
                startActivity(intent2);
            }
            else {
                Intent intent2 = new Intent(SecondActivity.this, Catego1.class);
                startActivity(intent2);
            }
        }
        else{
            if(shareFacture.getchoosedwify().equals("On")){
                Intent intO =new Intent(SecondActivity.this,PrintStation.class);
                intO.putExtra("message","1");
                startActivity(intO);
            }
            else {
                if(ShareChecker.getmInstance(SecondActivity.this).isLoggedStarCheck())
                    startActivity(new Intent(SecondActivity.this,StarPrinter.class));
                else
                    startActivity(new Intent(SecondActivity.this,PrintBon.class));
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked, so any screen returning here is handled the same way. Code 2
        // is logged as an invalid payment or configuration.
        switch (resultCode){
            case Activity.RESULT_OK:
                // On RESULT_OK, only a confirmation from the PayPal SDK under this extra key is
                // read, and it is written to the log.
                PaymentConfirmation confirmation = data.getParcelableExtra("com.paypal.android.sdk.paymentConfirmation");
                if(confirmation != null){
                    try{
                        Log.i("sampleapp", confirmation.toJSONObject().toString(4));
                    }catch (JSONException e) {
                        Log.e("sampleapp", "no confirmation data: ", e);
                    }
                }
                break;
            case Activity.RESULT_CANCELED:
                Log.i("Demo SeconActivity", "The user canceled.");
                break;
            case 2: Log.i("Demo SecondActivity", "Invalid payment / config set");
                break;
            default:
                break;
        }

    }

    @Override
    public void onDestroy(){
        // Stops the SDK's PayPalService when this screen is destroyed.
        stopService(new Intent(this, PayPalService.class));
        super.onDestroy();
    }

    /**
     * Its View parameter matches the form of a layout onClick handler. The total is stored in
     * MyLastCmde first, so the card screen can read it.
     */
    public void gotocardpay(View view) {
        Intent goto1 = new Intent(SecondActivity.this,Paypalpayement.class);
        myLastCmde.initsumupPay(Float.toString(alle));
        startActivity(goto1);

    }

    /**
     * Same hand-off as gotocardpay: alle is stored as text before CheckoutActivity starts.
     */
    public void googlepay(View view){
        myLastCmde.initsumupPay(Float.toString(alle));
        startActivity(new Intent(SecondActivity.this, CheckoutActivity.class));

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Runs before onCreate. The language from the "Mylanguage" preferences (default "fr")
        // wraps the base context, so every getResources text on this screen and its receipts uses
        // that language.
        SharedPreferences shared= newBase.getSharedPreferences("Mylanguage", 0);
        String l = shared.getString("Language","fr");
        super.attachBaseContext(MyContextWrapper.wrap(newBase, l));

    }

    /**
     * Posts the note rows to the central side with the owner's email and shop name. A failure
     * shows an "Error" toast, and a response is only parsed.
     */
    private void sendtoDelivrer1(final String nameS ){
        ShareSignup signup = new ShareSignup(SecondActivity.this);
        String Proprio = signup.getUserEmail();
        // "Fin/End" is appended after the last "#"-terminated row.
        String Hier = nameS + "Fin/End";
        String Shopman = signup.getUserSnackname();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://shop-backend.example/Gestionair/sendcmddemoShop.php", new Response.Listener<String>() {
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

                Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("Proprio", Proprio);
                params.put("MSG",Hier);
                params.put("SHOP",Shopman);

                return params;
            }
        };
        // Timeout of 2500 ms per attempt, with Volley's default retry count and backoff.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(2500, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        HandleRequest.getInstance(SecondActivity.this).addToRequestQueue(stringRequest);

    }

    /**
     * Builds the same stock-update request as callrueckgeld, with the current toUpdate captured at
     * call time.
     */
    public void gotoUpdate(){
        ShareSignup signup = new ShareSignup(SecondActivity.this);
        String Proprio = signup.getUserEmail();
        String paraB = toUpdate;
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://shop-backend.example/Gestionair/StockToUpdate.php", new Response.Listener<String>() {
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
            public void onErrorResponse(VolleyError error) {}

        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("Proprio", Proprio);
                params.put("ParaB",paraB);

                return params;
            }
        };
        HandleRequest.getInstance(SecondActivity.this).addToRequestQueue(stringRequest);

    }
    /**
     * Shows the stored change. On Ok, bluetooth printing opens StarPrinter or PrintBon; in every
     * other case PrintStation opens, with no fallback to a sales screen.
     */
    private void mydialog2()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Aide/ Help");
        String change = " "+ getResources().getText(R.string.change)+"="+CHANGE+"\n";
        builder.setMessage(change);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ShareFacture shareFacture = new ShareFacture(SecondActivity.this);
                if(shareFacture.getchoosedBlue().equals("On")){
                    if(ShareChecker.getmInstance(SecondActivity.this).isLoggedStarCheck())
                        startActivity(new Intent(SecondActivity.this,StarPrinter.class));
                    else
                        startActivity(new Intent(SecondActivity.this,PrintBon.class));

                }

                else{
                    Intent intO =new Intent(SecondActivity.this,PrintStation.class);
                    intO.putExtra("message","1");
                    startActivity(intO);
                }

            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Asks the server for the owner's stock. A reply whose "error" is false has its "Stock" text
     * passed to StoreBeneficeBier.synchronowB.
     */
    private void getStockNew(){
        ShareSignup signup = new ShareSignup(SecondActivity.this);
        final String Proprio = signup.getUserEmail();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://shop-backend.example/Gestionair/CallOnlyStock.php", new Response.Listener<String>() {
            @Override

            public void onResponse(String response) {
                try {
                    JSONObject obj = new JSONObject(response);

                    // A reply without an "error" key makes getBoolean throw a JSONException, which
                    // is caught and printed.
                    if (!obj.getBoolean("error")) {
                        String items = obj.getString("Stock");
                        StoreBeneficeBier class2 = StoreBeneficeBier.getmInstance(getApplicationContext());
                        class2.synchronowB(items);
                    }
                    else {
                        Toast.makeText(getApplicationContext(),obj.getString("message"),Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {/*SET NOTHING*/}

        }) {

            @Override

            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("Proprio", Proprio);

                return params;

            }

        };

        HandleRequest.getInstance(SecondActivity.this).addToRequestQueue(stringRequest);

    }

    /**
     * Shows the error message for a wrong cancel password. Its Ok button only closes the dialog.
     */
    private void mydialog8() {
        AlertDialog.Builder builder = new AlertDialog.Builder(SecondActivity.this);
        builder.setTitle("Aide/ Help");
        String tafel1= " "+getResources().getText(R.string.erromsg)+"\n";
        builder.setMessage(tafel1);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {


            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Parses the buffer off the main thread into alle, nam1, namE1, nam2 and toUpdate. The total
     * is shown on the UI thread afterwards.
     */
    public void thirdCatego(){
        new Thread(new Runnable() {
            public void run() {
                // giveResult is first assigned here, so any use of it before this line runs finds
                // it unset.
                giveResult = findViewById(R.id.result1);

                DBAdapterBuffer adapterBuffer =new DBAdapterBuffer(SecondActivity.this);
                String s = adapterBuffer.getData().trim();
                s = s.trim();
                // An empty buffer gives one empty row, which the length check below skips.
                String tafel[]= s.split("!");

                if(tafel.length>=1) {
                    for (int i = 0; i < tafel.length; i++) {
                        String p = tafel[i];
                        // entry layout: name_price#quantity°...
                        String[] tofu = p.trim().split("_");

                        if(tofu.length > 1) {
                            String[] tafu1 = tofu[1].trim().split("#");
                            String[] tafu2 = tafu1[1].trim().split("°");

                            float sumtous = 0;
                            float sommerabat = 0;
                            int verif = 0;
                            int n1 = 0;
                            String menge = " ";

                            try {
                                // In rebate mode a quantity may carry a "~" suffix. Only the part
                                // before "~" counts, and a fractional value is rounded up for
                                // stock.
                                if(ShareChecker.getmInstance(SecondActivity.this).isLoggedCheckRabas()){

                                    String[] search = tafu2[0].split("~")[0].split("\\.");
                                    String[] sear = tafu2[0].split("~");
                                    // a fractional quantity is rounded up, the difference is shown as rebate
                                    if (search.length >= 2 && !search[1].equals("0")) {
                                        // Example: price 5 with quantity "2.4~x" gives search
                                        // ["2","4"], so n1 is 3, valu is about 0.6, the rebate is
                                        // about 3, and sumtous is 5 × 2.4 = 12.
                                        n1 = Integer.parseInt(search[0]) + 1;
                                        float rabatNew = n1;
                                        float valu = rabatNew - Float.parseFloat(sear[0]);
                                        sommerabat = Float.parseFloat(tafu1[0]) * valu;
                                        verif = 1;
                                        menge = sear[0];
                                    }
                                    // Even when rounded up for stock, the line sum is charged on
                                    // the actual fractional quantity.
                                    sumtous = Float.parseFloat(tafu1[0]) * Float.parseFloat(sear[0]);
                                    nam1 = nam1 + tofu[0] + " =" + tafu1[0] + "*" + sear[0] + "%";
                                }
                                else {
                                    sumtous=Float.parseFloat(tafu1[0])*Float.parseFloat(tafu2[0]);
                                    nam1 = nam1 + tofu[0] + " =" + tafu1[0] + "*" + tafu2[0] + "%";
                                }
                            } catch (Exception e) {
                                Log.e("Parse", e.toString());
                            }

                            // A rounded-up row posts the whole count n1 to toUpdate, and both
                            // receipt texts get an extra rebate line.
                            if(verif==1){
                                toUpdate +=tofu[0].trim()+"_"+"Loch"+"_"+tafu1[0].trim()+"_"+n1+"#";
                                namE1 += tofu[0] + "\n" + tafu1[0] + " X  " + tafu2[0] + " = " + sumtous +" " + fr+"\n";
                                namE1 +=getResources().getText(R.string.rabais) + " : " + Float.toString(sommerabat) + "\n";
                                nam2 += tofu[0] + " " + tafu1[0] + " X  " + menge + "= " + sumtous +" " + fr+ "%";
                                nam2 += getResources().getText(R.string.rabais) + "  ~ = " + Float.toString(sommerabat) + " " + fr + "%";
                            }

                            else{
                                // Other rows post the raw quantity text unchanged.
                                toUpdate +=tofu[0].trim()+"_"+"Loch"+"_"+tafu1[0].trim()+"_"+tafu2[0].trim()+"#";
                                namE1 += tofu[0] + "\n" + tafu1[0] + " X  " + tafu2[0] + " = " + sumtous + " " + fr+"\n" ;
                                nam2 += tofu[0] + " " + tafu1[0] + " X  " + tafu2[0] + "= " + sumtous + " " + fr+ "%";
                            }

                            // alle is rounded to cents after each row whose printed form has more
                            // than two decimals, so rounding happens per row, not once at the end.
                            alle += sumtous;
                            String[] valu = Float.toString(alle).split("\\.");
                            if(valu.length == 2 && valu[1].length() > 2){
                                try {
                                    alle = Math.round(alle*100)/100f;
                                } catch (Exception ignored){ }
                            }
                        }

                    }
                }


                // Views may only be changed on the main thread, so the total is shown from there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String monaiG = "fr";
                        ShareFirstPara shareFirstPara = new ShareFirstPara(getApplicationContext());
                        // The currency is taken from ShareFirstPara only when it is logged in;
                        // otherwise "fr" is shown.
                        if(shareFirstPara.isLoggedIn()){
                            monaiG = shareFirstPara.getMonaie();
                        }
                        String sum = alle + " "+monaiG;
                        giveResult.setText(sum);
                        // With "111", the card sale completes by itself here, but only for a
                        // positive total.
                        if(MeSSAGE.equals("111")){
                            if(alle>0)
                                paysumup();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Threaded stock pass used by valideEntergeld. It lowers each item's quantity in
     * DBAdapterSuiviQtite, adds it to DBAdapterStock, then clears the buffer and display state and
     * refreshes stock on the UI thread.
     */
    public void ForUpdate(){
        new Thread(new Runnable() {
            public void run() {
                Log.e("Second","Update start now ");
                DBAdapterBuffer buffer = new DBAdapterBuffer(SecondActivity.this);
                DBAdapterSuiviQtite adapterSuiviQtite = new DBAdapterSuiviQtite(SecondActivity.this);
                DBAdapterStock dbAdapterStock = new DBAdapterStock(SecondActivity.this);
                String allCmd = buffer.getData().trim();
                String[] eachOne = allCmd.split("!");
                String sql = " ";
                float newStock = 0;
                for (String value : eachOne) {
                    String[] trivial = value.split("_");
                    // An empty buffer splits into one empty row, which sells nothing.
                    if (trivial.length < 2) continue;
                    // base is the item's current quantity in DBAdapterSuiviQtite. If it does not
                    // parse, the catch below leaves newStock unchanged.
                    String base = adapterSuiviQtite.getMenge(trivial[0].trim());
                    String[] trivial2 = trivial[1].trim().split("#");
                    String[] trivial3 = trivial2[1].trim().split("°");

                    // Stock is only touched for rows whose price part splits on "#" into exactly
                    // two pieces.
                    if (trivial2.length == 2) {
                        try {

                            if(ShareChecker.getmInstance(SecondActivity.this).isLoggedCheckRabas()) {
                                // Here the whole quantity text is split on "." without first
                                // cutting off the "~" part.
                                String[] toco = trivial3[0].split("\\.");
                                String[] doco = trivial3[0].split("~");

                                if (toco.length >= 2) {
                                    if (!toco[1].trim().equals("0")) {
                                        // Rebate example: base 10 with quantity 2.5 gives 10 - (2
                                        // + 1) = 7, because the fraction is rounded up.
                                        newStock = Float.parseFloat(base) - (Float.parseFloat(toco[0]) + 1);
                                        float sumTot = -Float.parseFloat(toco[0]) - 1;
                                        sql += trivial[0].trim() + "_" + Float.toString(sumTot) + "#";
                                    } else {
                                        float newS = Float.parseFloat(doco[0]);
                                        newStock = Float.parseFloat(base) - newS;
                                        sql += trivial[0].trim() + "_" + doco[0] + "#";
                                    }
                                } else {
                                    float newS = Float.parseFloat(doco[0]);
                                    newStock = Float.parseFloat(base) - newS;
                                    sql += trivial[0].trim() + "_" + doco[0] + "#";
                                }
                            }
                            else{
                                // Without rebate mode, base 10 with quantity 2.5 gives 7.5.
                                newStock = Float.parseFloat(base) - Float.parseFloat(trivial3[0]);
                                sql += trivial[0].trim() + "_" + trivial3[0] + "#";
                            }

                        } catch (Exception e) {
                            Log.e("Parse", e.toString());
                        }

                        // Rounds to cents: 7.456 becomes 745.6, then 746, then 7.46.
                        try {
                            float a = (float) newStock;
                            newStock = Math.round(a*100);
                            newStock /= 100;
                        } catch (Exception e){
                            Log.e("Arrondir",e.toString());
                        }

                        String tes = Float.toString(newStock);
                        Log.e("Resul",tes);
                        // Writes the new remaining quantity for this item name.
                        adapterSuiviQtite.updateName(trivial[0].trim(), tes); //Finish the first step
                        // The value from getDataPrice is treated as a count and the sold quantity
                        // is added to it. For example, "4" plus 2.5 gives 6.5; at price 2,
                        // stockprice is 13.
                        String price_CMDE = dbAdapterStock.getDataPrice(trivial[0].trim());
                        float stock2 = 0;
                        float stockprice = 0;
                        float makeStock = 0;
                        try {
                            stock2 = Float.parseFloat(price_CMDE);
                            makeStock = stock2 + Float.parseFloat(trivial3[0]);
                            stockprice = Float.parseFloat(trivial2[0])*makeStock;
                        }catch (Exception e){
                            Log.e("Parse",e.toString());
                        }
                        dbAdapterStock.updateMenge(trivial[0].trim(), Float.toString(makeStock),Float.toString(stockprice));

                    }
                }

                // The buffer and ShareAffich are cleared after all rows are written, so the next
                // order starts empty.
                DBAdapterBuffer adapterBuffer2 =new DBAdapterBuffer(SecondActivity.this);
                adapterBuffer2.deleteAll();
                DBAdapterBuffer adapterBuffer =new DBAdapterBuffer(SecondActivity.this);
                adapterBuffer.deleteAll();
                ShareAffich shareAffich = new ShareAffich(SecondActivity.this);
                shareAffich.loggout();
                shareAffich.loggoutAff();
                // Stock refresh and the MyService start run on the UI thread after the database
                // work.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ShareChecker.getmInstance(SecondActivity.this).loggoutlookRabat();
                        StockBackground shareStock = new StockBackground(SecondActivity.this);
                        shareStock.getMenge1();
                        startService(new Intent(SecondActivity.this, MyService.class));
                        Log.e("Second","Update is now finish");
                    }
                });
            }
        }).start();
    }

    public void update(){
        // The card sale leaves the stock as a cash sale does, on this thread, before paysumup
        // clears the buffer.
        runthisInBack.ForUpdate();
    }

    /**
     * Cash checkout worker. run() computes change and tax, posts toUpdate when online, stores the
     * receipts and calls its own ForUpdate on this same thread. ForUpdate can also be called
     * directly, as update does for card sales.
     */
    class RunthisInBack extends Thread{
        @Override
        public void run() {
            // The received sum is read again from the field here; the handler that started the
            // thread has already checked it.
            String entry = enterGeld.getText().toString();
            float entrySum = alle;
            try{
                entrySum = Float.parseFloat(entry) - alle;
            }
            catch (Exception e){
                Log.e("Parse",e.toString());
                entrySum = 0;
            }
            String[] valu = Float.toString(entrySum).split("\\.");
            if(valu.length == 2){
                if(valu[1].length() > 2){
                    try {
                        float diff = (float) entrySum;
                        entrySum = Math.round(diff*100);
                        entrySum /= 100 ;
                    } catch (Exception ignored){

                    }
                }
            }
            CHANGE = Float.toString(entrySum);

            // Tax at the stored percentage of alle. An unparsable rate throws out of run, and the
            // receipts are then not stored.
            float sumOfTaxe = (Float.parseFloat(shareFirstPara.gettaxe())*alle)/100;

            if(safety.getPrecision().equals("Caissier") | (safety.getPrecision().equals("CHEF"))){
                if(shareFacture.isLoggedInOnline())
                    callrueckgeld();
            }
            else {
                if(shareFacture.isLoggedInOnline())
                    callrueckgeld();
            }

            String totSC ="";
            ShareSignup signup = new ShareSignup(SecondActivity.this);
            totSC = signup.getUserSnackname()+" \n"+ signup.getUserAdresse()+ "\n Email: "+ signup.getUserEmail() +"\n Call: "+ signup.getKEY_USER_Numero();

            Date dat1 = Calendar.getInstance().getTime();
            String tot = totSC + "\n" + dat1 + "\n" +namE1+ " --- --- --- -- --- ---- ---- ---\n \n " + Rabatu+"\n"+
                    "" + getResources().getText(R.string.totalite) + "=  " +alle+" " +fr+"\n "+""+ getResources().getText(R.string.sommerecue)+"=  "+entry+" " + fr +"\n "+ getResources().getText(R.string.change)+"= "+entrySum +" " +fr+"\n "+""+getResources().getText(R.string.taxes) + "=  "+sumOfTaxe+" "+fr+"\n\n "+""+getResources().getText(R.string.payement_typ)+"  "+ getResources().getText(R.string.espece)+"\n"+""+ getResources().getText(R.string.seller)+ ": " +seller;
            String tot6 = totSC + "_\n" + dat1 + "#\n" +nam2+ "# --- --- --- -- --- ---- ---- ---\n # "+Rabatu+ "\n"+
                    "" + getResources().getText(R.string.totalite) + "=  " + alle+" "+fr+ ""+"_\n "+""+ getResources().getText(R.string.sommerecue)+"=  "+entry+" "+fr+"_\n "+ getResources().getText(R.string.change)+"=  "+entrySum+" " + fr+"_\n "+ getResources().getText(R.string.taxes) + "=  "+sumOfTaxe+" "+fr+"_\n "+""+getResources().getText(R.string.payement_typ)+"= "+ getResources().getText(R.string.espece)+"_ #\n"+"" + getResources().getText(R.string.seller)+": " +seller;
            String takemail =  Rabatu+"_" + alle+" "+fr+"_" + getResources().getText(R.string.change)+" = "+entrySum+" " + fr+ "\n " + getResources().getText(R.string.payement_typ)+ " = "+ getResources().getText(R.string.espece)+"_"+"" + sumOfTaxe+" "+fr+"_"+getResources().getText(R.string.seller)+" : " + seller;

            ShareChecker.getmInstance(SecondActivity.this).initPayInfo(takemail);
            float newsum = 0;
            try {
                newsum = sumOfTaxe+Float.parseFloat(myLastCmde.getTVA());
            }catch (Exception ignored){
                Log.e("Tag", myLastCmde.getTVA());
            }

            myLastCmde.initTVA(Float.toString(newsum));
            // With the price-for-one-sale flag set, the listed prices are written back to their
            // tables before the stock pass.
            if(ShareChecker.getmInstance(SecondActivity.this).isLoggedPriceOnesale())
                getOldPrice();

            // This is RunthisInBack's own ForUpdate, which runs synchronously on this thread, so
            // stock is updated before the receipts are stored and before join returns.
            ForUpdate();

            shareFacture.initquittung(tot6);
            shareFacture.initLastFac(tot,tot6);
        }

        /**
         * Synchronous stock pass on the calling thread. The buffer, stock refresh and MyService
         * start all finish before it returns. It cuts "~" off quantities before any other parsing,
         * and rounds only the fraction part.
         */
        public void ForUpdate(){
            Log.e("Second","Update start now ");
            DBAdapterBuffer buffer = new DBAdapterBuffer(SecondActivity.this);
            DBAdapterSuiviQtite adapterSuiviQtite = new DBAdapterSuiviQtite(SecondActivity.this);
            DBAdapterStock dbAdapterStock = new DBAdapterStock(SecondActivity.this);
            String allCmd = buffer.getData().trim();
            String[] eachOne = allCmd.split("!");
            String sql = " ";
            float newStock = 0;
            for (String value : eachOne) {
                String[] trivial = value.split("_");
                // An empty buffer splits into one empty row, which sells nothing.
                if (trivial.length < 2) continue;
                String base = adapterSuiviQtite.getMenge(trivial[0].trim());
                String[] trivial2 = trivial[1].trim().split("#");
                String[] trivial3 = trivial2[1].trim().split("°");

                if (trivial2.length == 2) {
                    try {

                        if(ShareChecker.getmInstance(SecondActivity.this).isLoggedCheckRabas()) {
                            // Example: "2.5~x" gives toco ["2","5"], so base 10 becomes 10 - 2 - 1
                            // = 7. A quantity "3.0" gives toco ["3","0"] and subtracts 3.0.
                            String[] toco = trivial3[0].split("~")[0].split("\\.");
                            String[] doco = trivial3[0].split("~");

                            if (toco.length >= 2) {
                                if (!toco[1].trim().equals("0")) {
                                    newStock = Float.parseFloat(base) - Float.parseFloat(toco[0]) - 1;
                                    float sumTot = -Float.parseFloat(toco[0]) - 1;
                                    sql += trivial[0].trim() + "_" + Float.toString(sumTot) + "#";
                                } else {
                                    float newS = Float.parseFloat(doco[0]);
                                    newStock = Float.parseFloat(base) - newS;
                                    sql += trivial[0].trim() + "_" + doco[0] + "#";
                                }
                            } else {
                                float newS = Float.parseFloat(doco[0]);
                                newStock = Float.parseFloat(base) - newS;
                                sql += trivial[0].trim() + "_" + doco[0] + "#";
                            }
                        }
                        else{
                            newStock = Float.parseFloat(base) - Float.parseFloat(trivial3[0]);
                            sql += trivial[0].trim() + "_" + trivial3[0] + "#";
                        }

                    } catch (Exception e) {
                        Log.e("Parse", e.toString());
                    }

                    String str = Float.toString(newStock);
                    String[] val = str.split("\\.");

                    if(val.length == 2){
                        if(!val[1].equals("0")){
                            // Only the fractional part is rounded to two places and then added
                            // back to the integer part with the value's sign. E.g. 7.456 ->
                            // "0.456" -> 45.6 -> 46 -> 7 + 0.46 = 7.46, and -2.5 gives -2 - 0.5.
                            // A value printed as "x.0" is left as is.
                            String newentry = "0."+val[1];
                            try {
                                float entryA = Float.parseFloat(newentry);
                                entryA *= 100;
                                int entryZ = Math.round(entryA);
                                entryA = (float)entryZ/100;
                                newStock = Float.parseFloat(val[0]) + (newStock < 0 ? -entryA : entryA);

                            }catch (Exception e){
                                Log.e("Parsing", e.toString());
                            }

                        }
                    }
                    String tes = Float.toString(newStock);
                    Log.e("Parse",tes);
                    adapterSuiviQtite.updateName(trivial[0].trim(), tes); //Finish the first step
                    String price_CMDE = dbAdapterStock.getDataPrice(trivial[0].trim());
                    float stock2 = 0;
                    float stockprice = 0;
                    float makeStock = 0;
                    try {
                        stock2 = Float.parseFloat(price_CMDE);
                        // Only the part before "~" is added to the stock count.
                        makeStock = stock2 + Float.parseFloat(trivial3[0].split("~")[0]);
                        stockprice = Float.parseFloat(trivial2[0])*makeStock;
                    }catch (Exception e){
                        Log.e("Parse",e.toString());
                    }
                    dbAdapterStock.updateMenge(trivial[0].trim(), Float.toString(makeStock),Float.toString(stockprice));

                }
            }

            DBAdapterBuffer adapterBuffer2 =new DBAdapterBuffer(SecondActivity.this);
            adapterBuffer2.deleteAll();
            DBAdapterBuffer adapterBuffer =new DBAdapterBuffer(SecondActivity.this);
            adapterBuffer.deleteAll();
            // Clears the rebate lookup flag once the pass is done.
            ShareChecker.getmInstance(SecondActivity.this).loggoutlookRabat();
            ShareAffich shareAffich = new ShareAffich(SecondActivity.this);
            shareAffich.loggout();
            shareAffich.loggoutAff();
            // Unlike the outer ForUpdate, these calls run on whatever thread called this method.
            StockBackground shareStock = new StockBackground(SecondActivity.this);
            shareStock.getMenge1();
            startService(new Intent(SecondActivity.this, MyService.class));
            Log.e("Second","Update is now finish");
        }

        /**
         * Reads "name~price~category" entries separated by "#" and writes each non-empty price to
         * the table for its category.
         */
        private void getOldPrice(){
            String tota = ShareChecker.getmInstance(SecondActivity.this).getpriceforonesale();
            String []values = tota.split("#");

            for (int i=0; i<values.length; i+=1){
                String[] value = values[i].split("~");
                // Entries without exactly three parts are skipped. Example: "Cola~1.5~Jus" calls
                // DBAdapterJuce.updatePrice("Cola", "1.5"). Categories other than Jus, Biere or
                // Liqueur are ignored.
                if(value.length == 3){
                    switch(value[2]){
                        case"Jus":
                            DBAdapterJuce adapterJuce = new DBAdapterJuce(SecondActivity.this);
                            if(!value[1].equals(""))
                                adapterJuce.updatePrice(value[0].trim(),value[1]);
                            break;
                        case"Biere":
                            DbAdapter dbAdapter1 = new DbAdapter(SecondActivity.this);
                            if(!value[1].equals(""))
                                dbAdapter1.updatePrice(value[0].trim(),value[1]);
                            break;
                        case"Liqueur":
                            DBAdapterLiqueur dbAdapterLiqueur3 = new DBAdapterLiqueur(SecondActivity.this);
                            if(!value[1].equals(""))
                                dbAdapterLiqueur3.updatePrice(value[0].trim(),value[1]);
                            break;
                        default:
                            break;
                    }
                }
            }
            // The stored list is cleared after one pass, so the prices are applied once per sale.
            ShareChecker.getmInstance(SecondActivity.this).loggoutPriceforOneSale();


        }
    }

}
