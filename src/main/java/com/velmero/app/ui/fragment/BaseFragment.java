/*
 * Base for fragments that get their layout from a subclass hook, bind annotated fields, and then
 * run initData, initView and a background task, in that order, from onCreateView. Clicks on views
 * registered through findClickableView are routed to handleClick. A nested Handler subclass
 * reaches the fragment only through a SoftReference. On a MESSAGE_UPDATE message it invokes the
 * callback that setupCallback installs, so setupCallback must have run before such a message
 * arrives.
 */
package com.velmero.app.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.SoftReference;
import org.kymjs.kjframe.ui.AnnotateUtil;

/**
 * 碎片基类
 *
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

	/**
	 * 根布局
	 */
	protected View rootView;

	/**
	 * 绑定View
	 * 
	 * @param view
	 */
	protected void initView(View view) {
	}

	/**
	 * 初始化数据
	 */
	protected void initData() {
	}

	/**
	 * Message what code that UpdateHandler reacts to; messages with any other code are ignored.
	 */
	public static final int MESSAGE_UPDATE = 225810;
	/**
	 * UI线程更新操作
	 * 
	 */
	interface UpdateCallback {
		void onUpdate();
	}

	/**
	 * 延迟更新的操作
	 */
	private UpdateCallback callback;


	protected void setupCallback() {
		callback=new BaseFragmentCallback(this);
	}

	/**
	 * 延迟加载执行，initView()和initData()完成后如果还有要执行的操作
	 * 
	 */
	protected void bindData() {
	}

	/**
	 * 点击时的业务逻辑处理
	 * 
	 * @param view
	 */
	protected void handleClick(View view) {
	}

	@Override
	public void onClick(View view) {
		handleClick(view);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflateView(inflater, container, savedInstanceState);
		// Annotated fields are bound before initData and initView so that overrides of those hooks
		// can use them; NewsFragment's initData builds its adapter from bound views.
		AnnotateUtil.initBindView(this, rootView);
		/** 设置数据 */
		initData();
		// 设置界面中控件
		initView(rootView);
		// 后台线程执行，完成后回调修改UI
		new Thread(new BaseFragmentDelayedTask(this)).start();
		return rootView;
	}

	/**
	 * 获得子布局的View
	 * 
	 * @param inflater
	 * @param container
	 * @param savedInstanceState
	 * @return
	 */
	protected abstract View inflateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState);


	/**
	 * 获得控件
	 * 
	 * @param id
	 * @return
	 */
	@SuppressWarnings("unchecked")
	protected <T extends View> T findView(int id) {
		return (T) rootView.findViewById(id);
	}

	/**
	 * 获得控件,并设置点击事件
	 * 
	 * @param id
	 * @return
	 */
	@SuppressWarnings("unchecked")
	protected <T extends View> T findClickableView(int id, boolean clickable) {
		// findViewById returns null for an id that is not in the layout; with clickable true, the
		// listener call then throws a NullPointerException.
		View view = rootView.findViewById(id);
		if (clickable) {
			view.setOnClickListener(this);
		}
		return (T) view;
	}

	// 防止内存泄漏
	static class UpdateHandler extends Handler {
		private final SoftReference<BaseFragment> fragmentRef;

		UpdateHandler(BaseFragment fragment) {
			fragmentRef = new SoftReference<>(fragment);
		}


		@Override
		public void handleMessage(Message msg) {
			// get() yields null once the fragment is no longer reachable, and the message is then
			// dropped.
			BaseFragment fragment = fragmentRef.get();
			if (msg.what == MESSAGE_UPDATE && fragment!=null) {
				fragment.callback.onUpdate();
			}
		}
	}

	final UpdateHandler handler = new UpdateHandler(this);

}
