package com.cyvoto.doctor.common.net;

import java.lang.reflect.Type;

/**
 * Lets callers pass the type explicitly instead of relying on generic resolution.
 */
public abstract class TypedRequestCallback extends AbstractRequestCallback<Object> {

    public TypedRequestCallback(Type type) {
        this.type = type;
    }

    public TypedRequestCallback() {
    }
}
