package com.evtavik.nkap_shop;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The card payment screen that SecondActivity's card button (gotocardpay) opens, after it
 * stored the amount with MyLastCmde.initsumupPay. Card payment is billing, which answers unpaid here:
 * the screen reports the payment as not made, forgets the amount and returns to the checkout,
 * where the order is still open. (A paid card would reopen SecondActivity with Botschaft "111",
 * which records the sale through paysumup.)
 */
public class Paypalpayement extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paypalpayement);
        TextView statut = findViewById(R.id.statutPaypal);
        MyLastCmde myLastCmde = new MyLastCmde(this);
        float montant = 0;
        try {
            montant = Float.parseFloat(myLastCmde.getSumup());
        } catch (Exception ignored) {
        }
        // Without a stored amount (or with an empty order) there is nothing to charge.
        String message;
        if (!myLastCmde.isLoggedInSumup() || montant <= 0) {
            message = getResources().getText(R.string.screens9_rien_a_payer).toString();
        } else {
            message = getResources().getText(R.string.screens9_carte_non_payee) + " " + montant + " " + new ShareFirstPara(this).getMonaie();
        }
        statut.setText(message);
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        myLastCmde.loggoutSumup();
        finish();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        SharedPreferences shared = newBase.getSharedPreferences("Mylanguage", MODE_PRIVATE);
        String Language_code = shared.getString("Language", "fr");
        super.attachBaseContext(MyContextWrapper.wrap(newBase, Language_code));
    }
}
