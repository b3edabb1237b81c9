/*
 * Lets the user pick item names from a grid, or from a searchable list, and then deletes the
 * chosen items and their images. Names load from DBAdapterJuce.getData1() as a "#"-separated
 * string and fill both the grid array logos and the list mExampleList in the same order. Grid taps
 * and list taps toggle names in the selection string tx1. gotoPrice then shows the names for
 * confirmation, and confirme deletes each one through deleteShop2. After that it starts background
 * work and relaunches this screen. The list filter saves the matching names in ShareAffich, so
 * list positions can be mapped back to names later.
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
import android.util.Log;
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

/**
 * Implements ExampleAdapter's click callback, so a tap on a list row arrives in onnotecliklistner
 * with the row's position in the list as it is currently shown.
 */
public class DeleteCat2 extends BaseEmpty implements ExampleAdapter.Onnoteclicklistner {

    ShareFirstPara ItemNber;
    GridView simpleGrid ;
    String[] logos ;
    TextView textView ;
    EditText find;
    private int fixItem;
    ImageButton valideFind;
    ImageView cancel ;
    Button confirme;
    RecyclerView recyclerView ;
    private RecyclerView.LayoutManager mLayoutManager;
    private ArrayList<FormyRecycleview> mycheckList;
     int color[] ;
    private static final int REQUEST_CODE_1 = 1;
    private final int previousSelectedPosition = -1;
    /**
     * Holds every name picked so far, each followed by "#". The list-tap path also writes this
     * string to ShareChecker's index.
     */
    private String cmdeD = "" ;
    private String cmde = "" ;
    private String cmde1 = " " ;
    private ExampleAdapter mAdapter;
    private ArrayList<FormyRecycleview> mExampleList;
    LinearLayout linear;
    TextView showItems;
    ShareAffich shareAffich;
    String tx = "" ;
    /**
     * The current selection, made of entries of the form " name#". It is shown in textView and is
     * the only string the confirm button reads.
     */
    String tx1 = ""  ;
    private String cmdo1 ;
    int look = 1 ;
    /**
     * Starts at 0 and becomes 1 the first time filter runs, and nothing resets it. While it is 1,
     * list taps read names from the filtered list saved in ShareAffich instead of from logos.
     */
    int buffer=0 ;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The back arrow goes to Directoir only when ShareChecker has a last page stored and it
        // equals "Directoir". In every other case it goes to DeletePicture.
        if (item.getItemId() == android.R.id.home)
        {
            ShareChecker shareChecker = new ShareChecker(DeleteCat2.this);
            if(shareChecker.isLoggedlastpage() )
            {
                if(shareChecker.getlastpage().equals("Directoir"))
                    startActivity(new Intent(DeleteCat2.this, Directoir.class));
                else  startActivity(new Intent(DeleteCat2.this, DeletePicture.class));
            }else              startActivity(new Intent(DeleteCat2.this, DeletePicture.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_cat2);
        ActionBar actionBar = getSupportActionBar();
        // Throws NullPointerException if the theme gives this activity no action bar.
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        simpleGrid = findViewById(R.id.StoreJGridDeleteCat2);
        textView = findViewById(R.id.titleEnrJDeleteCat2);
         Button  gotoPrice = findViewById(R.id.gotoPriceJDeleteCat2);
        find = findViewById(R.id.FindStoreleJDeleteCat2);
        valideFind=findViewById(R.id.ValideFindJDeleteCat2);
        recyclerView=findViewById(R.id.recyclerJDeleteCat2);
        linear =findViewById(R.id.showNewDelete2);
        showItems = findViewById(R.id.showItemtoDelete2);
        cancel = findViewById(R.id.abbruchDeleteCat2);
        confirme = findViewById(R.id.ConfirmDeleteCat2);
        shareAffich= new ShareAffich(DeleteCat2.this);
        shareAffich = new ShareAffich(DeleteCat2.this);
        valideFind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.setVisibility(View.GONE);
                simpleGrid.setVisibility(View.VISIBLE);
                String test =find.getText().toString();
                // Needs an exact, case-sensitive match. The loop keeps going after a hit, so when
                // names repeat the grid scrolls to the last match.
                for (int i =0;i<logos.length;i++){
                    if (logos[i].equals(test))
                        setSelectioner(i);
                }

            }
        });

        find.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The filter runs only when the text is exactly 2, 3 or 5 characters long. Typing
                // a 4th character leaves the list as it was for 3.
                if (s.length() == 2 ){
                    buffer =1 ;
                    filter(s.toString());}
                if (s.length() == 3  ){
                    buffer =1 ;
                    filter(s.toString());}
                if (s.length() == 5 ){
                    buffer =1 ;
                    filter(s.toString());}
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
        ItemNber = new ShareFirstPara(this);
        // Integer.parseInt throws NumberFormatException if the stored count is not a plain
        // integer, and that count sets the size of logos, color and the list.
        fixItem = Integer.parseInt(ItemNber.getNBerofItem());
        logos = new String[fixItem];
        color = new int[fixItem];
        DBAdapterJuce db1 = new DBAdapterJuce(this);

        mExampleList= new ArrayList<>();
        String AllItem = db1.getData1() ;
        Log.e("AllItem ", AllItem);
        String[]items = AllItem.trim().split("#") ;
        // The stored count wins over the database content. With getData1() giving "a#b" and
        // fixItem 4, logos becomes a, b, vide, vide. Names after index fixItem-1 are dropped.
        for (int i=0 ; i<fixItem ;i++){
            if (i < items.length) {
                logos[i] = items[i] ;
                mExampleList.add(new FormyRecycleview(items[i]));
            }else{
                logos[i] = "vide";
                mExampleList.add(new FormyRecycleview("vide"));
            }
        }
        for (int i=0 ; i<fixItem ;i++){
            // Every grid cell gets the same value, 24, which GridAdapterName reads in parallel
            // with logos.
            color[i]=24;
        }
        buildRecyclerView();


        DbAdapter db5 = new DbAdapter(this);
        DBAdapterJuce db6 = new DBAdapterJuce(this);
        new DBAdapterLiqueur(this);
        String pri4 = db5.getPrice1();
        String pri5 = db6.getPrice1();
        String[] price4 = pri4.split("#");
        String[] price5 = pri5.split("#");

        // The length checks come first because "#".split("#") returns an empty array. The help
        // dialog opens only when the first price field of both DbAdapter and DBAdapterJuce is "0".
        if (price4.length != 0) {
            if (price4[0].equals("0")) {
                if (price5.length != 0) {
                    if (price5[0].equals("0")) {

                        mydialogOnline();
                    }

                }
            }
        }

        GridAdapterName customAdapter = new GridAdapterName(this,logos,color);
        simpleGrid.setAdapter(customAdapter);


        simpleGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Unlike the list-tap path, this path adds to cmdeD and cmde1 but never saves
                // cmdeD to ShareChecker.
                cmde =logos[i]+"#" ;
                String[] abb = cmdeD.split("#") ;
                cmde1 = cmde1+ logos[i]+" " ;
                boolean exists = false;
                for (String x : abb) {
                    if (x.trim().equals(logos[i].trim())) exists = true;
                }
                cmdeD = cmdeD+logos[i]+"#" ;
                String s = logos[i];
                String[] abb1 = tx1.trim().split("#") ;
                boolean exists2 = false;
                for (String x : abb1) {
                    if (x.trim().equals(s.trim())) exists2 = true;
                }
                // an item picked a second time is removed from the selection again
                tx1 =  tx1+" "+logos[i]+"#";
                if(exists2==true  ){
                    tx1 = StoreJusOnly_p.removeEntry(tx1, logos[i]);
                }
                textView.setText(tx1);

            }
        });
        gotoPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ShareChecker shareChecker = new ShareChecker(DeleteCat2.this);
                // The selection is shown only if the trimmed tx1 has more than 2 characters. For
                // example, a single pick "ab" gives "ab#", which has 3 and passes, while "a" gives
                // "a#", which has 2 and is ignored.
                if(tx1.trim().length()>2){
                simpleGrid.setVisibility(View.GONE);
                linear.setVisibility(View.VISIBLE);
                String txx = tx1.replace("#"," , ");
                String visite = getResources().getText(R.string.supprimez_cesarticles)+"  "+txx;
                showItems.setText(visite);
                textView.setText(" ");
               }
            }
        });
            confirme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, " a# b#" splits into " a" and " b". deleteShop2 trims each one, and
                // empty pieces are skipped.
                String[] ssuivi = tx1.split("#");

                for (int i = 0; i < ssuivi.length; i++) {
                    if(!ssuivi[i].equals(""))
                    deleteShop2(ssuivi[i]);
                }
                RunthisInBack myt;
                myt = new RunthisInBack();
                // Calling start rather than run puts the service start and the getpicName1 call on
                // a separate thread.
                myt.start();
                ShareChecker sharedpreferenceindex =new ShareChecker(DeleteCat2.this);
                // Sets the last page to "Directoir", so the back arrow on the next instance leads
                // to Directoir.
                sharedpreferenceindex.initLastpage("Directoir");
                // Relaunches this activity with its own intent. The new instance reloads the names
                // from the database and starts with an empty selection.
                startActivity(getIntent());

            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling also relaunches the screen, which throws away the current selection.
                startActivity(getIntent());
            }
        });



    }

    /**
     * Shows an information dialog with a single Ok button, which just closes it.
     */
    private void mydialogOnline(){
        AlertDialog.Builder builder1 = new AlertDialog.Builder(DeleteCat2.this);
        builder1.setTitle("Aide/ Help");
        builder1.setMessage(getResources().getText(R.string.removeanitem));
        builder1.setPositiveButton(
                "Ok",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert11 = builder1.create();
        alert11.show();

    }

    private void buildRecyclerView() {
        recyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        mAdapter = new ExampleAdapter(mExampleList,this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(mAdapter);
    }
    /**
     * Matching ignores case and surrounding spaces. The same test runs over mExampleList for the
     * adapter and over logos for the saved string. For example, with names apple, grape and vide
     * and the text "ap", the saved string is " apple_grape_".
     */
    private void filter(String text) {
        ArrayList<FormyRecycleview> filteredList = new ArrayList<>();
        mycheckList=new ArrayList<>();
        for (FormyRecycleview item : mExampleList) {
            if (item.getText1().trim().toLowerCase().contains(text.trim().toLowerCase())) {
                filteredList.add(item);

            }
        }
        String argh=" ";
        for(int i =0 ; i<logos.length;i++){
            if(logos[i].trim().toLowerCase().contains(text.trim().toLowerCase())){
                argh =argh+logos[i]+"_";
            }
        }
           shareAffich.iniRecycle(argh);
            mAdapter.filterList(filteredList);
    }

    public void setSelectioner(int spinnerPosition){
        simpleGrid.setSelection(spinnerPosition);  }

    @Override
    public void onnotecliklistner(int position) {
        // kkk turns the tapped position back into a name. Once a filter has run, " apple_grape_"
        // is trimmed and split on "_" into apple and grape, so position 1 gives grape. This works
        // because filter keeps matches in the order of logos.
        String[] kkk = new String[fixItem];
        if( buffer == 0){
        for(int  i =0; i<logos.length;i++){
           kkk[i] = logos[i];
        }
        }else{
            String  u =shareAffich.getRecycle() ;
            String[] dd = u.trim().split("_");
            for(int i = 0 ; i < dd.length ; i++ ){
                kkk[i] = dd[i];
            }
        }
        find.setText(kkk[position]);
        recyclerView.setVisibility(View.GONE);
        simpleGrid.setVisibility(View.VISIBLE);
        ShareChecker shareChecker = new ShareChecker(DeleteCat2.this);

        cmde =kkk[position]+"#" ;
        String[] abb = cmdeD.split("#") ;
        cmde1 = cmde1+ kkk[position]+" " ;
        boolean exists = false;
        for (String x : abb) {
            if (x.trim().equals(kkk[position].trim())) exists = true;
        }
        cmdeD = cmdeD+ kkk[position]+"#" ;

        // For a repeated pick, every copy of the name is removed from cmdeD, the old index is
        // cleared and the whole remaining string is saved. For a new pick, only the single "name#"
        // entry is saved.
        if(exists ==true){
            cmdeD= StoreJusOnly_p.removeEntry(cmdeD, kkk[position]);
            shareChecker.loggoutindex();
            shareChecker.initindex(cmdeD);
        }else{
            shareChecker.initindex(cmde);}
        String s1 = kkk[position];
        String[] abb1 = tx1.trim().split("#") ;
        boolean exists2 = false;
        for (String x : abb1) {
            if (x.trim().equals(s1.trim())) exists2 = true;
        }
        // The name is always appended first. If it was already selected, removeEntry then drops
        // every entry of that name. For example, " a#" picking "a" again becomes " a# a#" and
        // then "  ", which empties the selection.
        tx1 =  tx1+" "+kkk[position]+"#";
        if(exists2==true  ){
            tx1 = StoreJusOnly_p.removeEntry(tx1, kkk[position]);
        }
        textView.setText(tx1);

    }
    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the context with the language stored under "Language" in the "Mylanguage"
        // preferences, or "fr" if none is set, before the activity's resources are loaded.
        SharedPreferences preferences = newBase.getSharedPreferences("Mylanguage",MODE_PRIVATE);
        String language = preferences.getString("Language","fr");
        super.attachBaseContext(MyContextWrapper.wrap(newBase,language));
    }

    /**
     * Runs on its own thread, so getpicName1 does not block the UI thread.
     */
    class RunthisInBack extends Thread{
        @Override
        public void run() {
            Intent mServiceIntent = new Intent(DeleteCat2.this, MyService.class);
            startService(mServiceIntent);
            StockBackground vv = new StockBackground(DeleteCat2.this);
            vv.getpicName1();
        }
    }
    /**
     * Deletes one item by its trimmed name from the juice, quantity-tracking, stock and last-order
     * tables, then deletes its "<name>.jpeg" image under files/MyAppNameJus/Images.
     */
    public void deleteShop2( String namei){
        File directory = new File(getApplicationContext().getFilesDir(), "MyAppNameJus" + File.separator + "Images");
        File file = new File(directory, namei.trim()+".jpeg");
        DBAdapterJuce db1 = new DBAdapterJuce(this);
        DBAdapterSuiviQtite db3 = new DBAdapterSuiviQtite(this);
        DBAdapterStock db2=new DBAdapterStock(this);
        DBLastCmde dbLastCmde =new DBLastCmde(this);
        db1.delete(namei.trim());
        db3.delete(namei.trim());
        db2.delete(namei.trim());
        dbLastCmde.delete(namei.trim());
        // The table deletions above run whether or not the image exists. A missing image only
        // shows the "No more" toast.
        if (file.exists()) {
            file.delete();
        } else {
            Toast.makeText(this, "No more", Toast.LENGTH_LONG).show();
        }

    }
    /**
     * Deletes every entry listed in files/MyAppNameBier/Images, which is a different folder from
     * the MyAppNameJus one used by deleteShop2. Only direct children are removed, and File.delete
     * does not remove a subfolder that still has content.
     */
    public void deleteAllShop2(){
        String sdd = new File(getApplicationContext().getFilesDir(),"MyAppNameBier" + File.separator + "Images").toString();
        String path = sdd;
        File directory = new File(path);
        File[] files = directory.listFiles();
        // listFiles returns null when the folder does not exist or cannot be read, so in that case
        // nothing is deleted.
        if(files != null) {
            for (File file : files) {
                if(!file.getAbsolutePath().equals(sdd))
                    file.delete();
            }
        }
    }
}
