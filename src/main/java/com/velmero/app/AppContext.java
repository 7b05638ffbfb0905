/*
 * Application subclass that sets up process-wide services at startup and keeps app settings and
 * the logged-in user in memory. onCreate sets the HTTP cache path and log level and stores the
 * singleton. Then init loads properties and the user from preference files where they are kept as
 * JSON, registers push handlers and configures the crash mail reporter. The save methods update
 * the in-memory copy and write it back, and logout clears the user file.
 */
package com.velmero.app;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.velmero.app.bean.LoginUser;
import com.velmero.app.crash.MailService;
import com.velmero.app.crash.report.mail.CrashReporter;
import com.velmero.app.utils.JsonUtils;
import com.umeng.message.PushAgent;

import org.kymjs.kjframe.utils.KJLoger;
import org.kymjs.kjframe.utils.PreferenceHelper;
import org.kymjs.kjframe.utils.StringUtils;
import org.kymjs.kjframe.http.HttpConfig;

public class AppContext extends Application {

    /**
     * This is set in onCreate, and getInstance returns null before then; loadProperties and
     * loadUser read preferences through it, so they only work once it is set.
     */
    private static AppContext instance;

    private PushAgent pushAgent;

    private String userId = null;
    private LoginUser loginUser = null;

    private AppProperties properties = null;

    /**
     * The screen sizes are plain statics that hold Java's default of 0 until something assigns
     * them.
     */
    public static int screenWidth;
    public static int screenHeight = 0;
    public static int screenWidthDp;

    @Override
    public void onCreate() {
        super.onCreate();
        HttpConfig.cachePath = AppConstants.HTTP_CACHE_DIR;
        KJLoger.openDebugLog(AppConstants.IS_DEBUG);
        // This must come before init, because the loaders read preferences through getInstance().
        instance = this;
        init();
    }

    private void initMailSender() {
        CrashReporter reporter = new AppCrashHandler(this, this);
        reporter.setSender("reporter@mail.example");
        reporter.setRecipient("reporter@mail.example");
        reporter.setPassword("YOUR_MAIL_PASSWORD");
        reporter.setHost("smtp.163.com");
        reporter.setPort("465");
        MailService.getInstance()
                .setReporter(reporter)
                .init(this);
    }

    public static AppContext getInstance() {
        return instance;
    }

    public void init() {
        loadProperties();
        loadUser();
        initPush();
        initMailSender();
    }

    public AppProperties getProperties() {
        return properties;
    }

    public void loadProperties() {
        String jsonString = PreferenceHelper.readString(getInstance(),
                "app_properties", "properties");
        // Missing or empty JSON falls back to a new AppProperties with font size 18 and no device
        // token.
        if (!StringUtils.isEmpty(jsonString)) {
            properties = (AppProperties) JsonUtils.fromJson(AppProperties.class,
                    jsonString);
        } else {
            properties = new AppProperties();
        }
    }

    public void saveProperties(AppProperties properties) {
        // The in-memory copy is replaced first, and then the same object is stored as JSON.
        this.properties = properties;
        PreferenceHelper.write(getInstance(), "app_properties",
                "properties", JsonUtils.toJson(properties));
    }

    /**
     * 初始化登录用户信息
     */
    public void loadUser() {
        String jsonString = PreferenceHelper.readString(getInstance(), "user_file",
                "user_string");
        // With nothing stored, loginUser and userId stay null and isLoggedIn returns false.
        if (!StringUtils.isEmpty(jsonString)) {
            loginUser = (LoginUser) JsonUtils.fromJson(LoginUser.class, jsonString);
            if (loginUser != null) {
                this.userId = loginUser.getUser_id();
            }
        }
    }

    public boolean isLoggedIn() {
        // Login state depends only on userId, so a stored user whose user_id is null counts as
        // logged out.
        return (getLoginUserId() != null);
    }

    public LoginUser getLoginUser() {
        return loginUser;
    }

    public String getLoginUserId() {
        return userId;
    }

    public void saveLoginUser(LoginUser user) {
        // A null user is ignored and leaves any current login in place.
        if (user != null) {
            PreferenceHelper.write(AppContext.getInstance(),
                    "user_file", "user_string",
                    JsonUtils.toJson(user));
            loginUser = user;
            this.userId = loginUser.getUser_id();
        }
    }

    public void logout() {
        // This does nothing when no one is logged in; otherwise the whole user_file is cleared,
        // not just the user key.
        if (isLoggedIn()) {
            PreferenceHelper.clean(AppContext.getInstance(),
                    "user_file");
            loginUser = null;
            this.userId = null;
        }
    }

    /**
     * 获取App安装包的版本名称
     */
    public String getVersionName() {
        PackageManager manager = getPackageManager();
        String version = null;
        try {
            version = manager.getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
        }
        return version;
    }

    /**
     * 获取设备的唯一标识，如果是6.0，返回android_id否则返回imei
     */
    public String getUniqueDeviceId() {
        String deviceId;
        // API 23 and later read ANDROID_ID; older devices try the IMEI first and fall back to
        // ANDROID_ID when it is null or empty.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            KJLoger.debug("获取本机 android_id");
            deviceId = Settings.Secure.getString(getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } else {
            KJLoger.debug("获取本机 imei");
            TelephonyManager tm = (TelephonyManager)
                    getSystemService(Context.TELEPHONY_SERVICE);
            deviceId = tm.getDeviceId();
            if (StringUtils.isEmpty(deviceId)) {
                deviceId = Settings.Secure.getString(getContentResolver(),
                        Settings.Secure.ANDROID_ID);
            }
        }
        return deviceId;
    }

    /**
     * 友盟推送
     */
    private void initPush() {
        // The message and notification-click handlers are set before register is called, and the
        // device token callback receives this context.
        pushAgent = PushAgent.getInstance(this);
        pushAgent.setDebugMode(false);
        PushMessageHandler messageHandler = new PushMessageHandler(this);
        pushAgent.setMessageHandler(messageHandler);
        // 自定义友盟通知点击处理
        NoticeClickHandler noticeClickHandler = new NoticeClickHandler(this);
        pushAgent.setNotificationClickHandler(noticeClickHandler);
        pushAgent.setPushIntentServiceClass(null);
        pushAgent.register(new DeviceTokenCallback(this));
    }
}
