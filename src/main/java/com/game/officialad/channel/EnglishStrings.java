/*
 * Supplies the English text under the same message names that ChineseStrings defines.
 * LocaleStrings.getInstance picks it for any default language other than zh. The values are public
 * static Strings held by the class; the instance exists only so that LocaleStrings.getFieldValue
 * can find the class and look a field up by name through reflection. Because getDeclaredField sees
 * only fields declared in this class, a name added to ChineseStrings but not here yields an empty
 * string from getFieldValue for every non-Chinese user. The fields are not final, so reassigning
 * one changes the text for every later reader.
 */
package com.game.officialad.channel;

/**
 * Chosen for every language code other than zh, such as en, ja or an empty code, so this is the
 * text most non-Chinese locales get.
 */
public class EnglishStrings extends LocaleStrings{

    /** 登录成功提示 */
	public static String channelLoginSuccess = "Channel Login successfully!";
    /** 渠道初始化失败，登陆失败 */
	public static String channelLoginInitFailed = "Channel login failed. Initialization failed.";
    
    /** 渠道登出失败 */
	public static String floatWindowLogoutFailed = "Channel floating window logout failed.";
    /** 渠道通道参数channeltype有问题 */
	public static String floatWindowLogoutNoChannelType = "Channel floating window logout failed for no channel type.";
	

    /** 渠道分享取消 */
    public static String channelShareCancel = "Channel Sharing Cancle";
    /** 渠道分享失败 */
    public static String channelShareFailed = "Channel Sharing Failed";
    /** 渠道分享成功 */
    public static String channelShareSuccess = "Channel Sharing Success";


    /** 登录成功提示 */
	public static String loginSuccess = "Login successfully";
    /** 应用登出提示 */
	public static String logoutSuccess = "Logout successfully！";
	public static String success = "Success";
	public static String cancel = "Cancel";
	public static String fail = "Fail";
	public static String error = "Error";
	/**
	 * The leading space keeps it apart when appended to another message: fail + errorInfoPrefix +
	 * "timeout" gives Fail Error Information:timeout.
	 */
	public static String errorInfoPrefix = " Error Information:";
	public static String noInitMessage = "No initialization was performed";
	public static String paymentFailed = "Payment Failed. Error Occurred";
	public static String queryOrderFailed = "Query order failed";
	public static String loginNotAllowed = "Sorry, login is not allowed. Please try again！！";
	public static String payNotAllowed = "Sorry, pay is not allowed. Please try again！！";
	/**
	 * logoutSucceeded is a separate field from logoutSuccess above and has different text;
	 * getFieldValue returns whichever exact name is asked for.
	 */
	public static String logoutSucceeded = "Logout Success!";
	public static String logoutFailed = "Logout Fail！";
	public static String logoutCancelled = "Logout Cancel！";
	public static String logoutNotLoggedIn = "Logout Exception! Not logged in";
	public static String logoutInitFailed = "Logout Exception!! Initialization Failed";
	public static String exitSuccess = "Exit successfully！！";
	public static String exitFailed = "Exit Failed";
	public static String initSuccess = "init success";
	public static String networkErrorRetry = "Network Error. Please switch the network environment and try again. Please click OK and try again";
	public static String networkRetry = "Network abnormal, please try again";
	public static String hint = "Hint";
	public static String selectLoginFlow = "Select the login process to use";
	public static String registerAndLogin = "Registration and login";
	public static String loginFailed = "Login fail";
	public static String userCancel = "User cancel";
	public static String userLoginCancelNoCallback = "User login cancel no callback";
	public static String loginId = "Login ID";
	public static String login = "Login";
	public static String enterAccountPrompt = "Please enter your account and continue";
	public static String openCamera = "Open the camera";
	public static String selectFromAlbum = "Select from the album";
	public static String readingWait = "Read in, please wait...";
	public static String uploadingWait = "Uploading, please wait...";
	public static String abnormalAccount = "Abnormal account";
	public static String abnormalPay = "Abnormal pay";
	public static String paySuccess = "Pay success";
	public static String payCancel = "Pay cancel";
	public static String payFailed = "Pay failed";
	public static String payCancelNoCallback = "Pay cancel no callback";
	/**
	 * Here adShown through rewarded, like adError, adErrorAlt and queryGiftError below, hold event
	 * names such as onAdShown. ChineseStrings holds descriptive sentences under the same names, so
	 * one field name yields a different kind of text per locale.
	 */
	public static String adShown = "onAdShown";
	public static String adClicked = "onAdClicked";
	public static String adCompleted = "onAdCompleted";
	public static String adClosed = "onAdClosed";
	public static String rewarded = "onRewarded";
	public static String exitException = "Exit Exception";
	public static String exitInitFailed = "Exit Exception!! Initialization Failed";
	public static String bindParamError = "Error in return parameter of binding interface occured！";
	
	/**
	 * cancelLabel holds the same text as cancel. The two are separate fields, so changing one
	 * leaves the other as it is.
	 */
	public static String openCameraLabel = "Open Camera";
	public static String openAlbum = "Open a photo";
	public static String cancelLabel = "Cancel";
	public static String accessFailure = "Access Failure";
	public static String avatarUploadUnavailable = "Temporarily unable to upload avatar, if you have any questions, please contact customer service.";
	public static String switchCamera = "Switch Camera on！";
	public static String ossInitFailed = "OSS failed to Initialize！";
	public static String avatarUploadSuccess = "Upload Avatar Successfully！";
	public static String avatarSizeZero = "Upload Avatar size is 0！";
	public static String userLoginError = "User Login Error！";
	public static String avatarFetchFailed = "Fail to get user avatar！";
	public static String gameVersionMissing = "Game Version was not passed";
	public static String urlPathError = "URL Path Error";
	public static String jsonParseError = "Json Parse Error";
	public static String redeemUrlEmpty = "The redeem code URL is empty";
	public static String redeemInputEmpty = "The redeem code input is empty";
	public static String questionnaireUrlEmpty = "The questionnaire url is empty";
	public static String pleaseConfirm = "Please Confirm";
	public static String confirmExit = "Please Confirm to Exit";
	public static String exitLabel = "Exit";
	public static String continueGame = "Contitue";
	public static String logoutCancelLabel = "Logout Cancel";
	public static String warning = "WARNING";
	public static String testEnvWarning = "You are in the test environment!";
	public static String adError = "onAdError";
	/**
	 * adErrorAlt repeats adError's value exactly, so callers reading either one get onAdError in
	 * this locale, whereas the Chinese side gives them different text.
	 */
	public static String adErrorAlt = "onAdError";
	public static String queryGiftError = "onQueryGiftError";
	public static String basePackageMode = "The current mode is the base package mode without any channel integration。";
	public static String localParamError = "The local parameter is abnormal. Any method can't be executed.";
	public static String networkUnavailable = "Network Error，unable to access the server or connection timeout！";
	public static String requestUrlNull = "The requested url is null";
	public static String serverReturnError = "The server failed to return. Please check the return CODE";
	public static String serverContentError = "The sever failed to return. Please check the logs!";
	public static String jsonParseFailed = "JSON Parse Failed";
	/**
	 * permissionRejected asks the user to grant the permission again, while permissionBlocked
	 * sends them to the settings to enable it by hand. The caller picks whichever matches the kind
	 * of refusal.
	 */
	public static String permissionRejected = "You have rejected us for authorization. Please authorize, otherwise the game cannot function!";
	public static String permissionBlocked = "We need some permissions that you reject or the system blocks. Please go to the configuration center to set the permissions manually. Otherwise, the game cannot function normally！";
	public static String restartPrompt = "Please click OK to restart the application!";
	public static String returnResultEmpty = "The return result is empty!";
	public static String returnParseError = "Return Result Parse Error！";
	public static String systemError = "System Error. Please exit and try again!";
	public static String unknownOperation = "Unable to identify the operation type！";
	public static String databaseCreateError = "Unable to create database！！";
	/**
	 * String.format(resetSeqFormat, "orders") gives Reset SEQ sequence of TABLE:orders. The %s
	 * must be filled by formatting, or it appears literally.
	 */
	public static String resetSeqFormat = "Reset SEQ sequence of TABLE:%s";
	public static String daoConfigEmpty = "GCDaoConfig is empty！！";
	public static String channelConfigError = "The parameter of Channel configuration files is abnormal.";
	public static String channelInitializing = "Channel Initializing";
	public static String repeatedInitError = "Repeated call failures in initialization!";
	public static String channelFileMissing = "Cannot find channel access files";
	/**
	 * Ends in a full-width colon, so detail appended after it reads as a label and value, e.g.
	 * Channel Login：success.
	 */
	public static String channelLoginLabel = "Channel Login：";
	public static String channelLoginUserCancel = "Channel Login failed. User Cancel! ";
    public static String channelLoginFailed = "Channel login failed!";
}
