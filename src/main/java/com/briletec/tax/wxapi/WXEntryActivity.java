/*
 * Receives callbacks from the WeChat SDK: onCreate passes the launching intent to the
 * application's shared API object, with this activity as the handler. A successful SendAuth
 * response has its code wrapped in a StringHolder and posted on the default EventBus. Any other
 * result posts nothing, and the activity finishes after every response.
 */
package com.briletec.tax.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.briletec.tax.BdApplication;
import com.briletec.tax.ui.login.StringHolder;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler{

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BdApplication.getInstance2().getWxApi().handleIntent(getIntent(), this);
    }

    @Override//微信发送的请求将回调到onReq方法
    public void onReq(BaseReq arg0) {

    }

    @Override//发送到微信请求的响应结果
    public void onResp(BaseResp resp) {
        switch (resp.errCode){
            case BaseResp.ErrCode.ERR_OK:
                if(resp instanceof SendAuth.Resp){
                    SendAuth.Resp code = ((SendAuth.Resp) resp);
                    StringHolder holder = new StringHolder();
                    holder.content = code.code;
                    EventBus.getDefault().post(holder);
                }
                break;
        }
        finish();
    }
}
