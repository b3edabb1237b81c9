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

/**
 * Lists the stored item names in a grid and a searchable list, toggles them in and out of a
 * selection, and passes the selection to StoreBierPriceN.
 */
public class StoreOnlyB_price extends  MomOfNewPrices implements ExampleAdapter.Onnoteclicklistner  {
    /**
     * background variable
     */
    private String cmdeD="";
    /**
     * the "choosed" label text
     */
    String tx = " ";
    String tx1 = " ";
    /**
     * the list of item names
     */
    String[] logos;
    /**
     * the color to render
     */
    int[] color;
    /**
     * the listview that render the listofitem
     */
    GridView simpleGrid;
    /**
     * the Text view use to render info
     */
    TextView textView;
    /**
     * the number of item to build up
     */
    private int fixItem;
    /**
     * personalise object to share data
     */
    ShareFirstPara ItemNber;
    /**
     * The view use to entry the user  for search
     */
    EditText find;
    /**
     * Button use to validate what the user write on the search bare
     */
    ImageButton valideFind;
    /**
     * the view that display the filtered element during the search
     */
    RecyclerView recyclerView;
    /**
     * object to store data over pages
     */
    ShareAffich shareAffich;
    /**
     * List use to build up the recycler view
     */
    private ArrayList<FormyRecycleview> mExampleList;
    /**
     * object use to store filtered items
     */
    private ArrayList<FormyRecycleview> mycheckList;
    /**
     * RecyclerView.LayoutManager to place object properly on the recyclerView
     */
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     *  the adapter use to build up the recyclerview
     */
    private ExampleAdapter mAdapter;

    /**
     *  integer use as a buffer in the application
     */
    int look=1;
    /**
     * String data store locally over pages
     */
    private String cmde = "";
    /**
     * String use to buffer data use in the recyclerView
     */
    private String cmde1=" ";
    /**
     *  buffer integer use to indicate if the recyclerView is used and avoid potential conflict whou two mode of view
     */
    int buffer=0;
    /**
     * integer request code
     */
    private static final int REQUEST_CODE_1=1;

    /**
     * onback method the activeted when we want to go back for a particular page
     */
    @Override
    public void onBackPressed(){
        super.onBackPressed();
    }

    /**
     *  handles the home button of the action bar
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up button clears the stored index first. It returns to ArticleInfos only when that
        // page was recorded as the last one, and to StoreArticle_P otherwise.
        if (item.getItemId() == android.R.id.home) {
            ShareChecker shareChecker=new ShareChecker(StoreOnlyB_price.this);
            shareChecker.loggoutindex();
            if(shareChecker.isLoggedlastpage()){
                if(shareChecker.getlastpage().equals("ArticleInfos")) {

                    Intent intent = new Intent(StoreOnlyB_price.this, ArticleInfos.class);
                    startActivity(intent);
                }else{
                    Intent intent = new Intent(StoreOnlyB_price.this, StoreArticle_P.class);
                    startActivity(intent);
                }
            }else{
                Intent intent = new Intent(StoreOnlyB_price.this, StoreArticle_P.class);
                startActivity(intent);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * the method that is first build up when we call the activity
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_only_b_price);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        Intent intent = getIntent();
        String message = intent.getStringExtra("MESSAGE");
        simpleGrid = findViewById(R.id.StoreBGOnlyP);
        textView=findViewById(R.id.titleEnrBier);
        Button gotoB=findViewById(R.id.gotoPriceB);
        find=findViewById(R.id.FindStoreleOnlyB);
        valideFind=findViewById(R.id.ValideFindOnlyB);
        recyclerView=findViewById(R.id.recyclerViewOnlyB);
        shareAffich=new ShareAffich(StoreOnlyB_price.this);
        valideFind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.setVisibility(View.GONE);
                simpleGrid.setVisibility(View.VISIBLE);
                String item = find.getText().toString();
                // This is an exact, case-sensitive match. If several slots share the name, the
                // grid ends on the last one.
                for (int k = 0; k < logos.length; k++) {
                    if (logos[k].equals(item)) {
                        setSelectioner(k);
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

                // The filter runs only when the typed text is exactly 2, 3 or 5 characters long.
                // Other lengths keep the previous filtered list.
                if (s.length() == 2)
                {
                    buffer=1;
                    filter(s.toString());
                }
                if (s.length() == 3)
                {
                    buffer=1;
                    filter(s.toString());
                }
                if (s.length() == 5)
                {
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
                // INVISIBLE keeps the grid's layout space while the list is shown.
                simpleGrid.setVisibility(View.INVISIBLE);
            }
        });
        tx =getResources().getText(R.string.choosed)+" ";
        ItemNber=new ShareFirstPara(StoreOnlyB_price.this);
        // The number of grid slots comes from ShareFirstPara, and parseInt throws if that value is
        // not numeric. logos and color are both sized by it.
        fixItem=Integer.parseInt(ItemNber.getNBerofItem());
        logos=new String[fixItem];
        color=new int[fixItem];
        int l=0;
        DbAdapter dbAdapter=new DbAdapter(StoreOnlyB_price.this);
        // trim runs before the split so that trailing whitespace does not stay attached to the
        // last name.
        String price[]=dbAdapter.getData1().trim().split("#");
        mExampleList = new ArrayList<>();
        // The slots are filled in stored order. Slots beyond the stored names get the "vide"
        // placeholder, so logos and mExampleList always have fixItem entries at the same
        // positions.
        for ( l=0;l<fixItem;l++){
            if (l<price.length) {
                logos[l] = price[l];
                mExampleList.add(new FormyRecycleview(price[l]));
            }else {
                logos[l]="vide";
                mExampleList.add(new FormyRecycleview("vide"));
            }
        }
        for(l=0;l<fixItem;l++) {
            // The "vide" test comes first, so getBenePrice is never queried for placeholders.
            // Empty slots and items with a "0" price get color 24; all others get 18.
            if (logos[l].equals("vide")||dbAdapter.getBenePrice(logos[l]).trim().equals("0")){
                color[l]=24;
            }
            else{
                color[l]=18;
            }
        }
        buildRecyclerView();
        DbAdapter dbAdapter1=new DbAdapter(StoreOnlyB_price.this);
        DBAdapterJuce dbAdapterJuce1=new DBAdapterJuce(StoreOnlyB_price.this);
        new DBAdapterLiqueur(StoreOnlyB_price.this);
        String s =dbAdapter1.getPrice1();

        String s1=dbAdapterJuce1.getPrice1();
        // show the help dialogs when no price has been set yet
        if(s.split("#").length!=0) {
            if (s.split("#")[0].equals("0")&& s1.split("#").length!=0) {
                if (s1.split("#")[0].equals("0")) {
                    mydialogOnline();
                    mydialog();
                }
            }
        }

        GridAdapterName adapter = new GridAdapterName(StoreOnlyB_price.this, logos,color);

        simpleGrid.setAdapter(adapter);
        // The launching intent must carry the MESSAGE extra. "000" means there is no item to
        // scroll to; otherwise the grid moves to the name that matches exactly.
        if(!message.equals("000")) {
            for (int i = 0; i < logos.length; i++) {
                if (logos[i].equals(message.trim())) {
                    setSelectioner(i);
                }
            }
        }
        simpleGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                ShareChecker shareChecker=new ShareChecker(StoreOnlyB_price.this);
                cmde=logos[i]+"#";
                String xc[]=cmdeD.split("#");
                cmde1=cmde1+logos[i]+" ";
                // This local buffer shadows the field, so the recycler mode flag is left
                // unchanged.
                int buffer=0;
                for(String x:xc){
                    if(x.trim().equals(logos[i].trim())){
                        buffer=1;
                    }
                }
                // Each click appends the name to cmdeD, even when it is already there. If it was
                // already selected, removeEntry below removes every copy of the name, so a second
                // click deselects it. For example, "Coca#" becomes "Coca#Coca#" and then "".
                cmdeD=cmdeD+logos[i]+"#";

                // a second click on the same item removes it from the selection
                if(buffer==1) {
                    cmdeD = StoreJusOnly_p.removeEntry(cmdeD, logos[i]);

                    shareChecker.loggoutindex();
                    shareChecker.initindex(cmdeD);
                }else{
                    shareChecker.initindex(cmde);
                }
                String p = logos[i];
                String[] ax = tx1.trim().split("#");
                int bufz = 0;
                for (String s : ax) {
                    if (s.trim().equals( p.trim())) {
                        bufz = 1;
                    }
                }
                // The label uses the same toggle. Starting from " ", clicking "Coca" gives "
                // Coca#", and clicking it again gives "  Coca# Coca#" and then "   " after
                // removeEntry.
                tx1 = tx1+ " "+logos[i] + "#";
                if (bufz == 1) {
                    tx1 = StoreJusOnly_p.removeEntry(tx1, logos[i]);
                }
                textView.setText(tx1);
            }
        });
        gotoB.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ShareChecker shareChecker=new ShareChecker(StoreOnlyB_price.this);
                // The activity proceeds only when the trimmed label is longer than 2 characters.
                // An empty label blocks it, and so does a single one-letter name such as "A#".
                if(tx1.trim().length()>2) {
                    Intent intent = new Intent(StoreOnlyB_price.this, StoreBierPriceN.class);
                    intent.putExtra("message", tx1);
                    startActivity(intent);
                }
            }
        });
    }
    /**
     * method to build up the recyclerView
     */
    private void buildRecyclerView() {
        recyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        mAdapter = new ExampleAdapter(mExampleList,this);

        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(mAdapter);
    }
    /**
     * method to filter the item names with the searched text
     * @param text the searched text
     */
    private void filter(String text) {
        ArrayList<FormyRecycleview> filteredLst = new ArrayList<>();
        mycheckList=new ArrayList<>();
        String cmdee=" ";

        for (FormyRecycleview item : mExampleList) {
            if (item.getText1().trim().toLowerCase().contains(text.trim().toLowerCase())) {
                filteredLst.add(item);
            }
        }
        // The matching names are joined with "_" after a leading space, and onnotecliklistner
        // splits them back to map recycler positions. For example, "co" against
        // {"Coca","Cola","Fanta"} saves " Coca_Cola_", which is read back as ["Coca","Cola"].
        for(int i=0;i<logos.length;i++) {

            if(logos[i].trim().toLowerCase().contains(text.trim().toLowerCase())){
                cmdee=cmdee+logos[i]+"_";
            }
        }

        shareAffich.iniRecycle(cmdee);
        mAdapter.filterList(filteredLst);
    }
    /**
     * the method that moves the grid selection to the given position
     * @param sp the position to select
     */
    public void setSelectioner(int sp){

        simpleGrid.setSelection(sp);
    }
    private void mydialogOnline(){
        AlertDialog.Builder adb1=new AlertDialog.Builder(StoreOnlyB_price.this);
        adb1.setTitle("Aide/ Help");
        adb1.setMessage(getResources().getText(R.string.removeanitem));
        adb1.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int arg1) {
                dialog.cancel();
            }

        });
        adb1.create().show();
    }
    /**
     * the method that display a help dialog about this page
     */
    private void mydialog(){
        AlertDialog.Builder adb1=new AlertDialog.Builder(StoreOnlyB_price.this);
        adb1.setTitle("Aide/ Help");
        adb1.setMessage(getResources().getText(R.string.a_quoi_sertcettepartie));
        adb1.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int arg1) {
                dialog.cancel();
            }

        });
        adb1.create().show();
    }
    /**
     * applies the language saved in the preferences
     * @param newBase the base context
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        // The language must be applied here, before resources load, so that the strings read in
        // onCreate come out in the chosen language. The default is "fr".
        SharedPreferences prefs = newBase.getSharedPreferences("Mylanguage", MODE_PRIVATE);
        String language = prefs.getString("Language", "fr");
        super.attachBaseContext(MyContextWrapper.wrap(newBase, language));
    }

    /**
     * the method use to manage click on item on the recycler view
     * @param position the clicked position
     */
    @Override
    public void onnotecliklistner(int position) {
        // The array has fixItem slots. The filtered names are a subset of logos, so they never
        // exceed that size.
        String[] bufferd=new String[fixItem];
        int k=0;
        // buffer 0 means filter has not run yet, so recycler positions match logos directly. Once
        // filter has run, buffer stays 1 and positions go through the saved filtered names.
        if(buffer==0) {
            for (k = 0; k < logos.length; k++) {
                bufferd[k] = logos[k];
            }
        }else{
            String x=shareAffich.getRecycle().trim();
            String[] numberDev = x.split("_");

            for ( k=0;k<numberDev.length;k++) {
                bufferd[k]=numberDev[k];
            }
        }
        // Setting the text fires the TextWatcher, so a name of length 2, 3 or 5 runs filter again.
        find.setText(bufferd[position]);
        recyclerView.setVisibility(View.GONE);
        simpleGrid.setVisibility(View.VISIBLE);
        ShareChecker shareChecker=new ShareChecker(StoreOnlyB_price.this);
        cmde=bufferd[position]+"#";
        String xc[]=cmdeD.split("#");
        cmde1=cmde1+bufferd[position]+" ";
        int buffer=0;
        for(String x:xc){
            if(x.trim().equals(bufferd[position].trim())){
                buffer=1;
            }
        }
        cmdeD=cmdeD+bufferd[position]+"#";

        if(buffer==1) {

            cmdeD = StoreJusOnly_p.removeEntry(cmdeD, bufferd[position]);

            shareChecker.loggoutindex();
            shareChecker.initindex(cmdeD);
        }else{
            shareChecker.initindex(cmde);
        }
        String p = bufferd[position];
        String[] ax = tx1.trim().split("#");
        int bufz = 0;
        for (String s : ax) {

            if (s.trim().equals(p.trim())) {
                bufz = 1;
            }
        }

        tx1 = tx1+ " "+bufferd[position] + "#";
        if (bufz == 1) {

            tx1 = StoreJusOnly_p.removeEntry(tx1, bufferd[position]);
        }

        textView.setText(tx1);
    }
}
