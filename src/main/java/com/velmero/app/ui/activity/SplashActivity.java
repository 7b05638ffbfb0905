/*
 * Splash screen driven by a JSON bean passed in the intent under "splash_data", which may carry a
 * foreground ad image url, a background image url, a target url and a stop time. setupSplash
 * starts loading whichever images are present through the shared HTTP client. Its image callbacks
 * and SplashAnimListener are built with this activity, and showAdImage, showBackgroundImage, the
 * bitmap fields and startCountdown are reachable from them. With neither image present, the
 * countdown starts at once. The countdown runnable is posted on the base handler, removed on
 * pause, posted again on resume, and removed when the skip button opens IndexActivity.
 */
package com.velmero.app.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velmero.app.AppContext;
import com.velmero.app.R;
import com.velmero.app.bean.Splash;
import com.velmero.app.utils.JsonUtils;
import com.velmero.app.utils.KjSingletons;

import org.kymjs.kjframe.KJHttp;
import org.kymjs.kjframe.ui.BindView;
import org.kymjs.kjframe.utils.KJLoger;
import org.kymjs.kjframe.utils.StringUtils;

/**
 * 欢迎界面Activity
 */
public class SplashActivity extends BaseActivity {
    public static final String TAG = SplashActivity.class.getSimpleName();

    /**
     * The delay before the countdown runnable is posted to run, used both at the first start and
     * after a resume.
     */
    public static final int SPLASH_DELAY_MILLIS = 1000;
    @BindView(id = R.id.btn_splash_jumpto, click = true)
    TextView skipButton;
    @BindView(id = R.id.iv_splash_background)
    private ImageView backgroundImage;
    @BindView(id = R.id.iv_splash_image)
    private ImageView adImage;
    @BindView(id = R.id.iv_splash_start_image)
    private ImageView startImage;
    Splash.SplashBean splashBean;
    private Animation startAnim;
    Bitmap adBitmap;
    Bitmap backgroundBitmap;
    private final KJHttp imageLoader = KjSingletons.getHttpClient();
    /**
     * Copied from the bean's stop_time in initData. The skip label shows the bean's stop time
     * divided by 1000, so 3000 reads as 3.
     */
    long stopTime = 0;
    private boolean paused = false;
    /**
     * Set the first time startCountdown runs and never reset in this class, so later calls post
     * nothing.
     */
    private Boolean lock = false;
    Boolean adLoading = false;

    Runnable countdownRunnable = new SplashCountdownRunnable(this);

    final void startCountdown() {
        synchronized (lock) {
            if (!lock) {
                lock = true;
                // Only one countdown runnable should be posted.
                // 只能启动一个倒数线程.
                handler.postDelayed(countdownRunnable, SPLASH_DELAY_MILLIS);
            }
        }
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_splash);
    }

    @Override
    public boolean isSplashPage() {
        return true;
    }

    @Override
    public void initData() {
        super.initData();
        Bundle extras = getIntent().getExtras();
        // splashBean must be filled here because setupSplash reads its urls and stop time.
        splashBean = (Splash.SplashBean) JsonUtils.fromJson(Splash.SplashBean.class, extras.getString("splash_data"));
        stopTime = splashBean.getStop_time();
    }

    @Override
    public void initViews() {
        super.initViews();

        setupSplash();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-posts only after a pause, because paused is still false on the first resume. The
        // countdown removed in onPause therefore continues one delay later.
        if (paused) {
            handler.postDelayed(countdownRunnable, SPLASH_DELAY_MILLIS);
        }
        if (paused) {
            paused = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
        // Removing the callback stops the countdown from firing while the screen is hidden.
        handler.removeCallbacks(countdownRunnable);
    }

    /**
     * 设置启动页相关内容
     */
    private void setupSplash() {
        startAnim = AnimationUtils.loadAnimation(activity, R.anim.start_advert_anim);
        startAnim.setAnimationListener(new SplashAnimListener(this));

        if (!StringUtils.isEmpty(splashBean.getPic_url())) {
            // Marks that a foreground image load has been started.
            adLoading = true;
            imageLoader.display(adImage, splashBean.getPic_url(), new SplashImageCallback(this));
        }

        if (!StringUtils.isEmpty(splashBean.getBg_url())) {
            // With only a background, the skip button and its seconds appear immediately. With an
            // ad image, showAdImage shows them once the ad bitmap is displayed.
            if (StringUtils.isEmpty(splashBean.getPic_url())) {
                skipButton.setVisibility(View.VISIBLE);
                // 如果有图片，在图片加载完成后才考虑这个
                skipButton.setText("跳过 " + String.valueOf(splashBean.getStop_time() / 1000));
            }
            imageLoader.display(backgroundImage, splashBean.getBg_url(), new SplashImagePreloadCallback(this));
        }

        // 既没有背景图，也没有广告页
        if (StringUtils.isEmpty(splashBean.getPic_url())
                && StringUtils.isEmpty(splashBean.getBg_url())) {
            // With no images to wait for, the countdown starts right away.
            startCountdown();
        }
    }

    /**
     * 显示前景图
     */
    public void showAdImage() {
        if (adBitmap != null) {
            KJLoger.debug("显示前景广告图片");
            startImage.setVisibility(View.GONE);

            int width = AppContext.screenWidth;
            // Scales the bitmap to the full screen width while keeping its aspect ratio; for
            // example, a 540x960 bitmap on a 1080-wide screen gets a height of 1920.
            int height = adBitmap.getHeight() * width / adBitmap.getWidth();
            RelativeLayout.LayoutParams adImageParams = new RelativeLayout.LayoutParams(width, height);

            // An image taller than the screen keeps a top margin of 0 and runs past the bottom. A
            // shorter one is centered; for example, height 1200 on a 1920 screen gets a margin of
            // 360.
            if (height < AppContext.screenHeight) {
                // 在页面垂直居中显示前景图片
                adImageParams.topMargin = (AppContext.screenHeight - height) / 2;
            }
            adImage.setLayoutParams(adImageParams);

            adImage.setAnimation(startAnim);
            adImage.setVisibility(View.VISIBLE);

            skipButton.setVisibility(View.VISIBLE);
            skipButton.setText("跳过 " + String.valueOf(splashBean.getStop_time() / 1000));

            // The image becomes clickable only when the bean has a target url.
            if (!StringUtils.isEmpty(splashBean.getUrl())) {
                adImage.setOnClickListener(new SplashSkipClickListener(this));
            }
        }
    }

    /**
     * 显示背景图
     */
    public void showBackgroundImage() {
        if (backgroundBitmap != null) {
            // The GONE check applies the background at most once while it stays visible.
            if (backgroundImage.getVisibility() == View.GONE) {
                KJLoger.debug("显示背景广告图片");
                backgroundImage.setAnimation(startAnim);
                backgroundImage.setVisibility(View.VISIBLE);
                backgroundImage.setImageBitmap(backgroundBitmap);
            }
        }
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.btn_splash_jumpto: {
                // The pending countdown is removed before leaving, so it does not also fire after
                // this screen finishes.
                handler.removeCallbacks(countdownRunnable);
                showActivity(activity, IndexActivity.class);
                finish();
            }
            break;
        }
    }

}
