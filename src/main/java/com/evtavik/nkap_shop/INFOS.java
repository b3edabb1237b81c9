package com.evtavik.nkap_shop;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Objects;

/**
 * Package (subscription) information, where a refused "Paket" check sends the user: what Paket S,
 * M and XL open, and the current package from MyLastCmde.getPaket() ("vide" = none). Buying a
 * package is billing and is not part of this app.
 */
public class INFOS extends AppCompatActivity {

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_infos);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        String paket = new MyLastCmde(this).getPaket();
        if (paket.equals("vide")) {
            paket = getResources().getText(R.string.screens8_aucun_forfait).toString();
        }
        TextView actuel = findViewById(R.id.paketActuel);
        actuel.setText(getResources().getString(R.string.screens8_forfait_actuel, paket));
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        SharedPreferences shared = newBase.getSharedPreferences("Mylanguage", MODE_PRIVATE);
        String Language_code = shared.getString("Language", "fr");
        super.attachBaseContext(MyContextWrapper.wrap(newBase, Language_code));
    }
}
