/*
 * Fills a form from the profile stored in ShareSignup. When the user confirms, it sends every
 * field together with the current and new password in one POST. On success it overwrites the
 * stored profile with the values the server returns and opens Profil again. The current password
 * is the only entry the form requires, and no request is sent without it. The e-mail is shown
 * read-only and identifies the account on the server.
 */
package com.evtavik.nkap_shop;

import android.content.Context;
import android.content.Intent;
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
 * The owner changes what Profil shows (first and last name, shop name, address, number) and
 * optionally the password. ChangeInfo.php checks the current password; its reply, with Loging's
 * keys, goes to ShareSignup and Profil opens again.
 */
public class ChangeInformation extends BaseEmpty {
    /**
     * The five profile fields are prefilled, while password1 and newpass start empty.
     */
    private EditText firstname, lastname, boutique, adresse, numero, password1, newpass;
    /**
     * Supplies the prefilled values and the e-mail sent with the change.
     */
    private ShareSignup shareSignup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_information);

        shareSignup = new ShareSignup(this);
        // Only a signed-up owner has data to change.
        if (!shareSignup.isLoggedIn()) {
            // startActivity does not end this screen, so onCreate goes on to build the form.
            startActivity(new Intent(this, Loging.class));
        }

        TextView email = findViewById(R.id.emailCI);
        firstname = findViewById(R.id.firstnameCI);
        lastname = findViewById(R.id.lastnameCI);
        boutique = findViewById(R.id.boutiqueCI);
        adresse = findViewById(R.id.adresseCI);
        numero = findViewById(R.id.numeroCI);
        password1 = findViewById(R.id.passwordCI);
        newpass = findViewById(R.id.newpassCI);
        Button valide = findViewById(R.id.valideCI);

        // The e-mail sits in a TextView, so it cannot be edited here and the request always
        // targets the stored account.
        email.setText(shareSignup.getUserEmail());
        firstname.setText(shareSignup.getUserFirstname());
        lastname.setText(shareSignup.getUserName());
        boutique.setText(shareSignup.getUserSnackname());
        adresse.setText(shareSignup.getUserAdresse());
        numero.setText(shareSignup.getKEY_USER_Numero());

        valide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the current password is checked on the device; blank profile fields are
                // sent as empty strings.
                if (password1.getText().toString().trim().isEmpty()) {
                    Toast.makeText(ChangeInformation.this, getResources().getText(R.string.screens8_remplir), Toast.LENGTH_LONG).show();
                } else {
                    changeInfo();
                }
            }
        });
    }

    /**
     * Fields: email, passwort (current); Npass, firstname, lastname, Boutique, Adresse, Numero,
     * each left unchanged on the server when empty. Reply as Login_Gestionnair.
     */
    private void changeInfo() {
        // Values are read at click time into a final map that getParams returns, so edits made
        // while the request is in flight are not sent.
        final Map<String, String> params = new HashMap<>();
        params.put("email", shareSignup.getUserEmail());
        params.put("passwort", password1.getText().toString().trim());
        params.put("Npass", newpass.getText().toString().trim());
        params.put("firstname", firstname.getText().toString().trim());
        params.put("lastname", lastname.getText().toString().trim());
        params.put("Boutique", boutique.getText().toString().trim());
        params.put("Adresse", adresse.getText().toString().trim());
        params.put("Numero", numero.getText().toString().trim());

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://shop-backend.example/Gestionair/ChangeInfo.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // A reply that is not JSON throws JSONException, which is only
                            // printed: no toast appears and nothing is stored.
                            JSONObject obj = new JSONObject(response);
                            if (!obj.getBoolean("error")) {
                                // All seven reply values are read before userlogin1 runs, so a
                                // missing key throws before anything is written. What gets stored
                                // is the server's copy, not the typed text.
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
                                Toast.makeText(getApplicationContext(), getResources().getText(R.string.screens8_enregistre), Toast.LENGTH_SHORT).show();
                                startActivity(new Intent(getApplicationContext(), Profil.class));
                            } else {
                                // The server's own message is shown and the form stays open with
                                // its input.
                                Toast.makeText(getApplicationContext(), obj.getString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network and HTTP failures show only a generic toast, and the typed
                        // values stay in place for another try.
                        Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // The map filled at click time.
                return params;
            }
        };
        // Volley sends the request off the main thread and calls both listeners back on it.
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
