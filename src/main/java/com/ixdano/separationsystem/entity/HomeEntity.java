/*
 * Data holders for a user-profile response: a text status, a msg string and a DataBean. The
 * DataBean carries account, money, membership, referral and flag fields, plus two nested objects
 * for a linked member record and a WeChat user. No method computes anything. Getters return fields
 * and setters replace them, so a parser fills the objects and screens read them. Flags come in two
 * forms: ints that hold 0 or 1 in the sample, and booleans read through isIs_ accessors. The
 * message key here is msg, not message as in the other response classes.
 */
package com.ixdano.separationsystem.entity;

/**
 * Outer wrapper. status is a string, so a code like "200" is compared as text, for example
 * "200".equals(getStatus()).
 */
public class HomeEntity {

    /**
     * status : 200
     * msg : OK
     * data : {"id":18347,"item_id":0,"buyer_id":"87595","user_name":"示例用户","phone":"10000000000","user_picture":"http://shop.example/images/default_user.png","account_money":"0.00","frozen_money":"0.00","refund_money":"0.00","refer_id":0,"refer_code":0,"apply_vip_time":0,"check_vip_time":0,"is_vip":0,"is_login":1,"is_cash":0,"created_at":1535093286,"updated_at":1535093286,"is_tk":0,"is_tk_store":0,"user_role":0,"level_id":1,"team_1_num":0,"first_share":"0","fixed_first_share":"0","level_txp_fixed_first_share":"0","level_logo":"http://img.example/uploads/example.png","true_name":"测试用户","is_partner":false,"is_salesman":false,"yun_member":{"user_id":87595,"name":"测试用户","yun_member_id":348,"phone":"10000000000"},"is_set_pay_password":false,"wechat_user":{"user_id":87595,"headimgurl":"http://wx.qlogo.cn/mmopen/example_avatar/0","nickname":"测试用户","subscribe":1,"openid":"example_openid","wechat_img":""},"is_set_password":false,"salesman_id":"","level_name":"普通会员"}
     */

    private String status;
    /**
     * Named msg, so its accessors are getMsg and setMsg.
     */
    private String msg;
    /**
     * Starts null, so callers reading getData().getId() must check it first.
     */
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Flat profile payload. Primitive fields default to 0 or false when absent, so a missing id
     * and an id of 0 look the same.
     */
    public static class DataBean {
        /**
         * id : 18347
         * item_id : 0
         * buyer_id : 87595
         * user_name : 示例用户
         * phone : 10000000000
         * user_picture : http://shop.example/images/default_user.png
         * account_money : 0.00
         * frozen_money : 0.00
         * refund_money : 0.00
         * refer_id : 0
         * refer_code : 0
         * apply_vip_time : 0
         * check_vip_time : 0
         * is_vip : 0
         * is_login : 1
         * is_cash : 0
         * created_at : 1535093286
         * updated_at : 1535093286
         * is_tk : 0
         * is_tk_store : 0
         * user_role : 0
         * level_id : 1
         * team_1_num : 0
         * first_share : 0
         * fixed_first_share : 0
         * level_txp_fixed_first_share : 0
         * level_logo : http://img.example/uploads/example.png
         * true_name : 测试用户
         * is_partner : false
         * is_salesman : false
         * yun_member : {"user_id":87595,"name":"测试用户","yun_member_id":348,"phone":"10000000000"}
         * is_set_pay_password : false
         * wechat_user : {"user_id":87595,"headimgurl":"http://wx.qlogo.cn/mmopen/example_avatar/0","nickname":"测试用户","subscribe":1,"openid":"example_openid","wechat_img":""}
         * is_set_password : false
         * salesman_id :
         * level_name : 普通会员
         */

        private int id;
        private int item_id;
        /**
         * buyer_id is held as an int, while salesman_id further down is a string.
         */
        private int buyer_id;
        private String user_name;
        private String phone;
        private String user_picture;
        /**
         * The three balances are strings like "0.00". Parse them, for example with BigDecimal,
         * before adding or comparing, since "10.00" sorts before "9.00" as text.
         */
        private String account_money;
        private String frozen_money;
        private String refund_money;
        /**
         * refer_id and refer_code are ints, 0 in the sample. 0 is also what they hold when the
         * response omits them, so they cannot show absence.
         */
        private int refer_id;
        private int refer_code;
        /**
         * apply_vip_time and check_vip_time are ints, 0 in the sample.
         */
        private int apply_vip_time;
        private int check_vip_time;
        /**
         * The flags from is_vip to is_tk_store are ints, 0 or 1 in the sample, and are read with
         * get accessors rather than is accessors.
         */
        private int is_vip;
        private int is_login;
        private int is_cash;
        /**
         * created_at and updated_at are ints. The sample's ten-digit value fits below
         * Integer.MAX_VALUE, 2147483647.
         */
        private int created_at;
        private int updated_at;
        /**
         * is_tk and is_tk_store follow the same int pattern, read by getIs_tk and getIs_tk_store.
         */
        private int is_tk;
        private int is_tk_store;
        /**
         * user_role is a boolean read through isUser_role, unlike the int flags above it.
         */
        private boolean user_role;
        /**
         * user_verified is not in the sample payload, so it stays false when the response omits
         * it. Its field is declared just after these accessors.
         */
        public boolean isUser_verified() {
            return user_verified;
        }

        public void setUser_verified(boolean user_verified) {
            this.user_verified = user_verified;
        }

        private boolean user_verified;
        private int level_id;
        /**
         * team_1_num is an int count. The three share fields after it are strings such as "0" and
         * need parsing before arithmetic.
         */
        private int team_1_num;
        private String first_share;
        private String fixed_first_share;
        private String level_txp_fixed_first_share;
        private String level_logo;
        private String true_name;
        /**
         * is_partner, is_salesman, is_set_pay_password and is_set_password are booleans. Their
         * accessors double the prefix, as in isIs_partner.
         */
        private boolean is_partner;
        private boolean is_salesman;
        /**
         * Nested objects stay null when absent, so callers reading getYun_member().getName() must
         * check for null first.
         */
        private YunMemberBean yun_member;
        private boolean is_set_pay_password;
        private WechatUserBean wechat_user;
        private boolean is_set_password;
        /**
         * salesman_id is a string and is empty in the sample, so callers must test for "" as well
         * as null.
         */
        private String salesman_id;
        /**
         * level_name is text, while level_id above is an int.
         */
        private String level_name;

        /**
         * Accessors are not in field order; the order has no effect on behaviour.
         */
        public String getLevel_txp_fixed_first_share() {
            return level_txp_fixed_first_share;
        }

        public void setLevel_txp_fixed_first_share(String level_txp_fixed_first_share) {
            this.level_txp_fixed_first_share = level_txp_fixed_first_share;
        }

        public int getTeam_1_num() {
            return team_1_num;
        }

        public void setTeam_1_num(int team_1_num) {
            this.team_1_num = team_1_num;
        }

        public String getFirst_share() {
            return first_share;
        }

        public void setFirst_share(String first_share) {
            this.first_share = first_share;
        }

        public String getFixed_first_share() {
            return fixed_first_share;
        }

        public void setFixed_first_share(String fixed_first_share) {
            this.fixed_first_share = fixed_first_share;
        }

        public String getLevel_logo() {
            return level_logo;
        }

        public void setLevel_logo(String level_logo) {
            this.level_logo = level_logo;
        }

        public int getLevel_id() {
            return level_id;
        }

        public void setLevel_id(int level_id) {
            this.level_id = level_id;
        }

        public String getTrue_name() {
            return true_name;
        }

        public void setTrue_name(String true_name) {
            this.true_name = true_name;
        }

        public boolean isIs_partner() {
            return is_partner;
        }

        public void setIs_partner(boolean is_partner) {
            this.is_partner = is_partner;
        }

        public boolean isIs_set_pay_password() {
            return is_set_pay_password;
        }

        public void setIs_set_pay_password(boolean is_set_pay_password) {
            this.is_set_pay_password = is_set_pay_password;
        }

        public boolean isIs_set_password() {
            return is_set_password;
        }

        public void setIs_set_password(boolean is_set_password) {
            this.is_set_password = is_set_password;
        }

        public String getSalesman_id() {
            return salesman_id;
        }

        public void setSalesman_id(String salesman_id) {
            this.salesman_id = salesman_id;
        }

        public boolean isIs_salesman() {
            return is_salesman;
        }

        public void setIs_salesman(boolean is_salesman) {
            this.is_salesman = is_salesman;
        }

        public String getLevel_name() {
            return level_name;
        }

        public void setLevel_name(String level_name) {
            this.level_name = level_name;
        }

        public int getIs_tk() {
            return is_tk;
        }

        public void setIs_tk(int is_tk) {
            this.is_tk = is_tk;
        }

        public int getIs_tk_store() {
            return is_tk_store;
        }

        public void setIs_tk_store(int is_tk_store) {
            this.is_tk_store = is_tk_store;
        }

        /**
         * Returns the boolean as stored. A caller wanting a number must map it itself.
         */
        public boolean isUser_role() {
            return user_role;
        }

        public void setUser_role(boolean user_role) {
            this.user_role = user_role;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getItem_id() {
            return item_id;
        }

        public void setItem_id(int item_id) {
            this.item_id = item_id;
        }

        public int getBuyer_id() {
            return buyer_id;
        }

        public void setBuyer_id(int buyer_id) {
            this.buyer_id = buyer_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getUser_picture() {
            return user_picture;
        }

        public void setUser_picture(String user_picture) {
            this.user_picture = user_picture;
        }

        public String getAccount_money() {
            return account_money;
        }

        public void setAccount_money(String account_money) {
            this.account_money = account_money;
        }

        public String getFrozen_money() {
            return frozen_money;
        }

        public void setFrozen_money(String frozen_money) {
            this.frozen_money = frozen_money;
        }

        public String getRefund_money() {
            return refund_money;
        }

        public void setRefund_money(String refund_money) {
            this.refund_money = refund_money;
        }

        public int getRefer_id() {
            return refer_id;
        }

        public void setRefer_id(int refer_id) {
            this.refer_id = refer_id;
        }

        public int getRefer_code() {
            return refer_code;
        }

        public void setRefer_code(int refer_code) {
            this.refer_code = refer_code;
        }

        public int getApply_vip_time() {
            return apply_vip_time;
        }

        public void setApply_vip_time(int apply_vip_time) {
            this.apply_vip_time = apply_vip_time;
        }

        public int getCheck_vip_time() {
            return check_vip_time;
        }

        public void setCheck_vip_time(int check_vip_time) {
            this.check_vip_time = check_vip_time;
        }

        public int getIs_vip() {
            return is_vip;
        }

        public void setIs_vip(int is_vip) {
            this.is_vip = is_vip;
        }

        public int getIs_login() {
            return is_login;
        }

        public void setIs_login(int is_login) {
            this.is_login = is_login;
        }

        public int getIs_cash() {
            return is_cash;
        }

        public void setIs_cash(int is_cash) {
            this.is_cash = is_cash;
        }

        /**
         * Returns the raw int. Turning it into a time is left to callers.
         */
        public int getCreated_at() {
            return created_at;
        }

        public void setCreated_at(int created_at) {
            this.created_at = created_at;
        }

        public int getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(int updated_at) {
            this.updated_at = updated_at;
        }

        /**
         * Both nested getters return the stored object itself, so changes made through it show in
         * this DataBean.
         */
        public YunMemberBean getYun_member() {
            return yun_member;
        }

        public void setYun_member(YunMemberBean yun_member) {
            this.yun_member = yun_member;
        }

        public WechatUserBean getWechat_user() {
            return wechat_user;
        }

        public void setWechat_user(WechatUserBean wechat_user) {
            this.wechat_user = wechat_user;
        }

        /**
         * Linked member record. Both ids are ints, and name and phone are strings.
         */
        public static class YunMemberBean {
            /**
             * user_id : 87595
             * name : 测试用户
             * yun_member_id : 348
             * phone : 10000000000
             */

            private int user_id;
            private String name;
            private int yun_member_id;
            private String phone;

            /**
             * Each getter and setter pair is plain field access with no checks, so a negative id
             * is accepted as is.
             */
            public int getUser_id() {
                return user_id;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public int getYun_member_id() {
                return yun_member_id;
            }

            public void setYun_member_id(int yun_member_id) {
                this.yun_member_id = yun_member_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }
        }

        /**
         * WeChat profile. subscribe is an int, 1 in the sample. wechat_img is empty there, so an
         * empty string must be handled before it is used as an image address.
         */
        public static class WechatUserBean {
            /**
             * user_id : 87595
             * headimgurl : http://wx.qlogo.cn/mmopen/example_avatar/0
             * nickname : 测试用户
             * subscribe : 1
             * openid : example_openid
             * wechat_img :
             */

            private int user_id;
            /**
             * headimgurl holds an avatar address as a string. Nothing here validates it.
             */
            private String headimgurl;
            private String nickname;
            private int subscribe;
            private String openid;
            private String wechat_img;

            public int getUser_id() {
                return user_id;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            /**
             * Returns the raw int. No meaning is attached to its values here.
             */
            public int getSubscribe() {
                return subscribe;
            }

            public void setSubscribe(int subscribe) {
                this.subscribe = subscribe;
            }

            public String getOpenid() {
                return openid;
            }

            public void setOpenid(String openid) {
                this.openid = openid;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getHeadimgurl() {
                return headimgurl;
            }

            public void setHeadimgurl(String headimgurl) {
                this.headimgurl = headimgurl;
            }

            public String getWechat_img() {
                return wechat_img;
            }

            public void setWechat_img(String wechat_img) {
                this.wechat_img = wechat_img;
            }
        }
    }
}
