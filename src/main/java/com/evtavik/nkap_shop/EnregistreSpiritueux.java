/*
 * Lets the user pick a stored spirit from a grid or a searchable list, then record it or, when it
 * has no price, add a price first. onCreate reads names and prices from DBAdapterLiqueur and
 * tracked quantities from DBAdapterSuiviQtite, all as "#"-separated text. They go into parallel
 * arrays sized by the stored item count, so index i in BierName, BierPrix and BierSvi describes
 * the same grid cell. The search field drives ExampleAdapter through filter, which also saves the
 * filtered names in ShareAffich; onnotecliklistner reads them back to map a list row to a grid
 * index.
 */
package com.evtavik.nkap_shop;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

public class EnregistreSpiritueux extends BaseEmpty implements ExampleAdapter.Onnoteclicklistner {
    private static final int REQUEST_CODE_1 = 1;
    GridView simpleGrid;
    ImageButton valideFind;
    EditText find;
    private String cmdo1;
    private int[] color;
    /**
     * Stays 0 until the first filter call and is never reset. While 0, a list row position is read
     * against Article; afterwards it is read against the filtered names saved in ShareAffich.
     */
    int buffer = 0;
    /**
     * logoss holds the grid labels, logos1 later becomes the same array as BierName, and logos
     * only supplies a loop length in onnotecliklistner.
     */
    private String[] logos, logos1, logoss;
    ShareFirstPara ItemNber;
    /**
     * Slot count read once in onCreate; every parallel array is allocated with this length.
     */
    private int fixItem;
    RecyclerView recyclerView;
    /**
     * One row per slot, built from the tracked articles with empty slots included as "VD"; filter
     * always searches this full list, even after the adapter shows a subset.
     */
    private ArrayList<FormyRecycleview> mExampleList;
    private RecyclerView.LayoutManager mLayoutManager;
    private ExampleAdapter mAdapter;
    private ArrayList<FormyRecycleview> mycheckList;
    private String[] BierName;
    private String[] BierPrix;
    private String[] BierSvi;
    private String[] Article;
    private String[] Actuel;
    ShareAffich shareAffich;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The StockBackground calls run on a new thread, so Achats opens at once without
            // waiting for them.
            RunthisInBack action = new RunthisInBack();
            action.start();
            Intent intent = new Intent(EnregistreSpiritueux.this, Achats.class);
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enregistre_spiritueux);

        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView TiTle = findViewById(R.id.titleSpiri);
        simpleGrid = findViewById(R.id.spirigridT);
        ShareFirstPara share = new ShareFirstPara(this.getApplicationContext());
        ItemNber = new ShareFirstPara(this);
        // The count is stored as text and must parse as a whole number.
        fixItem = Integer.parseInt(ItemNber.getNBerofItem());
        logos1 = new String[fixItem];
        logos = new String[fixItem];
        logoss = new String[fixItem];
        BierName = new String[fixItem];
        BierPrix = new String[fixItem];
        BierSvi = new String[fixItem];
        Article = new String[fixItem];
        Actuel = new String[fixItem];
        color = new int[fixItem];
        find = findViewById(R.id.FindStoreleOnlyEL);
        valideFind = findViewById(R.id.ValideFindOnlyEL);
        recyclerView = findViewById(R.id.recyclerViewOnlyEL);
        shareAffich = new ShareAffich(this);
        valideFind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Searching with the button switches back from the list to the grid before moving
                // the selection.
                recyclerView.setVisibility(View.GONE);
                simpleGrid.setVisibility(View.VISIBLE);
                String textin = find.getText().toString();
                // Matching is exact and case-sensitive. If several slots hold the typed name, the
                // last one ends up selected, because each match calls setSelection again.
                for (int i = 0; i < BierName.length; i++) {
                    if (BierName[i].equals(textin)) {
                        setSelectioner(i);
                    }
                }
            }
        });

        find.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Filtering fires only when the text reaches exactly 2, 3 or 5 characters. Typing
                // "Whisky" filters on "Wh", "Whi" and "Whisk", while lengths 1, 4 and 6 leave the
                // last filtered list in place.
                if (s.length() == 2) {
                    buffer = 1;
                    filter(s.toString());
                }
                if (s.length() == 3) {
                    buffer = 1;
                    filter(s.toString());
                }
                if (s.length() == 5) {
                    buffer = 1;
                    filter(s.toString());
                }

            }


        });
        // Tapping the field shows the suggestion list; the grid is only made invisible, so it
        // keeps its place in the layout.
        find.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.setVisibility(View.VISIBLE);
                simpleGrid.setVisibility(View.INVISIBLE);

            }

        });
        if (share.isLoggedIn()) {
            cmdo1 = getResources().getText(R.string.achat_spiritueux3) + ": " + share.getShop3();
            TiTle.setText(cmdo1);
        }
        MyLastCmde lastPaket = new MyLastCmde(EnregistreSpiritueux.this);
        // Any last package other than these three names opens the help dialog leading to INFOS.
        // The rest of onCreate still runs while the dialog is shown.
        if (!lastPaket.getPaket().equals("Paket XL") && !lastPaket.getPaket().equals("Paket M") && !lastPaket.getPaket().equals("Paket S")) {
            mydialog2();
        }

        DBAdapterLiqueur dbAdapterAchatSpirituo = new DBAdapterLiqueur(EnregistreSpiritueux.this);
        String sDbAdapterLiqueur1 = dbAdapterAchatSpirituo.getData1();
        // Names and prices are read the same way: the trimmed text is split on "#", and slots past
        // the stored entries are padded ("vide" for names, "0" for prices). For example, "Gin#Rum"
        // with eight slots gives Gin, Rum and six "vide".
        String[] myData = sDbAdapterLiqueur1.trim().split("#");
        for (int i = 0; i < fixItem; i++) {

            if (i < myData.length) BierName[i] = myData[i];
            else BierName[i] = "vide";
        }
        String sDbAdapterLiqueur3 = dbAdapterAchatSpirituo.getPrice1();
        String[] myData2 = sDbAdapterLiqueur3.trim().split("#");
        for (int i = 0; i < fixItem; i++) {
            if (i < myData2.length) BierPrix[i] = myData2[i];
            else BierPrix[i] = "0";

        }
        DBAdapterSuiviQtite dbAdapterSuiviQtite = new DBAdapterSuiviQtite(EnregistreSpiritueux.this);
        String res2 = dbAdapterSuiviQtite.getSuivi("Liqueur");
        String cadre1 = res2.trim();
        String[] suiviData = cadre1.split("#");
        mExampleList = new ArrayList<>();
        for (int j = 0; j < fixItem; j++) {
            // Each tracked entry has the form article!quantity. An entry without a quantity
            // becomes "VD" with "0", as do slots past the stored entries.
            String[] suiviData2 = j < suiviData.length ? suiviData[j].trim().split("!") : new String[0];
            if (suiviData2.length >= 2) {
                Article[j] = suiviData2[0];
                Actuel[j] = suiviData2[1];
                mExampleList.add(new FormyRecycleview(Article[j]));
            } else {
                Article[j] = "VD";
                Actuel[j] = "0";
                mExampleList.add(new FormyRecycleview("VD"));
            }
        }
        // Match each stored name with its tracked quantity
        for (int i = 0; i < fixItem; i++) {
            BierSvi[i] = "0";
            // Every tracked entry is checked, so when an article appears twice the later quantity
            // wins. For example, BierName[0] "Gin" with Article[3] "Gin" and Actuel[3] "4" gives
            // BierSvi[0] "4".
            for (int j = 0; j < fixItem; j++) {
                if (i < myData.length) {
                    if (BierName[i].equals(Article[j])) BierSvi[i] = Actuel[j];
                }

            }
            if (i >= myData.length) BierSvi[i] = "0";
        }

        for (int i = 0; i < fixItem; i++) {
            // A zero quantity shows just the name; otherwise the quantity goes on a second line,
            // as in "Gin\n4".
            if (BierSvi[i].equals("0")) logoss[i] = BierName[i];
            else logoss[i] = BierName[i] + "\n" + BierSvi[i];
        }
        for (int i = 0; i < fixItem; i++) {
            color[i] = 24;
        }
        buildRecyclerView();
        // logos1 and BierName are the same array. mydialog therefore gets the stored name, without
        // the quantity line.
        logos1 = BierName;
        GridAdapterName adapterName = new GridAdapterName(EnregistreSpiritueux.this, logoss, color);
        simpleGrid.setAdapter(adapterName);
        simpleGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // A price of zero, which includes padded slots, means no price is stored yet, so
                // the dialog offers to add one; otherwise TakeSpirituo opens with the slot's name.
                float prix1 = Float.parseFloat((String) BierPrix[position]);
                if (prix1 == 0) {
                    mydialog(position);
                } else {
                    String myposition = Integer.toString(position);
                    Intent intent = new Intent(EnregistreSpiritueux.this, TakeSpirituo.class);
                    intent.putExtra("message", BierName[position]);
                    startActivity(intent);
                }
            }
        });
    }

    public void setSelectioner(int index) {
        simpleGrid.setSelection(index);
    }

    private void buildRecyclerView() {
        recyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        mAdapter = new ExampleAdapter(mExampleList, this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Keeps the rows whose text contains the query, ignoring case, and hands that list to the
     * adapter, whose positions from then on index it. The same names are saved in ShareAffich so
     * that a later click can map a row back to a name.
     */
    private void filter(String text) {
        ArrayList<FormyRecycleview> filterlist = new ArrayList<>();
        mycheckList = new ArrayList<>();
        for (FormyRecycleview item : mExampleList) {
            if (item.getText1().toLowerCase().contains(text.toLowerCase())) {
                filterlist.add(item);
            }
        }
        // Names are joined with "_" after a leading space, as in " Gin_Rum_". trim in
        // onnotecliklistner removes the space, and split drops the trailing "_".
        String myrecycle = " ";
        for (FormyRecycleview item : filterlist) {
            myrecycle += item.getText1() + "_";
        }
        shareAffich.iniRecycle(myrecycle);

        mAdapter.filterList(filterlist);


    }

    /**
     * Turns a list row position into a grid index. The row's name is read from the source behind
     * the current list (Article before any filter, the saved filtered names after) and then looked
     * up in BierName, which gives its first occurrence.
     */
    @Override
    public void onnotecliklistner(int position) {
        String[] logos0 = new String[fixItem];
        if (buffer == 0) {
            for (int i = 0; i < logos.length; i++) {
                logos0[i] = Article[i];
            }
        } else {
            // Row order matches the list the adapter received in the last filter call, since both
            // come from the same filterlist.
            String[] checkRecycle = shareAffich.getRecycle().trim().split("_");
            for (int i = 0; i < checkRecycle.length; i++) {
                logos0[i] = checkRecycle[i];
            }
        }
        // The grid arrays are read at the clicked name's index. A row with no article behind it
        // (an empty slot's "VD") leaves the screen as it is.
        position = Arrays.asList(BierName).indexOf(logos0[position]);
        if (position < 0) return;
        // setText fires the TextWatcher, so a chosen name of 2, 3 or 5 characters, such as "Gin",
        // filters the list again.
        find.setText(BierName[position]);
        recyclerView.setVisibility(View.GONE);
        simpleGrid.setVisibility(View.VISIBLE);
        float prix1 = Float.parseFloat((String) BierPrix[position]);
        if (prix1 == 0) {
            mydialog(position);
        } else {
            String myposition = Integer.toString(position);
            Intent intent = new Intent(EnregistreSpiritueux.this, TakeSpirituo.class);
            intent.putExtra("message", BierName[position]);
            startActivity(intent);
        }


    }

    /**
     * The argument is a grid index, not a price. Choosing yes opens StoreSpiriOnly_p with the
     * stored name under the key "MESSAGE".
     */
    private void mydialog(int myprice) {
        String nom = logos1[myprice];
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Aide/ Help");
        builder.setMessage(nom + " " + getResources().getText(R.string.napas_deprix) + "\n" + getResources().getText(R.string.ajouter_prix));
        builder.setPositiveButton(getResources().getText(R.string.oui), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {


                Intent intent = new Intent(EnregistreSpiritueux.this, StoreSpiriOnly_p.class);
                intent.putExtra("MESSAGE", nom);
                startActivity(intent);
            }
        });
        builder.setNegativeButton(getResources().getText(R.string.non), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void mydialog2() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Aide/ Help");
        builder.setMessage(" " + getResources().getText(R.string.paketchec) + "\n");
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                Intent intent = new Intent(EnregistreSpiritueux.this, INFOS.class);
                startActivity(intent);
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The saved language is applied before the activity's resources load; "fr" is used when
        // none is stored.
        Context context = MyContextWrapper.wrap(newBase, newBase.getSharedPreferences("Mylanguage", MODE_PRIVATE)
                .getString("Language", "fr"));
        super.attachBaseContext(context);

    }

    /**
     * Calls the StockBackground methods one after another, in the listed order, all on this
     * thread.
     */
    class RunthisInBack extends Thread {
        public void run() {
            StockBackground stockBackground = new StockBackground(EnregistreSpiritueux.this);
            stockBackground.getMenge1();
            stockBackground.CatheName();
            stockBackground.synchroDepense();
            stockBackground.synchroWorkersInfo();
            stockBackground.gibName123();

        }

    }

}
