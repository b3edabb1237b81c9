/*
 * Same flow as the beer screen but for juice. It reads slots from DBAdapterJuce, takes the title
 * from getShop2, and opens the juice price and grid screens. The slot count comes from
 * ShareFirstPara and is parsed as an integer. The logos array is built once in onCreate and is
 * read later by the click listener.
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

public class StoreJus extends BaseEmpty {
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
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Home opens StoreArticle in place of the default up navigation, and the event counts
            // as consumed.
            this.startActivity(new Intent(StoreJus.this, StoreArticle.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected void attachBaseContext(Context newBase) {
        // Locale wrapping must come before super.attachBaseContext, since resources are resolved
        // from the wrapped context; the default is "fr".
        Context context = MyContextWrapper.wrap(newBase, newBase.getSharedPreferences("Mylanguage", Context.MODE_PRIVATE).getString("Language", "fr"));
        super.attachBaseContext(context);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_jus);

        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        simpleGrid = findViewById(R.id.StoreJG);
        TextView textView=findViewById(R.id.titleEnrJus);
        ShareFirstPara EntitSD=new ShareFirstPara(getApplicationContext());
        // The heading is changed only for a logged-in user; it joins the string resource and the
        // second shop name with a space.
        if(EntitSD.isLoggedIn())
        {
            cmdo1=getResources().getText(R.string.enregistrez_vos_jus_et_autres1)+" "+EntitSD.getShop2();
            textView.setText(cmdo1);
        }
        ItemNber=new ShareFirstPara(StoreJus.this);
        String numbofItem=ItemNber.getNBerofItem();
        // A count that is not numeric makes parseInt throw before any array is built.
        fixItem=Integer.parseInt(numbofItem);
        logos=new String[fixItem];
        color=new int[fixItem];
        int i;
        DBAdapterJuce myDbHelper5=new DBAdapterJuce(this);
        String r2=myDbHelper5.getData1().trim();
        // Entries are separated by '#', and trim removes outer whitespace first.
        String r3[]=r2.split("#");
        // Slots without a stored item are marked "VD"
        for( i=0; i<fixItem;i++)
        {
            // Positions beyond the split result, or holding empty text, get "VD"; for example r2
            // "X#Y" with fixItem 3 gives [X, Y, VD].
            if(i<r3.length && !r3[i].isEmpty())
                logos[i]=r3[i];
            else
                logos[i]="VD";
        }
        // The help dialog opens when slot 50 is empty; this needs at least 51 slots.
        if(logos[50].equals("VD"))
        {
            mydialog2();
        }

        for(i=0;i<fixItem;i++)
        {
            color[i]=24;
        }
        GridAdapterName customAdapter = new GridAdapterName(this, logos, color);
        simpleGrid.setAdapter(customAdapter);
        simpleGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String nombrestring = Integer.toString(position);
                // The position indexes logos directly, so the grid must show exactly fixItem cells
                // in the same order.
                if (!logos[position].equals("VD")) {
                    String DefaultS = logos[position]+"#";
                    Intent intent = new Intent(StoreJus.this, StorJusNPrix.class);
                    intent.putExtra("message", DefaultS);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(StoreJus.this, StoreJusGrid.class);
                    // The empty slot's index travels as a string extra under "message", the same
                    // key the filled branch uses.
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
                // cancel only closes the dialog; nothing else changes.
                dialog.cancel();
            }
        });
        AlertDialog b = dialog.create();
        b.show();

    }
}
