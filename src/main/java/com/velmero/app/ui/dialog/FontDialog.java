/*
 * Builds a menu dialog as wide as the screen from the dialog_font layout. Taps on its three size
 * items and its comment item all go to a single FontClickListener. That listener reads the
 * package-visible context and dialog fields, so both are set in the constructor before any tap can
 * occur.
 */
package com.velmero.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.velmero.app.R;
import org.kymjs.kjframe.utils.DensityUtils;

/**
 * Font size and comment menu. Its context must be a NewsActivity: FontClickListener
 * casts it to NewsActivity.
 */
public class FontDialog extends Dialog {
    /**
     * Refers to this same instance; the listener dismisses through it.
     */
    Dialog dialog;
    Context context;
    /**
     * Created during field initialization, so it is ready when initViews attaches it.
     */
    private View.OnClickListener fontClickListener = new FontClickListener(this);

    public FontDialog(Context context) {
        super(context, R.style.font_dialog_theme);
        this.context = context;
        this.dialog = this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews() {
        // Runs from onCreate, so the item views and their listeners exist only once the dialog has
        // been created.
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_font, null);
        setContentView(contentView);

        TextView tvBig = (TextView) contentView.findViewById(R.id.tv_dialog_font_big);
        TextView tvMiddle = (TextView) contentView.findViewById(R.id.tv_dialog_font_middle);
        TextView tvSmall = (TextView) contentView.findViewById(R.id.tv_dialog_font_small);
        TextView tvComment = (TextView) contentView.findViewById(R.id.tvp_dialog_font_comment);
        tvBig.setOnClickListener(fontClickListener);
        tvSmall.setOnClickListener(fontClickListener);
        tvMiddle.setOnClickListener(fontClickListener);
        tvComment.setOnClickListener(fontClickListener);

        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        // Only the width is overridden, to the screen width from DensityUtils; the height keeps
        // the theme's value.
        layoutParams.width = DensityUtils.getScreenW(context);
        dialogWindow.setAttributes(layoutParams);
    }

}
