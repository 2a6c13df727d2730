/*
 * Context wrapper bound to a fragment that hands out its own LayoutInflater, cloned into this
 * context, and passes every other system-service request to the base context. Both constructors
 * register a lifecycle observer on the fragment's lifecycleRegistry. The inflater-based
 * constructor also seeds baseInflater and takes the base context from that inflater.
 */
package app.component;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

import fragment.Fragment;

import java.util.Objects;

import observers.LifecycleObserverLambda;

public final class InflaterContextWrapper extends ContextWrapper {
    public LayoutInflater baseInflater;
    public LayoutInflater clonedInflater;

    public InflaterContextWrapper(Context delegate, Fragment fragment) {
        super(Objects.requireNonNull(delegate));
        LifecycleObserverLambda callbacks = new LifecycleObserverLambda(this, 5);
        this.baseInflater = null;
        fragment.getClass();
        fragment.lifecycleRegistry.addObserver(callbacks);
    }

    public InflaterContextWrapper(LayoutInflater baseInflater, Fragment fragment) {
        super(Objects.requireNonNull(Objects.requireNonNull(baseInflater).getContext()));
        LifecycleObserverLambda callbacks = new LifecycleObserverLambda(this, 5);
        this.baseInflater = baseInflater;
        fragment.getClass();
        fragment.lifecycleRegistry.addObserver(callbacks);
    }

    @Override
    public final Object getSystemService(String name) {
        // Only the layout inflater service is intercepted; every other name is answered by the
        // wrapped context.
        if (!"layout_inflater".equals(name)) {
            return getBaseContext().getSystemService(name);
        }
        // The clone is made once and cached, so every later request returns the same inflater, and
        // cloneInContext(this) makes inflated views see this wrapper as their context.
        if (this.clonedInflater == null) {
            if (this.baseInflater == null) {
                // Only the context-based constructor leaves baseInflater null, so in that case the
                // base inflater is fetched here on first use.
                this.baseInflater = (LayoutInflater) getBaseContext().getSystemService("layout_inflater");
            }
            this.clonedInflater = this.baseInflater.cloneInContext(this);
        }
        return this.clonedInflater;
    }
}
