/*
 * Drives a lottery screen by sending signed POST requests that either query the user's draw status
 * or perform a draw, then turns each RedPacket reply into a listener callback or a toast. The
 * constructor picks an HTTP client and sends a status query at once, so the listener must be ready
 * before construction. requestDraw records which kind of request was last sent so retry can repeat
 * it, and it hands this helper to LuckDrawResponseHandler; handleResult is the entry point for a
 * parsed reply. calcRemaining merges the per-user and overall surplus counts into one
 * remaining-chance figure.
 */
package com.velmero.app.utils;

import android.content.Context;

import com.velmero.app.AppContext;
import com.velmero.app.SignedHttpClient;
import com.velmero.app.bean.RedPacket;
import com.velmero.app.ui.activity.MyActivity;

import org.kymjs.kjframe.http.HttpParams;
import org.kymjs.kjframe.http.HttpConfig;
import org.kymjs.kjframe.ui.ViewInject;

/**
 * 抽奖控制
 */
public class LuckDrawHelper {
	/**
	 * Guards against overlapping draw requests: set when a draw is sent, and while true
	 * drawLottery returns without sending. It is package-private, so other classes in this package
	 * can read or reset it.
	 */
	boolean drawing = false;
	/**
	 * Kind of the most recent request, true for a draw and false for a status query; read by
	 * retry.
	 */
	private boolean lastIsLottery;
	private Context context;
	private int activityId;
	private SignedHttpClient api;
	LuckDrawListener listener;

	public interface LuckDrawListener {
		/**
		 * 请求错误
		 */
		public void onError(int code, String msg, boolean isNetError);
		/**
		 * 还有机会进行抽奖
		 */
		public void onChanceAvailable(RedPacket p);
		/**
		 * 无机会进行抽奖
		 */
		public void onNoChance();
		/**
		 * 抽奖成功
		 */
		public void onPrize(RedPacket p);
	}
	public LuckDrawHelper(Context context, int activityId,
			LuckDrawListener listener) {
		// The context must be a MyActivity or this cast throws ClassCastException; the activity's
		// shared client is reused when it has one.
		MyActivity ctx = (MyActivity) context;
		if (ctx.hasHttpClient()) {
			api = ctx.getHttp();
		} else {
			// Fallback client with caching switched off, so each status query and draw goes to the
			// server.
			HttpConfig config = new HttpConfig();
			config.cacheTime = 0;
			config.useCache = false;
			api = new SignedHttpClient(config);
		}
		this.context = context;
		this.activityId = activityId;
		this.listener = listener;
		// Sends the first status query immediately; context, activityId and listener must all be
		// assigned before this call because requestDraw and the reply path read them.
		loadInfo();
	}

	public void loadInfo() {
		requestDraw(false);
	}

	public void drawLottery() {
		requestDraw(true);
	}

	/**
	 * 重复上一次请求
	 */
	public void retry() {
		// Repeats whichever kind of request was last sent; the constructor's status query has
		// already set it to false before any caller can get here.
		requestDraw(lastIsLottery);
	}
	
	private void requestDraw(boolean isLottery) {
		// Recorded before the drawing check, so a blocked draw still makes retry repeat a draw.
		lastIsLottery = isLottery;
		HttpParams params = new HttpParams();
		params.put("", activityId);
		params.put("user_id", AppContext.getInstance().getLoginUserId());
		String url = isLottery ? ("http://api.lottery.example/index.php/choujiang/luckdraw_handle") : "";
		// Only draws are guarded; status queries are always sent, even while a draw is in flight.
		if(isLottery){
			if(drawing){
				return;
			}
			drawing = true;
		}
		// The reply handler carries isLottery, so the parsed packet can be routed to the matching
		// branch of handleResult.
		api.postSigned(url, params, new LuckDrawResponseHandler(this, (MyActivity) context, RedPacket.class, isLottery));
	}

	/**
	 * Status replies: with code 0 the listener gets onChanceAvailable or onNoChance depending on
	 * calcRemaining; with any other code, no chance still goes to onNoChance, but otherwise the
	 * server message is only toasted. Draw replies: code 200 gives onPrize, anything else toasts
	 * the message.
	 */
	final void handleResult(RedPacket p, boolean isLottery) {
		if (!isLottery) {
			if (p.getChoujiang_code() == 0) {
				if(calcRemaining(p)<=0){
					listener.onNoChance();
				}else{
					listener.onChanceAvailable(p);
				}
			} else {
				if(calcRemaining(p)<=0){
					listener.onNoChance();
				}else{
					ViewInject.toast(p.getChoujiang_msg());
				}
			}
		} else {
			if (p.getChoujiang_code() == 200) {
				listener.onPrize(p);
			} else {
				ViewInject.toast(p.getChoujiang_msg());
			}
		}
	}

	/**
	 * Returns -1 for codes 13 and 14, which handleResult then treats as no chance. When user_num
	 * or user_sum_num is 0 its surplus is ignored: both zero give 999, one zero uses the other
	 * surplus, and with both set the smaller surplus wins, e.g. surplus_num 3 and surplus_sum_num
	 * 5 give 3.
	 */
	private int calcRemaining(RedPacket p) {
		int remaining = -1;
		if(p.getChoujiang_code()==13 || p.getChoujiang_code()==14){
			// 这两种状态码不计算剩余次数
		}else if(p.getUser_num()==0 && p.getUser_sum_num()==0){
			remaining = 999;
		}else if(p.getUser_num()==0){
			remaining = p.getSurplus_sum_num();
		}else if(p.getUser_sum_num()==0){
			remaining = p.getSurplus_num();
		}else{
			remaining = p.getSurplus_num() < p.getSurplus_sum_num() ? p.getSurplus_num() : p.getSurplus_sum_num();
		}
		return remaining;
	}
}
