/*
 * Base callback that works out its payload type at construction from the concrete subclass's
 * generic superclass and keeps it in the public type field.
 */
package com.cyvoto.doctor.common.net;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class AbstractRequestCallback<T> implements RequestCallback<T>{

    public Type type;

    public AbstractRequestCallback() {
        type = resolveType(getClass());
    }

    /**
     * Reads only the direct superclass's first type argument. For example, an anonymous
     * ProgressCallback<UploadResult> yields UploadResult, canonicalized by Gson.
     */
    static Type resolveType(Class<?> subclass) {
        Type superClass = null;
        try {
            superClass = subclass.getGenericSuperclass();
            // A plain class here, as for a direct subclass of TypedRequestCallback, yields null;
            // so does any exception.
            if (superClass instanceof Class<?>) {
                return null; // Superclass has no type parameters.
            }

            ParameterizedType parameterizedType = (ParameterizedType) superClass;
            Type[] typeArguments = parameterizedType.getActualTypeArguments();
            Type type = typeArguments[0];
            return $Gson$Types.canonicalize(type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
