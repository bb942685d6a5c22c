/*
 * Binds packet beans to plain TextView cells that read the give amount followed by 元. setBase
 * replaces the whole list and setItem_int moves the highlight, and both redraw every row, so the
 * highlight is a position in the current list rather than a particular packet. Taps are not acted
 * on here: each one goes to ItemOnclick with its position, and the caller decides whether to call
 * setItem_int.
 */
package com.bradevik.miliao.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bradevik.miliao.R;
import com.bradevik.miliao.bean.SendRedBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Red packet packages as cells showing their amount; at most one cell is highlighted.
 */
public class Red_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The adapter owns this list; setBase copies into it, so later changes to the caller's list do
     * not show until setBase is called again.
     */
    private List<SendRedBean.PacketBean> base = new ArrayList<>();
    /**
     * Starts at -1, which matches no position, so no cell is highlighted before setItem_int.
     */
    private int item = -1;
    ItemOnclick itemOnclick;

    public void setBase(List<SendRedBean.PacketBean> base) {
        this.base.clear();
        this.base.addAll(base);
        notifyDataSetChanged();
    }

    /**
     * Highlights the cell at position; -1 highlights none.
     */
    public void setItem_int(int item) {
        this.item = item;
        notifyDataSetChanged();
    }

    public void setItemOnclick(ItemOnclick itemOnclick) {
        this.itemOnclick = itemOnclick;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // The layout's root must itself be a TextView, since onBindViewHolder casts itemView
        // straight to TextView.
        return new RecyclerView.ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.red_adapter, viewGroup, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        View itemView = viewHolder.itemView;
        ((TextView) itemView).setText(base.get(i).getGive_amount() + "元");
        // Both branches set the background, so a recycled view that was highlighted loses it when
        // it is bound to another position.
        if (item == i) {
            itemView.setBackground(itemView.getResources().getDrawable(R.drawable.boder_all_line_circle_gray_4));
        } else {
            itemView.setBackground(null);
        }
        // The position is read at tap time rather than taken from i, so it stays right after rows
        // move; setItemOnclick must have been called before the first tap.
        itemView.setOnClickListener(v -> itemOnclick.onclick(viewHolder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return base.size();
    }

    /**
     * Reports the tapped position.
     */
    public interface ItemOnclick {
        void onclick(int position);
    }
}
