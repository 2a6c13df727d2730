/*
 * ViewModel that carries a SubComponent entry point and a k0_2 instance. When cleared, it casts
 * the entry point to its LifecycleEntryPoint view, takes the MainThreadGuard from that component's
 * guardProvider and clears it.
 */
package app.di8;

import androidx.lifecycle.ViewModel;

import app.di4.SubComponent;
import app.lifecycle6.MainThreadGuard;
import app.support3.SupportUtils;
import com.android.billingclient.api.k0_2;

public final class ComponentViewModel extends ViewModel {
    public final SubComponent entryPoint;
    public final k0_2 billingClient;

    public ComponentViewModel(SubComponent entryPoint, k0_2 billingClient) {
        this.entryPoint = entryPoint;
        this.billingClient = billingClient;
    }

    @Override
    public final void onCleared() {
        ((MainThreadGuard) ((SubComponent) SupportUtils.castComponent(LifecycleEntryPoint.class, this.entryPoint)).guardProvider.get()).clear();
    }
}
