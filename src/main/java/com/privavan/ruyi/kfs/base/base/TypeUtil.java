package com.privavan.ruyi.kfs.base.base;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class TypeUtil {

    /**
     * A new instance of the i-th type argument of o's generic superclass (e.g. P of
     * BaseFragment&lt;P&gt;), made with its no-arg constructor; null when it cannot be made.
     */
    public static Object getObject(Object o, int i) {
        try {
            Type type = ((ParameterizedType) o.getClass().getGenericSuperclass()).getActualTypeArguments()[i];
            return ((Class<?>) type).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            return null;
        }
    }
}
