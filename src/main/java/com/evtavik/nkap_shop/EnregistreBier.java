/*
 * Shows the beer articles as a grid of names with their tracked quantities, plus a searchable
 * list, and sends a chosen article either to TakeBier or, when it has no price, to a dialog that
 * offers to set one. onCreate reads '#'-separated names and prices from DbAdapter and "name!qty"
 * entries from DBAdapterSuiviQtite into parallel arrays sized by the stored item count, then
 * matches quantities to grid slots by name. Typing filters the list and saves the filtered names
 * through ShareAffich. A later list click reads that saved string back to map the row to a grid
 * slot. Going up starts a background StockBackground sync and opens Achats.
 */
package com.evtavik.nkap_shop;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

/**
 * Registers itself as the ExampleAdapter row-click listener, so list taps arrive in
 * onnotecliklistner with the row's position in the list as currently shown.
 */
public class EnregistreBier extends BaseEmpty implements ExampleAdapter.Onnoteclicklistner {
    GridView simpleGrid;
    RecyclerView recyclerView;
    ShareAffich shareAffich;
    EditText find;
    ImageButton valideFind;
    private  RecyclerView.LayoutManager mLayoutManager;
    private ExampleAdapter mAdapter;
    private ArrayList<FormyRecycleview> mExampleList;
    private ArrayList<FormyRecycleview> mycheckList;
    /**
     * All arrays have length fixItem. BierName, BierPrix, BierSvi and logoss share the grid slot
     * index, while Article and Actuel follow the tracking order, which need not match; names are
     * the only link between the two.
     */
    private  String[] logos,logoss,BierName,BierPrix,BierSvi,Article,Actuel,logos1;
    private int[] color;
    private int fixItem;
    ShareFirstPara ItemNber;
    private String cmdo1;
    /**
     * Starts at 0 and becomes 1 at the first filter; nothing in this class sets it back, so after
     * one filter every list click is resolved against the saved filtered names.
     */
    int buffer=0;
    private static final int REQUEST_CODE_1 = 1;


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case android.R.id.home:

                RunthisInBack backgr = new RunthisInBack();
                backgr.start();
                Intent intent=new Intent(this, Achats.class);
                startActivity(intent);

                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_enregistre_bier);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView title=findViewById(R.id.titlebier);
        ShareFirstPara sh=new ShareFirstPara(getApplicationContext());
        if (sh.isLoggedIn()){
            cmdo1=getResources().getText(R.string.achat_bieres1)+": "+sh.getShop1();
            title.setText(cmdo1);
        }
        MyLastCmde las=new MyLastCmde(this);
        // Any stored package other than the three listed names shows a dialog leading to INFOS,
        // but onCreate carries on and still builds the screen behind it.
        if (!las.getPaket().equals("Paket XL") && !las.getPaket().equals("Paket M") && !las.getPaket().equals("Paket S") ){
            mydialog2();
        }

        ItemNber=new ShareFirstPara(this);
        // The stored item count sizes every array below; a non-numeric value makes parseInt throw
        // and stops onCreate.
        fixItem= Integer.parseInt(ItemNber.getNBerofItem());
        logos1 =new String[fixItem] ;
        logos =new String[fixItem] ;
        BierName =new String[fixItem];
        BierPrix =new String[fixItem];
        BierSvi =new String[fixItem];
        Article =new String[fixItem];
        Actuel =new String[fixItem];
        color=new int [fixItem];
        logoss=new String[fixItem];

        find = findViewById(R.id.FindStoreleOnlyEA);
        valideFind=findViewById(R.id.ValideFindOnlyEA);
        recyclerView=findViewById(R.id.recyclerViewOnlyEA);
        shareAffich=new ShareAffich(this);
        valideFind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.setVisibility(View.GONE);
                simpleGrid.setVisibility(View.VISIBLE);
                String shop=find.getText().toString();
                // Jumps the grid to a slot whose name equals the typed text exactly, case
                // included; if several slots match, the last one wins because each match calls
                // setSelectioner in turn.
                for(int i1=0; i1<BierName.length; i1++) {
                    if (BierName[i1].equals(shop)) {
                        setSelectioner(i1);
                    }
                }
            }
        });
        find.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filtering runs only when the length is exactly 2, 3 or 5, so at other lengths
                // the list keeps the last filter; deleting back to one of those lengths filters
                // again.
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
            public void afterTextChanged(Editable s) {
            }
        });
        find.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // INVISIBLE keeps the grid's space in the layout, unlike the GONE used when the
                // grid comes back.
                recyclerView.setVisibility(View.VISIBLE);
                simpleGrid.setVisibility(View.INVISIBLE);
            }
        });
        DbAdapter db = new DbAdapter(this);
        String val = db.getData1();
        val=val.trim();
        // Names are '#'-separated, e.g. "Abc#Abd" fills slots 0 and 1; every slot past the end of
        // that list is named "vide".
        String []data2=val.split("#");

        for(int i=0; i<fixItem;i++)
        {
            if (i<data2.length){
                BierName[i] = data2[i];
            }else {
                BierName[i] ="vide";
            }
        }

        String val1 = db.getPrice1();
        val1=val1.trim();
        String []dataP=val1.split("#");
        for(int i=0; i<fixItem;i++){
            // A missing or blank price becomes "0", which the click handlers treat as no price;
            // e.g. "500# #300" gives slot 1 the value "0" from its blank part.
            if (i<dataP.length && !dataP[i].trim().isEmpty()){
                BierPrix[i] = dataP[i];
            }else {
                BierPrix[i] ="0";
            }
        }
        DBAdapterSuiviQtite dsSuivi = new DBAdapterSuiviQtite(this);
        String val4 = dsSuivi.getSuivi("Biere");
        val4=val4.trim();
        String []data4=val4.split("#");
        mExampleList = new ArrayList<>();
        for (int i=0;i< fixItem;i++) {
            if (i<data4.length){
                // Each tracking entry is "name!qty", so "Abc!12" gives Article Abc and Actuel 12;
                // an entry without a '!' part becomes "VD" with 0. Either way one list row is
                // added per slot, which keeps list positions equal to Article indexes.
                String[] parts=data4[i].trim().split("!");
                if (parts.length>=2){
                    Article[i] = parts[0];
                    Actuel[i] = parts[1];
                    mExampleList.add(new FormyRecycleview(parts[0]));
                }else {
                    Article [i]="VD";
                    Actuel[i]="0";
                    mExampleList.add(new FormyRecycleview("VD"));
                }

            }else {
                Article [i]="VD";
                Actuel[i]="0";
                mExampleList.add(new FormyRecycleview("VD"));
            }

        }
        for(int i=0; i<fixItem;i++){
            BierSvi[i] ="0";
            // Each grid slot takes the quantity of a tracking entry with the same name, the last
            // one if several match; the inner test compares i with the price count, so a slot
            // beyond the parsed prices keeps "0".
            for (int j=0; j<fixItem; j++) {if (i<dataP.length) {
                if (BierName[i].equals(Article[j])) {
                    BierSvi[i] = Actuel[j];
                }
            }}
            if (i>=data2.length){
                BierSvi[i] ="0";
            }

        }
        for (int j=0; j<fixItem; j++) { color[j] = 24; }
        for (int i = 0; i<fixItem; i++) {
            // A label is the bare name when the quantity is "0", otherwise name and quantity on
            // two lines, e.g. "Abc\n12".
            if (BierSvi[i].equals("0")){ logoss[i]=BierName[i]; }else {logoss[i]=BierName[i]+"\n"+ BierSvi[i]; }
        }


        // The listeners above use simpleGrid but run only after onCreate returns, so assigning it
        // here is early enough.
        simpleGrid = findViewById(R.id.biergridT);
        buildRecyclerView();
        // logos1 now points to the same array as BierName, without the quantity line.
        logos1=BierName;
        GridAdapterName customAdapter = new GridAdapterName(this, logoss,color);
        simpleGrid.setAdapter(customAdapter);
        simpleGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A stored price that is not a number makes parseFloat throw. A zero price opens
                // the dialog offering to set one; any other value opens TakeBier with the name
                // under "message".
                Float prix = Float.parseFloat(BierPrix[position]);
                if (prix==0f){
                    mydialog(position);
                }else {
                    Intent intent = new Intent(EnregistreBier.this, TakeBier.class);
                    intent.putExtra("message", BierName[position]);
                    startActivity(intent);
                }

            }
        });
    }

    /**
     * nom is the article's name, without the quantity line. That name is what gets passed on as
     * MESSAGE.
     */
    private void mydialog(int position) {
        final String nom = logos1[position];
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Add the buttons
        builder.setTitle("Aide/ Help");
        builder.setMessage(nom + " "+ getResources().getText(R.string.napas_deprix) +"\n"+ getResources().getText(R.string.ajouter_prix));

        builder.setPositiveButton(getResources().getText(R.string.oui), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                // The price screen gets the name under the upper-case key "MESSAGE", unlike the
                // "message" key used for TakeBier.
                Intent intent = new Intent(EnregistreBier.this, StoreOnlyB_price.class);
                intent.putExtra("MESSAGE", nom);
                startActivity(intent);
            }
        });
        builder.setNegativeButton(getResources().getText(R.string.non), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // User cancelled the dialog
                dialog.cancel();
            }
        });

        // Get the AlertDialog from create()
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void mydialog2() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Add the buttons
        builder.setTitle("Aide/ Help");
        builder.setMessage(" "+ getResources().getText(R.string.paketchec) +"\n");

        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                Intent intent=new Intent(EnregistreBier.this, INFOS.class);
                startActivity(intent);
            }
        });
        // Get the AlertDialog from create()
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    public void setSelectioner(final int number) { simpleGrid.setSelection(number); }

    private void buildRecyclerView() {
        recyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        // The adapter starts with the full tracking list and this activity as click listener;
        // filter later swaps its contents through filterList.
        mAdapter = new ExampleAdapter(mExampleList,this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(mAdapter);
    }
    /**
     * The adapter list is filtered by stock-tracking names, and the saved string lists the same
     * names in the same order. The comparison ignores case. For example, "ab" over Abc and Abd saves "
     * Abc_Abd_", and split("_") later drops the trailing empty part.
     */
    private void filter(String text) {
        ArrayList<FormyRecycleview> filterredList = new ArrayList<>();
        mycheckList = new ArrayList<>();
        for (FormyRecycleview item :mExampleList ) {
            if ((item.getText1().toLowerCase().contains(text.toLowerCase() )) ){
                filterredList.add(item);
            }
        }
        // The leading space is removed by the trim in onnotecliklistner before the string is
        // split.
        String text1=" ";
        for (FormyRecycleview item : filterredList) {
            text1 = text1 + item.getText1() + "_";
        }
        shareAffich.iniRecycle(text1);
        mAdapter.filterList(filterredList);
    }

    @Override
    public void onnotecliklistner(int positin) {
        // store maps a shown row to its name. Before any filter it is Article, whose order matches
        // the full list; afterwards it holds the saved filtered names, e.g. " Abc_Abd_" gives Abc
        // and Abd, so row 1 is Abd.
        String[] store=new String [fixItem];
        if (buffer==0){
            for (int i=0;i<logos.length;i++){
                store[i]=Article[i];
            }}else {
            String p=shareAffich.getRecycle();
            String []pf=p.trim().split("_");
            for (int i=0;i<pf.length;i++){
                store[i]=pf[i];
            }
        }
        // The grid arrays are read at the clicked name's index. A row with no article behind it
        // (an empty slot's "VD") leaves the screen as it is.
        positin = Arrays.asList(BierName).indexOf(store[positin]);
        if (positin < 0) return;
        // Setting the text fires the TextWatcher, so a chosen name of length 2, 3 or 5 filters the
        // list again.
        find.setText(BierName[positin]);
        recyclerView.setVisibility(View.GONE);
        simpleGrid.setVisibility(View.VISIBLE);
        Float prix = Float.parseFloat(BierPrix[positin]);
        if (prix==0f){
            mydialog(positin);
        }else {
            Intent intent = new Intent(EnregistreBier.this, TakeBier.class);
            intent.putExtra("message", BierName[positin]);
            startActivity(intent);
        }

    }

    @Override
    protected void attachBaseContext(Context context) {

        // Runs before onCreate, so every resource string read there comes from the saved language,
        // "fr" when none is stored.
        SharedPreferences prefs = context.getSharedPreferences("Mylanguage", Context.MODE_PRIVATE);
        String lang = prefs.getString("Language", "fr");
        Context context1 = MyContextWrapper.wrap(context, lang);
        super.attachBaseContext(context1);

    }
    /**
     * Runs five StockBackground calls one after another on a separate thread, holding a reference
     * to this activity until they return.
     */
    class RunthisInBack extends Thread {
        public void run() {
            StockBackground sockb= new StockBackground(EnregistreBier.this);
            sockb.getMenge1();
            sockb.CatheName();
            sockb.synchroDepense();
            sockb.synchroWorkersInfo();
            sockb.gibName123();

        }
    }
}
