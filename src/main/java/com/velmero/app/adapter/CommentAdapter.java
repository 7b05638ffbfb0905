/*
 * Renders news or subject comments, each with avatar, nickname, date, text, like count and an
 * optional reply, and turns a tap on the like view into an ArticleLikeHelper.toggleLike call. The
 * comment id travels to onClick on the like view's tag. The helper reports back through
 * CommentLikeCallback, which finds the comment with findCommentById, marks it liked and calls
 * notifyDataSetChanged so convert redraws the row. The showNewsComment flag picks the like type
 * sent with each toggle.
 */
package com.velmero.app.adapter;

import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.velmero.app.R;
import com.velmero.app.bean.NewsReviewList;
import com.velmero.app.ui.activity.BaseActivity;
import com.velmero.app.utils.ArticleLikeHelper;
import com.velmero.app.utils.KjSingletons;
import com.velmero.app.widget.CircleImageView;
import com.velmero.app.widget.TextViewPlus;

import java.util.Iterator;
import java.util.List;

import org.kymjs.kjframe.KJHttp;
import org.kymjs.kjframe.utils.StringUtils;
import org.kymjs.kjframe.widget.AdapterHolder;
import org.kymjs.kjframe.widget.KJAdapter;

public class CommentAdapter extends KJAdapter<NewsReviewList.NewsReviewBean> implements
        View.OnClickListener {
    private final KJHttp imageLoader;
    private ArticleLikeHelper likeHelper;
    /**
     * True sends NEWS_COMMENT likes and false sends SUBJECT_COMMENT likes; the two shorter
     * constructors leave it true.
     */
    private boolean showNewsComment = true;

    public CommentAdapter(BaseActivity activity, AbsListView view, List data, boolean showNewsComment) {
        super(view, data, R.layout.item_list_comment);
        imageLoader = KjSingletons.getHttpClient();

        this.showNewsComment = showNewsComment;

        // The callback holds a reference back to this adapter, so a finished like can update the
        // matching bean in data and refresh the list.
        this.likeHelper = new ArticleLikeHelper(activity, new CommentLikeCallback(this), false);
    }

    /**
     * Scans data in order and returns the first bean whose int id equals commentId, or null when
     * none match or data is empty.
     */
    protected NewsReviewList.NewsReviewBean findCommentById(Integer commentId) {
        for (Iterator<NewsReviewList.NewsReviewBean> iterator = data.iterator(); iterator.hasNext(); ) {
            NewsReviewList.NewsReviewBean bean = iterator.next();
            if (bean.getId() == commentId.intValue()) {
                return bean;
            }
        }
        return null;
    }

    /**
     * Passes a null activity down, and it reaches the ArticleLikeHelper constructor as it is.
     */
    public CommentAdapter(AbsListView view, List data) {
        this(null, view, data);
    }

    public CommentAdapter(BaseActivity activity, AbsListView view, List data) {
        this(activity, view, data, true); // 默认是新闻的评论
    }

    @Override
    public void convert(AdapterHolder viewHolder, NewsReviewList.NewsReviewBean item, boolean isScrolling) {
        TextView nicknameTV = viewHolder.getView(R.id.tv_comment_nickname);
        TextView addTimeTV = viewHolder.getView(R.id.tv_comment_addtime);
        TextView reviewContentTV = viewHolder.getView(R.id.tv_comment_txt);
        CircleImageView userHeadIV = viewHolder.getView(R.id.iv_comment_userhead);
        TextViewPlus likeTVP = viewHolder.getView(R.id.tvp_comment_like);

        TextView replyTV = viewHolder.getView(R.id.tv_comment_reply_author);
        TextView reviewReplyContentTV = viewHolder.getView(R.id.tv_comment_reply_txt);

        String userImg = item.getUser_img();
        if (!StringUtils.isEmpty(userImg)) {
            // The scrolling path omits the 200, 200 arguments. The portrait is left as is when StringUtils.isEmpty
            // reports true for the URL.
            if (isScrolling) {
                imageLoader.display(userHeadIV, userImg, R.drawable.default_portrait);
            } else {
                imageLoader.display(userHeadIV, userImg, 200, 200, R.drawable.default_portrait);
            }
        }

        nicknameTV.setText(item.getNick_name());
        addTimeTV.setText(item.getCreate_date());
        reviewContentTV.setText(item.getReview_content());

        // Status 1 means liked. The selected state set here is what onClick later sends as the
        // current like state.
        if (item.getLike().getStatus() == 1) {
            likeTVP.setSelected(true);
        } else {
            likeTVP.setSelected(false);
        }
        // Stores the boxed comment id. onClick turns it back with toString and Integer.valueOf, so
        // 42 becomes "42" and then 42 again.
        likeTVP.setTag(item.getId());
        likeTVP.setOnClickListener(this);
        likeTVP.setText(String.valueOf(item.getLike().getCount()));

        // The reply label and text appear only for a non-null reply with non-empty text. Otherwise
        // both are set GONE, so a reused row drops an old reply.
        if (item.getReply() != null && !StringUtils.isEmpty(item.getReply().getText())) {
            replyTV.setVisibility(View.VISIBLE);
            reviewReplyContentTV.setVisibility(View.VISIBLE);
            reviewReplyContentTV.setText(item.getReply().getText());
        } else {
            replyTV.setVisibility(View.GONE);
            reviewReplyContentTV.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View view) {
        this.likeHelper.toggleLike(view.isSelected(),
                Integer.valueOf(view.getTag().toString()),
                showNewsComment ? ArticleLikeHelper.LikeType.NEWS_COMMENT : ArticleLikeHelper.LikeType.SUBJECT_COMMENT);
    }

}
