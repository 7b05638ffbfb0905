// Stand-in for KJFrame's config holder (obfuscated name g), written for this project from its callers.
package org.kymjs.kjframe;

import org.kymjs.kjframe.http.q;

public class g {
    final q a;

    public g(q httpConfig) {
        this.a = httpConfig;
    }
}
