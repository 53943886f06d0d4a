/*
 * Item-click callback passing the view, a position and one extra int.
 */
package com.example.ylxt.tools;

import android.view.View;

/**
 * 监听接口
 */

public interface OnClickDeleteListenter
{
    void onItemClick(View view, int other, int position);
}
