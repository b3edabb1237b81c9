/*
 * Shows one stored order, read from the local DBKeep store under the key passed as the "message"
 * extra, and lets the user act on it. makeItclean parses the record into item lines, a client
 * header and a total. It also fills Client and keepforAffich, which the button handlers use later.
 * The validate and add buttons call gotopay, which copies each line into DBAdapterBuffer, hands
 * the display lines to ShareAffich and removes the record; the delete button only removes it. When
 * the checkbox is ticked, these three buttons also post the client to the server through
 * DeleteRecep, and the Bluetooth button forwards the record's getForBlue text.
 */
package com.evtavik.nkap_shop;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class BlackBoard extends AppCompatActivity {


    private Button   bluetoo;
    private ImageButton A1;
    private TextView T1,T2,T3,T4;
    private ImageView B1,D1;
    /**
     * When ticked (the default set in onCreate), the delete, validate and add buttons also send
     * DeleteRecep for the current client.
     */
    CheckBox validite;
    private ShareBlackBoard shar1;
    ShareTraceCmd shareTraceCmd;
    private ShareFirstPara shareFirstPara;
    ShareAffich shareAffich;
    /**
     * DBKeep key of the displayed order, taken from the intent's "message" extra; every lookup and
     * delete in this activity uses it.
     */
    String message = " ";
    String buff = " ";
    int  CheckV=0;
    ShareAffich  affich;

       LinearLayout lina,noteLayout;
    /**
     * Client of the last entry parsed by makeItclean; when a record has several entries, later
     * ones overwrite earlier ones.
     */
    String Client=" " ;
    /**
     * Starts as a single space and gets one "article  unit X qty =total" entry plus "_" per parsed
     * entry; gotopay splits it back on "_", so the first entry keeps the leading space.
     */
    String keepforAffich=" ";

   /**
    * Currency setting, replaced by ShareFirstPara.getMonaie only when the user is logged in.
    */
   private String fr = "fr";



    @Override
    public void onBackPressed() {


        super.onBackPressed();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {

            // The action bar up arrow opens TableauCmde with "Botschaft" set to "000" instead of
            // simply finishing this screen.
            case android.R.id.home:
            {
                Intent intent = new Intent(this, TableauCmde.class);
                intent.putExtra("Botschaft", "000");
                startActivity(intent);
                return true;

            }
            case R.id.backToSalefromBlackB: {


                startActivity(new Intent(this , Catego1.class));
                return true;
            }

            // Shows the help panel; the close image wired in onCreate hides it again.
            case R.id.blackboadHelp:{

                lina.setVisibility(View.VISIBLE);
                return true;


            }


        }
        // Menu items not handled above fall through to the default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.blackboar_help, menu);
        return super.onCreateOptionsMenu(menu);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read first because makeItclean and every button handler use it as the record key.
        message = getIntent().getStringExtra("message");
        setContentView(R.layout.activity_black_board);
        // requireNonNull makes a theme without an action bar fail here, before the two unchecked
        // calls that follow.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayUseLogoEnabled(false);




        B1 = findViewById(R.id.validenote1);
        A1 = findViewById(R.id.addenote1);
        D1 = findViewById(R.id.deletenote1);
        bluetoo =findViewById(R.id.sendBleu);

        T1 = findViewById(R.id.note1);
        T2 = findViewById(R.id.note2);
        T3 = findViewById(R.id.note3);
        T4 = findViewById(R.id.note4);
        affich = new ShareAffich(this);
         validite =findViewById(R.id.sendAccuseRe);
         validite.setChecked(true);

        ImageView  ferme =findViewById(R.id.closeblackhelp);

         lina =findViewById(R.id.showblackhelp);

        T1.setMovementMethod(new ScrollingMovementMethod());

        noteLayout =findViewById(R.id.BNote);

       shareAffich=new ShareAffich(this);
       shar1 = new ShareBlackBoard(this);
       shareTraceCmd = new ShareTraceCmd(this);

       shareFirstPara = new ShareFirstPara(this);
       if (shareFirstPara.isLoggedIn())
       {
           fr = shareFirstPara.getMonaie();

       }


            // Must run before any button is used, because it sets Client and keepforAffich, which
            // DeleteRecep and gotopay read.
            makeItclean(message);


        D1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                DBKeep mydbkeep = new DBKeep(BlackBoard.this);

                if (validite.isChecked())
                {
                    DeleteRecep(Client);

                }
                 // The server call above is only queued, so the local record is deleted and the
                 // screen left without waiting for its answer.
                 mydbkeep.delete(message);
                finish();
                startActivity(new Intent(BlackBoard.this , Catego1.class));

            }
        });

        ferme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // This hides the help panel on the current screen.
                lina.setVisibility(View.GONE);

            }
        });

        B1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // gotopay runs first because it reads the record before deleting it; DeleteRecep
                // only needs Client, which is already parsed.
                gotopay(message);
                if (validite.isChecked())
                {
                    DeleteRecep(Client);

                }

                Intent intent = new Intent(BlackBoard.this, SecondActivity.class);
                intent.putExtra("Botschaft", "000");
                startActivity(intent);
                finish();
            }
        });

        A1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotopay(message);
                ShareTraceCmd  cmd =new ShareTraceCmd((BlackBoard.this));

                // Unlike the validate button, this one stores the client through
                // ShareTraceCmd.KeepName and returns to Catego1 instead of SecondActivity.
                cmd.KeepName(Client);
                if (validite.isChecked())
                {
                        DeleteRecep(Client);

                }
                startActivity(new Intent(BlackBoard.this , Catego1.class));
                finish();
            }
        });


        bluetoo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                SendTo();

            }
        });


    }// end onCreate

    public void SendTo()
    {

        DBKeep mkeep =new DBKeep(this);
        // getForBlue reads the same record key, and its result is passed on unchanged as the
        // "message" extra.
        String cmde = mkeep.getForBlue(message);
        Intent i = new Intent(this , HandlemyBluetooth.class);
        i.putExtra("message" ,cmde);
        startActivity(i);
    }




    private void makeItclean(String message)
    {





        DBKeep mykeep = new DBKeep(this);

        // The key and the result are both trimmed, so stray spaces around the record do not reach
        // the splits below.
        String cmde =mykeep.getSuivi1(message.trim()).trim();


        String propre = " ";
        String DisplayIt = " ";

        String test = " ";




        String Article = " ";

        String Zahlen = " ";

        float Summe=0;

        // Each "#"-separated entry has the form name°client&article_price!qty, for example
        // "T1°C1&Rice_1500!3".
        String[] cmd = cmde.trim().split("#");


        if (cmd.length>=1) {

            for (String value : cmd)
            {
                String [] mysplit = value.trim().split("°");
                String    Name = mysplit[0];

                String [] Client1 = mysplit[1].trim().split("&");

                // Only the last entry's name and client survive into test and Client.
                test = Name + "Client :" + Client1[0];
                Client = Client1[0];

                String [] now = Client1[1].trim().split("_");

                String [] voici = now[1].trim().split("!");

                float prix = Float.parseFloat(voici[0].trim());

                float Menge1 = Float.parseFloat(voici[1].trim());

                // Unit price is derived as line total divided by quantity, so 1500!3 gives 500.0;
                // this is float division, so a zero quantity yields Infinity or NaN instead of
                // throwing.
                float Zahlen2 = prix / Menge1;


                // Summe adds each entry's line total, not its unit price: entries 1500!3 and 200!1
                // give 1700.0.
                Summe = Summe + Float.parseFloat(voici[0].trim());

                Article = now[0];

                Zahlen = String.valueOf(Zahlen2);



                // Each entry adds two display lines, for example "Rice" and then " 500.0  X  3
                // =1500".
                DisplayIt = DisplayIt + Article + "\n "+Zahlen + "  X  "+ voici[1] + " =" + voici[0]+ "\n";

                keepforAffich=keepforAffich+Article + "  "+ Zahlen + " X "+ voici[1] + " =" + voici[0]+"_";

            }
            buff=DisplayIt;
                DisplayIt = DisplayIt+"\n";

            // The total label is the somme string resource followed by the float sum, such as "=
            // 1700.0".
            String Zahlen3 = getResources().getText(R.string.somme) +" = "+ Summe;


              propre = Zahlen3;


            }







        // The header must contain "NB". T2 gets the text before its first occurrence, and T3 gets
        // "NB" plus the text up to the next one. Without it, split1 has a single element and the
        // T3 line throws.
        String  [] split1  = test.split("NB");

        T2.setText(split1[0]);
        T3.setText("NB"+split1[1]);
        T4.setText(propre);
        T1.setText(DisplayIt);



    }


    /**
     * Re-parses the same record as makeItclean and writes one DBAdapterBuffer row per entry with
     * article, unit price, quantity and line total. It then passes each keepforAffich entry to
     * ShareAffich.MyAffich and deletes the record, so it depends on makeItclean having run first.
     */
    public void gotopay(String message)
    {
        String Article=" ";
        String prix1 = " ";
        String Menge1=" ";
        String Zahlen1 = " ";



        DBKeep mykeep = new DBKeep(this);

        DBAdapterBuffer myBuffer = new DBAdapterBuffer(this);

        String cmde = mykeep.getSuivi1(message).trim();
        String[] cmd = cmde.trim().split("#");

        if (cmd.length >= 1) {
            for (String value : cmd) {

                String[] mysplit = value.trim().split("°");
                String[] mysplit1 = mysplit[1].trim().split("&");

                String[] myfinalplit = mysplit1[1].trim().split("_");

                String [] myfinalplit1 = myfinalplit[1].trim().split("!");
                // Zahlen1 is price / qty and prix1 the price, the line total. For 1500!3 they are
                // 500.0 and 1500.
                Zahlen1 = Float.toString(Float.parseFloat(myfinalplit1[0]) / Float.parseFloat(myfinalplit1[1]));
                prix1 = myfinalplit1[0];
                Menge1 = myfinalplit1[1];

                Article = myfinalplit[0];

                myBuffer.insertData(Article,Zahlen1,Menge1,prix1);



            }

        }

       // split drops the empty piece after the final "_", so MyAffich is called once per parsed
       // entry.
       String  [] Eintr1 =keepforAffich.split("_");

        for (int i=0;i<Eintr1.length;i++)
        {

            affich.MyAffich(Eintr1[i]);

        }


        mykeep.delete(message);




    }



    /**
     * Takes the part before the first "%", shows it in a long toast, and returns the field after
     * its first "_", or "Vide" when that part has no "_"; for "a_b_c%x" it returns "b".
     */
    private String decoupe(String grande) {

        String[] Test = grande.split("%");
        String[] Test1 = Test[0].split("_");

        Toast.makeText(BlackBoard.this, Test[0], Toast.LENGTH_LONG).show();

        if (Test1.length == 1) {


            return "Vide";

        }


        return Test1[1];
    }



    /**
     * Posts the user's email as Proprio, the trimmed message with a trailing "_" as MSG, and
     * WHAT=update. The reply is only parsed as JSON and discarded, and a network error shows a
     * short "Error" toast.
     */
    private void AccuseRecep(String Msg) {

        String Proprio1, MSg1;


        Proprio1= new ShareSignup((BlackBoard.this)).getUserEmail();
        MSg1 = Msg.trim()+"_";



        StringRequest request = new StringRequest(Request.Method.POST, "https://shop-server.example/Gestionair/AccuseRecep.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {


                try
                {
                    JSONObject jsonResponce = new JSONObject(response);

                }

                catch (JSONException e)
                {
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
                params.put("Proprio", Proprio1);
                params.put("MSG", MSg1);
                params.put("WHAT", "update");

                return params;
            }
        };
        // 2500 ms initial timeout, one retry, backoff multiplier 1, so the retry waits 2500 + 2500
        // = 5000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(
                2500,
                1,
                1));
        // Adds the request to the shared HandleRequest queue; the method returns at once, and the
        // listeners run later.
        HandleRequest.getInstance(BlackBoard.this).addToRequestQueue(request);

    }



    /**
     * Same request shape as AccuseRecep but sent to the delete endpoint: MSG is the trimmed client
     * name with no trailing "_", and there is no WHAT field.
     */
    private void DeleteRecep(String Msg) {

        String Proprio1, MSg1;


        Proprio1= new ShareSignup((BlackBoard.this)).getUserEmail();
        MSg1 = Msg.trim();



        StringRequest request = new StringRequest(Request.Method.POST, "https://shop-server.example/Gestionair/SetAndDeleteAccuserecep.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {


                try
                {
                    JSONObject jsonResponce = new JSONObject(response);

                }

                catch (JSONException e)
                {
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
                params.put("Proprio", Proprio1);
                params.put("MSG", MSg1);

                return params;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(
                2500,
                1,
                1));
        HandleRequest.getInstance(BlackBoard.this).addToRequestQueue(request);

    }


    // Das geht, um dia Sprache zu ändern
    @Override
    protected  void attachBaseContext(Context newBase)
    {
        // Runs before onCreate, so the language saved in the "Mylanguage" preferences (default
        // "fr") is applied through MyContextWrapper before any layout or string resource is
        // loaded.
        SharedPreferences shareddd = newBase.getSharedPreferences("Mylanguage", Context.MODE_PRIVATE);

        String updateBase =shareddd.getString("Language","fr") ;

        super.attachBaseContext(MyContextWrapper.wrap(newBase,updateBase));

    }

}
