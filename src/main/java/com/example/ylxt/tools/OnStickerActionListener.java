package com.example.ylxt.tools;

import com.example.ylxt.view.CurtainDesignView;

/**
 * 贴图(窗帘)操作监听
 */

public interface OnStickerActionListener {

    /**
     * 删除当前贴图
     */
    void onDelete();

    /**
     * 编辑贴图: v 为被操作的贴图, isFocus 为是否选中它
     */
    void onEdit(CurtainDesignView v, boolean isFocus);
}
