package com.cyvoto.doctor.common.net.interceptor;

import c.ac;
import c.ae;
import c.d_2;
import c.w;

import com.blankj.utilcode.utils.LogUtils;
import com.blankj.utilcode.utils.NetworkUtils;

import java.io.IOException;

public class CacheInterceptor implements w {

    @Override
    public ae a(w.a_2 chain) throws IOException {
        ac request = chain.a();
        boolean netAvailable = NetworkUtils.isConnected();
        LogUtils.e("tag", "CacheInterceptor_netAvailable:" + netAvailable);
        // With network, request a fresh response; offline, request the cached copy.
        request = netAvailable ?
                request.f().a(d_2.a).d() :
                request.f().a(d_2.b).d();

        ae originalResponse = chain.a(request);
        return netAvailable ?
                originalResponse.i().b("Pragma").a("Cache-Control", "public, max-age=0").a() :
                originalResponse.i().b("Pragma").a("Cache-Control", "public, only-if-cached, max-stale=604800").a();
    }

}
