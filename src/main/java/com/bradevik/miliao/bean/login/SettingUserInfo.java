/*
 * Only nests row types for a user's settings answer: gifts with their counts and price, and skills
 * with their tag counts. Gson fills them by field name, so renaming a field stops it being read.
 */
package com.bradevik.miliao.bean.login;

import java.util.List;

public class SettingUserInfo {

    public static class GiftListBean {
        private String gift_id;
        private String thumbnail;
        private String gift_name;
        /**
         * A boxed Double, so it is null rather than 0 when the answer has no price, and unboxing
         * it then throws.
         */
        private Double price;
        private int num;

        public String getGift_id() {
            return gift_id;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public String getGift_name() {
            return gift_name;
        }

        public Double getPrice() {
            return price;
        }

        public int getNum() {
            return num;
        }
    }

    public static class SkillListBean {
        private String img;
        private String skill_name;
        private String explain;
        /**
         * Each tag's name and the number of times it was given; null when the answer omits
         * tag_num.
         */
        private List<TagNumBean> tag_num;
        /**
         * Two separate ids, both 0 when absent from the answer.
         */
        private int apply_id;
        private int skill_id;

        public String getImg() {
            return img;
        }

        public String getSkill_name() {
            return skill_name;
        }

        public String getExplain() {
            return explain;
        }

        public List<TagNumBean> getTag_num() {
            return tag_num;
        }

        public int getApply_id() {
            return apply_id;
        }

        public int getSkill_id() {
            return skill_id;
        }

        public static class TagNumBean {
            private String name;
            private int num;

            public String getName() {
                return name;
            }

            public int getNum() {
                return num;
            }
        }
    }
}
