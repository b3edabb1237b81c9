/*
 * Owner sign-up: it collects seven account fields, refuses to send while any is blank after
 * trimming, and posts them through the shared HandleRequest queue. On a success reply the returned
 * id and profile strings are saved through ShareSignup, the ShareSafety session is logged out and
 * the login screen opens. An error reply shows the server's message instead.
 */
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
 * Owner sign-up. It posts the account's fields to SignUp_Gestionnair.php; the reply has the keys
 * of Loging's reply and is stored in ShareSignup the same way, then Loging opens.
 */
public class SignUp extends BaseEmpty {
    /**
     * The seven inputs, read once more when the request is built.
     */
    private EditText firstname, lastname, boutique, email1, password1, adresse, numero;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);

        firstname = findViewById(R.id.firstnameSU);
        lastname = findViewById(R.id.lastnameSU);
        boutique = findViewById(R.id.boutiqueSU);
        email1 = findViewById(R.id.emailSU);
        password1 = findViewById(R.id.passwordSU);
        adresse = findViewById(R.id.adresseSU);
        numero = findViewById(R.id.numeroSU);
        Button valide = findViewById(R.id.valideSignUp);
        TextView tologing = findViewById(R.id.toLogingSU);
        CheckBox seepass = findViewById(R.id.passvisibleSU);

        valide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The non-short-circuit OR checks every field. One blank field, for example an
                // address of only spaces, sets the flag, and the fill-in toast replaces the
                // request.
                boolean empty = false;
                for (EditText field : new EditText[]{firstname, lastname, boutique, email1, password1, adresse, numero}) {
                    empty = empty | field.getText().toString().trim().isEmpty();
                }
                if (empty) {
                    Toast.makeText(SignUp.this, getResources().getText(R.string.screens8_remplir), Toast.LENGTH_LONG).show();
                } else {
                    userSignUp();
                }
            }
        });

        tologing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SignUp.this, Loging.class));
            }
        });

        seepass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked shows the password as plain text; unchecked masks it again.
                if (seepass.isChecked()) {
                    password1.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    password1.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
    }

    /**
     * Fields: firstname, lastname, Boutique, email, passwort, Adresse, Numero. Reply as
     * Login_Gestionnair: error, id and the six strings, or error with "message".
     */
    private void userSignUp() {
        // The values are captured when the button is tapped, and getParams returns this same map
        // when Volley builds the body.
        final Map<String, String> params = new HashMap<>();
        params.put("firstname", firstname.getText().toString().trim());
        params.put("lastname", lastname.getText().toString().trim());
        params.put("Boutique", boutique.getText().toString().trim());
        params.put("email", email1.getText().toString().trim());
        // The password is trimmed like the other fields, so leading and trailing spaces are never
        // sent.
        params.put("passwort", password1.getText().toString().trim());
        params.put("Adresse", adresse.getText().toString().trim());
        params.put("Numero", numero.getText().toString().trim());

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://shop-backend.example/Gestionair/SignUp_Gestionnair.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            // A false "error" means success. A missing key makes getBoolean throw,
                            // which lands in the catch below.
                            if (!obj.getBoolean("error")) {
                                // The stored profile uses the values from the server's reply,
                                // including its id, not the text typed on this screen.
                                new ShareSignup(getApplicationContext())
                                        .userlogin1(
                                                obj.getInt("id"),
                                                obj.getString("firstname"),
                                                obj.getString("lastname"),
                                                obj.getString("Boutique"),
                                                obj.getString("email"),
                                                obj.getString("Adresse"),
                                                obj.getString("Numero")
                                        );
                                // Any ShareSafety session is ended before the login screen opens
                                // for the new account.
                                new ShareSafety(SignUp.this).loggoutSecure();
                                Toast.makeText(getApplicationContext(), getResources().getText(R.string.screens8_compte_cree), Toast.LENGTH_SHORT).show();
                                startActivity(new Intent(getApplicationContext(), Loging.class));
                            } else {
                                Toast.makeText(getApplicationContext(), obj.getString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            // A reply that is not the expected JSON is only logged, and the user
                            // sees no message.
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network or HTTP failures show only a generic toast; the typed fields
                        // stay on screen.
                        Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();
                    }
                }) {
            // Volley sends this map form-encoded as the POST body.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return params;
            }
        };
        // Volley delivers the response callbacks on the main thread, so the toasts and
        // startActivity calls above run there.
        HandleRequest.getInstance(this).addToRequestQueue(stringRequest);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The screen is localised with the saved language code, or "fr" when none is stored.
        SharedPreferences shared = newBase.getSharedPreferences("Mylanguage", MODE_PRIVATE);
        String Language_code = shared.getString("Language", "fr");
        super.attachBaseContext(MyContextWrapper.wrap(newBase, Language_code));
    }
}
