/*
 * A single screen: the button checks that the e-mail field is not blank, then forgetPass posts the
 * trimmed address and writes the reply's "message" into the reply text view. The request goes
 * through the shared HandleRequest queue, and Volley delivers its callbacks on the main thread, so
 * they can touch the views directly.
 */
package com.evtavik.nkap_shop;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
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
 * Forgotten password: posts the account's e-mail to GestionForgetPass.php and shows the server's
 * "message".
 */
public class ForgotPass extends BaseEmpty {
    /**
     * Read at click time, so whatever the user typed last is sent.
     */
    private EditText email1;
    /**
     * Holds only the server's latest message; a new reply replaces the old one.
     */
    private TextView reponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_pass);

        email1 = findViewById(R.id.emailForgot);
        reponse = findViewById(R.id.reponseForgot);
        Button valide = findViewById(R.id.valideForgot);

        valide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An input of only spaces counts as blank, matching the trim applied when the
                // value is sent.
                if (email1.getText().toString().trim().isEmpty()) {
                    Toast.makeText(ForgotPass.this, getResources().getText(R.string.screens8_remplir), Toast.LENGTH_LONG).show();
                } else {
                    forgetPass();
                }
            }
        });
    }

    /**
     * Field: email. Reply: error and "message".
     */
    private void forgetPass() {
        final String email = email1.getText().toString().trim();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://shop-backend.example/Gestionair/GestionForgetPass.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            // The message is shown whether the reply's error flag is true or
                            // false; the flag is not read here.
                            reponse.setText(obj.getString("message"));
                        } catch (JSONException e) {
                            // A reply that is not JSON, or has no "message", is only logged and
                            // the earlier text stays.
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network or HTTP failures show a generic toast and leave the reply text
                        // unchanged.
                        Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // The form key is lowercase "email".
                params.put("email", email);
                return params;
            }
        };
        HandleRequest.getInstance(this).addToRequestQueue(stringRequest);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The language saved under "Mylanguage" (default "fr") wraps the context before any string
        // is loaded.
        SharedPreferences shared = newBase.getSharedPreferences("Mylanguage", MODE_PRIVATE);
        String Language_code = shared.getString("Language", "fr");
        super.attachBaseContext(MyContextWrapper.wrap(newBase, Language_code));
    }
}
