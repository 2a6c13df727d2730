/*
 * Closeable wrapper that, on close, publishes a metric update through the SDK and then disposes
 * the held disposable, so callers can end it with close or try-with-resources.
 */
package app.sources;

import app.article.state.BookmarkQueryLambda;

import io.reactivex.disposables.b_2;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicReference;

public final class DisposableCloser implements Closeable {
    public final AtomicReference disposable;
    public final WelredorSdk deps;

    public DisposableCloser(WelredorSdk welredorSdk, b_2 disposable) {
        this.deps = welredorSdk;
        this.disposable = (AtomicReference) disposable;
    }

    @Override // java.io.Closeable
    public final void close() {
        this.deps.getMetricUpdater().publish(new BookmarkQueryLambda(18));
        ((b_2) this.disposable).dispose();
    }
}
