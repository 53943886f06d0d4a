/*
 * Declares the server's app endpoints as a Retrofit interface: every method is a POST to a path
 * under "app/", and each returns an RxJava Observable of a Results wrapper whose payload Gson
 * fills in from the JSON reply. LoginBaseModel.buildService turns this interface into a working
 * client, and buildObserve subscribes to one of its Observables on an IO thread and hands the
 * outcome to an HttpUtils.OnHttpResultListener. Almost every call is form-urlencoded, its @Field
 * parameters sent as name=value pairs; getLoginCustom and getLoginBusiness take identity fields,
 * and most of the other calls carry a token field. The file upload alone is multipart, sending one
 * MultipartBody.Part, and its Results carries a String. Paging calls take offset and limit,
 * declared as Integer in some methods and String in others, and either way they go out as text
 * form fields.
 */
package com.example.ylxt.tools.http;

import com.example.ylxt.model.httpResult.BusinessBannerList;
import com.example.ylxt.model.httpResult.BusinessMaterialList;
import com.example.ylxt.model.httpResult.BusinessPosterSaveInfo;
import com.example.ylxt.model.httpResult.BusinessStoreInfoEdit;
import com.example.ylxt.model.httpResult.CustomInfoEdit;
import com.example.ylxt.model.httpResult.ListInfo;
import com.example.ylxt.model.httpResult.LoginBusinessInfo;
import com.example.ylxt.model.httpResult.LoginCustomInfo;
import com.example.ylxt.model.httpResult.Results;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface HttpService {

    /**
     * 获取登录的客户信息
     */
    @FormUrlEncoded
    @POST("app/getCustomer")
    Observable<Results<LoginCustomInfo>> getLoginCustom(@Field("customerName") String customerName,
                                                        @Field("mobile") String mobile,
                                                        @Field("uuid") String uuid);

    /**
     * 获取登录的商家信息
     */
    @FormUrlEncoded
    @POST("app/getBusinessCustomer")
    Observable<Results<LoginBusinessInfo>> getLoginBusiness(@Field("businessCustomerAccount") String businessCustomerAccount,
                                                            @Field("password") String password);

    /**
     * 查询商家列表
     */
    @FormUrlEncoded
    @POST("app/getBusinessList")
    Observable<Results<List<BusinessStoreInfoEdit>>> getBusinessList(@Field("token") String token);

    /**
     * 根据商家名称查询商家信息
     */
    @FormUrlEncoded
    @POST("app/getBusinessCustomerByName")
    Observable<Results<BusinessStoreInfoEdit>> getBusinessCustomerByName(@Field("id") String id);

    /**
     * 查询会员信息
     */
    @FormUrlEncoded
    @POST("app/getBusinessMember")
    Observable<Results<CustomInfoEdit>> getBusinessMember(@Field("phone") String phone,
                                                          @Field("msgCode")String msgCode);

    /**
     * 会员注销
     */
    @FormUrlEncoded
    @POST("app/businessMemberLogOut")
    Observable<Results> businessMemberLogOut(@Field("token")String token);

    /**
     * 用户注销
     */
    @FormUrlEncoded
    @POST("app/businessCustomerLogOut")
    Observable<Results> businessCustomerLogOut(@Field("token")String token);

    /**
     * 获取验证码
     */
    @FormUrlEncoded
    @POST("app/sendMessageByPhone")
    Observable<Results> sendMessageByPhone(@Field("phone") String phone);

    /**
     * x次关注会员操作
     */
    @FormUrlEncoded
    @POST("app/businessXMemberSave")
    Observable<Results> businessXMemberSave(@Field("token") String token,
                                            @Field("businessId") Integer businessId);

    /**
     * 编辑商家信息
     */
    @FormUrlEncoded
    @POST("app/updateBusinessCustomer")
    Observable<Results<BusinessStoreInfoEdit>> updateBusinessCustomer(@Field("token") String token,
                                                                               @Field("name")String name,
                                                                               @Field("mobile")String mobile,
                                                                               @Field("province")String province,
                                                                               @Field("city")String city,
                                                                               @Field("district")String district,
                                                                               @Field("address")String address);

    /**
     * 编辑c端用户信息
     */
    @FormUrlEncoded
    @POST("app/updateBusinessMember")
    Observable<Results<CustomInfoEdit>> updateBusinessMember(@Field("token") String token,
                                                               @Field("name") String name,
                                                               @Field("mobile") String mobile,
                                                               @Field("province")String province,
                                                               @Field("city") String city,
                                                               @Field("district") String district,
                                                               @Field("address") String address);

    /**
     * app文件上传
     */
    @Multipart
    @POST("app/appFileUpload")
    Observable<Results<String>> appFileUpload(@Part MultipartBody.Part file);


    /**
     * 新建/修改轮播图
     */
    @FormUrlEncoded
    @POST("app/businessBannerSaveOrUpdate")
    Observable<Results<BusinessPosterSaveInfo>> businessBannerSaveOrUpdate(@Field("token") String token,
                                                                           @Field("url") String url,
                                                                           @Field("name")String name);

    /**
     * 获取素材列表
     */
    @FormUrlEncoded
    @POST("app/businessMaterialList")
    Observable<Results<ListInfo<BusinessMaterialList>>> businessMaterialList(@Field("token") String token,
                                                                             @Field("offset") Integer offset,
                                                                             @Field("limit") Integer limit);

    /**
     * 删除素材
     */
    @FormUrlEncoded
    @POST("app/businessMaterialRemove")
    Observable<Results> businessMaterialRemove(@Field("token")String token,
                                               @Field("id")Integer id);


    /**
     * 获取轮播图列表
     */
    @FormUrlEncoded
    @POST("app/businessBannerList")
    Observable<Results<ListInfo<BusinessBannerList>>> businessBannerList(@Field("token") String token,
                                                                         @Field("offset") String offset,
                                                                         @Field("limit") String limit);

    /**
     * 删除轮播图
     */
    @FormUrlEncoded
    @POST("app/businessBannerDelete")
    Observable<Results> businessBannerDelete(@Field("token") String token,
                                             @Field("id") Integer id);

    /**
     * 根据商家id获取轮播图
     */
    @FormUrlEncoded
    @POST("app/businessBannerListByCustomerId")
    Observable<Results<ListInfo<BusinessBannerList>>> businessBannerListByCustomerId(@Field("businessId") String businessId,
                                                                                     @Field("offset") String offset,
                                                                                     @Field("limit") String limit);


    /**
     * 根据商家id获取素材图片
     */
    @FormUrlEncoded
    @POST("app/businessMaterialListByCustomerId")
    Observable<Results<ListInfo<BusinessMaterialList>>> businessMaterialListByCustomerId(@Field("businessId") Integer businessId,
                                                                                         @Field("offset") String offset,
                                                                                         @Field("limit") String limit);


}
