/*
 * Builds one list from the beer, juice and liqueur catalogues and keeps each name's category index
 * in a parallel list at the same position. A tap on row i calls show(i), which fills one formatted
 * text from several sources: that category's adapter, the category label from ShareFirstPara, the
 * stock from DBAdapterSuiviQtite and the sales tally from DBAdapterStock. The tapped index is kept
 * so that the price button, hidden until the first tap, can open the screen that matches that
 * row's category.
 */
package com.evtavik.nkap_shop;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Objects;

/**
 * One article's information: the articles of the three categories are listed, and a tap shows
 * the chosen one's sale and purchase price, profit per item, stock (DBAdapterSuiviQtite) and what
 * was sold (DBAdapterStock). The price button opens that category's price screen on the article.
 * The screen records itself as the last page, so the price screens' Up comes back here.
 */
public class ArticleInfos extends AppCompatActivity {
    /**
     * Tally keys indexed by category; their order must match the 0, 1, 2 order in which onCreate
     * reads the three catalogues.
     */
    private static final String[] GENRE = {"Biere", "Jus", "Liqueur"};
    /**
     * names and cats always grow together, so index i in both lists is row i of the list view.
     */
    private final ArrayList<String> names = new ArrayList<>();
    private final ArrayList<Integer> cats = new ArrayList<>();
    private TextView detail;
    private Button prix;
    /**
     * Stays -1 until a row is tapped; the price button is GONE until then, so its click never
     * reads index -1.
     */
    private int chosen = -1;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up starts Inventaire rather than finishing, whichever screen opened this one.
        if (item.getItemId() == android.R.id.home) {
            startActivity(new Intent(this, Inventaire.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_infos);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        new ShareChecker(this).initLastpage("ArticleInfos");

        ListView list = findViewById(R.id.listArticleInfos);
        detail = findViewById(R.id.detailArticleInfos);
        prix = findViewById(R.id.prixArticleInfos);

        // Index 0 is beer, 1 is juice and 2 is liqueur; each getData1 returns the names, each
        // followed by '#'.
        String[] data = {new DbAdapter(this).getData1(), new DBAdapterJuce(this).getData1(), new DBAdapterLiqueur(this).getData1()};
        for (int c = 0; c < 3; c++) {
            // "Cola#Fanta#" splits into Cola and Fanta. An empty catalogue gives one blank piece,
            // which is skipped. A name stored in two catalogues is listed twice, once for each
            // category.
            for (String name : data[c].split("#")) {
                if (!name.trim().isEmpty()) {
                    names.add(name.trim());
                    cats.add(c);
                }
            }
        }
        // The adapter shows names in order, so a click position indexes names and cats directly.
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                show(position);
            }
        });

        prix.setVisibility(View.GONE);
        prix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Category 0 opens StoreOnlyB_price, 1 opens StoreJusOnly_p and any other value
                // opens StoreSpiriOnly_p; the article name is passed as MESSAGE.
                Class<?> screen = cats.get(chosen) == 0 ? StoreOnlyB_price.class
                        : cats.get(chosen) == 1 ? StoreJusOnly_p.class : StoreSpiriOnly_p.class;
                Intent intent = new Intent(ArticleInfos.this, screen);
                intent.putExtra("MESSAGE", names.get(chosen));
                startActivity(intent);
            }
        });
    }

    private void show(int position) {
        chosen = position;
        String name = names.get(position);
        int cat = cats.get(position);
        String pv, pa, bene;
        // The three adapters share method names but not a type, so each category needs its own
        // branch.
        if (cat == 0) {
            DbAdapter db = new DbAdapter(this);
            pv = db.getDataPrice(name);
            pa = db.getInfo(name);
            bene = db.getBenePrice(name);
        } else if (cat == 1) {
            DBAdapterJuce db = new DBAdapterJuce(this);
            pv = db.getDataPrice(name);
            pa = db.getInfo(name);
            bene = db.getBenePrice(name);
        } else {
            DBAdapterLiqueur db = new DBAdapterLiqueur(this);
            pv = db.getDataPrice(name);
            pa = db.getInfo(name);
            bene = db.getBenePrice(name);
        }
        // getInfo is "sale_crate_cratePrice_ean": the purchase price is what a crate cost.
        String[] info = pa.split("_");
        // "1.5_12_9_4006" keeps "9". An unknown name gives an empty getInfo, which splits into one
        // piece, so the purchase price is empty.
        pa = info.length > 2 ? info[2] : "";
        ShareFirstPara para = new ShareFirstPara(this);
        String genre = cat == 0 ? para.getShop1() : cat == 1 ? para.getShop2() : para.getShop3();
        // A blank stock is shown as 0 when the text is built.
        String stock = new DBAdapterSuiviQtite(this).getMenge(name).trim();

        // Sales tally records are "name_quantity!amount#".
        String vendu = "0", somme = "0";
        // "Cola_3!4.5" gives 3 sold for 4.5. A record without '!' keeps the amount at 0. A name
        // that contains '_' fails the two-field test. When a name matches more than once, the last
        // record wins.
        for (String record : new DBAdapterStock(this).getSuivi1(GENRE[cat]).split("#")) {
            String[] f = record.trim().split("_");
            if (f.length == 2 && f[0].trim().equals(name)) {
                String[] q = f[1].split("!");
                vendu = q[0];
                somme = q.length > 1 ? q[1] : "0";
            }
        }
        // Arguments in the order the format string takes them: name, category label, sale price,
        // purchase price, bene, stock, sold, amount.
        detail.setText(getResources().getString(R.string.screens8_article_detail, name, genre, pv.trim(), pa.trim(),
                bene.trim(), stock.isEmpty() ? "0" : stock, vendu, somme));
        // chosen now holds a valid index, so the button can be shown.
        prix.setVisibility(View.VISIBLE);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The saved language, French by default, wraps the context before any resource is read.
        SharedPreferences shared = newBase.getSharedPreferences("Mylanguage", MODE_PRIVATE);
        String Language_code = shared.getString("Language", "fr");
        super.attachBaseContext(MyContextWrapper.wrap(newBase, Language_code));
    }
}
