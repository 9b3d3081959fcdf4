/*
 * Sends and registers implicit broadcasts that tell screens to refresh. Each action has a send
 * method that builds an Intent with that action, sometimes with one extra. Each also has a
 * register method that subscribes a receiver to exactly that action. The caller owns each
 * registration and must unregister the same receiver itself. REFRESH_HOME and REFRESH_EXIT share
 * one action string, so their receivers overlap. Only sendBank limits delivery to this app's own
 * package.
 */
package com.ixdano.separationsystem.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

public class BroadcastUtil {
    //注册成功刷新网页
    public static final String REGISTER_SUCCESS = "com.cashregistersystem.register.success";

    //首页
    public static final String REFRESH_EXIT = "com.cashregistersystem.refresh.home";
    /**
     * This is the same string as REFRESH_EXIT. A receiver registered by registerHome or
     * registerExit therefore gets both sendHome and sendExit broadcasts, and only the "home" extra
     * ("data" or "exit") tells them apart.
     */
    public static final String REFRESH_HOME = "com.cashregistersystem.refresh.home";

    //银行列表
    public static final String REFRESH_BANK_LIST = "com.separationsystem.refresh.bank.list";

    //收银
    public static final String REFRESH_CASHIER = "com.cashregistersystem.refresh.cashier";
    //账单
    public static final String REFRESH_BILL = "com.cashregistersystem.refresh.bill";
    //积分
    public static final String REFRESH_POINT = "com.cashregistersystem.refresh.point";
    //绑卡
    public static final String REFRESH_BANK = "com.cashregistersystem.refresh.bank";
    //拓客
    public static final String REFRESH_PERSON = "com.cashregistersystem.refresh.person";
    //我的小店
    public static final String REFRESH_SHOP = "com.cashregistersystem.refresh.shop";
    //首页
    public static final String REFRESH_MAIN = "com.cashregistersystem.refresh.main";
    //店主刷新
    public static final String REFRESH_LEADER = "com.cashregistersystem.refresh.leader";


    /**
     * 注册成功发送广播
     */
    public static void sendUPDATA_WEB(Context context) {
        // Carries no extras; any receiver registered through registerUPDATA_WEB gets it.
        Intent intent_updata = new Intent();
        intent_updata.setAction(REGISTER_SUCCESS);
        context.sendBroadcast(intent_updata);
    }

    /**
     * 注册成功接受广播
     */
    public static void registerUPDATA_WEB(Context context, BroadcastReceiver broadcastReceiver) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(REGISTER_SUCCESS);
        // The receiver stays registered on this context until the caller unregisters it.
        context.registerReceiver(broadcastReceiver, intentFilter);
    }

    //首页完善资料刷新
    public static void registerHome(Context context, BroadcastReceiver receiver) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(REFRESH_HOME);
        context.registerReceiver(receiver, intentFilter);
    }

    /**
     * 首页完善资料刷新
     */
    public static void sendHome(Context context) {
        Intent intent_xceed = new Intent();
        // The value "data" marks a profile refresh, as opposed to the "exit" value that sendExit
        // puts under the same key.
        intent_xceed.putExtra("home", "data");
        intent_xceed.setAction(REFRESH_HOME);
        context.sendBroadcast(intent_xceed);
    }

    /**
     * 退出登录刷新
     *
     * @param context
     * @param receiver
     */
    public static void registerExit(Context context, BroadcastReceiver receiver) {
        IntentFilter intentFilter = new IntentFilter();
        // Because REFRESH_EXIT equals REFRESH_HOME, this filter is effectively the same as the one
        // in registerHome.
        intentFilter.addAction(REFRESH_EXIT);
        context.registerReceiver(receiver, intentFilter);
    }

    public static void sendExit(Context context) {
        Intent intent_xceed = new Intent();
        // Receivers on the shared action check for "exit" under the "home" key to tell a logout
        // apart from a home refresh.
        intent_xceed.putExtra("home", "exit");
        intent_xceed.setAction(REFRESH_EXIT);
        context.sendBroadcast(intent_xceed);
    }

    /**
     * 银行列表刷新
     *
     * @param context
     * @param receiver
     */
    public static void registerBankList(Context context, BroadcastReceiver receiver) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(REFRESH_BANK_LIST);
        context.registerReceiver(receiver, intentFilter);
    }

    public static void sendBankList(Context context) {
        Intent intent_xceed = new Intent();
        // Reuses the "home" key with the value "0"; this broadcast goes to a separate action, so
        // receivers here never see the home or exit values.
        intent_xceed.putExtra("home", "0");
        intent_xceed.setAction(REFRESH_BANK_LIST);
        context.sendBroadcast(intent_xceed);
    }

    /**
     * 收银刷新
     */
    public static void registerCashier(Context context, BroadcastReceiver receiver) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(REFRESH_CASHIER);
        context.registerReceiver(receiver, intentFilter);
    }

    public static void sendCashier(Context context) {
        Intent intent_xceed = new Intent();
        // This and the other no-extra sends carry only the action, so receivers cannot tell one
        // call from another.
        intent_xceed.setAction(REFRESH_CASHIER);
        context.sendBroadcast(intent_xceed);
    }

    //账单刷新
    public static void registerBill(Context context, BroadcastReceiver receiver) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(REFRESH_BILL);
        context.registerReceiver(receiver, intentFilter);
    }

    public static void sendBill(Context context) {
        Intent intent_xceed = new Intent();
        intent_xceed.setAction(REFRESH_BILL);
        context.sendBroadcast(intent_xceed);
    }

    //积分刷新
    public static void registerPoint(Context context, BroadcastReceiver receiver) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(REFRESH_POINT);
        context.registerReceiver(receiver, intentFilter);
    }

    public static void sendPoint(Context context) {
        Intent intent_xceed = new Intent();
        intent_xceed.setAction(REFRESH_POINT);
        context.sendBroadcast(intent_xceed);
    }

    //绑卡刷新
    public static void registerBank(Context context, BroadcastReceiver receiver) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(REFRESH_BANK);
        context.registerReceiver(receiver, intentFilter);
    }

    public static void sendBank(Context context,String msg) {
        Intent intent_xceed = new Intent();
        // The caller's msg travels under the "id" key; a null msg is stored as a null extra.
        intent_xceed.putExtra("id", msg);
        intent_xceed.setAction(REFRESH_BANK);
        // Restricting the package means only receivers inside this app get this broadcast; every
        // other send here is delivered to any matching receiver.
        intent_xceed.setPackage(context.getPackageName());
        context.sendBroadcast(intent_xceed);
    }

    //拓客刷新
    public static void registerPerson(Context context, BroadcastReceiver receiver) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(REFRESH_PERSON);
        context.registerReceiver(receiver, intentFilter);
    }

    public static void sendPerson(Context context) {
        Intent intent_xceed = new Intent();
        intent_xceed.setAction(REFRESH_PERSON);
        context.sendBroadcast(intent_xceed);
    }

    //我的小店刷新
    public static void registerTuoShop(Context context, BroadcastReceiver receiver) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(REFRESH_SHOP);
        context.registerReceiver(receiver, intentFilter);
    }

    public static void sendTuoShop(Context context) {
        Intent intent_xceed = new Intent();
        intent_xceed.setAction(REFRESH_SHOP);
        context.sendBroadcast(intent_xceed);
    }

    //首页刷新
    public static void registerMain(Context context, BroadcastReceiver receiver) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(REFRESH_MAIN);
        context.registerReceiver(receiver, intentFilter);
    }

    public static void sendMain(Context context, Bundle bundle) {
        Intent intent_xceed = new Intent();
        // Every entry of the caller's bundle becomes an extra, so the keys the receiver reads are
        // decided by whoever calls sendMain.
        intent_xceed.putExtras(bundle);
        intent_xceed.setAction(REFRESH_MAIN);
        context.sendBroadcast(intent_xceed);
    }

    //店主刷新
    public static void registerLeader(Context context, BroadcastReceiver receiver) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(REFRESH_LEADER);
        context.registerReceiver(receiver, intentFilter);
    }

    public static void sendLeader(Context context) {
        Intent intent = new Intent();
        intent.setAction(REFRESH_LEADER);
        context.sendBroadcast(intent);
    }

}
