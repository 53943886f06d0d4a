/*
 * Item-click callback passing the view, a position and three extra ints.
 */
package com.example.ylxt.tools;

import android.view.View;

/**
 * 监听接口
 */

public interface OnClickAddCloseListenter
{
    void onItemClick(View view, int other, int position, int other2, int other3);
}
