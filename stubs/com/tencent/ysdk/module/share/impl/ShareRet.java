/* Stand-in for the YSDK (sign-in, payment, share, anti-addiction, crash extras): only what the channel uses. */
package com.tencent.ysdk.module.share.impl;

public class ShareRet {
    public enum ShareType {
        QQ, WX
    }

    public ShareType shareType;
    public int retCode;
    public String retMsg = "";
    public String extInfo;
}
