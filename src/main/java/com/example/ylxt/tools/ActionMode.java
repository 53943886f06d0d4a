package com.example.ylxt.tools;

/**
 * 动作常量接口
 */

public interface ActionMode
{
    /**
     * Plain int codes; two modes sharing one value could not be told apart.
     */
    int NONE=0;//无动作

    int TRANS=1;//平移

    int TRANS_SELRCT=2;//选中墙布

    int ZOOM_SINGLE=3;//手势缩放

    int ZOOM_MULTI=4;//双指缩放

    int DRAG=5;//拖动
}
