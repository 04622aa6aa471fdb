package com.cyvoto.doctor.common.net.interceptor;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import com.blankj.utilcode.utils.LogUtils;
import com.blankj.utilcode.utils.NetworkUtils;

import java.io.IOException;

public class CacheInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        boolean netAvailable = NetworkUtils.isConnected();
        LogUtils.e("tag", "CacheInterceptor_netAvailable:" + netAvailable);
        // FORCE_CACHE never goes to the network; if nothing is cached, OkHttp answers with a 504
        // instead.
        request = netAvailable ?
                request.newBuilder().cacheControl(CacheControl.FORCE_NETWORK).build() :
                request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();

        Response originalResponse = chain.proceed(request);
        return netAvailable ?
                originalResponse.newBuilder().removeHeader("Pragma").header("Cache-Control", "public, max-age=0").build() :
                originalResponse.newBuilder().removeHeader("Pragma").header("Cache-Control", "public, only-if-cached, max-stale=604800").build();
    }

}
