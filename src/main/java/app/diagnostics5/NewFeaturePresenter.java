/*
 * Presenter for the new-feature form. The constructor hands the fragment to AnalyticsEvent, reads
 * it back through the base class's weak viewReference into fragment, and then starts a
 * TaskDispatcher of kind 0 on the background executor.
 */
package app.diagnostics5;

import app.presenters.AnalyticsEvent;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import app.bundler.SdkCore;
import app.bundler.AssetFileNameResolver;

import app.executors.BackgroundExecutor;

public final class NewFeaturePresenter extends AnalyticsEvent {

    /**
     * It is volatile because the background task may write it while the main thread reads it.
     */
    public volatile String pendingTag = null;
    public final SdkCore featureController = SdkCore.getInstance();
    public NewFeatureFragment fragment;

    public NewFeaturePresenter(NewFeatureFragment fragment) {
        super(fragment);
        Reference reference = (WeakReference) this.viewReference;
        if (reference != null) {
            this.fragment = (NewFeatureFragment) reference.get();
        }
        AssetFileNameResolver.resolve();
        BackgroundExecutor.execute(new TaskDispatcher(this, 0));
    }
}
