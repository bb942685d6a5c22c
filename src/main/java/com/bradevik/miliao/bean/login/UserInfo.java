/*
 * The user's avatar, nick name and free_num count as read by Gson; free_num is 0 when omitted.
 */
package com.bradevik.miliao.bean.login;

public class UserInfo {
    private String header_img;
    private String nick_name;
    private int free_num;

    public String getHeader_img() {
        return header_img;
    }

    public String getNick_name() {
        return nick_name;
    }

    public int getFree_num() {
        return free_num;
    }
}
