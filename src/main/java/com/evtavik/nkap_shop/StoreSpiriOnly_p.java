/*
 * Shows a grid of item names read from DBAdapterLiqueur and lets the user toggle names into a
 * selection. A search field filters a RecyclerView copy of the same names. onCreate loads up to
 * the count from ShareFirstPara into logos and color, builds both views, then wires the listeners.
 * Grid taps and list taps (onnotecliklistner) run the same toggle on cmdeD, saved through
 * ShareChecker, and on tx1, shown in textView. filter saves the matching names through ShareAffich
 * and sets buffer, so a list tap maps its position to a name. The price button passes tx1 to
 * StoreSpiriNPrix.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Objects;

public class StoreSpiriOnly_p extends MomOfNewPrices implements ExampleAdapter.Onnoteclicklistner {

    /**
     * Names toggled so far, each ended by '#', rebuilt on every tap and mirrored into
     * ShareChecker.
     */
    private String cmdeD ="";
    /**
     * Only the last tapped name plus '#', stored when that name was not already in cmdeD.
     */
    private String cmde ="";
    /**
     * Grows by every tapped name followed by a space and is never shortened, even when a name is
     * toggled off.
     */
    private String cmde1 =" ";
    TextView textView;
    GridView simpleGrid;
    private static final int REQUEST_CODE_1 = 1;
    String [] logos; //////// Names' list
    int [] color =null; ///// Names' color if the items have price or not
    /**
     * Read from ShareFirstPara in onCreate; it fixes the length of logos, color and the out array
     * in onnotecliklistner.
     */
    private int fixItem=0;  //// Number of item fixed
    ShareFirstPara ItemNber;
    EditText find;
    ImageButton valideFind;
    /* create an arrayList to hold list*/
    RecyclerView recyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    private ExampleAdapter mAdapter;
    /* recycleView list*/
    private ArrayList<FormyRecycleview> mExampleList;
    private ArrayList<FormyRecycleview> mycheckList;
    /************************/
    String tx =" ";
    String tx1 =" ";  //// selected names passed to the next activity
    ShareAffich shareAffich;

    int  look =1;
    int buffer =0; /// set once a filter has been applied, so clicks use the filtered list
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) //////// to go back
    {
        // Up navigation first clears the stored index, then returns to ArticleInfos only when the
        // recorded last page is exactly "ArticleInfos", otherwise to StoreArticle_P.
        switch (item.getItemId())
        {
            case android.R.id.home:
            {
                ShareChecker shareChecker = new ShareChecker(this);
                shareChecker.loggoutindex();
                if (shareChecker.isLoggedlastpage()) {
                    if (shareChecker.getlastpage().equals("ArticleInfos")) {
                        startActivity(new Intent(StoreSpiriOnly_p.this, ArticleInfos.class));

                    } else {
                        startActivity(new Intent(StoreSpiriOnly_p.this, StoreArticle_P.class));
                    }
                } else {
                    startActivity(new Intent(StoreSpiriOnly_p.this, StoreArticle_P.class));
                }
                // Returning true marks the home event as handled, so the default up behaviour does
                // not run as well.
                return true;
            }
            default:return super.onOptionsItemSelected(item);

        }

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_spiri_only_p);
        Intent intentEnr= getIntent();
        // The value "000" means no name to scroll to; any other value is trimmed and looked up in
        // logos further down.
        String messageEnr=intentEnr.getStringExtra("MESSAGE");
        ActionBar actionBar = getSupportActionBar();
        // requireNonNull throws if the theme provides no support action bar.
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        Button buttonCP = findViewById(R.id.gotoPriceS);
        textView = findViewById(R.id.titleEnrSpiri);
        simpleGrid = findViewById(R.id.StoreSGOnly_p);
        find=findViewById(R.id.FindStoreleOnlyP);
        valideFind=findViewById(R.id.ValideFindOnlyP);
        recyclerView=findViewById(R.id.recyclerViewOnlyP);
        /*****************/
        shareAffich=new ShareAffich(this);
        /************************/

        valideFind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Swaps back to the grid and scrolls to a name that matches the typed text
                // exactly, case included; with duplicate names the last match wins, since each
                // match calls setSelection again.
                recyclerView.setVisibility(View.GONE);   //// cacher le  RECYCLE VIEW
                simpleGrid.setVisibility(View.VISIBLE);
                String txf= find.getText().toString();
                for (int t=0; t<logos.length; t++) {
                    String itString = logos[t];
                    if (itString.equals(txf)) {
                        setSelectioner(t);
                    }
                }


            }
        });
        /************************/

        find.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Filtering runs only when the text is 2, 3 or 5 characters long. Typing "gin
                // tonic" filters at "gi", "gin" and "gin t", and the list keeps that last result
                // for the other lengths.
                if (s.length()==2) {
                    buffer = 1;// Activate the shareAffiche file
                    filter(s.toString());
                }else if (s.length()==3) {
                    buffer = 1;// Activate the shareAffiche file
                    filter(s.toString());
                }else if (s.length()==5) {
                    buffer = 1;// Activate the shareAffiche file
                    filter(s.toString());
                }
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        /************************/
        find.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // INVISIBLE keeps the grid's layout space while the list is shown, unlike GONE
                // used when going back.
                recyclerView.setVisibility(View.VISIBLE);
                simpleGrid.setVisibility(View.INVISIBLE);
            }
        });


        /******************************/
        tx =  getResources().getText(R.string.choosed)+" ";
        ItemNber=new ShareFirstPara(StoreSpiriOnly_p.this);

        // parseInt throws NumberFormatException if the stored count is not a whole number.
        fixItem=Integer.parseInt(ItemNber.getNBerofItem());
        logos=new String[fixItem];
        color=new int[fixItem];
        mExampleList=new ArrayList<>();
        /**************************************/
        DBAdapterLiqueur dbAdapterL = new DBAdapterLiqueur(this);
        /***********************************************/
        String data=dbAdapterL.getData1();
        for( int i=0; i<fixItem;i++){
            color[i]=24;}
        // Slots past the names read get "vide", so logos and mExampleList both hold exactly
        // fixItem entries in the same order. With fixItem 4 and data "Gin#Rhum", both become Gin,
        // Rhum, vide, vide; names past fixItem are dropped.
        String [] parts = data. trim( ). split( "#" );

        for( int i=0; i<fixItem;i++){
            if (i<parts.length) {
                logos[i] = parts[i];
                //for  the recycling view
                mExampleList.add(new FormyRecycleview(parts[i]));
            }else{
                logos[i] = "vide";
                //for  the recycling view
                mExampleList.add(new FormyRecycleview("vide"));
            }
        }
        for (int i=0; i<fixItem; i++){
            // Short-circuit evaluation skips the price lookup for "vide". A price that trims to
            // "0" gives 24, like an empty slot; any other price gives 18, and GridAdapterName
            // receives these values with logos.
            if (logos[i].equals("vide")||dbAdapterL.getBenePrice(logos[i]).trim().equals("0")){
                color[i]=24;
            }else{
                color[i]=18;
            }}
        // Must run after mExampleList is filled and before any filter call, because filter uses
        // mAdapter.
        buildRecyclerView();
        /******************************************/
        DbAdapter dbAdapter=new DbAdapter(this);
        DBAdapterJuce dbAdapterJ=new DBAdapterJuce(this);
        new DBAdapterLiqueur(this);
        /******************************************/
        String[] tite = dbAdapter.getPrice1().split("#");////// Liquor and beverage part
        String[] tite1 = dbAdapterJ.getPrice1().split("#");///// juice and dairy part
        // The length checks guard index 0, though split on a non-null string returns at least one
        // element. The help dialog appears only when both first price fields are "0".
        if ((tite.length != 0) && tite[0].equals("0")&& (tite1.length != 0) && tite1[0].equals("0")) {
            mydialogOnline();//// dialog box
        }

        /******************************************/
        GridAdapterName customAdapter = new GridAdapterName(StoreSpiriOnly_p.this, logos,color);
        simpleGrid.setAdapter(customAdapter); /// initialisaion of the adapteur
        if (!messageEnr.equals("000")) {
            for (int i=0; i<logos.length;i++){
                if (logos[i].equals(messageEnr.trim())){
                    setSelectioner(i);////// Move the grid to a specific position
                }
            }
        }
        /******************************************/
        simpleGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                ShareChecker shareChecker = new ShareChecker(StoreSpiriOnly_p.this);
                // Tapping a name toggles it. It is appended with '#'; if it was already in cmdeD,
                // removeEntry then drops that name. For example, cmdeD "Gin#Rhum#" plus a tap
                // on Gin gives "Gin#Rhum#Gin#", then "Rhum#".
                cmde =logos[position] + "#";
                String[] cutitem = cmdeD.split("#");
                cmde1=cmde1+logos[position]+" ";
                int exist=0;
                for( int i=0; i<cutitem.length;i++){
                    if (cutitem[i].trim().equals(logos[position].trim())){
                        exist=1;
                    }
                }
                // The name is appended before the check result is used, so removeEntry then strips
                // every copy of it, the earlier one included. On removal the whole remaining list
                // replaces the stored index; a new name stores only cmde.
                cmdeD=cmdeD+logos[position]+"#";   ///// Add here
                if (exist==1){
                    cmdeD=removeEntry(cmdeD, logos[position]);
                    shareChecker.loggoutindex();
                    shareChecker.initindex(cmdeD);
                } else {
                    shareChecker.initindex(cmde);
                }
                /*************************/
                String maitresse=logos[position];
                // Same toggle for the displayed text, whose entries carry a leading space that the
                // trim calls ignore. Starting from " ", tapping Gin gives "  Gin#"; tapping it
                // again gives "  Gin# Gin#", which removeEntry turns into "".
                String[] temp1 = tx1.trim().split("#");
                int exist1=0;
                for( int i=0; i<temp1.length;i++){
                    if (temp1[i].trim().equals(maitresse.trim())){
                        exist1=1;
                    }
                }
                tx1 = tx1 + " " + logos[position] + "#";
                if (exist1==1){
                    tx1=removeEntry(tx1, logos[position]);
                }
                textView.setText(tx1);
                /*************************/
            }
        });
        /***********************************/
        buttonCP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareChecker shareChecker = new ShareChecker(StoreSpiriOnly_p.this);
                // The trimmed text must be longer than two characters: "  Gin#" trims to "Gin#"
                // and moves on, while "" after a toggle-off does not.
                if (tx1.trim().length()>2){
                    Intent intent = new Intent(StoreSpiriOnly_p.this, StoreSpiriNPrix.class); /// Passing to next activity
                    intent.putExtra("message",tx1);
                    startActivity(intent);
                }
            }
        });

    }
    /*** showing the set selected */

    public void setSelectioner(int i1){
        simpleGrid.setSelection(i1);
    }

    /**
     * Keeps each '#'-separated part whose trimmed text differs from the trimmed name and ends it
     * with '#' again. All copies of the name go, and the leading spaces of kept parts stay.
     */
    private String removeEntry(String list, String name) {
        StringBuilder sb = new StringBuilder();
        for (String part : list.split("#")) {
            if (!part.trim().equals(name.trim())) {
                sb.append(part).append("#");
            }
        }
        return sb.toString();
    }


    /*** */
    private void mydialogOnline() {     ///// help dialog box
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Aide/ Help");
        builder.setMessage(getResources().getText(R.string.removeanitem));
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        builder.create().show();
    }
    private void buildRecyclerView() {
        // The RecyclerView's own size does not depend on its content, so filtered updates do not
        // trigger a relayout of the view itself.
        recyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        mAdapter = new ExampleAdapter(mExampleList,this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(mAdapter);
    }
    /***************************************/
    private void filter(String text) {

        // creating a new array list to filter our data.
        ArrayList<FormyRecycleview> filteredlist = new ArrayList<FormyRecycleview>();
        mycheckList=new ArrayList<FormyRecycleview>();

        // running a for loop to compare elements.
        for (FormyRecycleview item : mExampleList) {
            // checking if the entered string matched with any item of our recycler view.
            if (item.getText1().toLowerCase().contains(text.toLowerCase())) {
                // if the item is matched we are
                // adding it to our filtered list.
                filteredlist.add(item);
            }
        }
        // Uses the same lowercase contains test over logos that filteredlist uses over
        // mExampleList, and both hold the names in the same order. So index i here is row i in the
        // list: "in" over Gin, Rhum, Vin gives " Gin_Vin_".
        String passer=" ";
        for (int i=0; i<logos.length;i++){
            if (logos[i].toLowerCase().contains(text.toLowerCase())){
                passer=passer+logos[i]+"_";
            }
        }
        // store the matching names for the click handler
        shareAffich.iniRecycle(passer);


        // calling a method of the adapter class and passing the filtered list.
        mAdapter.filterList(filteredlist);
    }
    /* action following to the filter */
    @Override
    public void onnotecliklistner(int position) {
        // Position is read in the full name list until a filter has run (buffer 1). After that, it
        // is read in the saved names, trimmed and split on "_".
        String out[]=new String[fixItem];
        if (buffer==0) {
            for (int i = 0; i < logos.length; i++) {
                out[i] = logos[i];
            }
        } else {
            String shareF = shareAffich.getRecycle().trim(); /// get the share file and split it
            String[] outed = shareF.split("_");

            for (int i = 0; i < outed.length; i++) {
                out[i]=outed[i];
            }
        }
        int compper=position;
        String txt1= out[compper];
        /******************************/
        find.setText(txt1);
        recyclerView.setVisibility(View.GONE);
        simpleGrid.setVisibility(View.VISIBLE);
        ShareChecker shareChecker = new ShareChecker(StoreSpiriOnly_p.this);
        // Same toggle on cmdeD and tx1 as a grid tap, with the chosen name in place of
        // logos[position].
        cmde =txt1 + "#";
        String[] cutitem = cmdeD.split("#");
        cmde1=cmde1+txt1+" ";
        int exist=0;
        for( int i=0; i<cutitem.length;i++){
            if (cutitem[i].trim().equals(txt1.trim())){
                exist=1;
            }
        }
        cmdeD=cmdeD+txt1+"#";   ///// Add here
        if (exist==1){
            cmdeD=removeEntry(cmdeD, txt1);
            shareChecker.loggoutindex();
            shareChecker.initindex(cmdeD);
        } else {
            shareChecker.initindex(cmde);
        }
        /*************************/
        String maitresse=txt1;
        String[] temp1 = tx1.trim().split("#");
        int exist1=0;
        for( int i=0; i<temp1.length;i++){
            if (temp1[i].trim().equals(maitresse.trim())){
                exist1=1;
            }
        }
        tx1 = tx1 + " " + txt1 + "#";
        if (exist1==1){
            tx1=removeEntry(tx1, txt1);
        }
        textView.setText(tx1);
        /*************************/
    }
    /**
     * Builds a one-button help dialog like mydialogOnline, with the a_quoi_sertcettepartie text.
     */
    private void mydialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Aide/ Help");
        builder.setMessage(getResources().getText(R.string.a_quoi_sertcettepartie));
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        builder.create().show();
    }
    @Override
    protected void attachBaseContext(Context newBase) {
        // Runs before onCreate, so every resource, titles included, resolves in the saved
        // language, "fr" when none is stored.
        SharedPreferences prefs = newBase.getSharedPreferences("Mylanguage", Context.MODE_PRIVATE);////// recuperation du choix de la langue
        String language = prefs.getString("Language", "fr");
        super.attachBaseContext(MyContextWrapper.wrap(newBase, language));
    }
}
