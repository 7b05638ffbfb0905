// Stand-in for the EasyPay enum HttpType, written for this project from its callers.
package io.github.pridavia.easypay.enums;

public enum HttpType {
    Get, Post
}
