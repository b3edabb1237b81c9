package com.evtavik.nkap_shop;

import android.content.Context;

import java.util.ArrayList;

/**
 * The sale grid of the third category (Catego3), as GridAdapterWare; pictures from files/MyAppNameSpiri/Images.
 */
public class GridAdapterWare2 extends GridAdapterWare {

    public GridAdapterWare2(Context context, String[] names, ArrayList<String> pictures, float[] stock, int[] color) {
        super(context, names, pictures, stock, color, "MyAppNameSpiri");
    }
}
