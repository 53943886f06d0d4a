/*
 * Builds Retrofit clients for the server at Config.HOST and runs their Observables behind a
 * waiting dialog. A caller first calls buildService with a Retrofit interface such as HttpService,
 * then calls one of its methods, then passes the resulting Observable to buildObserve, which
 * reports to an HttpUtils.OnHttpResultListener on the main thread.
 */
package com.example.ylxt.tools.http;

import android.content.Context;

import com.example.ylxt.Config;
import com.example.ylxt.dialog.WaitingDialog;
import com.example.ylxt.tools.Toaster;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class LoginBaseModel {

    private Context context;

    public LoginBaseModel(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public String getServerUrl() {
        return Config.HOST;
    }

    /**
     * Each call builds a fresh OkHttpClient and Retrofit with a 30-second connect timeout, the
     * logging interceptor, Gson parsing and RxJava2 Observables; Retrofit rejects a base URL that
     * does not end in "/".
     */
    public <T> T buildService(Class<T> service) {
        // 指定网络栈、BaseUrl、请求适配器和解析转换器，创建Retrofit对象
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        httpClientBuilder.connectTimeout(30, TimeUnit.SECONDS);
        httpClientBuilder.addInterceptor(new RetrofitLogInterceptor());

        Retrofit retrofit = new Retrofit.Builder()
                .client(httpClientBuilder.build())
                .baseUrl(getServerUrl())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();//开始建造
        return retrofit.create(service);
    }

    public void buildObserve(Context context, Observable<?> observable, final HttpUtils.OnHttpResultListener onLceHttpResultListener) {
        final WaitingDialog dialog = new WaitingDialog(context);
        dialog.show();
        // The request runs on an IO thread and the callbacks run on the main thread, where the
        // dialog and the listener can touch the UI; the Disposable passed to onSubscribe is not
        // stored.
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Object o) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        onLceHttpResultListener.onResult(o);
                    }

                    @Override
                    public void onError(Throwable t) {
                        //返回一个Throwable 错误信息
                        if (!CommonUtil.isNetworkConnected(context)) {
                            Toaster.show("网络异常");
                        }
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        onLceHttpResultListener.onError(new Exception(t));
                    }

                    @Override
                    public void onComplete() {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        onLceHttpResultListener.onCompleted();
                    }
                });
    }

}
