/*
 * Lets the user choose items of the DBAdapterLiqueur catalogue and delete them with their stored
 * image. onCreate loads the item names into logos, padded with "vide" up to the count kept in
 * ShareFirstPara, and shows them in a grid and in a searchable list. Taps in either view toggle a
 * name in tx1, the "#"-separated selection shown in textView. The go-to button shows that
 * selection for confirmation. Confirming calls deleteShop3 per name, starts RunthisInBack and
 * relaunches this screen.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

public class DeleteCat3 extends BaseEmpty implements ExampleAdapter.Onnoteclicklistner {
    private static final int REQUEST_CODE_1 = 1;
    TextView textView,showItems;
    EditText find;
    ImageView cancel;
    Button confirme;
    GridView simpleGrid;
    RecyclerView recyclerView;
    String[] logos;
    int[] color;
    LinearLayout linear;
    /**
     * Slot count read from ShareFirstPara; sizes logos, color and the lookup array in
     * onnotecliklistner.
     */
    private int  fixItem;
    private String cmdo1;
    ShareFirstPara ItemNber;
    private ArrayList<FormyRecycleview> mExampleList;
    private ArrayList<FormyRecycleview> mycheckList;
    private RecyclerView.LayoutManager mLayoutManager;
    ShareAffich shareAffich;
    private ExampleAdapter mAdapter;
    private String cmde = "";
    private String cmdeD = "";
    private String cmde1 = " ";
    String tx = " ";
    String tx1 =" ";
    /**
     * Set to 1 by the first filter call and never reset, so list taps then resolve names through
     * the saved filtered order.
     */
    int look =1;
    int buffer =0;
    ImageButton valideFind;

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // Goes back to Directoir when that was recorded as the last page, as confirme does before
        // relaunching, otherwise to DeletePicture.
        if (id == android.R.id.home) {
            ShareChecker checkerP = new ShareChecker(this);
            if (checkerP.isLoggedlastpage()){
                if (checkerP.getlastpage().equals("Directoir")){
                    startActivity(new Intent(this, Directoir.class));}
                else {
                    startActivity(new Intent(this, DeletePicture.class));
                }
            }
            else {
                startActivity(new Intent(this, DeletePicture.class));
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_cat3);

        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar);
        actionBar.setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        final Button button = findViewById(R.id.gotoPriceDeleteCat3);
        textView = findViewById(R.id.titleEnrDeleteCat3);
        simpleGrid = findViewById(R.id.StoreGridrecyclerDeleteCat3);
        find =findViewById(R.id.FindStoreleDeleteCat3);
        valideFind =findViewById(R.id.ValideFindDeleteCat3);
        recyclerView= findViewById(R.id.recyclerDeleteCat3);
        linear = findViewById(R.id.showNewDelete3);
        showItems = findViewById(R.id.showItemtoDelete3);

        cancel=findViewById(R.id.abbruchDeleteCat3);
        confirme=findViewById(R.id.ConfirmDeleteCat3);
        shareAffich=new ShareAffich(this);
        valideFind.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Switches from the list back to the grid and scrolls to the exact typed name; if
                // several slots match, the last setSelection call wins.
                recyclerView.setVisibility(View.GONE);
                simpleGrid.setVisibility(View.VISIBLE);
                String val = find.getText().toString();
                for(int i=0;i<logos.length;i++){
                    if(logos[i].equals(val)){
                        setSelectioner(i);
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
                // The list is refiltered only when the text is exactly 2, 3 or 5 characters long,
                // so at 1 or 4 characters the previous filter result stays on screen.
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
            public void afterTextChanged(Editable editable) {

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

        tx = getResources().getText(R.string.choosed)+ " ";
        //get the number of item in the store Spirite
        ItemNber= new ShareFirstPara(this);
        // Integer.parseInt throws NumberFormatException if the stored count is not a plain
        // integer.
        fixItem=Integer.parseInt(ItemNber.getNBerofItem());
        logos= new String[fixItem];
        color= new int[fixItem];
        mExampleList = new ArrayList<>();
        DBAdapterLiqueur db = new DBAdapterLiqueur(this);
        String rippo  = db.getData1();
        for (int i = 0; i < fixItem; i++) {
            color[i] = 24;
        }

        String[] wat;
        // Names come from getData1 as one "#"-separated string; e.g. "Rum#Gin" with fixItem 3
        // gives logos [Rum, Gin, vide], and names beyond fixItem are dropped.
        wat = rippo.trim().split("#");
        for (int i = 0; i < fixItem; i++) {
            if (i<wat.length) {
                logos[i] = wat[i];
                mExampleList.add(new FormyRecycleview(wat[i]));
            } else {
                logos[i] = "vide";
                mExampleList.add(new FormyRecycleview("vide"));
            }
        }
        for (int i = 0; i < fixItem; i++) {
            // Color code 24 marks a "vide" slot or one whose getBenePrice is "0", 18 any other;
            // GridAdapterName receives these codes with the names.
            if (logos[i].equals("vide") || db.getBenePrice(logos[i]).trim().equals("0")){
                color[i] = 24;

            }
            else {
                color[i] = 18;
            }

        }
        buildRecyclerView();

        //when the first price of the other two stores is still "0", show the help dialog
        DbAdapter db2 = new DbAdapter(this);
        DBAdapterJuce db3 = new DBAdapterJuce(this);
        DBAdapterLiqueur db4 = new DBAdapterLiqueur(this);
        String priceBase2 = db2.getPrice1();
        String priceBase3 = db3.getPrice1();
        String[] wat1 = priceBase2.split("#");
        String[] wat2 = priceBase3.split("#");
        // Shows the help dialog only when the first price of both DbAdapter and DBAdapterJuce is
        // "0"; split never returns an empty array here, so only the "0" tests decide.
        if (wat1.length != 0 && wat1[0].equals("0") && wat2.length != 0 && wat2[0].equals("0")) {
            mydialogOnline(); //explains how to remove an item
        }

        //grid showing the name of each item
        GridAdapterName customAdapter = new GridAdapterName(this, logos,color);
        simpleGrid.setAdapter(customAdapter);
        simpleGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
                ShareChecker checker = new ShareChecker(DeleteCat3.this);
                // Grid position i indexes logos directly, since the grid adapter is built from
                // that array.
                cmde = logos[i]+"#";
                String[] wat;
                wat = cmdeD.split("#");
                cmde1=cmde1+logos[i]+" ";
                boolean cheker=false;
                for(String word:wat) {
                    if(word.trim().equals(logos[i].trim())){
                        cheker=true;
                    }
                }
                cmdeD=cmdeD+logos[i]+"#";
                String chkr = logos[i];
                String[] wat1;

                // Toggle: the name is appended as " name#" in any case, and if it was already in
                // tx1 the result of removeEntry replaces the string. E.g. "  Gin#" then tapping
                // Gin gives "  Gin# Gin#", handed to removeEntry with "Gin".
                wat1=tx1.trim().split("#");
                boolean cheker1=false;
                for(String word1:wat1) {
                    if(word1.trim().equals(chkr.trim())){
                        cheker1=true;
                    }
                }
                tx1=tx1+" "+logos[i]+"#";
                if (cheker1 == true){
                    tx1 = StoreJusOnly_p.removeEntry(tx1, logos[i]);

                }
                textView.setText(tx1);
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareChecker checker =new ShareChecker(DeleteCat3.this);
                // Needs more than two non-blank characters, so a lone one-character name ("A#"
                // after trimming) does not open the confirmation panel.
                if (tx1.trim().length() > 2) {
                    simpleGrid.setVisibility(View.GONE);
                    linear.setVisibility(View.VISIBLE);
                    // Turns the "#" separators into " , " for display only; tx1 itself keeps "#"
                    // for the delete loop.
                    String storeitem = tx1.replace("#"," , ");
                    String txt = getResources().getText(R.string.supprimez_cesarticles)+"  "+ storeitem;
                    showItems.setText(txt);
                    textView.setText(" ");
                }

            }
        });

        confirme.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {

                // Segments keep their leading spaces, e.g. "  Rum# Gin#" gives ["  Rum", " Gin"];
                // deleteShop3 trims each name, and empty segments are skipped.
                String[] wat1=tx1.split("#");
                for (int i=0;i<wat1.length;i++) {
                    if (!wat1[i].equals(""))
                        deleteShop3(wat1[i]);
                }
                RunthisInBack runthisInBack=new RunthisInBack();
                runthisInBack.start();
                ShareChecker checkerP=new ShareChecker(DeleteCat3.this);
                checkerP.initLastpage("Directoir");
                // Relaunching with this screen's own intent rebuilds the grid and list from the
                // database after the deletes.
                startActivity(getIntent());
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A fresh instance starts with empty tx1 and cmdeD, so the selection is dropped
                // without deleting anything.
                startActivity(getIntent());
            }
        });
    }

    public void setSelectioner(int i){

        simpleGrid.setSelection(i);
    }

    private void mydialogOnline(){
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("Aide/ Help");
        dialog.setMessage(getResources().getText(R.string.removeanitem));
        dialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        dialog.create().show();
    }

    private void buildRecyclerView() {
        recyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        // Passes this activity as the click listener, so list taps arrive in onnotecliklistner
        // with the adapter position.
        mAdapter =new ExampleAdapter(mExampleList,this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Matches are case-insensitive substrings of the trimmed text. The list adapter gets the
     * matching items, and the same matches over logos are saved in shareAffich as a "_"-joined
     * string. Because mExampleList and logos were filled in the same order, position n of the
     * filtered list is the n-th saved name. E.g. logos [Rum, Gin, vide] with "in" gives list [Gin]
     * and " Gin_".
     */
    private void filter(String text)
    {
        // creating a new array list to filter our data.
        ArrayList<FormyRecycleview> filteredlist = new ArrayList<>();
        mycheckList = new ArrayList<>();

        // running a for loop to compare elements.
        for (FormyRecycleview item : mExampleList)
        {
            // checking if the entered string matched with any item of our recycler view.
            if (item.getText1().trim().toLowerCase().contains(text.trim().toLowerCase()))
            {
                // if the item is matched we are adding it to our filtered list.
                filteredlist.add(item);
            }
        }
        String codify=" ";
        for (int i = 0; i< logos.length; i++) {
            if (logos[i].trim().toLowerCase().contains(text.trim().toLowerCase())) {
                codify = codify + logos[i] + "_";
            }

        }

        shareAffich.iniRecycle(codify);

        mAdapter.filterList(filteredlist);

    }

    @Override
    public void onnotecliklistner(int position)
    {   String[] result = new String[fixItem];
        if (buffer == 0) {
            for (int i = 0; i < logos.length; i++) {
                result[i] = logos[i];
            }
        } else {
            String[] watone = shareAffich.getRecycle().trim().split("_");
            //names of the filtered items, in the order shown in the list
            for (int i = 0; i < watone.length; i++) {
                result[i] = watone[i];
            }
        }
        String name_string = result[position];
        // Setting the text fires onTextChanged, so a name of 2, 3 or 5 characters refilters the
        // list to itself.
        find.setText(name_string);
        recyclerView.setVisibility(View.GONE);
        simpleGrid.setVisibility(View.VISIBLE);
        ShareChecker checker = new ShareChecker(this);
        cmde = name_string+"#";
        String[] wat;
        wat = cmdeD.split("#");
        cmde1=cmde1+name_string+" ";
        boolean cheker=false;
        for(String word:wat) {
            if(word.trim().equals(name_string.trim())){
                cheker=true;
            }
        }
        cmdeD=cmdeD+name_string+"#";
        // cmdeD toggles like tx1. When the name was already present, the index in ShareChecker is
        // cleared and set to the remaining cmdeD. Otherwise it is set to this single name only.
        if (cheker==true){
            cmdeD=StoreJusOnly_p.removeEntry(cmdeD, name_string);
            checker.loggoutindex();
            checker.initindex(cmdeD);
        }
        else{
            checker.initindex(cmde);
        }
        String chkr = name_string;
        String[] wat1;

        wat1=tx1.trim().split("#");
        boolean cheker1=false;
        for(String word1:wat1) {
            if(word1.trim().equals(chkr.trim())){
                cheker1=true;
            }
        }
        // Same toggle of tx1 as a grid tap, so the grid and the list share one selection.
        tx1=tx1+" "+name_string+"#";
        if (cheker1 == true){
            tx1 = StoreJusOnly_p.removeEntry(tx1, name_string);

        }
        textView.setText(tx1);

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        String lang = "fr";
        SharedPreferences languagePrefs = newBase.getSharedPreferences("Mylanguage", MODE_PRIVATE);
        lang = languagePrefs.getString("Language", "fr");
        super.attachBaseContext(MyContextWrapper.wrap(newBase, lang));

    }




    /**
     * Deletes the item from DBLastCmde, DBAdapterLiqueur, DBAdapterSuiviQtite and DBAdapterStock
     * using the trimmed name. Then deletes MyAppNameSpiri/Images/<name>.jpeg, also trimmed, and
     * shows "No more" when that file is absent.
     */
    public void deleteShop3(String valueof) {

        File myfile = new File(getApplicationContext().getFilesDir(), "MyAppNameSpiri" + File.separator
                + "Images"+ File.separator+ valueof.trim() +".jpeg");

        DBAdapterLiqueur gotoDB = new DBAdapterLiqueur(this);
        DBAdapterSuiviQtite db2 =new DBAdapterSuiviQtite(this);
        DBAdapterStock db3= new DBAdapterStock(this);
        DBLastCmde db4 =new DBLastCmde(this);

        db4.delete(valueof.trim());
        gotoDB.delete(valueof.trim());
        db2.delete(valueof.trim());
        db3.delete(valueof.trim());
        myfile.toString();
        if (myfile.exists()){
            myfile.delete();}
        else{

            // Runs once per name without an image file, so confirming several such names shows
            // several toasts.
            Toast.makeText(this, "No more", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Starts MyService and runs StockBackground.getpicName1 on a separate thread after the
     * deletes.
     */
    class RunthisInBack extends Thread{
        @Override
        public void run(){
            Intent intent=new Intent(DeleteCat3.this,MyService.class);
            DeleteCat3.this.startService(intent);
            StockBackground background=new StockBackground(DeleteCat3.this);
            background.getpicName1();


        }
    }
}
