/*
 * Reacts to favorite and unfavorite results for NewsActivity by mirroring the state on starButton.
 * A loading status appears when a favorite request starts, the button's selected state follows the
 * result, and the status layout is hidden when either request finishes.
 */
package com.velmero.app.ui.activity;

import com.velmero.app.bean.NetBean;
import com.velmero.app.utils.ArticleFavoriteHelper;
import com.velmero.app.widget.EmptyLayout;
import org.kymjs.kjframe.ui.ViewInject;

class NewsFavoriteCallback extends ArticleFavoriteHelper.FavoriteCallbackAdapter {
    final NewsActivity activity;

    NewsFavoriteCallback(NewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFavoriteSuccess(NetBean response) {
        activity.starButton.setSelected(true);
        // The star is selected whatever the code is; only the success toast requires code 0.
        if(response.getCode() == 0) {
            ViewInject.toast("收藏成功");
        }
    }

    @Override
    public void onUnfavoriteSuccess(NetBean response) {
        activity.starButton.setSelected(false);
        ViewInject.toast("已取消收藏");
    }

    @Override
    public void onFavoriteStart() {
        activity.emptyLayout.showStatus(EmptyLayout.TYPE_LOADING, "正在发送请求...");
    }

    @Override
    public void onFavoriteFinish() {
        activity.emptyLayout.setErrorType(EmptyLayout.TYPE_HIDDEN);
    }

    @Override
    public void onUnfavoriteFinish() {
        activity.emptyLayout.setErrorType(EmptyLayout.TYPE_HIDDEN);
    }
}
