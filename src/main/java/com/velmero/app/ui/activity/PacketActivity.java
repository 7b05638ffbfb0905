/*
 * Lottery screen: initData reads packetId from the intent, initViews shows a progress indicator
 * and creates a LuckDrawHelper with a RedPacketCallback, and the draw button asks the helper to
 * draw. The drawing flag blocks repeat draws and nothing in this class clears it; hideLoading
 * wraps dismissProgress for package-level callers.
 */
package com.velmero.app.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velmero.app.R;
import com.velmero.app.utils.KjSingletons;
import com.velmero.app.utils.LuckDrawHelper;

import org.kymjs.kjframe.KJHttp;
import org.kymjs.kjframe.ui.BindView;

/**
 * 红包抽奖页面: loads the lottery info, lets the user draw once a chance is left and shows the prize.
 */
public class PacketActivity extends BaseActivity {

    @BindView(id = R.id.iv_packet_prize)
    ImageView prizeImage;
    @BindView(id = R.id.ll_packet_award)
    LinearLayout awardLayout;
    @BindView(id = R.id.btn_packet_draw, click = true)
    TextView drawButton;
    @BindView(id = R.id.ll_packet_result)
    LinearLayout resultPanel;
    @BindView(id = R.id.tv_packet_prize_name)
    TextView prizeNameView;
    @BindView(id = R.id.ll_packet_prize)
    LinearLayout prizeLayout;
    @BindView(id = R.id.tv_packet_no_chance)
    TextView noChanceView;
    @BindView(id = R.id.iv_packet_close, click = true)
    ImageView closeButton;

    final KJHttp imageLoader = KjSingletons.getHttpClient();
    LuckDrawHelper drawHelper;
    boolean drawing = false;
    private int packetId;

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_packet);
    }

    @Override
    public void initData() {
        super.initData();
        // A missing extra gives packetId 0, which is passed on to the helper unchanged.
        packetId = getIntent().getIntExtra("packetId", 0);
    }

    @Override
    public void initViews() {
        super.initViews();
        showLoading();
        // The helper is built after showLoading and after initData has set packetId.
        drawHelper = new LuckDrawHelper(this, packetId, new RedPacketCallback(this));
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.btn_packet_draw:
                // Taps while a draw is pending are ignored, so a double tap starts one draw.
                if (!drawing) {
                    drawing = true;
                    drawHelper.drawLottery();
                }
                break;
            case R.id.iv_packet_close:
                finish();
                break;
        }
    }

    void hideLoading() {
        dismissProgress();
    }
}
