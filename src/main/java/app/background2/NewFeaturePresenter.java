/*
 * Presenter for the new-feature screen: the constructor keeps a strong reference to the fragment
 * taken from the base class's weak reference, ensures the core instance exists, then submits a
 * BackgroundTask tagged 0 to AppComponent.
 */
package app.background2;

import io.reactivex.internal.functions.h_2;

import java.lang.ref.WeakReference;

import mvp.BaseView;
import app.core5.CoreInitializer;
import app.executor2.AppComponent;

/**
 * holds the logic for new feature request screen
 */

public final class NewFeaturePresenter extends BaseView {

    public NewFeatureFragment view;
    /**
     * Volatile, so a write from one thread is visible to readers on others.
     */
    public volatile String cachedValue = null;
    public final h_2 rxFunctions = h_2.a();


    public NewFeaturePresenter(NewFeatureFragment view) {
        super(view);
        if (this.viewReference != null) {
            this.view = (NewFeatureFragment) ((WeakReference) this.viewReference).get();
        }
        CoreInitializer.ensureInstance();
        AppComponent.execute(new BackgroundTask(this, 0));
    }
}
