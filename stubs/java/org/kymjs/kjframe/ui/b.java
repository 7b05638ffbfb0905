// Stand-in for KJFrame's view-binding annotation under its obfuscated name ui.b (a = view id, b = click),
// written for this project from its callers; read by ui.a.
package org.kymjs.kjframe.ui;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface b {
    int a();

    boolean b() default false;
}
