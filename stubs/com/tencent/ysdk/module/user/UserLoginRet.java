/* Stand-in for the YSDK (sign-in, payment, share, anti-addiction, crash extras): only what the channel uses. */
package com.tencent.ysdk.module.user;

import java.util.UUID;

public class UserLoginRet {
    /** 0 when this holds a login. */
    public int ret;
    /** 0 on success, else the reason. */
    public int flag;
    public String msg = "";
    public int platform;
    public String open_id = "";
    public String pf = "";
    public String pf_key = "";
    private String accessToken = "";
    private String payToken = "";

    public String getAccessToken() {
        return accessToken;
    }

    public String getPayToken() {
        return payToken;
    }

    /** Copies every field of from into this. */
    public void copyFrom(UserLoginRet from) {
        ret = from.ret;
        flag = from.flag;
        msg = from.msg;
        platform = from.platform;
        open_id = from.open_id;
        pf = from.pf;
        pf_key = from.pf_key;
        accessToken = from.accessToken;
        payToken = from.payToken;
    }

    /** Fills this with a new login of platform, with ids made for it. */
    public void newLogin(int platform) {
        this.platform = platform;
        open_id = newId().toUpperCase();
        pf = "ysdk_" + platform;
        pf_key = newId();
        accessToken = newId();
        payToken = newId();
    }

    private static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    @Override
    public String toString() {
        return "UserLoginRet{ret=" + ret + ", flag=" + flag + ", msg=" + msg + ", platform=" + platform
                + ", open_id=" + open_id + "}";
    }
}
