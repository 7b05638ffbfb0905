/*
 * Adds or removes an article favorite for the logged-in user over HTTP and reports progress
 * through a FavoriteCallback. toggleFavorite checks login, blocks overlapping calls with the
 * requesting flag, and stores the article id and type. It then calls onFavoriteStart and posts
 * either the add or the remove request. The response handlers receive this helper and can reach
 * its package-visible activity, callback and requesting fields. requesting is set here but never
 * cleared in this class.
 */
package com.velmero.app.utils;

import com.velmero.app.AppContext;
import com.velmero.app.bean.NetBean;
import com.velmero.app.ui.activity.BaseActivity;

import org.kymjs.kjframe.http.HttpParams;

/**
 * 收藏、取消收藏工具类
 */
public class ArticleFavoriteHelper {
    // 收藏、取消收藏的文章ID
    private Integer favoriteId;
    // 收藏、取消收藏的文章类型
    private FavoriteType favoriteType;
    // 当前BaseActivity
    BaseActivity activity;
    // 状态回调
    FavoriteCallback callback;
    // 请求中
    boolean requesting = false;

    /**
     * 收藏\取消收藏状态回调
     */
    public interface FavoriteCallback {
        /**
         * 收藏\取消收藏操作开始时调用
         */
        void onFavoriteStart();

        /**
         * 收藏成功时调用
         */
        void onFavoriteSuccess(NetBean bean);

        /**
         * 收藏操作完成时调用
         */
        void onFavoriteFinish();

        /**
         * 取消收藏成功时调用
         */
        void onUnfavoriteSuccess(NetBean bean);

        /**
         * 取消收藏操作完成时调用
         */
        void onUnfavoriteFinish();

        /**
         * 收藏\取消收藏操作取消时调用
         */
        void onCancel();
    }

    /**
     * 收藏\取消收藏状态回调适配器
     */
    public static abstract class FavoriteCallbackAdapter implements FavoriteCallback {
        /**
         * Only onFavoriteSuccess stays abstract; every other hook is a no-op, so a subclass
         * overrides just what it needs.
         */
        @Override
        public void onFavoriteStart() {
        }

        @Override
        public abstract void onFavoriteSuccess(NetBean bean);

        @Override
        public void onFavoriteFinish() {
        }

        @Override
        public void onUnfavoriteSuccess(NetBean bean) {
        }

        @Override
        public void onUnfavoriteFinish() {
        }

        @Override
        public void onCancel() {
        }
    }

    /**
     * 收藏文章类型
     */
    public enum FavoriteType {
        // 普通新闻
        COMMON_NEWS(1),
        // 专题新闻
        SUBJECT_NEWS(2);

        /**
         * The number sent as the request's type field: 1 for common news, 2 for subject news.
         */
        private Integer value;

        FavoriteType(Integer value) {
            this.value = value;
        }

        public Integer getValue() {
            return value;
        }
    }

    /**
     * 构造函数
     *
     * @param activity 当前BaseActivity
     * @param callback 收藏/取消收藏状态回调
     */
    public ArticleFavoriteHelper(BaseActivity activity, FavoriteCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * 收藏\取消收藏
     *
     * @param isFavorite     是否已收藏
     * @param favoriteId     收藏\取消收藏的文章ID
     * @param articleFavType 收藏的文章类型
     */
    public void toggleFavorite(boolean isFavorite, Integer favoriteId, FavoriteType articleFavType) {
        // 检查是否已登录
        if (!AppContext.getInstance().isLoggedIn()) {
            // Without a login nothing is stored or sent and no callback fires; the login screen
            // opens instead, with 3 passed along.
            activity.openLogin(activity, 3);
        } else {
            // 等待当前请求完成
            if (requesting) {
                // A second toggle while a request is pending is dropped silently, without
                // onCancel.
                return;
            }
            // 校验完成，获取数据
            requesting = true;
            // Id and type are kept in fields because the private request methods read them; a null
            // favoriteId fails there when unboxed.
            this.favoriteType = articleFavType;
            this.favoriteId = favoriteId;

            callback.onFavoriteStart();
            // 提交收藏\取消收藏请求
            if (isFavorite) {
                removeFavorite();
            } else {
                addFavorite();
            }
        }
    }

    /**
     * 提交收藏请求
     */
    private void addFavorite() {
        // The add and remove bodies are identical; only the endpoint and the response handler
        // differ.
        HttpParams params = new HttpParams();
        params.put("user_id", AppContext.getInstance().getLoginUserId());
        params.put("id", favoriteId.intValue());
        params.put("type", favoriteType.getValue().intValue());

        activity.getHttp().post("http://api.newsportal.example/index.php/favorite", params,
                new FavoriteRequestCallback(this, activity, NetBean.class));
    }

    /**
     * 提交取消收藏请求
     */
    private void removeFavorite() {
        HttpParams params = new HttpParams();
        params.put("user_id", AppContext.getInstance().getLoginUserId());
        params.put("id", favoriteId.intValue());
        params.put("type", favoriteType.getValue().intValue());

        activity.getHttp().post("http://api.newsportal.example/index.php/favorite/remove", params,
                new RemoveFavoriteCallback(this, activity, NetBean.class));
    }
}
