/*
 * Declares this package's WXEntryActivity, inheriting all behaviour unchanged from
 * YSDKWXEntryActivity.
 */
package com.bradaza.stub.wxapi;

import com.tencent.ysdk.module.user.impl.wx.YSDKWXEntryActivity;

public class WXEntryActivity extends YSDKWXEntryActivity {
}
