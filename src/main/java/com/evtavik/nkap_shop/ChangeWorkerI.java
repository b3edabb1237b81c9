/*
 * Lets a manager edit one worker's record. The incoming "Messager" extra prefills the current
 * name, address, phone number and salary, and four role buttons set a role string. The validate
 * button calls Registre, which first updates the local record through WorkerStat and then posts
 * the same values as form fields to the worker-change endpoint through the shared request queue.
 * The role choice lives in precision and the f1–f4 counters, which every role listener updates
 * together; Registre reads precision at the moment of the click.
 */
package com.evtavik.nkap_shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeWorkerI extends AppCompatActivity {
    /**
     * newnom holds the optional replacement name, while nom holds the current name, which is sent
     * as NOM and passed first to updateName1.
     */
    private EditText Email,newpass,newnom,nom,nmber,adress,salair;
    private RadioButton serveur,Caissier,chef,inventorier;
    private Button valide,reset;
    private ShareSafety shareSafety;
    /**
     * precision starts as a single space, which is also what Registre sends when no role is
     * selected.
     */
    String  Messenger,precision=" ";
    /**
     * Click counters, one per role button. A counter is reset by its own second click, which
     * unchecks that button and clears precision, or by a click on another role button.
     */
    private int f1=0,f2=0,f3=0,f4=0;
    WorkerStat workerStat;
    private EditText deleteV;
    String DELETV="NOO";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent= getIntent();
        Messenger=intent.getStringExtra("Messager");
        setContentView(R.layout.activity_change_worker_i);
        shareSafety= new ShareSafety(this);
        Email=findViewById(R.id.giveSellerPWCHW);
        newpass=findViewById(R.id.giveIventoryPWCHW);
        newnom=findViewById(R.id.giveOderNewName);
        nom=findViewById(R.id.giveOderPWCHW);
        nmber=findViewById(R.id.nberWhatsappCHW);
        salair=findViewById(R.id.salaireCHW);
        adress=findViewById(R.id.ADRESSCHW);
        serveur=findViewById(R.id.ChoiceVCHW);
        Caissier=findViewById(R.id.ChoiceCaissCHW);
        inventorier=findViewById(R.id.ChoiceInvCHW);
        chef=findViewById(R.id.ChoiceChefCHW);
        ShareSignup shareSignup= new ShareSignup(this);
        Email.setText(shareSignup.getUserEmail());
        workerStat= new WorkerStat(this);
        // The counter counts clicks rather than reading the button state. A first click selects
        // SERVEUR, and a second consecutive click on the same button unchecks it and resets
        // precision to a space. Clicking another role in between zeroes f1, so the next SERVEUR
        // click starts over at 1.
        serveur.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                f1=f1+1;
                f2=0;f3=0;f4=0;
                precision="SERVEUR";
                if (f1==2){
                    serveur.setChecked(false);
                    precision=" ";
                    f1=0;
                }
                inventorier.setChecked(false);
                Caissier.setChecked(false);
                chef.setChecked(false);
            }
        });
        Caissier.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                f2=f2+1;
                f1=0;f3=0;f4=0;
                precision="Caissier";
                if (f2==2){
                    Caissier.setChecked(false);
                    precision=" ";
                    f2=0;
                }
                inventorier.setChecked(false);
                serveur.setChecked(false);
                chef.setChecked(false);
            }
        });
        inventorier.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                precision="INVENTAIRE";
                f3=f3+1;
                f1=0;f2=0;f4=0;
                if (f3==2){
                    inventorier.setChecked(false);
                    precision=" ";
                    f3=0;
                }
                Caissier.setChecked(false);
                serveur.setChecked(false);
                chef.setChecked(false);
            }
        });
        // Each listener unchecks the other three buttons itself, so the four buttons behave as one
        // exclusive group.
        chef.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                f4=f4+1;
                f1=0;f2=0;f3=0;
                precision="CHEF";
                if (f4==2){
                    chef.setChecked(false);
                    precision=" ";
                    f4=0;
                }
                inventorier.setChecked(false);
                Caissier.setChecked(false);
                serveur.setChecked(false);
            }
        });

        valide=findViewById(R.id.valideSafetyCHW);
        // Registre only queues the network request, so Profil starts at once, before the server
        // replies; on a successful reply the response handler later starts Ressource.
        valide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Registre();
                Intent intent2=new Intent (ChangeWorkerI.this, Profil.class);
                startActivity(intent2);
            }
        });
        // Expects five underscore-separated parts and ignores index 0: for "x_Ana_Rue
        // 5_699_50000", nom gets Ana, adress gets Rue 5, nmber gets 699 and salair gets 50000. Any
        // other count, such as a name containing an underscore, leaves these four fields unfilled.
        String[] separated = Messenger.split("_");
        if(separated.length==5){
            nom.setText(separated[1]);
            nmber.setText(separated[3]);
            adress.setText(separated[2]);
            salair.setText(separated[4]);
        }

    }

    public void Registre(){
        String Nnom;
        // A blank or whitespace-only new name keeps the current name, so NVnom is sent equal to
        // NOM; a non-blank new name is used untrimmed.
        if(newnom.getText().toString().trim().equals("")){
            Nnom=nom.getText().toString();
        }else{
            Nnom=newnom.getText().toString();
        }
        // The values are read into final locals at click time so the anonymous listener and
        // getParams can use them, and later edits to the fields do not change this request.
        final String Precision=precision;
        final String email=Email.getText().toString().trim();
        final String nom1=nom.getText().toString();
        final  String NVnom=Nnom;
        final String Npass=newpass.getText().toString().trim();
        final String nber=nmber.getText().toString().trim();
        final String Paie=salair.getText().toString().trim();
        final String adresse=adress.getText().toString().trim();
       // The local update runs before the request, with the old name and the new values but
       // without the role or password.
       workerStat.updateName1(nom1,NVnom,nber,Paie,adresse);
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://shop-backend.example/Gestionair/ChangeInforWorker.php" ,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The reply must be JSON with a message key. If parsing fails, the
                            // exception is only printed, so no toast, no check call and no move to
                            // Ressource happen.
                            Toast.makeText(getApplicationContext(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                            shareSafety.check("Login");
                            Intent intent2=new Intent (ChangeWorkerI.this, Ressource.class);
                            startActivity(intent2);


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(getApplicationContext(), "Error" ,Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Npass is empty when no new password is typed.
                Map<String,String> params = new HashMap<String, String>();
                params.put("Precision", Precision);
                params.put("Email", email);
                params.put("NOM", nom1);
                params.put("NVnom", NVnom);
                params.put("Npass", Npass);
                params.put("NBER", nber);
                params.put("Paie", Paie);
                params.put("adresse", adresse);
                return params;
            }
        };
        // Add the request to the RequestQueue.
        HandleRequest.getInstance(this).addToRequestQueue(stringRequest);
    }
}
