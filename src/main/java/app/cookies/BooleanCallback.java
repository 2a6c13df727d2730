/*
 * Turns an Android ValueCallback<Boolean> into a coroutine resumption: each delivered Boolean
 * resumes the held CancellableContinuation if it is still active, with Unit or with the Boolean
 * depending on kind.
 */
package app.cookies;

import android.webkit.ValueCallback;

import kotlinx.coroutines.CancellableContinuation;

import kotlin.Result;
import kotlin.Unit;


public final class BooleanCallback implements ValueCallback<Boolean> {
    /**
     * 0 resumes with Unit and ignores the Boolean; any other value forwards the Boolean.
     */
    public final int kind;
    public final CancellableContinuation continuation;

    public BooleanCallback(CancellableContinuation continuation, int kind) {
        this.kind = kind;
        this.continuation = continuation;
    }

    @Override
    public final void onReceiveValue(Boolean p0) {
        switch (this.kind) {
            case 0: {
                final Boolean tokenValid = (Boolean) p0;
                final CancellableContinuation continuation = this.continuation;
                // Resumes only when isActive() returns true. Otherwise the value is dropped and nothing
                // is resumed.
                if (continuation.isActive()) {
                    final Result.Companion companion = Result.Companion;
                    // The waiting coroutine sees only completion here, never the received Boolean.
                    continuation.resumeWith(Unit.INSTANCE);
                }
                break;
            }
            default: {
                final Boolean available = (Boolean) p0;
                final CancellableContinuation continuation = this.continuation;
                // Same guard as kind 0. A false isActive() discards the received value.
                if (continuation.isActive()) {
                    final Result.Companion companion = Result.Companion;
                    // A null Boolean from the platform is passed through unchanged.
                    continuation.resumeWith(available);
                }
                break;
            }
        }
    }
}
