// Stand-in for KJFrame's config holder KJConfig, written for this project from its callers.
package org.kymjs.kjframe;

import org.kymjs.kjframe.http.HttpConfig;

public class KJConfig {
    final HttpConfig httpConfig;

    public KJConfig(HttpConfig httpConfig) {
        this.httpConfig = httpConfig;
    }
}
