/* Stand-in for the YSDK (sign-in, payment, share, anti-addiction, crash extras): only what the channel uses. */
package com.tencent.ysdk.module.pay;

public class PayRet {
    /** 0 when the payment flow ran; then payState tells the outcome, otherwise flag. */
    public int ret;
    public int flag;
    /** 0: paid, 1: cancelled, -1 and 2: failed. */
    public int payState;
    public String msg = "";

    @Override
    public String toString() {
        return "PayRet{ret=" + ret + ", flag=" + flag + ", payState=" + payState + ", msg=" + msg + "}";
    }
}
