/*
 * Holds the AppComponent, a reference to itself, and one provider created in the constructor by
 * passing a new DependencyProvider(0) to ScopedProvider.wrap, so each holder gets its own wrapped
 * provider.
 */
package app.di2;

import app.component.BaseComponent;
import app.component.ComponentEntryPoint;
import javax.inject.Provider;
import app.di.scoped.ScopedProvider;
import app.supply.ComponentSource;

public final class ProviderHolder implements BaseComponent, ComponentEntryPoint, ComponentSource {
    public final AppComponent app;
    public final ProviderHolder self = this;
    public final Provider provider;

    public ProviderHolder(AppComponent appComponent) {
        this.app = appComponent;
        this.provider = ScopedProvider.wrap(new DependencyProvider(0));
    }
}
