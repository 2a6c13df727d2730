package app.cookies;

import android.webkit.ValueCallback;

import ki1.k_2;

import kotlin.Result$Companion;
import kotlin.Unit;

import app.result.s_2;

/**
 * Bridges a WebView boolean callback into the continuation. Kind 0 ignores the value and resumes
 * with Unit, and other kinds resume with the received Boolean.
 */
public final class BooleanCallback implements ValueCallback {
    public final int kind;
    public final k_2 continuation;

    public BooleanCallback(k_2 continuation, int kind) {
        this.kind = kind;
        this.continuation = continuation;
    }

    @Override
    public final void onReceiveValue(Object p0) {
        switch (this.kind) {
            case 0: {
                final Boolean tokenValid = (Boolean) p0;
                final k_2 continuation = this.continuation;
                // Resumes only when a() returns true. Otherwise the value is dropped and nothing
                // is resumed.
                if (continuation.a()) {
                    final Result$Companion companion = s_2.b;
                    continuation.resumeWith(Unit.INSTANCE);
                }
                break;
            }
            default: {
                final Boolean available = (Boolean) p0;
                final k_2 continuation = this.continuation;
                // Same guard as kind 0. A false a() discards the received value.
                if (continuation.a()) {
                    final Result$Companion companion = s_2.b;
                    continuation.resumeWith(available);
                }
                break;
            }
        }
    }
}
