/*
 * Builds common dialogs. A lazily created singleton shows a cancel/confirm dialog and forwards
 * only the confirm click to the caller. Static factories return a loading dialog, a horizontal
 * download progress dialog, and a date picker preset to today. The loading and progress factories
 * only configure their dialog, so the caller must show it. ShowDeleteDialog and showDataPickDialog
 * show theirs immediately.
 */
package com.ixdano.separationsystem.utils;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.weiget.LoadingDialog;

import java.util.Calendar;

public class DialogUtil {
    private AlertDialog.Builder builder;
    private Context context;

    private static DialogUtil dialogUtil;

    public static DialogUtil getInstance() {
        // The instance is created on the first call and returned unchanged afterwards.
        if (dialogUtil == null) dialogUtil = new DialogUtil();
        return dialogUtil;
    }

    private DialogUtil() {

    }

    public void ShowDeleteDialog(Context context, String title, String setMessage,
                                 DialogInterface.OnClickListener onClickListener) {
        // A new builder replaces the stored one on every call, so each dialog uses the Context
        // passed in, not any earlier one.
        builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(setMessage);
        builder.setNegativeButton(context.getString(R.string.dialog_cancel), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel only closes the dialog; the caller's listener is not told.
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(context.getString(R.string.dialog_confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Confirm passes the dialog and the button id straight to the caller's listener;
                // the framework's button handling then dismisses the dialog.
                onClickListener.onClick(dialog, which);
            }
        });
        builder.show();
    }


    /**
     * 加载中进度条
     */
    public static LoadingDialog loadingDialog(Context context, String msg) {
        //加载中dialog
        LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.setText(msg);
        return loadingDialog;
    }

    /**
     * 加载中进度条
     */
    public static LoadingDialog loadingDialog(Context context) {
        //加载中dialog
        LoadingDialog loadingDialog = new LoadingDialog(context);
        return loadingDialog;
    }

    /*
     * 显示下载进度条
     */
    public static ProgressDialog showProgressDialog(Context context, String title, String message) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        // Horizontal style with max 100 lets callers set progress as a percentage.
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(true);// 设置是否可以通过点击Back键取消
        progressDialog.setCanceledOnTouchOutside(false);// 设置在点击Dialog外是否取消Dialog进度条

        progressDialog.setTitle(title);
        progressDialog.setMax(100);

        //设置取消按钮
        progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        progressDialog.setMessage(message);
        return progressDialog;
    }

    public static void showDataPickDialog(Context context, DatePickerDialog.OnDateSetListener onDateSetListener) {

        int year_now = Calendar.getInstance().get(Calendar.YEAR);
        // DatePickerDialog 的月份从 0 开始
        int month_now = Calendar.getInstance().get(Calendar.MONTH);
        int day_now = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);

        DatePickerDialog dialog = new DatePickerDialog(context, onDateSetListener, year_now, month_now, day_now);
        dialog.show();
    }

}
