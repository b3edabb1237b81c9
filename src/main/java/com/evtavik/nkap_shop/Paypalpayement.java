package com.evtavik.nkap_shop;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.sumup.merchant.reader.api.SumUpPayment;

/**
 * The card payment screen that SecondActivity's card button (gotocardpay) opens, after it
 * stored the amount with MyLastCmde.initsumupPay. It charges that amount through SumUp (set up at
 * start by KenjiShop) and shows the answer. Paid, it reopens SecondActivity with Botschaft "111",
 * which records the sale through paysumup; not paid, it returns to the checkout, where the order
 * is still open. Either way the stored amount is forgotten.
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
        String monaie = new ShareFirstPara(this).getMonaie();
        if (!myLastCmde.isLoggedInSumup() || montant <= 0) {
            message = getResources().getText(R.string.screens9_rien_a_payer).toString();
        } else if (SumUpPayment.checkout(montant, monaie)) {
            message = getResources().getText(R.string.screens9_carte_payee) + " " + montant + " " + monaie;
            startActivity(new Intent(this, SecondActivity.class).putExtra("Botschaft", "111"));
        } else {
            message = getResources().getText(R.string.screens9_carte_non_payee) + " " + montant + " " + monaie;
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
