/*
 * Adapts a Kotlin Function0 to QuickJS's JSCallFunction. Each JavaScript call passes its arguments
 * and the stored function to a static helper and returns that helper's result.
 */
package com.amplitude.android.engagement;

import com.amplitude.quickjs.wrapper.JSCallFunction;

import kotlin.jvm.functions.Function0;

public final class d_2 implements JSCallFunction {
    public final Function0 a;

    public d_2(Function0 function0) {
        this.a = function0;
    }

    @Override // com.amplitude.quickjs.wrapper.JSCallFunction
    public final Object call(Object[] args) {
        return AmplitudeEngagementImpl$addCallback$executor$1.a(this.a, args);
    }
}
