package com.ixdano.separationsystem.entity;

/**
 * One product of the tuo_choose request, built by the app and never parsed.
 */
public class ProductEntity {

    private String id;
    private String refund;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRefund() {
        return refund;
    }

    public void setRefund(String refund) {
        this.refund = refund;
    }
}
