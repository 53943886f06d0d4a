package com.example.ylxt.tools;

/**
 * 消息常量接口
 */

public interface EventMode
{
    /**
     * Each message needs its own value; reusing an existing number would make two messages
     * indistinguishable.
     */
    int SHUJU_GENGXIN_RENYUAN=0;//数据更新人员

    int TUIGUANG_CLICK_IMAGE=1;//点击了推广管理页面的图片

    int TUIGUANG_CLICK_TEXT=2;//点击了推广管理页面的文本

    int INIT_KONGJIAN_IMAGE_COUNT=3;//查找我的空间页面size不是9张图片的个数

    int BITMAP_TURN_TO_BUSINESS_POSTER=2001;//将生成的长图转到名片页面

    int TURN_TO_PHOTO_ALBUM=10010;//发布朋友圈 进去相册

    int TURN_TO_VIDEO_ALBUM=10011;//发布视频 进去相册

    int TURN_TO_TAKE_PHOTO=10012;//视频发布页面进相机页面

    int ERWEIMASAOMIAO=20010;//扫描名片二维码

    int SAVE_STOREINFO=3001;//保存商户信息

    int SAVE_CUSTOMINFO=3002;//保存店铺信息

}
