/*
 * Receives results from the WeChat Open SDK: onCreate passes its launch intent to the
 * application's shared WeChat API object, with this activity as the handler. Requests are ignored.
 */
package com.briletec.company.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.briletec.company.BdApplication;
import com.briletec.company.ui.login.WechatAuthEvent;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    BdApplication.getApplication().getWxApi().handleIntent(getIntent(), this);
  }

  @Override public void onReq(BaseReq req) {

  }

  @Override
  public void onResp(BaseResp resp) {
    switch (resp.errCode) {
      case BaseResp.ErrCode.ERR_OK:
        // Only successful SendAuth responses are forwarded. Their code is posted on the default
        // EventBus as a WechatAuthEvent.
        if (resp instanceof SendAuth.Resp) {
          SendAuth.Resp sendAuthResp = (SendAuth.Resp) resp;
          WechatAuthEvent stringHolder = new WechatAuthEvent();
          stringHolder.value = sendAuthResp.code;
          EventBus.getDefault().post(stringHolder);
        }
        break;
      default:
        break;
    }
    // Runs for every response, successful or not, so the activity closes right after handling one.
    finish();
  }
}
