/*
 * Builds a TableLayout one row at a time. The constructor creates a full-size table that stretches
 * every column. Each addRow call appends a TableRow with one TextView per string. getTable hands
 * the table to the caller to place in a layout. Styles 2 to 6 each choose their own cell
 * background, and any other value uses row_background. The rows and cells get one pixel of right
 * and bottom margin, so the table background shows between them as grid lines.
 */
package com.evtavik.nkap_shop;

import android.content.Context;
import android.view.Gravity;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public class TableGenerator{
    private final Context mContext;
    private final TableLayout mTable;
    /**
     * One params instance serves every row and another every cell, so changing them affects the
     * whole table.
     */
    private final TableLayout.LayoutParams rowParams = new TableLayout.LayoutParams();
    private final TableRow.LayoutParams colParams = new TableRow.LayoutParams();
    
    public TableGenerator(Context context){
        this.mContext = context;
        this.mTable = new TableLayout(mContext);
        rowParams.setMargins(0, 0, 1, 1);
        colParams.setMargins(0, 0, 1 , 1);
        mTable.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.MATCH_PARENT));
        mTable.setStretchAllColumns(true);
        mTable.setBackgroundColor(ContextCompat.getColor(context, R.color.table_background));
    }
    
    /**
     * Each cell is 65 pixels high with 3 pixels of padding; an empty data array still adds an
     * empty row.
     */
    public void addRow(String[] data, int style){
        TableRow tableRow = new TableRow(mContext);
        tableRow.setBackgroundColor(mContext.getResources().getColor(R.color.table_background));
        tableRow.setLayoutParams(rowParams);
        for (int i = 0; i < data.length; i++) {
            TextView T = new TextView(mContext);
            T.setText(data[i]);
            T.setGravity(Gravity.START);
            T.setPadding(3, 3, 3, 3);
            // Dimension
            T.setHeight(65);

            // Only the background differs between the branches; text colour and layout params are
            // the same in all of them.
            if (style == 2) {
                T.setTextColor(ContextCompat.getColor(mContext, R.color.text_table));
                T.setLayoutParams(colParams);
                T.setBackgroundColor(ContextCompat.getColor(mContext, R.color.row_background1));
            } else if(style == 3){
                T.setTextColor(ContextCompat.getColor(mContext, R.color.text_table));
                T.setLayoutParams(colParams);
                T.setBackgroundColor(ContextCompat.getColor(mContext, R.color.row_background2));
            } else if(style == 4){
                T.setTextColor(ContextCompat.getColor(mContext, R.color.text_table));
                T.setLayoutParams(colParams);
                T.setBackgroundColor(ContextCompat.getColor(mContext, R.color.row_background3));
            } else if(style == 5){
                T.setTextColor(ContextCompat.getColor(mContext, R.color.text_table));
                T.setLayoutParams(colParams);
                T.setBackgroundColor(ContextCompat.getColor(mContext, R.color.row_background4));
            } else if(style == 6){
                T.setTextColor(ContextCompat.getColor(mContext, R.color.text_table));
                T.setLayoutParams(colParams);
                T.setBackgroundColor(ContextCompat.getColor(mContext, R.color.new_orange));
            } else {
                T.setTextColor(ContextCompat.getColor(mContext, R.color.text_table));
                T.setLayoutParams(colParams);
                T.setBackgroundColor(ContextCompat.getColor(mContext, R.color.row_background));
            }
            tableRow.addView(T);
        }
        mTable.addView(tableRow);
    }
    
    /**
     * Returns the same table each call, with every row added so far.
     */
    public TableLayout getTable() {
        return mTable;
    }
    
}
