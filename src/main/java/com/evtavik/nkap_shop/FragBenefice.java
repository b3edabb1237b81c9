/*
 * Reads stored totals and '#'-separated series from the shared preference helpers and DBJrnalSale,
 * writes a summary line back to ShareFacture, and plots the values in four GraphView charts. All
 * reading and plotting happens once in onCreateView, which relies on onCreate having copied the
 * arguments that newInstance set. The synchro button queues a Volley POST whose JSON reply is
 * stored through ShareFacture.journalSale1, then runs three StockBackground steps and opens
 * BigInventaire. The three category labels open Catego1, Catego2 and Catego3.
 */
package com.evtavik.nkap_shop;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.ValueDependentColor;
import com.jjoe64.graphview.helper.StaticLabelsFormatter;
import com.jjoe64.graphview.series.BarGraphSeries;
import com.jjoe64.graphview.series.DataPoint;
import com.jjoe64.graphview.series.LineGraphSeries;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FragBenefice extends Fragment {
    ShareVendeurUser shareVendeurUser;
    String totalite;
    private Button valide;
    private Button synchro;
    private EditText pw;
    private EditText nameBene;
    private TextView restJ;
    private TextView restB;
    private TextView restS;
    private TextView Montan;
    private int page;
    private String title;
    private ShareSafety shareSafety;
    private float cmde;
    private float vendu;
    /**
     * Starts at 0f and is used in totalite before anything assigns it. onCreateView raises it to 2
     * only afterwards, so a second onCreateView on the same instance shows 2.0 in the summary.
     */
    private float sume;
    /**
     * Sum of cmde and vendu, set in onCreateView and plotted as the bar at x = 4.
     */
    private float All;
    private float Diff;
    /**
     * Read from ShareFacture and clamped to 2 when zero or negative, but only after it has been
     * written into totalite.
     */
    float BenT;
    private float look;

    float Bnt2, Bnt3;
    private final String nam1 = " ";
    private final String nam2 = " ";
    private final String nam3 = " ";

    public FragBenefice() {
        // Required empty public constructor
    }

    // Newsstance constructor for creating fragment with arguments
    public static FragBenefice newInstance(int page, String title) {
        // Arguments go into the Bundle so the FragmentManager keeps them when the fragment is
        // re-created; onCreate reads them back under the same keys.
        FragBenefice fragmentFirst = new FragBenefice();
        Bundle args = new Bundle();
        args.putInt("someInt", page);
        args.putString("someTitle", title);
        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }

    // Storing the state of the fragment
    // on its creation
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Store the data in the data bundle
        // received from arguments
        page = getArguments().getInt("someInt", 2);
        title = getArguments().getString("someTitle");

    }

    // Inflating the layout for this fragment
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_frag_benefice,
                container, false);
        // Setting the data to
        // the views received
        restJ=view.findViewById(R.id.BeneJus );
        restB=view.findViewById(R.id.BeneBier);
        restS=view.findViewById(R.id.BeneSpiri);
        Montan = view.findViewById(R.id.BeneMontant);
        TextView jrnalSale = view.findViewById(R.id.jrnalSale);
        valide = view.findViewById(R.id.valideBenePW);
        synchro = view.findViewById(R.id.Benesynchro);
        pw = view.findViewById(R.id.checkBenePW);
        nameBene = view.findViewById(R.id.Namebenefice);

        shareVendeurUser = new ShareVendeurUser(getContext());
        shareSafety = new ShareSafety(getContext());

        GraphView graph = view.findViewById(R.id.graph);
        GraphView graph2 =view.findViewById(R.id.graph2);
        GraphView graph22 = view.findViewById(R.id.graphJrnal);
        GraphView graph23 = view.findViewById(R.id.graph3);

        new DBAdapterSuiviQtite(getContext());
        new DBAdapterLiqueur(getContext());
        new DBAdapterJuce(getContext());
        new DbAdapter(getContext());
        String monaie;
        ShareFirstPara para = new ShareFirstPara(getContext());
        // Currency suffix for every amount shown: the stored one once ShareFirstPara reports a
        // login, otherwise "fr".
        if (para.isLoggedIn()) {
            monaie = para.getMonaie();
        } else {
            monaie = "fr";
        }
        ShareFacture shareFacturePrefs = new ShareFacture(getContext());

        cmde = shareFacturePrefs.getCMDE();
        vendu = shareFacturePrefs.getVendu();
        // For example, cmde 3 and vendu 5 give All 8.
        All = cmde + vendu;
        BenT = shareFacturePrefs.getBeneficeTotal();
        String m = getResources().getText(R.string.cate2) + "\n ";
        restJ.setText(m);
        String m1 = getResources().getText(R.string.cate1) + " \n ";
        restB.setText(m1);
        String m2 = getResources().getText(R.string.cat3) + "\n ";
        restS.setText(m2);
        // Summary text such as the label followed by "0.0 fr /12.5 fr" when sume is 0 and BenT is
        // 12.5. It is saved to ShareFacture here and shown in Montan further down.
        totalite = getResources().getText(R.string.beneficereal)
                + Float.toString(sume) + " " + monaie + " /"
                + BenT + " " + monaie;
        shareFacturePrefs.Benefice(totalite);
        ShareFacture shareFacture = new ShareFacture(getContext());
        float[] x = new float[31];
        for (int i = 0; i < 31; i = (i + 1)) {
            x[i] = 0f;
        }
        // The sale journal is '#'-separated. Splitting an empty string still yields one field,
        // which is why a length of 1 or less is treated below as having no journal.
        String allSal = shareFacture.getjrSale().trim();
        String[] allS = allSal.split("#");
        Log.e("AllMy Sale ", Integer.toString(allS.length));
        // Only when there are at most 31 fields are the first 30 parsed into x. A field that fails
        // to parse keeps its 0.
        if (allS.length <= 31){
         String alls = " ";
         for (int i = 0 ; i < allS.length ; i ++){
             if ( i < 30) {
                 alls = alls + allS[i] + "#";
                 try {
                     x[i] = Float.parseFloat(allS[i]);
                 }catch (Exception e){Log.e("Valeur en float", e.toString());}
             }
         }
     }
     // Zero or one field means there is no journal to chart, so the journal graph and its title
     // are hidden; the series below is still built.
     if (allS.length <= 1){
         graph22.setVisibility(View.GONE);
         jrnalSale.setVisibility(View.GONE);
     }
        DBJrnalSale dbJrnalSale = new DBJrnalSale(getContext());
        String MDiff = dbJrnalSale.getOnlySalel();
        String[] mdd = MDiff.split("#");
        LineGraphSeries<DataPoint> jjj = new LineGraphSeries<>();
        // One point per '#' field, at x = 0, 1, ... A field that does not parse is plotted as 0.
        for (int i = 0; i < mdd.length; i++) {
          float  hh1 = 0 ;
         try {
              hh1 = Float.parseFloat(mdd[i]);
         }catch (Exception e){Log.e("FLOAT", e.toString());}
            double saleValue = 0;
            try {
                saleValue = Double.parseDouble(mdd[i]);
            }catch (Exception e){
                Log.e("Parse" , e.toString());
            }
            // appendData needs increasing x, which the loop index gives. The point cap equals the
            // field count, so no point is dropped.
            jjj.appendData(new DataPoint(i , saleValue), true, mdd.length);

        }
        Log.e("Longueur", Integer.toString(mdd.length));
        jjj.setDrawBackground(true);
        graph22.addSeries(jjj);
        jjj.setDrawDataPoints(true);
        jjj.setColor(Color.BLUE);
        jjj.setDrawDataPoints(true);
        jjj.setDataPointsRadius(6);
        graph22.getViewport().setScalable(true);
        graph22.getViewport().setScrollable(true);
        // One horizontal label per point, so the label count grows with the journal length.
        graph22.getGridLabelRenderer().setNumHorizontalLabels(mdd.length);
        graph22.getGridLabelRenderer().setGridColor(Color.BLACK);

        StaticLabelsFormatter staticLabelsFormatter = new StaticLabelsFormatter(graph22);
        graph22.getGridLabelRenderer().setLabelFormatter(staticLabelsFormatter);

        // This clamp runs after totalite was built, so it does not change the text set on Montan
        // just below.
        if (sume <= 4) {
            sume = 2;
        }
         Montan.setText(totalite);

         LineGraphSeries<DataPoint> Jus = new LineGraphSeries<>();
        String MDi = dbJrnalSale.getOnlyProfit();
        String[] mdt = MDi.split("#");
        // Profit (green) and loss (red) series share the same graph.
        for (int i = 0; i < mdt.length; i++) {
            double hh2 = 0;
            try {
                hh2 = Double.parseDouble(mdt[i]);
            }catch (Exception e){
                Log.e("Parse" , e.toString());
            }
            Jus.appendData(new DataPoint(i , hh2), true, mdt.length);
        }
        // Like the clamp on sume, this comes after totalite, so the summary keeps the stored BenT.
        if (BenT <= 0) {
            BenT = 2;
        }
        Jus.setDrawBackground(true);
        graph.addSeries(Jus);
        Jus.setColor(Color.GREEN);
        LineGraphSeries<DataPoint> Jus1 = new LineGraphSeries<>();
        // mdt is reused for the getOnlyPerte series, so the horizontal label count set below
        // follows this second series, not the first.
        MDi = dbJrnalSale.getOnlyPerte();
        mdt = MDi.split("#");
        for (int i = 0; i < mdt.length; i++) {
            double hh3 = 0;
            try {
                hh3 = Double.parseDouble(mdt[i]);
            }catch (Exception e){
                Log.e("Parse" , e.toString());

            }
            Jus1.appendData(new DataPoint(i,hh3),true,mdt.length);
        }
        Jus.setDrawDataPoints(true);
        Jus.setDataPointsRadius(6);

        Jus1.setDrawDataPoints(true);
        Jus1.setDataPointsRadius(6);
        Jus1.setDrawBackground(true);
        graph.addSeries(Jus1);
        Jus1.setColor(Color.RED);

        graph.getViewport().setScalable(true);
        graph.getViewport().setScrollable(true);
        graph.getViewport().setScalable(true);
        graph.getViewport().setScrollable(true);
        graph.getGridLabelRenderer().setNumHorizontalLabels(mdt.length);
        graph.getGridLabelRenderer().setGridColor(Color.BLACK);

         // Four bars at x = 0, 2, 4 and 6: a zero baseline, cmde negated so it hangs below the
         // axis, then All, then vendu.
         BarGraphSeries<DataPoint> series2 = new BarGraphSeries<>(new DataPoint[]{
                new DataPoint(0,0),
                new DataPoint(2, -cmde),
                new DataPoint(4, All),
                new DataPoint(6, vendu),
         });
        Log.e("Bargraphe", Float.toString(cmde) + " " + Float.toString(All) + " " + Float.toString(vendu));
        graph2.addSeries(series2);
        series2.setDrawValuesOnTop(true);
        series2.setValuesOnTopColor(Color.RED);
        series2.setValueDependentColor(new ValueDependentColor<DataPoint>() {
            @Override
            public int get(DataPoint data) {
                // Red grows with x and green with |y|, each capped at 255, and blue is fixed at
                // 130. The cast binds to getX() alone, so x becomes an int before scaling. For the
                // bar at x = 2 with y = -3: red is 2*255/4 = 127 and green is (int)|-3*255/6| =
                // 127.
                return Color.rgb(Math.min(255, (int) data.getX()*255/4), Math.min(255, (int) Math.abs(data.getY()*255/6)), 130);
            }
        });
        synchro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // downloadPicture only queues the request. Its reply is delivered on the main
                // thread after this handler returns, so the StockBackground steps and the
                // BigInventaire start are requested before journalSale1 is updated.
                downloadPicture();
                StockBackground stockBackground = new StockBackground(getContext());
                stockBackground.Vente();
                stockBackground.Rechne();
                stockBackground.Benefice();
                synchro.setBackgroundResource(R.drawable.bck_grd_input);
                startActivity(new Intent(getContext(), BigInventaire.class));
            }
        });

        // Each label opens the activity whose number matches the string it shows: restB (cate1)
        // opens Catego1, restJ (cate2) opens Catego2 and restS (cat3) opens Catego3.
        view.findViewById(R.id.BeneBier).setOnClickListener(this::gotoCate1);
        view.findViewById(R.id.BeneJus).setOnClickListener(this::gotoCate2);
        view.findViewById(R.id.BeneSpiri).setOnClickListener(this::gotoCate3);
        return view;
    }


    public void gotoCate1(View view) {
        Intent intent = new Intent(getContext(), Catego1.class);
        startActivity(intent);
    }

    public void gotoCate2(View view) {
        Intent intent = new Intent(getContext(), Catego2.class);
        startActivity(intent);
    }

    public void gotoCate3(View view) {
        Intent intent = new Intent(getContext(), Catego3.class);
        startActivity(intent);
    }

    /**
     * POSTs the stored user email as Proprio. When the reply's error flag is false, its V1 string
     * is saved as the sale journal through the ShareFacture singleton and a toast confirms it;
     * otherwise the server's message is toasted.
     */
    private void downloadPicture() {
        String url = "https://backend.example/Gestionair/JournalVente.php";
        ShareSignup shareSignup = new ShareSignup(getContext());
        final String Proprio = shareSignup.getUserEmail();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A reply that is not JSON or lacks the error key throws
                            // JSONException, which is only printed, so nothing is stored or shown.
                            if (!jsonObject.getBoolean("error")) {

                                ShareFacture shareFacture = ShareFacture.getmInstance(getContext());
                                shareFacture.journalSale1(jsonObject.getString("V1"));
                                Toast.makeText(getContext(), "Successful done", Toast.LENGTH_SHORT).show();

                            } else {
                                Toast.makeText(getContext(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("Proprio", Proprio);
                return params;
            }
        };
        // Queued on the shared HandleRequest queue. The call returns at once, and the listeners
        // above run when the reply arrives.
        HandleRequest.getInstance(getContext()).addToRequestQueue(stringRequest);

    }

}
