/*
 * Lets the user pick item names from a grid and carry the picks to a price screen. onCreate loads
 * the names from DBAdapterJuce, then pads or cuts them to the count stored in ShareFirstPara. The
 * same ordered list feeds both the grid and a searchable RecyclerView. A tap in either view runs
 * the same toggle, which keeps two '#'-separated strings in step: cmdeD, written into
 * ShareChecker's index, and selectionText, shown in the title view and sent to StorJusNPrix.
 * Typing in the search box filters the list and stores the matching names in ShareAffich, so a
 * later row tap can map its position back to a name.
 */
package com.evtavik.nkap_shop;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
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
 * Implements ExampleAdapter.Onnoteclicklistner so RecyclerView row taps arrive in
 * onnotecliklistner with the tapped row's position.
 */
public class StoreJusOnly_p  extends MomOfNewPrices implements ExampleAdapter.Onnoteclicklistner {
    private static final int REQUEST_CODE_1 = 1;
    GridView simpleGrid;
    String[] logos;
    int[] color;
    private final int previousSelectedPosition=-1;
    /**
     * cmdeD holds the names toggled on so far, each followed by '#'. After a removal, its
     * remaining contents replace ShareChecker's index.
     */
    private String cmdeD="";
    private String cmde="";
    private String cmde1=" ";
    TextView  textView;
    private String pendingCommand;
    String  chosenPrefix="";
    RecyclerView recyclerView;
   ImageButton valideFind;
    EditText find;
    /**
     * selectionText is the shown and forwarded selection, with each entry written as a space, the
     * name and '#', e.g. " A# B#".
     */
    String selectionText="";
    private ArrayList<FormyRecycleview> mExampleList;
    private RecyclerView.LayoutManager mLayoutManager;
    private ExampleAdapter mAdapter;
    private ArrayList<FormyRecycleview> mycheckList;
    int look=1;
    /**
     * buffer is 0 until filter first runs and is set to 1 by each filter call. It tells
     * onnotecliklistner whether the list shows every name or the last filtered ones.
     */
    int buffer=0;
    /**
     * fixItem is the number of grid cells, parsed from ShareFirstPara. It sets the length of
     * logos, color and the list, and parseInt throws if the stored text is not a number.
     */
    private int fixItem;
    ShareFirstPara ItemNber;
    ShareAffich shareAffich;
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Only the home (up) button is handled. It clears ShareChecker's index with loggoutindex
        // first, returns to ArticleInfos only when a recorded last page equals "ArticleInfos", and
        // goes to StoreArticle_P in every other case.
        switch (item.getItemId())
        {
            case android.R.id.home:
                ShareChecker shareChecker =new ShareChecker(this);
                shareChecker.loggoutindex();
                if (shareChecker.isLoggedlastpage())
                {
                    if (shareChecker.getlastpage().equals("ArticleInfos"))
                    {
                        startActivity( new Intent(this, ArticleInfos.class));
                    }
                    else
                    {
                        startActivity(new Intent(this, StoreArticle_P.class));
                    }
                }
                else
                {
                    startActivity(new Intent(this, StoreArticle_P.class));
                }

                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    @Override
    protected void onCreate(Bundle savedInsatnceState) {
        super.onCreate(savedInsatnceState);
        setContentView(R.layout.activity_store_jus_only_p);
        Intent intent=getIntent();
        // The MESSAGE extra is either a name to scroll the grid to on entry or "000" for none.
        // equals is called on it, so callers must always supply it.
        String testingusevalue=intent.getStringExtra("MESSAGE");

        ActionBar actionBar=getSupportActionBar();
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        simpleGrid=findViewById(R.id.StoreJGOnly_p);
        textView = findViewById(R.id.titleEnrJus);
        Button gotoPriceJ = findViewById(R.id.gotoPriceJ);
        chosenPrefix=getResources().getText(R.string.choosed)+" ";
        ItemNber=new ShareFirstPara(this);
        this.fixItem= Integer.parseInt(ItemNber.getNBerofItem());
        textView.setMovementMethod(new ScrollingMovementMethod());
        find=findViewById(R.id.FindStoreleOnlyJ);
        valideFind=findViewById(R.id.ValideFindOnlyJ);
        recyclerView = findViewById(R.id.recyclerViewOnlyJ);
        shareAffich=new ShareAffich(this);
        valideFind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recyclerView.setVisibility(View.GONE);
                simpleGrid.setVisibility(View.VISIBLE);
                String key=find.getText().toString();
                // The match is exact, case-sensitive and on untrimmed text. If several cells
                // match, the last one wins; no match leaves the grid where it was.
                for (int i=0;i<logos.length;i++)
                {
                    if(logos[i].equals(key))
                        setSelectioner(i);

                }
            }
        });
        find.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence query, int start, int before, int count) {
                // Filtering runs only when the text is exactly 2, 3 or 5 characters long, so
                // lengths 1, 4 or over 5 keep the previous filter result. Deleting back to 3 or 2
                // characters filters again with the shorter text.
                if(query.length()==2)
                {
                    buffer=1;
                    filter(query.toString());
                }
                if(query.length()==3)
                {
                    buffer=1;
                    filter(query.toString());
                }
                if(query.length()==5)
                {
                    buffer=1;
                    filter(query.toString());
                }

            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void afterTextChanged(Editable s) {}
        });
        find.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recyclerView.setVisibility(View.VISIBLE);
                // INVISIBLE keeps the grid's space in the layout while the list is shown, unlike
                // the GONE used when the grid returns.
                simpleGrid.setVisibility(View.INVISIBLE);
            }
        });

        // Names past fixItem are dropped and missing ones become "vide". With fixItem 4 and data
        // "A#B", the grid holds A, B, vide, vide.
        logos = new String[this.fixItem];
        color=new int[this.fixItem];
        DBAdapterJuce myDB=new DBAdapterJuce(this);
        mExampleList = new ArrayList<>();
        String[] listitems=myDB.getData1().trim().split("#");
        for (int i=0;i<this.fixItem;i++)
        {
            if(i<listitems.length)
            {
                logos[i]=listitems[i];
                mExampleList.add(new FormyRecycleview(listitems[i]));
            }
            else
            {
                logos[i]="vide";
                mExampleList.add(new FormyRecycleview("vide"));
            }
        }
        // color[i] is 24 for a "vide" cell or one whose getBenePrice is "0", and 18 otherwise. The
        // numbers go to GridAdapterName unchanged.
        for (int i=0;i<this.fixItem;i++)
        {
            if(logos[i].equals("vide") || myDB.getBenePrice(logos[i]).trim().equals("0"))
            {
                color[i]=24;
            }
            else
            {
                color[i]=18;;
            }
        }
        GridAdapterName adapter = new GridAdapterName(this, logos,color);
        simpleGrid.setAdapter(adapter);
        // "000" skips preselection; otherwise every cell whose name equals the trimmed extra is
        // scrolled to.
        if(testingusevalue.equals("000")){}
        else
        {
            for (int i =0;i<logos.length;i++)
            {
                if(logos[i].equals(testingusevalue.trim()))
                    setSelectioner(i);
            }
        }

        // Built only after mExampleList is filled, so the list starts with every name, "vide"
        // cells included.
        buildRecyclerView();
        DbAdapter myDb = new DbAdapter(this);
        DBAdapterJuce myDbJus = new DBAdapterJuce(this);
        new DBAdapterLiqueur(this);
        // The help dialogs appear only when the first '#' field of both getPrice1 texts is "0". An
        // empty text splits to one empty field and does not trigger them.
        String rawdata=myDb.getPrice1();
        String rawdata1=myDbJus.getPrice1();
        //CHECKING IF THE SYSTEM REALY HAVE SOME DATA
        String[] flestchar=rawdata.split("#");
        String[] sflestchar=rawdata1.split("#");
        if(flestchar.length!=0 )
        {
            if(flestchar[0].equals("0"))
            {
                if(sflestchar.length!=0 )
                {
                    if(sflestchar[0].equals("0"))
                    {
                        // mydialog is shown second, after mydialogOnline; each one closes only
                        // through its Ok button.
                        mydialogOnline();//Those dialog are run here in order to give information to users
                        mydialog();//Those dialog are run here in order to give information to users
                    }
                }

            }
        }
        simpleGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Toggle for a grid tap, the same steps as in onnotecliklistner. The name is
                // looked up in cmdeD before being appended, and a name already present is stripped
                // again by removeEntry, so a second tap deselects it.
                ShareChecker shareChecker = new ShareChecker(StoreJusOnly_p.this);
                cmde = logos[i] + "#";
                String[] parsFinal = cmdeD.split("#");
                boolean dario = false;
                cmde1 = cmde1 + logos[i] + " ";
                for (String p : parsFinal) {
                    if (p.trim().equals(logos[i].trim()))
                        dario = true;
                }
                cmdeD = cmdeD + logos[i] + "#";
                // On removal, the whole remaining cmdeD replaces ShareChecker's index through
                // loggoutindex and then initindex. On addition, only the new "name#" is passed to
                // initindex.
                if (dario == true) {
                    cmdeD = removeEntry(cmdeD, logos[i]);
                    shareChecker.loggoutindex();
                    shareChecker.initindex(cmdeD);
                } else {
                    shareChecker.initindex(cmde);
                }
                String motaprendre = logos[i];
                boolean darioo = false;
                motaprendre = motaprendre.trim();
                // Each selectionText entry carries a leading space, so the lookup trims every
                // field before comparing it with the tapped name.
                String[] sparsFinal = selectionText.trim().split("#");
                for (String p : sparsFinal) {
                    if (p.trim().equals(motaprendre.trim())) {
                        darioo = true;
                    }
                }
                selectionText = selectionText + " " + logos[i] + "#";
                if (darioo == true) {
                    selectionText = removeEntry(selectionText, logos[i]);
                }
                textView.setText(selectionText);
            }
        });
        gotoPriceJ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareChecker shareChecker =new ShareChecker(StoreJusOnly_p.this);
                // Only a selection longer than two characters after trimming opens StorJusNPrix,
                // which receives selectionText in the "message" extra.
                if(selectionText.trim().length()>2)
                {
                    Intent intent = new Intent(StoreJusOnly_p.this, StorJusNPrix.class);
                    intent.putExtra("message",selectionText );
                    startActivity(intent);
                }
            }
        });

    }

    private void mydialogOnline() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("Aide/ Help");
        alertDialog.setMessage(getResources().getText(R.string.removeanitem));
        alertDialog.setPositiveButton("Ok",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        alertDialog.create().show();
    }
    private void buildRecyclerView() {
        recyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        mAdapter = new ExampleAdapter(mExampleList, this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(mAdapter);
    }
    /**
     * Matches by case-insensitive substring on trimmed text. The same test runs over mExampleList
     * and logos, which hold the same names in the same order, so row k of the filtered list
     * matches field k of mbox. For example, text "ab" with names Ab, Xy, Cab gives mbox "
     * Ab_Cab_".
     */
    private void filter(String text) {
        ArrayList<FormyRecycleview> filteredList = new ArrayList<>();
        mycheckList=new ArrayList<>();
        for (FormyRecycleview exampleItem : mExampleList) {
            if (exampleItem.getText1().trim().toLowerCase().contains(text.trim().toLowerCase())) {
                filteredList.add(exampleItem);
            }
        }
        String mbox=" ";
        for(int i =0;i<logos.length;i++)
        {
            if(logos[i].trim().toLowerCase().contains(text.trim().toLowerCase())){
                mbox=mbox+logos[i]+"_";
            }

        }
        // mbox starts with a space and ends with '_'. onnotecliklistner trims it, and split drops
        // the empty field after the last '_'.
        shareAffich.iniRecycle(mbox);
        mAdapter.filterList(filteredList);
    }
    /**
     * This only moves the grid's selection; it does not add the name to cmdeD or selectionText.
     */
    public void setSelectioner(int selectionpostion)
    {
        simpleGrid.setSelection(selectionpostion);
    }
    /**
     * Splits with limit -1 so the empty tail after the last '#' survives and is written back
     * without a '#'. Each earlier field that is the entry preceded by whitespace only is replaced
     * by that whitespace, and its '#' is dropped. Every other field is kept with its '#', so " A#
     * B#" minus "B" gives " A# ". A field "AB" does not match "B", because its prefix "A" is not
     * blank.
     */
    static String removeEntry(String list, String entry) {
        String[] parts = list.split("#", -1);
        StringBuilder kept = new StringBuilder();
        for (int k = 0; k < parts.length; k++) {
            String p = parts[k];
            boolean last = k == parts.length - 1;
            if (!last && p.endsWith(entry) && p.substring(0, p.length() - entry.length()).trim().isEmpty()) {
                kept.append(p, 0, p.length() - entry.length());
            } else {
                kept.append(p);
                if (!last) kept.append('#');
            }
        }
        return kept.toString();
    }
    /**
     * pos indexes what the RecyclerView shows: the full logos list before any filtering, and
     * otherwise the names saved in ShareAffich by the last filter call. logosFilter has fixItem
     * slots, enough for any filtered subset of logos.
     */
    @Override
    public void onnotecliklistner(int pos) {
        String[] logosFilter = new String[this.fixItem];
        if (buffer == 0) {
            for (int i = 0; i < logos.length; i++) {
                logosFilter[i] = logos[i];
            }
        } else {
            String[] filterName = shareAffich.getRecycle().trim().split("_");
            for (int i = 0; i < filterName.length; i++) {
                logosFilter[i] = filterName[i];
            }
        }
        // Setting the text fires the TextWatcher, so a name of 2, 3 or 5 characters runs filter
        // again with that name.
        find.setText(logosFilter[pos]);
        recyclerView.setVisibility(View.GONE);
        simpleGrid.setVisibility(View.VISIBLE);
        ShareChecker shareChecker = new ShareChecker(StoreJusOnly_p.this);
        cmde = logosFilter[pos] + "#";
        String[] parsFinal = cmdeD.split("#");
        boolean dario = false;
        cmde1 = cmde1 + logosFilter[pos] + " ";
        for (String p : parsFinal) {
            if (p.trim().equals(logosFilter[pos].trim()))
                dario = true;
        }
        // Toggle: the name is appended first and, if it was already present, every copy is
        // stripped, so a second tap deselects it. With cmdeD "A#B#", tapping A gives "A#B#A#"
        // and then "B#".
        cmdeD = cmdeD + logosFilter[pos] + "#";
        if (dario == true) {
            cmdeD = removeEntry(cmdeD, logosFilter[pos]);
            shareChecker.loggoutindex();
            shareChecker.initindex(cmdeD);
        } else {
            shareChecker.initindex(cmde);
        }
        String motaprendre = logosFilter[pos];
        boolean darioo = false;
        motaprendre = motaprendre.trim();
        String[] sparsFinal = selectionText.trim().split("#");
        for (String p : sparsFinal) {
            if (p.trim().equals(motaprendre.trim())) {
                darioo = true;
            }
        }
        selectionText = selectionText + " " + logosFilter[pos] + "#";
        if (darioo == true) {
            selectionText = removeEntry(selectionText, logosFilter[pos]);
        }
        textView.setText(selectionText);
    }
    private void mydialog()
    {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("Aide/ Help");
        alertDialog.setMessage(getResources().getText(R.string.a_quoi_sertcettepartie));
        alertDialog.setPositiveButton("Ok",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        alertDialog.create().show();
    }
    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with the language saved under "Language" in the "Mylanguage"
        // preferences, "fr" by default, before any resources are loaded.
        super.attachBaseContext(MyContextWrapper.wrap(newBase, newBase.getSharedPreferences("Mylanguage", MODE_PRIVATE).getString("Language", "fr")));
    }
}
