/*
 * Argument guard: checkNotNull throws an IllegalArgumentException naming the parameter when the
 * value is null.
 */
package com.velmero.app.check;

public class ArgChecks {

    public static final void checkNotNull(String paramName, Object o) {
        if (o == null) {
            throw new IllegalArgumentException("The argument '" + paramName
                    + "' is null");
        }
    }

}
