/*
 * Abstract base for pages that also act as view stores. It holds its host fragment manager only
 * weakly and creates a ViewRef observer only when a host is given.
 */
package app.fragment;

import java.lang.ref.WeakReference;

import fragment.FragmentManagerImpl;

abstract public class ViewPresenter implements Page, ViewStore {

    public final WeakReference ref;
    public final ViewRef observer;

    /**
     * @param host The host fragment manager.
     */
    public ViewPresenter(FragmentManagerImpl host) {
        this.ref = new WeakReference(host);
        this.observer = host != null ? new ViewRef(this) : null;
    }

    public final FragmentManagerImpl getHost() {
        return (FragmentManagerImpl) this.ref.get();
    }
}
