/*
 * Adapts an AaidAliasProvider to a one-argument Kotlin function, so one class serves as two
 * callbacks chosen by kind: one handles a Throwable and the other an AaidResult, each forwarded to
 * a static provider method.
 */
package app.alias;

import aaid.AaidResult;

import com.welredor.android.aaid.AaidAliasProvider;

import kotlin.jvm.functions.Function1;

public final class AliasFunction implements Function1 {
    public final int kind;
    public final AaidAliasProvider provider;

    public AliasFunction(AaidAliasProvider aaidAliasProvider, int kind) {
        this.kind = kind;
        this.provider = aaidAliasProvider;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Kind 0 casts the argument to Throwable and calls c; every other kind casts it to
        // AaidResult and calls a. A mismatched argument type throws ClassCastException.
        switch (this.kind) {
            case 0:
                return AaidAliasProvider.c(this.provider, (Throwable) obj);
            default:
                return AaidAliasProvider.a(this.provider, (AaidResult) obj);
        }
    }
}
