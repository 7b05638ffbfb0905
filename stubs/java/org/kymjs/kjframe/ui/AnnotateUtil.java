// Stand-in for KJFrame's annotation binder AnnotateUtil, written for this project from its callers:
// fills fields marked @BindView(id, click) from root.findViewById; click wires the target as the view's
// OnClickListener.
package org.kymjs.kjframe.ui;

import android.view.View;

import java.lang.reflect.Field;

public class AnnotateUtil {
    public static void initBindView(Object target, View root) {
        // Superclass fields are bound too, up to android. and java. classes; KJFrame binds only
        // the object's own class.
        for (Class<?> cls = target.getClass(); cls != null && !cls.getName().startsWith("android.")
                && !cls.getName().startsWith("java."); cls = cls.getSuperclass()) {
            for (Field field : cls.getDeclaredFields()) {
                BindView bind = field.getAnnotation(BindView.class);
                if (bind == null) {
                    continue;
                }
                View view = root.findViewById(bind.id());
                field.setAccessible(true);
                try {
                    field.set(target, view);
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
                if (view != null && bind.click()) {
                    view.setOnClickListener((View.OnClickListener) target);
                }
            }
        }
    }
}
