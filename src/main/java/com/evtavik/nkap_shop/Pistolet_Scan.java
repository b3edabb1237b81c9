package com.evtavik.nkap_shop;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Sale screen for a hand-held barcode gun, used instead of Catego1 while gun mode
 * (ShareChecker.isLoggedPistocheck) or scan mode (isLoggedInSCAN) is on. The gun types the code
 * followed by Enter into the code field. The article is looked up by barcode in the beer, spirits
 * and juice catalogues, and one unit is added to the cart exactly as the other sale screens do:
 * the ShareAffich entry "name  price  currency/1 \n X qty  =total" and its DBAdapterBuffer row.
 * The sale is paid through SecondActivity. Leaving ends gun and scan mode, so the sale screens
 * stop sending the user back here; the camera button switches to scan mode and MainActivity.
 */
public class Pistolet_Scan extends AppCompatActivity {
    private EditText code;
    private TextView info, total;
    private ListView list;
    private ShareAffich shareAffich;
    private DBAdapterBuffer dbAdapterBuffer;
    private ToneGenerator toneGen1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pistolet_scan);
        code = findViewById(R.id.codePisto);
        info = findViewById(R.id.infoPisto);
        total = findViewById(R.id.totalPisto);
        list = findViewById(R.id.listPisto);
        Button payer = findViewById(R.id.payerPisto);
        Button vider = findViewById(R.id.viderPisto);
        Button stop = findViewById(R.id.stopPisto);
        Button camera = findViewById(R.id.cameraPisto);
        shareAffich = new ShareAffich(this);
        dbAdapterBuffer = new DBAdapterBuffer(this);
        toneGen1 = new ToneGenerator(AudioManager.STREAM_MUSIC, 100);

        // The gun ends each code with Enter. A hardware Enter calls this on key down and again on
        // key up; the field is cleared at the first call, so the second finds it empty.
        code.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String bar = code.getText().toString().trim();
                code.getText().clear();
                if (!bar.isEmpty()) {
                    scanned(bar);
                }
                return true;
            }
        });

        // A tap on a line removes it, cart entry and buffer row together (a wrong scan).
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<String> entries = entries();
                String nom = entries.remove(position).split("  ")[0].trim();
                rewrite(entries, null);
                dbAdapterBuffer.delete(nom);
                show();
            }
        });

        payer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (entries().isEmpty()) {
                    info.setText(getResources().getText(R.string.screens9_panier_vide));
                } else {
                    Intent intent = new Intent(Pistolet_Scan.this, SecondActivity.class);
                    intent.putExtra("Botschaft", "000");
                    startActivity(intent);
                }
            }
        });

        vider.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dbAdapterBuffer.deleteAll();
                shareAffich.loggoutAff();
                info.setText("");
                show();
            }
        });

        // As MainActivity's BarcodeScan drawer item: both modes off, then the category screen.
        stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareChecker.getmInstance(Pistolet_Scan.this).loggoutPistocheck();
                ShareChecker.getmInstance(Pistolet_Scan.this).loggoutScan();
                startActivity(new Intent(Pistolet_Scan.this, Catego1.class));
            }
        });

        // The mirror of MainActivity's pistoscan item: scan mode on, gun mode off, then the
        // camera sale screen.
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareChecker.getmInstance(Pistolet_Scan.this).initscan("On");
                ShareChecker.getmInstance(Pistolet_Scan.this).loggoutPistocheck();
                startActivity(new Intent(Pistolet_Scan.this, MainActivity.class));
            }
        });

        code.requestFocus();
    }

    /**
     * getNamefrombar answers "name_1 \n" per matching row, so exactly one match splits into two
     * parts. The catalogues are tried in the order beer, spirits, juice, as ScanToOrder does.
     */
    private void scanned(String bar) {
        DbAdapter dbAdapter = new DbAdapter(this);
        DBAdapterLiqueur dbAdapterLiqueur = new DBAdapterLiqueur(this);
        DBAdapterJuce dbAdapterJuce = new DBAdapterJuce(this);
        String[] biere = dbAdapter.getNamefrombar(bar).split("_");
        String[] liqueur = dbAdapterLiqueur.getNamefrombar(bar).split("_");
        String[] jus = dbAdapterJuce.getNamefrombar(bar).split("_");
        if (biere.length == 2) {
            ajouter(biere[0].trim(), dbAdapter.getDataPrice(biere[0].trim()));
        } else if (liqueur.length == 2) {
            ajouter(liqueur[0].trim(), dbAdapterLiqueur.getDataPrice(liqueur[0].trim()));
        } else if (jus.length == 2) {
            ajouter(jus[0].trim(), dbAdapterJuce.getDataPrice(jus[0].trim()));
        } else {
            info.setText(getResources().getText(R.string.screens9_code_inconnu) + " " + bar);
        }
    }

    /**
     * Adds one unit of nom, merged into its cart entry if it has one. Nothing is added beyond the
     * stock that DBAdapterSuiviQtite holds ("stock_category").
     */
    private void ajouter(String nom, String prix) {
        float price;
        try {
            price = Float.parseFloat(prix.trim());
        } catch (Exception e) {
            info.setText(getResources().getText(R.string.napas_deprix) + " " + nom);
            return;
        }
        float stock = 0;
        try {
            stock = Float.parseFloat(new DBAdapterSuiviQtite(this).getValue(nom).split("_")[0]);
        } catch (Exception e) {
            Log.e("Pistolet_Scan", e.toString());
        }
        float qty = 1;
        List<String> entries = entries();
        for (int i = 0; i < entries.size(); i++) {
            if (entries.get(i).split("  ")[0].trim().equals(nom)) {
                try {
                    qty += Float.parseFloat(entries.get(i).split(" X ")[1].split("=")[0].trim());
                } catch (Exception e) {
                    Log.e("Pistolet_Scan", e.toString());
                }
                entries.remove(i);
                break;
            }
        }
        if (qty > stock) {
            info.setText(getResources().getText(R.string.screens9_stock_insuffisant) + " " + nom + " (" + stock + ")");
            return;
        }
        ShareFirstPara shareFirstPara = new ShareFirstPara(this);
        String zay = "fr";
        if (shareFirstPara.isLoggedIn()) {
            zay = shareFirstPara.getMonaie();
        }
        String tot = Float.toString(price * qty);
        rewrite(entries, nom + "  " + prix.trim() + "  " + zay + "/1 " + "\n X " + qty + "  =" + tot);
        dbAdapterBuffer.delete(nom);
        dbAdapterBuffer.insertData(nom, prix.trim(), Float.toString(qty), tot);
        toneGen1.startTone(ToneGenerator.TONE_CDMA_PIP, 150);
        info.setText(nom + " X " + qty);
        show();
    }

    /**
     * The cart entries, newest first.
     */
    private List<String> entries() {
        List<String> entries = new ArrayList<>();
        for (String entry : shareAffich.getMyAff().split("_")) {
            if (!entry.trim().isEmpty()) {
                entries.add(entry);
            }
        }
        return entries;
    }

    /**
     * Stores the entries again in their order, with first (if any) put in front: MyAffich puts
     * each entry first, so they go in from the last.
     */
    private void rewrite(List<String> entries, String first) {
        shareAffich.loggoutAff();
        for (int i = entries.size() - 1; i >= 0; i--) {
            shareAffich.MyAffich(entries.get(i));
        }
        if (first != null) {
            shareAffich.MyAffich(first);
        }
    }

    private void show() {
        List<String> entries = entries();
        float sum = 0;
        for (String entry : entries) {
            try {
                sum += Float.parseFloat(entry.split("=")[1]);
            } catch (Exception e) {
                Log.e("Parse", e.toString());
            }
        }
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, entries));
        total.setText(getResources().getText(R.string.somme) + " = " + sum);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from the checkout the cart may have been paid or dropped.
        show();
    }

    @Override
    protected void onDestroy() {
        toneGen1.release();
        super.onDestroy();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        SharedPreferences shared = newBase.getSharedPreferences("Mylanguage", MODE_PRIVATE);
        String Language_code = shared.getString("Language", "fr");
        super.attachBaseContext(MyContextWrapper.wrap(newBase, Language_code));
    }
}
