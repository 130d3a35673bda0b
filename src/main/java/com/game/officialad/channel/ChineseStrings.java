/*
 * Supplies the Chinese text for SDK messages about login, logout, payment, sharing, ads, avatar
 * upload, network and server errors, permissions and channel setup. Every entry is a public static
 * String, so the values belong to the class rather than to the object that
 * LocaleStrings.getInstance creates. LocaleStrings.getFieldValue reads them by reflection on that
 * object's class. A name passed to getFieldValue resolves only if it is declared both here and in
 * EnglishStrings; otherwise the lookup yields an empty string. The fields are not final, so
 * assigning one changes the text for every later reader.
 */
package com.game.officialad.channel;

/**
 * Instantiated by LocaleStrings.getInstance when the first default locale's language code is zh.
 * That covers both zh-CN and zh-TW, because only the language part is compared.
 */
public class ChineseStrings extends LocaleStrings{
    /** 登录成功提示 */
    public static String channelLoginSuccess = "渠道登录成功！";
    /** 渠道初始化失败，登陆失败 */
    public static String channelLoginInitFailed = "登录失败，原因：初始化失败！";
    
    /** 渠道登出失败 */
    public static String floatWindowLogoutFailed = "渠道悬浮窗注销失败";
    /** 渠道通道参数channeltype有问题 */
    public static String floatWindowLogoutNoChannelType = "渠道悬浮窗没有channeltype注销失败";
    
    /** 渠道分享取消 */
    public static String channelShareCancel = "渠道分享取消";
    /** 渠道分享失败 */
    public static String channelShareFailed = "渠道分享失败";
    /** 渠道分享成功 */
    public static String channelShareSuccess = "渠道分享成功";
    /** 登录成功提示 */
    public static String loginSuccess = "应用登录成功！";
    /** 应用登出提示 */
    public static String logoutSuccess = "应用登出成功！";
    
    public static String success = "成功";
    public static String cancel = "取消";
    public static String fail = "失败";
    public static String error = "错误";
    /**
     * Begins with a space, so appending it straight after another message keeps the two apart:
     * fail + errorInfoPrefix + detail gives 失败 错误信息:detail.
     */
    public static String errorInfoPrefix = " 错误信息:";
    public static String noInitMessage = "没有进行初始化操作。";
    public static String paymentFailed = "支付失败，出现错误。";
    public static String queryOrderFailed = "查询订单失败";
    public static String loginNotAllowed = "抱歉，暂时不允许登录，请稍后再试！！";
    public static String payNotAllowed = "抱歉，暂时不允许支付，请稍后再试！！";
    /**
     * logoutSucceeded and logoutSuccess above are separate fields with different text, and
     * getFieldValue returns only the one whose exact name is asked for.
     */
    public static String logoutSucceeded = "注销成功！！";
    public static String logoutFailed = "注销失败！！";
    public static String logoutCancelled = "取消注销！！";
    public static String logoutNotLoggedIn = "注销异常！！没有登录！";
    public static String logoutInitFailed = "注销异常！！初始化失败";
    public static String exitSuccess = "设备退出成功！！";
    public static String exitFailed = "设备退出失败！！";
    public static String initSuccess = "初始化成功";
    public static String networkErrorRetry = "网络异常，请切换网络环境重试，请点击确定重启";
    public static String networkRetry = "网络异常，请重试";
    public static String hint = "提示";
    public static String selectLoginFlow = "请选择要使用的登录流程";
    public static String registerAndLogin = "注册及登录";
    public static String loginFailed = "登录失败";
	public static String userCancel = "用户取消";
	public static String userLoginCancelNoCallback = "用户登录取消无回调";
    public static String loginId = "登录账号";
    public static String login = "登录";
    public static String enterAccountPrompt = "请输入帐号后继续!";
    public static String openCamera = "打开相机";
    public static String selectFromAlbum = "从相册中选取";
    public static String readingWait = "读取中，请稍后...";
    public static String uploadingWait = "上传中，请稍后...";
    public static String abnormalAccount = "账号异常";
    public static String abnormalPay = "支付异常";
    public static String paySuccess = "支付成功";
    public static String payCancel = "支付取消";
    public static String payFailed = "支付失败";
    public static String payCancelNoCallback = "支付取消无回调";
    public static String adShown = "广告展示";
    public static String adClicked = "广告被点击";
    public static String adCompleted = "激励广告视频播放结束";
    public static String adClosed = "激励广告未播放被用户关闭";
    /**
     * Unlike the other ad entries, this text addresses the developer rather than the player, so
     * placing it in the UI would show a developer note.
     */
    public static String rewarded = "用户达成奖励，开发者可以在该接口中给用户发放奖励";
    public static String exitException = "设备退出异常！！";
    public static String exitInitFailed = "设备退出异常！！初始化失败";
	public static String bindParamError = "绑定接口返回参数错误！";
    
    /**
     * cancelLabel carries the same text as cancel, and openCameraLabel a close variant of
     * openCamera. They are separate fields, so editing one leaves the other unchanged.
     */
    public static String openCameraLabel = "打开照相机";
    public static String openAlbum = "打开相册";
    public static String cancelLabel = "取消";
    public static String accessFailure = "用户未授权";
    public static String avatarUploadUnavailable = "暂时无法上传头像，若有疑问，请联系客服。";
    public static String switchCamera = "找不到摄像头！";
    public static String ossInitFailed = "OSS未能初始化！";
    public static String avatarUploadSuccess = "上传头像成功！";
    public static String avatarSizeZero = "上传头像大小为0！";
    public static String userLoginError = "用户未登录！";
    public static String avatarFetchFailed = "获取用户头像失败！";
    public static String gameVersionMissing = "没有传递Game Version";
    public static String urlPathError = "URL路径错误";
    public static String jsonParseError = "Json解析错误";
    public static String redeemUrlEmpty = "兑换码URL地址为空";
    public static String redeemInputEmpty = "兑换码输入为空";
    public static String questionnaireUrlEmpty = "问卷调查url为空";
    public static String pleaseConfirm = "请确认";
    public static String confirmExit = "请确认是否要退出游戏";
    public static String exitLabel = "退出游戏";
    public static String continueGame = "继续游戏";
    public static String logoutCancelLabel = "退出取消";
    public static String warning = "警告";
    public static String testEnvWarning = "您当前正在使用测试模式！请注意！！！";
    public static String adError = "在广告播放过程中出现异常";
    public static String adErrorAlt = "渠道名称异常";   
    public static String queryGiftError = "查询礼包渠道名称异常";
    public static String basePackageMode = "当前模式为母包模式，没有任何渠道接入。";
    public static String localParamError = "本地参数检测异常，无法执行任何方法";
    public static String networkUnavailable = "网络异常，无法访问服务器或连接超时！";
    public static String requestUrlNull = "请求地址url为null";
    public static String serverReturnError = "服务器返回异常，请检查返回CODE";
    public static String serverContentError = "服务器返回内容异常，请检查日志！";
    public static String jsonParseFailed = "JSON解析失败";
    public static String permissionRejected = "您拒绝了我们申请的权限，请您同意授权，否则游戏无法正常使用！";
    public static String permissionBlocked = "我们需要一些您拒绝的权限或者系统阻止的权限，请您到配置中心手动设置权限。否则游戏功能无法正常使用！";
    public static String restartPrompt = "请点击确定重新启动应用！";
    public static String returnResultEmpty = "返回结果为空！";
    public static String returnParseError = "返回内容解析错误！";
    public static String systemError = "系统错误，请退出重试！";
    public static String unknownOperation = "无法识别文本操作类型！";
    public static String databaseCreateError = "无法创建数据库！！";
    /**
     * A format pattern whose %s takes a table name: String.format(resetSeqFormat, "orders") yields
     * 重置了TABLE:orders的SEQ序列. Used without formatting, the literal %s stays in the text.
     */
    public static String resetSeqFormat = "重置了TABLE:%s的SEQ序列";
    public static String daoConfigEmpty = "GCDaoConfig 是空！！";
    public static String channelConfigError = "渠道配置文件参数有问题。";
    /**
     * channelInitializing and channelLoginLabel end in a full-width colon, so they read as labels
     * with the detail appended after them.
     */
    public static String channelInitializing = "渠道初始化：";
    public static String repeatedInitError = "重复调用初始化错误！";
    public static String channelFileMissing = "无法找到渠道接入文件";
    public static String channelLoginLabel = "渠道登录：";
    public static String channelLoginUserCancel = "渠道登录失败，用户取消!";
    public static String channelLoginFailed = "渠道登录失败，出现错误！";

}
