/*
 * Drives PacketActivity's lucky-draw screen from LuckDrawHelper events. Each callback first hides
 * the loading state and then shows one panel: the award layout when a chance is available, the
 * result panel with the prize, or the no-chance view. Non-network errors open a confirm dialog
 * whose button calls drawHelper.retry through RetryClickListener.
 */
package com.velmero.app.ui.activity;

import android.view.View;

import com.velmero.app.bean.RedPacket;
import com.velmero.app.utils.DialogUtils;
import com.velmero.app.utils.LuckDrawHelper;
import org.kymjs.kjframe.ui.ViewInject;
import org.kymjs.kjframe.utils.StringUtils;

class RedPacketCallback implements LuckDrawHelper.LuckDrawListener {
        final PacketActivity activity;

        RedPacketCallback(PacketActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onError(int errorCode, String msg, boolean isNetError) {
            activity.hideLoading();
            // Network errors get only a toast. Other errors get the dialog, which is skipped when
            // the activity is null or finishing.
            if (isNetError) {
                ViewInject.toast("网络不给力，请重试");
            } else if (activity.activity != null && !activity.activity.isFinishing()) {
                DialogUtils.newConfirmDialog(activity.activity, "网络不给力，请重试", new RetryClickListener(this)).show();
            }
        }

        @Override
        public void onChanceAvailable(RedPacket packet) {
            activity.hideLoading();
            // The prize image is hidden here and shown again only when a prize with an image
            // arrives.
            activity.prizeImage.setVisibility(View.GONE);
            activity.awardLayout.setVisibility(View.VISIBLE);
            // drawing is reset only in this callback, not in the error, prize or no-chance paths.
            activity.drawing = false;
        }

        @Override
        public void onPrize(RedPacket packet) {
            activity.hideLoading();
            final RedPacket.AwardInfoBean awardInfo = packet.getAward_info();
            activity.prizeNameView.setText(awardInfo.getAward_name());

            // Sort 1000 shows only the prize name with no image panel, while any other sort shows
            // the prize layout with an image.
            if (awardInfo.getSort() == 1000) {
                activity.resultPanel.setVisibility(View.VISIBLE);
                activity.prizeNameView.setVisibility(View.VISIBLE);
                activity.closeButton.setVisibility(View.VISIBLE);
            } else {
                activity.resultPanel.setVisibility(View.VISIBLE);
                activity.prizeLayout.setVisibility(View.VISIBLE);
                activity.closeButton.setVisibility(View.VISIBLE);
                // With a cover URL, the image becomes visible only once the bitmap loads. Without
                // one, the drawable is looked up by name, so sort 3 looks for packet_prize_3.
                if (!StringUtils.isEmpty(awardInfo.getCover_img())) {
                    activity.imageLoader.display(activity.prizeImage, awardInfo.getCover_img(),
                            new CoverImageCallback(this));
                } else {
                    // No cover image: fall back to the bundled drawable for this prize sort
                    int imageResource = activity.getResources().getIdentifier("packet_prize_"+awardInfo.getSort(),
                            "drawable", activity.getPackageName());
                    activity.prizeImage.setImageResource(imageResource);
                    activity.prizeImage.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onNoChance() {
            activity.hideLoading();
            activity.resultPanel.setVisibility(View.VISIBLE);
            activity.noChanceView.setVisibility(View.VISIBLE);
        }
    }
