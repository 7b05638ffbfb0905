/*
 * Holds the inputs for one payment request: activity, pay way, fee, the no value, subject, detail,
 * business content, WeChat app id, API URL and HTTP settings. Values are set through the nested
 * Builder, whose build() copies each builder field into a new instance. Most setters are private,
 * so only the no value and the business content can change afterwards. Getters hand the values to
 * callers.
 */
package io.github.pridavia.easypay;

import com.velmero.app.ui.activity.MyActivity;

import io.github.pridavia.easypay.enums.HttpType;
import io.github.pridavia.easypay.enums.NetworkClientType;
import io.github.pridavia.easypay.enums.PayWay;

public class PayParams {

    /**
     * 微信AppID
     */
    private String mWechatAppID;

    private MyActivity mActivity;

    private PayWay mPayWay;

    private double mFee;

    private String mNo;

    private String mSubject;

    private String mDetail;

    /**
     * Post is the default only for instances made by the public constructor alone. build()
     * overwrites it with the builder's value, which is null unless httpType was called.
     */
    private HttpType mHttpType = HttpType.Post;

    /**
     * build() likewise replaces KJHTTP with the builder's client type, which is null unless
     * httpClientType was called.
     */
    private NetworkClientType mNetworkClientType = NetworkClientType.KJHTTP;

    private String mApiUrl;

    private String mBizContent;

    public MyActivity getActivity() {
        return mActivity;
    }

    /**
     * Leaves every field unset apart from the HTTP type and client type defaults.
     */
    public PayParams() {
    }


    /**
     * Private setters like this one are reached from Builder.build, because a nested class may
     * call them.
     */
    private void setWechatAppID(String wechatAppID) {
        mWechatAppID = wechatAppID;
    }

    private void setActivity(MyActivity activity) {
        mActivity = activity;
    }

    public String getWeChatAppID() {
        return mWechatAppID;
    }

    public PayWay getPayWay() {
        return mPayWay;
    }

    private void setPayWay(PayWay payWay) {
        mPayWay = payWay;
    }

    public double getFee() {
        return mFee;
    }

    private void setFee(double fee) {
        mFee = fee;
    }

    public String getSubject() {
        return mSubject;
    }

    private void setSubject(String subject) {
        mSubject = subject;
    }

    public String getDetail() {
        return mDetail;
    }

    private void setDetail(String detail) {
        mDetail = detail;
    }

    public HttpType getHttpType() {
        return mHttpType;
    }

    private void setHttpType(HttpType httpType) {
        this.mHttpType = httpType;
    }

    public NetworkClientType getNetworkClientType() {
        return mNetworkClientType;
    }

    private void setNetworkClientType(NetworkClientType networkClientType) {
        this.mNetworkClientType = networkClientType;
    }

    public String getApiUrl() {
        return mApiUrl;
    }

    private void setApiUrl(String apiUrl) {
        this.mApiUrl = apiUrl;
    }

    /**
     * One of two public setters, so the no value can still be changed after build.
     */
    public void setNo(String no) {
        this.mNo = no;
    }

    public String getNo() {
        return this.mNo;
    }

    public void setBizContent(String bizContent) {
        this.mBizContent = bizContent;
    }

    public String getBizContent() {
        return mBizContent;
    }

    /**
     * Fluent builder: each setter returns this so calls can be chained, and each build call
     * creates a new PayParams from the current values.
     */
    public static class Builder {

        MyActivity mActivity;

        String mApiUrl;

        String mWechatAppId;

        PayWay mPayWay;

        /**
         * Stays 0.0 if fee is never called.
         */
        double mFee;

        String mNo;

        String mSubject;

        String mDetail;

        /**
         * Has no default, unlike the PayParams field, so an unset value arrives as null.
         */
        HttpType mHttpType;

        NetworkClientType mNetworkClientType;

        String mBizContent;

        /**
         * The constructor requires the activity; every other field is optional and starts as null
         * or zero.
         */
        public Builder(MyActivity activity) {
            this.mActivity = activity;
        }

        public Builder wechatAppID(String wechatAppID) {
            this.mWechatAppId = wechatAppID;
            return this;
        }

        public Builder payWay(PayWay payWay) {
            this.mPayWay = payWay;
            return this;
        }

        public Builder fee(double fee) {
            this.mFee = fee;
            return this;
        }

        public Builder subject(String subject) {
            this.mSubject = subject;
            return this;
        }

        public Builder detail(String detail) {
            this.mDetail = detail;
            return this;
        }

        public Builder httpType(HttpType httpType) {
            this.mHttpType = httpType;
            return this;
        }

        /**
         * Despite its name, this sets the NetworkClientType.
         */
        public Builder httpClientType(NetworkClientType networkClientType) {
            this.mNetworkClientType = networkClientType;
            return this;
        }

        /**
         * The value becomes the URL returned by getApiUrl.
         */
        public Builder requestBaseUrl(String url) {
            this.mApiUrl = url;
            return this;
        }

        public Builder no(String no) {
            this.mNo = no;
            return this;
        }

        public Builder bizContent(String content) {
            this.mBizContent = content;
            return this;
        }

        /**
         * Copies every field without validation, so a missing pay way, fee or URL is not caught
         * here.
         */
        public PayParams build() {
            PayParams params = new PayParams();


            params.setActivity(this.mActivity);
            params.setWechatAppID(this.mWechatAppId);
            params.setPayWay(this.mPayWay);
            params.setNo(this.mNo);
            params.setFee(this.mFee);
            params.setSubject(this.mSubject);
            params.setDetail(this.mDetail);
            params.setBizContent(this.mBizContent);

            // Each setter writes a separate field, so the order of these calls has no effect.
            params.setHttpType(this.mHttpType);
            params.setNetworkClientType(this.mNetworkClientType);
            params.setApiUrl(this.mApiUrl);

            return params;
        }
    }

}
