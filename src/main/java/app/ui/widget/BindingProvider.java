package app.ui.widget;

import kotlinx.coroutines.flow.Flow;

/**
 * Implemented by classes that expose a {@link Flow}.
 */
public interface BindingProvider {
    /**
     * Retrieves the provider's flow.
     *
     * @return The flow.
     */
    Flow getBinding();
}
