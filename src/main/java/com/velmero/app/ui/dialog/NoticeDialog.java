/*
 * Shows a two-button confirmation dialog. Its title, message and button labels come from the
 * constructor and are applied when onCreate inflates dialog_notice. Both buttons share one
 * NoticeClickListener, which reads the package-visible callback and dialog fields to report the
 * choice and then close the dialog.
 */
package com.velmero.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.velmero.app.R;
import org.kymjs.kjframe.utils.DensityUtils;

public class NoticeDialog extends Dialog {
    /**
     * Refers to this instance; the listener dismisses through it.
     */
    Dialog dialog;
    /**
     * May be null; the listener checks it before each call.
     */
    Callback callback;
    private Context context;
    private String title;
    private String message;
    private String positiveText;
    private String negativeText;
    /**
     * Shared by both buttons; it tells them apart by view id.
     */
    private View.OnClickListener buttonClickListener = new NoticeClickListener(this);
    private View.OnClickListener negativeClickListener;

    public NoticeDialog(Context context, String title, String message, String positiveText, String negativeText, Callback callback) {
        super(context, R.style.font_dialog_theme);
        this.context = context;
        this.title = title;
        this.message = message;
        this.positiveText = positiveText;
        this.negativeText = negativeText;
        this.callback = callback;

        this.dialog = this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews() {
        View contentView = LayoutInflater.from(this.context).inflate(R.layout.dialog_notice, null);
        setContentView(contentView);

        TextView tvTitle = (TextView) contentView.findViewById(R.id.tv_title);
        TextView tvMessage = (TextView) contentView.findViewById(R.id.tv_message);
        Button btnNegative = (Button) contentView.findViewById(R.id.btn_negativeButton);
        Button btnPositive = (Button) contentView.findViewById(R.id.btn_positiveButton);
        // The strings are applied only here, so constructor values are fixed once the dialog has
        // been created.
        btnNegative.setText(negativeText);
        btnPositive.setText(positiveText);
        tvTitle.setText(title);
        tvMessage.setText(message);
        btnNegative.setOnClickListener(buttonClickListener);
        btnPositive.setOnClickListener(buttonClickListener);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        // Window width comes from DensityUtils.a(context), the same call FontDialog uses.
        layoutParams.width = DensityUtils.getScreenW(context);
        dialogWindow.setAttributes(layoutParams);
    }

    /**
     * 对话框按钮点击回调
     */
    public interface Callback {

        /**
         * Called when the positive button is tapped, before the dialog dismisses.
         */
        void onPositiveClick();

        /**
         * Called when the negative button is tapped, before the dialog dismisses.
         */
        void onNegativeClick();
    }

}
