/*
 * Shows each string of the given list in its own row. The list is kept by reference, so later
 * changes to it show once the adapter is notified.
 */
package com.bradevik.miliao.view.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bradevik.miliao.R;

import java.util.List;

/**
 * Explanation lines, a row per line.
 */
public class MinePopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    final List<String> money_explain;

    public MinePopAdapter(List<String> money_explain) {
        this.money_explain = money_explain;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // An empty anonymous subclass, because ViewHolder is abstract; the text view is looked up
        // again on every bind.
        return new RecyclerView.ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.minepopadapter, viewGroup, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ((TextView) viewHolder.itemView.findViewById(R.id.explain_tv)).setText(money_explain.get(i));
    }

    @Override
    public int getItemCount() {
        return money_explain.size();
    }
}
