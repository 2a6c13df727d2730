/*
 * Lets one abstract fragment class serve as the base for many screens, with the int given to the
 * constructor choosing which screen's branch runs in each switch. Three pieces of state tie the
 * methods together. componentContext is built once by an initContextFor* method and is what
 * getContext() returns. componentHolder is created once under componentLock and read through
 * generatedComponent(). injected confines injection to the first attach. Both onAttach overloads
 * build componentContext, then call generatedComponent() and cast its result, and a few variants
 * assign fields from it. The inflater and view-model factory overrides treat every variant alike.
 */
package app.main;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import about.AboutCallback;
import airship.AirshipDebugCallback;
import alltopics.TopicsCallback;
import amplitude.AmplitudeDebugCallback;
import authdebug.AuthDebugCallback;
import elrifen.ElriFenCallback;
import createaccount.CreateAccountCallback;
import lannerix.LanneRixCallback;
import debugsettings.DebugSettingsCallback;
import app.di2.PipelineFactory;
import app.di2.RequestProvider;
import di.SubscriptionComponent;
import insider.event.EventDetailCallbacks;
import solviren.SolviRenCallback;
import iaps.AuthDebugIapsCallback;
import insideracquisition.InsiderAcquisitionOnboardingEntryPoint;
import logging.LogTracker;
import paywall.PaywallMarker;
import paywalldebug.PaywallDebugCallback;
import podcasts.NavigationCallback;
import app.navigation2.ReaderListener;
import solvetia.SolvetiaOnboardingCallback;
import settings.SettingsComponent;
import settings.TextSizeCallback;
import splash.SplashCallback;
import app.topic2.TopicEventHandler;
import videosettings.VideoSettingsCallback;

import com.priraro.liskov.feature.lannerix.LanneRixPromoFragment;
import com.priraro.liskov.feature.for_you.topics.all_topics.AllTopicsFragment;
import com.priraro.liskov.feature.insider.event.EventDetailFragment;
import com.priraro.liskov.feature.insider.onboarding.acquisition.InsiderAcquisitionOnboardingFragment;
import com.priraro.liskov.feature.insider.onboarding.createaccount.InsiderCreateAccountFragment;
import com.priraro.liskov.feature.main.MainFragment;
import com.priraro.liskov.feature.paywall.PaywallFragment;
import com.priraro.liskov.feature.paywall.debug.PaywallDebugFragment;
import com.priraro.liskov.feature.podcasts.PodcastDetailFragment;
import com.priraro.liskov.feature.podcasts.PodcastsFragment;
import com.priraro.liskov.feature.solvetia.onboarding.SolvetiaOnboardingFragment;
import com.priraro.liskov.feature.settings.SettingsFragment;
import com.priraro.liskov.feature.settings.TextSizeSettingFragment;
import com.priraro.liskov.feature.settings.about.AboutFragment;
import com.priraro.liskov.feature.settings.debug.DebugFragment;
import com.priraro.liskov.feature.settings.debug.airship.AirshipDebugFragment;
import com.priraro.liskov.feature.settings.debug.bridatra.CalveRaDebugFragment;
import com.priraro.liskov.feature.settings.debug.auth.AuthDebugFragment;
import com.priraro.liskov.feature.settings.debug.auth.iaps.AuthDebugIapsFragment;
import com.priraro.liskov.feature.settings.debug.elrifen.ElriFenDebugFragment;
import com.priraro.liskov.feature.settings.debug.solviren.SolviRenStatusDebugFragment;
import com.priraro.liskov.feature.settings.video.VideoPlaybackSettingsFragment;
import com.priraro.liskov.feature.splash.SplashFragment;
import com.priraro.liskov.feature.topic.TopicFragment;
import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.tracing.Trace;

/**
 * Shared Hilt base for several fragments; {@link #fragmentVariant} selects which fragment an instance stands for.
 */
public abstract class HiltBaseFragment extends rq.z_2 implements wc1.c_2, s0.d_2, TraceFieldInterface {

    /**
     * Built from super.getContext() and this fragment by whichever initContextFor* method runs
     * first while it is null. getContext() hands it out instead of the superclass context, and the
     * Activity overload of onAttach compares tc1.g.b of it with the new activity. Nothing in this
     * class sets it back to null, so the first value stays for the life of the instance.
     */
    public tc1.i_2 componentContext;
    /**
     * Written at most once, by the double-checked blocks in generatedComponent() and the
     * componentFor* helpers. volatile makes the write done inside the lock visible to a thread
     * that reads the field in the unlocked first test, so that thread cannot see a partly built
     * holder. Every variant reads this one field, so every lookup on an instance calls m() on the
     * same tc1.g.
     */
    public volatile tc1.g componentHolder;
    /**
     * Written only next to componentContext, from vc.a_2.Q(super.getContext()). When it is true,
     * getContext() keeps returning componentContext even after super.getContext() becomes null.
     * When it is false, a null superclass context makes getContext() return null. Both fields are
     * written in the same step, so a true value means componentContext is already set.
     */
    public boolean contextFixNeeded = false;
    /**
     * Held only while componentHolder is created. It is final, so every thread that synchronizes
     * locks the same object.
     */
    public final Object componentLock = new Object();
    /**
     * Flips to true on the first attach, before generatedComponent() is called or anything is
     * cast. A second onAttach call through either overload therefore skips injection. injectOnce()
     * reads and sets this same flag, which is why the variant 2 and 15 branches call it without
     * testing the flag first.
     */
    public boolean injected = false;

    /**
     * The method is final, so a subclass cannot skip the inflater cloning done by the switch
     * below.
     */
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Every branch does the same thing. It fetches the superclass inflater, then returns a
        // clone of it whose context is a new tc1.i_2 built from that inflater and this fragment.
        // That tc1.i_2 is separate from componentContext and is not stored, so each call builds a
        // new one. Editing one case changes inflation only for that variant.
        switch (this.fragmentVariant) {
            case 0:
                LayoutInflater originalT = super.onGetLayoutInflater(savedInstanceState);
                return originalT.cloneInContext(new tc1.i_2(originalT, this));
            case 1:
                LayoutInflater originalA = super.onGetLayoutInflater(savedInstanceState);
                return originalA.cloneInContext(new tc1.i_2(originalA, this));
            case 2:
                LayoutInflater originalB = super.onGetLayoutInflater(savedInstanceState);
                return originalB.cloneInContext(new tc1.i_2(originalB, this));
            case 3:
                LayoutInflater originalC = super.onGetLayoutInflater(savedInstanceState);
                return originalC.cloneInContext(new tc1.i_2(originalC, this));
            case 4:
                LayoutInflater originalD = super.onGetLayoutInflater(savedInstanceState);
                return originalD.cloneInContext(new tc1.i_2(originalD, this));
            case 5:
                LayoutInflater originalE = super.onGetLayoutInflater(savedInstanceState);
                return originalE.cloneInContext(new tc1.i_2(originalE, this));
            case 6:
                LayoutInflater originalF = super.onGetLayoutInflater(savedInstanceState);
                return originalF.cloneInContext(new tc1.i_2(originalF, this));
            case 7:
                LayoutInflater originalG = super.onGetLayoutInflater(savedInstanceState);
                return originalG.cloneInContext(new tc1.i_2(originalG, this));
            case 8:
                LayoutInflater originalH = super.onGetLayoutInflater(savedInstanceState);
                return originalH.cloneInContext(new tc1.i_2(originalH, this));
            case 9:
                LayoutInflater originalI = super.onGetLayoutInflater(savedInstanceState);
                return originalI.cloneInContext(new tc1.i_2(originalI, this));
            case 10:
                LayoutInflater originalJ = super.onGetLayoutInflater(savedInstanceState);
                return originalJ.cloneInContext(new tc1.i_2(originalJ, this));
            case 11:
                LayoutInflater originalK = super.onGetLayoutInflater(savedInstanceState);
                return originalK.cloneInContext(new tc1.i_2(originalK, this));
            case 12:
                LayoutInflater originalL = super.onGetLayoutInflater(savedInstanceState);
                return originalL.cloneInContext(new tc1.i_2(originalL, this));
            case 13:
                LayoutInflater originalM = super.onGetLayoutInflater(savedInstanceState);
                return originalM.cloneInContext(new tc1.i_2(originalM, this));
            case 14:
                LayoutInflater originalN = super.onGetLayoutInflater(savedInstanceState);
                return originalN.cloneInContext(new tc1.i_2(originalN, this));
            case 15:
                LayoutInflater originalO = super.onGetLayoutInflater(savedInstanceState);
                return originalO.cloneInContext(new tc1.i_2(originalO, this));
            case 16:
                LayoutInflater originalP = super.onGetLayoutInflater(savedInstanceState);
                return originalP.cloneInContext(new tc1.i_2(originalP, this));
            case 17:
                LayoutInflater originalQ = super.onGetLayoutInflater(savedInstanceState);
                return originalQ.cloneInContext(new tc1.i_2(originalQ, this));
            case 18:
                LayoutInflater originalR = super.onGetLayoutInflater(savedInstanceState);
                return originalR.cloneInContext(new tc1.i_2(originalR, this));
            case 19:
                LayoutInflater originalS = super.onGetLayoutInflater(savedInstanceState);
                return originalS.cloneInContext(new tc1.i_2(originalS, this));
            case 20:
                LayoutInflater originalU = super.onGetLayoutInflater(savedInstanceState);
                return originalU.cloneInContext(new tc1.i_2(originalU, this));
            case 21:
                LayoutInflater originalV = super.onGetLayoutInflater(savedInstanceState);
                return originalV.cloneInContext(new tc1.i_2(originalV, this));
            case 22:
                LayoutInflater originalW = super.onGetLayoutInflater(savedInstanceState);
                return originalW.cloneInContext(new tc1.i_2(originalW, this));
            // Variant 23, negative values and values above 23 all land here and are handled
            // exactly like cases 0 to 22.
            default:
                LayoutInflater originalX = super.onGetLayoutInflater(savedInstanceState);
                return originalX.cloneInContext(new tc1.i_2(originalX, this));
        }
    }

    // Which of the merged fragment bases this instance stands for.
    public final int fragmentVariant;

    // Field injection for the settings and topic fragments.
    public void injectOnce() {
        // Only variant 2 has its own branch; every other value, 15 included, takes the
        // TopicFragment branch. Both onAttach overloads call this method only for variants 2 and
        // 15. Any other caller would reach the TopicFragment cast, and that cast throws
        // ClassCastException if the instance is of another class.
        switch (this.fragmentVariant) {
            case 2:
                if (!this.injected) {
                    // Set before the lookup, so when the second onAttach overload runs on the same
                    // instance, this method returns without looking anything up.
                    this.injected = true;
                    // The object from generatedComponent() is cast first to SettingsComponent and
                    // then to SubscriptionComponent, so it must implement both. The LogTracker is
                    // taken from the logTrackerProvider of its singletonComponent, not from a
                    // provider held directly on the subscription component.
                    SettingsComponent entryPoint = (SettingsComponent) generatedComponent();
                    ((SettingsFragment) this).logTracker = (LogTracker) ((SubscriptionComponent) entryPoint).singletonComponent.logTrackerProvider.get();
                }
                return;
            default:
                if (!this.injected) {
                    this.injected = true;
                    // In this branch the same object must be both a TopicEventHandler and a
                    // SubscriptionComponent. pipelineFactory is read first and requestProvider
                    // second, each from its own provider, and each is read once per instance
                    // because the flag is already set.
                    TopicEventHandler hiltEntryPoint = (TopicEventHandler) generatedComponent();
                    TopicFragment fragment = (TopicFragment) this;
                    SubscriptionComponent component = (SubscriptionComponent) hiltEntryPoint;
                    fragment.pipelineFactory = (PipelineFactory) component.pipelineFactoryProvider.get();
                    fragment.requestProvider = (RequestProvider) component.requestProviderProvider.get();
                }
                return;
        }
    }

    private final void setTraceForMain(Trace trace) {
    }

    private final void setTraceForSolvetiaOnboarding(Trace trace) {
    }

    private final void setTraceForSettings(Trace trace) {
    }

    private final void setTraceForTextSizeSetting(Trace trace) {
    }

    private final void setTraceForAbout(Trace trace) {
    }

    private final void setTraceForEventDetail(Trace trace) {
    }

    private final void setTraceForVideoPlaybackSettings(Trace trace) {
    }

    private final void setTraceForDebug(Trace trace) {
    }

    private final void setTraceForLanneRixPromo(Trace trace) {
    }

    private final void setTraceForPodcastDetail(Trace trace) {
    }

    private final void setTraceForPodcasts(Trace trace) {
    }

    private final void setTraceForAirshipDebug(Trace trace) {
    }

    private final void setTraceForSplash(Trace trace) {
    }

    private final void setTraceForInsiderAcquisitionOnboarding(Trace trace) {
    }

    private final void setTraceForCalveRaDebug(Trace trace) {
    }

    private final void setTraceForTopic(Trace trace) {
    }

    private final void setTraceForPaywall(Trace trace) {
    }

    private final void setTraceForAuthDebug(Trace trace) {
    }

    private final void setTraceForAuthDebugIaps(Trace trace) {
    }

    private final void setTraceForAllTopics(Trace trace) {
    }

    private final void setTraceForInsiderCreateAccount(Trace trace) {
    }

    private final void setTraceForElriFenDebug(Trace trace) {
    }

    private final void setTraceForPaywallDebug(Trace trace) {
    }

    private final void setTraceForSolviRenStatusDebug(Trace trace) {
    }

    /**
     * Creates the holder with double-checked locking. The unlocked null test lets later calls skip
     * the lock once the holder exists. The second test inside the lock keeps a thread that waited
     * on the lock from building a second holder. For example, two threads both see null, one takes
     * the lock and creates tc1.g(this), and the other then enters, finds the field set and leaves
     * it alone.
     */
    private final Object componentForTextSizeSetting() {
        if (this.componentHolder == null) {
            synchronized (this.componentLock) {
                if (this.componentHolder == null) {
                    this.componentHolder = new tc1.g(this);
                }
            }
        }
        // The field is read again after the block. Threads that skipped the lock and the thread
        // that created the holder therefore all call m() on the same tc1.g.
        return this.componentHolder.m();
    }

    /**
     * The body is the same as componentForTextSizeSetting(). Each componentFor* helper differs
     * only in which case of generatedComponent() calls it, and all of them write the one
     * componentHolder.
     */
    private final Object componentForAbout() {
        if (this.componentHolder == null) {
            synchronized (this.componentLock) {
                if (this.componentHolder == null) {
                    this.componentHolder = new tc1.g(this);
                }
            }
        }
        return this.componentHolder.m();
    }

    private final Object componentForEventDetail() {
        if (this.componentHolder == null) {
            synchronized (this.componentLock) {
                if (this.componentHolder == null) {
                    this.componentHolder = new tc1.g(this);
                }
            }
        }
        return this.componentHolder.m();
    }

    private final Object componentForVideoPlaybackSettings() {
        if (this.componentHolder == null) {
            synchronized (this.componentLock) {
                if (this.componentHolder == null) {
                    this.componentHolder = new tc1.g(this);
                }
            }
        }
        return this.componentHolder.m();
    }

    /**
     * Reached only from case 7 of generatedComponent(). Both onAttach overloads cast the result to
     * DebugSettingsCallback for variant 7, so for a Debug fragment the object returned by m() must
     * implement that type.
     */
    private final Object componentForDebug() {
        if (this.componentHolder == null) {
            synchronized (this.componentLock) {
                if (this.componentHolder == null) {
                    this.componentHolder = new tc1.g(this);
                }
            }
        }
        return this.componentHolder.m();
    }

    private final Object componentForLanneRixPromo() {
        if (this.componentHolder == null) {
            synchronized (this.componentLock) {
                if (this.componentHolder == null) {
                    this.componentHolder = new tc1.g(this);
                }
            }
        }
        return this.componentHolder.m();
    }

    private final Object componentForPodcastDetail() {
        if (this.componentHolder == null) {
            synchronized (this.componentLock) {
                if (this.componentHolder == null) {
                    this.componentHolder = new tc1.g(this);
                }
            }
        }
        return this.componentHolder.m();
    }

    private final Object componentForPodcasts() {
        if (this.componentHolder == null) {
            synchronized (this.componentLock) {
                if (this.componentHolder == null) {
                    this.componentHolder = new tc1.g(this);
                }
            }
        }
        return this.componentHolder.m();
    }

    private final Object componentForAirshipDebug() {
        if (this.componentHolder == null) {
            synchronized (this.componentLock) {
                if (this.componentHolder == null) {
                    this.componentHolder = new tc1.g(this);
                }
            }
        }
        return this.componentHolder.m();
    }

    private final Object componentForSplash() {
        if (this.componentHolder == null) {
            synchronized (this.componentLock) {
                if (this.componentHolder == null) {
                    this.componentHolder = new tc1.g(this);
                }
            }
        }
        return this.componentHolder.m();
    }

    /**
     * Reached from case 13. Its result is cast to InsiderAcquisitionOnboardingEntryPoint and then
     * to SubscriptionComponent to fetch the video player component, so it must implement both
     * types.
     */
    private final Object componentForInsiderAcquisitionOnboarding() {
        if (this.componentHolder == null) {
            synchronized (this.componentLock) {
                if (this.componentHolder == null) {
                    this.componentHolder = new tc1.g(this);
                }
            }
        }
        return this.componentHolder.m();
    }

    private final Object componentForCalveRaDebug() {
        if (this.componentHolder == null) {
            synchronized (this.componentLock) {
                if (this.componentHolder == null) {
                    this.componentHolder = new tc1.g(this);
                }
            }
        }
        return this.componentHolder.m();
    }

    /**
     * Reached from case 15. During attach, variant 15 gets here through injectOnce(), whose
     * TopicFragment branch casts the result to TopicEventHandler and to SubscriptionComponent.
     */
    private final Object componentForTopic() {
        if (this.componentHolder == null) {
            synchronized (this.componentLock) {
                if (this.componentHolder == null) {
                    this.componentHolder = new tc1.g(this);
                }
            }
        }
        return this.componentHolder.m();
    }

    /**
     * For variant 16 the result only has to pass the PaywallMarker cast in onAttach, because no
     * field is assigned from it.
     */
    private final Object componentForPaywall() {
        if (this.componentHolder == null) {
            synchronized (this.componentLock) {
                if (this.componentHolder == null) {
                    this.componentHolder = new tc1.g(this);
                }
            }
        }
        return this.componentHolder.m();
    }

    private final Object componentForAuthDebug() {
        if (this.componentHolder == null) {
            synchronized (this.componentLock) {
                if (this.componentHolder == null) {
                    this.componentHolder = new tc1.g(this);
                }
            }
        }
        return this.componentHolder.m();
    }

    private final Object componentForAuthDebugIaps() {
        if (this.componentHolder == null) {
            synchronized (this.componentLock) {
                if (this.componentHolder == null) {
                    this.componentHolder = new tc1.g(this);
                }
            }
        }
        return this.componentHolder.m();
    }

    private final Object componentForAllTopics() {
        if (this.componentHolder == null) {
            synchronized (this.componentLock) {
                if (this.componentHolder == null) {
                    this.componentHolder = new tc1.g(this);
                }
            }
        }
        return this.componentHolder.m();
    }

    private final Object componentForInsiderCreateAccount() {
        if (this.componentHolder == null) {
            synchronized (this.componentLock) {
                if (this.componentHolder == null) {
                    this.componentHolder = new tc1.g(this);
                }
            }
        }
        return this.componentHolder.m();
    }

    private final Object componentForElriFenDebug() {
        if (this.componentHolder == null) {
            synchronized (this.componentLock) {
                if (this.componentHolder == null) {
                    this.componentHolder = new tc1.g(this);
                }
            }
        }
        return this.componentHolder.m();
    }

    /**
     * The last helper, reached from case 22. Variant 23 and any value outside 0 to 22 have no
     * helper and run the inline block in the default branch of generatedComponent().
     */
    private final Object componentForPaywallDebug() {
        if (this.componentHolder == null) {
            synchronized (this.componentLock) {
                if (this.componentHolder == null) {
                    this.componentHolder = new tc1.g(this);
                }
            }
        }
        return this.componentHolder.m();
    }

    /**
     * variant chooses the fragment this instance acts as, with the same numbering in every switch.
     * 0 is Main, 1 SolvetiaOnboarding, 2 Settings, 3 TextSizeSetting, 4 About, 5 EventDetail, 6
     * VideoPlaybackSettings, 7 Debug, 8 LanneRixPromo, 9 PodcastDetail, 10 Podcasts, 11
     * AirshipDebug, 12 Splash, 13 InsiderAcquisitionOnboarding, 14 CalveRaDebug, 15 Topic,
     * 16 Paywall, 17 AuthDebug, 18 AuthDebugIaps, 19 AllTopics, 20 InsiderCreateAccount, 21
     * ElriFenDebug and 22 PaywallDebug. The attach and context switches treat any other value as
     * SolviRenStatusDebug, but in e0() and f0() only 23 gets that treatment. On the first
     * attach, onAttach casts this to the class matching the number, so a subclass passing the
     * wrong number fails with ClassCastException there.
     */
    public HiltBaseFragment(int variant) {
        super();
        // The field is final and set only here, so an instance's variant is the same in the
        // inflater, factory, component, attach and context switches for its whole life.
        this.fragmentVariant = variant;
    }

    /**
     * The method is final, so every subclass gets the factory returned by ld.a_2.O.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Each branch passes this fragment and the superclass default factory to ld.a_2.O and
        // returns its result, so the variant does not affect what comes back. The superclass
        // factory is fetched again on every call rather than stored.
        switch (this.fragmentVariant) {
            case 0:
                return ld.a_2.O(this, super.getDefaultViewModelProviderFactory());
            case 1:
                return ld.a_2.O(this, super.getDefaultViewModelProviderFactory());
            case 2:
                return ld.a_2.O(this, super.getDefaultViewModelProviderFactory());
            case 3:
                return ld.a_2.O(this, super.getDefaultViewModelProviderFactory());
            case 4:
                return ld.a_2.O(this, super.getDefaultViewModelProviderFactory());
            case 5:
                return ld.a_2.O(this, super.getDefaultViewModelProviderFactory());
            case 6:
                return ld.a_2.O(this, super.getDefaultViewModelProviderFactory());
            case 7:
                return ld.a_2.O(this, super.getDefaultViewModelProviderFactory());
            case 8:
                return ld.a_2.O(this, super.getDefaultViewModelProviderFactory());
            case 9:
                return ld.a_2.O(this, super.getDefaultViewModelProviderFactory());
            case 10:
                return ld.a_2.O(this, super.getDefaultViewModelProviderFactory());
            case 11:
                return ld.a_2.O(this, super.getDefaultViewModelProviderFactory());
            case 12:
                return ld.a_2.O(this, super.getDefaultViewModelProviderFactory());
            case 13:
                return ld.a_2.O(this, super.getDefaultViewModelProviderFactory());
            case 14:
                return ld.a_2.O(this, super.getDefaultViewModelProviderFactory());
            case 15:
                return ld.a_2.O(this, super.getDefaultViewModelProviderFactory());
            case 16:
                return ld.a_2.O(this, super.getDefaultViewModelProviderFactory());
            case 17:
                return ld.a_2.O(this, super.getDefaultViewModelProviderFactory());
            case 18:
                return ld.a_2.O(this, super.getDefaultViewModelProviderFactory());
            case 19:
                return ld.a_2.O(this, super.getDefaultViewModelProviderFactory());
            case 20:
                return ld.a_2.O(this, super.getDefaultViewModelProviderFactory());
            case 21:
                return ld.a_2.O(this, super.getDefaultViewModelProviderFactory());
            case 22:
                return ld.a_2.O(this, super.getDefaultViewModelProviderFactory());
            default:
                return ld.a_2.O(this, super.getDefaultViewModelProviderFactory());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Cases 0, 1 and 2 and the default run the double-checked block inline, while cases 3 to
        // 22 call a componentFor* helper with the same body. Both paths write and read
        // componentHolder, so the variant never changes which holder m() is called on. Both
        // onAttach overloads and injectOnce() call this method during the first attach.
        switch (this.fragmentVariant) {
            case 0:
                // Unlocked test first: once the holder exists, later calls return without taking
                // componentLock.
                if (this.componentHolder == null) {
                    synchronized (this.componentLock) {
                        // Second test under the lock: a thread that was blocked on componentLock
                        // finds the holder another thread just built and does not replace it.
                        if (this.componentHolder == null) {
                            this.componentHolder = new tc1.g(this);
                        }
                    }
                }
                return this.componentHolder.m();
            case 1:
                if (this.componentHolder == null) {
                    synchronized (this.componentLock) {
                        if (this.componentHolder == null) {
                            this.componentHolder = new tc1.g(this);
                        }
                    }
                }
                return this.componentHolder.m();
            case 2:
                if (this.componentHolder == null) {
                    synchronized (this.componentLock) {
                        if (this.componentHolder == null) {
                            this.componentHolder = new tc1.g(this);
                        }
                    }
                }
                return this.componentHolder.m();
            case 3:
                return componentForTextSizeSetting();
            case 4:
                return componentForAbout();
            case 5:
                return componentForEventDetail();
            case 6:
                return componentForVideoPlaybackSettings();
            case 7:
                return componentForDebug();
            case 8:
                return componentForLanneRixPromo();
            case 9:
                return componentForPodcastDetail();
            case 10:
                return componentForPodcasts();
            case 11:
                return componentForAirshipDebug();
            case 12:
                return componentForSplash();
            case 13:
                return componentForInsiderAcquisitionOnboarding();
            case 14:
                return componentForCalveRaDebug();
            case 15:
                return componentForTopic();
            case 16:
                return componentForPaywall();
            case 17:
                return componentForAuthDebug();
            case 18:
                return componentForAuthDebugIaps();
            case 19:
                return componentForAllTopics();
            case 20:
                return componentForInsiderCreateAccount();
            case 21:
                return componentForElriFenDebug();
            case 22:
                return componentForPaywallDebug();
            // Variant 23 and any value outside 0 to 22 take this inline block, which has the same
            // effect as the one in cases 0 to 2.
            default:
                if (this.componentHolder == null) {
                    synchronized (this.componentLock) {
                        if (this.componentHolder == null) {
                            this.componentHolder = new tc1.g(this);
                        }
                    }
                }
                return this.componentHolder.m();
        }
    }

    @Override
    public final void _nr_setTrace(Trace trace) {
        int variant = this.fragmentVariant;
    }

    @Override
    public void e0() {
        // Sets L to true and returns without calling super.e0() for variants 0 to 11 and 13 to 23.
        // For example, variant 11 only sets L, while variant 12 and variant 24 both reach the
        // default branch and run super.e0().
        switch (this.fragmentVariant) {
            case 0:
                this.L = true;
                return;
            case 1:
                this.L = true;
                return;
            case 2:
                this.L = true;
                return;
            case 3:
                this.L = true;
                return;
            case 4:
                this.L = true;
                return;
            case 5:
                this.L = true;
                return;
            case 6:
                this.L = true;
                return;
            case 7:
                this.L = true;
                return;
            case 8:
                this.L = true;
                return;
            case 9:
                this.L = true;
                return;
            case 10:
                this.L = true;
                return;
            case 11:
                this.L = true;
                return;
            case 13:
                this.L = true;
                return;
            case 14:
                this.L = true;
                return;
            case 15:
                this.L = true;
                return;
            case 16:
                this.L = true;
                return;
            case 17:
                this.L = true;
                return;
            case 18:
                this.L = true;
                return;
            case 19:
                this.L = true;
                return;
            case 20:
                this.L = true;
                return;
            case 21:
                this.L = true;
                return;
            case 22:
                this.L = true;
                return;
            case 23:
                this.L = true;
                return;
            // Reached by 12, since no case names it, and by any value below 0 or above 23.
            default:
                super.e0();
                return;
        }
    }

    @Override
    public void f0() {
        // Same pattern as e0(), except that variant 5 is also missing from the cases. EventDetail
        // (5) sets L in e0() but runs super.f0() here, while variant 6 only sets L in both.
        switch (this.fragmentVariant) {
            case 0:
                this.L = true;
                return;
            case 1:
                this.L = true;
                return;
            case 2:
                this.L = true;
                return;
            case 3:
                this.L = true;
                return;
            case 4:
                this.L = true;
                return;
            case 6:
                this.L = true;
                return;
            case 7:
                this.L = true;
                return;
            case 8:
                this.L = true;
                return;
            case 9:
                this.L = true;
                return;
            case 10:
                this.L = true;
                return;
            case 11:
                this.L = true;
                return;
            case 13:
                this.L = true;
                return;
            case 14:
                this.L = true;
                return;
            case 15:
                this.L = true;
                return;
            case 16:
                this.L = true;
                return;
            case 17:
                this.L = true;
                return;
            case 18:
                this.L = true;
                return;
            case 19:
                this.L = true;
                return;
            case 20:
                this.L = true;
                return;
            case 21:
                this.L = true;
                return;
            case 22:
                this.L = true;
                return;
            case 23:
                this.L = true;
                return;
            // Reached by 5 and 12 and by any value below 0 or above 23.
            default:
                super.f0();
                return;
        }
    }

    @Override
    public void onAttach(Context context) {
        // Each branch runs three steps in this order: super.onAttach, then the variant's
        // initContextFor* method, then, on the first attach only, the generatedComponent() lookup
        // and casts. For most variants the casts to the entry-point type and to the fragment class
        // assign nothing. They still throw ClassCastException when the object or this instance has
        // some other type.
        switch (this.fragmentVariant) {
            case 0:
                // Unlike the Activity overload, this one calls super.onAttach and does not compare
                // the existing componentContext with the new context.
                super.onAttach(context);
                initContextForMain();
                // The flag is set before the lookup, so only the first attach, through either
                // overload, does the casts.
                if (!this.injected) {
                    this.injected = true;
                    ArrowIconContent entryPoint = (ArrowIconContent) generatedComponent();
                    MainFragment fragment = (MainFragment) this;
                }
                return;
            case 1:
                super.onAttach(context);
                initContextForSolvetiaOnboarding();
                if (!this.injected) {
                    this.injected = true;
                    SolvetiaOnboardingCallback entryPoint = (SolvetiaOnboardingCallback) generatedComponent();
                    SolvetiaOnboardingFragment fragment = (SolvetiaOnboardingFragment) this;
                }
                return;
            case 2:
                super.onAttach(context);
                initContextForSettings();
                // Settings does its injection in injectOnce(). That method tests and sets injected
                // itself, so this branch calls it without testing the flag.
                injectOnce();
                return;
            case 3:
                super.onAttach(context);
                initContextForTextSizeSetting();
                if (!this.injected) {
                    this.injected = true;
                    TextSizeCallback entryPoint = (TextSizeCallback) generatedComponent();
                    TextSizeSettingFragment fragment = (TextSizeSettingFragment) this;
                }
                return;
            case 4:
                super.onAttach(context);
                initContextForAbout();
                if (!this.injected) {
                    this.injected = true;
                    AboutCallback entryPoint = (AboutCallback) generatedComponent();
                    AboutFragment fragment = (AboutFragment) this;
                }
                return;
            case 5:
                super.onAttach(context);
                initContextForEventDetail();
                if (!this.injected) {
                    this.injected = true;
                    EventDetailCallbacks entryPoint = (EventDetailCallbacks) generatedComponent();
                    EventDetailFragment fragment = (EventDetailFragment) this;
                }
                return;
            case 6:
                super.onAttach(context);
                initContextForVideoPlaybackSettings();
                if (!this.injected) {
                    this.injected = true;
                    VideoSettingsCallback entryPoint = (VideoSettingsCallback) generatedComponent();
                    VideoPlaybackSettingsFragment fragment = (VideoPlaybackSettingsFragment) this;
                }
                return;
            case 7:
                super.onAttach(context);
                initContextForDebug();
                if (!this.injected) {
                    this.injected = true;
                    DebugSettingsCallback entryPoint = (DebugSettingsCallback) generatedComponent();
                    DebugFragment fragment = (DebugFragment) this;
                }
                return;
            case 8:
                super.onAttach(context);
                initContextForLanneRixPromo();
                if (!this.injected) {
                    this.injected = true;
                    LanneRixCallback entryPoint = (LanneRixCallback) generatedComponent();
                    LanneRixPromoFragment fragment = (LanneRixPromoFragment) this;
                }
                return;
            case 9:
                super.onAttach(context);
                initContextForPodcastDetail();
                if (!this.injected) {
                    this.injected = true;
                    NavigationCallback entryPoint = (NavigationCallback) generatedComponent();
                    PodcastDetailFragment fragment = (PodcastDetailFragment) this;
                }
                return;
            case 10:
                super.onAttach(context);
                initContextForPodcasts();
                if (!this.injected) {
                    this.injected = true;
                    ReaderListener entryPoint = (ReaderListener) generatedComponent();
                    PodcastsFragment fragment = (PodcastsFragment) this;
                }
                return;
            case 11:
                super.onAttach(context);
                initContextForAirshipDebug();
                if (!this.injected) {
                    this.injected = true;
                    AirshipDebugCallback entryPoint = (AirshipDebugCallback) generatedComponent();
                    AirshipDebugFragment fragment = (AirshipDebugFragment) this;
                }
                return;
            case 12:
                super.onAttach(context);
                initContextForSplash();
                if (!this.injected) {
                    this.injected = true;
                    SplashCallback entryPoint = (SplashCallback) generatedComponent();
                    SplashFragment fragment = (SplashFragment) this;
                }
                return;
            case 13:
                super.onAttach(context);
                initContextForInsiderAcquisitionOnboarding();
                if (!this.injected) {
                    this.injected = true;
                    // Apart from the two variants handled in injectOnce(), this is the only
                    // variant that assigns a field. It casts the same object to
                    // SubscriptionComponent and stores its getVideoPlayerComponent() result in the
                    // fragment's videoPlayerComponent.
                    InsiderAcquisitionOnboardingEntryPoint entryPoint = (InsiderAcquisitionOnboardingEntryPoint) generatedComponent();
                    ((InsiderAcquisitionOnboardingFragment) this).videoPlayerComponent = ((SubscriptionComponent) entryPoint).getVideoPlayerComponent();
                }
                return;
            case 14:
                super.onAttach(context);
                initContextForCalveRaDebug();
                if (!this.injected) {
                    this.injected = true;
                    AmplitudeDebugCallback entryPoint = (AmplitudeDebugCallback) generatedComponent();
                    CalveRaDebugFragment fragment = (CalveRaDebugFragment) this;
                }
                return;
            case 15:
                super.onAttach(context);
                initContextForTopic();
                // Variant 15 reaches the TopicFragment branch of injectOnce(), which fills
                // pipelineFactory and requestProvider.
                injectOnce();
                return;
            case 16:
                super.onAttach(context);
                initContextForPaywall();
                if (!this.injected) {
                    this.injected = true;
                    PaywallMarker entryPoint = (PaywallMarker) generatedComponent();
                    PaywallFragment fragment = (PaywallFragment) this;
                }
                return;
            case 17:
                super.onAttach(context);
                initContextForAuthDebug();
                if (!this.injected) {
                    this.injected = true;
                    AuthDebugCallback entryPoint = (AuthDebugCallback) generatedComponent();
                    AuthDebugFragment fragment = (AuthDebugFragment) this;
                }
                return;
            case 18:
                super.onAttach(context);
                initContextForAuthDebugIaps();
                if (!this.injected) {
                    this.injected = true;
                    AuthDebugIapsCallback entryPoint = (AuthDebugIapsCallback) generatedComponent();
                    AuthDebugIapsFragment fragment = (AuthDebugIapsFragment) this;
                }
                return;
            case 19:
                super.onAttach(context);
                initContextForAllTopics();
                if (!this.injected) {
                    this.injected = true;
                    TopicsCallback entryPoint = (TopicsCallback) generatedComponent();
                    AllTopicsFragment fragment = (AllTopicsFragment) this;
                }
                return;
            case 20:
                super.onAttach(context);
                initContextForInsiderCreateAccount();
                if (!this.injected) {
                    this.injected = true;
                    CreateAccountCallback entryPoint = (CreateAccountCallback) generatedComponent();
                    InsiderCreateAccountFragment fragment = (InsiderCreateAccountFragment) this;
                }
                return;
            case 21:
                super.onAttach(context);
                initContextForElriFenDebug();
                if (!this.injected) {
                    this.injected = true;
                    ElriFenCallback entryPoint = (ElriFenCallback) generatedComponent();
                    ElriFenDebugFragment fragment = (ElriFenDebugFragment) this;
                }
                return;
            case 22:
                super.onAttach(context);
                initContextForPaywallDebug();
                if (!this.injected) {
                    this.injected = true;
                    PaywallDebugCallback entryPoint = (PaywallDebugCallback) generatedComponent();
                    PaywallDebugFragment fragment = (PaywallDebugFragment) this;
                }
                return;
            // Variant 23 and any unlisted value attach as SolviRenStatusDebugFragment, so this
            // cast fails for any subclass of another type.
            default:
                // Before its cast, this branch still builds componentContext through
                // initContextForSolviRenStatusDebug(), so componentContext exists for any variant
                // value.
                super.onAttach(context);
                initContextForSolviRenStatusDebug();
                if (!this.injected) {
                    this.injected = true;
                    SolviRenCallback entryPoint = (SolviRenCallback) generatedComponent();
                    SolviRenStatusDebugFragment fragment = (SolviRenStatusDebugFragment) this;
                }
                return;
        }
    }

    /**
     * The method is final. It never calls super.onAttach(activity); every branch sets L to true
     * itself and then runs its own check, context and injection steps.
     */
    @Override
    public final void onAttach(Activity activity) {
        switch (this.fragmentVariant) {
            case 0:
                this.L = true;
                // The condition is true on a first attach, when componentContext is still null, or
                // when tc1.g.b of the existing componentContext is this same activity. The
                // condition and the message are both passed to xw.p.C. For example, a fragment
                // attached to activity A and then to activity B gives false here.
                tc1.i_2 inflaterContextWrapper = this.componentContext;
                xw.p.C(inflaterContextWrapper == null || tc1.g.b(inflaterContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                // Runs after the check, so on a first attach the check sees a null
                // componentContext. On a later attach this call does nothing, because
                // componentContext is already set.
                initContextForMain();
                if (!this.injected) {
                    this.injected = true;
                    ArrowIconContent entryPoint = (ArrowIconContent) generatedComponent();
                    MainFragment fragment = (MainFragment) this;
                }
                return;
            case 1:
                this.L = true;
                tc1.i_2 inflaterContextWrapper2 = this.componentContext;
                xw.p.C(inflaterContextWrapper2 == null || tc1.g.b(inflaterContextWrapper2) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                initContextForSolvetiaOnboarding();
                if (!this.injected) {
                    this.injected = true;
                    SolvetiaOnboardingCallback entryPoint = (SolvetiaOnboardingCallback) generatedComponent();
                    SolvetiaOnboardingFragment fragment = (SolvetiaOnboardingFragment) this;
                }
                return;
            case 2:
                this.L = true;
                tc1.i_2 inflaterContextWrapper3 = this.componentContext;
                xw.p.C(inflaterContextWrapper3 == null || tc1.g.b(inflaterContextWrapper3) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                initContextForSettings();
                // As in the Context overload, Settings relies on injectOnce() for the injected
                // test and the LogTracker assignment.
                injectOnce();
                return;
            case 3:
                this.L = true;
                tc1.i_2 inflaterContextWrapper4 = this.componentContext;
                xw.p.C(inflaterContextWrapper4 == null || tc1.g.b(inflaterContextWrapper4) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                initContextForTextSizeSetting();
                if (!this.injected) {
                    this.injected = true;
                    TextSizeCallback entryPoint = (TextSizeCallback) generatedComponent();
                    TextSizeSettingFragment fragment = (TextSizeSettingFragment) this;
                }
                return;
            case 4:
                this.L = true;
                tc1.i_2 inflaterContextWrapper5 = this.componentContext;
                xw.p.C(inflaterContextWrapper5 == null || tc1.g.b(inflaterContextWrapper5) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                initContextForAbout();
                if (!this.injected) {
                    this.injected = true;
                    AboutCallback entryPoint = (AboutCallback) generatedComponent();
                    AboutFragment fragment = (AboutFragment) this;
                }
                return;
            case 5:
                this.L = true;
                tc1.i_2 inflaterContextWrapper6 = this.componentContext;
                xw.p.C(inflaterContextWrapper6 == null || tc1.g.b(inflaterContextWrapper6) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                initContextForEventDetail();
                if (!this.injected) {
                    this.injected = true;
                    EventDetailCallbacks entryPoint = (EventDetailCallbacks) generatedComponent();
                    EventDetailFragment fragment = (EventDetailFragment) this;
                }
                return;
            case 6:
                this.L = true;
                tc1.i_2 inflaterContextWrapper7 = this.componentContext;
                xw.p.C(inflaterContextWrapper7 == null || tc1.g.b(inflaterContextWrapper7) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                initContextForVideoPlaybackSettings();
                if (!this.injected) {
                    this.injected = true;
                    VideoSettingsCallback entryPoint = (VideoSettingsCallback) generatedComponent();
                    VideoPlaybackSettingsFragment fragment = (VideoPlaybackSettingsFragment) this;
                }
                return;
            case 7:
                this.L = true;
                tc1.i_2 inflaterContextWrapper8 = this.componentContext;
                xw.p.C(inflaterContextWrapper8 == null || tc1.g.b(inflaterContextWrapper8) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                initContextForDebug();
                if (!this.injected) {
                    this.injected = true;
                    DebugSettingsCallback entryPoint = (DebugSettingsCallback) generatedComponent();
                    DebugFragment fragment = (DebugFragment) this;
                }
                return;
            case 8:
                this.L = true;
                tc1.i_2 inflaterContextWrapper9 = this.componentContext;
                xw.p.C(inflaterContextWrapper9 == null || tc1.g.b(inflaterContextWrapper9) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                initContextForLanneRixPromo();
                if (!this.injected) {
                    this.injected = true;
                    LanneRixCallback entryPoint = (LanneRixCallback) generatedComponent();
                    LanneRixPromoFragment fragment = (LanneRixPromoFragment) this;
                }
                return;
            case 9:
                this.L = true;
                tc1.i_2 inflaterContextWrapper10 = this.componentContext;
                xw.p.C(inflaterContextWrapper10 == null || tc1.g.b(inflaterContextWrapper10) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                initContextForPodcastDetail();
                if (!this.injected) {
                    this.injected = true;
                    NavigationCallback entryPoint = (NavigationCallback) generatedComponent();
                    PodcastDetailFragment fragment = (PodcastDetailFragment) this;
                }
                return;
            case 10:
                this.L = true;
                tc1.i_2 inflaterContextWrapper11 = this.componentContext;
                xw.p.C(inflaterContextWrapper11 == null || tc1.g.b(inflaterContextWrapper11) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                initContextForPodcasts();
                if (!this.injected) {
                    this.injected = true;
                    ReaderListener entryPoint = (ReaderListener) generatedComponent();
                    PodcastsFragment fragment = (PodcastsFragment) this;
                }
                return;
            case 11:
                this.L = true;
                tc1.i_2 inflaterContextWrapper12 = this.componentContext;
                xw.p.C(inflaterContextWrapper12 == null || tc1.g.b(inflaterContextWrapper12) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                initContextForAirshipDebug();
                if (!this.injected) {
                    this.injected = true;
                    AirshipDebugCallback entryPoint = (AirshipDebugCallback) generatedComponent();
                    AirshipDebugFragment fragment = (AirshipDebugFragment) this;
                }
                return;
            case 12:
                this.L = true;
                tc1.i_2 inflaterContextWrapper13 = this.componentContext;
                xw.p.C(inflaterContextWrapper13 == null || tc1.g.b(inflaterContextWrapper13) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                initContextForSplash();
                if (!this.injected) {
                    this.injected = true;
                    SplashCallback entryPoint = (SplashCallback) generatedComponent();
                    SplashFragment fragment = (SplashFragment) this;
                }
                return;
            case 13:
                this.L = true;
                tc1.i_2 inflaterContextWrapper14 = this.componentContext;
                xw.p.C(inflaterContextWrapper14 == null || tc1.g.b(inflaterContextWrapper14) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                initContextForInsiderAcquisitionOnboarding();
                if (!this.injected) {
                    this.injected = true;
                    // Same injection as case 13 of the Context overload. Because injected is
                    // shared, whichever overload runs first sets videoPlayerComponent and the
                    // other skips it.
                    InsiderAcquisitionOnboardingEntryPoint entryPoint = (InsiderAcquisitionOnboardingEntryPoint) generatedComponent();
                    ((InsiderAcquisitionOnboardingFragment) this).videoPlayerComponent = ((SubscriptionComponent) entryPoint).getVideoPlayerComponent();
                }
                return;
            case 14:
                this.L = true;
                tc1.i_2 inflaterContextWrapper15 = this.componentContext;
                xw.p.C(inflaterContextWrapper15 == null || tc1.g.b(inflaterContextWrapper15) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                initContextForCalveRaDebug();
                if (!this.injected) {
                    this.injected = true;
                    AmplitudeDebugCallback entryPoint = (AmplitudeDebugCallback) generatedComponent();
                    CalveRaDebugFragment fragment = (CalveRaDebugFragment) this;
                }
                return;
            case 15:
                this.L = true;
                tc1.i_2 inflaterContextWrapper16 = this.componentContext;
                xw.p.C(inflaterContextWrapper16 == null || tc1.g.b(inflaterContextWrapper16) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                initContextForTopic();
                // Topic injection again goes through injectOnce(), so the pipelineFactory and
                // requestProvider lookups happen only on the first attach by either overload.
                injectOnce();
                return;
            case 16:
                this.L = true;
                tc1.i_2 inflaterContextWrapper17 = this.componentContext;
                xw.p.C(inflaterContextWrapper17 == null || tc1.g.b(inflaterContextWrapper17) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                initContextForPaywall();
                if (!this.injected) {
                    this.injected = true;
                    PaywallMarker entryPoint = (PaywallMarker) generatedComponent();
                    PaywallFragment fragment = (PaywallFragment) this;
                }
                return;
            case 17:
                this.L = true;
                tc1.i_2 inflaterContextWrapper18 = this.componentContext;
                xw.p.C(inflaterContextWrapper18 == null || tc1.g.b(inflaterContextWrapper18) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                initContextForAuthDebug();
                if (!this.injected) {
                    this.injected = true;
                    AuthDebugCallback entryPoint = (AuthDebugCallback) generatedComponent();
                    AuthDebugFragment fragment = (AuthDebugFragment) this;
                }
                return;
            case 18:
                this.L = true;
                tc1.i_2 inflaterContextWrapper19 = this.componentContext;
                xw.p.C(inflaterContextWrapper19 == null || tc1.g.b(inflaterContextWrapper19) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                initContextForAuthDebugIaps();
                if (!this.injected) {
                    this.injected = true;
                    AuthDebugIapsCallback entryPoint = (AuthDebugIapsCallback) generatedComponent();
                    AuthDebugIapsFragment fragment = (AuthDebugIapsFragment) this;
                }
                return;
            case 19:
                this.L = true;
                tc1.i_2 inflaterContextWrapper20 = this.componentContext;
                xw.p.C(inflaterContextWrapper20 == null || tc1.g.b(inflaterContextWrapper20) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                initContextForAllTopics();
                if (!this.injected) {
                    this.injected = true;
                    TopicsCallback entryPoint = (TopicsCallback) generatedComponent();
                    AllTopicsFragment fragment = (AllTopicsFragment) this;
                }
                return;
            case 20:
                this.L = true;
                tc1.i_2 inflaterContextWrapper21 = this.componentContext;
                xw.p.C(inflaterContextWrapper21 == null || tc1.g.b(inflaterContextWrapper21) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                initContextForInsiderCreateAccount();
                if (!this.injected) {
                    this.injected = true;
                    CreateAccountCallback entryPoint = (CreateAccountCallback) generatedComponent();
                    InsiderCreateAccountFragment fragment = (InsiderCreateAccountFragment) this;
                }
                return;
            case 21:
                this.L = true;
                tc1.i_2 inflaterContextWrapper22 = this.componentContext;
                xw.p.C(inflaterContextWrapper22 == null || tc1.g.b(inflaterContextWrapper22) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                initContextForElriFenDebug();
                if (!this.injected) {
                    this.injected = true;
                    ElriFenCallback entryPoint = (ElriFenCallback) generatedComponent();
                    ElriFenDebugFragment fragment = (ElriFenDebugFragment) this;
                }
                return;
            case 22:
                this.L = true;
                tc1.i_2 inflaterContextWrapper23 = this.componentContext;
                xw.p.C(inflaterContextWrapper23 == null || tc1.g.b(inflaterContextWrapper23) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                initContextForPaywallDebug();
                if (!this.injected) {
                    this.injected = true;
                    PaywallDebugCallback entryPoint = (PaywallDebugCallback) generatedComponent();
                    PaywallDebugFragment fragment = (PaywallDebugFragment) this;
                }
                return;
            // The same default applies here: variant 23 and out-of-range values attach as
            // SolviRenStatusDebugFragment.
            default:
                this.L = true;
                tc1.i_2 inflaterContextWrapper24 = this.componentContext;
                // Variant 23 and every value outside 0 to 22 get the same activity check as the
                // listed cases before initContextForSolviRenStatusDebug() runs.
                xw.p.C(inflaterContextWrapper24 == null || tc1.g.b(inflaterContextWrapper24) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                initContextForSolviRenStatusDebug();
                if (!this.injected) {
                    this.injected = true;
                    SolviRenCallback entryPoint = (SolviRenCallback) generatedComponent();
                    SolviRenStatusDebugFragment fragment = (SolviRenStatusDebugFragment) this;
                }
                return;
        }
    }

    /**
     * The method is final, so every caller inside the subclasses gets componentContext, not the
     * superclass context.
     */
    @Override
    public final Context getContext() {
        // Each branch returns null when the superclass has no context and contextFixNeeded is
        // false; otherwise it makes sure componentContext exists and returns it. For example,
        // before any attach both tests give null and false, so the result is null. After an attach
        // where vc.a_2.Q returned true, a call made when super.getContext() is null still returns
        // the stored componentContext.
        switch (this.fragmentVariant) {
            case 0:
                // Any non-null superclass context fails this test whatever contextFixNeeded holds,
                // so the init below runs and componentContext is built on demand.
                if (super.getContext() == null && !this.contextFixNeeded) {
                    return null;
                }
                // The init does nothing once componentContext is set, so repeated calls return the
                // same object.
                initContextForMain();
                return this.componentContext;
            case 1:
                if (super.getContext() == null && !this.contextFixNeeded) {
                    return null;
                }
                initContextForSolvetiaOnboarding();
                return this.componentContext;
            case 2:
                if (super.getContext() == null && !this.contextFixNeeded) {
                    return null;
                }
                initContextForSettings();
                return this.componentContext;
            case 3:
                if (super.getContext() == null && !this.contextFixNeeded) {
                    return null;
                }
                initContextForTextSizeSetting();
                return this.componentContext;
            case 4:
                if (super.getContext() == null && !this.contextFixNeeded) {
                    return null;
                }
                initContextForAbout();
                return this.componentContext;
            case 5:
                if (super.getContext() == null && !this.contextFixNeeded) {
                    return null;
                }
                initContextForEventDetail();
                return this.componentContext;
            case 6:
                if (super.getContext() == null && !this.contextFixNeeded) {
                    return null;
                }
                initContextForVideoPlaybackSettings();
                return this.componentContext;
            case 7:
                if (super.getContext() == null && !this.contextFixNeeded) {
                    return null;
                }
                initContextForDebug();
                return this.componentContext;
            case 8:
                if (super.getContext() == null && !this.contextFixNeeded) {
                    return null;
                }
                initContextForLanneRixPromo();
                return this.componentContext;
            case 9:
                if (super.getContext() == null && !this.contextFixNeeded) {
                    return null;
                }
                initContextForPodcastDetail();
                return this.componentContext;
            case 10:
                if (super.getContext() == null && !this.contextFixNeeded) {
                    return null;
                }
                initContextForPodcasts();
                return this.componentContext;
            case 11:
                if (super.getContext() == null && !this.contextFixNeeded) {
                    return null;
                }
                initContextForAirshipDebug();
                return this.componentContext;
            case 12:
                if (super.getContext() == null && !this.contextFixNeeded) {
                    return null;
                }
                initContextForSplash();
                return this.componentContext;
            case 13:
                if (super.getContext() == null && !this.contextFixNeeded) {
                    return null;
                }
                initContextForInsiderAcquisitionOnboarding();
                return this.componentContext;
            case 14:
                if (super.getContext() == null && !this.contextFixNeeded) {
                    return null;
                }
                initContextForCalveRaDebug();
                return this.componentContext;
            case 15:
                if (super.getContext() == null && !this.contextFixNeeded) {
                    return null;
                }
                initContextForTopic();
                return this.componentContext;
            case 16:
                if (super.getContext() == null && !this.contextFixNeeded) {
                    return null;
                }
                initContextForPaywall();
                return this.componentContext;
            case 17:
                if (super.getContext() == null && !this.contextFixNeeded) {
                    return null;
                }
                initContextForAuthDebug();
                return this.componentContext;
            case 18:
                if (super.getContext() == null && !this.contextFixNeeded) {
                    return null;
                }
                initContextForAuthDebugIaps();
                return this.componentContext;
            case 19:
                if (super.getContext() == null && !this.contextFixNeeded) {
                    return null;
                }
                initContextForAllTopics();
                return this.componentContext;
            case 20:
                if (super.getContext() == null && !this.contextFixNeeded) {
                    return null;
                }
                initContextForInsiderCreateAccount();
                return this.componentContext;
            case 21:
                if (super.getContext() == null && !this.contextFixNeeded) {
                    return null;
                }
                initContextForElriFenDebug();
                return this.componentContext;
            case 22:
                if (super.getContext() == null && !this.contextFixNeeded) {
                    return null;
                }
                initContextForPaywallDebug();
                return this.componentContext;
            default:
                // Default covers variant 23 and every out-of-range value, so they share the
                // SolviRenStatusDebug init.
                if (super.getContext() == null && !this.contextFixNeeded) {
                    return null;
                }
                // Variant 23 and any value outside 0 to 22 share the SolviRenStatusDebug init, and
                // it writes the same componentContext field as every other init.
                initContextForSolviRenStatusDebug();
                return this.componentContext;
        }
    }

    /**
     * Builds componentContext only while it is null, so only the first call has any effect. It
     * reads super.getContext(), not this class's getContext(). The class's own getContext() calls
     * these init methods, so using it here while componentContext is still null would call back
     * into this method without end.
     */
    public void initContextForSolvetiaOnboarding() {
        if (this.componentContext == null) {
            Context context = super.getContext();
            // Written before contextFixNeeded. Neither field is guarded by componentLock, unlike
            // componentHolder.
            this.componentContext = new tc1.i_2(context, this);
            // Evaluated only on the first build. If vc.a_2.Q would give a different answer later,
            // the flag is not updated.
            this.contextFixNeeded = vc.a_2.Q(super.getContext());
        }
    }

    /**
     * The body is the same as initContextForSolvetiaOnboarding(). The per-fragment names differ
     * only in which switch branch calls them, and all of them write the same two fields.
     */
    public void initContextForSettings() {
        // Called from the variant 2 branches of getContext() and of both onAttach overloads.
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = new tc1.i_2(context, this);
            this.contextFixNeeded = vc.a_2.Q(super.getContext());
        }
    }

    /**
     * Variant 3. The first of getContext() and the onAttach overloads to run while
     * componentContext is null is the one that builds it.
     */
    public void initContextForTextSizeSetting() {
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = new tc1.i_2(context, this);
            this.contextFixNeeded = vc.a_2.Q(super.getContext());
        }
    }

    public void initContextForAbout() {
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = new tc1.i_2(context, this);
            this.contextFixNeeded = vc.a_2.Q(super.getContext());
        }
    }

    /**
     * Called only from the variant 7 branches of getContext() and of both onAttach overloads.
     */
    public void initContextForDebug() {
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = new tc1.i_2(context, this);
            this.contextFixNeeded = vc.a_2.Q(super.getContext());
        }
    }

    public void initContextForAirshipDebug() {
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = new tc1.i_2(context, this);
            this.contextFixNeeded = vc.a_2.Q(super.getContext());
        }
    }

    public void initContextForCalveRaDebug() {
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = new tc1.i_2(context, this);
            this.contextFixNeeded = vc.a_2.Q(super.getContext());
        }
    }

    public void initContextForAuthDebug() {
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = new tc1.i_2(context, this);
            this.contextFixNeeded = vc.a_2.Q(super.getContext());
        }
    }

    public void initContextForAuthDebugIaps() {
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = new tc1.i_2(context, this);
            this.contextFixNeeded = vc.a_2.Q(super.getContext());
        }
    }

    public void initContextForElriFenDebug() {
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = new tc1.i_2(context, this);
            this.contextFixNeeded = vc.a_2.Q(super.getContext());
        }
    }

    /**
     * Called from the default branches of getContext() and of both onAttach overloads, so it
     * serves variant 23 and every value outside 0 to 22.
     */
    public void initContextForSolviRenStatusDebug() {
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = new tc1.i_2(context, this);
            this.contextFixNeeded = vc.a_2.Q(super.getContext());
        }
    }

    public void initContextForVideoPlaybackSettings() {
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = new tc1.i_2(context, this);
            this.contextFixNeeded = vc.a_2.Q(super.getContext());
        }
    }

    public void initContextForSplash() {
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = new tc1.i_2(context, this);
            this.contextFixNeeded = vc.a_2.Q(super.getContext());
        }
    }

    /**
     * Variant 15. In both onAttach overloads this runs before injectOnce(), so componentContext
     * already exists when the topic fields are filled.
     */
    public void initContextForTopic() {
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = new tc1.i_2(context, this);
            this.contextFixNeeded = vc.a_2.Q(super.getContext());
        }
    }

    public void initContextForLanneRixPromo() {
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = new tc1.i_2(context, this);
            this.contextFixNeeded = vc.a_2.Q(super.getContext());
        }
    }

    public void initContextForAllTopics() {
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = new tc1.i_2(context, this);
            this.contextFixNeeded = vc.a_2.Q(super.getContext());
        }
    }

    public void initContextForEventDetail() {
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = new tc1.i_2(context, this);
            this.contextFixNeeded = vc.a_2.Q(super.getContext());
        }
    }

    /**
     * Variant 13. In both onAttach overloads this runs before the video player component is
     * fetched.
     */
    public void initContextForInsiderAcquisitionOnboarding() {
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = new tc1.i_2(context, this);
            this.contextFixNeeded = vc.a_2.Q(super.getContext());
        }
    }

    public void initContextForInsiderCreateAccount() {
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = new tc1.i_2(context, this);
            this.contextFixNeeded = vc.a_2.Q(super.getContext());
        }
    }

    /**
     * Variant 0. The first caller among getContext() and the two onAttach overloads builds
     * componentContext, and later calls leave it unchanged.
     */
    public void initContextForMain() {
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = new tc1.i_2(context, this);
            this.contextFixNeeded = vc.a_2.Q(super.getContext());
        }
    }

    /**
     * Variant 16. It has the same null guard, so a second attach keeps the componentContext made
     * on the first attach.
     */
    public void initContextForPaywall() {
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = new tc1.i_2(context, this);
            this.contextFixNeeded = vc.a_2.Q(super.getContext());
        }
    }

    public void initContextForPaywallDebug() {
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = new tc1.i_2(context, this);
            this.contextFixNeeded = vc.a_2.Q(super.getContext());
        }
    }

    public void initContextForPodcastDetail() {
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = new tc1.i_2(context, this);
            this.contextFixNeeded = vc.a_2.Q(super.getContext());
        }
    }

    /**
     * Variant 10. Every init method writes the same componentContext and contextFixNeeded fields,
     * so calling another variant's init method has exactly the same effect as calling this one.
     */
    public void initContextForPodcasts() {
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = new tc1.i_2(context, this);
            this.contextFixNeeded = vc.a_2.Q(super.getContext());
        }
    }
}
