/*
 * Picks how to build view models: classes that are keys in the assisted-factory map go to an
 * AssistedViewModelFactory, and all others go to the fallback factory passed in. create wires this
 * up from a host fragment by casting its component to Marker and then to FeatureFlagComponent. It
 * takes the factory map from createFlags and builds the Dispatcher from the component's parent and
 * subComponent.
 */
package app.lifecycle6;

import androidx.lifecycle.h1;
import androidx.lifecycle.j1;

import welredor.provider.AuthTokenExchangeEntryPoint;

import app.di4.FeatureFlagComponent;

import fk.HostFragment;

import app.article2.ArticleCardFlyTitleKt;

import viewmodel.factory.AssistedViewModelFactory;
import viewmodel.factory.ViewModelExtras;

import app.support3.SupportUtils;

import app.handlers2.Dispatcher;

public final class ViewModelFactory implements j1 {
    public static final ArticleCardFlyTitleKt defaultKey = new ArticleCardFlyTitleKt();
    
    public final AuthTokenExchangeEntryPoint assistedFactories;
    public final j1 fallbackFactory;
    public final AssistedViewModelFactory assistedFactory;
    
    public ViewModelFactory(AuthTokenExchangeEntryPoint factories, j1 fallback, Dispatcher dispatcher) {
        this.assistedFactories = factories;
        this.fallbackFactory = fallback;
        // One assisted factory is built per instance and shared by every lookup made through it.
        this.assistedFactory = new AssistedViewModelFactory(dispatcher, 1);
    }

    /**
     * Both casts throw ClassCastException if the fragment's component does not implement Marker
     * and FeatureFlagComponent.
     */
    public static ViewModelFactory create(HostFragment hostFragment, j1 j1Var) {
        Marker marker = (Marker) SupportUtils.castComponent(Marker.class, hostFragment);
        FeatureFlagComponent featureFlagComponent = (FeatureFlagComponent) marker;
        return new ViewModelFactory(featureFlagComponent.createFlags(), j1Var, new Dispatcher(9, featureFlagComponent.parent, false, featureFlagComponent.subComponent));
    }

    @Override
    public final h1 a(Class cls) {
        if (this.assistedFactories.containsKey(cls)) {
            this.assistedFactory.a(cls);
            throw null;
        }
        return this.fallbackFactory.a(cls);
    }

    @Override
    public final h1 c(Class cls, ViewModelExtras extras) {
        if (this.assistedFactories.containsKey(cls)) {
            return this.assistedFactory.c(cls, extras);
        }
        return this.fallbackFactory.c(cls, extras);
    }
}
