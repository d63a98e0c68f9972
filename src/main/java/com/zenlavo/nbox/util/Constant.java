package com.zenlavo.nbox.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The app's constants: keys, codes and addresses that its parts share. Callers reach the same
 * value under several names (field, getter, {@link Keys}, {@link Companion}); names that a sender
 * writes and a receiver reads for the same thing hold one value.
 */
public class Constant {
    /** The Bugly crash report app id. */
    public static final String BUGLY_APPKEYNEW = "YOUR_BUGLY_APPID";

    // ---- Cloud address: one setting, system property nbox.server, read on every call ----
    private static final String DEFAULT_SERVER = "http://127.0.0.1:8088/";

    /** Overrides set by the login screen's environment switch; null or empty: follow nbox.server. */
    public static String URL, companyUrl, shareBaseUrl;
    /** The URL chosen by setUrl; null: follow getURL(). */
    private static String selectedUrl;

    private static String withSlash(String url) { return url.endsWith("/") ? url : url + "/"; }
    private static String noSlash(String url) { return url.endsWith("/") ? url.substring(0, url.length() - 1) : url; }
    private static String server() { return withSlash(System.getProperty("nbox.server", DEFAULT_SERVER)); }
    private static String pick(String override) {
        return override == null || override.isEmpty() ? server() : withSlash(override);
    }

    /** The main API URL (ends with "/"). */
    public static String getURL() { return pick(URL); }
    /** The company API URL (ends with "/"), also the host of company accounts. */
    public static String getCompanyUrl() { return pick(companyUrl); }
    public static String getCompanyURL() { return getCompanyUrl(); }
    public static String getCompaniesUrl() { return getCompanyUrl(); }
    public static String getCompaniesBaseUrl() { return getCompanyUrl(); }
    public static String getSwitchCompanyURL() { return getCompanyUrl(); }
    public static String getBackupUrl() { return getCompanyUrl(); }

    /** Retrofit's base URL: the one setUrl chose, else getURL() (ends with "/"). */
    public static String getBaseUrl() {
        return selectedUrl != null ? withSlash(selectedUrl) : getURL();
    }

    /** Chooses the base URL for Retrofit (callers then reset it); choosing getURL() follows nbox.server again. */
    public static void setUrl(String url) {
        selectedUrl = url == null || url.isEmpty() || withSlash(url).equals(getURL()) ? null : url;
        baseUrl = getBaseUrl();
        BASE_URL = baseUrl();
    }

    /** getBaseUrl() as a field (Kotlin reads Constant.baseUrl): its value at start or at the last setUrl. */
    public static String baseUrl = getBaseUrl();

    /** The web root for invite and share links, without the trailing "/". */
    public static String baseUrl() {
        return noSlash(shareBaseUrl == null || shareBaseUrl.isEmpty() ? getBaseUrl() : shareBaseUrl);
    }

    /** baseUrl() as a field: its value at start or at the last setUrl. */
    public static String BASE_URL = baseUrl();

    /** For Java callers written against a Kotlin companion. */
    public static class Companion {
        /** The API root without the trailing "/" (paths and the Origin header are appended to it). */
        public static String getBaseUrl() { return noSlash(Constant.getBaseUrl()); }
    }

    /** Environments offered by the switch dialog (SwitchEnvironmentBean items); the only server is nbox.server. */
    public static final List<Object> environmentList = new ArrayList<>();

    // ---- Request signing: the app secret prefixes every MD5 sign; it is not in the repo ----
    private static final String APP_SECRET = "YOUR_APP_SECRET";
    public static final String appSerectToken = APP_SECRET;
    public static final String SIGN_KEY = APP_SECRET;
    public static final String mappSerect = APP_SECRET;
    public static String getAppSerectToken() { return APP_SECRET; }
    public static String getSerectToken() { return APP_SECRET; }
    public static String getSignToken() { return APP_SECRET; }
    public static String getToken() { return APP_SECRET; }
    public static String getKeyValue() { return APP_SECRET; }
    public static String secretKey() { return APP_SECRET; }
    public static String signKey() { return APP_SECRET; }

    /** Seconds of the last getTimestamp() (sent as the timestamp header). */
    public static long timestamp = System.currentTimeMillis() / 1000;

    /** A fresh timestamp in seconds; the header then carries the same value. */
    public static long getTimestamp() {
        timestamp = System.currentTimeMillis() / 1000;
        return timestamp;
    }

    // ---- Platform id sent as "platform" and signed ----
    public static final int PLATFORM = 1;
    public static final int ANDROIDPLATFORM = PLATFORM;
    public static int getPlatform() { return PLATFORM; }
    public static int getDeviceId() { return PLATFORM; }
    public static int getLanguage() { return PLATFORM; }

    // ---- API success code (BaseResponse.code) ----
    public static final int SUCCESS_CODE = 200;
    public static final int successCode = SUCCESS_CODE;
    public static final int success = SUCCESS_CODE;
    public static final int SUCCESS = SUCCESS_CODE;
    public static final int CODE_SUCCESS = SUCCESS_CODE;
    public static final int HTTP_SUCCESS = SUCCESS_CODE;
    public static final int RESPONSE_SUCCESS_CODE = SUCCESS_CODE;
    public static final int REQUEST_SUCCESS_CODE = SUCCESS_CODE;
    public static final int net_code_success = SUCCESS_CODE;
    public static final int msg_success = SUCCESS_CODE;
    public static int successCode() { return SUCCESS_CODE; }
    public static int getSuccessCode() { return SUCCESS_CODE; }

    // ---- Request codes ----
    public static final int CREATE_PROJECT_REQUEST_CODE = 1001;
    public static final int createProjectRequestCode = CREATE_PROJECT_REQUEST_CODE;
    public static final int CREATETAG = CREATE_PROJECT_REQUEST_CODE;
    /** The code PermissionUtil requests permissions with; the picker reuses it. */
    public static final int permissionRequestCode = 100;
    public static final int REQUEST_CODE_PICK = permissionRequestCode;
    public static int getPermissionRequestCode() { return permissionRequestCode; }

    // ---- Permissions (each check list is also what gets requested) ----
    private static final String CAMERA = "android.permission.CAMERA";
    private static final String READ_STORAGE = "android.permission.READ_EXTERNAL_STORAGE";
    private static final String WRITE_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";
    private static final String FINE_LOCATION = "android.permission.ACCESS_FINE_LOCATION";
    /** Adding a device: BLE/Wi-Fi scan and the QR camera. */
    public static final String[] devicePermissions = {FINE_LOCATION, CAMERA};
    public static final String[] devicePermissionRequest = devicePermissions;
    public static final String PERMISSION_CHECK = READ_STORAGE;
    public static final String[] PERMISSION_REQUEST_LIST = {READ_STORAGE, WRITE_STORAGE};
    public static String[] getPermissions() { return new String[]{READ_STORAGE, WRITE_STORAGE}; }
    public static String[] getStoragePermissions() { return new String[]{CAMERA, READ_STORAGE}; }
    public static ArrayList<String> getCameraPermissions() { return new ArrayList<>(Arrays.asList(getStoragePermissions())); }
    public static String getPermissionKey() { return "create_device"; }

    // ---- Main screen: tab to open on return (1: devices), set by the add-device screens ----
    public static void setJumpTab(int tab) { Keys.currentBox2 = tab; }
    public static int getJumpTab() { return Keys.currentBox2; }
    public static void setSelectMainFragmentIndex(int tab) { setJumpTab(tab); }
    public static void isUpdateList(int tab) { setJumpTab(tab); }

    // ---- Login ----
    public static final String ACCOUNT_HAS_PASSWORD = "has_password";
    public static final String ACCOUNT_NO_PASSWORD = "no_password";
    public static String getHasPasswordTag() { return ACCOUNT_HAS_PASSWORD; }
    public static String getNoPasswordTag() { return ACCOUNT_NO_PASSWORD; }
    /** Modes of the input-code screen. */
    public static final int INPUT_CODE_MODE_LOGIN = 1;
    public static final int INPUT_CODE_MODE_RESET_PASSWORD = 2;
    public static final int INPUT_CODE_MODE_BIND_PHONE = 3;
    public static final int phoneLoginMode = INPUT_CODE_MODE_LOGIN;
    public static int typeCode() { return INPUT_CODE_MODE_RESET_PASSWORD; }
    public static int getBindPhonePageType() { return INPUT_CODE_MODE_BIND_PHONE; }
    /** Bundle keys to the input-code, reset-password and set-password screens. */
    public static final String KEY_INPUT_CODE_MODE = "input_code_mode";
    public static final String inputCodeModeTag = KEY_INPUT_CODE_MODE;
    public static String keyType() { return KEY_INPUT_CODE_MODE; }
    public static String getPageTypeKey() { return KEY_INPUT_CODE_MODE; }
    public static final String KEY_LOGIN_ACCOUNT = "login_account";
    public static final String loginPhoneNumberTag = KEY_LOGIN_ACCOUNT;
    public static final String KEY_RESET_PASSWORD_ACCOUNT = "reset_password_account";
    public static String keyPhoneOrEmail() { return KEY_RESET_PASSWORD_ACCOUNT; }
    public static final String KEY_BIND_ACCOUNT = "bind_account";
    public static String getAccountKey() { return KEY_BIND_ACCOUNT; }
    public static final String KEY_WX_INFO = "wx_info";
    public static final String WX_LOGIN_INFO = KEY_WX_INFO;
    public static String getWxLoginInfoKey() { return KEY_WX_INFO; }
    public static final String KEY_RESET_PASSWORD_MODE = "reset_password_mode";
    public static final String resetPasswordModeTag = KEY_RESET_PASSWORD_MODE;
    public static String keyShowModel() { return KEY_RESET_PASSWORD_MODE; }
    /** The protocol page: key and the two pages (the literals other callers put). */
    public static final String webTagKey = "webTag";
    public static final String userKey = "user";
    public static final String privateProtocol = "private";
    /** Which screen sent the pending WeChat auth request (one slot, so each screen handles only its own). */
    public static String emptyCache;
    public static final String wxLoginTag = "wx_login";
    public static String getWxStateKey() { return "wx_perfect_info"; }
    public static void saveWxState(String state) { emptyCache = state; }
    public static String getSavedWxState() { return emptyCache; }

    // ---- Local caches ----
    /** Pref key prefix of the recent-projects cache (+ user id), and the "nothing cached" default. */
    public static final String PROJECT_RECENT_LIST_CACHE_TAG = "recent_shoot_cache_";
    public static final String recentCacheKey = PROJECT_RECENT_LIST_CACHE_TAG;
    public static String recentShootCacheKey() { return PROJECT_RECENT_LIST_CACHE_TAG; }
    public static final String PROJECT_LIST_DEFAULT_VALUE = "";
    public static final String defaultCacheValue = PROJECT_LIST_DEFAULT_VALUE;
    public static String emptyValue() { return PROJECT_LIST_DEFAULT_VALUE; }
    /** User id of the older screens' caches and history rows. */
    public static final int CURRENTUSERID = 0;
    public static final String LOCALDEVICELISTTAG = "local_device_list_";

    // ---- Intent extras and bundle keys ----
    /** The shoot (project) number, under every name its senders and receivers use. */
    public static final String SHOOT_NUMBER = "shoot_number";
    public static final String PROJECT_ID = SHOOT_NUMBER;
    public static final String placement_id = SHOOT_NUMBER;
    public static final String PLACEMENT_PROJECT_NAME = SHOOT_NUMBER;
    public static final String EXTRA_SHOOT_NUMBER = SHOOT_NUMBER;
    public static final String MANAGE_ID = SHOOT_NUMBER;
    public static final String ORDER_ID = SHOOT_NUMBER;
    public static final String PLACEMENT_SHOOT_NUMBER = SHOOT_NUMBER;
    public static final String EXTRA_BOX_SHOOT_NUMBER = SHOOT_NUMBER;
    public static String getProjectNumberKey() { return SHOOT_NUMBER; }
    public static String extraInviteCode() { return SHOOT_NUMBER; }
    public static String shootNumberKey() { return SHOOT_NUMBER; }
    public static final String SHOOT_NAME = "shoot_name";
    public static final String PROJECT_NAME = SHOOT_NAME;
    /** The shoot (bean or name) for settings, sharing and member screens. */
    public static final String EXTRA_SHOOT_INFO = "projectitem";
    public static final String MANAGE_NAME = EXTRA_SHOOT_INFO;
    public static final String shootBeanKey = EXTRA_SHOOT_INFO;
    public static String shootKey() { return EXTRA_SHOOT_INFO; }
    public static String extraShootName() { return EXTRA_SHOOT_INFO; }
    /** The shoot opened in ProjectDetailActivity. */
    public static final String EXTRA_SHOOT = "deviceitem";
    public static final String EXTRA_FLAG = "isChecker";
    public static final String isCheckerKey = EXTRA_FLAG;
    public static String checkerKey() { return EXTRA_FLAG; }
    /** The opened project is the user's own. */
    public static final String EXTRA_IS_MY_FILE = "isMyFile";
    public static final String IS_MANAGER = "is_manager";
    public static final String EXTRA_IS_ADMIN = IS_MANAGER;
    public static String extraIsManager() { return IS_MANAGER; }
    public static final String USER_ID = "user_id";
    public static final String ROLE_ID = "role_id";
    public static final String EXTRA_ROLE_ID = ROLE_ID;
    public static final String EXTRA_MEMBER_LIST = "member_list";
    public static String memberListKey() { return EXTRA_MEMBER_LIST; }
    public static final String PLACEMENT_BEAN = "placement";
    public static final String EXTRA_LOOK_BACK_PLACEMENT = PLACEMENT_BEAN;
    public static final String EXTRA_SETTING_PLACEMENT = PLACEMENT_BEAN;
    public static final String PLACEMENT_ID = "placement_id";
    public static final String PLACEMENT_NAME = "placement_name";
    public static final String EXTRA_NOT_MY_FILE = "not_my_file";
    public static final String NEED_RETURN = "need_return";
    public static final String EXTRA_SHARE_SETTING = "share_setting";
    public static final String EXTRA_SHARE_MSG = "share_msg";
    public static final String EXTRA_SHARE_LINK_INFO = "share_link_info";
    public static final String SN_CODE = "sn_code";
    public static final String BOX2_SN = SN_CODE;
    public static final String KEY_SN = SN_CODE;
    public static final String IS_UPDATE = "is_update";
    public static final String IS_EDIT = IS_UPDATE;
    public static final String ISNEWADDDEVICE = IS_UPDATE;
    /** Id of the phone-app device whose placement CreateBox2DeviceActivity edits. */
    public static final String PHONE_ID = "phone_id";
    public static final String CONFIG_ID = PHONE_ID;
    public static final String ADDDEVICE_ID = PHONE_ID;
    public static final String DEVICE_TYPE = "device_type";
    public static final String ADDDEVICE_TYPE = DEVICE_TYPE;
    public static final String DEVICE_ID = "device_id";
    public static final String KEY_DEVICE_ID = DEVICE_ID;
    public static final String appUserKey = DEVICE_ID;
    public static String deviceIdKey() { return DEVICE_ID; }
    public static final String KEY_DEVICE_CONFIG = "device_config";
    public static String getDeviceConfigKey() { return KEY_DEVICE_CONFIG; }
    public static final String SUPPORT_APP = "support_app";
    public static final String supportAppKey = SUPPORT_APP;
    /** Key of the phone app's name; as a DEVICE_TYPE value it marks a phone device not yet stored. */
    public static final String PHONE_APP_NAME = "phone_app_name";
    public static final String deviceNameKey = PHONE_APP_NAME;
    /** Key of the device name given to CreatePlacementActivity. */
    public static final String TOKEN = "rent_device_type";
    public static final String rent_device_type = TOKEN;
    /** Extra flag and connect mode of a demo NBox. */
    public static final String DEMO_MODE = "demo_mode";

    // ---- Devices ----
    public static final String DEVICE_TYPE_NBOX = "Nbox";
    /** The Box2 ("NBox Pro") type: the literal its rows are created with. */
    public static final String DEVICE_TYPE_BOX2 = "Nbox2";
    public static final String DEVICE_TYPE_PRO = DEVICE_TYPE_BOX2;
    public static final String TYPE_BOX_2 = DEVICE_TYPE_BOX2;
    public static final String DEVICE_TYPE_PHONE = "phone";
    public static String getNBoxDeviceType() { return DEVICE_TYPE_NBOX; }
    public static String getBox2DeviceType() { return DEVICE_TYPE_BOX2; }
    public static String getUserKey() { return DEVICE_TYPE_BOX2; }
    public static String getDeviceTypeKey() { return DEVICE_TYPE_BOX2; }
    /** First letter of an SDI box's serial number. */
    public static String getSdiSnPrefix() { return "S"; }
    public static final String DEFAULT_DEVICE_PWD = "Admin";
    public static final String DEFAULT_TIME = "00:00:00";
    /** Folder of a phone app device's media. */
    public static String getDeviceLocalPath(String deviceSn) { return "/sdcard/" + deviceSn; }
    /** net_state values; a device in the "normal" (demo) state is never marked offline. */
    public static final String DEMO_NET_STATE = "normal";
    public static String getNetStateOnline() { return "connect"; }
    public static String getNetStateOffline() { return "disconnect"; }
    public static String getNetStateNormal() { return DEMO_NET_STATE; }
    /** upload_state values of a device row (a new row has ""). */
    public static final String statusSending = "uploading";
    public static final String statusDone = "uploaded";
    public static final String STOP_UPLOAD = "stop";
    public static String uploadingTag() { return statusSending; }
    public static String uploadedTag() { return statusDone; }
    public static String getSignalLevel() { return ""; }

    // ---- Manual upload states (fileHistory.file_upload_state; 2 = done is fixed by the DAO SQL) ----
    private static final int UPLOAD_WAIT = 0, UPLOAD_RUNNING = 1, UPLOAD_DONE = 2, UPLOAD_FAILED = 3, UPLOAD_MISSING = 4;
    public static int getUploadWait() { return UPLOAD_WAIT; }
    public static int getUploading() { return UPLOAD_RUNNING; }
    public static int getUploadSuccess() { return UPLOAD_DONE; }
    public static int getUploadFail() { return UPLOAD_FAILED; }
    public static int getUploadFileMissing() { return UPLOAD_MISSING; }
    public static int uploadingState() { return UPLOAD_RUNNING; }
    public static int uploadCompleteState() { return UPLOAD_DONE; }
    public static int uploadFailState() { return UPLOAD_FAILED; }
    /** State of a new manual upload, and of one restarted after failing. */
    public static final int FILE_SOURCE_TYPE = UPLOAD_WAIT;
    public static final int uploadState = UPLOAD_WAIT;
    /** getUploadingFileList/getNoUploadFileList select the uploading and the waiting rows. */
    public static final int UPLOADING_STATE = UPLOAD_RUNNING;
    public static final int NO_UPLOAD_STATE = UPLOAD_WAIT;
    /** The finished state, of manual and of automatic uploads. */
    public static final int DEF_UPLOAD_LIMIT = UPLOAD_DONE;
    public static final int FILE_HISTORY_UPLOAD_STATE_NO_UPLOAD = UPLOAD_WAIT;
    public static final int FILE_HISTORY_UPLOAD_STATE_UPLOAD_ING = UPLOAD_RUNNING;
    public static final int FILE_HISTORY_UPLOAD_STATE_ALREADY_UPLOAD = UPLOAD_DONE;
    public static final int FILE_HISTORY_UPLOAD_STATE_FAILED_UPLOAD = UPLOAD_FAILED;

    public static String uploadStateText(Integer state) {
        if (state == null) return "";
        switch (state) {
            case UPLOAD_WAIT: return "等待上传";
            case UPLOAD_RUNNING: return "上传中";
            case UPLOAD_DONE: return "上传完成";
            case UPLOAD_FAILED: return "上传失败";
            case UPLOAD_MISSING: return "文件不存在";
            default: return "";
        }
    }

    // ---- Automatic upload states (autoUpload.file_state; done = DEF_UPLOAD_LIMIT) ----
    private static final int AUTO_NOT_UPLOADED = 0, AUTO_UPLOADING = 1, AUTO_FAILED = 3, AUTO_NOT_EXIST = 4,
            AUTO_PLACEMENT_NOT_EXIST = 5;
    public static int fileStateNotUploaded() { return AUTO_NOT_UPLOADED; }
    public static int fileStateUploading() { return AUTO_UPLOADING; }
    public static int fileStateUploaded() { return DEF_UPLOAD_LIMIT; }
    public static int fileStateFailed() { return AUTO_FAILED; }
    public static int fileStateNotExist() { return AUTO_NOT_EXIST; }
    public static int placementNotExistState() { return AUTO_PLACEMENT_NOT_EXIST; }
    public static int getUploadType() { return AUTO_NOT_UPLOADED; }
    public static final int UNUPLOAD = AUTO_NOT_UPLOADED;
    public static final int WAIT_UPLOAD = AUTO_NOT_UPLOADED;
    public static final int FILE_NO_SELECT = AUTO_NOT_UPLOADED;
    public static final int UPLOADING = AUTO_UPLOADING;
    public static final int FILE_UPLOADING = AUTO_UPLOADING;
    public static final int UPLOAD_STATE_UPLOADING = AUTO_UPLOADING;
    public static final int UPLOAD_SUCCESS = DEF_UPLOAD_LIMIT;
    public static final int FILE_AFFIRM_SUCCESS = DEF_UPLOAD_LIMIT;
    public static final int UPLOAD_FAIL = AUTO_FAILED;
    public static final int UPLOAD_ERR = AUTO_FAILED;
    public static final int UPLOAD_FAILED_RETRY = AUTO_FAILED;
    public static final int FILE_UPLOAD_ERROR = AUTO_FAILED;
    public static final int ERROR_FILE = AUTO_NOT_EXIST;
    public static final int UPLOAD_ERROR = AUTO_NOT_EXIST;
    public static final int FILE_RECEIPT_ERR = AUTO_NOT_EXIST;
    public static final int UPLOAD_FORBID = AUTO_PLACEMENT_NOT_EXIST;
    public static final int UPLOAD_FAILED_NO_RETRY = AUTO_PLACEMENT_NOT_EXIST;
    public static final int FILE_AFFIRM_ERROR = AUTO_PLACEMENT_NOT_EXIST;
    /** States that only the upload history list shows. */
    public static final int WAIT_WIFI = 6, HAS_PAUSE = 7, TRANSCODING = 8;

    public static String getFileStateText(Integer state) {
        if (state == null) return "";
        switch (state) {
            case AUTO_NOT_UPLOADED: return "等待传输";
            case AUTO_UPLOADING: return "传输中";
            case DEF_UPLOAD_LIMIT: return "已上传";
            case AUTO_FAILED: return "传输失败";
            case AUTO_NOT_EXIST: return "文件不存在";
            case AUTO_PLACEMENT_NOT_EXIST: return "机位不存在";
            case WAIT_WIFI: return "等待Wi-Fi";
            case HAS_PAUSE: return "已暂停";
            case TRANSCODING: return "转换中...";
            default: return "";
        }
    }

    // ---- Files ----
    /** SDCardObserver's state of a file being written. */
    public static final int FILE_NO_CREATE = 0, FILE_CREATING = 1;
    /** Video files the uploads pick up: [0] a suffix, [1] a whole name. */
    public static final String[] RES_STYLE_LIMIT = {".mp4", ".mov"};

    /** Constants under the names of the screens written against a nested holder. */
    public static class Keys {
        public static final String fileHistoryDbName = "file_history.db";
        public static final String autoUploadDbName = "auto_upload.db";
        public static final String deviceConfigDbName = "device_config.db";
        /** Storage of the main screen's jump tab (see setJumpTab). */
        public static int currentBox2 = 0;
        public static final int SUCCESS_CODE = Constant.SUCCESS_CODE;
        public static final int successCode = Constant.SUCCESS_CODE;
        public static int getSuccessCode() { return Constant.SUCCESS_CODE; }
        public static int REQUEST_SUCCESS_CODE() { return Constant.SUCCESS_CODE; }
        public static String getNetStateOnline() { return Constant.getNetStateOnline(); }
        public static String getNetStateOffline() { return Constant.getNetStateOffline(); }
        public static final String PLACEMENT_BEAN = Constant.PLACEMENT_BEAN;
        public static final String SHOOT_NUMBER = Constant.SHOOT_NUMBER;
        public static final String shareCodeKey = Constant.SHOOT_NUMBER;
        public static final String isManagerKey = Constant.IS_MANAGER;
        public static final String memberIdKey = Constant.USER_ID;
        public static final String identityTypeKey = Constant.ROLE_ID;
        public static String PROJECT_ID() { return Constant.SHOOT_NUMBER; }
        public static String SN_CODE() { return Constant.SN_CODE; }
        public static String getSnCodeKey() { return Constant.SN_CODE; }
        public static String getIsUpdateKey() { return Constant.IS_UPDATE; }
        /** A scanned box is a new one. */
        public static boolean getIsUpdateValue() { return false; }
        public static String FROM_FLAG() { return "from_flag"; }
        public static int REQUEST_BY_SCAN() { return 1; }
    }
}
