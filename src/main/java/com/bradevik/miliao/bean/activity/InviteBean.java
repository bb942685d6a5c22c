/*
 * Carries a page of invitations: data holds the rows and hasNext tells whether another page can be
 * asked for. Each row nests its user's nick name and its order's status in small holder classes,
 * so a row has two status values, its own and orderInfo's. Gson fills all fields by name; absent
 * objects stay null and absent numbers stay 0.
 */
package com.bradevik.miliao.bean.activity;

import java.util.List;

/**
 * A page of invitations.
 */
public class InviteBean {
    private List<DataDTO> data;
    /**
     * Reads false when the key is missing, so a caller stops paging then too.
     */
    private boolean hasNext;

    public List<DataDTO> getData() {
        return data;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public static class DataDTO {
        private int id;
        private int type;
        private int skill_type;
        private int status;
        private String order_id;
        private String user_id;
        private String to_user;
        private String skill_name;
        private String ratio;
        /**
         * Null when the row comes without a userInfo object, so check it before reading the nick
         * name.
         */
        private UserInfoDTO userInfo;
        private OrderInfoDTO orderInfo;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public int getSkill_type() {
            return skill_type;
        }

        public int getStatus() {
            return status;
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getTo_user() {
            return to_user;
        }

        public String getSkill_name() {
            return skill_name;
        }

        public String getRatio() {
            return ratio;
        }

        public UserInfoDTO getUserInfo() {
            return userInfo;
        }

        public OrderInfoDTO getOrderInfo() {
            return orderInfo;
        }

        public static class UserInfoDTO {
            private String nick_name;

            public String getNick_name() {
                return nick_name;
            }
        }

        public static class OrderInfoDTO {
            private int status;

            public int getStatus() {
                return status;
            }
        }
    }
}
