/*
 * Logs a shop manager in by posting the entered email and password to a backend. On success it
 * stores the returned profile and opens the profile screen. onCreate wires the form: the login
 * button calls userLogin, two links open password recovery and sign-up, and a checkbox toggles
 * password masking. userLogin builds a Volley form POST and queues it through HandleRequest, and
 * the JSON reply decides between saving the session and showing the server's message. Back
 * navigation opens BaseActivity, and attachBaseContext applies the saved language before the
 * layout's strings load.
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

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Loging extends BaseEmpty {
    private EditText email1, password1;
    private Button valide;
    TextView passforget, tosignup;

    private ShareSignup shareSignup;

    /**
     * Replaces the default back behaviour: instead of finishing, it starts BaseActivity on top.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, BaseActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loging);

        shareSignup = new ShareSignup(this);
        // An existing session sends the user to Profil, but this activity is not finished and
        // still builds its form.
        if (shareSignup.isLoggedIn()) {
            startActivity(new Intent(Loging.this,Profil.class));
        }

        email1 = findViewById(R.id.Emaillog);
        password1 = findViewById(R.id.Passwordlog);
        valide = findViewById(R.id.validelogin);
        passforget = findViewById(R.id.passforgot);
        tosignup = findViewById(R.id.toSignUp);
        CheckBox seepass = findViewById(R.id.passvisibleLogin);



        passforget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent gg = new Intent(Loging.this, ForgotPass.class);
                startActivity(gg);
            }
        });

        valide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userLogin();
            }
        });

        tosignup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent kl = new Intent(Loging.this, SignUp.class);
                startActivity(kl);
            }
        });

        // Runs on each click of the checkbox and reads its new checked state.
        seepass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (seepass.isChecked()) {
                    // show password
                    password1.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

                }
                else
                {
                    // hide password
                    password1.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
    }


    /**
     * Both fields are trimmed, so leading or trailing spaces in the password are not sent. The
     * values are kept as finals for getParams, which Volley calls when it builds the request body.
     */
    private void userLogin() {
        final String email = email1.getText().toString().trim();
        final String passwort = password1.getText().toString().trim();

        StringRequest stringRequest = new StringRequest
                (Request.Method.POST, "https://shop-backend.example/Gestionair/Login_Gestionnair.php", new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            // A reply with error set to true shows the server's message. A reply
                            // with no error key throws JSONException and only prints a stack
                            // trace.
                            if(!obj.getBoolean("error")){

                                // All seven fields are read before userlogin1 runs. A missing or
                                // unconvertible key therefore throws before anything is stored,
                                // and no toast or navigation follows.
                                ShareSignup.getmInstance(getApplicationContext())
                                        .userlogin1(
                                                obj.getInt("id"),
                                                obj.getString("firstname"),
                                                obj.getString("lastname"),
                                                obj.getString("Boutique"),
                                                obj.getString("email"),
                                                obj.getString("Adresse"),
                                                obj.getString("Numero")
                                           );
                                Toast.makeText(getApplicationContext(),"Successfull login", Toast.LENGTH_SHORT).show();
                                // Runs on each successful login, after the profile has been saved
                                // and before Profil opens.
                                ShareSafety.getmInstance(Loging.this).loggoutSecure();
                                startActivity(new Intent(getApplicationContext(), Profil.class));
                            } else {
                                Toast.makeText(getApplicationContext(),obj.getString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    // Network and HTTP failures show a short message; the user stays on this
                    // screen.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("email", email);
                params.put("passwort", passwort);
                return params;
            }
        };
        // Queues the request through HandleRequest. Volley delivers the callbacks later on the
        // main thread, so userLogin returns before any reply arrives.
        HandleRequest.getInstance(this).addToRequestQueue(stringRequest);
    }

    /**
     * Same language setup as Indication: the saved code, or fr, is applied before super so the
     * layout's strings load in that language.
     */
    @Override
    protected void attachBaseContext(Context newBase) {

        SharedPreferences shared = newBase.getSharedPreferences("Mylanguage", MODE_PRIVATE);
        String Language_code = shared.getString("Language", "fr");

        super.attachBaseContext(MyContextWrapper.wrap(newBase, Language_code));
    }
}
