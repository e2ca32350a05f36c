package com.tencent.ysdk.module.pay;

/* Stand-in for the YSDK (sign-in, payment, share, anti-addiction, crash extras): only what the channel uses. */
public interface PayListener {
    void OnPayNotify(PayRet ret);
}
