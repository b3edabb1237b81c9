/*
 * Shows three colour-coded stock tables and a stock count and value, all parsed from one
 * '#'-separated string kept by MyLastCmde, and writes a combined text back to ShareFacture.
 * onCreateView records BigInventaire as the last page and calls runthisfrag, which fills the
 * labels, decides which tables to draw and stores the results. showTable, showTable2 and
 * showTable3 each split an item list into rows, colour each row against the min and max stock from
 * ShareFirstPara, and put the table into their own ScrollView. The three labels open Catego1,
 * Catego2 and Catego3.
 */
package com.evtavik.nkap_shop;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class FragStock extends Fragment {
    private int page;
    private String title;
    private ScrollView scrollView;
    private ScrollView scrollView2;
    private ScrollView scrollView3;
    /**
     * Replaced by each showTable call, so it holds only the latest table.
     */
    private TableGenerator mTable;
    private TextView restJ;
    private TextView restB;
    private TextView restS;
    private TextView Montan;
    Button synchro;
    ShareFirstPara firstPara;
    StockBackground stockBackground;
    /**
     * Parsed from fields 4 and 5 of the kept stock string on every run; only the first run copies
     * them into sumx and toto.
     */
    private float sum;
    private float sumA;
    /**
     * Field 3 of the stock string, passed to ShareFacture.TakePreis. It stays "S" when the string
     * has 7 or fewer fields.
     */
    String sammler = "S";
    String sammlerA = "S";
    String totalite;
    private float total;
    /**
     * Stays 0 until runthisfrag first sees a stock string with more than 7 fields; after that,
     * sumx and toto are never updated for this instance.
     */
    int i = 0;
    float sumx = 0;
    float toto = 0;
    TextView red, viole;
    int look = 0;
    /**
     * Item counts from fields 6, 7 and 8. A table is drawn only when its count is above 1.
     */
    int see = 0;
    int see1 = 0;
    int see2 = 0;
    private String cmdo1;
    private String cmdo2;
    private String cmdo3;

    private String nam1 = " ";
    private String nam2 = " ";
    private String nam3 = " ";

    public static FragStock newInstance(int page, String title) {
        FragStock fragmentFirst = new FragStock();
        Bundle args = new Bundle();
        args.putInt("someInt", page);
        args.putString("someTitle", title);
        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null unless newInstance set it. page falls back to 2.
        page = getArguments().getInt("someInt", 2);
        title = getArguments().getString("someTitle");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_frag_stock, container, false);
        restJ = view.findViewById(R.id.TtVS1);
        restB = view.findViewById(R.id.TtVS2);
        restS = view.findViewById(R.id.TtVS3);
        scrollView = view.findViewById(R.id.scrollviewS1);
        scrollView2 = view.findViewById(R.id.scrollviewS2);
        scrollView3 = view.findViewById(R.id.scrollviewS3);
        Montan = view.findViewById(R.id.StockMontant);
        synchro = view.findViewById(R.id.Stocksynchro);
        red = view.findViewById(R.id.redone);
        viole = view.findViewById(R.id.violetone);
        ShareChecker shareChecker = new ShareChecker(getContext());
        shareChecker.initLastpage("BigInventaire");
        // runthisfrag needs the views found above, since it writes to red, viole, the three
        // labels, Montan and the scroll views.
        runthisfrag();

        view.findViewById(R.id.TtVS1).setOnClickListener(this::gotoCate1);
        view.findViewById(R.id.TtVS2).setOnClickListener(this::gotoCate2);
        view.findViewById(R.id.TtVS3).setOnClickListener(this::gotoCate3);
        return view;
    }

    public void runthisfrag() {
        firstPara = new ShareFirstPara(getContext());
        if(firstPara.isLoggedIn()) {
            // With min 20 and max 80 this gives "Articles < 20 " and "Articles [ 20 80 ]". It is
            // skipped without a login, leaving the layout's own text.
            String Red1 = "Articles < " + firstPara.getminStock()+ " ";
            String Red2 = "Articles [ " + firstPara.getminStock()+ " " + firstPara.getmaxStock() + " ]";
            red.setText(Red1);
            viole.setText(Red2);
        }
        // Reset so that a run which cannot read a list shows a blank instead of the previous run's
        // list.
        nam1 = " ";
        nam2 = " ";
        nam3 = " ";
        MyLastCmde myLastCmde = new MyLastCmde(getContext());
        String totalStock = myLastCmde.getKeepStock();
        String[] stockSum = totalStock.split("#");
        // Fields 0, 1 and 2 hold the item lists for the first, second and third tables, field 3
        // goes to TakePreis, fields 4 and 5 are the stock count and value, and fields 6 to 8 are
        // the item counts.
        if (stockSum.length > 7) {
            if (stockSum.length > 3) {
                nam2 = stockSum[0];
                sammler = stockSum[3];
            }
            // Everything below shares one try. The first failure, including one thrown inside a
            // showTable method, skips the remaining fields, so later tables are not drawn and
            // later names stay blank. With exactly 8 fields, reading field 8 throws after nam1 is
            // set, so only the third table is missing.
            try {
                sum = Float.parseFloat(stockSum[4]);
                total = Float.parseFloat(stockSum[5]);
                see = Integer.parseInt(stockSum[6]);
                if (see > 1) {
                    showTable(nam2);
                }
                nam3 = stockSum[1];
                see1 = Integer.parseInt(stockSum[7]);
                if (see1 > 1) {
                    showTable2(nam3);
                }

                nam1 = stockSum[2];
                see2 = Integer.parseInt(stockSum[8]);
                if (see2 > 1) {
                    showTable3(nam1);
                }

            } catch (Exception e) {
                System.out.println("TAG_Inventaire" + " " + e.toString());
            }
            // Copied only on the first run per instance, so the amount shown does not follow later
            // runs.
            if (i == 0) {
                sumx = sum;
                toto = total;
                i = 1;
            }
        }
        ShareFirstPara para = new ShareFirstPara(getContext());
        // The currency is read here without the login check used for the legend above.
        String monaie = para.getMonaie();
        cmdo1 = getResources().getText(R.string.cate11)+" "+para.getShop1();
        cmdo2 = getResources().getText(R.string.cate22)+" "+para.getShop2();
        cmdo3 = getResources().getText(R.string.cat33)+" "+para.getShop3();
        ShareFacture shareFacturePrefs = new ShareFacture(getContext());
        // Each part pairs a category label with its raw item list. The order n3, n2, n1 puts the
        // cate22 label with field 1 first in the stored text.
        String n3 = cmdo2 + " #\n" + nam3 + "\n";
        restJ.setText(cmdo1);
        String n2 = cmdo1 + " #\n" + nam2 + "\n";
        restB.setText(cmdo2);
        String n1 = cmdo3 + " #\n" + nam1 + "\n";
        restS.setText(cmdo3);
        // For example, sumx 120 and toto 5400 give the nberstock text followed by "120.0", a line
        // break, then the valueofstock text followed by ": 5400.0 fr".
        String Stock = getResources().getText(R.string.nberstock)+" " +sumx +"  " + "\n" +getResources().getText(R.string.valueofstock)+ ": " + toto + " " + monaie;
        shareFacturePrefs.TakePreis(sammler);
        Montan.setText(Stock);
        totalite  = n3 + n2 + n1 + Stock;
        // The combined text goes only to ShareFacture; Montan shows just the Stock part.
        shareFacturePrefs.Stock(totalite);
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
     * Builds one row per '_'-separated entry of the form name=*quantity°suffix, showing the name
     * and the quantity joined to its suffix. Rows get style 5 when min <= quantity < max, 1 when
     * quantity >= max, and 2 below min. An unparsable quantity counts as 0. With min 20 and max
     * 80: 50 gives 5, 80 gives 1 and 10 gives 2.
     */
    public void showTable(String lists) {
        String MinMax = firstPara.getminStock();
        // The limits are parsed on each call, and a non-numeric setting throws out into
        // runthisfrag's catch. When min exceeds max, both fall back to 20 and 80.
        int max = Integer.parseInt(firstPara.getmaxStock());
        int min = Integer.parseInt(MinMax);
        if (min > max) {
            min = 20;
            max = 80;
        }
        mTable = new TableGenerator(getContext());
        String[] all = lists.split("_");
        String[] myRow;
        // Lists of two characters or fewer, such as the blank default, leave the scroll view
        // untouched. An entry without "=*" or "°" throws at the index access and ends the whole
        // table.
        if (lists.length() > 2) {
            for (int i = 0; i < all.length; i++) {
                String[] all2 = all[i].split("=\\*");
                String name = all2[0].trim();
                String qt = all2[1].trim();
                String[] tt = qt.split("°");
                myRow = new String[]{name, tt[0] + tt[1]};
                float compare = 0;
                try {
                    compare = Float.parseFloat(tt[0]);
                } catch (Exception e) {
                    Log.e("Parsing", e.toString());
                }
                if ((compare >= min ) && (compare < max )) {
                    mTable.addRow(myRow, 5);
                } else if (compare >= min ) {
                    mTable.addRow(myRow, 1);
                } else {
                    mTable.addRow(myRow, 2);
                }
            }
            // The old table is removed first because a ScrollView accepts only one direct child.
            scrollView.removeAllViews();
            scrollView.addView(mTable.getTable());
        }
    }

    /**
     * Same rules as showTable, drawing the field 1 list into scrollView2.
     */
    private void showTable2(String lists) {
        String MinMax = firstPara.getminStock();
        int max = Integer.parseInt(firstPara.getmaxStock());
        int min = Integer.parseInt(MinMax);
        if (min > max) {
            min = 20;
            max = 80;
        }
        mTable = new TableGenerator(getContext());
        String[] all = lists.split("_");
        String[] myRow;
        if (lists.length() > 2) {
            for (int i = 0; i < all.length; i++) {
                String[] all2 = all[i].split("=\\*");
                String name = all2[0].trim();
                String qt = all2[1].trim();
                String[] tt = qt.split("°");
                myRow = new String[]{name, tt[0] + tt[1]};
                float compare = 0;
                try {
                    compare = Float.parseFloat(tt[0]);
                } catch (Exception e) {
                    Log.e("Parsing", e.toString());
                }
                if ((compare >= min) && (compare < max)) {
                    mTable.addRow(myRow, 5);
                } else if (compare >= min) {
                    mTable.addRow(myRow, 1);
                } else {
                    mTable.addRow(myRow, 2);
                }
            }
            scrollView2.removeAllViews();
            scrollView2.addView(mTable.getTable());
        }
    }

    /**
     * Same rules as showTable for scrollView3, except that the quantity is parsed without a try. A
     * non-numeric quantity throws into runthisfrag's catch, and no third table is drawn.
     */
    private void showTable3(String lists) {
        String MinMax = firstPara.getminStock();
        int max = Integer.parseInt(firstPara.getmaxStock());
        int min = Integer.parseInt(MinMax);
        if (min > max) {
            min = 20;
            max = 80;
        }
        mTable = new TableGenerator(getContext());
        String[] all = lists.split("_");
        String[] myRow;
        float compare = 0;
        if (lists.length() > 2) {
            for (int i = 0; i < all.length; i++) {
                String[] all2 = all[i].split("=\\*");
                String name = all2[0].trim();
                String qt = all2[1].trim();
                String[] tt = qt.split("°");
                myRow = new String[]{name, tt[0] + tt[1]};
                compare = Float.parseFloat(tt[0]);
                if ((compare >= min) && (compare < max)) {
                    mTable.addRow(myRow, 5);
                } else if (compare >= min) {
                    mTable.addRow(myRow, 1);
                } else {
                    mTable.addRow(myRow, 2);
                }
            }
            scrollView3.removeAllViews();
            scrollView3.addView(mTable.getTable());
        }
    }


}
