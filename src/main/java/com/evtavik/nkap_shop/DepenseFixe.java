/*
 * Shows the amount, frequency and delay of one fixed expense, or a fixed text for the VAT and
 * empty cells. onCreate turns a missing extra into "VD", shows the trimmed name, and calls show()
 * once so the screen fills from local data before any network reply. Only for a real expense name
 * does callDepense post the owner's e-mail. A good reply stores the table, syncs it, and calls
 * show() again. The fields message and detail are set in onCreate and read by show() and by the
 * response callback.
 */
package com.evtavik.nkap_shop;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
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
 * One fixed expense, opened from Ressource's upper grid with extra "message" = the cell's text:
 * an expense name, " " + the VAT label (the VAT cell) or "VD" (an empty cell). The expense's
 * amount, frequency and delay come from DBRessourceHu, which is first brought up to date from
 * CallDepenseFix.php as StockBackground.synchroDepense does it.
 */
public class DepenseFixe extends AppCompatActivity {
    /**
     * Compared exactly with "VD" and with " " plus the VAT label, so the leading space of the VAT
     * cell's text matters here; after onCreate it is never null.
     */
    private String message;
    private TextView detail;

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
        setContentView(R.layout.activity_depense_fixe);
        // Throws if the theme gives this activity no action bar; the next line relies on it being
        // there.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        message = getIntent().getStringExtra("message");
        // A start without the extra is treated like a tap on an empty cell.
        if (message == null) {
            message = "VD";
        }
        TextView nom = findViewById(R.id.nomDepenseFixe);
        detail = findViewById(R.id.detailDepenseFixe);
        // trim drops the leading space of the VAT cell's text, which only matters for comparison,
        // not for display.
        nom.setText(message.trim());
        show();
        // VAT and empty cells have no record on the server, so only named expenses fetch the
        // table.
        if (!message.equals("VD") && !message.equals(" " + getResources().getText(R.string.t_v_a))) {
            callDepense();
        }
    }

    private void show() {
        if (message.equals("VD")) {
            detail.setText(getResources().getText(R.string.screens8_depense_vide));
        } else if (message.equals(" " + getResources().getText(R.string.t_v_a))) {
            detail.setText(getResources().getString(R.string.screens8_depense_tva, new MyLastCmde(this).getTVA()));
        } else {
            // This default stays when no record matches the name.
            detail.setText(getResources().getText(R.string.screens8_depense_inconnue));
            // Records are "name_amount_frequency_delay#".
            for (String record : new DBRessourceHu(this).getData().split("#")) {
                // The limit -1 keeps trailing empty fields, so "Rent_5000__" splits into 4 fields
                // and is still matched; without it, it would give 2 fields and be skipped.
                String[] f = record.split("_", -1);
                // The loop does not stop on a match, so when a name appears twice, the last record
                // wins.
                if (f.length == 4 && f[0].trim().equals(message.trim())) {
                    detail.setText(getResources().getString(R.string.screens8_depense_detail, f[1], f[2], f[3]));
                }
            }
        }
    }

    /**
     * Field: Email. Reply: "MSG" = the whole fixed-expense table.
     */
    private void callDepense() {
        final String Proprio = new ShareSignup(this).getUserEmail();
        // With no stored e-mail, nothing is sent and the locally read detail stays on screen.
        if (Proprio == null) {
            return;
        }
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://shop-backend.example/Gestionair/CallDepenseFix.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            if (!obj.getBoolean("error")) {
                                // show() rereads DBRessourceHu, so it runs only after the table is
                                // stored and synced; called earlier, it would show the old values.
                                new MyLastCmde(getApplicationContext()).initFixDepense(obj.getString("MSG"));
                                new StockBackground(getApplicationContext()).synchroDepense();
                                show();
                            } else {
                                Toast.makeText(getApplicationContext(), obj.getString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            // A reply that is not JSON, or lacks a key, is only logged and the
                            // screen keeps its earlier text.
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("Email", Proprio);
                return params;
            }
        };
        HandleRequest.getInstance(this).addToRequestQueue(stringRequest);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The language code saved under "Mylanguage" (default "fr") wraps the base context before
        // any view is inflated, so every string this screen loads comes in that language.
        SharedPreferences shared = newBase.getSharedPreferences("Mylanguage", MODE_PRIVATE);
        String Language_code = shared.getString("Language", "fr");
        super.attachBaseContext(MyContextWrapper.wrap(newBase, Language_code));
    }
}
