/* Stand-in for the YSDK (sign-in, payment, share, anti-addiction, crash extras): only what the channel uses. */
package com.tencent.ysdk.module.share;

import android.graphics.Bitmap;

import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.share.impl.ShareRet;
import com.tencent.ysdk.module.user.UserLoginRet;

public class ShareApi {
    private static final ShareApi INSTANCE = new ShareApi();

    /** The registered callback, kept so that a test can deliver error and cancel results. */
    public ShareCallBack shareCallBack;

    public static ShareApi getInstance() {
        return INSTANCE;
    }

    public void regShareCallBack(ShareCallBack callBack) {
        shareCallBack = callBack;
    }

    /**
     * Shares to the platform of the current login (QQ when none) and answers the registered
     * callback.
     */
    public void share(Bitmap bitmap, String title, String desc, String extInfo) {
        YSDKApi.calls.add(new Object[]{"share", bitmap, title, desc, extInfo});
        UserLoginRet login = new UserLoginRet();
        YSDKApi.getLoginRecord(login);
        ShareRet ret = new ShareRet();
        ret.shareType = login.ret == 0 && login.platform == ePlatform.WX.val() ? ShareRet.ShareType.WX : ShareRet.ShareType.QQ;
        ret.extInfo = extInfo;
        shareCallBack.onSuccess(ret);
    }
}
