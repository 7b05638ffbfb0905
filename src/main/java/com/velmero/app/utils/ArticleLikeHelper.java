/*
 * Sends like and unlike requests for news, subjects and comments and reports progress through a
 * LikeCallback. toggleLike ignores calls while inProgress is set, records the id and type, and
 * posts an add. It posts a remove only when the helper was built with allowUnlike, and both go to
 * the same endpoint. Unlike favorites, no login is needed: the user id is added only when logged
 * in, while the device id is always sent. Response handlers receive this helper and its
 * package-visible likeId, callback and inProgress; inProgress is set here but never cleared in
 * this class.
 */
package com.velmero.app.utils;

import com.velmero.app.AppContext;
import com.velmero.app.bean.NetBean;
import com.velmero.app.ui.activity.BaseActivity;

import org.kymjs.kjframe.http.HttpParams;
import org.kymjs.kjframe.utils.KJLoger;

/**
 * 点赞\取消点赞工具类
 */
public class ArticleLikeHelper {
    // 点赞、取消点赞的ID
    Integer likeId;
    // 点赞、取消点赞的类型
    private LikeType likeType;
    // 是否允许取消点赞
    private boolean allowUnlike = false;
    // 当前BaseActivity
    BaseActivity activity;
    // 状态回调
    LikeCallback callback;
    // 请求或操作中
    boolean inProgress = false;

    /**
     * 点赞\取消点赞状态回调
     */
    public interface LikeCallback {
        /**
         * 点赞\取消点赞操作开始时调用
         */
        void onLikeStart();

        /**
         * 点赞成功时调用
         */
        void onLikeSuccess(NetBean bean, Integer likeId);

        /**
         * 点赞操作完成时调用
         */
        void onLikeFinish();

        /**
         * 取消点赞成功时调用
         */
        void onUnlikeSuccess(NetBean bean, Integer likeId);

        /**
         * 取消点赞操作完成时调用
         */
        void onUnlikeFinish();

        /**
         * 点赞\取消点赞操作取消时调用
         */
        void onCancel();
    }

    /**
     * 点赞\取消点赞状态回调适配器
     */
    public static abstract class LikeCallbackAdapter implements LikeCallback {
        /**
         * Only onLikeSuccess stays abstract; the other hooks are no-ops.
         */
        @Override
        public void onLikeStart() {
        }

        @Override
        public abstract void onLikeSuccess(NetBean bean, Integer likeId);

        @Override
        public void onLikeFinish() {
        }

        @Override
        public void onUnlikeSuccess(NetBean bean, Integer likeId) {
        }

        @Override
        public void onUnlikeFinish() {
        }

        @Override
        public void onCancel() {
        }
    }

    /**
     * 点赞类型
     */
    public enum LikeType {
        // 普通新闻
        COMMON_NEWS(1),
        // 专题新闻
        SUBJECT_NEWS(2),
        // 评论 for comment
        NEWS_COMMENT(3),
        // 评论 for subject comment
        SUBJECT_COMMENT(4),
        // 网友评论
        FILE_COMMENT(5);

        /**
         * Sent as the type field; 1 and 2 match the favorite types, while 3 to 5 mark kinds of
         * comment.
         */
        private Integer value;

        LikeType(Integer value) {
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
     * @param callback 点赞/取消点赞状态回调
     */
    public ArticleLikeHelper(BaseActivity activity, LikeCallback callback) {
        // Defaults to likes only, so a toggle on an already liked item does nothing.
        this(activity, callback, false);
    }

    /**
     * 构造函数
     *
     * @param activity    当前BaseActivity
     * @param callback    点赞/取消点赞状态回调
     * @param allowUnlike 是否允许取消点赞
     */
    public ArticleLikeHelper(BaseActivity activity, LikeCallback callback, boolean allowUnlike) {
        this.activity = activity;
        this.allowUnlike = allowUnlike;
        this.callback = callback;
    }

    /**
     * 点赞\取消点赞
     *
     * @param isLiked         是否已赞
     * @param likeId          点赞/取消点赞的ID
     * @param articleLikeType 点赞类型
     */
    public void toggleLike(boolean isLiked, Integer likeId, LikeType articleLikeType) {

        // The check comes before id and type are overwritten, so a pending request's values stay
        // in the fields.
        if (inProgress) {
            // 等待当前请求或操作完成
            return;
        }
        this.likeType = articleLikeType;
        this.likeId = likeId;
        // 检查是否已点赞
        if (isLiked) {
            // With unlike disabled, an already liked item gets no request and no callback, though
            // id and type were already replaced.
            if (allowUnlike) {
                inProgress = true;
                callback.onLikeStart();
                removeLike();
            }
        } else {
            inProgress = true;
            callback.onLikeStart();
            addLike();
        }
    }

    /**
     * 提交点赞请求
     */
    private void addLike() {
        HttpParams params = new HttpParams();
        // Anonymous likes are allowed: user_id is added only for a logged-in user, while imei
        // below is always sent.
        if (AppContext.getInstance().isLoggedIn())
            params.put("user_id", AppContext.getInstance().getLoginUserId());
        // Add and remove share one endpoint and differ only in action, add versus rm, and in the
        // response handler.
        params.put("action", "add");
        params.put("id", likeId.intValue());
        params.put("type", likeType.getValue().intValue());

        KJLoger.debug("addArticleLike type:" + likeType.getValue());

        params.put("imei", AppContext.getInstance().getUniqueDeviceId());

        activity.getHttp().post("http://api.newsportal.example/index.php/like", params,
                new AddLikeCallback(this, activity, NetBean.class));
    }

    /**
     * 提交取消点赞请求
     */
    private void removeLike() {
        HttpParams params = new HttpParams();
        if (AppContext.getInstance().isLoggedIn())
            params.put("user_id", AppContext.getInstance().getLoginUserId());
        params.put("action", "rm");
        params.put("id", likeId.intValue());
        params.put("type", likeType.getValue().intValue());
        params.put("imei", AppContext.getInstance().getUniqueDeviceId());

        activity.getHttp().post("http://api.newsportal.example/index.php/like", params,
                new RemoveLikeCallback(this, activity, NetBean.class));
    }
}
