// Stand-in for the EasyPay pay-info listener, written for this project from its callers (the app's spellings kept).
package io.github.pridavia.easypay.callback;

public interface OnPayInfoRequestListener {
    void onPayInfoRequetStart();

    void onPayInfoRequstSuccess();

    void onPayInfoRequestFailure();
}
