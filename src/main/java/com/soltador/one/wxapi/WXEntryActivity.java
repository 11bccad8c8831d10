package com.soltador.one.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.login.WechatLoginHelper;
import bus.EventBus;

/**
 * WeChat's answer comes here (a payment's through WXPayEntryActivity). An authorised login
 * (SendAuth) is posted on event code 4101, a refused or cancelled one on 4100; the screens that
 * asked (MainActivity, CodeLoginActivity) observe them. A share's answer is posted on
 * WX_SHARE_RESULT (WxShareHandler), a payment's on WX_PAY_RESULT (PayHelper).
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, WechatLoginHelper.APP_ID, false);
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp) {
            EventBus.post(String.valueOf(resp.errCode == BaseResp.ErrCode.ERR_OK ? 4101 : 4100), resp);
        } else if (resp instanceof SendMessageToWX.Resp) {
            EventBus.post("WX_SHARE_RESULT", resp);
        } else if (resp instanceof PayResp) {
            EventBus.post("WX_PAY_RESULT", resp);
        }
        finish();
    }
}
