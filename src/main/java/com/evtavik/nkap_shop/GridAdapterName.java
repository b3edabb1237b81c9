package com.evtavik.nkap_shop;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * A grid of names, one cell per slot, drawn in the colour of the slot's code (24 default or
 * unpriced, 18 priced, 0..19 a marked ticket; codes that differ look different). "VD" and "vide"
 * mark an empty slot, shown blank. The position of a cell is its slot index.
 */
public class GridAdapterName extends BaseAdapter {

    private final Context context;
    private final String[] names;
    private final int[] color;

    public GridAdapterName(Context context, String[] names, int[] color) {
        this.context = context;
        this.names = names;
        this.color = color;
    }

    @Override
    public int getCount() {
        return names.length;
    }

    @Override
    public Object getItem(int position) {
        return names[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int dp = Math.round(context.getResources().getDisplayMetrics().density);
        cell.setMinHeight(64 * dp);
        cell.setPadding(4 * dp, 4 * dp, 4 * dp, 4 * dp);
        cell.setGravity(Gravity.CENTER);
        cell.setTextColor(Color.BLACK);
        cell.setText(isEmptySlot(names[position]) ? "" : names[position]);
        cell.setBackgroundColor(colorOf(color[position]));
        return cell;
    }

    static boolean isEmptySlot(String name) {
        return name == null || name.trim().equals("VD") || name.trim().equals("vide");
    }

    /** A light colour per code: 25 hues in a scrambled order, with alternating saturation. */
    static int colorOf(int code) {
        return Color.HSVToColor(new float[]{Math.floorMod(code * 7, 25) * 14.4f, code % 2 == 0 ? 0.35f : 0.7f, 1f});
    }
}
