/*
 * Builds preconfigured AlertDialog.Builder and ProgressDialog instances with Chinese button
 * labels. Every builder method goes through newDialogBuilder, and the shorter overloads delegate
 * to fuller ones with an empty title or a null listener. Nothing here shows a dialog, so callers
 * must call show() or create() on the returned builder themselves.
 */
package com.velmero.app.utils;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.text.TextUtils;
import android.widget.EditText;

/**
 * 弹窗构造工具
 */
public class DialogUtils {
	/**
	 * Single point where every builder in this class is created, so a change here affects all the
	 * dialog factories below.
	 */
	public static AlertDialog.Builder newDialogBuilder(final Context context) {
		return new AlertDialog.Builder(context);
	}

	public static ProgressDialog newProgressDialog(final Context context, final String message) {
		ProgressDialog dialog = new ProgressDialog(context);
		// A null or empty message leaves the dialog with no message text instead of setting an
		// empty one.
		if (!TextUtils.isEmpty(message)) {
			dialog.setMessage(message);
		}
		return dialog;
	}

	public static AlertDialog.Builder newConfirmDialog(final Context context,
                                                       final String msg,
                                                       final DialogInterface.OnClickListener positiveListener) {
		AlertDialog.Builder dialog = newDialogBuilder(context);
		dialog.setMessage(msg);
		// Only a positive button is added; with a null listener, as newMessageDialog passes,
		// tapping it just dismisses the dialog.
		dialog.setPositiveButton("确定", positiveListener);
		return dialog;
	}

	public static AlertDialog.Builder newMessageDialog(final Context context, final String msg) {
		return newConfirmDialog(context, msg, null);
	}
	
	public static AlertDialog.Builder newHtmlConfirmDialog(final Context context, final String msg, 
			final DialogInterface.OnClickListener positiveListener) {

        AlertDialog.Builder dialog = newDialogBuilder(context);
        // The message is parsed as HTML, so tags are rendered and literal angle brackets in plain
        // text must be escaped by the caller.
        dialog.setMessage(Html.fromHtml(msg));
        dialog.setPositiveButton("确定", positiveListener);
        // Unlike newConfirmCancelDialog, the cancel button here has no listener and only
        // dismisses.
        dialog.setNegativeButton("取消", null);
        return dialog;
	}
	/**
	 * 确定、取消按钮对话框
	 * 
	 */
	public static AlertDialog.Builder newConfirmCancelDialog(final Context context, 
			final String msg, 
			final DialogInterface.OnClickListener positiveListener, 
                                                             final DialogInterface.OnClickListener cancelListener) {
		AlertDialog.Builder dialog = newDialogBuilder(context);
		dialog.setMessage(msg);
		dialog.setPositiveButton("确定", positiveListener);
		dialog.setNegativeButton("取消", cancelListener);
		return dialog;
	}

	/**
	 * 有标题和选择按钮
	 * 
	 */
	public static AlertDialog.Builder newListDialog(final Context context, 
			final String title, final String[] items, final DialogInterface.OnClickListener itemListener) {
        AlertDialog.Builder dialog = newDialogBuilder(context);
        dialog.setItems(items, itemListener);
        // The title is set only when non-empty, which is how the three-argument overload gets a
        // list with no title bar.
        if (!TextUtils.isEmpty(title)) {
            dialog.setTitle(title);
        }
        dialog.setPositiveButton("取消", null);

        return dialog;
	}

	/**
	 * 只有选择按钮
	 * 
	 */
	public static AlertDialog.Builder newListDialog(final Context context, 
			final String[] items, final DialogInterface.OnClickListener listener) {
		return newListDialog(context, "", items, listener);
	}
	
	/**
	 * 单项选择对话框
	 * 
	 */
	public static AlertDialog.Builder newSingleChoiceDialog(final Context context, 
			final String title, final String[] items, int checkedItem, final DialogInterface.OnClickListener listener) {

        AlertDialog.Builder dialog = newDialogBuilder(context);
        // checkedItem is the index shown as preselected; the listener fires on each selection, and
        // the dialog stays open until cancel is tapped.
        dialog.setSingleChoiceItems(items, checkedItem, listener);
        if (!TextUtils.isEmpty(title)) {
            dialog.setTitle(title);
        }
        dialog.setNegativeButton("取消", null);

        return dialog;
	}

	/**
	 * 只有单选框(选择项)
	 * 
	 */
	public static AlertDialog.Builder newSingleChoiceDialog(final Context context, 
			final String[] items,  int checkedItem, final DialogInterface.OnClickListener listener) {
        return newSingleChoiceDialog(context, "", items, checkedItem, listener);
	}
	
	/**
	 * 弹出输入对话框
	 * @param context 上下文
	 * @param title 标题
	 * @param hint	未使用
	 * @param listener 	确定Button监听事件
	 * @return 对话框构造器
	 */
	public static AlertDialog.Builder newInputDialog(final Context context, String title, 
			String hint, final DialogInterface.OnClickListener listener) {
		EditText editText = new EditText(context);
		
		AlertDialog.Builder dialog = newDialogBuilder(context);
		dialog.setTitle(title);
		dialog.setView(editText);
		
		dialog.setPositiveButton("确定", listener);
		dialog.setNegativeButton("取消", null);
		
		return dialog;
	}
}
