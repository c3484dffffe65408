/*
 * Runs the sign-in and payment callbacks once, with values taken from system properties, and
 * prints what each listener receives and whether each activity closed. It swaps both static
 * listeners for printing handlers. It then drives each answer through WeChatCallbackTest.answer:
 * the sign-in goes to WXEntryActivity and the cancelled payment to WXPayEntryActivity.
 */
package cn.lordaza.app.wxapi;

import android.app.Activity;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import io.dcloud.feature.oauth.weixin.AbsWXCallbackActivity;
import io.dcloud.feature.payment.weixin.AbsWXPayCallbackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start, not a test: WeChat answers a sign-in with -Dcode and -Dstate, and its billing
 * stand-in answers a payment for -DprepayId unpaid (cancelled); prints what the app handed on.
 */
@RunWith(RobolectricTestRunner.class)
public class WeChatCallbackExample {
    @Test
    public void start() throws Exception {
        // Each handler casts to the answer type it expects, so an answer of the other type routed
        // here would throw ClassCastException.
        AbsWXCallbackActivity.listener = new IWXAPIEventHandler() {
            @Override public void onReq(BaseReq req) {}
            @Override public void onResp(BaseResp resp) {
                SendAuth.Resp login = (SendAuth.Resp) resp;
                System.out.println("login received: errCode=" + login.errCode + " code=" + login.code + " state=" + login.state);
            }
        };
        AbsWXPayCallbackActivity.listener = new IWXAPIEventHandler() {
            @Override public void onReq(BaseReq req) {}
            @Override public void onResp(BaseResp resp) {
                PayResp payment = (PayResp) resp;
                System.out.println("payment received: errCode=" + payment.errCode + " prepayId=" + payment.prepayId);
            }
        };

        SendAuth.Resp signIn = new SendAuth.Resp();
        // An unset property gives null, so the sign-in then carries a null code or state.
        signIn.code = System.getProperty("code");
        signIn.state = System.getProperty("state");
        finished(WeChatCallbackTest.answer("WXEntryActivity", signIn, true));

        PayResp unpaid = new PayResp();
        unpaid.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        unpaid.prepayId = System.getProperty("prepayId");
        finished(WeChatCallbackTest.answer("WXPayEntryActivity", unpaid, true));
    }

    /**
     * Prints true when the activity called finish during setup; the tests expect this even for an
     * answer sent without the token.
     */
    private static void finished(Activity activity) {
        System.out.println(activity.getClass().getName() + " finished: " + activity.isFinishing());
    }
}
