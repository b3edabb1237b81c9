/*
 * Shows a grid of beer item slots and sends a tap either to a pricing screen or to an item-picking
 * screen. onCreate reads the slot count from ShareFirstPara and the stored item names from
 * DbAdapter. It fills the logos array, marking unused slots with "VD", and hands that array to
 * GridAdapterName. The click listener reads the same array, so slot positions in the grid match
 * indexes in the stored '#'-separated list.
 */
package com.evtavik.nkap_shop;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import java.util.Objects;

public class StoreBiere extends BaseEmpty {
    GridView simpleGrid;
    private int fixItem;
    String [] logos;
    int [] color;
    ShareFirstPara ItemNber;
    private static final int REQUEST_CODE_1 = 1;
    private String cmdo1;


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home starts StoreArticle as a new activity instead of finishing this one, and
                // returning true marks the event as handled.
                this.startActivity(new Intent(StoreBiere.this, StoreArticle.class));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    protected void attachBaseContext(Context newBase) {
        // The saved language, or "fr" when none is stored, wraps the context before super runs, so
        // every resource loaded later uses that locale.
        Context context = MyContextWrapper.wrap(newBase, newBase.getSharedPreferences("Mylanguage", Context.MODE_PRIVATE).getString("Language", "fr"));
        super.attachBaseContext(context);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_biere);

        // requireNonNull throws right away if the theme gives no action bar, so the unguarded call
        // on the next line cannot get null.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        simpleGrid = findViewById(R.id.StoreBG);
        TextView textView=findViewById(R.id.titleEnrBier);
        ShareFirstPara EntitSD=new ShareFirstPara(getApplicationContext());
        // When the user is not logged in, the title keeps whatever text the layout gives it.
        if(EntitSD.isLoggedIn())
        {
            cmdo1=getResources().getText(R.string.enregistrez_vos_bier_et_autres1)+" "+EntitSD.getShop1();
            textView.setText(cmdo1);
        }
        ItemNber=new ShareFirstPara(StoreBiere.this);
        String numbofItem=ItemNber.getNBerofItem();
        // The stored count must be a decimal integer, or parseInt throws NumberFormatException; it
        // sets the size of both arrays.
        fixItem=Integer.parseInt(numbofItem);
        logos=new String[fixItem];
        color=new int[fixItem];
        int i;
        DbAdapter myDbHelper5=new DbAdapter(this);
        String r2=myDbHelper5.getData1().trim();
        // split drops trailing empty strings, and an empty r2 yields one empty element, which the
        // loop turns into "VD".
        String r3[]=r2.split("#");
        // Slots without a stored item are marked "VD"
        for( i=0; i<fixItem;i++)
        {
            // With r2 "A##B" and fixItem 4, r3 is [A, "", B], so logos becomes [A, VD, B, VD].
            if(i<r3.length && !r3[i].isEmpty())
                logos[i]=r3[i];
            else
                logos[i]="VD";
        }
        // Index 50 is read here, so the stored count must be above 50 for this check to run.
        if(logos[50].equals("VD"))
        {
            mydialog2();
        }

        for(i=0;i<fixItem;i++)
        {
            // All slots get the same value 24 before the arrays go to the adapter.
            color[i]=24;
        }
        GridAdapterName customAdapter = new GridAdapterName(this, logos, color);
        simpleGrid.setAdapter(customAdapter);
        simpleGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String nombrestring = Integer.toString(position);
                if (!logos[position].equals("VD")) {
                    // A filled slot sends its name with a trailing '#', in the same form as an
                    // entry of the stored list.
                    String DefaultS = logos[position]+"#";
                    Intent intent = new Intent(StoreBiere.this, StoreBierPriceN.class);
                    intent.putExtra("message", DefaultS);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(StoreBiere.this, StoreBierGrid.class);
                    // An empty slot sends its grid position as text, so the next screen knows
                    // which slot to fill.
                    intent.putExtra("message", nombrestring);
                    startActivity(intent);
                }
            }
        });


    }
    private void mydialog2(){
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);

        dialog.setTitle("Aide/ Help");
        dialog.setMessage(" "+getResources().getText(R.string.how_to_add_item)+"\n");
        dialog.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        AlertDialog b = dialog.create();
        b.show();

    }
}
