/*
 * Handles taps in the font menu. Each size item writes a default font size into the app's stored
 * properties and into the host activity's WebView settings, then closes the dialog. The comment
 * item opens the article's comments only when comments are enabled. All state is reached through
 * the owning FontDialog, whose context is read as the host activity for its WebView, news item, id
 * and type.
 */
package com.velmero.app.ui.dialog;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.velmero.app.AppContext;
import com.velmero.app.AppProperties;
import com.velmero.app.R;
import com.velmero.app.bean.News;
import com.velmero.app.ui.activity.NewsActivity;

class FontClickListener implements View.OnClickListener {
    final FontDialog fontDialog;

    FontClickListener(FontDialog fontDialog) {
        this.fontDialog = fontDialog;
    }

    @Override
    public void onClick(View v) {
        // Every case dismisses through fontDialog.dialog, which FontDialog sets to itself, so the
        // menu closes after any handled tap.
        NewsActivity activity = (NewsActivity) fontDialog.context;
        WebView webView = activity.getWebView();
        News.NewsBean news = activity.getNews();
        AppProperties properties;
        WebSettings wvSetting = webView.getSettings();
        // Each size case fetches the shared properties, stores the size and saves them, so the
        // choice outlasts this WebView. Big, middle and small map to 20, 18 and 16.
        switch (v.getId()) {
            case R.id.tv_dialog_font_big:
                properties = AppContext.getInstance().getProperties();
                properties.setFontsize(20);
                AppContext.getInstance().saveProperties(properties);
                wvSetting.setDefaultFontSize(20);
                fontDialog.dialog.dismiss();
                break;
            case R.id.tv_dialog_font_middle:
                properties = AppContext.getInstance().getProperties();
                properties.setFontsize(18);
                wvSetting.setDefaultFontSize(18);
                AppContext.getInstance().saveProperties(properties);
                fontDialog.dialog.dismiss();
                break;
            case R.id.tv_dialog_font_small:
                properties = AppContext.getInstance().getProperties();
                properties.setFontsize(16);
                wvSetting.setDefaultFontSize(16);
                AppContext.getInstance().saveProperties(properties);
                fontDialog.dialog.dismiss();
                break;


            case R.id.tvp_dialog_font_comment:
                // A comment status of 0 skips opening comments, but the dialog still closes below.
                if (news.getComment_status() != 0) {
                    activity.openComment(fontDialog.context, activity.getNewsId(), activity
                            .getNewsType());
                }
                fontDialog.dialog.dismiss();
                break;
        }
    }
}
