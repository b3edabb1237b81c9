/*
 * Adapter for a list of labeled images, where values and bild are parallel arrays: position i
 * shows values[i] as text and bild[i] as a drawable resource. Views are cached in a ViewHolder
 * tag, and both text and image are set on every call, so recycled rows show the current item.
 */
package com.evtavik.nkap_shop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class ListAdapter_genr extends BaseAdapter {

    Context context;
    private final String[] values;
    private final int[] bild;
    public ListAdapter_genr(Context context, String[] values, int[] bild) {

        this.context = context;
        this.values = values;
        this.bild = bild;
    }

    @Override
    public int getCount() {
        // The count comes from values alone, so bild must be at least as long. With three names
        // and two images, position 2 throws ArrayIndexOutOfBoundsException.
        return values.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the label.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null)
        {
            holder=new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_genr, parent, false);
            holder.txtName = convertView.findViewById(R.id.NameBild);
            holder.icon =convertView.findViewById(R.id.BildGenr);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }

            holder.txtName.setText(values[position]);
            holder.icon.setImageResource(bild[position]);

        return convertView;
    }

    private static class ViewHolder {
        TextView txtName;
        ImageView icon;
    }

}
