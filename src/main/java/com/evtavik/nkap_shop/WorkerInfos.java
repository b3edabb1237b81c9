/*
 * Shows one worker's record, offers contact and management actions, and shows two line graphs
 * built from that record. The trimmed name passed in the "message" extra is looked up in the local
 * WorkerStat store, and the '#'-separated result is split into fields. Those fields fill a list, a
 * string handed to the edit screen, and two 28-point graphs. Delete, block and unblock each send a
 * form POST through the shared Volley queue in DeleteUser. Delete also removes the local
 * WorkerStat entry. ShareChecker's '_'-separated status string decides whether the block or the
 * unblock button is shown.
 */
package com.evtavik.nkap_shop;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.series.DataPoint;
import com.jjoe64.graphview.series.LineGraphSeries;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every view field is bound in onCreate after setContentView, and the click listeners read them
 * later.
 */
public class WorkerInfos extends BaseActivity{
    GraphView graph;
    GraphView graphPer;
    ListView list;
    /**
     * Starts as the trimmed extra and is replaced by record field 1 when the record parses. The
     * dialogs and the block/unblock handlers then send whichever value it holds.
     */
    String NomUser;
    Button valide;
    Button block;
    Button modify;
    /**
     * Stays null unless the record has more than six fields. The modify listener that reads it is
     * registered only in that same case.
     */
    String Infos;
    TextView tv;
    Button deblock;
    ScrollView scroll;
    TextView tvNber;
    TextView tvSalair;
    TextView tvlastname;
    WorkerStat workerStat;
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireNonNull makes a missing action bar fail here, before the later unguarded
        // getSupportActionBar calls run.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        setContentView(R.layout.activity_worker_infos);
        Intent intent=getIntent();
        String Messager =intent.getStringExtra("message");
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        graph=findViewById(R.id.graphWorker);
        graphPer=findViewById(R.id.graphWorkerperte);
        scroll=findViewById(R.id.scrollview1W1);

        list=findViewById(R.id.ListWorkerInf);
        valide=findViewById(R.id.deletethisuser);
        block=findViewById(R.id.BlockUser);
        modify=findViewById(R.id.modifythisUser);
        deblock=findViewById(R.id.DeblockUser);
        workerStat=new WorkerStat(this);

        // The lookup and NomUser both use the trimmed extra, so surrounding spaces in the passed
        // name do not affect the match.
        String who=this.workerStat.getSuivi(Messager.trim());
        NomUser=Messager.trim();

        // Field positions as read below: 0 is the phone number, 1 the name, 2 salary, 3 sales, 4
        // losses, 5 the graph series, 6 the ID and 7 the address.
        String st[]=who.trim().split("#");
        // Each array has 60 slots, all set to zero before parsing, but the graphs read only the
        // first 28. Any slot that no entry fills plots as 0.
        float yValues[]=new float[60];
        float yValuesper[]=new float[60];

        for(int i =0;i<60;i++)
        {
            yValues[i]=0.00F;
            yValuesper[i]=0.00F;
        }
        // With six or fewer fields, the list, the graphs and the modify listener are all left
        // unset. Only the delete, block and unblock handlers below are registered in that case.
        if(st.length>6)
        {
            NomUser=st[1];
            String Data[]={"ID :    "+st[6],
                    getResources().getText(R.string.nom)+":    "+st[1],
                    getResources().getText(R.string.adresse)+":    "+st[7],
                    getResources().getText(R.string.num_ro_de_t_l_phone)+":     "+st[0],
                    getResources().getText(R.string.salaire)+":     "+st[2],
                    getResources().getText(R.string.vente)+":     "+st[3],
                    getResources().getText(R.string.les_pertes_survenues)+":     "+st[4]};
            // Joined with '_' in the order ID, name, address, phone, salary. This is the form
            // ChangeWorkerI receives under the "Messager" key.
            Infos=st[6]+"_"+st[1]+"_"+st[7]+"_"+st[0]+"_"+st[2];
            ArrayAdapter<String>adapter=new ArrayAdapter<>(this,R.layout.activity_listview, R.id.textView,Data);
            list.setAdapter(adapter);
            // Only row 3, the phone row, reacts to a tap; every other position returns without
            // acting.
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {

                    if(position==3)
                    {
                        // The digits "49" are prepended to the stored phone field before the
                        // number is handed to gotokWhatsApp.
                        String num="49"+st[0];
                        gotokWhatsApp(num.trim());
                    }
                    else
                    {
                        return;
                    }
                }

            });
            // Field 5 holds '!'-separated entries, each "a@b". For example, "12.5@3!8@0" gives
            // yValues[0]=12.5, yValuesper[0]=3, yValues[1]=8 and yValuesper[1]=0. Entry i fills
            // slot i of both arrays.
            String part[]=st[5].split("!");
            for(int i =0;i<part.length;i++)
            {
                String last[]=part[i].split("@");
                // In a two-part entry, any parse failure is logged and the slot keeps whatever
                // value it had. An entry without '@' sets only the first array, and its parse is
                // not wrapped in a try.
                if(last.length==2)
                {
                    try {
                        yValues[i] = Float.parseFloat(last[0]);
                        yValuesper[i] = Float.parseFloat(last[1]);
                    }catch (Exception e){Log.e("Parse","Float conversion");}

                }
                else
                {
                    yValues[i] = Float.parseFloat(last[0]);

                }
            }


            // Point x=0 is fixed at 0, and points x=1 to 28 take yValues[0] to yValues[27].
            // Entries from the 29th on are parsed but never plotted.
            LineGraphSeries<DataPoint> series = new LineGraphSeries<>(new DataPoint[]{
                    new DataPoint(0,0.00),
                    new DataPoint(1,yValues[0]),
                    new DataPoint(2,yValues[1]),
                    new DataPoint(3,yValues[2]),
                    new DataPoint(4,yValues[3]),
                    new DataPoint(5,yValues[4]),
                    new DataPoint(6,yValues[5]),
                    new DataPoint(7,yValues[6]),
                    new DataPoint(8,yValues[7]),
                    new DataPoint(9,yValues[8]),
                    new DataPoint(10,yValues[9]),
                    new DataPoint(11,yValues[10]),
                    new DataPoint(12,yValues[11]),
                    new DataPoint(13,yValues[12]),
                    new DataPoint(14,yValues[13]),
                    new DataPoint(15,yValues[14]),
                    new DataPoint(16,yValues[15]),
                    new DataPoint(17,yValues[16]),
                    new DataPoint(18,yValues[17]),
                    new DataPoint(19,yValues[18]),
                    new DataPoint(20,yValues[19]),
                    new DataPoint(21,yValues[20]),
                    new DataPoint(22,yValues[21]),
                    new DataPoint(23,yValues[22]),
                    new DataPoint(24,yValues[23]),
                    new DataPoint(25,yValues[24]),
                    new DataPoint(26,yValues[25]),
                    new DataPoint(27,yValues[26]),
                    new DataPoint(28,yValues[27]),
            });
            // Opens ChangeWorkerI with the '_'-joined record; nothing here waits for a result from
            // that screen.
            modify.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent in = new Intent(WorkerInfos.this, ChangeWorkerI.class);
                    in.putExtra("Messager", Infos);
                    startActivity(in);
                }
            });
            // Both graphs are set up the same way: a drawn point of radius 3 at each value, zoom
            // and scroll on the viewport, and 28 horizontal labels. The first graph uses a green
            // line and the second a red one.
            graph.addSeries(series);
            series.setDrawDataPoints(true);
            series.setColor(Color.GREEN);
            series.setDrawDataPoints(true);
            series.setDataPointsRadius(3);
            graph.getViewport().setScalable(true);
            graph.getViewport().setScrollable(true);
            graph.getGridLabelRenderer().setNumHorizontalLabels(28);
            graph.getGridLabelRenderer().setGridColor(Color.BLACK);

            // Built like the first series, but from the second value of each "a@b" entry.
            LineGraphSeries<DataPoint> seriesPer = new LineGraphSeries<>(new DataPoint[]{
                    new DataPoint(0,0.00),
                    new DataPoint(1,yValuesper[0]),
                    new DataPoint(2,yValuesper[1]),
                    new DataPoint(3,yValuesper[2]),
                    new DataPoint(4,yValuesper[3]),
                    new DataPoint(5,yValuesper[4]),
                    new DataPoint(6,yValuesper[5]),
                    new DataPoint(7,yValuesper[6]),
                    new DataPoint(8,yValuesper[7]),
                    new DataPoint(9,yValuesper[8]),
                    new DataPoint(10,yValuesper[9]),
                    new DataPoint(11,yValuesper[10]),
                    new DataPoint(12,yValuesper[11]),
                    new DataPoint(13,yValuesper[12]),
                    new DataPoint(14,yValuesper[13]),
                    new DataPoint(15,yValuesper[14]),
                    new DataPoint(16,yValuesper[15]),
                    new DataPoint(17,yValuesper[16]),
                    new DataPoint(18,yValuesper[17]),
                    new DataPoint(19,yValuesper[18]),
                    new DataPoint(20,yValuesper[19]),
                    new DataPoint(21,yValuesper[20]),
                    new DataPoint(22,yValuesper[21]),
                    new DataPoint(23,yValuesper[22]),
                    new DataPoint(24,yValuesper[23]),
                    new DataPoint(25,yValuesper[24]),
                    new DataPoint(26,yValuesper[25]),
                    new DataPoint(27,yValuesper[26]),
                    new DataPoint(28,yValuesper[27]),
            });
            graphPer.addSeries(seriesPer);
            seriesPer.setDrawDataPoints(true);
            seriesPer.setColor(Color.RED);
            seriesPer.setDrawDataPoints(true);
            seriesPer.setDataPointsRadius(3);
            graphPer.getViewport().setScalable(true);
            graphPer.getViewport().setScrollable(true);
            graphPer.getGridLabelRenderer().setNumHorizontalLabels(28);
            graphPer.getGridLabelRenderer().setGridColor(Color.BLACK);

        }
        // Logged-in users whose precision is "CHEF" get the delete confirmation, and so does
        // anyone not logged in. Logged-in users with any other precision get only the notice
        // dialog.
        valide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ShareSafety.getmInstance(WorkerInfos.this).checkisloggedin()
                        && ShareSafety.getmInstance(WorkerInfos.this).getPrecision().equals("CHEF")) {
                    mydialog2();
                }else if(!ShareSafety.getmInstance(WorkerInfos.this).checkisloggedin())
                {
                    mydialog2();
                }else
                {
                    mydialog3();
                }

            }
        });
        block.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The POST is only queued, so the screen switches to BigInventaire without waiting
                // for the server reply. The reply's toast uses the application context, so it can
                // still show after the switch.
                DeleteUser(NomUser, "BLOCK");
                startActivity(new Intent(WorkerInfos.this,BigInventaire.class));

            }
        });
        deblock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DeleteUser(NomUser, "DEBLOCK");
                startActivity(new Intent(WorkerInfos.this,BigInventaire.class));

            }
        });
        // If any '_'-separated token equals NomUser exactly, only the unblock button is shown;
        // otherwise only the block button is. The comparison uses NomUser after it may have been
        // replaced by record field 1.
        String []Worker=ShareChecker.getmInstance(this).getWorkerStatut().split("_");
        boolean st1=false;
        for(String stt:Worker) {
            if(stt.equals(NomUser)) {
                 st1 = true;
            }

        }
        if(st1==true) {
            block.setVisibility(View.GONE);
            deblock.setVisibility(View.VISIBLE);
        }else
            {
                deblock.setVisibility(View.GONE);
                block.setVisibility(View.VISIBLE);
            }
    }
    /**
     * Builds a view intent whose phone parameter is the given digits and whose text parameter is
     * the stored user name from ShareSignup. Any exception thrown while building or starting it is
     * only printed, so the tap then does nothing visible.
     */
    public void gotokWhatsApp(String message) {
        ShareSignup shareSignup=new ShareSignup(this);
        try {
            String name=shareSignup.getUserSnackname();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("http://api.whatsapp.com/send?phone=" + message + "&text=" + name));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Sends the owner's e-mail from ShareSignup, the worker name and the action word as form
     * fields. The action word is "BLOCK", "DEBLOCK" or "NO", the last used for deletion. A toast
     * shows the name at once, before the request is sent.
     */
    public void DeleteUser(String username, String WAS) {
        Toast.makeText(this,username,Toast.LENGTH_SHORT).show();
        String root = "https://shop-api.example/Gestionair/DeleteWorkers.php";
        String Proprio=new ShareSignup(this).getUserEmail();
        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.POST, root, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The server's JSON "message" value is shown as a toast. A reply that is not JSON
                // or lacks that key is only printed, with no toast.
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    Toast.makeText(getApplicationContext(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any Volley failure, such as a timeout or a bad status, shows the same generic
                // "Error" toast.
                Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("Email", Proprio);
                params.put("NOM", username);
                params.put("WHAT",WAS);
                return params;
            }
        };

        // The request runs through the HandleRequest singleton's queue, so DeleteUser returns
        // before the server answers.
        HandleRequest.getInstance(this).addToRequestQueue(stringRequest);

    }
    /**
     * On "yes", the local WorkerStat entry is deleted first and then the server request is queued.
     * Directoir opens straight away, so the local removal is kept even if the request later fails.
     */
    private void mydialog2()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Aide/ Help");
        builder.setMessage(getResources().getText(R.string.confirmation)+"?");

        builder.setPositiveButton(getResources().getText(R.string.oui), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // NomUser is trimmed here, but the raw value is sent to the server on the next
                // line.
                workerStat.delete(NomUser.trim());
                DeleteUser(NomUser,"NO");
                startActivity(new Intent(WorkerInfos.this, Directoir.class));

            }
        });

        builder.setNegativeButton(getResources().getText(R.string.non), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        AlertDialog dialog1 = builder.create();
        dialog1.show();
    }

    /**
     * Shows only a notice; its single button closes the dialog and changes nothing.
     */
    private void mydialog3()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Aide/ Help");
        builder.setMessage(getResources().getText(R.string.reserver_a_admin)+".");

        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            dialog.cancel();
            }
        });


        AlertDialog dialog1 = builder.create();
        dialog1.show();
    }
}
