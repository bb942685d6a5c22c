package com.bradevik.miliao.view.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bradevik.miliao.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The city red packet tips, a row each.
 */
public class RedpackageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<String> city_redpackage_tips = new ArrayList<>();

    public void setCity_redpackage_tips(List<String> city_redpackage_tips) {
        this.city_redpackage_tips.clear();
        this.city_redpackage_tips.addAll(city_redpackage_tips);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.redpackage_adapter, viewGroup, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ((TextView) viewHolder.itemView).setText(city_redpackage_tips.get(i));
    }

    @Override
    public int getItemCount() {
        return city_redpackage_tips.size();
    }
}
