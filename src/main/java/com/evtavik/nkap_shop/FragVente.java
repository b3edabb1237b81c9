/*
 * Shows sales by category: about a second after the view is built, it reads stock-tracking records
 * for "Biere", "Jus" and "Liqueur" and turns each item's quantity difference into a count sold
 * and, using that category's price lookup, a sales value. The running count, value and
 * per-category text lists are fields, reset at the start of each run. The text lists are then
 * parsed again by the three showTable methods into tables, with each row graded against the
 * min/max sale settings. The sync button passes the last computed total to ShareFacture.vendu.
 */
package com.evtavik.nkap_shop;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class FragVente extends Fragment {
    // Store instance variables

    private String title;
    private int page;
    private TextView restJ,restB,restS,Montan;
    Button synchro;
    /**
     * Diff sums quantity differences across all three categories, and total sums price times
     * difference; the sync listener reads total only when clicked.
     */
    private float Diff,total;

    private String cmdo1,cmdo2,cmdo3;

    TextView gree,blu;

    private ScrollView scrollView,scrollView2,scrollView3;
    private TableGenerator mTable;
    ShareFirstPara firstPara;
    /**
     * Entries take the form "\n name= diff_". nam1 collects Liqueur, nam2 Biere and nam3 Jus, and
     * each feeds a different showTable method.
     */
    private String nam1=" ";    private String nam2=" ";    private String nam3=" ";

    // newInstance constructor for creating fragment with arguments
    public static FragVente newInstance(int page, String title) {
        FragVente fragmentFirst = new FragVente();
        Bundle args = new Bundle();
        // These keys are read back in onCreate, where page defaults to 2 if its key is absent.
        args.putInt("someInt", page);
        args.putString("someTitle", title);
        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }



    // Store instance variables based on arguments passed
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        page = getArguments().getInt("someInt", 2);
        title = getArguments().getString("someTitle");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        // attachToRoot is false because the fragment host adds the returned view itself.
        View view = inflater.inflate(R.layout.fragment_frag_vente, container, false);

        restJ    = view.findViewById(R.id.TtVV1);
        restB    = view.findViewById(R.id.TtVV2);
        restS    = view.findViewById(R.id.TtVV3);
        // Created before runthisfrag2 posts its work; the showTable methods read the thresholds
        // from this field.
        firstPara        = new ShareFirstPara(getContext());
        scrollView = view.findViewById(R.id.scrollviewV1);
        scrollView2 = view.findViewById(R.id.scrollviewV2);
        scrollView3 = view.findViewById(R.id.scrollviewV3);
        Montan    = view.findViewById(R.id.VenteMontant);
        synchro    = view.findViewById(R.id.Ventesynchro);
        gree = view.findViewById(R.id.greenone);
        blu = view.findViewById(R.id.blueone);



        runthisfrag2();



        // These are the same views as restJ, restB and restS; clicking one opens the matching
        // category screen.
        view.findViewById(R.id.TtVV1).setOnClickListener(this::gotoCate1);
        view.findViewById(R.id.TtVV2).setOnClickListener(this::gotoCate2);
        view.findViewById(R.id.TtVV3).setOnClickListener(this::gotoCate3);
        return view;
    }

    /**
     * Runs on the main looper after 1000 ms, so view updates happen on the UI thread. A fragment
     * that has left its screen by then is skipped, and each run counts from zero.
     */
    public void runthisfrag2() {




        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isAdded()) return;
                // Reset first so a repeated run does not add onto the previous run's totals and
                // lists.
                Diff=0; total=0; nam1=" "; nam2=" "; nam3=" ";

                if (firstPara.isLoggedIn()){
                    String greeText = "Articles >= "+firstPara.getmaxVente()+" ";
                    String bleuText = "Articles [ "+firstPara.getminVente()+" "+firstPara.getmaxVente()+ "]";
                    gree.setText(greeText);
                    blu.setText(bleuText);

                }


                DBAdapterSuiviQtite db2    = new DBAdapterSuiviQtite(getContext());
                DbAdapter db10 = new DbAdapter(getContext());

                // Rows are split on '#', and each row on '_' into a name and an "a!b" pair. Rows
                // named "vide", or without exactly two parts, are skipped. For example,
                // "Coke_10!4" gives a difference of 6; at a price of 500 it adds 6 to Diff, 3000
                // to total and "\n Coke= 6.0_" to nam2.
                String Datas=db2.getSuivi1("Biere");
                String[] SingleRow = Datas.split("#");
                for (int i=0; i<SingleRow.length;i++){
                    String[] SingleF = SingleRow[i].trim().split("_");
                    if (!SingleF[0].equals("vide")&&SingleF.length==2) {
                        String[] SingleFi = SingleF[1].split("!");
                        if (SingleFi.length > 1) {
                                // Any parse or price failure skips the whole row. The sums are
                                // only updated after both parses succeed, so a bad row never adds
                                // half its values.
                                try{ float Diffl = Float.parseFloat(SingleFi[0]) - Float.parseFloat(SingleFi[1]);
                                    // Biere prices come from DbAdapter, Jus from DBAdapterJuce and
                                    // Liqueur from DBAdapterLiqueur, each looked up by the trimmed
                                    // item name.
                                    float prix = Float.parseFloat(db10.getDataPrice(SingleF[0].trim()));
                                    Diff=Diff+Diffl;
                                    total = total+(prix*Diffl);
                                    nam2=nam2+"\n "+SingleF[0]+"= "+Diffl+"_";
                                }catch(Exception e){System.out.println("Empty String");}

                        }

                    }


                }
                String Datas2=db2.getSuivi1("Jus");

                String[] SingleRow2 = Datas2.split("#");

                DBAdapterJuce db4    = new DBAdapterJuce(getContext());

                for (int i=0; i<SingleRow2.length;i++){
                    String[] SingleF = SingleRow2[i].trim().split("_");
                    if (!SingleF[0].equals("vide")&&SingleF.length==2) {
                        String   [] SingleFi = SingleF[1].split("!");
                        if (SingleFi.length > 1) {

                                try{ float Diffl=Float.parseFloat(SingleFi[0]) - Float.parseFloat(SingleFi[1]);
                                    float prix = Float.parseFloat(db4.getDataPrice(SingleF[0].trim()));
                                    Diff=Diff+Diffl;
                                    total = total+(prix*Diffl);
                                    nam3=nam3+"\n "+SingleF[0]+"= "+Diffl+"_";
                                }catch(Exception e){System.out.println("Empty String");}
                        }
                    }


                }

                String Datas3=db2.getSuivi1("Liqueur");

                String[] SingleRow3 = Datas3.split("#");
                DBAdapterLiqueur db6    = new DBAdapterLiqueur(getContext());
                for (int i=0; i<SingleRow3.length;i++){
                    String[] SingleF = SingleRow3[i].trim().split("_");
                    if (!SingleF[0].equals("vide")&&SingleF.length==2) {
                        String[] SingleFi = SingleF[1].split("!");
                        if (SingleFi.length > 1) {
                            try{
                                float Diffl=Float.parseFloat(SingleFi[0]) - Float.parseFloat(SingleFi[1]);
                                float prix = Float.parseFloat(db6.getDataPrice(SingleF[0].trim()));

                                Diff=Diff+Diffl;total = total+(prix*Diffl);nam1=nam1+"\n "+SingleF[0]+"= "+Diffl+"_";
                            }catch(Exception e){System.out.println("Empty String");}
                        }
                    }
                }
                // This local copy hides the field for the rest of run(); it is built the same way.
                ShareFirstPara firstPara        = new ShareFirstPara(getContext());
                String monau = firstPara.getMonaie();

                cmdo1 = getResources().getText(R.string.cate11)+" "+firstPara.getShop1();
                cmdo2 = getResources().getText(R.string.cate22)+" "+firstPara.getShop2();
                cmdo3 = getResources().getText(R.string.cat33)+" "+firstPara.getShop3();
                ShareFacture sharemont        = new ShareFacture(getContext());

                restJ.setText(cmdo1);
                restB.setText(cmdo2);
                restS.setText(cmdo3);
                // A table is rebuilt only when its data split into more than two '#' pieces;
                // otherwise that scroll view keeps its earlier content. nam1 goes to scrollView3,
                // nam2 to scrollView and nam3 to scrollView2.
                if (SingleRow3.length>2){showTable3(nam1);}if (SingleRow.length>2){showTable(nam2);}if (SingleRow2.length>2){showTable2(nam3);}

                // Both numbers are printed as float strings, for example "6.0", followed by the
                // currency from getMonaie.
                Montan.setText(getResources().getText(R.string.nberofsold)+" "+Diff+" \n"+getResources().getText(R.string.valueofsold)+": "+total+" "+monau);

                // The listener is replaced on each run. Because it reads the field total, a click
                // records whatever the latest run computed.
                synchro.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShareFacture prixfact    = new ShareFacture(getContext());
                        prixfact.vendu(total);
                        synchro.setBackgroundResource(R.drawable.bck_grd_input);
                    }
                });


            }
        }, 1000);
    }
    /**
     * Sorts the Biere list into rows graded against the integer min/max sale settings. A
     * non-integer setting makes parseInt throw.
     */
    private void showTable(String nam2) {


        String minvente = firstPara.getminVente();
        String maxvente = firstPara.getmaxVente();
        int max = Integer.parseInt(maxvente);

        int min = Integer.parseInt(minvente);

        // If the settings are inverted, fixed bounds of 60 and 120 are used instead.
        if (max<min){max = 120;min=60;}
        mTable = new TableGenerator(getContext());
        // The list "  \n Coke= 6.0_" splits into pieces; the leading blank piece and the empty
        // tail have no '=' and are skipped. "\n Coke= 6.0" trims to the name "Coke" and the
        // quantity "6.0".
        String[] SingleRow = nam2.split("_");
        for (int i=0; i<SingleRow.length;i++){
            String[] SingleF = SingleRow[i].split("=");
            if (SingleF.length>1){
                String name= SingleF[0].trim();
                String qtite = SingleF[1].trim();
                String[] row = {name,qtite};
                // With min 5 and max 10, 12 gets code 4, 6 gets code 3 and 2 gets code 1. A
                // non-numeric quantity throws here, since this parse is not guarded.
                if (Float.parseFloat(qtite)>=max){mTable.addRow(row,4);}
                else if (Float.parseFloat(qtite)<max&&Float.parseFloat(qtite)>=min){mTable.addRow(row,3);}
                else {mTable.addRow(row,1);}
            }

        }
        // A ScrollView takes only one direct child, so the old table must be removed before the
        // new one is added.
        scrollView.removeAllViews();
        scrollView.addView(mTable.getTable());
    }
    /**
     * Each gotoCate method starts its category activity from the fragment's context.
     */
    public void gotoCate1(View view){
        Intent i_fa = new Intent(getContext(),Catego1.class);
        startActivity(i_fa);

    }
    public void gotoCate2(View view){
        Intent i_fa = new Intent(getContext(),Catego2.class);
        startActivity(i_fa);

    }
    public void gotoCate3(View view){
        Intent i_fa = new Intent(getContext(),Catego3.class);
        startActivity(i_fa);

    }
    /**
     * Grades the Jus list into scrollView2 using the same threshold rules as showTable.
     */
    private void showTable2(String nam3) {

        String minvente = firstPara.getminVente();
        String maxvente = firstPara.getmaxVente();
        int max = Integer.parseInt(maxvente);

        int min = Integer.parseInt(minvente);

        if (max<min){max = 120;min=60;}
        // mTable is overwritten on every call, so only the last table built remains in the field.
        mTable = new TableGenerator(getContext());
        String[] SingleRow = nam3.split("_");
        for (int i=0; i<SingleRow.length;i++){
            String[] SingleF = SingleRow[i].split("=");
            if (SingleF.length>1){
                String name= SingleF[0].trim();
                String qtite = SingleF[1].trim();
                String[] row = {name,qtite};
                if (Float.parseFloat(qtite)>=max){mTable.addRow(row,4);}
                else if (Float.parseFloat(qtite)<max&&Float.parseFloat(qtite)>=min){mTable.addRow(row,3);}
                else {mTable.addRow(row,1);}
            }

        }
        scrollView2.removeAllViews();
        scrollView2.addView(mTable.getTable());
    }

    /**
     * Grades the Liqueur list into scrollView3 using the same threshold rules as showTable.
     */
    private void showTable3(String nam) {
        String minvente = firstPara.getminVente();
        String maxvente = firstPara.getmaxVente();
        int max = Integer.parseInt(maxvente);

        int min = Integer.parseInt(minvente);

        if (max<min){max = 120;min=60;}
        mTable = new TableGenerator(getContext());
        String[] SingleRow = nam.split("_");
        for (int i=0; i<SingleRow.length;i++){
            String[] SingleF = SingleRow[i].split("=");
            if (SingleF.length>1){
                String name= SingleF[0].trim();
                String qtite = SingleF[1].trim();
                String[] row = {name,qtite};
                if (Float.parseFloat(qtite)>=max){mTable.addRow(row,4);}
                else if (Float.parseFloat(qtite)<max&&Float.parseFloat(qtite)>=min){mTable.addRow(row,3);}
                else {mTable.addRow(row,1);}
            }

        }
        // Clears the previous table for the same single-child reason as in showTable.
        scrollView3.removeAllViews();
        scrollView3.addView(mTable.getTable());    }
}
