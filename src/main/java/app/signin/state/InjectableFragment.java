/*
 * Base fragment that lazily builds a dependency component and a wrapped context for two kinds of
 * fragment, chosen by variant. When attached, it checks that it is not being reattached to a
 * different activity and creates the LayoutInflaterContext wrapper once. On the first attach it
 * also fetches the matching entry point from generatedComponent. getContext and
 * onGetLayoutInflater then hand out contexts wrapped in LayoutInflaterContext and tied to this
 * fragment. Both branches of every switch run the same steps and differ only in which entry point
 * and fragment class they cast to.
 */
package app.signin.state;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.priraro.liskov.feature.dialog.LiskovDialogFragment;
import com.priraro.liskov.feature.signin.tokenexchange.AuthTokenExchangeFragment;
import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.tracing.Trace;

import app.dialog.DialogFragmentEntryPoint;
import app.di8.ComponentManager;
import app.di8.LayoutInflaterContext;
import app.instabug.util.CoreUtils;
import app.belmetor.common.ArticleEventBase;
import checks.Checks;
import components.GeneratedComponentHolder;
import fragments.BaseFragment;

public abstract class InjectableFragment extends BaseFragment implements GeneratedComponentHolder, TraceFieldInterface {
    /**
     * Wrapper around the base context. It is created once by initComponentManager or
     * initComponentManagerAlt and is what getContext returns.
     */
    public LayoutInflaterContext componentManager;
    /**
     * Created at most once under componentLock. volatile ensures a thread that reads a non-null
     * value sees a fully built ComponentManager.
     */
    public volatile ComponentManager generatedComponentCache;
    // 0 for AuthTokenExchangeFragment, any other value for LiskovDialogFragment
    public final int variant;
    /**
     * Set from CoreUtils.isFragmentContextFixDisabled when the wrapper is made. When true,
     * getContext still returns the wrapper after the base context is gone.
     */
    public boolean hasBaseContext;
    /**
     * Private lock object, so outside code cannot hold the lock that guards component creation.
     */
    public final Object componentLock;
    /**
     * Ensures the entry point is fetched only on the first attach, even if onAttach runs again.
     */
    public boolean injected;

    public InjectableFragment(int variant) {
        super();
        this.variant = variant;
        this.hasBaseContext = false;
        this.componentLock = new Object();
        this.injected = false;
    }

    /**
     * Used by the non-zero variant and does the same as initComponentManager. Once the wrapper
     * exists it does nothing, so hasBaseContext keeps its first value.
     */
    public void initComponentManagerAlt() {
        if (this.componentManager == null) {
            this.componentManager = new LayoutInflaterContext(super.getContext(), this);
            this.hasBaseContext = CoreUtils.isFragmentContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        switch (this.variant) {
            case 0:
                if (this.generatedComponentCache == null) {
                    synchronized (this.componentLock) {
                        if (this.generatedComponentCache == null) {
                            this.generatedComponentCache = new ComponentManager(this);
                        }
                    }
                }
                return this.generatedComponentCache.getComponent();
            default:
                if (this.generatedComponentCache == null) {
                    synchronized (this.componentLock) {
                        if (this.generatedComponentCache == null) {
                            this.generatedComponentCache = new ComponentManager(this);
                        }
                    }
                }
                return this.generatedComponentCache.getComponent();
        }
    }

    @Override
    public final Context getContext() {
        switch (this.variant) {
            case 0:
                if (super.getContext() == null && !this.hasBaseContext) {
                    return null;
                }
                initComponentManager();
                return this.componentManager;
            default:
                if (super.getContext() == null && !this.hasBaseContext) {
                    return null;
                }
                initComponentManagerAlt();
                return this.componentManager;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        switch (this.variant) {
            case 0:
                return ArticleEventBase.createReportViewModelForArgs(this, super.getDefaultViewModelProviderFactory());
            default:
                return ArticleEventBase.createReportViewModelForArgs(this, super.getDefaultViewModelProviderFactory());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        switch (this.variant) {
            case 0: {
                super.onAttach(activity);
                LayoutInflaterContext current = this.componentManager;
                // Passes on the first attach because the wrapper is still null. Fails if the
                // existing wrapper belongs to another activity, as when a retained fragment is
                // attached to a new activity.
                Checks.checkState(current == null || ComponentManager.findActivity(current) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                initComponentManager();
                if (!this.injected) {
                    this.injected = true;
                    // The cast throws ClassCastException if the component does not implement
                    // AuthTokenExchangeEntryPoint.
                    AuthTokenExchangeEntryPoint entryPoint = (AuthTokenExchangeEntryPoint) generatedComponent();
                    AuthTokenExchangeFragment fragment = (AuthTokenExchangeFragment) this;
                    entryPoint.getClass();
                }
                return;
            }
            default: {
                super.onAttach(activity);
                LayoutInflaterContext current = this.componentManager;
                Checks.checkState(current == null || ComponentManager.findActivity(current) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                initComponentManagerAlt();
                if (!this.injected) {
                    this.injected = true;
                    // The cast throws ClassCastException if the component does not implement
                    // DialogFragmentEntryPoint.
                    DialogFragmentEntryPoint entryPoint = (DialogFragmentEntryPoint) generatedComponent();
                    LiskovDialogFragment fragment = (LiskovDialogFragment) this;
                    entryPoint.getClass();
                }
                return;
            }
        }
    }

    @Override
    public final void onAttach(Context context) {
        switch (this.variant) {
            case 0:
                super.onAttach(context);
                initComponentManager();
                if (!this.injected) {
                    this.injected = true;
                    AuthTokenExchangeEntryPoint entryPoint = (AuthTokenExchangeEntryPoint) generatedComponent();
                    AuthTokenExchangeFragment fragment = (AuthTokenExchangeFragment) this;
                    entryPoint.getClass();
                }
                return;
            default:
                super.onAttach(context);
                initComponentManagerAlt();
                if (!this.injected) {
                    this.injected = true;
                    DialogFragmentEntryPoint entryPoint = (DialogFragmentEntryPoint) generatedComponent();
                    LiskovDialogFragment fragment = (LiskovDialogFragment) this;
                    entryPoint.getClass();
                }
                return;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        switch (this.variant) {
            case 0: {
                LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
                return onGetLayoutInflater.cloneInContext(new LayoutInflaterContext(onGetLayoutInflater, this));
            }
            default: {
                LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
                return onGetLayoutInflater.cloneInContext(new LayoutInflaterContext(onGetLayoutInflater, this));
            }
        }
    }

    @Override
    public final void _nr_setTrace(Trace trace) {
        int variant = this.variant;
    }

    /**
     * Must run after the base context is set, as in onAttach after super.onAttach. Otherwise the
     * wrapper would be built around a null context and then kept.
     */
    public void initComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = new LayoutInflaterContext(super.getContext(), this);
            this.hasBaseContext = CoreUtils.isFragmentContextFixDisabled(super.getContext());
        }
    }

    private void attachTrace(Trace trace) {
    }

    private void detachTrace(Trace trace) {
    }
}
