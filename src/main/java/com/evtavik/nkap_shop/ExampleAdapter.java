/*
 * Lists FormyRecycleview rows in a RecyclerView, showing each row's getText1 value, and reports
 * taps by adapter position to the Onnoteclicklistner given at construction. filterList swaps in a
 * new row list, so positions reported afterwards index that list, not the original.
 */
package com.evtavik.nkap_shop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class ExampleAdapter  extends RecyclerView.Adapter<ExampleAdapter.ExampleViewHolder>{
        /**
         * Holds the list passed in, not a copy, until filterList replaces the reference.
         */
        private ArrayList<FormyRecycleview> mExampleList;
private Context cnt;
private final Onnoteclicklistner mOnotelistner;

public ExampleAdapter(ArrayList<FormyRecycleview> exampleList, Onnoteclicklistner onnoteclicklistner) {
        mExampleList = exampleList;
        this.mOnotelistner=onnoteclicklistner;
}

public static class ExampleViewHolder extends RecyclerView.ViewHolder  implements View.OnClickListener {

    Onnoteclicklistner onnoteclicklistner;
    public TextView mTextView1;

    public ExampleViewHolder(View v, Onnoteclicklistner onnoteclicklistner) {
        super(v);
        this.mTextView1 = v.findViewById(R.id.textViewRecycle);
        this.onnoteclicklistner=onnoteclicklistner;
        v.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The position comes from the holder's current binding and can be RecyclerView.NO_POSITION
        // (-1) while the holder is not bound; it is passed on unchanged.
        onnoteclicklistner.onnotecliklistner(getBindingAdapterPosition());


    }
}

    public interface Onnoteclicklistner{
        void onnotecliklistner(int position);
    }


    @Override
    public ExampleViewHolder onCreateViewHolder(ViewGroup parent,
                                                int viewType) {
        // create a new view
        View layout =LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_formy_recycleview,parent,false);


        ExampleViewHolder evh = new ExampleViewHolder(layout,mOnotelistner);


        return evh;
    }
// Replace the contents of a view (invoked by the layout manager)
@Override
public void onBindViewHolder(ExampleViewHolder holder, final int position) {
    // - get element from your dataset at this position
    // - replace the contents of the view with that element

    FormyRecycleview currentitem=mExampleList.get(position);

    holder.mTextView1.setText(currentitem.getText1());



}


@Override
public int getItemCount() {
        return mExampleList.size();
        }

    public void filterList(ArrayList<FormyRecycleview> filterlist) {
        mExampleList=filterlist;
        // Rebinds every row, since the new list may differ from the old one anywhere.
        notifyDataSetChanged();
    }
}
