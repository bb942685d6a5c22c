/*
 * Shows a user's skills in a RecyclerView, each row with an image, name, explanation, up to two
 * tag counts and a tap target that opens Server_Detail_Activity for that skill. setSkill_list
 * copies the entries in, and getItemCount limits the visible rows to three until showAll is set.
 * setShowAll refreshes the list so the extra rows appear or disappear. Binding reads the entry at
 * the row's position from the copied list.
 */
package com.bradevik.miliao.view.adapter.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bradevik.miliao.R;
import com.bradevik.miliao.bean.login.SettingUserInfo;
import com.bradevik.miliao.common.widget.RoundImageView;
import com.bradevik.miliao.view.activity.home.Server_Detail_Activity;

import java.util.ArrayList;
import java.util.List;

public class UserSetting_Level_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<SettingUserInfo.SkillListBean> skill_list = new ArrayList<>();
    boolean showMore = false;

    public void setSkill_list(List<SettingUserInfo.SkillListBean> skill_list) {
        this.skill_list.clear();
        this.skill_list.addAll(skill_list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        return new UserSetting_Level_AdapterHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.usersetting_level_adapter, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ((UserSetting_Level_AdapterHolder) viewHolder).showUserSetting_Level_AdapterHolder(skill_list.get(i));
    }

    private boolean showAll = false;

    public boolean isShowAll() {
        return showAll;
    }

    public void setShowAll(boolean showAll) {
        this.showAll = showAll;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {

        // Example: with five skills and showAll false, three rows show; with showAll true, or with
        // three or fewer skills, all of them show. With showMore true, the limit of three also
        // falls away.
        if (!showAll && skill_list.size() > 3) {
            if (showMore) {

                return skill_list.size();
            }

            return 3;
        }

        return skill_list.size();
    }

    public class UserSetting_Level_AdapterHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.level_image)
        RoundImageView levelImage;
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.singn_tv)
        TextView singn_tv;
        @BindView(R.id.p_tv)
        TextView p_tv;
        @BindView(R.id.p_tv1)
        TextView p_tv1;
        @BindView(R.id.yue_tv)
        TextView yue_tv;

        public UserSetting_Level_AdapterHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void showUserSetting_Level_AdapterHolder(SettingUserInfo.SkillListBean skillListBean) {
            Glide.with(itemView.getContext()).load(skillListBean.getImg()).into(levelImage);
            nameTv.setText(skillListBean.getSkill_name() + "");
            singn_tv.setText(skillListBean.getExplain() + "");

            // Both tag views are hidden first so a recycled row does not keep tags from its
            // previous skill; then one view is shown for each of the first two tag entries,
            // formatted as name(num).
            p_tv.setVisibility(View.GONE);
            p_tv1.setVisibility(View.GONE);
            // Example: with one tag entry only p_tv shows, and tag entries past the second are
            // never displayed.
            if (skillListBean.getTag_num().size() > 0) {
                p_tv.setVisibility(View.VISIBLE);
                p_tv.setText(skillListBean.getTag_num().get(0).getName() + "(" + skillListBean.getTag_num().get(0).getNum() + ")");

                if (skillListBean.getTag_num().size() > 1) {
                    p_tv1.setVisibility(View.VISIBLE);
                    p_tv1.setText(skillListBean.getTag_num().get(1).getName() + "(" + skillListBean.getTag_num().get(1).getNum() + ")");
                }
            }
            yue_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The apply and skill ids are passed as text under the extras "apply_id" and
                    // "skill_id"; appending "" turns each into a string, so a null id arrives as
                    // the text null.
                    itemView.getContext().startActivity(new Intent(itemView.getContext(), Server_Detail_Activity.class).putExtra("apply_id", skillListBean.getApply_id() + "").putExtra("skill_id", skillListBean.getSkill_id() + ""));
                }
            });
        }
    }
}
