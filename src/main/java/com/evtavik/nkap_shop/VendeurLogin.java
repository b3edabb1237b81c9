package com.evtavik.nkap_shop;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Worker sign-in. It posts the worker's name and password with the owner's e-mail to
 * workers_login.php. On success the session (name, role, delete-sale password) goes to ShareSafety,
 * which every role check reads, and the worker's screen opens: BigInventaire for CHEF, Inventaire
 * for INVENTAIRE, BaseActivity (sale) for Caissier and SERVEUR. A blocked worker gets the error
 * "BLOCK" and stays out.
 */
public class VendeurLogin extends BaseEmpty {
    private EditText nom, pass;

    /**
     * Back opens BaseActivity, as in Loging, so it does not return to the screen that asked for a
     * login.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, BaseActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vendeur_login);

        nom = findViewById(R.id.nomVendeur);
        pass = findViewById(R.id.passVendeur);
        Button valide = findViewById(R.id.valideVendeur);
        CheckBox seepass = findViewById(R.id.passvisibleVendeur);
        TextView snack = findViewById(R.id.SnacknameVendeur);

        ShareSignup shareSignup = new ShareSignup(this);
        if (shareSignup.isLoggedIn()) {
            snack.setText(shareSignup.getUserSnackname());
        } else {
            snack.setVisibility(View.GONE);
        }

        valide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (nom.getText().toString().trim().isEmpty() | pass.getText().toString().trim().isEmpty()) {
                    Toast.makeText(VendeurLogin.this, getResources().getText(R.string.screens8_remplir), Toast.LENGTH_LONG).show();
                } else {
                    workerLogin();
                }
            }
        });

        seepass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (seepass.isChecked()) {
                    pass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    pass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
    }

    /**
     * Fields: Email (the owner), NOM, PASW. Reply: NOM, Precision, DelV, or error with "message"
     * ("BLOCK" for a blocked worker).
     */
    private void workerLogin() {
        final String email = new ShareSignup(this).getUserEmail();
        final String name = nom.getText().toString().trim();
        final String passwort = pass.getText().toString().trim();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://shop-backend.example/Gestionair/workers_login.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            if (!obj.getBoolean("error")) {
                                String worker = obj.getString("NOM");
                                String precision = obj.getString("Precision");
                                String deletV = obj.getString("DelV");
                                ShareSafety shareSafety = new ShareSafety(getApplicationContext());
                                shareSafety.userlogin(worker, precision, deletV);
                                // SecondActivity checks a Caissier's cancel password against getPass2().
                                shareSafety.Deletebuy(deletV);
                                // The block flag of an earlier worker must not throw this one out.
                                new ShareChecker(getApplicationContext()).initBlockW("DEBLOCK");
                                Toast.makeText(getApplicationContext(), getResources().getText(R.string.screens8_bienvenue) + " " + worker, Toast.LENGTH_SHORT).show();
                                startActivity(new Intent(getApplicationContext(), screenOf(precision)));
                            } else if (obj.getString("message").equals("BLOCK")) {
                                Toast.makeText(getApplicationContext(), getResources().getText(R.string.screens8_bloque), Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(getApplicationContext(), obj.getString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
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
                Map<String, String> params = new HashMap<>();
                params.put("Email", email == null ? "" : email);
                params.put("NOM", name);
                params.put("PASW", passwort);
                return params;
            }
        };
        HandleRequest.getInstance(this).addToRequestQueue(stringRequest);
    }

    /**
     * The worker's screen, as Ressource's Up routes by role.
     */
    static Class<?> screenOf(String precision) {
        if (precision.equals("CHEF")) {
            return BigInventaire.class;
        } else if (precision.equals("INVENTAIRE")) {
            return Inventaire.class;
        }
        return BaseActivity.class;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        SharedPreferences shared = newBase.getSharedPreferences("Mylanguage", MODE_PRIVATE);
        String Language_code = shared.getString("Language", "fr");
        super.attachBaseContext(MyContextWrapper.wrap(newBase, Language_code));
    }
}
