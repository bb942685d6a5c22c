/*
 * Reuses MinePopAdapter's line rows for tip strings: it starts with an empty list, and
 * setCity_redpackage_tips replaces money_explain's contents and then redraws.
 */
package com.bradevik.miliao.view.adapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The city red packet tips: a row each, as MinePopAdapter shows lines.
 */
public class RedpackageAdapter extends MinePopAdapter {

    public RedpackageAdapter() {
        super(new ArrayList<>());
    }

    public void setCity_redpackage_tips(List<String> city_redpackage_tips) {
        money_explain.clear();
        money_explain.addAll(city_redpackage_tips);
        notifyDataSetChanged();
    }
}
