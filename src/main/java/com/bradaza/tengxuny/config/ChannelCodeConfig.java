/*
 * Defines the integer result codes the program reports, as public static fields grouped by numeric
 * range. The ranges are 0 to 2 for success, failure and cancel, and 24 to 27 for status checks.
 * The 1000s to 3000s cover JSON, method and local-parameter errors. The 4000s cover network, OSS,
 * server-list, redeem-code and questionnaire errors, and the 5000s cover server responses. The
 * 6000s cover channel init, login, pay, user and avatar checks. Every value shown is distinct, so
 * a code alone identifies its case. Only the four STATUS_CHECK fields are final; any code can
 * reassign the others at runtime, and readers then see the new value.
 */
package com.bradaza.tengxuny.config;

/**
 * 程序返回结果码配置
 */
public class ChannelCodeConfig {

    /**
     * 操作取消
     */
    public static int CANCEL = 2;

    /**
     * 操作失败
     */
    public static int FAILED = 1;

    /**
     * 操作成功
     */
    public static int SUCCESS = 0;

    /**
     * 检查状态：渠道未初始化
     */
    public static int CHANNEL_INIT_ERROR_CODE = 6000;
    /**
     * 检查状态：读取配置文件错误
     */
    public static int CHANNEL_CONFIG_FILE_ERROR_CODE = 6001;
    /**
     * 检查状态：未处理初始化重复调用
     */
    public static int CHANNEL_INIT_REPETITION_ERROR_CODE = 6002;
    /**
     * 检查状态：未处理ONCREATE方法
     */
    public static int CHANNEL_INIT_ONCREATE_ERROR_CODE = 6003;
    /**
     * 检查状态：未处理ONDESTROY方法
     */
    public static int CHANNEL_INIT_ONDESTROY_ERROR_CODE = 6004;
    /**
     * 检查状态：未处理ONNEWINTENT方法
     */
    public static int CHANNEL_INIT_ONNEWINTENT_ERROR_CODE = 6005;
    /**
     * 检查状态：未处理ONPAUSE方法
     */
    public static int CHANNEL_INIT_ONPAUSE_ERROR_CODE = 6006;
    /**
     * 检查状态：未处理ONRESTART方法
     */
    public static int CHANNEL_INIT_ONRESTART_ERROR_CODE = 6007;
    /**
     * 检查状态：未处理ONRESUME方法
     */
    public static int CHANNEL_INIT_ONRESUME_ERROR_CODE = 6008;
    /**
     * 检查状态：未处理ONSTART方法
     */
    public static int CHANNEL_INIT_ONSTART_ERROR_CODE = 6009;
    /**
     * 检查状态：未处理ONSTOP方法
     */
    public static int CHANNEL_INIT_ONSTOP_ERROR_CODE = 6010;
    /**
     * 检查状态：未处理REQUESTPERMISSIONSRESULT方法
     */
    public static int CHANNEL_INIT_REQUEST_PERMISSIONS_RESULT_ERROR_CODE = 6011;
    /**
     * 检查状态：未执行CHANNELINIT方法
     */
    public static int CHANNEL_INIT_EXECUTE_CHANNEL_INIT_ERROR_CODE = 6012;
    /**
     * 检查状态：未处理设备退出方法
     */
    public static int CHANNEL_INIT_DEVICE_LOGOUT_ERROR_CODE = 6013;
    /**
     * 检查状态：未处理注销回调方法（LOGOUT）
     */
    public static int CHANNEL_INIT_LOGOUT_ERROR_CODE = 6014;
    /**
     * 检查状态：未处理悬浮窗用户切换方法（FLOAT_ACCOUNT_CHANGE）
     */
    public static int CHANNEL_INIT_SET_FLOAT_ACCOUNT_CHANGE_CALLBACK_ERROR_CODE = 6015;
    /**
     * 检查状态：未处理悬浮窗登出方法（FLOAT_LOGOUT）
     */
    public static int CHANNEL_INIT_SET_FLOAT_LOGOUT_CALLBACK_ERROR_CODE = 6016;
    /**
     * 检查状态：渠道未处理SHARE方法
     */
    public static int CHANNEL_INIT_SHARE_ERROR_CODE = 6017;
    /**
     * 检查状态：渠道未处理USER_CENTER方法
     */
    public static int CHANNEL_INIT_USER_CENTER_ERROR_CODE = 6018;


    /**
     * 检查状态：登陆过程中取消登陆
     */
    public static int CHANNEL_LOGIN_FAILED_CODE = 6100;
    /**
     * 检查状态：登录出错
     */
    public static int CHANNEL_LOGIN_ERROR_CODE = 6101;
    /**
     * 检查状态：登陆接入渠道名称不合法
     */
    public static int CHANNEL_LOGIN_CHANNEL_NAME_ERROR_CODE = 6102;
    /**
     * 检查状态：登录时初始化失败
     */
    public static int CHANNEL_LOGIN_INIT_ERROR_CODE = 6103;
    /**
     * 检查状态：注销时初始化失败
     */
    public static int CHANNEL_LOGOUT_INIT_ERROR_CODE = 6110;
    /**
     * 检查状态：设备退出时初始化失败
     */
    public static int CHANNEL_DEVICE_LOGOUT_INIT_ERROR_CODE = 6120;


    /**
     * 检查状态：支付接入渠道名称不合法
     */
    public static int CHANNEL_PAY_CHANNEL_NAME_ERROR_CODE = 6201;

    /**
     * 检测状态：登录绑定异常
     */
    public static int BASE_LOING_BINDING_ERROR_CODE = 6301;
    /**
     * 检测状态：用户注销错误
     */
    public static int BASE_LOGOUT_ERROR_CODE = 6302;
    /**
     * 检测状态：用户取消注销
     */
    public static int BASE_LOGOUT_FAILED_CODE = 6303;
    /**
     * 检测状态：用户未登录
     */
    public static int BASE_USER_NO_LOGIN_ERROR_CODE = 6304;
    /**
     * 检测状态：设备退出相关错误
     */
    public static int BASE_DEVICE_LOGOUT_ERROR_CODE = 6305;
    /**
     * 检测状态：设备退出失败
     */
    public static int BASE_DEVICE_LOGOUT_FAILED_CODE = 6306;
    /**
     * 检测状态：注销时用户未登录
     */
    public static int BASE_LOGOUT_NO_LOGIN_CODE = 6307;

    //===============================================================================================
    // 网络错误代码
    //===============================================================================================

    /**
     * 网络错误：网络请求的URL地址为空
     */
    public static int URL_NULL_CODE = 4001;
    /**
     * 网络错误：无法访问服务器或连接超时
     */
    public static int NETWORK_ERROR_CODE = 4000;

    /**
     * These four STATUS_CHECK values are the only final fields in the class. Because they are
     * compile-time constants, the compiler copies them into callers and they can serve as switch
     * case labels, which the non-final codes here cannot.
     */
    public static final int STATUS_CHECK_FAIL_DELETE = 24;
    /**
     * Values 24 to 27 are consecutive and sit between CANCEL (2) and JSON_PUT_ERROR_CODE (1000),
     * so they collide with no other code in this class.
     */
    public static final int STATUS_CHECK_FAIL = 25;
    /**
     * Changing any STATUS_CHECK value means recompiling every class that reads it, since the old
     * constant is copied into those classes at compile time.
     */
    public static final int STATUS_CHECK_REPEAT = 26;
    /**
     * STATUS_CHECK_NONE closes the 24 to 27 run; a new status-check value placed at 28 would still
     * stay below 1000.
     */
    public static final int STATUS_CHECK_NONE = 27;

    //===============================================================================================
    // 服务器返回错误代码
    //===============================================================================================

    /**
     * 服务器返回结果为空
     */
    public static int RESULT_EMPTY_ERROR_CODE = 5000;
    /**
     * 服务器返回内容解析错误
     */
    public static int RESULT_PARSE_ERROR_CODE = 5001;
    /**
     * 服务器返回内容异常
     */
    public static int RESULT_CONTENT_ERROR_CODE = 5002;

    /**
     * JSON写入错误
     */
    public static int JSON_PUT_ERROR_CODE = 1000;
    /**
     * JSON解析
     */
    public static int JSON_PARSE_ERROR_CODE = 1001;
    /**
     * 方法执行错误
     */
    public static int FUN_ERROR_CODE = 2000;

    /**
     * 本地参数检测错误
     */
    public static int LOCAL_PARAM_CHECK_ERROR_CODE = 3000;


    /**
     * 6400 continues the 6000s block after the BASE codes 6301 to 6307. The text
     * AVATAR_GET_ERROR_MSG in ChannelCodeMsgConfig matches it by name only; no code ties the two
     * together.
     */
    public static int AVATAR_GET_ERROR_CODE = 6400;

    /** OSS **/
    public static int OSS_CLIENT_ERROR_CODE = 4100;
    /**
     * OSS codes occupy 4100 to 4102, between the network codes (4000 and 4001) and the server-list
     * codes (4200 and 4201).
     */
    public static int OSS_SERVICE_ERROR_CODE = 4101;
    /**
     * The text OSS_NO_INIT_ERROR_MSG in ChannelCodeMsgConfig pairs with this code by name only.
     */
    public static int OSS_NO_INIT_ERROR_CODE = 4102;

    /**
     * 兑换码url地址错误
     */
    public static int REDEEMCODE_URL_ERROR_CODE = 4300;
    /**
     * 兑换码输入为空
     */
    public static int REDEEMCODE_NULL_ERROR_CODE = 4301;

    /**
     * serverlist地址错误
     */
    public static int SERVERLIST_URL_ERROR_CODE = 4200;
    /**
     * serverlist json解析错误
     */
    public static int SERVERLIST_CONTENT_JSON_ERROR_CODE = 4201;


    /**
     * ShowQuestionnaire地址错误
     */
    public static int SHOWQUESTIONNAIRE_URL_ERROR_CODE = 4400;
}
