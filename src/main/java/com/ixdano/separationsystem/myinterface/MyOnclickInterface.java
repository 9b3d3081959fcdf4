/*
 * Minimal click callback that reports only the position of the clicked item.
 */
package com.ixdano.separationsystem.myinterface;

/**
 * Description: 点击事件接口
 */
public interface MyOnclickInterface {
    void onItemClick(int position);
}
