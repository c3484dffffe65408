/*
 * Empty subclass whose only behavior comes from the inherited AbsWXCallbackActivity.
 */
package cn.lordaza.app.wxapi;

import io.dcloud.feature.oauth.weixin.AbsWXCallbackActivity;

public class WXEntryActivity extends AbsWXCallbackActivity{}
