/*
 * Collects a fixed expense (name, amount, frequency, delay), saves it locally through
 * DBRessourceHu and then posts the table's data to a server. The button handler checks the fields,
 * inserts a row and resets the form. Only after the insert does it read getData(), so the new row
 * is part of what sendDepense sends. sendDepense builds a Volley form POST with the owner's email
 * from ShareSignup and queues it through HandleRequest, and replies are shown as toasts. Up always
 * returns to BigInventaire.
 */
package com.evtavik.nkap_shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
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

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class RessourceHummaine extends BaseActivity {
    DBRessourceHu ressourceHu;
    EditText depense,nom,freq,delais;
    TextView tv;
    Button valide;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                startActivity(new Intent(this,BigInventaire.class));
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ressource_hummaine);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        nom=findViewById(R.id.nomDeladepense);
        depense=findViewById(R.id.montantdeladepense);
        freq=findViewById(R.id.frequencedeladepense);
        delais=findViewById(R.id.Delaisdeladepense);
        tv=findViewById(R.id.kopfFixedepense);
        valide=findViewById(R.id.valideFixedepense);
        ressourceHu=new DBRessourceHu(this);

        valide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only name and amount must be non-empty. The check uses the untrimmed text, so a
                // field of spaces passes and is stored as an empty string after trim. Frequency
                // and delay may be left empty and are inserted as empty strings.
                if(!(nom.getText().toString().isEmpty()|depense.getText().toString().isEmpty())){
                    String[]arq=new String[4];
                    arq[0]=nom.getText().toString().trim();
                    arq[1]=depense.getText().toString().trim();
                    arq[2]=freq.getText().toString().trim();
                    arq[3]=delais.getText().toString().trim();

                    ressourceHu.insertData(arq[0],arq[1],arq[2],arq[3]);

                    Toast.makeText(RessourceHummaine.this,"Done / Fait",Toast.LENGTH_SHORT).show();
                    // The header text changes after each successful save, while the fields are
                    // cleared for the next entry.
                    tv.setText(" "+getResources().getText(R.string.weitere_fixedepense));
                    nom.getText().clear();
                    depense.getText().clear();
                    freq.getText().clear();
                    delais.getText().clear();
                    // getData is read after insertData, so the posted value already includes the
                    // row just saved.
                    String rec=ressourceHu.getData();
                    sendDepense(rec);
                }
            }
        });

    }


    /**
     * Posts Email and NOM. A JSON reply shows its "message" field. A reply that is not JSON
     * prints a stack trace and shows "Error", and a network failure shows "Error".
     */
    public void sendDepense(final String nom ){
        // The email is read once, when the request is built, and the listeners below only see that
        // copy.
        final String Proprio=new ShareSignup(this).getUserEmail();

        // Volley delivers onResponse and onErrorResponse on the main thread, which lets both
        // listeners show toasts directly.
        StringRequest stringRequest=new StringRequest(Request.Method.POST, "https://shop-api.example/Gestionair/InsertDepenseFix.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            Toast.makeText(getApplicationContext(), obj.getString("message"), Toast.LENGTH_SHORT).show();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(),"Error",Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(),"Error",Toast.LENGTH_SHORT).show();
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String,String> params= new HashMap<>();
                params.put("Email",Proprio);
                params.put("NOM",nom);
                return params;
            }
        };
        // Queuing returns at once, and the toast appears later from one of the listeners.
        HandleRequest.getInstance(this).addToRequestQueue(stringRequest);
    }

}
