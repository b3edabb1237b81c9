/*
 * Shows the cached delivery orders at once, then refreshes that cache from the server when the
 * screen opens and on each press of the refresh button. A reply's text is cut into orders at the
 * end marker. The newest ten are written into ShareDelivery's numbered slots, newest first, and
 * the list is rebuilt from those slots. A slot holding "vide" counts as empty, and when no slot
 * holds an order the vide label is shown.
 */
package com.evtavik.nkap_shop;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Pattern;

/**
 * Orders to deliver: the purchase orders that shops sent to this account's e-mail as their
 * supplier (ShowCmde's SendCmdeBar.php, each ending with "**Fin/End**"). getCmdeDelivery.php
 * gives them; the last ten are kept in ShareDelivery's slots and listed.
 */
public class CommandeForDelivrer extends AppCompatActivity {
    /**
     * The asterisks are regex metacharacters, so the marker is passed through Pattern.quote before
     * splitting.
     */
    private static final String FIN = "**Fin/End**";
    /**
     * Holds one row per stored order, in slot order.
     */
    private ListView list;
    private TextView vide;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up acts like Back and returns to whichever screen opened this one.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commande_for_delivrer);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        list = findViewById(R.id.listDelivrer);
        vide = findViewById(R.id.videDelivrer);
        Button actualiser = findViewById(R.id.actualiserDelivrer);
        actualiser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCmdeDelivery();
            }
        });
        // The cached orders appear immediately, and the server reply redraws the list when it
        // arrives.
        showOrders();
        getCmdeDelivery();
    }

    /**
     * Rebuilds the list from the ten slots in slot order and skips every slot holding "vide".
     */
    private void showOrders() {
        ShareDelivery delivery = new ShareDelivery(getApplicationContext());
        ArrayList<String> orders = new ArrayList<>();
        for (String order : new String[]{delivery.getDeli1(), delivery.getDeli2(), delivery.getDeli3(), delivery.getDeli4(),
                delivery.getDeli5(), delivery.getDeli6(), delivery.getDeli7(), delivery.getDeli8(), delivery.getDeli9(), delivery.getDeli10()}) {
            if (!order.equals("vide")) {
                orders.add(order);
            }
        }
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, orders));
        // Only the label changes visibility; with no orders the list simply has no rows.
        vide.setVisibility(orders.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Field: Delivrer, the supplier's e-mail. Reply: "Cmde" = its orders, oldest first.
     */
    private void getCmdeDelivery() {
        // A null e-mail means there is no signed-up account, so no request is sent.
        final String Delivrer = new ShareSignup(this).getUserEmail();
        if (Delivrer == null) {
            Toast.makeText(this, getResources().getText(R.string.screens8_inscription), Toast.LENGTH_LONG).show();
            return;
        }
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://shop-backend.example/Gestionair/getCmdeDelivery.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            if (!obj.getBoolean("error")) {
                                // "A**Fin/End**B**Fin/End**" gives A and B, because split drops
                                // the trailing empty piece.
                                String[] orders = obj.getString("Cmde").split(Pattern.quote(FIN));
                                ShareDelivery delivery = new ShareDelivery(getApplicationContext());
                                // loggout runs before any slot is written, so the slots are
                                // refilled from this reply alone.
                                delivery.loggout();
                                int slot = 0;
                                // The newest ten, newest first.
                                for (int i = orders.length - 1; i >= 0 && slot < 10; i--) {
                                    if (!orders[i].trim().isEmpty()) {
                                        // slot++ hands out the current slot and then moves on, so
                                        // slots fill from 0 with no gaps.
                                        delivery.articleValue(slot++, orders[i].trim());
                                    }
                                }
                                // Redraws the list from the slots just written.
                                showOrders();
                            } else {
                                Toast.makeText(getApplicationContext(), obj.getString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            // Every JSON read happens before loggout, so a malformed reply leaves
                            // the cached slots as they were.
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a network failure the cached list stays on screen.
                        Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // The supplier e-mail captured when the request was built.
                params.put("Delivrer", Delivrer);
                return params;
            }
        };
        HandleRequest.getInstance(this).addToRequestQueue(stringRequest);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The same saved-language wrapping as the other screens, French by default.
        SharedPreferences shared = newBase.getSharedPreferences("Mylanguage", MODE_PRIVATE);
        String Language_code = shared.getString("Language", "fr");
        super.attachBaseContext(MyContextWrapper.wrap(newBase, Language_code));
    }
}
