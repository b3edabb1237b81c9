/*
 * Lets the user pick stored product names from a grid, or from a search-filtered list, and delete
 * them. Names come from the main database and are padded with "vide" up to the configured item
 * count. Each tap toggles a name in the "#"-separated tx1 string, which the top label shows. The
 * choose button opens a confirmation panel, and confirming removes each chosen name from four
 * tables and deletes its image file. A background thread then rebuilds stock data and the photo
 * path list, while the activity restarts itself with its own intent.
 */
package com.evtavik.nkap_shop;

import android.app.Activity;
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

public class DeleteCat1 extends BaseEmpty implements  ExampleAdapter.Onnoteclicklistner{

    private static final int REQUEST_CODE_1 = 1;
    /**
     * Names picked through the list, joined with "#". Grid taps only append to it, and
     * onnotecliklistner also removes a repeated name before saving it as the index.
     */
    private String cmdeD = ""  ;
    private String cmde = "" ;
    private  String cmde1 = " " ;
    GridView simpleGrid;
    LinearLayout linear ;
    TextView textView ;
    String [] logos ;
    int [] color ;
    Button  confirme ;
    String tx = " ";
    /**
     * Selected names stored as " name#" entries. It feeds the label, the confirmation message and
     * the deletion loop. It starts as one space so that trim() checks treat it as empty.
     */
    String tx1 = " " ;
    TextView showItems ;
    ImageView cancel ;
    ShareFirstPara ItemNber ;
    /**
     * Number of grid cells, read from ShareFirstPara. It sizes logos, color and the lookup array
     * in onnotecliklistner.
     */
    private int fixItem ;
    EditText find ;
    ImageButton valideFind ;
    private ArrayList<FormyRecycleview> mycheckList;

    RecyclerView recyclerView ;
    private ArrayList <FormyRecycleview> mExampleList ;
    private RecyclerView.LayoutManager mLayoutManager ;
    private ExampleAdapter mAdapter ;
    ShareAffich shareAffich ;
    int look = 1 ;
    /**
     * Stays 0 until the search text has been filtered once, and nothing here resets it. After
     * that, list taps resolve names through the string saved by filter instead of through logos.
     */
    int buffer = 0 ;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:

                // Home goes back to Directoir only when a last page is saved and equals
                // "Directoir". Every other case opens DeletePicture.
                ShareChecker shareChecker = new ShareChecker(this) ;
                if (shareChecker.isLoggedlastpage()){
                    if (shareChecker.getlastpage().equals("Directoir")) {
                        startActivity(new Intent(DeleteCat1.this, Directoir.class));
                    }else  startActivity(new Intent(DeleteCat1.this, DeletePicture.class));
                    }
                    else   startActivity(new Intent(DeleteCat1.this, DeletePicture.class));
                // Returning true marks the Up press as handled, so the superclass never sees it.
                return true;

        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_cat1);
        ActionBar actionBar = getSupportActionBar();
        // requireNonNull throws if the theme supplies no action bar, which makes a wrong layout
        // theme fail early.
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        simpleGrid = findViewById(R.id.StoreBGridDeleteCat1);
        textView = findViewById(R.id.titleEnrBDeleteCat1);
        Button choixeButton = findViewById(R.id.gotoPriceBDeleteCat1);

        linear = findViewById(R.id.showNewDelete1);
        showItems= findViewById(R.id.showItemtoDelete1);
        cancel = findViewById(R.id.abbruchDeleteCat1);
        confirme = findViewById(R.id.ConfirmDeleteCat1);

        find = findViewById(R.id.FindStoreleBDeleteCat1);
        valideFind = findViewById(R.id.ValideFindBDeleteCat1);
        recyclerView = findViewById(R.id.recyclerBDeleteCat1);

        shareAffich = new ShareAffich(this);
        valideFind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recyclerView.setVisibility(View.GONE);
                simpleGrid.setVisibility(View.VISIBLE);
                String line = find.getText().toString() ;
                // The match is exact and case-sensitive. The loop does not stop at the first hit,
                // so with duplicate names the grid ends up scrolled to the last match.
                for (int i = 0 ; i < logos.length ; i++ ){
                    if (logos[i].equals(line)) {
                        setSelectioner(i);
                         }
                }
            }
        });
        find.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Filtering runs only when the text length is exactly 2, 3 or 5. Typing "beers"
                // filters at "be", "bee" and "beers", and the other lengths keep the previous
                // list.
                if (charSequence.length() == 2) {
                    buffer = 1 ;
                    filter(charSequence.toString());
                }
                if (charSequence.length() == 3) {
                    buffer = 1 ;
                    filter(charSequence.toString());
                }
                if (charSequence.length() == 5) {
                    buffer = 1 ;
                    filter(charSequence.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        find.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the search box swaps in the list. INVISIBLE keeps the grid's layout
                // space, while the search button uses GONE.
                recyclerView.setVisibility(View.VISIBLE);
                simpleGrid.setVisibility(View.INVISIBLE);
            }
        });

        tx =  getResources().getText(R.string.choosed)+" " ;
        ItemNber = new ShareFirstPara(this);
        // The stored count must be an integer string, otherwise parseInt throws
        // NumberFormatException and onCreate fails.
        fixItem = Integer.parseInt(ItemNber.getNBerofItem() );
        logos = new String[fixItem];
        color = new int[fixItem];
        DbAdapter dbAdapter = new DbAdapter(this);
        String AllItem = dbAdapter.getData1() ;
        String[] Array = AllItem.trim().split("#");
        Log.e("AllItem ",AllItem);
         mExampleList = new ArrayList<>() ;

        // Extra names beyond fixItem are dropped, and missing ones are padded. With fixItem 4 and
        // data "A#B#", logos becomes A, B, vide, vide, and the list is built in the same order.
        for (int i = 0 ; i < fixItem ; i++) {
            if (i < Array.length){
                logos[i] = Array[i] ;
                mExampleList.add(new FormyRecycleview(Array[i])) ;}
            else { logos[i] ="vide";
                mExampleList.add(new FormyRecycleview("vide")) ;
                 }
        }

        // Every cell gets the same value 24, which is passed as is to GridAdapterName.
        for (int i = 0 ; i < fixItem ; i++) {
            color[i] = 24;
        }
        buildRecyclerView();

        DbAdapter dbAdapter2 = new DbAdapter(this);
        DBAdapterJuce dbAdapterJuce = new DBAdapterJuce(this);
        DBAdapterLiqueur dbAdapterLiqueur = new DBAdapterLiqueur(this);
        String AllItempriceBier = dbAdapter2.getPrice1() ;
        String[] ArrayBier = AllItempriceBier.split("#");

        String AllItempriceJuce = dbAdapterJuce.getPrice1() ;
        String[] ArrayJuce = AllItempriceJuce.split("#");

        // The length check guards the [0] access, because a string made only of "#" splits to an
        // empty array. The help dialog appears only when both the first beer price and the first
        // juice price are "0".
        if ((ArrayBier.length !=0) && ArrayBier[0].equals("0"))  {
            if ((ArrayJuce.length !=0) && ArrayJuce[0].equals("0"))  {

                mydialogOnline();

            }
        }

        GridAdapterName gridAdapterColor  = new GridAdapterName(this, logos, color);
        simpleGrid.setAdapter(gridAdapterColor);
        simpleGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                ShareChecker shareChecker = new ShareChecker(DeleteCat1.this);
                cmde = logos[position] + "#";
                String[] cmde2;
                int result = 0;
                cmde2 = cmdeD.split("#");
                cmde1 = cmde1 + logos[position] + " ";

                for (String s : cmde2) {
                    if (s.trim().equals(logos[position].trim())) {
                        result = 1;
                    }
                }
                cmdeD = cmdeD + logos[position] + "#";
                String item = logos[position];
                String[] item2;
                int result2 = 0;
                // Checks whether the name is already in tx1 before appending it. The flag then
                // decides whether the toggle removal below runs.
                item2 = tx1.trim().split("#");
                for (String s : item2) {
                    if (s.trim().equals(item.trim())) {
                        result2 = 1;
                    }
                }
                // Selecting an already chosen item again removes it from the list
                tx1 = tx1 + " " + logos[position] + "#";
                if (result2 == 1) {
                    // This toggles the selection. The name is appended first, then every entry
                    // of that name is removed if it was already present. For example, " A# B#"
                    // plus A becomes " A# B# A#", and removing A leaves "  B# ".
                    tx1 = StoreJusOnly_p.removeEntry(tx1, logos[position]);

                }
                textView.setText(tx1);
            }
             });
        choixeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareChecker shareChecker = new ShareChecker(DeleteCat1.this);
                // Requires the trimmed selection to be longer than two characters. For example,
                // "AB#" passes while "A#" does not, and otherwise nothing happens.
                if ( tx1.trim().length()> 2) {
                    simpleGrid.setVisibility(View.GONE);
                    linear.setVisibility(View.VISIBLE);

                    // Each "#" is shown as " , " in the confirmation text. The label is then
                    // blanked while the panel is visible.
                    String shown = tx1.replace("#", " , ");
                    String message = getResources().getText(R.string.supprimez_cesarticles) +"  "+ shown;
                    showItems.setText(message);
                    textView.setText(" ");

                }
                    }
                });
        confirme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tx1 of " A# B#" splits into " A" and " B". Pieces equal to "" are skipped, and
                // deleteShop1 trims the rest.
                String [] myItem = tx1.split("#");
                for (int i = 0 ; i < myItem.length; i++) {
                    if (!myItem[i].equals(""))deleteShop1(myItem[i]);
                }
                // The stock and photo rebuild runs on its own thread. It starts after all
                // deletions have been issued on the UI thread.
                RunthisInBack  runthisInBack = new RunthisInBack();
                runthisInBack.start();
                ShareChecker shareChecker = new ShareChecker(DeleteCat1.this);
                // Saving "Directoir" makes a later Up press from this screen return to Directoir.
                shareChecker.initLastpage("Directoir");
                // Restarting with the same intent opens a fresh instance whose selection strings
                // start empty again.
                startActivity(getIntent());
                    }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Cancel discards the selection the same way, by opening a fresh instance with
                // empty selection strings.
                startActivity(getIntent());
                      }
                });

    }

    private void buildRecyclerView() {

        recyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        mAdapter = new ExampleAdapter(mExampleList, this);

        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(mAdapter);
    }

    private void filter(String text) {
        // Keeps list items whose trimmed, lower-cased text contains the query, preserving the
        // order of mExampleList.
        ArrayList<FormyRecycleview> filteredList = new ArrayList<>();

        mycheckList = new ArrayList<>();
        for (FormyRecycleview item : mExampleList) {
            if (item.getText1().trim().toLowerCase().contains(text.trim().toLowerCase())) {
                filteredList.add(item);
            }
        }
        // Builds the same matches from logos, joined with "_". With logos Beer, Bee, Wine and text
        // "be", it gives " Beer_Bee_". Because logos and mExampleList hold the same names in the
        // same order, position i in the filtered list is entry i here.
        String mycheck = " " ;
        for (int j = 0 ; j < logos.length; j++ ){
            if (logos[j].trim().toLowerCase().contains(text.trim().toLowerCase()))
                mycheck = mycheck+logos[j]+"_" ;
        }
        // Persisted so that onnotecliklistner can turn a filtered list position back into a name.
        shareAffich.iniRecycle(mycheck);
        mAdapter.filterList(filteredList);

    }

    public void setSelectioner(int position) {
        simpleGrid.setSelection(position);
    }

    private void mydialogOnline() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Aide/ Help");

        builder.setMessage(getResources().getText(R.string.removeanitem));

        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.cancel();

            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        SharedPreferences pref = newBase.getSharedPreferences("Mylanguage", Activity.MODE_PRIVATE);

        String language = pref.getString("Language","fr") ;

        super.attachBaseContext(MyContextWrapper.wrap(newBase, language));

    }

    @Override
    public void onnotecliklistner(int position) {
        // Maps the clicked list position to a name. Before any filtering it copies logos;
        // afterwards it uses the saved "_" string, so " Beer_Bee_" maps position 1 to "Bee".
        String [] mycVide = new String[fixItem];
        String [] myLogo ;
        if ( buffer == 0) {
            for (int i = 0 ; i < logos.length ; i++)
                mycVide[i]  = logos[i] ;
        }else {
            myLogo = shareAffich.getRecycle().trim().split("_");
            for (int i = 0 ; i < myLogo.length ; i++)
                mycVide[i] =   myLogo[i];
        }
        find.setText(mycVide[position]) ;
        recyclerView.setVisibility(View.GONE);
        simpleGrid.setVisibility(View.VISIBLE);
        ShareChecker shareChecker = new ShareChecker(this);

        // cmde holds only this name plus "#". It is the index saved when the name was not already
        // in cmdeD.
        cmde = mycVide[position] + "#";
        String [] cmde2 = cmdeD.split("#");
        cmde1 = cmde1 + mycVide[position] + " ";
        int result = 0;
        for (String s : cmde2) {
            if(s.trim().equals(mycVide[position].trim())){
                result =1 ;
            }
        }
        cmdeD = cmdeD + mycVide[position] + "#";
        // A repeated name is appended and then stripped from cmdeD. The stored index is cleared
        // and replaced by what remains of cmdeD.
        if (result == 1){
            cmdeD = StoreJusOnly_p.removeEntry(cmdeD, mycVide[position]);
            shareChecker.loggoutindex();
            shareChecker.initindex(cmdeD);
        }
        else {
            shareChecker.initindex(cmde);
        }
        String item = mycVide[position] ;
        String [] item2 ;
        int result2 = 0;
        item2 = tx1.trim().split("#");
        for(String s : item2){
            if(s.trim().equals(item.trim())){
                result2 =1 ;
            }
        }
        // Applies the same tx1 toggle as the grid tap, so both paths leave an identical selection
        // string.
        tx1 = tx1 +" "+mycVide[position] + "#";
        if (result2 == 1){
            tx1 = StoreJusOnly_p.removeEntry(tx1, mycVide[position]);

        }
        textView.setText(tx1);
    }

    public void deleteShop1(String id) {

        // Images are stored as <files dir>/MyAppNameBier/Images/<name>.jpeg, keyed by the trimmed
        // name.
        File  picDir = new File(getApplicationContext().getFilesDir(), "MyAppNameBier"
                + File.separator + "Images" + File.separator+id.trim()+".jpeg");
        DbAdapter dbAdapter = new DbAdapter(DeleteCat1.this);
        DBAdapterSuiviQtite dbAdapterSuiviQtite = new DBAdapterSuiviQtite(DeleteCat1.this);
        DBAdapterStock dbAdapterStock = new DBAdapterStock(DeleteCat1.this);
        DBLastCmde dbLastCmde = new DBLastCmde(DeleteCat1.this);
        // The same trimmed name is deleted from the last-order, main, quantity-tracking and stock
        // tables.
        dbLastCmde.delete(id.trim());
        dbAdapter.delete(id.trim()) ;
        dbAdapterSuiviQtite.delete(id.trim()) ;
        dbAdapterStock.delete(id.trim());
        // The image is deleted only if it exists. A missing file shows a "No more" toast, but the
        // table deletions above have already run.
        if(picDir.exists()) {
            picDir.delete();
        }
        else {
            Toast.makeText(DeleteCat1.this, "No more", Toast.LENGTH_LONG).show();
        }
    }

    class RunthisInBack extends Thread {
        @Override
        public void run() {
            // Runs on a worker thread: StockBackground rebuilds quantities, category names and
            // item names, then getpicName1 saves the photo path list.
            StockBackground stockBackground = new StockBackground(DeleteCat1.this);
            stockBackground.getMenge1();
            stockBackground.CatheName();
            stockBackground.gibName123();
            getpicName1();

        }
    }

    class RunthisInBack2 extends Thread {
        @Override
        public void run() {
            // Does the same work as RunthisInBack but without the CatheName step.
            StockBackground stockBackground = new StockBackground(DeleteCat1.this);
            stockBackground.getMenge1();
            stockBackground.gibName123();
            getpicName1();

        }
    }
    public void getpicName1() {

        File myFolder = new File(getFilesDir(), "MyAppNameBier"
                + File.separator + "Images");
        String mymypath = myFolder.toString();

        File directory  = new   File(mymypath);


        MyLastCmde myLastCmde= new MyLastCmde(this);
        String strB = myLastCmde.getNameCathe();
        // Only the part before the first "@" is used. It is split on "#" into the ordered names
        // that need photo paths.
        String strB1 =strB.split("@")[0];
        String strC[] = strB1.split("#");
        File[] files = directory.listFiles();
        String  path = " " ;

                // listFiles returns null when the folder is missing. In that case path stays " ",
                // and every name except the first becomes "vide".
                if (files != null) {
                    for (File file : files) {
                        String FilName = file.getAbsolutePath();
                        if (!FilName.equals(mymypath)) {
                            path = path + FilName + "<>";
                        }
                    }
                }
                // The absolute paths are joined with "<>" and then split back. An empty folder
                // yields one empty entry whose base name stays null and matches nothing.
                String []STRA  = path.trim().split("<>");

                String[][] strD = new String[STRA.length][4];
                String strE[];
                if (STRA != null) {
                    for (int j = 0; j < STRA.length; j++) {

                        // ".../Images/A.jpeg" splits into two parts, and the text before the first
                        // "." gives "A". Paths that do not split into exactly two parts leave the
                        // name null.
                        strE = STRA[j].split("Images/");
                        if (strE.length == 2)
                            strD[j][0] = strE[1].split("\\.")[0];
                    }
                }

                // Build the photo path list; names without a stored image become "vide"
                String strF = "" ;
                boolean stop ;
                // For each name, stop records whether a path was already written. Index 0 is
                // written unconditionally, whether or not its file exists.
                for (int j = 0; j < strC.length; j++) {
                    if (j == 0) {
                        strF = strF + mymypath + "/" + strC[0] + ".jpeg" + "#";
                        stop = true ;
                    }

                    else
                        stop = false ;
                    for (int i = 0; i < STRA.length; i++) {
                        // Only the first matching file name is used for each name. The !stop guard
                        // prevents a second match from being appended.
                        if (!stop && strC[j].equals(strD[i][0])) {
                            strF = strF + mymypath + "/" + strC[j] + ".jpeg" + "#";
                            stop = true ;
                        }
                    }
                    // Names without a file become "vide #". For names A, B, C with A.jpeg and
                    // C.jpeg present, the result is "<dir>/A.jpeg#vide #<dir>/C.jpeg#".
                    if (stop == false) {
                        strF = strF + "vide" + " " + "#";
                    }

                }
                // The completed "#"-separated list replaces the stored photo list in ShareFacture.
                ShareFacture shareFacture = new ShareFacture(this);
                shareFacture.initphoto(strF);

    }

}
