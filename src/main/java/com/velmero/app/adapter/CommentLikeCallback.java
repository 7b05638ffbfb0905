package com.velmero.app.adapter;

import com.velmero.app.bean.NetBean;
import com.velmero.app.bean.NewsReviewList;
import com.velmero.app.utils.ArticleLikeHelper;
import com.velmero.app.widget.ScoreToast;

import org.kymjs.kjframe.ui.ViewInject;

/**
 * Applies a like result to the matching comment in the adapter.
 */
class CommentLikeCallback extends ArticleLikeHelper.LikeCallbackAdapter {
    final CommentAdapter commentAdapter;

    CommentLikeCallback(CommentAdapter commentAdapter) {
        this.commentAdapter = commentAdapter;
    }

    @Override
    public void onLikeSuccess(NetBean result, Integer commentId) {
        // Code 0 is success. A positive score shows the score toast instead of the plain message.
        if (result.getCode() == 0) { // 点赞成功
            if (result.getScore() > 0) { // 成功有返回积分
                ScoreToast.show("评论点赞", result.getScore());
            } else { // 成功无返回积分
                ViewInject.toast("点赞成功");
            }
        }

        // 更新评论的赞数量和状态
        NewsReviewList.NewsReviewBean _selCommentBean = commentAdapter.findCommentById(commentId);
        // Unknown ids are ignored. A match is marked liked, its count goes up by one unless the
        // server had it liked already (2008), and the list redraws.
        if (_selCommentBean != null) {
            _selCommentBean.getLike().setStatus(1);
            if (result.getCode() == 0)
                _selCommentBean.getLike().setCount(_selCommentBean.getLike().getCount() + 1);

            commentAdapter.notifyDataSetChanged();
        }

    }
}
