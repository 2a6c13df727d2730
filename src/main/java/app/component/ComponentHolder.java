/*
 * Lazily builds and caches one dependency component per holder, and which constructor was used
 * decides what gets built. The TaggedDelegate constructor sets switchingId to 0, so get builds an
 * AppComponent from the delegate's target application. The Fragment constructor sets it to 1, so
 * get builds a ScreenDependencyFactory from the attached activity's entry point. get uses
 * double-checked locking on lock together with the volatile component field, so concurrent callers
 * receive a single instance. A fragment holder must be queried only after its fragment is attached
 * to an activity that implements TypedSupplier.
 */
package app.component;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import app.di2.AppComponent;
import app.di2.BaseApplication;
import app.di2.ScreenDependencyFactory;
import app.di2.ServiceComponent;
import app.belmetor.tagged.TaggedDelegate;
import app.resources2.PaywallDebugState;
import app.storage3.ContextHelper;
import app.supply.TypedSupplier;
import app.supply.Supplier;
import app.supply.GeneratedComponent;
import app.util5.SchemaMigration;
import app.work2.CollectionUtils;

import fragment.Fragment;
import fragment.FragmentHost;
import fragment.FragmentHostActivity;

import paywall.PaywallBundleFactory;

public final class ComponentHolder implements Supplier {
    /**
     * Volatile so that the unsynchronized first null check in get sees a fully constructed
     * instance; the field stays null until the first successful get.
     */
    public volatile GeneratedComponent component;
    // 0 builds the application-level component, 1 the fragment component
    public final int switchingId;
    public final Object lock = new Object();
    /**
     * Holds either a TaggedDelegate or a Fragment, and get casts it according to switchingId.
     */
    public final Object source;

    public ComponentHolder(TaggedDelegate src) {
        this.switchingId = 0;
        this.source = src;
    }

    public ComponentHolder(Fragment src) {
        this.switchingId = 1;
        this.source = src;
    }

    /**
     * Follows getBaseContext through nested ContextWrappers until it reaches an Activity or a
     * context that is not a wrapper. For example, a wrapper around a wrapper around an activity
     * yields the activity. A context that is not a wrapper is returned unchanged.
     */
    public static final Context unwrapActivity(Context context) {
        while ((context instanceof ContextWrapper) && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context;
    }

    public ScreenDependencyFactory createFragmentComponent() {
        Object src = this.source;
        // Fails fast with a NullPointerException when the fragment has no host, or its host has no
        // activity.
        if ((((Fragment) src).host == null ? null : ((Fragment) src).host.activity) == null) {
            throw new NullPointerException("Hilt Fragments must be attached before creating the component.");
        }
        // The host activity must implement TypedSupplier; otherwise checkState fails with a
        // message naming the activity's class.
        CollectionUtils.checkState((((Fragment) src).host == null ? null : ((Fragment) src).host.activity) instanceof TypedSupplier, "Hilt Fragments must be attached to an @AndroidEntryPoint Activity. Found: %s", (((Fragment) src).host == null ? null : ((Fragment) src).host.activity).getClass());
        FragmentHost fragmentHost = ((Fragment) src).host;
        FragmentHostActivity ownerActivity = fragmentHost != null ? fragmentHost.activity : null;
        // The fragment component is built from the app, holder and self fields of the activity's
        // ServiceComponent.
        ServiceComponent activityComponentBuilder1 = (ServiceComponent) (ActivityEntryPoint) ContextHelper.getEntryPoint(ActivityEntryPoint.class, ownerActivity);
        return new ScreenDependencyFactory(activityComponentBuilder1.app, activityComponentBuilder1.holder, activityComponentBuilder1.self);
    }

    @Override
    public final Object get() {
        switch (this.switchingId) {
            case 0:
                if (this.component == null) {
                    synchronized (this.lock) {
                        // The second check inside the lock ensures that only the first of several
                        // racing threads builds the component.
                        if (this.component == null) {
                            // The delegate's target must be a BaseApplication, or this cast
                            // throws.
                            PaywallDebugState debugState = new PaywallDebugState((BaseApplication) ((TaggedDelegate) this.source).target, false);
                            this.component = new AppComponent(new SchemaMigration(9), debugState, new PaywallBundleFactory(10));
                        }
                    }
                }
                return this.component;
            // Any switchingId other than 0 takes the fragment path. If createFragmentComponent
            // throws, component stays null, so a later get tries again.
            default:
                if (this.component == null) {
                    synchronized (this.lock) {
                        if (this.component == null) {
                            this.component = createFragmentComponent();
                        }
                    }
                }
                return this.component;
        }
    }
}
