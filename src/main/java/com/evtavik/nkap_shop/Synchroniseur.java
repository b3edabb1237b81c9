/*
 * Runs a four-part download for the logged-in owner. One tap fires four independent POST requests
 * tagged 0 to 3, and each successful reply is saved through its store class and then applied to
 * the local tables by StockBackground. The counter done and the etat text are reset on each tap
 * and grow as replies arrive, in whatever order they come. A part whose reply fails or has error
 * set is only shown in a toast and never counted, so the closing line then does not appear.
 */
package com.evtavik.nkap_shop;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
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

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Synchronisation screen (BigInventaire's drawer). One tap asks the backend for the stock, the
 * invoices, the fixed expenses and the workers, and each reply is stored and applied to the local
 * tables by StockBackground's synchro methods. Each finished part is listed.
 */
public class Synchroniseur extends AppCompatActivity {
    /**
     * The list of finished parts for the current run.
     */
    private TextView etat;
    /**
     * Parts of the current run that succeeded; it reaches 4 only when all four replies succeed.
     */
    private int done;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up arrow behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_synchroniseur);
        // requireNonNull throws if the theme provides no action bar.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        etat = findViewById(R.id.etatSynchro);
        Button lancer = findViewById(R.id.lancerSynchro);
        lancer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareSignup shareSignup = new ShareSignup(Synchroniseur.this);
                // Without a stored sign-up there is no owner email to send, so nothing is
                // requested.
                if (!shareSignup.isLoggedIn()) {
                    Toast.makeText(Synchroniseur.this, getResources().getText(R.string.screens8_inscription), Toast.LENGTH_LONG).show();
                    return;
                }
                String Proprio = shareSignup.getUserEmail();
                // Reset before sending, so a new tap starts the count and the list from empty.
                done = 0;
                etat.setText("");
                Map<String, String> params = new HashMap<>();
                params.put("Proprio", Proprio);
                // Stock and invoices identify the owner under "Proprio"; the expense and worker
                // requests use "Email".
                ask("https://shop-backend.example/Gestionair/SynchroDaten2.php", params, 0);
                ask("https://shop-backend.example/Gestionair/SynchroFacture.php", params, 1);
                Map<String, String> email = new HashMap<>();
                email.put("Email", Proprio);
                ask("https://shop-backend.example/Gestionair/CallDepenseFix.php", email, 2);
                // A copy, so adding NOM and Check leaves part 2's map, which its request still
                // holds, unchanged.
                Map<String, String> worker = new HashMap<>(email);
                worker.put("NOM", new ShareSafety(Synchroniseur.this).getnom());
                worker.put("Check", "no");
                ask("https://shop-backend.example/Gestionair/WorkerShifClose.php", worker, 3);
            }
        });
    }

    /**
     * part is carried into the callback so that apply knows which store and synchro steps the
     * reply belongs to.
     */
    private void ask(String url, final Map<String, String> params, final int part) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            // Only an explicit false "error" is applied. A malformed reply or a
                            // missing key raises JSONException, which is caught below and shown as
                            // an error.
                            if (!obj.getBoolean("error")) {
                                apply(part, obj);
                            } else {
                                Toast.makeText(getApplicationContext(), obj.getString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return params;
            }
        };
        HandleRequest.getInstance(this).addToRequestQueue(stringRequest);
    }

    /**
     * Each branch first saves the reply's string through its store class and then calls the
     * StockBackground methods in the order written, before the part is listed.
     */
    private void apply(int part, JSONObject obj) throws JSONException {
        Context ctx = getApplicationContext();
        StockBackground stockBackground = new StockBackground(ctx);
        CharSequence line;
        if (part == 0) {
            // Stock = "name_reference_current#"
            new StoreBeneficeBier(ctx).synchronowB(obj.getString("Stock"));
            // For stock, the quantities are synchronised first, then getMenge1 and gibName123 are
            // called.
            stockBackground.synchroQtite();
            stockBackground.getMenge1();
            stockBackground.gibName123();
            line = getResources().getText(R.string.screens8_synchro_stock);
        } else if (part == 1) {
            new ShareFacture(ctx).articleValue1(obj.getString("Fac"), obj.getString("Jrn"), obj.getString("Bene"));
            line = getResources().getText(R.string.screens8_synchro_facture);
        } else if (part == 2) {
            new MyLastCmde(ctx).initFixDepense(obj.getString("MSG"));
            stockBackground.synchroDepense();
            line = getResources().getText(R.string.screens8_synchro_depense);
        } else {
            new ShareFacture(ctx).WORKER(obj.getString("Nom"));
            stockBackground.synchroWorkersInfo();
            line = getResources().getText(R.string.screens8_synchro_employes);
        }
        // Example: if replies arrive as 2, 0, 3, 1, the list shows expenses, stock, workers,
        // invoices and then the finished line; if one part fails, done stops at 3.
        done++;
        etat.append(line + "\n");
        if (done == 4) {
            etat.append(getResources().getText(R.string.screens8_synchro_fini));
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The screen is localised with the saved language code, or "fr" when none is stored.
        SharedPreferences shared = newBase.getSharedPreferences("Mylanguage", MODE_PRIVATE);
        String Language_code = shared.getString("Language", "fr");
        super.attachBaseContext(MyContextWrapper.wrap(newBase, Language_code));
    }
}
