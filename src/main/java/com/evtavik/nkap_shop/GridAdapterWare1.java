package com.evtavik.nkap_shop;

import android.content.Context;

import java.util.ArrayList;

/**
 * The sale grid of the second category (Catego2), as GridAdapterWare; pictures from files/MyAppNameJus/Images.
 */
public class GridAdapterWare1 extends GridAdapterWare {

    public GridAdapterWare1(Context context, String[] names, ArrayList<String> pictures, float[] stock, int[] color) {
        super(context, names, pictures, stock, color, "MyAppNameJus");
    }
}
