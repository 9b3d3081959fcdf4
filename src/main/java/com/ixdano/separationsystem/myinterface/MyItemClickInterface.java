/*
 * Callback for a clicked category item, given as a source type with group and child positions.
 */
package com.ixdano.separationsystem.myinterface;

/**
 * Description: 类目item 点击事件
 */

public interface MyItemClickInterface {
    void onItemClick(String fromType, int groupPosition, int childPosition);
}
