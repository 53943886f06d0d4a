package com.example.ylxt;

public class API {

    /**
     * The server address setting: the system property ylxt.server (for example
     * http://127.0.0.1:8033) points the API host and the image hosts at that server; without it
     * the address given at each call site is used.
     */
    public static String server(String given) {
        return System.getProperty("ylxt.server", given);
    }

//    正式服务器
    public static final String HOST_PRODUCE = server("http://203.0.113.10:8033") + "/";
    public static final String IMAGE_PRODUCE = server("http://203.0.113.10:8033");

//    测试服务器
    public static final String HOST_TEST = server("http://203.0.113.20:8033") + "/";
    public static final String IMAGE_TEST = server("http://203.0.113.10:8033");

    public static final String LOGINCUSTOM = "app/getCustomer";//app商家登录（客户）

    public static final String LOGOUT = "api?method=logout";

    public static final String LOGINBUSINESS = "app/getBusinessCustomer";//app商家登录（商家）

    // 文件上传
    public static final String appFileUpload = "app/appFileUpload";

    // 发送手机验证码接口
    public static final String sendMessageByPhone = "app/sendMessageByPhone";

//  添加或修改商家APP会员信息接口
    public static final String businessXMemberSave = "app/businessXMemberSave";

    //  查询APP会员详细信息接口
    public static final String getBusinessMember = "app/getBusinessMember";

    //  商家APP会员修改
    public static final String updateBusinessMember = "app/updateBusinessMember";

    //  商家APP会员退出登录
    public static final String businessMemberLogOut = "app/businessMemberLogOut";

    //  查询商家信息
    public static final String getBusinessList = "app/getBusinessList";

    //  添加或修改商家信息接口
    public static final String updateBusinessCustomer = "app/updateBusinessCustomer";

    //  查询商家详细信息接口
    public static final String getBusinessCustomerByName = "app/getBusinessCustomerByName";

    //  商家APP端退出登录
    public static final String businessCustomerLogOut = "app/businessCustomerLogOut";

    //  业务员查询广告列表
    public static final String businessBannerListByCustomerId = "app/businessBannerListByCustomerId";

    //  业务员添加或修改商家广告图片
    public static final String businessBannerSaveOrUpdate = "app/businessBannerSaveOrUpdate";

    //  业务员删除商家广告图片
    public static final String businessBannerDelete = "app/businessBannerDelete";

    //  删除推荐素材（主界面）
    public static final String businessMaterialRemove = "app/businessMaterialRemove";

    //  查询APP端、PC端（推荐素材）
    public static final String businessMaterialList = "app/businessMaterialList";

    //  根据商家id查询APP端、PC端（推荐素材、方案案例）
    public static final String businessMaterialListByCustomerId = "app/businessMaterialListByCustomerId";

    //  根据商家id查询商家广告
    public static final String businessBannerList = "app/businessBannerList";

}
