package com.briletec.testing;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: plays the WeChat app's part.
 */
public final class WeChat {
    private WeChat() {
    }

    /** WeChat is on the phone. */
    public static void install() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = "com.tencent.mm";
        // Not WeChat's own signature, so the SDK sends nothing to it; the test answers instead.
        weChat.signatures = new Signature[]{new Signature("00")};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    /**
     * WeChat answers an authorisation request with a code, through the SDK's own channel, and the
     * app's WeChat entry screen takes the answer.
     */
    public static <T extends Activity> T authorises(String code, Class<T> entry) throws InterruptedException {
        SendAuth.Resp resp = new SendAuth.Resp();
        // ERR_OK makes this a successful authorisation.
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        // The answer is aimed at the given entry class of this app.
        args.targetClassName = entry.getName();
        args.bundle = bundle;
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        // send starts the entry screen. next() takes that started intent, checks it names entry,
        // and shows the screen.
        return Ui.next(entry);
    }
}
