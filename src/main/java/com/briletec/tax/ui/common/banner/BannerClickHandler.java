/*
 * Routes a tapped banner to the screen its goto type names. If the banner's login flag is 1 and
 * ApkInstaller.checkLogin fails, nothing else runs. Otherwise bizId and url are read from the
 * banner's key-value map, and the goto type, compared against EnumMessageType constant names,
 * picks which activity to start with them.
 */
package com.briletec.tax.ui.common.banner;

import android.content.Context;

import com.briletec.model.BannerInfo;
import com.briletec.model.EnumMessageType;
import com.briletec.tax.data.ApkInstaller;
import com.briletec.tax.ui.common.CommonWebViewActivity;
import com.briletec.tax.ui.me.setting.feedback.FeedBackDetailActivity;
import com.briletec.tax.ui.messge.MessageSpecialActivity;
import com.briletec.tax.ui.messge.SystemMsgDetailActivity;
import com.briletec.tax.ui.problem.ProblemDetailActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * banner 点击跳转
 */

public class BannerClickHandler {
    public  void dispatch(Context context, BannerInfo info) {
        String bizId=null;
        String url=null;
        // Only a login flag of exactly 1 triggers the check; any other value skips it.
        if(info.getIsLogin()==1) {
            if (!ApkInstaller.checkLogin(context)) {
                return;
            }
        }
        // When the map is null, bizId and url stay null and are still passed to whichever activity
        // is chosen.
        Map<String, String> kv = info.getKv();
        if (kv != null) {
            bizId = kv.get("bizId");
            url= kv.get("url");
        }
        // The match is an exact string comparison with each constant's name. A goto type that
        // matches none of the five branches starts no activity.
        if(EnumMessageType.URL.name().equals(info.getGotoType())){
            CommonWebViewActivity.start(context,url,new HashMap<String,String>());
        }else if (EnumMessageType.SYNTHESIS.name().equals(info.getGotoType())) {
            MessageSpecialActivity.start(context);
        } else if (EnumMessageType.SUGGEST.name().equals(info.getGotoType())) {
            FeedBackDetailActivity.start(context, bizId);
        } else if (EnumMessageType.PROBLEM.name().equals(info.getGotoType())) {
            ProblemDetailActivity.start(context, bizId);
        } else if (EnumMessageType.CUSTOM.name().equals(info.getGotoType())) {
            SystemMsgDetailActivity.start(context, bizId);
        }
    }

}
