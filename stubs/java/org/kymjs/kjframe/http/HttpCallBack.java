// Stand-in for KJFrame's HTTP callback HttpCallBack, written for this project from its callers.
// KJHttp calls onSuccessInAsync on its worker thread, then onSuccess or onFailure, then onFinish on the main looper.
package org.kymjs.kjframe.http;

public class HttpCallBack {
    public void onSuccessInAsync(byte[] t) {
    }

    public void onSuccess(String t) {
    }

    public void onFailure(int errorNo, String strMsg) {
    }

    public void onFinish() {
    }
}
