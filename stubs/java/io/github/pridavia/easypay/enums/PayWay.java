// Stand-in for the EasyPay enum PayWay, written for this project from its callers.
package io.github.pridavia.easypay.enums;

public enum PayWay {
    alipay, weixin
}
