/*
 * Checks that the app's WeChat callback activities pass WeChat's answers to the waiting login or
 * payment listener and then close. Each test builds a response and has answer deliver it through
 * the OpenSDK's sender and the activity the manifest resolves. It then inspects the two lists that
 * listen binds to the static listeners. Because those listeners are static, listen must run before
 * answer, or the answers reach whatever handler an earlier test left behind.
 */
package cn.lordaza.app.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import io.dcloud.feature.oauth.weixin.AbsWXCallbackActivity;
import io.dcloud.feature.payment.weixin.AbsWXPayCallbackActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WeChatCallbackTest {
    /**
     * JUnit makes a new instance for each test, so these lists start empty and a count of one
     * means exactly one delivery.
     */
    private final List<BaseResp> logins = new ArrayList<>();
    private final List<BaseResp> payments = new ArrayList<>();

    @Before
    public void listen() {
        AbsWXCallbackActivity.listener = into(logins);
        AbsWXPayCallbackActivity.listener = into(payments);
    }

    /**
     * The handler ignores requests and records every response in the given list, in the order they
     * arrive.
     */
    static IWXAPIEventHandler into(List<BaseResp> answers) {
        return new IWXAPIEventHandler() {
            @Override public void onReq(BaseReq req) {}
            @Override public void onResp(BaseResp resp) { answers.add(resp); }
        };
    }

    /**
     * Plays WeChat: sends the answer to the app's activity with the SDK's own sender (with WeChat's
     * token or without), then starts the activity that the app's manifest resolves for that intent.
     */
    static Activity answer(String activity, BaseResp resp, boolean withToken) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        // The target is the package, then .wxapi, then the name, so WXEntryActivity becomes the
        // package name followed by .wxapi.WXEntryActivity.
        args.targetClassName = app.getPackageName() + ".wxapi." + activity;
        args.content = "weixin://";
        args.bundle = new Bundle();
        // toBundle writes the response's fields into the extras, which lets handleIntent rebuild
        // the same type and values from the intent.
        resp.toBundle(args.bundle);
        // Leaving the token out gives an intent that the tests expect handleIntent to reject, as
        // in the forged sign-in test.
        if (withToken) args.bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.send(app, args);
        // Robolectric records the started intent instead of launching it, so the intent is taken
        // here and its activity is built by hand.
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Resolving through the package manager checks the manifest entry rather than the class
        // name; a missing entry gives null and a NullPointerException here.
        String resolved = app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        // setup runs onCreate, where the callback handles the intent and calls finish, so the
        // listener has already been called when this returns.
        return Robolectric.buildActivity(Class.forName(resolved).asSubclass(Activity.class), intent).setup().get();
    }

    @Test
    public void signInAnswerReachesTheLogin() throws Exception {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "code-1";
        resp.state = "state-1";
        Activity activity = answer("WXEntryActivity", resp, true);

        assertTrue(activity instanceof WXEntryActivity);
        assertTrue(activity.isFinishing());
        assertEquals(1, logins.size());
        SendAuth.Resp got = (SendAuth.Resp) logins.get(0);
        assertEquals(BaseResp.ErrCode.ERR_OK, got.errCode);
        assertEquals("code-1", got.code);
        assertEquals("state-1", got.state);
        assertTrue(payments.isEmpty());
    }

    @Test
    public void anIntentThatIsNotWeChatsHandsNothingOn() throws Exception {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "forged";
        Activity activity = answer("WXEntryActivity", resp, false);

        assertTrue(activity.isFinishing());
        assertTrue(logins.isEmpty());
    }

    @Test
    public void aCancelledSignInHandsOnTheErrorWithNoCode() throws Exception {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        answer("WXEntryActivity", resp, true);

        SendAuth.Resp got = (SendAuth.Resp) logins.get(0);
        assertEquals(BaseResp.ErrCode.ERR_USER_CANCEL, got.errCode);
        // The response was built with no code, so null shows that nothing is filled in on a
        // cancel.
        assertNull(got.code);
    }

    @Test
    public void paymentAnswerReachesThePayment() throws Exception {
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.prepayId = "wx-prepay-1";
        // extData travels through the bundle as well, so the payment can be matched to its order.
        resp.extData = "order-1";
        Activity activity = answer("WXPayEntryActivity", resp, true);

        assertTrue(activity instanceof WXPayEntryActivity);
        assertTrue(activity.isFinishing());
        assertEquals(1, payments.size());
        PayResp got = (PayResp) payments.get(0);
        assertEquals(BaseResp.ErrCode.ERR_OK, got.errCode);
        assertEquals("wx-prepay-1", got.prepayId);
        assertEquals("order-1", got.extData);
        assertTrue(logins.isEmpty());
    }
}
