package com.evtavik.nkap_shop;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Cancels the current order or the last sale. SecondActivity opens it for a CHEF (or INVENTAIRE)
 * at once and for a Caissier after the delete-sale password (ShareSafety.getPass2).
 * The current order is the cart (ShareAffich) and its DBAdapterBuffer rows, dropped as the
 * checkout's wait button does. The last sale is the stored receipt (ShareFacture.getQuittung):
 * its quantities go back into the stock and out of the sales tally, its tax out of the VAT total,
 * and the receipt is cleared so it can be neither printed nor cancelled again.
 */
public class CancelAction extends AppCompatActivity {
    private TextView info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_action);
        info = findViewById(R.id.infoCancel);
        Button commande = findViewById(R.id.annulerCmdeCancel);
        Button vente = findViewById(R.id.annulerVenteCancel);
        Button retour = findViewById(R.id.retourCancel);

        // The last sale's lines, so the user sees what a cancel gives back.
        String[] parts = new ShareFacture(this).getQuittung().trim().split("#");
        if (parts.length >= 2) {
            info.setText(getResources().getText(R.string.screens9_derniere_vente) + "\n" + parts[1].trim().replace("%", "\n"));
        }

        commande.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareAffich shareAffich = new ShareAffich(getApplicationContext());
                DBAdapterBuffer buffer = new DBAdapterBuffer(CancelAction.this);
                if (buffer.getData().trim().isEmpty() && shareAffich.getMyAff().trim().isEmpty()) {
                    info.setText(getResources().getText(R.string.screens9_pas_de_commande));
                    return;
                }
                shareAffich.loggout();
                shareAffich.loggoutAff();
                buffer.deleteAll();
                Toast.makeText(CancelAction.this, getResources().getText(R.string.screens9_commande_annulee), Toast.LENGTH_SHORT).show();
                startActivity(new Intent(CancelAction.this, Catego1.class));
            }
        });

        vente.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                annulerVente();
            }
        });

        retour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The receipt's part 1 holds the sold lines joined by "%", each "name price X  qty= total cur"
     * (SecondActivity's nam2); rebate lines have no " X  " and are skipped. The stock and the tally
     * are written as SecondActivity's ForUpdate writes them: the tally's amount is price times the
     * quantity sold so far.
     */
    private void annulerVente() {
        ShareFacture shareFacture = new ShareFacture(this);
        String[] parts = shareFacture.getQuittung().trim().split("#");
        if (shareFacture.getQuittung().equals("vide") || parts.length < 2) {
            info.setText(getResources().getText(R.string.screens9_pas_de_vente));
            return;
        }
        DBAdapterSuiviQtite suivi = new DBAdapterSuiviQtite(this);
        DBAdapterStock stock = new DBAdapterStock(this);
        String toUpdate = " ";
        for (String line : parts[1].split("%")) {
            String[] sides = line.trim().split(" X  ");
            int cut = sides[0].trim().lastIndexOf(' ');
            if (sides.length != 2 || cut < 0) {
                continue;
            }
            String name = sides[0].trim().substring(0, cut).trim();
            String price = sides[0].trim().substring(cut + 1);
            float qty;
            try {
                qty = Float.parseFloat(sides[1].split("=")[0].trim());
            } catch (Exception e) {
                Log.e("CancelAction", e.toString());
                continue;
            }
            try {
                float inStock = Float.parseFloat(suivi.getMenge(name).split("\n")[0].trim());
                suivi.updateName(name, Float.toString(inStock + qty));
            } catch (Exception e) {
                Log.e("CancelAction", e.toString());
            }
            try {
                float sold = Float.parseFloat(stock.getDataPrice(name).trim()) - qty;
                stock.updateMenge(name, Float.toString(sold), Float.toString(Float.parseFloat(price) * sold));
            } catch (Exception e) {
                Log.e("CancelAction", e.toString());
            }
            // A negative quantity gives the server's stock back (StockToUpdate subtracts it).
            toUpdate += name + "_Loch_" + price + "_" + (-qty) + "#";
        }

        // The receipt's own tax part, e.g. "Taxes=  2.8 fr" (cash) or "Taxes =  2.8fr" (card).
        Matcher tax = Pattern.compile(Pattern.quote(getResources().getText(R.string.taxes).toString()) + " ?=\\s*([0-9.]+)").matcher(shareFacture.getQuittung());
        if (tax.find()) {
            try {
                MyLastCmde myLastCmde = new MyLastCmde(this);
                myLastCmde.initTVA(Float.toString(Float.parseFloat(myLastCmde.getTVA()) - Float.parseFloat(tax.group(1))));
            } catch (Exception e) {
                Log.e("CancelAction", e.toString());
            }
        }
        if (shareFacture.isLoggedInOnline()) {
            sendStock(toUpdate);
        }
        shareFacture.initquittung("vide");
        ShareChecker.getmInstance(this).initPayInfo(" 0 ");
        new StockBackground(this).getMenge1();
        Toast.makeText(this, getResources().getText(R.string.screens9_vente_annulee), Toast.LENGTH_SHORT).show();
        startActivity(new Intent(this, Catego1.class));
    }

    /**
     * The same StockToUpdate request as SecondActivity's callrueckgeld; its reply is not used.
     */
    private void sendStock(final String paraB) {
        String email = new ShareSignup(this).getUserEmail();
        final String Proprio = email == null ? "" : email;
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://shop-backend.example/Gestionair/StockToUpdate.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("Proprio", Proprio);
                params.put("ParaB", paraB);
                return params;
            }
        };
        HandleRequest.getInstance(this).addToRequestQueue(stringRequest);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        SharedPreferences shared = newBase.getSharedPreferences("Mylanguage", MODE_PRIVATE);
        String Language_code = shared.getString("Language", "fr");
        super.attachBaseContext(MyContextWrapper.wrap(newBase, Language_code));
    }
}
