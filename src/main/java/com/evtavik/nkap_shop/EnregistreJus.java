/*
 * Shows the juice articles as a grid of names with tracked quantities, plus a searchable list, and
 * opens TakeJus for a priced article or a set-price dialog for one priced at zero. onCreate fills
 * parallel arrays of the stored item count from DBAdapterJuce names and prices and from the "Jus"
 * tracking entries, each "name!qty", and pairs quantities to grid slots by name. Typing filters
 * the list and saves the shown names through ShareAffich so that a list click can be turned back
 * into a grid slot. The up button starts a StockBackground sync thread and opens Achats.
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
 * List row taps arrive in onnotecliklistner because this activity is handed to ExampleAdapter as
 * its listener.
 */
public class EnregistreJus extends BaseEmpty implements ExampleAdapter.Onnoteclicklistner {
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
     * Every array has fixItem entries. BierName, BierPrix, BierSvi and logos are indexed by grid
     * slot; Article and Actuel by tracking entry, and the two orders are linked only through equal
     * names.
     */
    private  String[] logos,BierName,BierPrix,BierSvi,Article,Actuel,logos1;
    private int fixItem;
    ShareFirstPara ItemNber;

    private String cmdo1;
    private static final int REQUEST_CODE_1 = 1;
    /**
     * Becomes 1 at the first filter and is never reset in this class; it decides whether list
     * clicks read Article or the saved filtered names.
     */
    int buffer=0;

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
        setContentView(R.layout.activity_enregistreration);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView title=findViewById(R.id.titlejus);
        // Found before the listeners are set and filled with its adapter only after the labels are
        // built.
        simpleGrid = findViewById(R.id.jusgridT);
        ShareFirstPara sh=new ShareFirstPara(getApplicationContext());
        ItemNber=new ShareFirstPara(this);
        // parseInt throws on a non-numeric stored count; the value fixes the length of every
        // array.
        fixItem= Integer.parseInt(ItemNber.getNBerofItem());
        logos1 =new String[fixItem] ;
        logos =new String[fixItem] ;
        BierName =new String[fixItem];
        BierPrix =new String[fixItem];
        BierSvi =new String[fixItem];
        Article =new String[fixItem];
        Actuel =new String[fixItem];
        // Local to onCreate; every cell gets the same value, handed to GridAdapterName with the
        // labels.
        int[] color=new int[fixItem];

        find = findViewById(R.id.FindStoreleOnlyEJ);
        valideFind=findViewById(R.id.ValideFindOnlyEJ);
        recyclerView=findViewById(R.id.recyclerViewOnlyEJ);
        shareAffich=new ShareAffich(this);
        valideFind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.setVisibility(View.GONE);
                simpleGrid.setVisibility(View.VISIBLE);
                String shop=find.getText().toString();
                // An exact, case-sensitive name match moves the grid; with several matches the
                // last index wins.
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
                // Only lengths 2, 3 and 5 trigger filtering; typing a fourth character leaves the
                // three-character result on screen.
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
                recyclerView.setVisibility(View.VISIBLE);
                simpleGrid.setVisibility(View.INVISIBLE);
            }
        });
        // Runs after the listeners are set; a package outside the three names opens the INFOS
        // dialog while the screen is still built.
        if (sh.isLoggedIn()){
            cmdo1=getResources().getText(R.string.achat_jus2)+": "+sh.getShop2();
            title.setText(cmdo1);}
        MyLastCmde las=new MyLastCmde(this);
        if (!las.getPaket().equals("Paket XL") && !las.getPaket().equals("Paket M") && !las.getPaket().equals("Paket S") ){
            mydialog2();
        }

        DBAdapterJuce dsJuce = new DBAdapterJuce(this);
        String val = dsJuce.getData1();
        val=val.trim();

        // "Abc#Abd" fills slots 0 and 1; every slot past the end of that list is named "vide".
        String []data2=val.split("#");
        for(int i=0; i<fixItem;i++) {
            if (i<data2.length){
                BierName[i] = data2[i]; }else {
                BierName[i] ="vide";
            }
        }

        String val1 = dsJuce.getPrice1();
        val1=val1.trim();
        String []dataP=val1.split("#");

        for(int i=0; i<fixItem;i++){
            // Missing or blank prices become "0", the value the click handlers treat as no price.
            if (i<dataP.length && !dataP[i].trim().isEmpty()){
                BierPrix[i] = dataP[i]; }else {
                BierPrix[i] ="0";
            }
        }
        for (int j=0; j<fixItem; j++) color [j]=24;

        DBAdapterSuiviQtite dsSuivi = new DBAdapterSuiviQtite(this);
        String val4 = dsSuivi.getSuivi("Jus");
        val4=val4.trim();
        String []data4=val4.split("#");
        mExampleList = new ArrayList<>();
        for (int i=0;i< fixItem;i++) {
            if (i<data4.length){
                // dataP is reused for the "name!qty" parts; the prices were already copied, so
                // they are not affected. "Juo!4" gives Article Juo and Actuel 4, and an entry with
                // no '!' part becomes "VD" with 0.
                dataP=data4[i].trim().split("!");
                if (dataP.length>=2){
                    Article[i] = dataP[0];
                    Actuel[i] = dataP[1];

                    mExampleList.add(new FormyRecycleview(dataP[0]));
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
            for (int j=0; j<fixItem; j++) {
                // A slot takes the quantity of the last tracking entry with an equal name; the
                // check against the name count leaves "vide" slots at "0".
                if (i<data2.length){
                    if (BierName[i].equals(Article[j])) { BierSvi[i] = Actuel[j]; } }
            }
            if (i>=data2.length){
                BierSvi[i] ="0";
            }
        }

        for (int i = 0; i<fixItem; i++) {
            // A zero quantity shows only the name; otherwise the quantity follows on a second
            // line, e.g. "Juo\n4".
            if (BierSvi[i].equals("0")){ logos[i]=BierName[i]; }else {logos[i]=BierName[i]+"\n"+ BierSvi[i]; }
        }

        int total1 =BierName.length;
        buildRecyclerView();
        // logos1 and BierName are the same array from here on.
        logos1=BierName;
        GridAdapterName customAdapter = new GridAdapterName(this, logos,color);
        simpleGrid.setAdapter(customAdapter);

        simpleGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // parseFloat throws on a non-numeric price. Zero leads to the set-price dialog,
                // anything else to TakeJus with the name under "message".
                Float prix = Float.parseFloat(BierPrix[position]);
                if (prix==0f){
                    mydialog(position);
                }else {
                    String pos=Integer.toString(position);
                    Intent intent = new Intent(EnregistreJus.this, TakeJus.class);
                    intent.putExtra("message", BierName[position]);
                    startActivity(intent);
                }

            }
        });

    }

    public void setSelectioner(final int number) { simpleGrid.setSelection(number); }

    private void buildRecyclerView() {
        recyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        mAdapter = new ExampleAdapter(mExampleList,this);

        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(mAdapter);
    }
    /**
     * The list shown is matched on stock-tracking names, and the saved string lists the same names
     * in the same order. The comparison ignores case. For example, "ju" over Juo and Jux saves
     * " Juo_Jux_", and the trailing empty part is dropped by split.
     */
    private void filter(String text) {

        ArrayList<FormyRecycleview> filterredList = new ArrayList<>();
        mycheckList = new ArrayList<>();

        for (FormyRecycleview item :mExampleList ) {
            if ((item.getText1().toLowerCase().contains(text.toLowerCase() )) ){
                filterredList.add(item);
            }
        }
        String text1=" ";
        for (FormyRecycleview item : filterredList) {
            text1=text1+item.getText1()+"_";
        }
        shareAffich.iniRecycle(text1);
        mAdapter.filterList(filterredList);
    }

    @Override
    public void onnotecliklistner(int positin) {
        // A row position becomes a name through store: Article before any filter, else the saved
        // list, e.g. " Juo_Jux_" gives Juo and Jux, so row 0 is Juo.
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
        // This setText fires the TextWatcher, so a name of length 2, 3 or 5 filters the list
        // again.
        find.setText(BierName[positin]);
        recyclerView.setVisibility(View.GONE);
        simpleGrid.setVisibility(View.VISIBLE);
        Float prix = Float.parseFloat(BierPrix[positin]);
        if (prix==0f){
            mydialog(positin);
        }else {
            String pos=Integer.toString(positin);
            Intent intent = new Intent(EnregistreJus.this, TakeJus.class);
            intent.putExtra("message", BierName[positin]);
            startActivity(intent);

        }
    }

    private void mydialog(int position) {
        // nom is the article's name, without the quantity line.
        final String nom = logos1[position];
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Add the buttons
        builder.setTitle("Aide/ Help");
        builder.setMessage(nom + " "+ getResources().getText(R.string.napas_deprix) +"\n"+ getResources().getText(R.string.ajouter_prix));

        builder.setPositiveButton(getResources().getText(R.string.oui), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                Intent intent = new Intent(EnregistreJus.this, StoreJusOnly_p.class);
                // The name goes to StoreJusOnly_p under "MESSAGE", upper case, not the "message"
                // key used for TakeJus.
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

        // Ok is the only button and leads to INFOS.
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                Intent intent=new Intent(EnregistreJus.this, INFOS.class);
                startActivity(intent);
            }
        });
        // Get the AlertDialog from create()
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    protected void attachBaseContext(Context context) {

        // Called before onCreate, so the language read from "Mylanguage" (default "fr") applies to
        // every resource string used there.
        SharedPreferences prefs = context.getSharedPreferences("Mylanguage", Context.MODE_PRIVATE);
        String lang = prefs.getString("Language", "fr");
        Context context1 = MyContextWrapper.wrap(context, lang);
        super.attachBaseContext(context1);

    }
    /**
     * Five StockBackground calls run in order off the main thread, each finishing before the next
     * starts.
     */
    class RunthisInBack extends Thread {
        public void run() {
            StockBackground sockb= new StockBackground(EnregistreJus.this);
            sockb.getMenge1();
            sockb.CatheName();
            sockb.synchroDepense();
            sockb.synchroWorkersInfo();
            sockb.gibName123();

        }
    }

}
