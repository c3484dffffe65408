/*
 * Stand-in for the uni-app runtime's WeChat Pay callback (DCloud's SDK, served by no registry):
 * as the login one, but it hands WeChat's answer to the payment that waits, never to the login.
 */
package io.dcloud.feature.payment.weixin;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import io.dcloud.feature.oauth.weixin.AbsWXCallbackActivity;

public class AbsWXPayCallbackActivity extends AbsWXCallbackActivity {
    /** The payment that waits for WeChat's answer; the runtime sets it before it calls WeChat. */
    public static IWXAPIEventHandler listener;

    @Override
    public void onResp(BaseResp resp) {
        if (listener != null) listener.onResp(resp);
    }
}
