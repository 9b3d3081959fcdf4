package com.ixdano.separationsystem.entity;

import java.util.List;

/**
 * Response of auth/user/bank: the user's bank cards.
 */
public class BankListEntity {

    private boolean status;
    private List<BankEntity> data;

    public boolean isStatus() {
        return status;
    }

    public List<BankEntity> getData() {
        return data;
    }
}
