/*
 * Only wraps the needs row type: one posted need with its skill type, its price as text and its
 * explanation, filled by Gson from keys of the same names.
 */
package com.bradevik.miliao.bean.activity;

public class OtherUserInfoBean {

    /**
     * One need that a user posted.
     */
    public static class needs {
        private int skill_type;
        private String price;
        private String skill_name;
        private String explain;

        public int getSkill_type() {
            return skill_type;
        }

        public String getPrice() {
            return price;
        }

        public String getSkill_name() {
            return skill_name;
        }

        public String getExplain() {
            return explain;
        }
    }
}
