/*
 * Carries one order's details, which Gson fills by field name: both sides' user fields, the skill,
 * the gift and the price. Every value, counts and times included, is a String, so callers parse or
 * format them themselves. Fields absent from the answer stay null.
 */
package com.bradevik.miliao.bean.activity;

/**
 * A skill order's details.
 */
public class Decided_Bean {
    private String header_img;
    private String user_id;
    private String nick_name;
    private String img;
    private String spec;
    /**
     * num, price and score arrive as text, and nothing here checks that they hold numbers.
     */
    private String num;
    private String create_time;
    private String price;
    private String skill_name;
    private String skill_img;
    private String form_name;
    private String score;
    private String gift_name;
    private String thumbnail;
    /**
     * to_user and self are returned as given, and no rule linking them to user_id is kept here.
     */
    private String to_user;
    private String self;

    public String getHeader_img() {
        return header_img;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getImg() {
        return img;
    }

    public String getSpec() {
        return spec;
    }

    public String getNum() {
        return num;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getPrice() {
        return price;
    }

    public String getSkill_name() {
        return skill_name;
    }

    public String getSkill_img() {
        return skill_img;
    }

    public String getForm_name() {
        return form_name;
    }

    public String getScore() {
        return score;
    }

    public String getGift_name() {
        return gift_name;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getTo_user() {
        return to_user;
    }

    public String getSelf() {
        return self;
    }
}
