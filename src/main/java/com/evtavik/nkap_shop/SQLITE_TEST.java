/*
 * A test screen that creates the app's storage helpers, logs stored image paths and the files in
 * the app's private images folder, and shows saved command data in two text views. One button
 * replays the locally kept stock string into the quantity-tracking database through synchroQtite,
 * and the other relaunches the screen. callOnlyStock posts the user's email to a backend and, on a
 * success reply, passes the returned stock string to StoreBeneficeBier.
 */
package com.evtavik.nkap_shop;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SQLITE_TEST extends BaseActivity {

    private final String NOM = " ";
    private EditText name;
    DbAdapter dbAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_s_q_l_i_t_e__t_e_s_t);
        TextView tx = findViewById(R.id.showSqlite);
        TextView tx1 = findViewById(R.id.showSqlite1);
        Button delete = findViewById(R.id.DeleteSqlNow);
        Button deleteAllArticle = findViewById(R.id.DeleteAllArticle);
        name = findViewById(R.id.deletefromsql);

        dbAdapter = new DbAdapter(this);
        new DBAdapterSuiviQtite(this);
        new DBAdapterStock(this);
        new DBAdapterBuffer(this);
        new DBAdapterJuce(this);
        new getNameItems(this);
        new DBKeep(this);
        new StoreBeneficeBier(this);
        new DbAdapter(this);
        new DBAdapterJuce(this);
        new DBAdapterLiqueur(this);
        new ShareFacture(this);
        new ShareCmdReceiver(this).getCMD1();
        new StoreBeneficeBier(this);

        String infoImage = ShareMyPic.getmInstance(this).gettof1();
        // Stored image entries are joined by "<>"; each one is split on "/" and its part count
        // logged, so "a/b<>c" logs "a/b" with 2 and "c" with 1.
        String [] image1 = infoImage.split("<>");

        for(String k : image1) {
            String [] k1 = k.split("/");

            Log.e("VALUE", k+"\n"+k1.length);
        }

        String getAllImage = " ";

        // The folder sits under the app's internal files directory, so no storage permission is
        // needed to list it.
        File directory = new File(this.getFilesDir(), "MyAppNameBier" + File.separator + "Images");

        String fileName = directory.toString();
        File f[] = new File(fileName).listFiles();
        // listFiles() returns null when the images folder does not exist yet
        if (f != null) {
            for (File file : f) {

                // Skips any entry whose path equals the folder itself; matching files are
                // collected in getAllImage and logged.
                if (!file.getAbsolutePath().equals(fileName)) {
                    getAllImage += file.getAbsolutePath() + "\n";

                    Log.e("File", file.getAbsolutePath()+"\n");
                }

            }
        }

        new DbAdapter(this).getData2();

        MyLastCmde lastCmde = new MyLastCmde(this);
        String cathei = lastCmde.getNameCathe();
        // Only the text before the first "@" is shown; with no "@" the whole string appears in
        // tx1.
        String [] getCatheB = cathei.split("@");
        // The split result is discarded; only the getSuivi1 call itself takes effect here.
        new DBAdapterSuiviQtite(this).getSuivi1("Biere").split("#");

        tx.setText(lastCmde.getKeepStock());
        tx1.setText(getCatheB[0]);

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                synchroQtite();
            }
        });

        // Restarts this screen with the same intent
        deleteAllArticle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(getIntent());
            }
        });

    }

    /**
     * Applies each kept stock entry to the quantity-tracking table with updateBoth, showing a
     * toast per entry.
     */
    public void synchroQtite() {

        DBAdapterSuiviQtite dbAdapterSuiviQtite = new DBAdapterSuiviQtite(this);

        String keep = new StoreBeneficeBier(this).getStock();

        // Entries are separated by '#', each entry holds three '_'-separated fields
        String[] articleKeep = keep.trim().split("#");
        // Runs only when the split yields at least two entries, so a string holding a single entry
        // with no "#" updates nothing.
        if (articleKeep.length > 1) {
            for (int i =0; i < articleKeep.length; i++) {
                // Each entry needs at least three "_" fields, else indexing qty[2] throws; for
                // example "Beer_12_3" passes "Beer", "12" and "3".
                String [] qty = articleKeep[i].trim().split("_");
                dbAdapterSuiviQtite.updateBoth(qty[0], qty[1], qty[2]);
                Toast.makeText(this, qty[0]+" "+qty[1], Toast.LENGTH_SHORT).show();
            }
        }

    }

    public void callOnlyStock() {

        // Read once and captured as final so the anonymous getParams override can send it as the
        // "Proprio" form field.
        final String Proprio = new ShareSignup(this).getUserEmail();

        StringRequest stringRequest2 = new StringRequest(StringRequest.Method.POST, "https://shop-backend.example/Gestionair/CallOnlyStock.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject2 = new JSONObject(response);
                    // A reply with "error" false carries the new stock in "Stock"; otherwise its
                    // "message" text is toasted.
                    if (!jsonObject2.getBoolean("error")) {

                        StoreBeneficeBier.getmInstance(getApplicationContext()).synchronowB(jsonObject2.getString("Stock"));
                        Toast.makeText(getApplicationContext(), "Done", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getApplicationContext(), jsonObject2.getString("message"), Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    // Unparseable replies are only logged, so the user sees no toast.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            // Network failures are ignored with no feedback.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Proprio", Proprio);
                return params;
            }
        };
        // The request runs through the shared HandleRequest queue, and Volley delivers the
        // listeners on the main thread, which lets them show toasts directly.
        HandleRequest.getInstance(SQLITE_TEST.this).addToRequestQueue(stringRequest2);
    }
}
