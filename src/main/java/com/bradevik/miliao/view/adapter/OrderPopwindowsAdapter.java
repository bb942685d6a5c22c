/*
 * Lists reasons whose checked state is kept outside the adapter, in OrderPopwindows.check. A tap
 * passes the row index to the listener, which decides what to check. After check changes, the
 * adapter must be notified so the rows rebind and redraw.
 */
package com.bradevik.miliao.view.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bradevik.miliao.R;
import com.bradevik.miliao.view.popwindows.OrderPopwindows;

/**
 * A row per reason, checked where OrderPopwindows.check is true. A tap reports the row's position.
 */
public class OrderPopwindowsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private String[] resun;
    OrderPopListener orderPopListener;

    public OrderPopwindowsAdapter(String[] resun) {
        this.resun = resun;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.orderpopwindowsadapter, viewGroup, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        CheckedTextView reason_tv = viewHolder.itemView.findViewById(R.id.reason_tv);
        reason_tv.setText(resun[i]);
        // Read at bind time, so row i shows the check value at index i.
        reason_tv.setChecked(OrderPopwindows.check.get(i));
        // The listener is called without a null check, so it must be set before any row can be
        // tapped.
        reason_tv.setOnClickListener(v -> orderPopListener.Onclick(i));
    }

    @Override
    public int getItemCount() {
        return resun.length;
    }

    public interface OrderPopListener {
        void Onclick(int position);
    }

    public void setOrderPopListener(OrderPopListener orderPopListener) {
        this.orderPopListener = orderPopListener;
    }
}
