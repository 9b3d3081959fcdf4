package com.ixdano.separationsystem.entity;

/**
 * Today's income (tuo_today_income); data is the amount itself.
 */
public class TodayIncomeEntity {

    private boolean status;
    private String message;
    private String data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
