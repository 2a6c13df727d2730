/*
 * Exposes two shared LazyValue constants, each built by CollectionUtils.lazy from one
 * ProviderInitializers entry.
 */
package app.factory4;

import app.error2.LazyValue;
import app.work2.CollectionUtils;

public abstract class ThemeProviders {
    public static final LazyValue primaryProvider = CollectionUtils.lazy(ProviderInitializers.SECOND);
    public static final LazyValue secondaryProvider = CollectionUtils.lazy(ProviderInitializers.FIRST);
}
