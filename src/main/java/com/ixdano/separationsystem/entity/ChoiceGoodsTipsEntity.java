/*
 * Read-only holder for level rows: discount and refer are kept as Strings and num as an int.
 * status is a real boolean here, unlike ChoiceGoodsEntity, where it is text.
 */
package com.ixdano.separationsystem.entity;

import java.util.List;

/**
 * Response of auth/user/level: the member levels and their rights.
 */
public class ChoiceGoodsTipsEntity {

    /**
     * A status that was never set reads as false.
     */
    private boolean status;
    private String message;
    private List<DataBean> data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String discount;
        private int num;
        private String refer;
        private String name;
        private String logo;

        public String getDiscount() {
            return discount;
        }

        public int getNum() {
            return num;
        }

        public String getRefer() {
            return refer;
        }

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }
    }
}
