/*
 * Nests the card reply as data, which holds two UserBean objects and one CompanyBean. The same
 * UserBean type serves both user and parent, and each UserBean links a WechatUserBean and a
 * TbBean, so reading a card field takes up to three getter hops, any of which can return null when
 * that part is missing. Every class here has getters only.
 */
package com.ixdano.separationsystem.entity;

/**
 * Response of auth/tb/my_card: the user's and the parent's store cards and the company.
 */
public class LeaderCardBean {

    /**
     * Unlike most replies there is no status field; a missing data reads as null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private UserBean user;
        /**
         * Same type as user, so a change to UserBean or TbBean alters both cards.
         */
        private UserBean parent;
        private CompanyBean company;

        public UserBean getUser() {
            return user;
        }

        public UserBean getParent() {
            return parent;
        }

        public CompanyBean getCompany() {
            return company;
        }
    }

    // user and parent
    public static class UserBean {

        private String user_name;
        private String user_picture;
        /**
         * wechat_user and tb are nested objects that may each be null when absent, so check them
         * before reading headimgurl or the store fields.
         */
        private WechatUserBean wechat_user;
        private TbBean tb;

        public String getUser_name() {
            return user_name;
        }

        public String getUser_picture() {
            return user_picture;
        }

        public WechatUserBean getWechat_user() {
            return wechat_user;
        }

        public TbBean getTb() {
            return tb;
        }
    }

    public static class WechatUserBean {

        private String headimgurl;

        public String getHeadimgurl() {
            return headimgurl;
        }
    }

    public static class TbBean {

        private String store_name;
        private String tb_key;
        private String name;
        private String phone;
        private String wechat_qrcode;
        private String wechat_id;
        private String address;
        private String sign_name;
        private String tb_encrypt_distributor_id;
        /**
         * The only int in TbBean and 0 when absent; every other card field, phone included, is a
         * string.
         */
        private int tb_key_updated_at;

        public String getStore_name() {
            return store_name;
        }

        public String getTb_key() {
            return tb_key;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getWechat_qrcode() {
            return wechat_qrcode;
        }

        public String getWechat_id() {
            return wechat_id;
        }

        public String getAddress() {
            return address;
        }

        public String getSign_name() {
            return sign_name;
        }

        public String getTb_encrypt_distributor_id() {
            return tb_encrypt_distributor_id;
        }

        public int getTb_key_updated_at() {
            return tb_key_updated_at;
        }
    }

    /**
     * Fields carry a tb_ prefix, unlike the plain names in TbBean.
     */
    public static class CompanyBean {

        private String tb_name;
        private String tb_about;
        private String tb_address;

        public String getTb_name() {
            return tb_name;
        }

        public String getTb_about() {
            return tb_about;
        }

        public String getTb_address() {
            return tb_address;
        }
    }
}
