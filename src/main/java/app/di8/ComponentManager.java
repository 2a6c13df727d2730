/*
 * Lazily creates and caches one injection component per owner, which is either an
 * AuthTokenExchangeEntryPoint or a Fragment. The constructor used fixes kind, and getComponent
 * uses kind to decide how to build: kind 0 assembles a RetainedComponent from the owner's
 * AppComponent, and kind 1 derives a ListScope from the host activity's ActivityComponent. A
 * volatile field checked twice around a lock makes concurrent callers share one instance.
 */
package app.di8;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import app.di4.ActivityComponent;
import app.di4.AppComponent;
import app.di4.ListScope;
import app.di4.RetainedComponent;
import app.di7.AppDependencies;
import app.support3.SupportUtils;

import auth.AuthTokenExchangeEntryPoint;
import components.ArticleCardFlyTitleKt;
import components.GeneratedComponent;
import components.GeneratedComponentHolder;
import factory.KeyedFactory;
import flags.FeatureFlags;
import fragment.ArticleTeaserData;
import fragment.Fragment;
import fragment.HostActivity;
import module.KeyedModule;

public final class ComponentManager implements ArticleCardFlyTitleKt {
  /**
   * Volatile, so a component published inside the lock is seen fully built by threads that read it
   * without locking.
   */
  public volatile GeneratedComponent component;
  public final int kind;
  public final Object lock;
  public final Object owner;

  public ComponentManager(AuthTokenExchangeEntryPoint owner) {
    this.kind = 0;
    this.lock = new Object();
    this.owner = owner;
  }

  // Follows wrapped contexts until an Activity or a context that is no wrapper is reached.
  public static final Context unwrapContext(Context context) {
    // Stops at an Activity even though Activity is itself a ContextWrapper; a context that is not
    // a wrapper comes back unchanged, and null also comes back, because instanceof fails.
    for (; context instanceof ContextWrapper && !(context instanceof Activity); context = ((ContextWrapper) context)
        .getBaseContext()) {}
    return context;
  }

  public ListScope createComponent() {
    Fragment fragment = (Fragment) this.owner;
    ArticleTeaserData host = fragment.host;
    // A null host or host activity means the fragment is not attached, so this fails before the
    // cast below is reached.
    if ((host == null ? null : host.activity) == null) {
      throw new NullPointerException("Hilt Fragments must be attached before creating the component.");
    }
    AppDependencies.checkState((host == null ? null : host.activity) instanceof GeneratedComponentHolder,
        "Hilt Fragments must be attached to an @AndroidEntryPoint Activity. Found: %s",
        (host == null ? null : host.activity).getClass());
    ArticleTeaserData currentHost = fragment.host;
    HostActivity activity = currentHost != null ? currentHost.activity : null;
    ActivityComponent activityComponent = (ActivityComponent) SupportUtils.castComponent(FragmentEntryPoint.class, activity);
    RetainedComponent retainedComponent = activityComponent.retainedComponent;
    app.di4.SubComponent subComponent = activityComponent.subComponent;
    ActivityComponent parentComponent = activityComponent.activityComponent;
    return new ListScope(retainedComponent, subComponent, parentComponent);
  }

  // Builds the component once under the lock; kind 0 creates the retained component, otherwise the fragment one.
  @Override
  public final Object getComponent() {
    switch (this.kind) {
      case 0:
        if (this.component == null) {
          synchronized (this.lock) {
            if (this.component == null) {
              AuthTokenExchangeEntryPoint entryPoint = (AuthTokenExchangeEntryPoint) this.owner;
              FeatureFlags featureFlags = new FeatureFlags((AppComponent) entryPoint.component);
              KeyedFactory keyedFactory = new KeyedFactory(25);
              KeyedModule keyedModule = new KeyedModule(6);
              this.component = new RetainedComponent(keyedFactory, featureFlags, keyedModule);
            }
          }
        }
        // This cast always holds, because kind is fixed by the constructor and this branch only
        // ever stores a RetainedComponent.
        return (RetainedComponent) this.component;
      default:
        if (this.component == null) {
          synchronized (this.lock) {
            if (this.component == null) {
              // If createComponent throws for a detached fragment, the field stays null and the
              // next call tries again.
              this.component = createComponent();
            }
          }
        }
        return (ListScope) this.component;
    }
  }

  public ComponentManager(Fragment owner) {
    this.kind = 1;
    this.lock = new Object();
    this.owner = owner;
  }
}
