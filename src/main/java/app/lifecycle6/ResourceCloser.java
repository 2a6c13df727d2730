/*
 * Closeable whose close action depends on kind: kind 0 runs assertNoPending on a MainThreadGuard
 * target, and any other kind disposes the target's disposables.
 */
package app.lifecycle6;

import java.io.Closeable;

import app.sources.WelredorSdk;

public final class ResourceCloser implements Closeable {

    public final int kind;
    public final Object target;

    public ResourceCloser(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public void close() {
        int i = this.kind;
        Object obj = this.target;
        // The target is cast only here, so a kind that does not match the target's type fails with
        // ClassCastException when closing, not when constructing.
        switch (i) {
            case 0:
                ((MainThreadGuard) obj).assertNoPending();
                return;
            default:
                ((WelredorSdk) obj).disposables.dispose();
                return;
        }
    }
}
