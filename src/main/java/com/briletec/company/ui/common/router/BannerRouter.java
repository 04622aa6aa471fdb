/*
 * Maps a BannerInfo's goto type to one screen: a web page, problem detail, the special page, or
 * the full or changed employee list. The URL and business id come from its kv map.
 */
package com.briletec.company.ui.common.router;

import android.content.Context;

import com.briletec.company.ui.change.user.CompanyUserListActivity;
import com.briletec.company.ui.common.CommonWebViewActivity;
import com.briletec.company.ui.problem.ProblemDetailActivity;
import com.briletec.company.ui.special.SpecialActivity;
import com.briletec.company.util.DateFormatter;
import com.briletec.model.BannerInfo;
import com.briletec.model.EnumMessageType;

import java.util.Map;

/**
 * Opens the screen a banner, menu button, ad or message points at, by its goto type.
 */
public class BannerRouter {

    public void open(Context context, BannerInfo info) {
        // Banners marked isLogin 1 go nowhere until the login check passes.
        if (info.getIsLogin() == 1 && !DateFormatter.checkLogin(context)) {
            return;
        }
        // A missing kv map leaves both values null instead of failing.
        Map<String, String> kv = info.getKv();
        String bizId = kv == null ? null : kv.get("bizId");
        String url = kv == null ? null : kv.get("url");
        // gotoType must equal the constant's name exactly; a null or unknown type matches no
        // branch and nothing opens.
        if (EnumMessageType.URL.name().equals(info.getGotoType())) {
            // No extra headers are sent; a missing url gives the blank web screen.
            CommonWebViewActivity.startWithUrl(context, url, null);
        } else if (EnumMessageType.PROBLEM.name().equals(info.getGotoType())) {
            ProblemDetailActivity.start(context, bizId);
        } else if (EnumMessageType.MENU_SPECIA.name().equals(info.getGotoType())) {
            SpecialActivity.start(context);
        } else if (EnumMessageType.MENU_MEMBER.name().equals(info.getGotoType())) {
            // The two employee-list types differ only in the changed flag; the banner's title
            // becomes the list's toolbar title.
            CompanyUserListActivity.start(context, info.getTitle(), false);
        } else if (EnumMessageType.MENU_INFOUPDATE.name().equals(info.getGotoType())) {
            CompanyUserListActivity.start(context, info.getTitle(), true);
        }
    }
}
