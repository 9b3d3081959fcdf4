package com.ixdano.separationsystem.myinterface;

/**
 * Description: 类目 item 点击事件回调接口
 */

public interface ClassMyInterface {
    void onItemClick(String AttributeId, int POsition);

}
