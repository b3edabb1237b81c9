package com.evtavik.nkap_shop;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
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

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Closes the worker's shift. It shows what the sales tally holds (quantity and takings, as
 * StockBackground.getTheCurrent computes them for SoldTilNow) and, on the button, sends them to
 * CloseShift.php under the worker and day that SoldTilNow used, which ends that running total.
 * Once closed it refreshes the workers' records (WorkerShifClose.php, into ShareFacture.WORKER)
 * and leaves the closing report "seller_quantity_takings" with ShareChecker.initCloture, which
 * StarPrinter prints when it opens; with a Star printer chosen, StarPrinter opens at once.
 */
public class EndOfTheShift extends AppCompatActivity {
    private TextView resume;
    private Button close;
    private String user, seller, quantity, takings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_end_of_the_shift);
        resume = findViewById(R.id.resumeShift);
        close = findViewById(R.id.closeShift);
        Button back = findViewById(R.id.backShift);

        // SoldTilNow posts ShareSafety.getnom() as User ("vid" when no worker is logged in); the
        // report names the owner then, as the checkout does.
        user = ShareSafety.getmInstance(this).getnom();
        seller = user.equals("vid") ? ShareSignup.getmInstance(this).getUserName() : user;
        if (seller == null) {
            seller = user;
        }
        takings = new StockBackground(this).getTheCurrent();
        quantity = ShareFacture.getmInstance(this).getTotalSume();
        resume.setText(getResources().getText(R.string.seller) + ": " + seller + "\n"
                + getResources().getText(R.string.screens9_articles_vendus) + ": " + quantity + "\n"
                + getResources().getText(R.string.screens9_recette) + ": " + takings + " " + ShareFirstPara.getmInstance(this).getMonaie());

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close.setEnabled(false);
                closeShift();
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(EndOfTheShift.this, BaseActivity.class));
            }
        });
    }

    /**
     * Fields: Proprio, User, TheDate (dd-MMM-yyyy as SoldTilNow), Vente, Benefice, Perte. The app
     * keeps no profit or loss per shift, so those go as 0. Reply: error, message.
     */
    private void closeShift() {
        String email = ShareSignup.getmInstance(this).getUserEmail();
        final String Proprio = email == null ? "" : email;
        DateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy");
        final String TheDate = dateFormat.format(Calendar.getInstance().getTime());
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://shop-backend.example/Gestionair/CloseShift.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            Toast.makeText(getApplicationContext(), obj.getString("message"), Toast.LENGTH_SHORT).show();
                            if (!obj.getBoolean("error")) {
                                closed(Proprio);
                            } else {
                                close.setEnabled(true);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            close.setEnabled(true);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                resume.append("\n" + getResources().getText(R.string.check_internet));
                close.setEnabled(true);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("Proprio", Proprio);
                params.put("User", user);
                params.put("TheDate", TheDate);
                params.put("Vente", takings);
                params.put("Benefice", "0");
                params.put("Perte", "0");
                return params;
            }
        };
        HandleRequest.getInstance(this).addToRequestQueue(stringRequest);
    }

    private void closed(String Proprio) {
        ShareChecker.getmInstance(this).initCloture(seller + "_" + quantity + "_" + takings);
        // A shift is closed once: a second CloseShift would book the takings again.
        close.setVisibility(View.GONE);
        resume.append("\n" + getResources().getText(R.string.screens9_service_termine));
        workers(Proprio);
        if (ShareChecker.getmInstance(this).isLoggedStarCheck()) {
            startActivity(new Intent(this, StarPrinter.class));
        }
    }

    /**
     * The same WorkerShifClose request as Achats.CallWorkers: Email, NOM, Check "no"; field "Nom"
     * of the reply goes to ShareFacture.WORKER.
     */
    private void workers(final String Proprio) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://shop-backend.example/Gestionair/WorkerShifClose.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            if (!obj.getBoolean("error")) {
                                ShareFacture.getmInstance(getApplicationContext()).WORKER(obj.getString("Nom"));
                            }
                        } catch (JSONException e) {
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
                params.put("NOM", user);
                params.put("Check", "no");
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
