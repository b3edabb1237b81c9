/*
 * Shows the stored spirit names in a grid, with free slots marked "VD", so the user can open an
 * existing name to set its price or fill a free slot. Names come from DBAdapterLiqueur as
 * "#"-separated text, one per slot up to the stored item count. A click starts StoreSpiriNPrix or
 * StoreSpiriGrid, depending on whether the slot holds a name.
 */
package com.evtavik.nkap_shop;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import java.util.Objects;

public class EnregistreYourArticle extends BaseEmpty {
    private static final int REQUEST_CODE_1 = 1;
    GridView simpleGrid;
    String[] logos;
    private String cmdo1;
    int[] color;
    ShareFirstPara ItemNber;
    private int fixItem;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up button goes to StoreArticle instead of simply finishing this screen.
            Intent intent = new Intent(EnregistreYourArticle.this, StoreArticle.class);
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_enregistre_your_article);
        Log.e("onCreate: ", "in Article Spiri");
        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        simpleGrid = findViewById(R.id.StoreSG);
        TextView TiTle = findViewById(R.id.titleEnrSpiri);
        ShareFirstPara share = new ShareFirstPara(this.getApplicationContext());
        if (share.isLoggedIn()) {
            cmdo1 = getResources().getText(R.string.enregistrez_vos_spiritueux_et_vin1) + " " + share.getShop3();
            TiTle.setText(cmdo1);
        }
        ItemNber = new ShareFirstPara(this);
        fixItem = Integer.parseInt(ItemNber.getNBerofItem());
        logos = new String[fixItem];
        color = new int[fixItem];
        DBAdapterLiqueur dbAdapterAchatSpirituo = new DBAdapterLiqueur(EnregistreYourArticle.this);
        String sDbAdapterLiqueur1 = dbAdapterAchatSpirituo.getData1();
        String[] myData = sDbAdapterLiqueur1.trim().split("#");
        for (int i = 0; i < fixItem; i++) {

            // Missing and empty pieces both become "VD". For example, "Gin##Rum" gives Gin, VD,
            // Rum and then VD for the remaining slots, because the blank between the two "#"
            // counts as empty.
            if (i < myData.length && !myData[i].isEmpty()) logos[i] = myData[i];
            else logos[i] = "VD";
        }
        // Only the thirteenth slot is tested, so this needs at least 13 slots. When that slot is
        // free, a help dialog on adding items appears.
        if (logos[12].equals("VD")) {
            mydialog2();
        }
        for (int i = 0; i < fixItem; i++) {
            color[i] = 24;
        }
        GridAdapterName adapterName = new GridAdapterName(EnregistreYourArticle.this, logos, color);
        simpleGrid.setAdapter(adapterName);
        simpleGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                String myposition = Integer.toString(position);
                // A named slot sends its name with a trailing "#", such as "Gin#", to
                // StoreSpiriNPrix. A free slot sends only its index as text, such as "5", to
                // StoreSpiriGrid.
                if (!logos[position].equals("VD")) {

                    String initial = logos[position] + "#";
                    Intent intent = new Intent(EnregistreYourArticle.this, StoreSpiriNPrix.class);
                    intent.putExtra("message", initial);
                    startActivity(intent);

                } else {

                    Intent intent = new Intent(EnregistreYourArticle.this, StoreSpiriGrid.class);
                    intent.putExtra("message", myposition);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with the language stored under "Language", defaulting to "fr",
        // before any resources are read.
        Context context = MyContextWrapper.wrap(newBase, newBase.getSharedPreferences("Mylanguage", MODE_PRIVATE)
                .getString("Language", "fr"));
        super.attachBaseContext(context);

    }

    private void mydialog2() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Aide/ Help");
        builder.setMessage(" " + getResources().getText(R.string.how_to_add_item) + "\n");
        // The only button just closes the dialog; nothing else happens on this screen.
        builder.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
