// Stand-in for KJFrame's annotation binder (obfuscated name ui.a), written for this project from its callers:
// fills fields marked @BindView(id, click) or @b(a = id, b = click) from root.findViewById; click wires the
// target as the view's OnClickListener.
package org.kymjs.kjframe.ui;

import android.view.View;

import java.lang.reflect.Field;

public class a {
    public static void a(Object target, View root) {
        for (Class<?> cls = target.getClass(); cls != null && !cls.getName().startsWith("android.")
                && !cls.getName().startsWith("java."); cls = cls.getSuperclass()) {
            for (Field field : cls.getDeclaredFields()) {
                BindView bind = field.getAnnotation(BindView.class);
                b bound = field.getAnnotation(b.class);
                if (bind == null && bound == null) {
                    continue;
                }
                View view = root.findViewById(bind != null ? bind.id() : bound.a());
                field.setAccessible(true);
                try {
                    field.set(target, view);
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
                if (view != null && (bind != null ? bind.click() : bound.b())) {
                    view.setOnClickListener((View.OnClickListener) target);
                }
            }
        }
    }
}
