/*
 * Binds received-invitation rows and passes every tap out through InviteListener as a view id and
 * a position; the adapter changes no data itself. setData replaces the rows and redraws them. Each
 * bind picks one of two modes from the row's invitation status and skill type, fills the state
 * label from one of two lookup tables, and relabels the two buttons. A status code past the end of
 * a table shows empty text instead of throwing.
 */
package com.bradevik.miliao.view.adapter.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bradevik.miliao.R;
import com.bradevik.miliao.bean.activity.InviteBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Received invitations as rows: the other user's nick name, the skill name and the state. left_tv
 * reports viewid 1, right_tv viewid 2 and the row itself viewid 3, each with the row's position.
 */
public class Invite_Receing_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Owned list: setData clears and refills it, so the caller's list is never held.
     */
    private List<InviteBean.DataDTO> data = new ArrayList<>();
    InviteListener inviteListener;

    /** Invitation status: 0 refused, 1 accepted, 2 waiting for an answer. */
    private static final String[] INVITE_STATES = {"已拒绝", "已同意", "待回复"};
    /** Order status (orderInfo.status), as the order steps set it. */
    private static final String[] ORDER_STATES = {"", "待确认", "已确认", "进行中", "已完成", "已评价", "已取消",
            "申请退款中", "已拒绝退款", "申诉中", "", "已退款"};

    /**
     * Copies the rows into the adapter's own list and redraws every row.
     */
    public void setData(List<InviteBean.DataDTO> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new Invite_Receing_AdapterHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.invite_receing_adapter, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ((Invite_Receing_AdapterHolder) viewHolder).showInvite_Receing_AdapterHolder(i);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * An inner class, so each holder reads the adapter's data and inviteListener directly.
     */
    public class Invite_Receing_AdapterHolder extends RecyclerView.ViewHolder {
        TextView nick_tv, skill_tv, state_tv, left_tv, right_tv;

        public Invite_Receing_AdapterHolder(@NonNull View itemView) {
            super(itemView);
            nick_tv = itemView.findViewById(R.id.nick_tv);
            skill_tv = itemView.findViewById(R.id.skill_tv);
            state_tv = itemView.findViewById(R.id.state_tv);
            left_tv = itemView.findViewById(R.id.left_tv);
            right_tv = itemView.findViewById(R.id.right_tv);
        }

        void showInvite_Receing_AdapterHolder(int position) {
            // Appending "" makes a null nick name show as the text null instead of failing;
            // getUserInfo itself must not return null.
            InviteBean.DataDTO item = data.get(position);
            nick_tv.setText(item.getUserInfo().getNick_name() + "");
            skill_tv.setText("【" + item.getSkill_name() + "】");
            // A waiting invitation (status 2) or one that is not a skill order shows the
            // invitation's state and is answered; otherwise the row shows its order's state.
            if (item.getStatus() != 2 && item.getSkill_type() == 1) {
                // Example: an accepted invitation (status 1) for a skill order (skill_type 1)
                // whose order status is 3 shows ORDER_STATES[3], 进行中, and its buttons read 取消 and
                // 处理. Codes 0 and 10 map to empty strings in the table.
                int status = item.getOrderInfo().getStatus();
                // Only the upper bound is checked: a code of 12 or more shows empty text.
                state_tv.setText(status < ORDER_STATES.length ? ORDER_STATES[status] : "");
                left_tv.setText("取消");
                right_tv.setText("处理");
            } else {
                // Example: status 2 shows 待回复; a non-skill invitation (skill_type 2) with status 0
                // shows 已拒绝 and keeps the 拒绝 and 同意 buttons.
                state_tv.setText(item.getStatus() < INVITE_STATES.length ? INVITE_STATES[item.getStatus()] : "");
                left_tv.setText("拒绝");
                right_tv.setText("同意");
            }
            // setInviteListener must have been called before the first tap.
            left_tv.setOnClickListener(v -> inviteListener.Onclick(1, position));
            // The listeners are rebuilt on every bind, so a recycled holder reports its new row's
            // position; setData redraws every row, so these positions match the list.
            right_tv.setOnClickListener(v -> inviteListener.Onclick(2, position));
            itemView.setOnClickListener(v -> inviteListener.Onclick(3, position));
        }
    }

    public interface InviteListener {
        void Onclick(int viewid, int position);
    }

    public void setInviteListener(InviteListener inviteListener) {
        this.inviteListener = inviteListener;
    }
}
