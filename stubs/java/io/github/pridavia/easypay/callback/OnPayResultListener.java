// Stand-in for the EasyPay pay result listener, written for this project from its callers.
package io.github.pridavia.easypay.callback;

import io.github.pridavia.easypay.enums.PayWay;

public interface OnPayResultListener {
    void onPaySuccess(PayWay payWay);

    void onPayFailure(PayWay payWay, int errorCode);

    void onPayCancel(PayWay payWay);
}
