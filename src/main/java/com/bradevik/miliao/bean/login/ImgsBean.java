/*
 * One image entry, a url string and its numeric id, with setters so callers can build entries
 * themselves.
 */
package com.bradevik.miliao.bean.login;

public class ImgsBean {
    private String img;
    private int img_id;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getImg_id() {
        return img_id;
    }

    public void setImg_id(int img_id) {
        this.img_id = img_id;
    }
}
