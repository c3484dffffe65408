/*
 * Stand-in for the uni-app runtime's WeChat login callback (DCloud's SDK, served by no registry):
 * it has the WeChat OpenSDK decode WeChat's answer, hands it to the login that waits, and closes.
 */
package io.dcloud.feature.oauth.weixin;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AbsWXCallbackActivity extends Activity implements IWXAPIEventHandler {
    /** The login that waits for WeChat's answer; the runtime sets it before it calls WeChat. */
    public static IWXAPIEventHandler listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, null, false).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {}

    @Override
    public void onResp(BaseResp resp) {
        if (listener != null) listener.onResp(resp);
    }
}
