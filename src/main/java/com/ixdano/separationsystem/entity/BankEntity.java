package com.ixdano.separationsystem.entity;

/**
 * A bank card of auth/user/bank. type is set on the client only (0 or 1), it is not in the response.
 */
public class BankEntity {

    private int id;
    private String bank_name;
    private String card_number;
    private int type;

    public int getId() {
        return id;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getCard_number() {
        return card_number;
    }

    public void setCard_number(String card_number) {
        this.card_number = card_number;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
