/*
 * Shows one date cell per sign entry, comparing each entry's date string with today exactly as
 * given. The list and today come only through the constructor and there is no setter, so new data
 * needs a new adapter.
 */
package com.bradevik.miliao.view.adapter.popwindows;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bradevik.miliao.R;
import com.bradevik.miliao.bean.activity.SignViewBean;

import java.util.List;

/**
 * A cell per sign of the month showing its date; today's cell reads 今日 and is selected.
 * signCoin and isReg are taken as the popup passes them; the cells do not show them.
 */
public class SignInAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference, not copied.
     */
    private List<SignViewBean.SignsEntity> signs;
    private String today;

    public SignInAdapter(List<SignViewBean.SignsEntity> signs, String signCoin, int isReg, String today) {
        this.signs = signs;
        this.today = today;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.signinadapter, viewGroup, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        TextView sign_day_tv = viewHolder.itemView.findViewById(R.id.sign_day_tv);
        // equals is called on today, so today must not be null; an entry with a null date just
        // compares false. Example: when today and an entry's date are the same string, that cell
        // reads 今日 and is selected, and every other cell shows its date unselected.
        boolean isToday = today.equals(signs.get(i).getDate());
        sign_day_tv.setText(isToday ? "今日" : signs.get(i).getDate());
        // Set in both cases, so a recycled cell drops the selected state it had for today.
        sign_day_tv.setSelected(isToday);
    }

    @Override
    public int getItemCount() {
        return signs.size();
    }
}
