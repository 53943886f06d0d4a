package com.example.ylxt.tools;

/**
 * 功能常量接口
 */

public interface FunctionMode
{
    /**
     * Declared out of numeric order. The values cover 0 to 35 with no gaps or repeats, so a new
     * function should take 36 to stay unique.
     */
    int NONE=0;//无功能

    int CURTAIN=2;//窗帘功能

    int SOFT=3;//软装功能

    int FLOOR=4;//地板功能

    int BG=5;//换背景功能

    int FURNITURE=6;//家具功能

    int WALLPAPER_Bu=7;//退出墙布(恢复墙)的功能

    int CURTAIN_MOXING=8;//选择提供的模型窗帘

    int CURTAIN_MOXING_HEAD=9;//选择提供的模型窗帘.灯头

    int WALLPAPER=1;//墙纸功能

    int WALL_PANBAN=10;//屋檐

    int SOFT_Mo=14;//软装的模型

    int SOFT_Bu=11;//退出软装(恢复墙)的功能

    int CURTAIN_BU=23;//退出窗帘(恢复墙)的功能

    int CURTAIN_BU_PINGHUA=33;//窗帘摊平

    int CURTAIN_MOXING_BYSELF=30;//用户自己--窗帘摊平--模型窗帘

    int BG_MOXING=32;//用户自己--换背景

    int FLOOR_Bu=13;//退出地板(恢复墙)的功能

    int BG_Bu=12;//换背景恢复

    int FURNITURE_Bu=19;//摆设恢复

    int DINGZHI=21;//选择定制

    int CURTAIN_MOXING_2=27;//选择增强的模型窗帘

    int CURTAIN_MOXING_HEAD_2=28;//选择增强的模型窗帘-灯头

    int DINGZHI_MOXING=29;//选择定制模型

    int DINGZHI_MOXING_BYSELF=34;//定制-用户自己模型

    int WALLPAPER_BU_PINGHUA=26;//墙布摊平--关闭功能

    int DINGZHI_BU_PINGHUA=25;//定制摊平--关闭(效果图)

    int DINGZHI_BU=24;//定制--关闭(效果图)

    int MY_SPACE=16;//我的空间

    int LIGHT=22;//灯光厅

    int PHOTO_ALBUM=17;//相册

    int TEMPLATE=18;//模板

    int WALLPAPER_MOXING_BU=31;//墙纸模型--关闭

    int SAMPLE_ROOM=15;//样板房

    int CHOICE_SPACE=20;//选择空间

    int CURTAIN_MOXING_HEAD_SHA=35;//选择提供的模型窗帘.灯头.沙发

}
