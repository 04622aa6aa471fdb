/*
 * Compares two objects through reflection and tells a callback about each named field whose value
 * differs. A name may be a dotted path such as "address.city": compareField reads the first
 * segment from both objects and recurses on the rest. mCurrentField keeps the full name given to
 * detectAll, so callbacks receive the original path rather than the nested segment.
 */
package com.briletec.company.util;

import android.text.TextUtils;

import java.lang.reflect.Field;
import java.util.Set;

/**
 * 根据指定的 {@see #detect} 完成变化属性的高亮处理
 */
public class ChangeHighlighter {

    // 回调处理当前字段，进行高亮处理
    FieldCallback mListener;

    String mCurrentField;

    private ChangeHighlighter() {}

    /**
     * A null callback makes this a no-op; each call builds a new instance, so mCurrentField is
     * never shared between callers.
     */
    public static void detect(Object obj1, Object obj2, Set<String> fields, FieldCallback callback) {
        if (callback == null) {
            return;
        }
        ChangeHighlighter changeHighlighter = new ChangeHighlighter();
        changeHighlighter.mListener = callback;
        changeHighlighter.detectAll(obj1, obj2, fields);
    }

    // 比较两个对象的所有指定属性，变化的属性通过回调通知
    public void detectAll(Object obj1, Object obj2, Set<String> fields) {
        for (String field : fields) {
            if (field == null) {
                continue;
            }
            mCurrentField = field;
            compareField(obj1, obj2, field);
        }
    }

    public void compareField(Object obj1, Object obj2, String field) {
        // Exactly one null side counts as a change and two nulls as no change; objects of
        // different classes report nothing.
        if (obj1 == null || obj2 == null) {
            if (obj1 != obj2) {
                notifyChanged();
            }
            return;
        }
        Class cls1 = obj1.getClass();
        Class cls2 = obj2.getClass();
        if (!cls1.equals(cls2)) {
            return;
        }
        if (!field.contains(".")) {
            compareDirectField(obj1, obj2, field);
        } else {
            String[] listFiled = field.split("\\.");
            // For example "a." splits to the single element "a" and is ignored.
            if (listFiled.length < 2) {
                return;
            }
            Field field1 = findField(cls1, listFiled[0]);
            Object value1 = readField(field1, obj1);
            Object value2 = readField(field1, obj2);

            // If the first segment is not found, both values read as null, so nothing is reported.
            compareField(value1, value2, field.substring(listFiled[0].length() + 1));
        }
    }

    private void compareDirectField(Object obj1, Object obj2, String fieldName) {
        Field field = findField(obj1.getClass(), fieldName);
        Object value1 = readField(field, obj1);
        Object value2 = readField(field, obj2);
        // A field that is not found reads as null on both sides and never reports. For String
        // fields null and empty count as equal; otherwise equals decides.
        if (value1 != value2) {
            boolean isSame = false;
            if (field.getType() == String.class && TextUtils.isEmpty((CharSequence) value1) && TextUtils.isEmpty((CharSequence) value2)) {
                isSame = true;
            } else if (value1 != null && value2 != null && value1.equals(value2)) {
                isSame = true;
            }
            if (!isSame) {
                notifyChanged();
            }
        }

    }

    // 通知字段变化
    private void notifyChanged() {
        mListener.onFieldChanged(mCurrentField);
    }

    private Object readField(Field field, Object obj) {
        if (field != null) {
            try {
                return field.get(obj);
            } catch (IllegalAccessException e) {
                // 读取失败时返回null
            }
        }
        return null;
    }

    /**
     * Walks from the class up through each superclass and returns the first declared match, made
     * accessible, or null.
     */
    private Field findField(Class cls, String name) {
        while (cls != null) {
            try {
                Field field = cls.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (Exception e) {
                cls = cls.getSuperclass();
            }
        }
        return null;
    }

    public interface FieldCallback {
        void onFieldChanged(String field);
    }
}
