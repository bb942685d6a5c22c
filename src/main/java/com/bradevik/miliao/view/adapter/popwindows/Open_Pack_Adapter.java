/*
 * Shows each won item as one line in pack_name_tv: its name, then " x" and its count. setList
 * keeps the caller's list itself rather than copying it, so later changes to that list show only
 * after another notify.
 */
package com.bradevik.miliao.view.adapter.popwindows;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bradevik.miliao.R;
import com.bradevik.miliao.bean.activity.OpenPackBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The items won from a chest, a row per item: its name and count, e.g. "心币 x10".
 */
public class Open_Pack_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<OpenPackBean> list = new ArrayList<>();

    public void setList(List<OpenPackBean> list) {
        // Held by reference: the caller's list is not copied, and null here would make
        // getItemCount fail.
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.open_pack_adapter, viewGroup, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ((TextView) viewHolder.itemView.findViewById(R.id.pack_name_tv)).setText(list.get(i).getName() + " x" + list.get(i).getNum());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
