/*
 * Adapter that shows a string array as list rows built from single_list_item. It caches each row's
 * views in a ViewHolder tag so that recycled rows skip findViewById, and only the name text
 * changes from one position to the next.
 */
package com.evtavik.nkap_shop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class ListAdapter extends BaseAdapter {

    Context context;
    private final String[] values;

    public ListAdapter(Context context, String[] values) {

        this.context = context;
        this.values = values;
    }

    @Override
    public int getCount() {
        return values.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the string, so getItem callers receive an Integer.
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
            convertView = LayoutInflater.from(context).inflate(R.layout.single_list_item, parent, false);
            holder.txtName = convertView.findViewById(R.id.aNameitem);
            holder.bplus = convertView.findViewById(R.id.PlusAdd);
            holder.bmoins =  convertView.findViewById(R.id.moinsRetire);
            holder.icon = convertView.findViewById(R.id.appIconIV);
            // The icon is switched to the delete image only when a row is first inflated and the
            // ShareMyPic check is false. Recycled rows keep the icon they were created with, even
            // if that state changes later.
            if(!ShareMyPic.getmInstance(context).isLoggedInModifiable()){
                holder.icon.setImageResource(R.drawable.ic_delete_24);
            }
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.txtName.setText(values[position]);

        return convertView;
    }

    private static class ViewHolder {
        TextView txtName;
        Button bplus;
        Button bmoins;
        ImageView icon;
    }
}
