/*
 * Client-side wrappers for the server's login, material, banner, profile, SMS and business-list
 * calls. Most public methods request an HttpService through the inherited buildService, build the
 * call from their own arguments, and pass it with the stored context and the caller's listener to
 * buildObserve, so results and errors arrive only through that listener. The image upload paths
 * first compress the file with Tiny and continue inside the compression callback. Apart from the
 * context, no state is kept between calls.
 */
package com.example.ylxt.tasks;

import android.content.Context;

import com.example.ylxt.tools.Logger;
import com.example.ylxt.tools.http.HttpService;
import com.example.ylxt.tools.http.HttpUtils;
import com.example.ylxt.tools.http.LoginBaseModel;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileCallback;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class DingDanModelTasks extends LoginBaseModel {
    private final int PageSize = 100;
    /**
     * Passed to every buildObserve call alongside the listener.
     */
    private Context context;

    public DingDanModelTasks(Context context) {
        super(context);
        this.context = context;
    }


    /**
     * Logs the source size and compresses the image with Tiny; on success it wraps the compressed
     * file as a multipart part named file with type image/jpg.
     */
    public void uploadImg(String token, String path, HttpUtils.OnHttpResultListener listener) {
        // Size is in whole kilobytes because integer division truncates, so 1536 bytes logs 1 and
        // 1023 bytes logs 0.
        Logger.e("size:" + new File(path).length() / 1024);
        // A new options object with nothing set, so Tiny's default compression settings apply.
        Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();//图片压缩
        Tiny.getInstance().source(path).asFile().withOptions(options).compress(new FileCallback() {
            @Override
            public void callback(boolean isSuccess, String outfile) {
                if (!isSuccess) {
                    // Failure is reported as an IOException and the method stops, so no part is
                    // built from an output path that may not exist.
                    listener.onError(new IOException("图片压缩失败"));
                    return;
                }
                // outfile is the compressed copy, not the file at path.
                File file = new File(outfile);
                Logger.e("size:tiny:" + file.length() / 1024);
                if (file != null) {
                    RequestBody formbody = RequestBody.create(MediaType.parse("image/jpg"), file);
                    MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), formbody);
                }
            }
        });
    }

    /**
     * Wraps the file at path, uncompressed, as a multipart/form-data part under the field name
     * file.
     */
    public void uploadVideo(String token, String path, HttpUtils.OnHttpResultListener listener) {
        File file;
        MultipartBody.Part body;
        RequestBody formbody;
        //创建 RequestBody ，用于封装构建RequestBody
        file = new File(path);
        if (file != null) {
            formbody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            //创建 MultipartBody.Part  用于 RequestBody  封装
            body = MultipartBody.Part.createFormData("file", file.getName(), formbody);
        }
    }

    public void UpdateImage(String token, List<MultipartBody.Part> list, HttpUtils.OnHttpResultListener listener) {
    }


    //登陆

    public void getLoginCustom(String customerName, String mobile, String uuid, HttpUtils.OnHttpResultListener listener) {
        // customerName, mobile and uuid go to the service call in that order, with no token.
        HttpService mService = buildService(HttpService.class);
        buildObserve(context, mService.getLoginCustom(customerName, mobile, uuid), listener);
    }

    /**
     * Sends username and password exactly as given, with no token.
     */
    public void getLoginBusiness(String username, String password, HttpUtils.OnHttpResultListener listener) {
        HttpService mService = buildService(HttpService.class);
        buildObserve(context, mService.getLoginBusiness(username, password), listener);
    }

    /**
     * Paging values are Integer here but String in businessBannerList, so callers pass different
     * types for the same kind of argument.
     */
    public void businessMaterialList(String token, Integer offset, Integer limit, HttpUtils.OnHttpResultListener listener) {
        HttpService mService = buildService(HttpService.class);
        // offset and limit are boxed, and a null is passed through to the service unchanged.
        buildObserve(context, mService.businessMaterialList(token, offset, limit), listener);
    }

    /**
     * id is boxed, so a null reaches the service call unchanged.
     */
    public void businessMaterialRemove(String token, Integer id, HttpUtils.OnHttpResultListener listener) {
        HttpService mService = buildService(HttpService.class);
        buildObserve(context, mService.businessMaterialRemove(token, id), listener);
    }

    public void businessBannerList(String token, String offset, String limit, HttpUtils.OnHttpResultListener listener) {
        HttpService mService = buildService(HttpService.class);
        buildObserve(context, mService.businessBannerList(token, offset, limit), listener);
    }

    public void businessBannerDelete(String token, Integer id, HttpUtils.OnHttpResultListener listener) {
        HttpService mService = buildService(HttpService.class);
        buildObserve(context, mService.businessBannerDelete(token, id), listener);
    }

    /**
     * Uses the same compression as uploadImg, then sends the part through appFileUpload; no token
     * is involved.
     */
    public void appFileUpload(String path, HttpUtils.OnHttpResultListener listener) {
        Logger.e("size:" + new File(path).length() / 1024);
        Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();//图片压缩
        // The request is started only inside this callback, so the listener is the only way to
        // learn the outcome.
        Tiny.getInstance().source(path).asFile().withOptions(options).compress(new FileCallback() {
            @Override
            public void callback(boolean isSuccess, String outfile) {
                if (!isSuccess) {
                    // On failure the listener gets an IOException and no request is made.
                    listener.onError(new IOException("图片压缩失败"));
                    return;
                }
                File file = new File(outfile);
                Logger.e("size:tiny:" + file.length() / 1024);
                if (file != null) {
                    //创建 RequestBody ，用于封装构建RequestBody
                    RequestBody formbody = RequestBody.create(MediaType.parse("image/jpg"), file);
                    //创建 MultipartBody.Part  用于 RequestBody  封装
                    MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), formbody);
                    // The multipart part is the only argument, and the service call carries no
                    // token or other field.
                    HttpService mService = buildService(HttpService.class);
                    buildObserve(context, mService.appFileUpload(body), listener);
                }
            }
        });
    }

    public void businessBannerSaveOrUpdate(String token, String url, String name, HttpUtils.OnHttpResultListener listener) {
        HttpService mService = buildService(HttpService.class);
        // url and name go to the service as strings exactly as given, with no parsing here.
        buildObserve(context, mService.businessBannerSaveOrUpdate(token, url, name), listener);
    }

    /**
     * The seven strings are passed by position in the order token, name, mobile, province, city,
     * district, address; swapping two arguments of the same type still compiles but sends the
     * wrong fields.
     */
    public void updateBusinessCustomer(String token, String name, String mobile, String province, String city,
                                       String district,String address, HttpUtils.OnHttpResultListener listener) {
        HttpService mService = buildService(HttpService.class);

        buildObserve(context, mService.updateBusinessCustomer(token, name, mobile, province, city, district,address), listener);
    }

    /**
     * The single string, named id here, is passed straight through as the only lookup argument.
     */
    public void getBusinessCustomerByName(String id, HttpUtils.OnHttpResultListener listener) {
        HttpService mService = buildService(HttpService.class);
        buildObserve(context, mService.getBusinessCustomerByName(id), listener);
    }

    public void businessMaterialListByCustomerId(Integer businessId, String offset, String limit, HttpUtils.OnHttpResultListener listener) {
        HttpService mService = buildService(HttpService.class);
        // Unlike the methods around it, this takes the store's id and no token.
        buildObserve(context, mService.businessMaterialListByCustomerId(businessId, offset, limit), listener);
    }

    /**
     * businessId is a String here but an Integer in businessMaterialListByCustomerId.
     */
    public void businessBannerListByCustomerId(String businessId, String offset, String limit, HttpUtils.OnHttpResultListener listener) {
        HttpService mService = buildService(HttpService.class);
        // This takes the store's id where businessBannerList takes the token.
        buildObserve(context, mService.businessBannerListByCustomerId(businessId, offset, limit), listener);
    }

    /**
     * Uses the same positional order of seven strings as updateBusinessCustomer, ending with
     * district and then address.
     */
    public void updateBusinessMember(String token, String name, String mobile, String province, String city,String district,
                                     String address, HttpUtils.OnHttpResultListener listener) {
        HttpService mService = buildService(HttpService.class);
        buildObserve(context, mService.updateBusinessMember(token, name, mobile, province, city,district, address), listener);
    }

    /**
     * Only the phone number is sent, with no token.
     */
    public void sendMessageByPhone(String phone, HttpUtils.OnHttpResultListener listener) {
        HttpService mService = buildService(HttpService.class);
        buildObserve(context, mService.sendMessageByPhone(phone), listener);
    }

    /**
     * Sends phone and msgCode as given, without a token.
     */
    public void getBusinessMember(String phone, String msgCode, HttpUtils.OnHttpResultListener listener) {
        HttpService mService = buildService(HttpService.class);
        buildObserve(context, mService.getBusinessMember(phone, msgCode), listener);
    }
    /**
     * Combines the caller's token with the Integer businessId.
     */
    public void businessXMemberSave(String token, Integer businessId, HttpUtils.OnHttpResultListener listener) {
        HttpService mService = buildService(HttpService.class);
        buildObserve(context, mService.businessXMemberSave(token, businessId), listener);
    }

    /**
     * A token-only call, like the two logout calls below it.
     */
    public void getBusinessList(String token, HttpUtils.OnHttpResultListener listener) {
        HttpService mService = buildService(HttpService.class);
        buildObserve(context, mService.getBusinessList(token), listener);
    }
    public void businessMemberLogOut(String token, HttpUtils.OnHttpResultListener listener) {
        HttpService mService = buildService(HttpService.class);
        buildObserve(context, mService.businessMemberLogOut(token), listener);
    }
    /**
     * Same shape as businessMemberLogOut, with the token as the sole argument.
     */
    public void businessCustomerLogOut(String token, HttpUtils.OnHttpResultListener listener) {
        HttpService mService = buildService(HttpService.class);
        buildObserve(context, mService.businessCustomerLogOut(token), listener);
    }
}
