/*
 * Shows a user's needs as RecyclerView rows, each with a skill name, an explanation and, for skill
 * type 1, a price. setNeeds copies the given entries into the adapter's own list and refreshes
 * every row, and each bind reads its entry by position from that list. A tap on a row's apply area
 * is passed to the NeedListener as the row position, so a listener has to be set before the first
 * tap. Age, nick name, sex and header image are only stored here, and only age is read back.
 */
package com.bradevik.miliao.view.adapter.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bradevik.miliao.R;
import com.bradevik.miliao.bean.activity.OtherUserInfoBean;
import com.bradevik.miliao.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class UserNeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<OtherUserInfoBean.needs> needs = new ArrayList<>();
    NeedListener needListener;
    private String age;
    private String header_img, nick_name;
    private int sex;

    /**
     * This replaces the content rather than appending: old entries are cleared first, and the
     * caller's list object itself is not kept, so later changes to it show only after another
     * setNeeds call.
     */
    public void setNeeds(List<OtherUserInfoBean.needs> needs) {
        this.needs.clear();
        this.needs.addAll(needs);
        notifyDataSetChanged();
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setHeader_img(String header_img) {
        this.header_img = header_img;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new UserNeedAdapterHOlder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.userneedadapter, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ((UserNeedAdapterHOlder) viewHolder).showUserNeedAdapterHOlder(i);
    }

    @Override
    public int getItemCount() {
        return needs.size();
    }

    public class UserNeedAdapterHOlder extends RecyclerView.ViewHolder {

        @BindView(R.id.content_layout)
        LinearLayout contentLayout;
        @BindView(R.id.signature_tv)
        TextView signatureTv;
        @BindView(R.id.apply_layout)
        LinearLayout applyLayout;
        @BindView(R.id.skill_name_tv)
        TextView skill_name_tv;
        @BindView(R.id.price_tv)
        TextView price_tv;
        @BindView(R.id.need_v)
        View need_v;
        @BindView(R.id.start_tv)
        TextView start_tv;
        @BindView(R.id.end_tv)
        TextView end_tv;

        public UserNeedAdapterHOlder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void showUserNeedAdapterHOlder(int position) {
            // The divider need_v is hidden only under the last row; the else branch turns it back
            // on for a recycled holder that was last used for the final row.
            if (position == needs.size() - 1) need_v.setVisibility(View.GONE);
            else need_v.setVisibility(View.VISIBLE);
            // Every view changed in one branch is also set in the other, so a recycled row keeps
            // nothing from its previous item. Type 1 shows the price with a fixed suffix, and any
            // other type takes the start text from the shared preference "startString".
            if (needs.get(position).getSkill_type() == 1) {
                price_tv.setText(needs.get(position).getPrice() + "钻");
                price_tv.setVisibility(View.VISIBLE);
                end_tv.setVisibility(View.VISIBLE);
                start_tv.setText("给");
            } else {
                price_tv.setVisibility(View.GONE);
                end_tv.setVisibility(View.GONE);
                start_tv.setText(Tools.getSharedPreferencesValues(itemView.getContext(), "startString"));
            }
            skill_name_tv.setText("【" + needs.get(position).getSkill_name() + "】");
            signatureTv.setText(needs.get(position).getExplain() + "");
            // The lambda captures the position of this bind, and each rebind installs a new
            // listener, so the reported position follows the row's current item.
            applyLayout.setOnClickListener(v -> needListener.Onclick(position));
        }
    }

    public interface NeedListener {
        void Onclick(int position);
    }

    public void setNeedListener(NeedListener needListener) {
        this.needListener = needListener;
    }
}
