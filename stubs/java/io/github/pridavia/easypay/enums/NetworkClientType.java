// Stand-in for the EasyPay enum NetworkClientType, written for this project from its callers.
package io.github.pridavia.easypay.enums;

public enum NetworkClientType {
    KJHTTP
}
