/*
 * Starts payments through EasyPay. pay builds PayParams for the chosen PayWay from the order
 * number, fee, subject and detail. It fetches the pay info with a GET request through the KJHttp
 * client, then pays and reports the outcome to the JsCallback through PayResultListener.
 * getPayWays builds the comma-separated list of payment methods offered to the page.
 */
package com.velmero.app.utils;

import android.content.Context;

import com.velmero.app.ui.activity.MyActivity;
import com.velmero.app.webview.JsCallback;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.github.pridavia.easypay.EasyPay;
import io.github.pridavia.easypay.PayParams;
import io.github.pridavia.easypay.enums.HttpType;
import io.github.pridavia.easypay.enums.NetworkClientType;
import io.github.pridavia.easypay.enums.PayWay;

public class PayUtils {

    /**
     * 支付
     * @param mActivity
     * @param orderNo
     * @param navtivePay
     * @param name
     * @param totalPrice
     * @param callback
     */
    public static void pay(final MyActivity mActivity, String orderNo, PayWay navtivePay, String name, double totalPrice, String detail, String back_url, JsCallback callback){
        PayParams.Builder builder= new PayParams.Builder(mActivity).payWay(navtivePay);
        builder.fee(totalPrice)
                .no(orderNo)
                .subject(name)
                .detail(detail)
                .httpType(HttpType.Get)
                .httpClientType(NetworkClientType.KJHTTP)
                .requestBaseUrl("https://api.example/credit/api.php?m=Order&a=payOrder&app_id=your_app_id&app_secret=your_app_secret");

        // Only WeChat payments get an app ID. Other pay ways leave it unset in the builder.
        if (navtivePay.equals(PayWay.weixin)){
            builder.wechatAppID("your_wechat_appid");// 填写微信的AppId
        }
        EasyPay.newInstance(builder.build())
                .requestPayInfo(new PayInfoRequestLogger())
                .toPay(new PayResultListener(callback));
    }

    public static String getPayWays(MyActivity activity) {
        // Alipay is always offered. For example, with a supported WeChat app installed the result
        // is "alipay,weixin", otherwise just "alipay".
        String payWays = "alipay";
        if (isWeixinAvailable(activity)) {
            payWays += ",weixin";
        }
        return payWays;
    }

    public static boolean isWeixinAvailable(final Context context) {// 如果要使用微信支付，需填写对应的微信appId
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp("");
        // Both checks must pass: the WeChat app must be installed, and it must report that it
        // supports the API.
        if (api.isWXAppInstalled() && api.isWXAppSupportAPI()) {
            return true;
        } else {
            return false;
        }
    }
}
