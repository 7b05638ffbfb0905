/*
 * Base HTTP callback that turns the response bytes into an instance of the given class through
 * JsonUtils.fromJson on the background thread. If the activity is still usable, it posts the
 * result to the UI thread through ResultRunnable, which calls the subclass's onSuccess. A
 * SoftReference holds the activity, so a pending request does not hold it strongly.
 */
package com.velmero.app.utils;

import android.app.Activity;

import java.lang.ref.SoftReference;
import org.kymjs.kjframe.http.HttpCallBack;

public abstract class JsonResponseHandler<T> extends HttpCallBack {

	private final SoftReference<Activity> mOuterInstance;
	private Class clazz;

	public JsonResponseHandler(Activity activity, Class clazz) {
		this.mOuterInstance = new SoftReference<Activity>(activity);
		this.clazz = clazz;
	}

	/**
	 * 成功时执行此方法（在主线程中）
	 * 
	 * @param t
	 */
	public abstract void onSuccess(T t);

	@Override
	public void onSuccessInAsync(byte[] t) {
		super.onSuccessInAsync(t);
		Activity mActivity = mOuterInstance.get();
		// The result is dropped, and onSuccess is never called, when the activity was collected or
		// is finishing, or the body is null.
		if (mActivity != null && !mActivity.isFinishing() && t != null) {
			String str = new String(t);
			T bean = convertStrToBean(str);
			// A null bean comes from a null clazz or failed parsing and is also silently dropped.
			if (bean != null) {
				mActivity.runOnUiThread(new ResultRunnable(this, bean));
			}

		}
	}

	/**
	 * 把字符串转成Bean对象（在异步线程中）
	 */
	public T convertStrToBean(String result) {
		if (clazz == null) {
			return null;
		}
		return (T) JsonUtils.fromJson(clazz, result);
	}

	private String unicode2String(String string) {
		StringBuffer res = new StringBuffer();
		String[] array = string.toUpperCase().split("U");
		for (int i = 0; i < array.length; i++) {
			String s = array[i];
			if (!s.equals("")) {
				int asc = Integer.parseInt(s.trim(), 16); // 16进制
				res.append((char) asc);
			}
		}
		return res.toString();
	}

}
