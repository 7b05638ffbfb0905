/*
 * Comment screen for one news item. initData reads the news id and type from the extras, initViews
 * places a CommentListFragment, and tapping the input field opens a ReviewDialog. The dialog's
 * send listener leads to submitComment, which posts the text and hands the field to
 * CommentSubmitCallback.
 */
package com.velmero.app.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velmero.app.AppContext;
import com.velmero.app.R;
import com.velmero.app.bean.NetBean;
import com.velmero.app.ui.dialog.ReviewDialog;
import com.velmero.app.ui.fragment.RefreshListFragment;

import org.kymjs.kjframe.http.HttpParams;
import org.kymjs.kjframe.ui.BindView;
import org.kymjs.kjframe.ui.ViewInject;
import org.kymjs.kjframe.utils.StringUtils;

public class CommentActivity extends SimpleBackActivity{
    int newsId = 0;
    int newsType = 0;

    @BindView(id = R.id.et_review_content, click = true)
    private TextView contentView;

    private ReviewDialog commentDialog;
    RefreshListFragment listFragment;

    /**
     * Skipping super means nothing is saved, so initViews builds the list fragment anew each time.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // 不保存状态
    }

    @Override
    protected void applyTitle(TextView title) {
        title.setText("评论");
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_comment);
    }

    /**
     * The Intent must carry extras, as openComment supplies. A missing key reads as 0.
     */
    @Override
    public void initData() {
        super.initData();
        Bundle extras = getIntent().getExtras();
        newsId = extras.getInt("news_id");
        newsType = extras.getInt("news_type");
    }

    @Override
    public void initViews() {
        super.initViews();
        listFragment = new CommentListFragment(this);
        changeFragment(R.id.fl_comment_list_fragment,listFragment);
    }

    /**
     * The dialog is created on the first tap and reused after that.
     */
    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        if (v.getId()==R.id.et_review_content) {
            if (commentDialog == null) {
                commentDialog = new ReviewDialog(activity, new CommentSendListener(this));
            }
            commentDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        if (commentDialog != null) {
            commentDialog.dismiss();
            commentDialog = null;
        }
        super.onDestroy();
    }

    /**
     * Empty text stops with a toast and sends nothing. user_id is added only when logged in, so a
     * logged-out user posts without it. The news id and type come from initData.
     */
    void submitComment(EditText content_et) {
        String content = content_et.getText().toString();
        if (StringUtils.isEmpty(content)) {
            ViewInject.toast("请输入评论内容!");
            return;
        }
        HttpParams params = new HttpParams();
        if (AppContext.getInstance().isLoggedIn()) {
            params.put("user_id", AppContext.getInstance().getLoginUserId());
        }
        params.put("id", newsId);
        params.put("type", newsType);
        params.put("content", content);

        getHttp().post("http://api.newsportal.example/index.php/review/comment", params, new CommentSubmitCallback(this,activity, NetBean.class,content_et));
    }
}
