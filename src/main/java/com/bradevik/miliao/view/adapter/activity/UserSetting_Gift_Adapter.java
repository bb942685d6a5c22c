/*
 * Lists gifts in a RecyclerView, each row showing a thumbnail loaded through Glide, a name, and
 * either the price or the count. setOffer chooses which of those two the rows show, and setItem
 * marks one row, by position, with a bordered background. A tap on a row reports the gift id,
 * price and row position to the GiftOnclick given through setGiftOnclick.
 */
package com.bradevik.miliao.view.adapter.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bradevik.miliao.R;
import com.bradevik.miliao.bean.login.SettingUserInfo;

import java.util.ArrayList;
import java.util.List;

public class UserSetting_Gift_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<SettingUserInfo.GiftListBean> gift_list = new ArrayList<>();
    private Boolean isOffer = false;

    /**
     * Setting the selection refreshes every row, so the old selected row loses its border and the
     * new one gets it; -1, the starting value, matches no row.
     */
    public void setItem(int item) {
        this.item = item;
        notifyDataSetChanged();
    }

    private int item = -1;

    /**
     * Unlike setItem and setGift_list, this does not refresh rows, so the change reaches only rows
     * bound afterwards.
     */
    public void setOffer(Boolean offer) {
        isOffer = offer;
    }

    GiftOnclick giftOnclick;

    public void setGiftOnclick(GiftOnclick giftOnclick) {
        this.giftOnclick = giftOnclick;
    }

    /**
     * Replaces the content with the given list's entries and redraws all rows.
     */
    public void setGift_list(List<SettingUserInfo.GiftListBean> gift_list) {
        this.gift_list.clear();
        this.gift_list.addAll(gift_list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new UserSetting_Gift_AdapterHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.usersetting_gift_adapter, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ((UserSetting_Gift_AdapterHolder) viewHolder).showUserSetting_Gift_AdapterHolder(gift_list.get(i), i);
    }

    @Override
    public int getItemCount() {
        return gift_list.size();
    }

    public class UserSetting_Gift_AdapterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.gift_iv)
        ImageView giftIv;
        @BindView(R.id.gift_adapter_name_tv)
        TextView giftAdapterNameTv;
        @BindView(R.id.gift_num_tv)
        TextView giftNumTv;

        public UserSetting_Gift_AdapterHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void showUserSetting_Gift_AdapterHolder(SettingUserInfo.GiftListBean giftListBean, int position) {
            Glide.with(itemView.getContext()).load(giftListBean.getThumbnail()).into(giftIv);
            giftAdapterNameTv.setText(giftListBean.getGift_name() + "");
            if (isOffer) {
                giftNumTv.setText(giftListBean.getPrice() + "钻");
            } else {
                giftNumTv.setText(giftListBean.getNum() + "");
            }
            // The background is set in both branches so that a recycled row which was once
            // selected does not keep its border.
            if (item == position) {
                itemView.setBackground(itemView.getResources().getDrawable(R.drawable.boder_all_line_circle_gray_4));
            } else {
                itemView.setBackground(null);
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The gift and position are those of this bind; a rebind installs a new
                    // listener carrying the new values.
                    giftOnclick.Onclick(giftListBean.getGift_id(), giftListBean.getPrice(), position);
                }
            });
        }
    }

    public interface GiftOnclick {
        void Onclick(String gift_id, Double price, int postion);
    }
}
