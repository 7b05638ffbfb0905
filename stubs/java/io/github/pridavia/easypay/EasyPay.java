// Stand-in for the EasyPay billing library, written for this project from its callers. There is no pay
// service here: the pay-info request fails and toPay answers unpaid (onPayFailure(payWay, -1)) on the main
// looper, unless a test's own call of EasyPay.setPaid(true) made it answer onPaySuccess(payWay).
// App code never calls setPaid.
package io.github.pridavia.easypay;

import android.os.Handler;
import android.os.Looper;

import io.github.pridavia.easypay.callback.OnPayInfoRequestListener;
import io.github.pridavia.easypay.callback.OnPayResultListener;
import io.github.pridavia.easypay.enums.PayWay;

public class EasyPay {
    private static boolean paid;
    private final PayParams params;

    private EasyPay(PayParams params) {
        this.params = params;
    }

    /** For tests only. */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    public static EasyPay newInstance(PayParams params) {
        return new EasyPay(params);
    }

    public EasyPay requestPayInfo(OnPayInfoRequestListener listener) {
        listener.onPayInfoRequetStart();
        listener.onPayInfoRequestFailure();
        return this;
    }

    public void toPay(final OnPayResultListener listener) {
        final PayWay payWay = params.getPayWay();
        final boolean success = paid;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (success) {
                    listener.onPaySuccess(payWay);
                } else {
                    listener.onPayFailure(payWay, -1);
                }
            }
        });
    }
}
