/*
 * Holds the Chinese message texts shown to users or written to logs, as public static non-final
 * String fields grouped by feature. Many names mirror codes in ChannelCodeConfig, but no code
 * links a code to its text, so callers match them by naming convention. One field,
 * SQLITE_RESET_SEQ_MSG, is a format template; every other field is plain text. Because no field is
 * final, any caller can replace a text at runtime, and later readers then see the replacement.
 */
package com.bradaza.tengxuny.config;

/**
 * 程序返回结果提示内容配置
 */
public class ChannelCodeMsgConfig {

    //===============================================================================================
    // 初始化相关配置
    //===============================================================================================

    public static String CHANNEL_INIT_MSG = "渠道初始化：";
    /**
     * This is the text for the case where a method is called before any initialization has run.
     */
    public static String INIT_NO_EXECUTE_ERROR_MSG = "没有进行初始化操作。";
    /**
     * The text reports that the app runs as the base package with no channel attached. It is a
     * notice, not an error text.
     */
    public static String CHANNEL_INIT_BASE_PACKAGE_MSG = "当前模式为母包模式，没有任何渠道接入。";
    public static String CHANNEL_INIT_REPETITION_ERROR_MSG = "重复调用初始化错误！";
    public static String CHANNEL_INIT_NO_FOUND_CHANNEL_ERROR_MSG = "无法找到渠道接入文件";
    public static String CHANNEL_CONFIG_FILE_ERROR_MSG = "渠道配置文件参数有问题。";
    public static String INIT_SUCCESS_MSG = "初始化成功";

    //===============================================================================================
    // 登陆相关配置
    //===============================================================================================
    public static String CHANNEL_LOGIN_MSG = "渠道登录：";
    /**
     * Login failure caused by failed initialization; it pairs by name with
     * CHANNEL_LOGIN_INIT_ERROR_CODE (6103).
     */
    public static String CHANNEL_LOGIN_INIT_ERROR_MSG = "登陆失败，原因：初始化失败！";
    public static String CHANNEL_LOGIN_ERROR_MSG = "渠道登录失败，出现错误！";
    /**
     * Here "FAILED" means the user cancelled. This matches CHANNEL_LOGIN_FAILED_CODE (6100), whose
     * description is also a cancel during login.
     */
    public static String CHANNEL_LOGIN_FAILED_MSG = "渠道登录失败，用户取消!";
    public static String CHANNEL_LOGIN_SUCCESS_MSG = "渠道登录成功！";

    //===============================================================================================
    // 注销相关配置
    //===============================================================================================
    public static String CHANNEL_LOGOUT_FLOAT_ERROR_MSG = "渠道悬浮窗注销失败";
    /**
     * Float-window logout failure for the case where no channel type is available.
     */
    public static String CHANNEL_LOGOUT_FLOAT_NOCHANNELTYPE_ERROR_MSG = "渠道悬浮窗没有channeltype注销失败";
    public static String LOGOUT_ERROR_MSG = "注销失败！！";
    public static String LOGOUT_SUCCESS_MSG = "注销成功！！";
    public static String LOGOUT_INIT_ERROR_MSG = "注销异常！！初始化失败";
    /**
     * As with login, "FAILED" here means the user cancelled. This matches BASE_LOGOUT_FAILED_CODE
     * (6303).
     */
    public static String LOGOUT_FAILED_MSG = "取消注销！！";

    //===============================================================================================
    // 设备退出相关配置
    //===============================================================================================
    public static String LOGOUT_DEVICE_ERROR_MSG = "设备退出失败！！";
    public static String LOGOUT_DEVICE_SUCCESS_MSG = "设备退出成功！！";
    public static String LOGOUT_DEVICE_FAILED_MSG = "设备退出异常！！";
    public static String LOGOUT_NO_LOGIN_ERROR_MSG = "注销异常！！没有登录！";
    public static String LOGOUT_DEVICE_INIT_ERROR_MSG = "设备退出异常！！初始化失败";

    //===============================================================================================
    // 应用登陆登出相关配置
    //===============================================================================================
    public static String APP_LOGIN_SUCCESS_MSG = "应用登录成功！";
    /**
     * Together with APP_LOGIN_SUCCESS_MSG, this reports the app's own login state, separate from
     * the channel login texts above.
     */
    public static String APP_LOGOUT_SUCCESS_MSG = "应用登出成功！";

    //===============================================================================================
    // 渠道分享配置
    //===============================================================================================
    public static String CHANNEL_SHARE_FAIL_MSG = "渠道分享失败";
    public static String CHANNEL_SHARE_SUCCESS_MSG = "渠道分享成功";
    /**
     * Share results come in three texts, fail, success and cancel, mirroring the FAILED, SUCCESS
     * and CANCEL outcomes in ChannelCodeConfig.
     */
    public static String CHANNEL_SHARE_CANCEL_MSG = "渠道分享取消";

    //===============================================================================================
    // 支付相关配置
    //===============================================================================================
    public static String CHANNEL_PAY_ERROR_MSG = "支付失败，出现错误。";

    //===============================================================================================
    // 错误码相关配置
    //===============================================================================================
    public static String URL_NULL_MSG = "请求地址url为null";
    public static String NETWORK_ERROR_MSG = "网络异常，无法访问服务器或连接超时！";
    /**
     * The text tells the reader to check the returned CODE, so it suits responses that arrived but
     * carried an error code rather than network failures.
     */
    public static String NETWORK_RESULT_ERROR_MSG = "服务器返回异常，请检查返回CODE";
    public static String NETWORK_RESULT_CONTENT_ERROR_MSG = "服务器返回内容异常，请检查日志！";
    public static String RESULT_EMPTY_MSG = "返回结果为空！";
    public static String RESULT_PARSE_MSG = "返回内容解析错误！";
    /**
     * This is a generic fallback text that asks the user to exit and retry.
     */
    public static String SYSTEM_ERROR_MSG = "系统错误，请退出重试！";
    public static String JSON_PARSE_ERROR_MSG = "JSON解析失败";
    /**
     * The text says no method can run, so it belongs to a check that blocks all further calls.
     */
    public static String LOCAL_PARAM_CHECK_ERROR_MSG = "本地参数检测异常，无法执行任何方法";

    public static String AVATAR_GET_ERROR_MSG = "获取用户头像失败！";
    public static String BIND_RETURN_DATA_ERROR = "绑定接口返回参数错误！";
    public static String BASE_USER_NO_LOGIN_ERROR_MSG = "用户未登录！";
    public static String OSS_UPLOAD_SUCCESS_MSG = "上传头像成功！";
    /**
     * This is the text for OSS_NO_INIT_ERROR_CODE (4102).
     */
    public static String OSS_NO_INIT_ERROR_MSG = "OSS未能初始化！";

    // 本地数据存储
    public static String SQLITE_CREATE_ERROR_MSG = "无法创建数据库！！";
    /**
     * The text names GCDaoConfig literally, so renaming that type leaves this message out of date.
     */
    public static String SQLITE_DAO_EMPTY_MSG = "GCDaoConfig 是空！！";
    /**
     * This is a String.format template with one %s for the table name, for example "user" fills it
     * to "重置了TABLE:user的SEQ序列". Formatting it with no argument throws
     * MissingFormatArgumentException.
     */
    public static String SQLITE_RESET_SEQ_MSG = "重置了TABLE:%s的SEQ序列";

    // 测试模式提示
    public static String TEST_MODE_TIP_MSG = "您当前正在使用测试模式！请注意！！！";

    // 检查登陆状态
    public static String STATUS_SUCCESS_MSG = "成功";
    /**
     * The STATUS texts are building blocks for a status line rather than complete sentences.
     */
    public static String STATUS_FAIL_MSG = "失败";
    /**
     * It begins with a space and ends with a colon, so it reads correctly between a status word
     * and a detail string, for example STATUS_FAIL_MSG + this + detail.
     */
    public static String STATUS_ERROR_INFO_MSG = " 错误信息:";
    public static String STATUS_ERROR_MSG = "错误";
    public static String STATUS_CANCEL_MSG = "取消";

    // 登陆限制
    public static String LOGIN_NO_ACCESS_MSG = "抱歉，暂时不允许登录，请稍后再试！！";

    // 权限控制
    public static String PERMISSION_DENIED_FOREVER_MGS = "我们需要一些您拒绝的权限或者系统阻止的权限，请您到配置中心手动设置权限。否则游戏功能无法正常使用！";
    /**
     * Texts for a denied permission request; PERMISSION_DENIED_FOREVER_MGS covers the case the
     * user must fix in system settings.
     */
    public static String PERMISSION_AUTHORZE_FAILED_MGS = "您拒绝了我们申请的权限，请您同意授权，否则游戏无法正常使用！";
    /**
     * The text asks the user to confirm a restart of the app.
     */
    public static String PERMISSION_RESTART_TIP_MGS = "请点击确定重新启动应用！";

    // 创建自定义对话框
    public static String DIALOG_CONTINUE_MSG = "继续游戏";
    /**
     * Exit-dialog labels: DIALOG_CONTINUE_MSG and this field label the two buttons,
     * DIALOG_TITLE_MSG and DIALOG_EXIT_ASK_MSG fill the title and body.
     */
    public static String DIALOG_EXIT_GAME_MSG = "退出游戏";
    public static String DIALOG_TITLE_MSG = "请确认";
    public static String DIALOG_EXIT_ASK_MSG = "请确认是否要退出游戏";
    /**
     * This text reports that the exit was cancelled.
     */
    public static String DIALOG_CANCEL_LOGOUT_MSG = "退出取消";

    // 兑换码
    public static String REDEEMCODE_NO_URL_ERROR_MSG = "兑换码URL地址为空";
    /**
     * This text pairs with REDEEMCODE_NULL_ERROR_CODE (4301).
     */
    public static String REDEEMCODE_NULL_ERROR_MSG = "兑换码输入为空";

    // serverlist
    public static String SERVERLIST_NO_URL_ERROR_MSG = "URL路径错误";
    /**
     * Unlike the other server-list texts, this one has no matching code in ChannelCodeConfig.
     */
    public static String SERVERLIST_NO_GAMEVERSION_ERROR_MSG = "没有传递Game Version";
    public static String SERVERLIST_CONTENT_JSON_ERROR_MSG = "Json解析错误";

    // 头像选择
    public static String HEAD_PIC_GALLERY = "打开相册";
    /**
     * It has the same text as STATUS_CANCEL_MSG but is a separate field, so changing one leaves
     * the other as it was.
     */
    public static String HEAD_PIC_CANCEL = "取消";
    public static String HEAD_PIC_CAMERA = "打开照相机";

    /**
     * This is the text for when the user has not granted the permission the avatar picker needs.
     */
    public static String HEAD_PIC_NO_PERMISSION_CANCEL = "用户未授权";
    /**
     * This is the text for when no camera can be found for taking an avatar photo.
     */
    public static String HEAD_PIC_NO_FIND_CAMERA_ERROR = "找不到摄像头！";

    // 问卷调查
    public static String SHOWQUESTIONNAIRE_NO_URL_ERROR_MSG = "问卷调查url为空";

    // 写入日志管理
    public static String WRITE_LOG_FILE_TYPE_ERROR_MSG = "无法识别文本操作类型！";
}
