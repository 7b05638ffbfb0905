/*
 * Splash screen that starts the app. setLayout shows a full-screen image with an entry animation,
 * stores the screen size and runs startup init, while initData starts location updates and
 * requests the menu data and the start-screen advert. jumpToNext picks the next screen. With no
 * advert and a positive splashTimeout, it re-posts jumpRunnable after SPLASH_DELAY_MS. With no
 * advert and a timeout at or below zero, it opens IndexActivity. With an advert, it passes the
 * advert to SplashActivity. After either screen opens, it reports the app opening and includes
 * firstLocation if it is set. Location updates stop in onDestroy.
 */
package com.velmero.app.ui.activity;

import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.velmero.app.AppContext;
import com.velmero.app.R;
import com.velmero.app.bean.Splash;
import com.velmero.app.utils.AppStartupHelper;

import org.kymjs.kjframe.http.HttpParams;
import org.kymjs.kjframe.utils.DensityUtils;

public class StartActivity extends BaseActivity {

    public static final String TAG = StartActivity.class.getSimpleName();

    /**
     * Delay in milliseconds before jumpRunnable runs again while no advert has arrived; it is
     * static and non-final, so it is shared and can be changed.
     */
    public static int SPLASH_DELAY_MS = 1000;

    private ImageView splashImage = null;


    /**
     * Start-screen advert. While it is null, jumpToNext keeps waiting or goes straight to the
     * index page.
     */
    Splash.SplashBean splashBean = null;
    /**
     * Read by jumpToNext: at zero or below, with no advert loaded, the app moves on to
     * IndexActivity.
     */
    int splashTimeout = 3000;
    /**
     * When set, its latitude and longitude are added to the app-open report.
     */
    BDLocation firstLocation = null;

    private LocationClient mLocationClient = null;
    private BDLocationListener myListener = null;

    @Override
    public void setLayout() {
        splashImage = new ImageView(activity);
        splashImage.setImageResource(R.drawable.start_image);
        splashImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Animation anim = AnimationUtils.loadAnimation(activity, R.anim.start_screen_anim);
        anim.setAnimationListener(new StartAnimationListener(this));
        splashImage.setAnimation(anim);

        setContentView(splashImage);
        // Screen size is written to static AppContext fields so other code can read it without an
        // activity.
        AppContext.screenHeight = DensityUtils.getScreenH(activity);
        AppContext.screenWidth = DensityUtils.getScreenW(activity);
        AppStartupHelper.init(activity);
    }

    //首次进入跳转
    Runnable jumpRunnable = new SplashCountdownTask(this);

    /**
     * 跳转到活动页面和首页
     */
    final void jumpToNext() {
        if(splashBean == null){
            if(splashTimeout <= 0){
                showActivity(activity, IndexActivity.class);
                reportAppOpen();
            }else{
                // For example, with no advert and splashTimeout at 3000, jumpRunnable runs again
                // after SPLASH_DELAY_MS (1000 ms by default) and the check repeats.
                handler.postDelayed(jumpRunnable, SPLASH_DELAY_MS);
            }
        }else{
            Bundle bundle = new Bundle();
            // The advert is handed over as its toString form under the key splash_data.
            bundle.putString("splash_data", splashBean.toString());
            showActivityWithExtras(activity, SplashActivity.class, bundle);
            // Passing 0 for both animations switches to SplashActivity without the default
            // transition.
            overridePendingTransition(0, 0);
            reportAppOpen();
        }
    }


    @Override
    public void initData() {
        super.initData();
        //获取定位信息
        mLocationClient = new LocationClient(activity);     //声明LocationClient类
        myListener = new BaiduLocationReceiver(this);    //声明定位回调监听器
        mLocationClient.registerLocationListener(myListener);    //注册监听函数

        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd0911");
        // Requests a location fix every 1000 ms; the client keeps running until onDestroy stops
        // it.
        option.setScanSpan(1000);//设置发起定位请求的间隔
        option.setAddrType("all");//设置返回的定位结果中包含地址信息

        mLocationClient.setLocOption(option);
        mLocationClient.start();

        // Menu data is requested alongside the advert, and MenuFileHandler receives the response.
        getHttp().get("http://api.newsapp.example/index.php/menus", new MenuFileHandler(this));
        loadStartAdvert();
    }

    private void loadStartAdvert() {
        String url = "http://api.newsapp.example/index.php/advert/start_screen";
        getHttp().get(url, new SplashInfoCallback(this, activity, Splash.class));
    }


    /**
     * 上报应用打开请求
     */
    private void reportAppOpen() {
        //上报应用打开信息
        String url = "http://api.newsapp.example/index.php/access/open";
        HttpParams params = new HttpParams();
        params.put("device", "android");
        params.put("version", AppContext.getInstance().getVersionName());
        params.put("imei", AppContext.getInstance().getUniqueDeviceId());
        // user_id is sent only when a user is logged in.
        if (AppContext.getInstance().isLoggedIn()) {
            params.put("user_id", AppContext.getInstance().getLoginUserId());
        }
        if (this.firstLocation != null) {
            // Coordinates are sent as strings, built by concatenating each value with an empty
            // string.
            params.put("lat", "" + this.firstLocation.getLatitude());
            params.put("lng", "" + this.firstLocation.getLongitude());
        }
        getHttp().post(url, params, new DelayedFinishHandler(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The client is stopped and cleared only if it exists and is still started; otherwise it
        // is left as is.
        if(this.mLocationClient != null && this.mLocationClient.isStarted()) {
            mLocationClient.stop();
            this.mLocationClient = null;
        }
    }
}
