/*
 * Builds a new object on each c() call, with the kind chosen by the type code. Code 0 gives a
 * PreferenceWatcher and code 1 a ContextComponent, both built from the provider's a(). Any other
 * code builds a jr_2 from jx_2.a and the provider's value.
 */
package app.background2;

import com.google.android.gms.internal.ads.b10_2;
import com.google.android.gms.internal.ads.ew_2;
import com.google.android.gms.internal.ads.ix_2;
import com.google.android.gms.internal.ads.jr_2;
import com.google.android.gms.internal.ads.jx_2;
import com.google.android.gms.internal.ads.k71;
import com.google.android.gms.internal.ads.o8_2;
import com.google.android.gms.internal.ads.vr1;

import app.services.ContextComponent;

public final class ServiceFactory implements vr1 {
    public final int type;
    public final vr1 provider;

    public ServiceFactory(vr1 provider, int i) {
        this.type = i;
        this.provider = provider;
    }

    @Override
    public final Object c() {
        switch (this.type) {
            case 0:
                // The provider's runtime class must match the cast for the chosen code, or a
                // ClassCastException is thrown here.
                return new PreferenceWatcher(((b10_2) this.provider).a());
            case 1:
                return new ContextComponent(((b10_2) this.provider).a());
            default:
                ix_2 sharedInstance = jx_2.a;
                k71.i(sharedInstance);
                o8_2 dependency = ((ew_2) this.provider).a();
                return new jr_2(15, sharedInstance, dependency);
        }
    }
}
