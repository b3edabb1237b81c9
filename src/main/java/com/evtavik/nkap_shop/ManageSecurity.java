/*
 * Registers a new worker account from an admin screen, with a role chosen through four radio
 * buttons and details typed into a form. On start it pre-fills the owner's email and may show a
 * help dialog; an OK button then swaps the role panel for the form. Saving checks the required
 * fields, posts everything to the backend with Volley and, once the JSON answer arrives, records
 * the worker locally when the server reports no error. It then always marks the safety store and
 * opens the profile screen. The chosen role lives in the shared precision field, which the radio
 * listeners set and Registre reads.
 */
package com.evtavik.nkap_shop;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Form fields, role buttons and per-role click counters are shared between the listeners set up in
 * onCreate and the request built in Registre.
 */
public class ManageSecurity extends BaseActivity {

    private EditText Email, pass, nom, id, deleteV;
    private EditText nmber, salair, adresse;
    private RadioButton serveur, Caissier, inventorier, chef;
    private ConstraintLayout constr;
    private ScrollView scroll;
    /**
     * Local worker store; Registre writes the new row here only after a successful server reply.
     */
    WorkerStat workerStat;
    private ShareSafety shareSafety;
    /**
     * Role sent as "Precision"; a single space means no role is selected.
     */
    String precision = " ";
    /**
     * Click counters let a second consecutive click on the same role clear it, which a plain
     * RadioButton cannot do by itself.
     */
    private int serveurClickCount = 0;
    private int caissierClickCount = 0;
    private int inventorierClickCount = 0;
    private int chefClickCount = 0;
    /**
     * Value sent as "DelV"; Registre resets it on every save.
     */
    String DELETV="NOO";

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The home arrow starts BaseActivity as a new activity rather than finishing this one.
            Intent home = new Intent(this, com.evtavik.nkap_shop.BaseActivity.class );
            startActivity(home);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard closed when the screen opens, even though the form is full of
        // text fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_manage_security);
        shareSafety=new ShareSafety(this);
        Email=findViewById(R.id.giveSellerPW);
        pass=findViewById(R.id.giveIventoryPW);
        nom=findViewById(R.id.giveOderPW);
        nmber=findViewById(R.id.nberWhatsapp);
        id=findViewById(R.id.UNIKID);
        adresse=findViewById(R.id.adresseWork);

        salair=findViewById(R.id.salaire);
        deleteV=findViewById(R.id.giveDeletePW);
        Button ok=findViewById(R.id.stayhere);
        constr=findViewById(R.id.SafetyChoose);
        scroll=findViewById(R.id.showNewworker);
        serveur=findViewById(R.id.ChoiceV);
        Caissier=findViewById(R.id.ChoiceCaiss);
        inventorier=findViewById(R.id.ChoiceInv);
        chef=findViewById(R.id.ChoiceChef);
        ShareSignup shareSignup=new ShareSignup(this);
        // The email field is filled from the signup store, so the worker is tied to the logged-in
        // owner's address.
        Email.setText(shareSignup.getUserEmail());
        workerStat = new WorkerStat(ManageSecurity.this);
        // The help dialog is shown only when the stored name still equals the marker "vid".
        if(ShareSafety.getmInstance(this).getnom().equals("vid")){
            mydialog();
        }
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The OK button hides the role panel and reveals the scrolling worker form.
                scroll.setVisibility(View.VISIBLE);
                constr.setVisibility(View.GONE);
            }
        });
        serveur.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each role keeps its own click counter, and clicking a role resets the others.
                // A second click in a row on the same role unchecks it and clears the role.
                serveurClickCount++;
                caissierClickCount = inventorierClickCount = chefClickCount = 0;
                precision="SERVEUR";
                if (serveurClickCount == 2) {
                    // If it has been clicked twice, uncheck the RadioButton
                    serveur.setChecked(false);
                    precision=" ";
                    serveurClickCount = 0;
                }
                // Only one role can be checked at a time
                inventorier.setChecked(false);
                Caissier.setChecked(false);
                chef.setChecked(false);

            }
        });
        Caissier.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    caissierClickCount++;
                    serveurClickCount = inventorierClickCount = chefClickCount = 0;
                    precision="Caissier";
                Caissier.setVisibility(View.VISIBLE);

                if (caissierClickCount == 2) {
                    // If it has been clicked twice, uncheck the RadioButton
                    Caissier.setChecked(false);
                    precision =" ";
                    caissierClickCount = 0;
                }
                    // Only one role can be checked at a time
                inventorier.setChecked(false);
                    serveur.setChecked(false);
                chef.setChecked(false);

            }
        });
        inventorier.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                precision="INVENTAIRE";
                inventorierClickCount++;
                serveurClickCount = caissierClickCount = chefClickCount = 0;
                if (inventorierClickCount == 2) {
                    // If it has been clicked twice, uncheck the RadioButton
                    inventorier.setChecked(false);
                    precision=" ";
                    inventorierClickCount = 0;
                }
               // These three calls keep the single-choice rule, because the four buttons are
               // unchecked by hand in each listener.
               Caissier.setChecked(false);
                serveur.setChecked(false);
                chef.setChecked(false);

            }
        });
        chef.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: chef, chef, serveur gives chefClickCount 1 then 2, so the second click
                // unchecks chef, sets precision to " " and resets the count to 0. Serveur then
                // sets its count to 1 and precision to "SERVEUR".
                chefClickCount++;
                serveurClickCount = caissierClickCount = inventorierClickCount = 0;
                precision="CHEF";
                if (chefClickCount == 2) {
                    // If it has been clicked twice, uncheck the RadioButton
                    chef.setChecked(false);
                    precision=" ";
                    chefClickCount = 0;
                }
                // Only one role can be checked at a time
                inventorier.setChecked(false);
                Caissier.setChecked(false);
                serveur.setChecked(false);


            }
        });
        Button save=findViewById(R.id.valideSafety);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The non-short-circuit | operator evaluates every isEmpty call; if any one of the
                // six fields is empty, only the toast is shown. The email, delete and role fields
                // are not part of this check.
                if( nom.getText().toString().isEmpty()|pass.getText().toString().isEmpty()|nmber.getText().toString().isEmpty()
                        |salair.getText().toString().isEmpty()|id.getText().toString().isEmpty()|adresse.getText().toString().isEmpty()){
                    Toast.makeText(ManageSecurity.this,"Please fill all the empty space / S' il vous plaitremplissez tous les espace",Toast.LENGTH_LONG).show();
                }else {
                    Registre();
                }

            }
        });
        Button giveup=findViewById(R.id.resetSafety);
        giveup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving the form starts Ressource without finishing this activity and without
                // sending anything.
                Intent give=new Intent(ManageSecurity.this,Ressource.class);
                startActivity(give);

            }
        });

        
    }
    /**
     * Builds one POST from the current form values and queues it; the answer is handled
     * asynchronously in the listeners below.
     */
    public void Registre() {
        // DELETV is "NOO" while this field is empty, and takes the field value otherwise.
        if(! deleteV.getText().toString().isEmpty()){
            DELETV=deleteV.getText().toString().trim();
        } else {
            DELETV="NOO";
        }
        // Values are copied into final locals so the anonymous listener and getParams can capture
        // them; they are fixed at click time, and later edits do not change the queued request.
        final String Precision = precision;
        final String email=  Email.getText().toString().trim();
        // The name is sent untrimmed, while the other text values are trimmed.
        final String nom1 = nom.getText().toString();
        final String pasw=  pass.getText().toString().trim();
        final String nber =  nmber.getText().toString().trim();
        final String paie=  salair.getText().toString().trim();
        final String ID =  id.getText().toString().trim();
        final  String ADRE=adresse.getText().toString().trim();
        final String DeleteV = DELETV;
        // The worker row is written locally only once the server has accepted it.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://shop-backend.example/Gestionair/Signup_Workers.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            // The server's "message" text is shown to the user whatever the
                            // outcome.
                            Toast.makeText(getApplicationContext(), obj.getString("message"), Toast.LENGTH_SHORT).show();
                            // optBoolean returns false when "error" is absent, so a reply without
                            // that key counts as success and the row is inserted.
                            if (!obj.optBoolean("error")) {
                                // The name, number, pay, ID and address are stored, and the three
                                // "0" arguments are passed as fixed values.
                                workerStat.insertData(nom1,nber,paie,"0","0","0",ID,ADRE);
                            }
                            // The safety flag and the jump to Profil run whether or not the server
                            // reported an error, as long as the reply parsed as JSON.
                            shareSafety.check("Login");
                            Intent profil = new Intent(ManageSecurity.this, Profil.class);
                            startActivity(profil);

                        } catch (JSONException e) {
                            // When the response is not valid JSON, the user gets an error toast and
                            // stays on this screen.
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();

                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Network or HTTP failures show only a generic toast; nothing is saved and
                        // the form stays filled.
                        Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();

                    }
                }) {


            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                // Volley calls this when it builds the request body and sends the entries as form
                // fields, so each key must match the name the server script reads.
                Map<String, String> params = new HashMap<>();
                params.put("Precision", Precision);
                params.put("Email", email);
                params.put("NOM", nom1);
                params.put("PASW", pasw);
                params.put("DelV", DeleteV);
                params.put("NBER",nber);
                params.put("Paie",paie);
                params.put("ID",ID);
                params.put("adresse",ADRE);
                return params;
            }
        };
        // HandleRequest supplies a shared queue; Volley delivers the response and error callbacks
        // on the main thread, which is why they can show toasts and start activities directly.
        HandleRequest.getInstance(ManageSecurity.this).addToRequestQueue(stringRequest);
    }
    /**
     * With an empty body and no super call, the back key does nothing here; the user leaves
     * through the give-up button or the home arrow.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Shows the help text from resources; the OK listener is empty because the dialog closes on
     * its own when a button is pressed.
     */
    private void mydialog(){
        AlertDialog.Builder myalert = new AlertDialog.Builder(this);
        myalert.setTitle("Aide/ Help");
        myalert.setMessage(getResources().getText(R.string.recommandation));
        myalert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        AlertDialog dialog = myalert.create();
        dialog.show();
    }
}
