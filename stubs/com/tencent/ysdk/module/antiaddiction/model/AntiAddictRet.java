/* Stand-in for the YSDK (sign-in, payment, share, anti-addiction, crash extras): only what the channel uses. */
package com.tencent.ysdk.module.antiaddiction.model;

public class AntiAddictRet {
    public int ret;
    public String ruleFamily = "";
    /** 1: forced, 0: not forced. */
    public int modal;
    /** 1: prompt, 2: prompt then exit, 3: web page. */
    public int type;
    public String title;
    public String content;
    public String url;
}
