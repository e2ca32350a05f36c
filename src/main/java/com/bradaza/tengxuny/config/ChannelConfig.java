/*
 * Holds shared SDK settings: the platform name, the asset path of the channel config file, storage
 * key names, HTTP response field names and the log tag.
 */
package com.bradaza.tengxuny.config;

/**
 * Every field is public static and non-final, so any caller can overwrite a value at runtime.
 */
public class ChannelConfig {

    /** 加密秘钥 */
    public static String COMMUNICAT_KEY = "PLACEHOLDER_KEY_";

    /** 平台名称 */
    public static String PLATFORM_NAME = "Android";

    /** 渠道配置文件地址 */
    public static String CONFIT_FILE_PATH = "/assets/init.prop";


    /** 聚合SDK登陆参数保存地址 */
    public static String SDK_LOGIN_USERINFO = "SDKLOGINUSERINFO";
    /** 聚合SDK配置参数保存地址 */
    public static String SDK_CONFIG_USERINFO = "SDKCONFIGUSERINFO";
    /** SDK配置参数保存地址 */
    public static String SP_KEY = "GCSDK_CONFIG";
    /** SDK版本保存地址 */
    public static String SP_SDKVERSION = "SDK_VERSION";

    /** HTTP 返回参数：错误说明 */
    public static String HTTP_MSG = "msg";
    /** HTTP 返回参数：数据集合 */
    public static String HTTP_DATA = "data";

    /** 打印Log的前缀 */
    public static String TAG = "Tengxuny";
}
