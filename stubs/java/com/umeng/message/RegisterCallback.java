// Stand-in for the Umeng push register callback, written for this project from its callers.
package com.umeng.message;

public interface RegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String code, String msg);
}
