/*
 * Holds the red packet settings answer as Gson fills it. The base and city lists share one item
 * type, PacketBean, with amounts kept as text. Any list missing from the JSON stays null.
 */
package com.bradevik.miliao.bean;

import java.util.List;

public class SendRedBean {
    /**
     * Kept as a String; nothing here parses it to a number.
     */
    private String money_total;
    private List<PacketBean> base;
    private List<PacketBean> city;
    private List<String> city_redpackage_tips;

    public String getMoney_total() {
        return money_total;
    }

    public List<PacketBean> getBase() {
        return base;
    }

    public List<PacketBean> getCity() {
        return city;
    }

    public List<String> getCity_redpackage_tips() {
        return city_redpackage_tips;
    }

    /**
     * A red packet package.
     */
    public static class PacketBean {
        private int id;
        private String give_amount;

        public int getId() {
            return id;
        }

        public String getGive_amount() {
            return give_amount;
        }
    }
}
