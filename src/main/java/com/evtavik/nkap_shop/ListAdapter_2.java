/*
 * Array adapter that draws each Dessert as a single_list_help row showing only its name in
 * aNameitem2. That is the view Indication's click handlers read back to identify a row.
 */
package com.evtavik.nkap_shop;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class ListAdapter_2 extends ArrayAdapter<Dessert> {

    private static final String LOG_TAG = "ListAdapter_2";

    public ListAdapter_2(Activity context, ArrayList<Dessert> dessert) {
        // Passes 0 as the layout resource because the overridden getView inflates its own layout.
        super(context, 0, dessert);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View listItemView = convertView;
        // Reuses a recycled row when one is given; the name is set on every call, so a recycled
        // row shows the current item.
        if(listItemView == null) {
            listItemView = LayoutInflater.from(getContext()).inflate(
                    R.layout.single_list_help, parent, false);
        }

        Dessert currentDessert = getItem(position);

        TextView nameTextView = listItemView.findViewById(R.id.aNameitem2);
        nameTextView.setText(currentDessert.getDessertName());

        TextView showHelp_new = listItemView.findViewById(R.id.ShowHelp);

        TextView icon = listItemView.findViewById(R.id.appIconIV2);

        return listItemView;
    }
}
