/*
 * Shows the stored order history as a list with one row per order. It reads the whole trace from
 * MyLastCmde, cuts it at each line of asterisks, and binds the pieces to the listKMD view through
 * an ArrayAdapter.
 */
package com.evtavik.nkap_shop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

public class TouteCommande extends Fragment {

    private ListView list;

    /**
     * Puts both values in the argument bundle, so they survive when the system recreates the
     * fragment.
     */
    public static TouteCommande newInstance(int someInt, String someTitle) {
        TouteCommande fragmentDemo = new TouteCommande();
        Bundle args = new Bundle();
        args.putInt("someInt", someInt);
        args.putString("someTitle", someTitle);
        fragmentDemo.setArguments(args);
        return fragmentDemo;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_toute_commande, container, false);
        list = view.findViewById(R.id.listKMD);
        MyLastCmde mylast = new MyLastCmde(getContext());
        ShareFacture shareFacture = new ShareFacture(getContext());
        // The trace separates orders with a line of asterisks; split it into one list entry per order
        String not = mylast.getTrace().replace("**************************************","\u00b0\u00b0\u00b0\u00b0\u00b0\u00b0\u00b0\u00b0\u00b0\u00b0\u00b0\u00b0\u00b0\u00b0\u00b0\u00b0\u00b0\u00b0\u00b0\u00b0\u00b0\u00b0\u00b0\u00b0\u00b0");
        shareFacture.getregex();
        // Splitting on the degree-sign run instead of the asterisks matters because split takes a
        // regular expression, and a bare run of asterisks is not a valid pattern. Trailing empty
        // pieces are dropped, so "A<sep>B<sep>" gives two rows, while an empty trace still gives
        // one empty row.
        String[] cnt = not.split("\u00b0\u00b0\u00b0\u00b0\u00b0\u00b0\u00b0\u00b0\u00b0\u00b0\u00b0\u00b0\u00b0\u00b0\u00b0\u00b0\u00b0\u00b0\u00b0\u00b0\u00b0\u00b0\u00b0\u00b0\u00b0");
        ArrayAdapter<String> myadapter = new ArrayAdapter<String>(getContext(),R.layout.listview2,R.id.textViewKMD,cnt);
        list.setAdapter(myadapter);

        return view;
    }
}
