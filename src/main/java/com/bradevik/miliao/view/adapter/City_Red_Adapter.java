/*
 * Reuses Red_Adapter as it is; setCity just hands the city list to setBase.
 */
package com.bradevik.miliao.view.adapter;

import com.bradevik.miliao.bean.SendRedBean;

import java.util.List;

/**
 * The city red packet packages: the same cells as Red_Adapter.
 */
public class City_Red_Adapter extends Red_Adapter {

    public void setCity(List<SendRedBean.PacketBean> city) {
        setBase(city);
    }
}
