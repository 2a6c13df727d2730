/*
 * Provides one fragment base for many screens and chooses each screen's behaviour from the integer
 * variant given to the constructor. Values 0 through 28 each map to a named screen, and any other
 * value takes the WeeklyFragment path. The attach callbacks P (with an Activity) and Q (with a
 * Context) first make sure an InflaterContextWrapper exists, then, on the first pass only, fetch
 * the component through get(), cast it to the screen's expected type and, for a few screens,
 * assign delegates and dependencies to the fragment. get() lazily creates one ComponentHolder per
 * instance under double-checked locking, while A() and X hand out the wrapper instead of the raw
 * context. The fields contextWrapper, disableGetContextFix, componentManager and injected are
 * shared by every variant and keep these steps from repeating.
 */
package app.feature.base

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.j1
import article.ArticleDetailDependency
import articledetail.ArticleDetailInjector
import app.articledetail.ArticleDetailItemFragment
import app.articledetail.ViewEvent
import bookmark.BookmarkInjector
import checks.ProvisionChecks
import com.priraro.liskov.feature.article_detail.ArticleDetailFragment
import com.priraro.liskov.feature.bookmark.BookmarkFragment
import com.priraro.liskov.feature.browse_editions.BrowseEditionsFragment
import com.priraro.liskov.feature.consent.NotificationConsentFragment
import com.priraro.liskov.feature.explore.ExploreFragment
import com.priraro.liskov.feature.for_you.ForYouFragment
import com.priraro.liskov.feature.for_you.ForYouTopicsFragment
import com.priraro.liskov.feature.home.tabs.HomeTabFragment
import com.priraro.liskov.feature.insider.onboarding.upgrade.InsiderUpgradeOnboardingFragment
import com.priraro.liskov.feature.insider.player.debug.VideoPlayerDebugFragment
import com.priraro.liskov.feature.paywall.debug.editor.PaywallEditorDebugFragment
import com.priraro.liskov.feature.paywall.upgrade.PaywallUpgradeFragment
import com.priraro.liskov.feature.pdf_viewer.EpaperPdfViewerFragment
import com.priraro.liskov.feature.player.PlayerCompactFragment
import com.priraro.liskov.feature.player.unified.PlayerFragment
import com.priraro.liskov.feature.preference_centre.TorlaLiaFragment
import com.priraro.liskov.feature.queue.BuildQueueFragment
import com.priraro.liskov.feature.solvetia.contentengagement.SolvetiaEngagementFragment
import com.priraro.liskov.feature.settings.debug.mockgraphql.MockGraphQlQueriesDebugFragment
import com.priraro.liskov.feature.settings.debug.subscriptiontype.SubscriptionTypeDebugFragment
import com.priraro.liskov.feature.settings.displaysetting.DisplaySettingFragment
import com.priraro.liskov.feature.settings.downloads.DownloadPreferencesSettingFragment
import com.priraro.liskov.feature.settings.gifting.SubscriptionGiftingSettingsFragment
import com.priraro.liskov.feature.settings.privacy.PrivacyDeleteAccountFragment
import com.priraro.liskov.feature.settings.privacy.PrivacyOptionsFragment
import com.priraro.liskov.feature.settings.privacy.PrivacySettingFragment
import com.priraro.liskov.feature.video.home.VideoHomeFragment
import com.priraro.liskov.feature.weekly.WeeklyFragment
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.tracing.Trace
import com.sourcepoint.cmplibrary.creation.config
import com.sourcepoint.cmplibrary.model.exposed.SpConfig
import app.component.ComponentHolder
import app.component.InflaterContextWrapper
import consent.NotificationConsentInjector
import consentconfig.ConsentConfigBlock
import app.work2.CollectionUtils
import app.debug.DebugCallback
import di.ArticleDetailItemDelegate
import di.BuildQueueDelegate
import di.HomeTabDelegate
import app.di2.ScreenDependencyFactory
import di.VideoHomeDelegate
import di.VideoHomeExtraDelegate
import di.VideoHomeItemDelegate
import di.VideoHomeSectionDelegate
import displaysetting.DisplaySettingInjector
import downloads.DownloadPreferencesInjector
import editions.BrowseEditionsInjector
import environment.Environments
import explore.UiEvent
import foryou.ForYouInjector
import foryou.ForYouTopicsInjector
import fragment.BaseFragment
import gifting.SubscriptionGiftingInjector
import app.helpers2.AppUtils
import hometabs.HomeTabInjector
import insideronboarding.InsiderUpgradeOnboardingInjector
import app.fragment.lifecycle.SpannableFragment
import paywallupgrade.PaywallUpgradeInjector
import pdfviewer.EpaperPdfViewerInjector
import playerdebug.VideoPlayerDebugInjector
import app.player.ui.PlayerStateMarker
import torlalia.TorlaLiaInjector
import privacy.PrivacyDeleteAccountInjector
import privacy.PrivacyOptionsInjector
import privacy.PrivacySettingInjector
import queue.BuildQueueInjector
import solvetia.SolvetiaEngagementInjector
import app.storage3.ContextHelper
import subscriptiontype.SubscriptionTypeDebugInjector
import app.supply.TypedSupplier
import unifiedplayer.PlayerInjector
import app.video.VerticalVideoPlayerFragment
import video.VerticalVideoPlayerInjector
import videohome.VideoHomeInjector
import weekly.WeeklyInjector

/**
 * The variant is fixed at construction and never reassigned, so every dispatch in this class takes
 * the same branch for the life of the instance; it is exposed as a JVM field so code outside
 * Kotlin can read it directly.
 */
public abstract class BaseHiltFragment(@JvmField public val variant: Int) : BaseFragment(), TypedSupplier, SpannableFragment, TraceFieldInterface {

    /**
     * Created lazily by whichever injectComponentFor method runs first, from the context super.A()
     * returns at that moment; once set it is reused, and P compares against it to detect
     * re-attachment to a different activity.
     */
    @JvmField
    public var contextWrapper: InflaterContextWrapper? = null

    @JvmField
    @Volatile
    public var componentManager: ComponentHolder? = null

    /**
     * Written only next to contextWrapper in the inject methods, from
     * ContextHelper.isGetContextFixDisabled; when true, A() keeps returning the wrapper even after
     * super.A() has gone null.
     */
    @JvmField
    public var disableGetContextFix: Boolean = false

    /**
     * Monitor object for the double-checked creation of componentManager; it is a dedicated
     * object, so other code synchronizing on the fragment itself does not contend with component
     * creation.
     */
    @JvmField
    public val componentLock: Any = Any()

    /**
     * Guards the one-time cast and member assignment in P, Q and injectFragmentMembers; it is set
     * to true before the casts run, so if a cast throws, later attach calls skip the block instead
     * of retrying it.
     */
    @JvmField
    public var injected: Boolean = false

    /**
     * Takes the inflater from the superclass and returns a copy bound, through
     * LayoutInflater.cloneInContext, to an InflaterContextWrapper built from that inflater and
     * this fragment, so views inflated through it see the wrapper as their context rather than the
     * plain one.
     */
    final override fun X(savedInstanceState: Bundle?): LayoutInflater {
        val baseContext = super.X(savedInstanceState)
        return baseContext.cloneInContext(InflaterContextWrapper(baseContext, this))
    }

    /**
     * Wraps whatever the superclass returns in AppUtils.createBoundFactory together with this
     * fragment; the superclass value is computed first and passed in, not replaced.
     */
    final override fun n(): j1 = AppUtils.createBoundFactory(this, super.n())

    /**
     * Handles attachment to an Activity: each branch sets L, checks that the fragment is not being
     * reattached to a different activity, creates the wrapper if needed and then runs the
     * variant's one-time injection. The identity check runs before the wrapper is created, so on
     * the very first attach contextWrapper is null and the check passes trivially.
     */
    final override fun P(activity: Activity) {
        when (variant) {
            // Variant 0 (PaywallEditorDebugFragment) shows the shape every branch repeats; only
            // the inject method called and the types cast to differ from one variant to the next.
            0 -> {
                L = true
                // Read into a local before the check, so the check sees a single snapshot of the
                // field even though the inject call on the next step may assign it.
                val contextWrapper = this.contextWrapper
                // The check fails only when a wrapper already exists and
                // ComponentHolder.findActivity reports an activity that is not the same instance
                // (===) as the one now passed in; for example, a fragment first attached to
                // activity A and later to activity B fails here with the message shown.
                CollectionUtils.checkState(
                    contextWrapper == null || ComponentHolder.findActivity(contextWrapper) === activity,
                    "onAttach called multiple times with different Context! Hilt Fragments should not be retained.",
                )
                // Must come after the check: if it came first, the wrapper would be built from the
                // current context and the check would compare the activity with itself, losing the
                // detection of a changed activity.
                injectComponentForPaywallEditorDebug()
                // On a second attach to the same activity the flag is already true, so the
                // component is not fetched or cast again; only the context check and the
                // idempotent inject call repeat.
                if (!injected) {
                    injected = true
                    // get() resolves through resolveComponentForPaywallEditorDebug and the result
                    // must be a DebugEditorMarker; the cast throws ClassCastException on any other
                    // type, and with a null result the non-null cast throws NullPointerException.
                    val injector = get() as DebugEditorMarker
                    this as PaywallEditorDebugFragment
                }
            }
            // Variant 1 (MockGraphQlQueriesDebugFragment) expects the component to be a
            // DebugCallback and this instance to be a MockGraphQlQueriesDebugFragment; both casts
            // are checks only and assign nothing.
            1 -> {
                L = true
                val contextWrapper = this.contextWrapper
                CollectionUtils.checkState(
                    contextWrapper == null || ComponentHolder.findActivity(contextWrapper) === activity,
                    "onAttach called multiple times with different Context! Hilt Fragments should not be retained.",
                )
                injectComponentForMockGraphQlQueriesDebug()
                if (!injected) {
                    injected = true
                    val injector = get() as DebugCallback
                    this as MockGraphQlQueriesDebugFragment
                }
            }
            // Variant 2 (ExploreFragment) requires the component to be a UiEvent; like the other
            // cast-only branches, it verifies types on the first attach and sets no fields.
            2 -> {
                L = true
                val contextWrapper = this.contextWrapper
                CollectionUtils.checkState(
                    contextWrapper == null || ComponentHolder.findActivity(contextWrapper) === activity,
                    "onAttach called multiple times with different Context! Hilt Fragments should not be retained.",
                )
                injectComponentForExplore()
                if (!injected) {
                    injected = true
                    val injector = get() as UiEvent
                    this as ExploreFragment
                }
            }
            // Variant 3 (InsiderUpgradeOnboardingFragment) checks the component against
            // InsiderUpgradeOnboardingInjector on the first attach only.
            3 -> {
                L = true
                val contextWrapper = this.contextWrapper
                CollectionUtils.checkState(
                    contextWrapper == null || ComponentHolder.findActivity(contextWrapper) === activity,
                    "onAttach called multiple times with different Context! Hilt Fragments should not be retained.",
                )
                injectComponentForInsiderUpgradeOnboarding()
                if (!injected) {
                    injected = true
                    val injector = get() as InsiderUpgradeOnboardingInjector
                    this as InsiderUpgradeOnboardingFragment
                }
            }
            // Variant 4 (VerticalVideoPlayerFragment) checks the component against
            // VerticalVideoPlayerInjector; a component of any other type fails the cast, with
            // injected already true.
            4 -> {
                L = true
                val contextWrapper = this.contextWrapper
                CollectionUtils.checkState(
                    contextWrapper == null || ComponentHolder.findActivity(contextWrapper) === activity,
                    "onAttach called multiple times with different Context! Hilt Fragments should not be retained.",
                )
                injectComponentForVerticalVideoPlayer()
                if (!injected) {
                    injected = true
                    val injector = get() as VerticalVideoPlayerInjector
                    this as VerticalVideoPlayerFragment
                }
            }
            // Variant 5 (PaywallUpgradeFragment) checks the component against
            // PaywallUpgradeInjector and this fragment against PaywallUpgradeFragment.
            5 -> {
                L = true
                val contextWrapper = this.contextWrapper
                CollectionUtils.checkState(
                    contextWrapper == null || ComponentHolder.findActivity(contextWrapper) === activity,
                    "onAttach called multiple times with different Context! Hilt Fragments should not be retained.",
                )
                injectComponentForPaywallUpgrade()
                if (!injected) {
                    injected = true
                    val injector = get() as PaywallUpgradeInjector
                    this as PaywallUpgradeFragment
                }
            }
            // Variant 6 (EpaperPdfViewerFragment) runs the same attach steps; unlike the other
            // variants from 0 through 29, it is not in the e0 list, so its e0 call reaches the
            // superclass.
            6 -> {
                L = true
                val contextWrapper = this.contextWrapper
                CollectionUtils.checkState(
                    contextWrapper == null || ComponentHolder.findActivity(contextWrapper) === activity,
                    "onAttach called multiple times with different Context! Hilt Fragments should not be retained.",
                )
                injectComponentForEpaperPdfViewer()
                if (!injected) {
                    injected = true
                    val injector = get() as EpaperPdfViewerInjector
                    this as EpaperPdfViewerFragment
                }
            }
            // Variant 7 (VideoHomeFragment) has no local injected check; injectFragmentMembers
            // holds the guard and assigns the VideoHome delegates, so the inject step must stay
            // before it to keep the wrapper created first.
            7 -> {
                L = true
                val contextWrapper = this.contextWrapper
                CollectionUtils.checkState(
                    contextWrapper == null || ComponentHolder.findActivity(contextWrapper) === activity,
                    "onAttach called multiple times with different Context! Hilt Fragments should not be retained.",
                )
                injectComponentForVideoHome()
                injectFragmentMembers()
            }
            // Variant 8 (TorlaLiaFragment) checks the component against TorlaLiaInjector on the
            // first attach.
            8 -> {
                L = true
                val contextWrapper = this.contextWrapper
                CollectionUtils.checkState(
                    contextWrapper == null || ComponentHolder.findActivity(contextWrapper) === activity,
                    "onAttach called multiple times with different Context! Hilt Fragments should not be retained.",
                )
                injectComponentForTorlaLia()
                if (!injected) {
                    injected = true
                    val injector = get() as TorlaLiaInjector
                    this as TorlaLiaFragment
                }
            }
            // Variant 9 (SubscriptionTypeDebugFragment) checks the component against
            // SubscriptionTypeDebugInjector on the first attach.
            9 -> {
                L = true
                val contextWrapper = this.contextWrapper
                CollectionUtils.checkState(
                    contextWrapper == null || ComponentHolder.findActivity(contextWrapper) === activity,
                    "onAttach called multiple times with different Context! Hilt Fragments should not be retained.",
                )
                injectComponentForSubscriptionTypeDebug()
                if (!injected) {
                    injected = true
                    val injector = get() as SubscriptionTypeDebugInjector
                    this as SubscriptionTypeDebugFragment
                }
            }
            // Variant 10 (ArticleDetailFragment) hands the guarded member assignment to
            // injectFragmentMembers, which sets articleDetailDependency from the app-level
            // provider.
            10 -> {
                L = true
                val contextWrapper = this.contextWrapper
                CollectionUtils.checkState(
                    contextWrapper == null || ComponentHolder.findActivity(contextWrapper) === activity,
                    "onAttach called multiple times with different Context! Hilt Fragments should not be retained.",
                )
                injectComponentForArticleDetail()
                injectFragmentMembers()
            }
            // Variant 11 (ArticleDetailItemFragment) is one of two branches that assign a field
            // here directly: the component must be both a ViewEvent and a ScreenDependencyFactory,
            // and a fresh value from articleDetailItemDelegateProvider becomes the fragment's
            // delegate.
            11 -> {
                L = true
                val contextWrapper = this.contextWrapper
                CollectionUtils.checkState(
                    contextWrapper == null || ComponentHolder.findActivity(contextWrapper) === activity,
                    "onAttach called multiple times with different Context! Hilt Fragments should not be retained.",
                )
                injectComponentForArticleDetailItem()
                if (!injected) {
                    injected = true
                    val injector = get() as ViewEvent
                    (this as ArticleDetailItemFragment).delegate =
                        (injector as ScreenDependencyFactory).articleDetailItemDelegateProvider.get() as ArticleDetailItemDelegate
                }
            }
            // Variant 12 (VideoPlayerDebugFragment) checks the component against
            // VideoPlayerDebugInjector on the first attach.
            12 -> {
                L = true
                val contextWrapper = this.contextWrapper
                CollectionUtils.checkState(
                    contextWrapper == null || ComponentHolder.findActivity(contextWrapper) === activity,
                    "onAttach called multiple times with different Context! Hilt Fragments should not be retained.",
                )
                injectComponentForVideoPlayerDebug()
                if (!injected) {
                    injected = true
                    val injector = get() as VideoPlayerDebugInjector
                    this as VideoPlayerDebugFragment
                }
            }
            // Variant 13 (PlayerCompactFragment) requires the component to be a PlayerStateMarker
            // and this fragment to be a PlayerCompactFragment.
            13 -> {
                L = true
                val contextWrapper = this.contextWrapper
                CollectionUtils.checkState(
                    contextWrapper == null || ComponentHolder.findActivity(contextWrapper) === activity,
                    "onAttach called multiple times with different Context! Hilt Fragments should not be retained.",
                )
                injectComponentForPlayerCompact()
                if (!injected) {
                    injected = true
                    val injector = get() as PlayerStateMarker
                    this as PlayerCompactFragment
                }
            }
            // Variant 14 (DisplaySettingFragment) checks the component against
            // DisplaySettingInjector on the first attach.
            14 -> {
                L = true
                val contextWrapper = this.contextWrapper
                CollectionUtils.checkState(
                    contextWrapper == null || ComponentHolder.findActivity(contextWrapper) === activity,
                    "onAttach called multiple times with different Context! Hilt Fragments should not be retained.",
                )
                injectComponentForDisplaySetting()
                if (!injected) {
                    injected = true
                    val injector = get() as DisplaySettingInjector
                    this as DisplaySettingFragment
                }
            }
            // Variant 15 (BookmarkFragment) checks the component against BookmarkInjector on the
            // first attach.
            15 -> {
                L = true
                val contextWrapper = this.contextWrapper
                CollectionUtils.checkState(
                    contextWrapper == null || ComponentHolder.findActivity(contextWrapper) === activity,
                    "onAttach called multiple times with different Context! Hilt Fragments should not be retained.",
                )
                injectComponentForBookmark()
                if (!injected) {
                    injected = true
                    val injector = get() as BookmarkInjector
                    this as BookmarkFragment
                }
            }
            // Variant 16 (ForYouFragment) checks the component against ForYouInjector on the first
            // attach.
            16 -> {
                L = true
                val contextWrapper = this.contextWrapper
                CollectionUtils.checkState(
                    contextWrapper == null || ComponentHolder.findActivity(contextWrapper) === activity,
                    "onAttach called multiple times with different Context! Hilt Fragments should not be retained.",
                )
                injectComponentForForYou()
                if (!injected) {
                    injected = true
                    val injector = get() as ForYouInjector
                    this as ForYouFragment
                }
            }
            // Variant 17 (ForYouTopicsFragment) checks the component against ForYouTopicsInjector
            // on the first attach.
            17 -> {
                L = true
                val contextWrapper = this.contextWrapper
                CollectionUtils.checkState(
                    contextWrapper == null || ComponentHolder.findActivity(contextWrapper) === activity,
                    "onAttach called multiple times with different Context! Hilt Fragments should not be retained.",
                )
                injectComponentForForYouTopics()
                if (!injected) {
                    injected = true
                    val injector = get() as ForYouTopicsInjector
                    this as ForYouTopicsFragment
                }
            }
            // Variant 18 (BuildQueueFragment) assigns a field directly: the component is cast to
            // BuildQueueInjector and then to ScreenDependencyFactory, and
            // buildQueueDelegateProvider supplies the fragment's delegate.
            18 -> {
                L = true
                val contextWrapper = this.contextWrapper
                CollectionUtils.checkState(
                    contextWrapper == null || ComponentHolder.findActivity(contextWrapper) === activity,
                    "onAttach called multiple times with different Context! Hilt Fragments should not be retained.",
                )
                injectComponentForBuildQueue()
                if (!injected) {
                    injected = true
                    val injector = get() as BuildQueueInjector
                    (this as BuildQueueFragment).delegate =
                        (injector as ScreenDependencyFactory).buildQueueDelegateProvider.get() as BuildQueueDelegate
                }
            }
            // Variant 19 (DownloadPreferencesSettingFragment) checks the component against
            // DownloadPreferencesInjector on the first attach.
            19 -> {
                L = true
                val contextWrapper = this.contextWrapper
                CollectionUtils.checkState(
                    contextWrapper == null || ComponentHolder.findActivity(contextWrapper) === activity,
                    "onAttach called multiple times with different Context! Hilt Fragments should not be retained.",
                )
                injectComponentForDownloadPreferencesSetting()
                if (!injected) {
                    injected = true
                    val injector = get() as DownloadPreferencesInjector
                    this as DownloadPreferencesSettingFragment
                }
            }
            // Variant 20 (SubscriptionGiftingSettingsFragment) checks the component against
            // SubscriptionGiftingInjector on the first attach.
            20 -> {
                L = true
                val contextWrapper = this.contextWrapper
                CollectionUtils.checkState(
                    contextWrapper == null || ComponentHolder.findActivity(contextWrapper) === activity,
                    "onAttach called multiple times with different Context! Hilt Fragments should not be retained.",
                )
                injectComponentForSubscriptionGiftingSettings()
                if (!injected) {
                    injected = true
                    val injector = get() as SubscriptionGiftingInjector
                    this as SubscriptionGiftingSettingsFragment
                }
            }
            // Variant 21 (BrowseEditionsFragment) checks the component against
            // BrowseEditionsInjector on the first attach.
            21 -> {
                L = true
                val contextWrapper = this.contextWrapper
                CollectionUtils.checkState(
                    contextWrapper == null || ComponentHolder.findActivity(contextWrapper) === activity,
                    "onAttach called multiple times with different Context! Hilt Fragments should not be retained.",
                )
                injectComponentForBrowseEditions()
                if (!injected) {
                    injected = true
                    val injector = get() as BrowseEditionsInjector
                    this as BrowseEditionsFragment
                }
            }
            // Variant 22 (HomeTabFragment) hands member assignment to injectFragmentMembers, which
            // sets the delegate, commonDependency and activityDependency.
            22 -> {
                L = true
                val contextWrapper = this.contextWrapper
                CollectionUtils.checkState(
                    contextWrapper == null || ComponentHolder.findActivity(contextWrapper) === activity,
                    "onAttach called multiple times with different Context! Hilt Fragments should not be retained.",
                )
                injectComponentForHomeTab()
                injectFragmentMembers()
            }
            // Variant 23 (PrivacyDeleteAccountFragment) checks the component against
            // PrivacyDeleteAccountInjector on the first attach.
            23 -> {
                L = true
                val contextWrapper = this.contextWrapper
                CollectionUtils.checkState(
                    contextWrapper == null || ComponentHolder.findActivity(contextWrapper) === activity,
                    "onAttach called multiple times with different Context! Hilt Fragments should not be retained.",
                )
                injectComponentForPrivacyDeleteAccount()
                if (!injected) {
                    injected = true
                    val injector = get() as PrivacyDeleteAccountInjector
                    this as PrivacyDeleteAccountFragment
                }
            }
            // Variant 24 (PrivacyOptionsFragment) checks the component against
            // PrivacyOptionsInjector on the first attach.
            24 -> {
                L = true
                val contextWrapper = this.contextWrapper
                CollectionUtils.checkState(
                    contextWrapper == null || ComponentHolder.findActivity(contextWrapper) === activity,
                    "onAttach called multiple times with different Context! Hilt Fragments should not be retained.",
                )
                injectComponentForPrivacyOptions()
                if (!injected) {
                    injected = true
                    val injector = get() as PrivacyOptionsInjector
                    this as PrivacyOptionsFragment
                }
            }
            // Variant 25 (PrivacySettingFragment) reaches the else branch of
            // injectFragmentMembers, which sets environment and spConfig; that else branch is
            // meant for this variant only.
            25 -> {
                L = true
                val contextWrapper = this.contextWrapper
                CollectionUtils.checkState(
                    contextWrapper == null || ComponentHolder.findActivity(contextWrapper) === activity,
                    "onAttach called multiple times with different Context! Hilt Fragments should not be retained.",
                )
                injectComponentForPrivacySetting()
                injectFragmentMembers()
            }
            // Variant 26 (NotificationConsentFragment) checks the component against
            // NotificationConsentInjector on the first attach.
            26 -> {
                L = true
                val contextWrapper = this.contextWrapper
                CollectionUtils.checkState(
                    contextWrapper == null || ComponentHolder.findActivity(contextWrapper) === activity,
                    "onAttach called multiple times with different Context! Hilt Fragments should not be retained.",
                )
                injectComponentForNotificationConsent()
                if (!injected) {
                    injected = true
                    val injector = get() as NotificationConsentInjector
                    this as NotificationConsentFragment
                }
            }
            // Variant 27 (PlayerFragment) checks the component against PlayerInjector on the first
            // attach.
            27 -> {
                L = true
                val contextWrapper = this.contextWrapper
                CollectionUtils.checkState(
                    contextWrapper == null || ComponentHolder.findActivity(contextWrapper) === activity,
                    "onAttach called multiple times with different Context! Hilt Fragments should not be retained.",
                )
                injectComponentForPlayer()
                if (!injected) {
                    injected = true
                    val injector = get() as PlayerInjector
                    this as PlayerFragment
                }
            }
            // Variant 28 (SolvetiaEngagementFragment) checks the component against
            // SolvetiaEngagementInjector on the first attach.
            28 -> {
                L = true
                val contextWrapper = this.contextWrapper
                CollectionUtils.checkState(
                    contextWrapper == null || ComponentHolder.findActivity(contextWrapper) === activity,
                    "onAttach called multiple times with different Context! Hilt Fragments should not be retained.",
                )
                injectComponentForSolvetiaEngagement()
                if (!injected) {
                    injected = true
                    val injector = get() as SolvetiaEngagementInjector
                    this as SolvetiaEngagementFragment
                }
            }
            else -> {
                // Any variant outside 0 through 28 lands here, 29 included, and is treated as
                // WeeklyFragment; for example, a fragment built with variant 40 goes through
                // injectComponentForWeekly and casts its component to WeeklyInjector.
                L = true
                val contextWrapper = this.contextWrapper
                CollectionUtils.checkState(
                    contextWrapper == null || ComponentHolder.findActivity(contextWrapper) === activity,
                    "onAttach called multiple times with different Context! Hilt Fragments should not be retained.",
                )
                injectComponentForWeekly()
                if (!injected) {
                    injected = true
                    val injector = get() as WeeklyInjector
                    this as WeeklyFragment
                }
            }
        }
    }

    /**
     * Handles attachment with a plain Context: the superclass runs first, then the same
     * inject-then-cast sequence as P, but without setting L and without the same-activity check,
     * so only P detects reattachment to a different activity.
     */
    override fun Q(context: Context) {
        when (variant) {
            // Calling super.Q before injecting means the superclass has handled the context by the
            // time injectComponentForPaywallEditorDebug reads super.A() to build the wrapper.
            0 -> {
                super.Q(context)
                injectComponentForPaywallEditorDebug()
                if (!injected) {
                    injected = true
                    val injector = get() as DebugEditorMarker
                    this as PaywallEditorDebugFragment
                }
            }
            // Variant 1 mirrors its P branch: if P already ran on this instance, the wrapper
            // exists and injected is true, so only super.Q and the no-op inject call take effect.
            1 -> {
                super.Q(context)
                injectComponentForMockGraphQlQueriesDebug()
                if (!injected) {
                    injected = true
                    val injector = get() as DebugCallback
                    this as MockGraphQlQueriesDebugFragment
                }
            }
            // Variant 2 runs the same steps as in P; whichever of P or Q runs first performs the
            // Explore casts, and the other skips them.
            2 -> {
                super.Q(context)
                injectComponentForExplore()
                if (!injected) {
                    injected = true
                    val injector = get() as UiEvent
                    this as ExploreFragment
                }
            }
            // Variant 3, like every cast-only branch, assigns nothing, so running it again after P
            // adds nothing beyond the superclass call.
            3 -> {
                super.Q(context)
                injectComponentForInsiderUpgradeOnboarding()
                if (!injected) {
                    injected = true
                    val injector = get() as InsiderUpgradeOnboardingInjector
                    this as InsiderUpgradeOnboardingFragment
                }
            }
            // Variant 4 follows the same order here: superclass first, then wrapper creation, then
            // the guarded VerticalVideoPlayerInjector cast.
            4 -> {
                super.Q(context)
                injectComponentForVerticalVideoPlayer()
                if (!injected) {
                    injected = true
                    val injector = get() as VerticalVideoPlayerInjector
                    this as VerticalVideoPlayerFragment
                }
            }
            // Variant 5 matches its P branch apart from the missing L assignment and context
            // check.
            5 -> {
                super.Q(context)
                injectComponentForPaywallUpgrade()
                if (!injected) {
                    injected = true
                    val injector = get() as PaywallUpgradeInjector
                    this as PaywallUpgradeFragment
                }
            }
            // Variant 6 runs the EpaperPdfViewer steps, keeping the inject-before-cast order used
            // by every branch.
            6 -> {
                super.Q(context)
                injectComponentForEpaperPdfViewer()
                if (!injected) {
                    injected = true
                    val injector = get() as EpaperPdfViewerInjector
                    this as EpaperPdfViewerFragment
                }
            }
            // Variant 7 defers to injectFragmentMembers, which holds its own injected guard, so
            // calling it from both P and Q assigns the VideoHome delegates only once.
            7 -> {
                super.Q(context)
                injectComponentForVideoHome()
                injectFragmentMembers()
            }
            // Variant 8 runs the TorlaLia cast once, guarded by the shared injected flag.
            8 -> {
                super.Q(context)
                injectComponentForTorlaLia()
                if (!injected) {
                    injected = true
                    val injector = get() as TorlaLiaInjector
                    this as TorlaLiaFragment
                }
            }
            // Variant 9 runs the SubscriptionTypeDebug cast once, guarded by the shared injected
            // flag.
            9 -> {
                super.Q(context)
                injectComponentForSubscriptionTypeDebug()
                if (!injected) {
                    injected = true
                    val injector = get() as SubscriptionTypeDebugInjector
                    this as SubscriptionTypeDebugFragment
                }
            }
            // Variant 10 defers member assignment to injectFragmentMembers, the same as in P.
            10 -> {
                super.Q(context)
                injectComponentForArticleDetail()
                injectFragmentMembers()
            }
            // Variant 11 assigns the ArticleDetailItem delegate here if P has not already done it;
            // the provider is asked only once per instance because of the injected guard.
            11 -> {
                super.Q(context)
                injectComponentForArticleDetailItem()
                if (!injected) {
                    injected = true
                    val injector = get() as ViewEvent
                    (this as ArticleDetailItemFragment).delegate =
                        (injector as ScreenDependencyFactory).articleDetailItemDelegateProvider.get() as ArticleDetailItemDelegate
                }
            }
            // Variant 12 runs the VideoPlayerDebug cast once, guarded by the shared injected flag.
            12 -> {
                super.Q(context)
                injectComponentForVideoPlayerDebug()
                if (!injected) {
                    injected = true
                    val injector = get() as VideoPlayerDebugInjector
                    this as VideoPlayerDebugFragment
                }
            }
            // Variant 13 checks the component against PlayerStateMarker, as P does.
            13 -> {
                super.Q(context)
                injectComponentForPlayerCompact()
                if (!injected) {
                    injected = true
                    val injector = get() as PlayerStateMarker
                    this as PlayerCompactFragment
                }
            }
            // Variant 14 runs the DisplaySetting cast once, guarded by the shared injected flag.
            14 -> {
                super.Q(context)
                injectComponentForDisplaySetting()
                if (!injected) {
                    injected = true
                    val injector = get() as DisplaySettingInjector
                    this as DisplaySettingFragment
                }
            }
            // Variant 15 runs the Bookmark cast once, guarded by the shared injected flag.
            15 -> {
                super.Q(context)
                injectComponentForBookmark()
                if (!injected) {
                    injected = true
                    val injector = get() as BookmarkInjector
                    this as BookmarkFragment
                }
            }
            // Variant 16 runs the ForYou cast once, guarded by the shared injected flag.
            16 -> {
                super.Q(context)
                injectComponentForForYou()
                if (!injected) {
                    injected = true
                    val injector = get() as ForYouInjector
                    this as ForYouFragment
                }
            }
            // Variant 17 runs the ForYouTopics cast once, guarded by the shared injected flag.
            17 -> {
                super.Q(context)
                injectComponentForForYouTopics()
                if (!injected) {
                    injected = true
                    val injector = get() as ForYouTopicsInjector
                    this as ForYouTopicsFragment
                }
            }
            // Variant 18 assigns the BuildQueue delegate here when Q is the first attach path to
            // run.
            18 -> {
                super.Q(context)
                injectComponentForBuildQueue()
                if (!injected) {
                    injected = true
                    val injector = get() as BuildQueueInjector
                    (this as BuildQueueFragment).delegate =
                        (injector as ScreenDependencyFactory).buildQueueDelegateProvider.get() as BuildQueueDelegate
                }
            }
            // Variant 19 runs the DownloadPreferences cast once, guarded by the shared injected
            // flag.
            19 -> {
                super.Q(context)
                injectComponentForDownloadPreferencesSetting()
                if (!injected) {
                    injected = true
                    val injector = get() as DownloadPreferencesInjector
                    this as DownloadPreferencesSettingFragment
                }
            }
            // Variant 20 runs the SubscriptionGifting cast once, guarded by the shared injected
            // flag.
            20 -> {
                super.Q(context)
                injectComponentForSubscriptionGiftingSettings()
                if (!injected) {
                    injected = true
                    val injector = get() as SubscriptionGiftingInjector
                    this as SubscriptionGiftingSettingsFragment
                }
            }
            // Variant 21 runs the BrowseEditions cast once, guarded by the shared injected flag.
            21 -> {
                super.Q(context)
                injectComponentForBrowseEditions()
                if (!injected) {
                    injected = true
                    val injector = get() as BrowseEditionsInjector
                    this as BrowseEditionsFragment
                }
            }
            // Variant 22 defers to injectFragmentMembers for the HomeTab fields.
            22 -> {
                super.Q(context)
                injectComponentForHomeTab()
                injectFragmentMembers()
            }
            // Variant 23 runs the PrivacyDeleteAccount cast once, guarded by the shared injected
            // flag.
            23 -> {
                super.Q(context)
                injectComponentForPrivacyDeleteAccount()
                if (!injected) {
                    injected = true
                    val injector = get() as PrivacyDeleteAccountInjector
                    this as PrivacyDeleteAccountFragment
                }
            }
            // Variant 24 runs the PrivacyOptions cast once, guarded by the shared injected flag.
            24 -> {
                super.Q(context)
                injectComponentForPrivacyOptions()
                if (!injected) {
                    injected = true
                    val injector = get() as PrivacyOptionsInjector
                    this as PrivacyOptionsFragment
                }
            }
            // Variant 25 defers to injectFragmentMembers, whose else branch fills in
            // PrivacySettingFragment.
            25 -> {
                super.Q(context)
                injectComponentForPrivacySetting()
                injectFragmentMembers()
            }
            // Variant 26 runs the NotificationConsent cast once, guarded by the shared injected
            // flag.
            26 -> {
                super.Q(context)
                injectComponentForNotificationConsent()
                if (!injected) {
                    injected = true
                    val injector = get() as NotificationConsentInjector
                    this as NotificationConsentFragment
                }
            }
            // Variant 27 runs the Player cast once, guarded by the shared injected flag.
            27 -> {
                super.Q(context)
                injectComponentForPlayer()
                if (!injected) {
                    injected = true
                    val injector = get() as PlayerInjector
                    this as PlayerFragment
                }
            }
            // Variant 28 runs the SolvetiaEngagement cast once, guarded by the shared injected
            // flag.
            28 -> {
                super.Q(context)
                injectComponentForSolvetiaEngagement()
                if (!injected) {
                    injected = true
                    val injector = get() as SolvetiaEngagementInjector
                    this as SolvetiaEngagementFragment
                }
            }
            else -> {
                // Any variant outside 0 through 28 takes the WeeklyFragment path here, just as in
                // P.
                super.Q(context)
                injectComponentForWeekly()
                if (!injected) {
                    injected = true
                    val injector = get() as WeeklyInjector
                    this as WeeklyFragment
                }
            }
        }
    }

    /**
     * For the listed variants this sets L and does not call the superclass; every other value,
     * namely 6 and anything below 0 or above 29, calls super.e0 instead. For example, variant 12
     * only sets L, while variant 6 and variant 30 both reach super.e0.
     */
    override fun e0() {
        when (variant) {
            0, 1, 2, 3, 4, 5, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19,
            20, 21, 22, 23, 24, 25, 26, 27, 28, 29 -> {
                L = true
            }
            else -> super.e0()
        }
    }

    /**
     * Sets L unconditionally for every variant and does not call the superclass; being final,
     * subclasses cannot change this.
     */
    final override fun f0() {
        L = true
    }

    /**
     * Returns the wrapper in place of the raw context. When super.A() is null and the flag is
     * false, the result is null, which is the case before the inject methods have first run.
     * Otherwise the variant's inject method runs, creating the wrapper if needed, and the wrapper
     * is returned.
     */
    final override fun A(): Context? {
        // The flag is written in this class only next to contextWrapper, so once it has been set
        // to true, the wrapper created alongside it keeps being returned here even after the
        // underlying context has become null.
        if (super.A() == null && !disableGetContextFix) {
            return null
        }
        // The same variant-to-method mapping as in P and Q; every inject method does nothing once
        // the wrapper exists, so calling A() repeatedly is cheap.
        when (variant) {
            0 -> injectComponentForPaywallEditorDebug()
            1 -> injectComponentForMockGraphQlQueriesDebug()
            2 -> injectComponentForExplore()
            3 -> injectComponentForInsiderUpgradeOnboarding()
            4 -> injectComponentForVerticalVideoPlayer()
            5 -> injectComponentForPaywallUpgrade()
            6 -> injectComponentForEpaperPdfViewer()
            7 -> injectComponentForVideoHome()
            8 -> injectComponentForTorlaLia()
            9 -> injectComponentForSubscriptionTypeDebug()
            10 -> injectComponentForArticleDetail()
            11 -> injectComponentForArticleDetailItem()
            12 -> injectComponentForVideoPlayerDebug()
            13 -> injectComponentForPlayerCompact()
            14 -> injectComponentForDisplaySetting()
            15 -> injectComponentForBookmark()
            16 -> injectComponentForForYou()
            17 -> injectComponentForForYouTopics()
            18 -> injectComponentForBuildQueue()
            19 -> injectComponentForDownloadPreferencesSetting()
            20 -> injectComponentForSubscriptionGiftingSettings()
            21 -> injectComponentForBrowseEditions()
            22 -> injectComponentForHomeTab()
            23 -> injectComponentForPrivacyDeleteAccount()
            24 -> injectComponentForPrivacyOptions()
            25 -> injectComponentForPrivacySetting()
            26 -> injectComponentForNotificationConsent()
            27 -> injectComponentForPlayer()
            28 -> injectComponentForSolvetiaEngagement()
            else -> injectComponentForWeekly()
        }
        // This is the field, not super.A(), so callers get the InflaterContextWrapper, and the
        // same instance on every call once it has been created.
        return contextWrapper
    }

    /**
     * Creates the wrapper once, from whatever context super.A() returns at that moment, and
     * records the ContextHelper flag for that same context. Every injectComponentFor method in
     * this class has this same body, and each is open, so a subclass can override its own
     * variant's step.
     */
    public open fun injectComponentForPaywallEditorDebug() {
        if (contextWrapper == null) {
            contextWrapper = InflaterContextWrapper(super.A(), this)
            disableGetContextFix = ContextHelper.isGetContextFixDisabled(super.A())
        }
    }

    /**
     * Same lazy wrapper creation as the other inject methods; a later call finds the field
     * non-null and returns without reading the context again.
     */
    public open fun injectComponentForVerticalVideoPlayer() {
        if (contextWrapper == null) {
            contextWrapper = InflaterContextWrapper(super.A(), this)
            disableGetContextFix = ContextHelper.isGetContextFixDisabled(super.A())
        }
    }

    /**
     * Because all inject methods write the same two fields, the first one to run wins; for
     * instance, if A() creates the wrapper before P runs, P's inject call changes nothing.
     */
    public open fun injectComponentForExplore() {
        if (contextWrapper == null) {
            contextWrapper = InflaterContextWrapper(super.A(), this)
            disableGetContextFix = ContextHelper.isGetContextFixDisabled(super.A())
        }
    }

    /**
     * The field check is not synchronized, unlike componentManager creation, so these methods
     * assume they are called from one thread at a time.
     */
    public open fun injectComponentForBrowseEditions() {
        if (contextWrapper == null) {
            contextWrapper = InflaterContextWrapper(super.A(), this)
            disableGetContextFix = ContextHelper.isGetContextFixDisabled(super.A())
        }
    }

    /**
     * Same body as the other inject methods: super.A() is read twice, once for the wrapper and
     * once for the flag.
     */
    public open fun injectComponentForHomeTab() {
        if (contextWrapper == null) {
            contextWrapper = InflaterContextWrapper(super.A(), this)
            disableGetContextFix = ContextHelper.isGetContextFixDisabled(super.A())
        }
    }

    /**
     * Same lazy wrapper creation; this method is used by variant 3.
     */
    public open fun injectComponentForInsiderUpgradeOnboarding() {
        if (contextWrapper == null) {
            contextWrapper = InflaterContextWrapper(super.A(), this)
            disableGetContextFix = ContextHelper.isGetContextFixDisabled(super.A())
        }
    }

    /**
     * Same lazy wrapper creation; this method is used by variant 5.
     */
    public open fun injectComponentForPaywallUpgrade() {
        if (contextWrapper == null) {
            contextWrapper = InflaterContextWrapper(super.A(), this)
            disableGetContextFix = ContextHelper.isGetContextFixDisabled(super.A())
        }
    }

    /**
     * Same lazy wrapper creation; this method is used by variant 13.
     */
    public open fun injectComponentForPlayerCompact() {
        if (contextWrapper == null) {
            contextWrapper = InflaterContextWrapper(super.A(), this)
            disableGetContextFix = ContextHelper.isGetContextFixDisabled(super.A())
        }
    }

    /**
     * Same lazy wrapper creation; this method is used by variant 15.
     */
    public open fun injectComponentForBookmark() {
        if (contextWrapper == null) {
            contextWrapper = InflaterContextWrapper(super.A(), this)
            disableGetContextFix = ContextHelper.isGetContextFixDisabled(super.A())
        }
    }

    /**
     * Same lazy wrapper creation; this method is used by variant 16.
     */
    public open fun injectComponentForForYou() {
        if (contextWrapper == null) {
            contextWrapper = InflaterContextWrapper(super.A(), this)
            disableGetContextFix = ContextHelper.isGetContextFixDisabled(super.A())
        }
    }

    /**
     * Same lazy wrapper creation; this method is used by variant 17.
     */
    public open fun injectComponentForForYouTopics() {
        if (contextWrapper == null) {
            contextWrapper = InflaterContextWrapper(super.A(), this)
            disableGetContextFix = ContextHelper.isGetContextFixDisabled(super.A())
        }
    }

    /**
     * Same lazy wrapper creation; this method is used by variant 6.
     */
    public open fun injectComponentForEpaperPdfViewer() {
        if (contextWrapper == null) {
            contextWrapper = InflaterContextWrapper(super.A(), this)
            disableGetContextFix = ContextHelper.isGetContextFixDisabled(super.A())
        }
    }

    /**
     * Same lazy wrapper creation; this method is used by variant 12.
     */
    public open fun injectComponentForVideoPlayerDebug() {
        if (contextWrapper == null) {
            contextWrapper = InflaterContextWrapper(super.A(), this)
            disableGetContextFix = ContextHelper.isGetContextFixDisabled(super.A())
        }
    }

    /**
     * Same lazy wrapper creation; this method is used by variant 27.
     */
    public open fun injectComponentForPlayer() {
        if (contextWrapper == null) {
            contextWrapper = InflaterContextWrapper(super.A(), this)
            disableGetContextFix = ContextHelper.isGetContextFixDisabled(super.A())
        }
    }

    /**
     * Same lazy wrapper creation; this method is used by variant 18.
     */
    public open fun injectComponentForBuildQueue() {
        if (contextWrapper == null) {
            contextWrapper = InflaterContextWrapper(super.A(), this)
            disableGetContextFix = ContextHelper.isGetContextFixDisabled(super.A())
        }
    }

    /**
     * Same lazy wrapper creation; this method is used by variant 19.
     */
    public open fun injectComponentForDownloadPreferencesSetting() {
        if (contextWrapper == null) {
            contextWrapper = InflaterContextWrapper(super.A(), this)
            disableGetContextFix = ContextHelper.isGetContextFixDisabled(super.A())
        }
    }

    /**
     * Same lazy wrapper creation; this method is used by variant 28.
     */
    public open fun injectComponentForSolvetiaEngagement() {
        if (contextWrapper == null) {
            contextWrapper = InflaterContextWrapper(super.A(), this)
            disableGetContextFix = ContextHelper.isGetContextFixDisabled(super.A())
        }
    }

    /**
     * Same lazy wrapper creation; this method is used by variant 1.
     */
    public open fun injectComponentForMockGraphQlQueriesDebug() {
        if (contextWrapper == null) {
            contextWrapper = InflaterContextWrapper(super.A(), this)
            disableGetContextFix = ContextHelper.isGetContextFixDisabled(super.A())
        }
    }

    /**
     * Same lazy wrapper creation; this method is used by variant 14.
     */
    public open fun injectComponentForDisplaySetting() {
        if (contextWrapper == null) {
            contextWrapper = InflaterContextWrapper(super.A(), this)
            disableGetContextFix = ContextHelper.isGetContextFixDisabled(super.A())
        }
    }

    /**
     * Same lazy wrapper creation; this method is used by variant 9.
     */
    public open fun injectComponentForSubscriptionTypeDebug() {
        if (contextWrapper == null) {
            contextWrapper = InflaterContextWrapper(super.A(), this)
            disableGetContextFix = ContextHelper.isGetContextFixDisabled(super.A())
        }
    }

    /**
     * Same lazy wrapper creation; this method is used by variant 10.
     */
    public open fun injectComponentForArticleDetail() {
        if (contextWrapper == null) {
            contextWrapper = InflaterContextWrapper(super.A(), this)
            disableGetContextFix = ContextHelper.isGetContextFixDisabled(super.A())
        }
    }

    /**
     * Same lazy wrapper creation; this method is used by variant 8.
     */
    public open fun injectComponentForTorlaLia() {
        if (contextWrapper == null) {
            contextWrapper = InflaterContextWrapper(super.A(), this)
            disableGetContextFix = ContextHelper.isGetContextFixDisabled(super.A())
        }
    }

    /**
     * Same lazy wrapper creation; this method is used by variant 11.
     */
    public open fun injectComponentForArticleDetailItem() {
        if (contextWrapper == null) {
            contextWrapper = InflaterContextWrapper(super.A(), this)
            disableGetContextFix = ContextHelper.isGetContextFixDisabled(super.A())
        }
    }

    /**
     * Same lazy wrapper creation; this method is used by variant 20.
     */
    public open fun injectComponentForSubscriptionGiftingSettings() {
        if (contextWrapper == null) {
            contextWrapper = InflaterContextWrapper(super.A(), this)
            disableGetContextFix = ContextHelper.isGetContextFixDisabled(super.A())
        }
    }

    /**
     * Same lazy wrapper creation; this method is used by variant 23.
     */
    public open fun injectComponentForPrivacyDeleteAccount() {
        if (contextWrapper == null) {
            contextWrapper = InflaterContextWrapper(super.A(), this)
            disableGetContextFix = ContextHelper.isGetContextFixDisabled(super.A())
        }
    }

    /**
     * Same lazy wrapper creation; this method is used by variant 24.
     */
    public open fun injectComponentForPrivacyOptions() {
        if (contextWrapper == null) {
            contextWrapper = InflaterContextWrapper(super.A(), this)
            disableGetContextFix = ContextHelper.isGetContextFixDisabled(super.A())
        }
    }

    /**
     * Same lazy wrapper creation; this method is used by variant 25.
     */
    public open fun injectComponentForPrivacySetting() {
        if (contextWrapper == null) {
            contextWrapper = InflaterContextWrapper(super.A(), this)
            disableGetContextFix = ContextHelper.isGetContextFixDisabled(super.A())
        }
    }

    /**
     * Same lazy wrapper creation; this method is used by variant 7.
     */
    public open fun injectComponentForVideoHome() {
        if (contextWrapper == null) {
            contextWrapper = InflaterContextWrapper(super.A(), this)
            disableGetContextFix = ContextHelper.isGetContextFixDisabled(super.A())
        }
    }

    /**
     * Same lazy wrapper creation; this method is used by variant 26.
     */
    public open fun injectComponentForNotificationConsent() {
        if (contextWrapper == null) {
            contextWrapper = InflaterContextWrapper(super.A(), this)
            disableGetContextFix = ContextHelper.isGetContextFixDisabled(super.A())
        }
    }

    /**
     * Same lazy wrapper creation; this method is used by every variant outside 0 through 28.
     */
    public open fun injectComponentForWeekly() {
        if (contextWrapper == null) {
            contextWrapper = InflaterContextWrapper(super.A(), this)
            disableGetContextFix = ContextHelper.isGetContextFixDisabled(super.A())
        }
    }

    /**
     * Assigns fields for the four screens whose injection does more than a cast. P and Q call it
     * only for variants 7, 10, 22 and 25, and the else branch assumes variant 25, so any other
     * variant that reached it would fail the PrivacySettingFragment cast. It shares the injected
     * guard with P and Q, so it must be called after the inject step and at most does its work
     * once.
     */
    public open fun injectFragmentMembers() {
        when (variant) {
            7 -> {
                if (!injected) {
                    injected = true
                    val injector = get() as VideoHomeInjector
                    val fragment = this as VideoHomeFragment
                    // The component is cast once and reused for every provider below, so every
                    // VideoHome field comes from the same component instance.
                    val component = injector as ScreenDependencyFactory
                    // Each provider's get() is called once here, so the fragment keeps the
                    // instances obtained on this first pass; later attaches do not refresh them
                    // because injected is already true.
                    fragment.delegate = component.videoHomeDelegateProvider.get() as VideoHomeDelegate
                    fragment.itemDelegate = component.videoHomeItemDelegateProvider.get() as VideoHomeItemDelegate
                    fragment.sectionDelegate = component.videoHomeSectionDelegateProvider.get() as VideoHomeSectionDelegate
                    component.videoHomeExtraDelegateProvider.get() as VideoHomeExtraDelegate
                    // commonDependency is read through a method on the component rather than
                    // through a provider, unlike the delegates above.
                    fragment.commonDependency = component.commonDependency()
                }
            }
            10 -> {
                if (!injected) {
                    injected = true
                    // ArticleDetailInjector is cast for its type check, and the value comes from
                    // the component's appComponent, not from a screen-level provider.
                    val injector = get() as ArticleDetailInjector
                    (this as ArticleDetailFragment).articleDetailDependency =
                        (injector as ScreenDependencyFactory).appComponent.articleDetailDependencyProvider.get() as ArticleDetailDependency
                }
            }
            22 -> {
                if (!injected) {
                    injected = true
                    val injector = get() as HomeTabInjector
                    // HomeTab takes its delegate and commonDependency from the screen component
                    // and its activityDependency from the component's activityComponent, so three
                    // sources feed one fragment.
                    val fragment = this as HomeTabFragment
                    val component = injector as ScreenDependencyFactory
                    fragment.delegate = component.homeTabDelegateProvider.get() as HomeTabDelegate
                    fragment.commonDependency = component.commonDependency()
                    // activityDependency comes from the activity-level component reached through
                    // this fragment's component, so it is tied to the hosting activity.
                    fragment.activityDependency = component.activityComponent.activityDependency()
                }
            }
            else -> {
                if (!injected) {
                    injected = true
                    val injector = get() as PrivacySettingInjector
                    val fragment = this as PrivacySettingFragment
                    injector as ScreenDependencyFactory
                    // PrivacySettingFragment gets a fixed environment and a freshly built consent
                    // configuration here instead of values from the component; the component is
                    // only type-checked.
                    fragment.environment = Environments.DEFAULT
                    // The Sourcepoint config builder is given a ConsentConfigBlock with argument
                    // 8, and its result is typed as SpConfig.
                    val spConfig: SpConfig = config(ConsentConfigBlock(8))
                    // The config must pass ProvisionChecks.requireProvided before it is stored, so
                    // a config that fails the check never reaches the fragment.
                    ProvisionChecks.requireProvided(spConfig)
                    fragment.spConfig = spConfig
                }
            }
        }
    }

    /**
     * Double-checked lazy creation: the first null check skips locking once the holder exists, and
     * the second check inside the lock makes sure two racing threads create only one
     * ComponentHolder. Every resolveComponentFor method has this same body and writes the same
     * componentManager field.
     */
    private fun resolveComponentForPaywallEditorDebug(): Any? {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ComponentHolder(this)
                }
            }
        }
        // Non-null here because both checks leave componentManager assigned and nothing in this
        // class clears it; the returned value is whatever ComponentHolder.get() yields.
        return componentManager!!.get()
    }

    /**
     * Same double-checked creation; used by variant 2.
     */
    private fun resolveComponentForExplore(): Any? {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ComponentHolder(this)
                }
            }
        }
        // Variant 2's component comes from the same shared holder as every other variant's.
        return componentManager!!.get()
    }

    /**
     * Same double-checked creation; used by variant 12.
     */
    private fun resolveComponentForVideoPlayerDebug(): Any? {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ComponentHolder(this)
                }
            }
        }
        return componentManager!!.get()
    }

    /**
     * Same double-checked creation; used by variant 4.
     */
    private fun resolveComponentForVerticalVideoPlayer(): Any? {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ComponentHolder(this)
                }
            }
        }
        return componentManager!!.get()
    }

    /**
     * Same double-checked creation; used by variant 20.
     */
    private fun resolveComponentForSubscriptionGiftingSettings(): Any? {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ComponentHolder(this)
                }
            }
        }
        return componentManager!!.get()
    }

    /**
     * Same double-checked creation; used by variant 25 when injectFragmentMembers asks get() for a
     * PrivacySettingInjector.
     */
    private fun resolveComponentForPrivacySetting(): Any? {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ComponentHolder(this)
                }
            }
        }
        return componentManager!!.get()
    }

    /**
     * Same double-checked creation; used by variant 24.
     */
    private fun resolveComponentForPrivacyOptions(): Any? {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ComponentHolder(this)
                }
            }
        }
        return componentManager!!.get()
    }

    /**
     * Same double-checked creation; used by variant 23.
     */
    private fun resolveComponentForPrivacyDeleteAccount(): Any? {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ComponentHolder(this)
                }
            }
        }
        return componentManager!!.get()
    }

    /**
     * Same double-checked creation; used by variant 5.
     */
    private fun resolveComponentForPaywallUpgrade(): Any? {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ComponentHolder(this)
                }
            }
        }
        return componentManager!!.get()
    }

    /**
     * Same double-checked creation; used by variant 14.
     */
    private fun resolveComponentForDisplaySetting(): Any? {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ComponentHolder(this)
                }
            }
        }
        return componentManager!!.get()
    }

    /**
     * Same double-checked creation; used by variant 6.
     */
    private fun resolveComponentForEpaperPdfViewer(): Any? {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ComponentHolder(this)
                }
            }
        }
        return componentManager!!.get()
    }

    /**
     * Same double-checked creation; used by variant 27.
     */
    private fun resolveComponentForPlayer(): Any? {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ComponentHolder(this)
                }
            }
        }
        return componentManager!!.get()
    }

    /**
     * Same double-checked creation; used by variant 8.
     */
    private fun resolveComponentForTorlaLia(): Any? {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ComponentHolder(this)
                }
            }
        }
        return componentManager!!.get()
    }

    /**
     * Same double-checked creation; used by variant 16.
     */
    private fun resolveComponentForForYou(): Any? {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ComponentHolder(this)
                }
            }
        }
        return componentManager!!.get()
    }

    /**
     * Same double-checked creation; used by variant 1.
     */
    private fun resolveComponentForMockGraphQlQueriesDebug(): Any? {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ComponentHolder(this)
                }
            }
        }
        return componentManager!!.get()
    }

    /**
     * Same double-checked creation; used by variant 18, whose result must also be a
     * ScreenDependencyFactory to supply the BuildQueue delegate.
     */
    private fun resolveComponentForBuildQueue(): Any? {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ComponentHolder(this)
                }
            }
        }
        return componentManager!!.get()
    }

    /**
     * Same double-checked creation; used by variant 3.
     */
    private fun resolveComponentForInsiderUpgradeOnboarding(): Any? {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ComponentHolder(this)
                }
            }
        }
        return componentManager!!.get()
    }

    /**
     * Same double-checked creation; used by variant 15.
     */
    private fun resolveComponentForBookmark(): Any? {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ComponentHolder(this)
                }
            }
        }
        return componentManager!!.get()
    }

    /**
     * Same double-checked creation; used by variant 17.
     */
    private fun resolveComponentForForYouTopics(): Any? {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ComponentHolder(this)
                }
            }
        }
        return componentManager!!.get()
    }

    /**
     * Same double-checked creation; used by variant 19.
     */
    private fun resolveComponentForDownloadPreferencesSetting(): Any? {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ComponentHolder(this)
                }
            }
        }
        return componentManager!!.get()
    }

    /**
     * Same double-checked creation; used by variant 11, whose result must be both a ViewEvent and
     * a ScreenDependencyFactory.
     */
    private fun resolveComponentForArticleDetailItem(): Any? {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ComponentHolder(this)
                }
            }
        }
        return componentManager!!.get()
    }

    /**
     * Same double-checked creation; used by variant 9.
     */
    private fun resolveComponentForSubscriptionTypeDebug(): Any? {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ComponentHolder(this)
                }
            }
        }
        return componentManager!!.get()
    }

    /**
     * Same double-checked creation; used by variant 22, whose result must expose
     * homeTabDelegateProvider and activityComponent.
     */
    private fun resolveComponentForHomeTab(): Any? {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ComponentHolder(this)
                }
            }
        }
        return componentManager!!.get()
    }

    /**
     * Same double-checked creation; used by variant 10, whose result must expose appComponent.
     */
    private fun resolveComponentForArticleDetail(): Any? {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ComponentHolder(this)
                }
            }
        }
        return componentManager!!.get()
    }

    /**
     * Same double-checked creation; used by variant 13.
     */
    private fun resolveComponentForPlayerCompact(): Any? {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ComponentHolder(this)
                }
            }
        }
        return componentManager!!.get()
    }

    /**
     * Same double-checked creation; used by every variant outside 0 through 28.
     */
    private fun resolveComponentForWeekly(): Any? {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ComponentHolder(this)
                }
            }
        }
        return componentManager!!.get()
    }

    /**
     * Same double-checked creation; used by variant 26.
     */
    private fun resolveComponentForNotificationConsent(): Any? {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ComponentHolder(this)
                }
            }
        }
        return componentManager!!.get()
    }

    /**
     * Same double-checked creation; used by variant 28.
     */
    private fun resolveComponentForSolvetiaEngagement(): Any? {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ComponentHolder(this)
                }
            }
        }
        return componentManager!!.get()
    }

    /**
     * Same double-checked creation; used by variant 21.
     */
    private fun resolveComponentForBrowseEditions(): Any? {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ComponentHolder(this)
                }
            }
        }
        return componentManager!!.get()
    }

    /**
     * Same double-checked creation; used by variant 7, whose result must expose the four VideoHome
     * providers and commonDependency.
     */
    private fun resolveComponentForVideoHome(): Any? {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ComponentHolder(this)
                }
            }
        }
        return componentManager!!.get()
    }

    /**
     * Implements TypedSupplier by routing to the variant's resolve method; since every resolve
     * method shares componentManager, the holder is created on the first get() from any path, and
     * each call returns that holder's current get() result.
     */
    final override fun get(): Any? {
        return when (variant) {
            0 -> resolveComponentForPaywallEditorDebug()
            1 -> resolveComponentForMockGraphQlQueriesDebug()
            2 -> resolveComponentForExplore()
            3 -> resolveComponentForInsiderUpgradeOnboarding()
            4 -> resolveComponentForVerticalVideoPlayer()
            5 -> resolveComponentForPaywallUpgrade()
            6 -> resolveComponentForEpaperPdfViewer()
            7 -> resolveComponentForVideoHome()
            8 -> resolveComponentForTorlaLia()
            9 -> resolveComponentForSubscriptionTypeDebug()
            10 -> resolveComponentForArticleDetail()
            11 -> resolveComponentForArticleDetailItem()
            12 -> resolveComponentForVideoPlayerDebug()
            13 -> resolveComponentForPlayerCompact()
            14 -> resolveComponentForDisplaySetting()
            15 -> resolveComponentForBookmark()
            16 -> resolveComponentForForYou()
            17 -> resolveComponentForForYouTopics()
            18 -> resolveComponentForBuildQueue()
            19 -> resolveComponentForDownloadPreferencesSetting()
            20 -> resolveComponentForSubscriptionGiftingSettings()
            21 -> resolveComponentForBrowseEditions()
            22 -> resolveComponentForHomeTab()
            23 -> resolveComponentForPrivacyDeleteAccount()
            24 -> resolveComponentForPrivacyOptions()
            25 -> resolveComponentForPrivacySetting()
            26 -> resolveComponentForNotificationConsent()
            27 -> resolveComponentForPlayer()
            28 -> resolveComponentForSolvetiaEngagement()
            else -> resolveComponentForWeekly()
        }
    }

    private fun traceHook01(trace: Trace) {}
    private fun traceHook02(trace: Trace) {}
    private fun traceHook03(trace: Trace) {}
    private fun traceHook04(trace: Trace) {}
    private fun traceHook05(trace: Trace) {}
    private fun traceHook06(trace: Trace) {}
    private fun traceHook07(trace: Trace) {}
    private fun traceHook08(trace: Trace) {}
    private fun traceHook09(trace: Trace) {}
    private fun traceHook10(trace: Trace) {}
    private fun traceHook11(trace: Trace) {}
    private fun traceHook12(trace: Trace) {}
    private fun traceHook13(trace: Trace) {}
    private fun traceHook14(trace: Trace) {}
    private fun traceHook15(trace: Trace) {}
    private fun traceHook16(trace: Trace) {}
    private fun traceHook17(trace: Trace) {}
    private fun traceHook18(trace: Trace) {}
    private fun traceHook19(trace: Trace) {}
    private fun traceHook20(trace: Trace) {}
    private fun traceHook21(trace: Trace) {}
    private fun traceHook22(trace: Trace) {}
    private fun traceHook23(trace: Trace) {}
    private fun traceHook24(trace: Trace) {}
    private fun traceHook25(trace: Trace) {}
    private fun traceHook26(trace: Trace) {}
    private fun traceHook27(trace: Trace) {}
    private fun traceHook28(trace: Trace) {}
    private fun traceHook29(trace: Trace) {}
    private fun traceHook30(trace: Trace) {}

    /**
     * Satisfies TraceFieldInterface with an empty body, so the Trace passed in is not stored
     * anywhere in this class.
     */
    final override fun _nr_setTrace(trace: Trace) {
    }
}
