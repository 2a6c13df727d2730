/*
 * View model that keeps a ProviderHolder and a billing object. When it is cleared, it looks up the
 * holder's component entry point and clears the RetainedLifecycle that the entry point's provider
 * returns, resolving that lookup only at clear time.
 */
package app.component;

import androidx.lifecycle.h1;

import app.di2.ProviderHolder;
import app.storage3.ContextHelper;

import com.android.billingclient.api.m0_2;

import retained.RetainedLifecycle;

public final class ComponentViewModel extends h1 {
    public final m0_2 billing;
    public final ProviderHolder componentManager;

    public ComponentViewModel(ProviderHolder holder, m0_2 billing) {
        this.componentManager = holder;
        this.billing = billing;
    }

    @Override
    public final void onCleared() {
        ((RetainedLifecycle) ((ProviderHolder) (ComponentEntryPoint) ContextHelper.getEntryPoint(ComponentEntryPoint.class, this.componentManager)).provider.get()).clear();
    }
}
