/*
 * Data holder for one share-summary response: a text status, a message and a DataBean. The
 * DataBean holds the sharer's name, amounts, result counts and a share text. There is no logic.
 * Each getter returns its field and each setter replaces it.
 */
package com.ixdano.separationsystem.entity;

/**
 * Holds one response: a status, a message and the share summary in data. The status is text, as
 * in HomeEntity, so the numeric code of the sample parses as well as a boolean.
 */
public class CollageDataEntity {
    /**
     * status : 200
     * message : OK
     * data : {"user_refer_name":"测试用户","refer_money":"","expect_money":"0.00","panding_num":"0","success_num":"0","failed_num":"0","shop_api_url":"(S 拼团分享链接)成团给我返利吧~http://cdn.example/uploads/example.png"}
     */

    private String status;
    /**
     * Free text, "OK" in the sample.
     */
    private String message;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Every payload field is a string, so amounts and counts need parsing and an empty value must
     * be handled. The sample sends refer_money as "", which Double.parseDouble rejects with
     * NumberFormatException.
     */
    public static class DataBean {
        /**
         * user_refer_name : 测试用户
         * refer_money :
         * expect_money : 0.00
         * panding_num : 0
         * success_num : 0
         * failed_num : 0
         * shop_api_url : (S 拼团分享链接)成团给我返利吧~http://cdn.example/uploads/example.png
         */

        private String user_refer_name;
        private String refer_money;
        private String expect_money;
        /**
         * The three count fields hold text such as "0" and are read the same way as the amounts.
         */
        private String panding_num;
        private String success_num;
        private String failed_num;
        /**
         * In the sample this holds a whole share message with a link inside it, not just an
         * address, so callers that need the address alone must extract it.
         */
        private String shop_api_url;

        /**
         * Accessors for the share text come first; member order has no effect.
         */
        public String getShop_api_url() {
            return shop_api_url;
        }

        public void setShop_api_url(String shop_api_url) {
            this.shop_api_url = shop_api_url;
        }

        public String getUser_refer_name() {
            return user_refer_name;
        }

        public void setUser_refer_name(String user_refer_name) {
            this.user_refer_name = user_refer_name;
        }

        public String getRefer_money() {
            return refer_money;
        }

        public void setRefer_money(String refer_money) {
            this.refer_money = refer_money;
        }

        public String getExpect_money() {
            return expect_money;
        }

        public void setExpect_money(String expect_money) {
            this.expect_money = expect_money;
        }

        public String getPanding_num() {
            return panding_num;
        }

        public void setPanding_num(String panding_num) {
            this.panding_num = panding_num;
        }

        public String getSuccess_num() {
            return success_num;
        }

        public void setSuccess_num(String success_num) {
            this.success_num = success_num;
        }

        public String getFailed_num() {
            return failed_num;
        }

        public void setFailed_num(String failed_num) {
            this.failed_num = failed_num;
        }
    }
}
