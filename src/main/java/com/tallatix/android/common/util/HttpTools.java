/*
 * Turns a bean's fields into a string map of request parameters by reflection.
 */
package com.tallatix.android.common.util;

import com.tallatix.android.model.json.BaseBeen;
import com.tallatix.android.net.ParamException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

public class HttpTools {

    /**
     * The String and number fields the bean's own class declares, as strings; null ones are left
     * out.
     */
    public static Map<String, String> getParams(BaseBeen bean) throws ParamException {
        Map<String, String> params = new HashMap<>();
        // getDeclaredFields skips inherited fields, so fields declared in a superclass such as
        // BaseBeen are never sent.
        for (Field field : bean.getClass().getDeclaredFields()) {
            Class<?> type = field.getType();
            // Boxed numbers and every primitive except boolean and char count; boolean and Boolean
            // fields are skipped.
            boolean number = Number.class.isAssignableFrom(type) || (type.isPrimitive() && type != boolean.class && type != char.class);
            if (Modifier.isStatic(field.getModifiers()) || !(number || type == String.class)) {
                continue;
            }
            try {
                // Makes private fields readable.
                field.setAccessible(true);
                Object value = field.get(bean);
                // Primitive fields are never null, so an int left at 0 is sent as "0".
                if (value != null) {
                    params.put(field.getName(), String.valueOf(value));
                }
            } catch (IllegalAccessException e) {
                throw new ParamException(field.getName(), e);
            }
        }
        return params;
    }
}
