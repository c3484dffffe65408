/*
 * Empty subclass whose only behavior comes from the inherited AbsWXPayCallbackActivity.
 */
package cn.lordaza.app.wxapi;

import io.dcloud.feature.payment.weixin.AbsWXPayCallbackActivity;

public class WXPayEntryActivity extends AbsWXPayCallbackActivity{}
