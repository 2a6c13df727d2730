package app.ui.helpers;

import mvp.BaseView;

import screens.Context2;

/**
 * Presenter holding a reference to the prompt options dialog fragment.
 */
public final class FragmentReference extends BaseView {

    /**
     * The fragment is passed as the view. onResume reads it back through viewReference as a
     * WeakReference.
     */
    public FragmentReference(Context2 instance) {
        super(instance);
    }
}
