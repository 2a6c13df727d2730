package com.amplitude.android.engagement.bridge;

import com.amplitude.quickjs.wrapper.JSCallFunction;

import kotlin.jvm.functions.Function1;

/**
 * JSCallFunction that hands its arguments to a Kotlin callback through NativeBridge.
 */
public final class NativeBridgeCallFunction implements JSCallFunction {
    public final Function1 callback;

    public NativeBridgeCallFunction(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public Object call(Object[] args) {
        // Whatever NativeBridge returns for these arguments is returned as this call's result.
        return NativeBridge.a(callback, args);
    }
}
