/*
 * Routes every value from a flow to one of many unrelated handlers, chosen by the integer `kind`
 * fixed at construction. `emit` casts both the incoming value and `target` to the types that
 * branch expects, then updates state, navigates, logs or forwards the value. A few branches do
 * more work: building analytics for storage usage, choosing For You tabs from remote config and
 * feature flags, and walking branch rules to compute a page path. Purchase lookup is split into
 * `resolvePurchasePlan`, which fills the subscription fields on the analytics target. The only
 * state held here is the fixed pair of `target` and `kind`.
 */
package app.dispatch7

import app.core.f0_2
import app.core.p0
import account.AccountInfo
import analyticsevents.AnalyticsEvent
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.compose.foundation.e1_2
import androidx.compose.runtime.MutableState
import androidx.lifecycle.a1
import articledetail.ArticleDetailArgs
import articlenavigation.ArticleNavigator
import app.debug.iaps.m
import billingplans.ProductDetailsMapper
import bookmarks.BookmarkArticleClick
import bookmarks.BookmarkAudioClick
import bookmarks.BookmarkCreateAccountClick
import bookmarks.BookmarkEvent
import bookmarks.BookmarkLinkClick
import bookmarks.BookmarkRegwallClick
import com.android.billingclient.api.k0_2
import com.android.billingclient.api.n_2
import com.priraro.lamarr.R
import com.priraro.liskov.core.config.remoteconfig.RemoteConfig.ForYouTabsConfig
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.priraro.liskov.feature.bookmark.BookmarkFragment
import com.priraro.liskov.feature.consent.PrivacyConsentFragment
import com.priraro.liskov.feature.settings.SettingsFragment
import com.priraro.liskov.feature.settings.gifting.SubscriptionGiftingSettingsFragment
import com.priraro.liskov.feature.weekly.WeeklyFragment
import com.google.android.gms.internal.measurement.k4_2
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController
import com.urbanairship.UALog
import consent.PromptStatus
import feed.FeedViewModel
import foryou.ForYouPage
import foryou.ForYouTabEntry
import foryou.ForYouViewModel
import foryoutabmapping.ForYouTabMapping
import foryoutabs.ForYouTab
import gifting.CloseGifting
import gifting.GiftingEvent
import gifting.OpenGiftingPage
import h91.e0_2
import h91.j0_2
import h91.x_2
import java.util.Locale
import java.util.concurrent.CancellationException
import app.dispatch7.i_2
import kc1.r_2
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import app.collect.m1_2
import app.collect.n1_2
import app.collect.p1_2
import app.collect.u1_2
import app.collect.w
import app.collect.z2_2
import launcher.ContextLauncher
import links.LinkNavigator
import form.input.o_2
import pagecontent.LoadTrigger
import pagecontent.PageContent
import pagecontent.PageContentLoader
import pi1.d0_2
import plans.BillingPeriod
import player.PlayerCommand
import playercontrols.MiniPlayerControls
import playercontrols.PlayerScreenControls
import r91.b0_2
import selection.SelectionViewModel
import settingsevents.AboutRequested
import settingsevents.BugReportRequested
import settingsevents.CreateAccountRequested
import settingsevents.DisplaySettingsRequested
import settingsevents.DownloadPreferencesRequested
import settingsevents.ExternalUrlRequested
import settingsevents.GiftingSettingsRequested
import settingsevents.LaunchRequested
import settingsevents.LinkRequested
import settingsevents.BravoVelRequested
import settingsevents.PrivacyOptionsRequested
import settingsevents.SettingsEvent
import app.settings.SettingsUiState
import settingsevents.TextSizeRequested
import settingsevents.VideoPlaybackSettingsRequested
import settingsevents.WebPageRequested
import flow.e2_2
import flow.g2
import signals.RevealSignal
import signals.UiSignal
import statusrefresh.StatusRefreshViewModel
import storage.StorageUsageResult
import storagereporting.DeviceStorageUsageReportingUseCase
import subscriptionanalytics.SubscriptionAnalytics
import toggles.ToggleStateHandler
import trays.TrayType
import webcontent.EmptyWebContentState
import webcontent.ReadyWebContentState
import webcontent.WebContentCleared
import webcontent.WebContentEvent
import webcontent.WebContentLoaded
import webcontent.WebContentState
import webcontentui.WebContentStateHolder
import webview.GeneralWebViewFragment
import weekly.WeeklyArticleClick
import weekly.WeeklyAudioClick
import weekly.WeeklyBuildQueueClick
import weekly.WeeklyEvent
import weekly.WeeklyImageClick
import weekly.WeeklyLinkClick
import weekly.WeeklyListViewModel
import weekly.WeeklyPdfClick
import weekly.WeeklyPdfContentClick
import weekly.WeeklyPlaylistClick
import weekly.WeeklyRegwallClick

/**
 * Each instance serves exactly one branch of `emit`: `kind` picks the branch and `target` must be
 * the type that branch casts it to, otherwise the first emitted value throws ClassCastException.
 * Neither field changes after construction.
 */
class EmitDispatcher(@JvmField val target: Any, @JvmField val kind: Int) : si1.j_2<Any?> {

    /**
     * Fills productId, subscriptionType and billingPeriod on the analytics target from the stored
     * purchases; the incoming list itself is not read, since everything comes from
     * billingRepository.
     */
    suspend fun resolvePurchasePlan(purchases: List<*>) {
        val tracker = target as SubscriptionAnalytics
        val billing = tracker.billingRepository
        tracker.connect()
        val digitalPurchase = billing.getDigitalPurchase()
        val podcastPurchase = billing.getPodcastPurchase()
        val playPurchase = billing.getPlayPurchase()
        // Digital takes precedence over podcast, and podcast over play, so with both a podcast and
        // a play purchase the podcast one is used. The `when` below checks in the same order, so
        // subscriptionType always names the purchase productId came from.
        val activePurchase = digitalPurchase ?: podcastPurchase ?: playPurchase

        // Only the first element of `a()` is used; no purchase, a null list, an empty list or a
        // null first element all leave productId as an empty string.
        tracker.productId = (activePurchase?.a()?.firstOrNull() as String?).orEmpty()

        tracker.subscriptionType = when {
            digitalPurchase != null -> "TE.DIGITAL"
            podcastPurchase != null -> "TE.PODCAST"
            playPurchase != null -> "TE.PLAY"
            else -> ""
        }

        // An empty productId stops here, before product details are requested, so billingPeriod
        // keeps whatever value it had before while subscriptionType has already been set, possibly
        // to an empty string.
        if (tracker.productId.isEmpty()) return

        val billingPurchases = billing.getProductDetails()

        // If getOrNull yields null, or no entry's `c` equals productId, the period is null and is
        // stored below as an empty string.
        val billingPeriod = (billingPurchases.getOrNull() as List<n_2>?)
            ?.find { details -> details.c == tracker.productId }
            ?.let { ProductDetailsMapper.billingPeriodOf(it) }

        // Covers null and both BillingPeriod values, so each outcome maps to exactly one of "",
        // "monthly" or "annual".
        tracker.billingPeriod = when (billingPeriod) {
            null -> ""
            BillingPeriod.MONTHLY -> "monthly"
            BillingPeriod.ANNUAL -> "annual"
        }
    }

    /**
     * No branch checks types before casting: the value and `target` are cast directly to what the
     * branch expects. A kind with no matching branch falls through to the final `else`, which
     * treats `target` as a SelectionViewModel.
     */
    override suspend fun emit(value: Any?) {
        when (this.kind) {
            0 -> {
                // Each payload's `c` is passed to the builder's `f` in list order, then `a()`
                // produces the value handed to `i_2.e`.
                val builder = f0_2(3)
                for (payload in value as List<r_2>) {
                    builder.f(payload.c)
                }
                val remoteData = builder.a()
                // Any Exception thrown by `i_2.e` is caught and logged, so emit returns normally
                // and later emissions still reach this branch.
                try {
                    i_2.e(target as i_2, remoteData)
                } catch (e: Exception) {
                    UALog.e(e, "Failed to process remote data")
                }
            }
            // The list goes through `m` with 15 before FeedViewModel.b0 receives it.
            1 -> (target as FeedViewModel).b0(m(value as List<*>, 15))
            2 -> when (val result = value as StorageUsageResult) {
                is StorageUsageResult.Success -> {
                    val details = result.details
                    val entries = details.entries
                    // Each entry is logged before the analytics event is built, so the debug log
                    // shows the same sizes and paths that are sent.
                    entries.forEach { ol1.d_2.a.a("size: ${it.size} path: ${it.path}") }
                    val analyticsUseCase = target as DeviceStorageUsageReportingUseCase
                    val tracker = analyticsUseCase.analyticsTracker
                    // Total usage is rounded to two decimals in text and parsed back; for example
                    // 123.4567 becomes "123.46" and then 123.46.
                    val params = mutableMapOf<String, Any>(
                        "total_disk_usage" to String.format(Locale.ROOT, "%.2f", details.totalUsage).toDouble(),
                        "path_type" to "folder"
                    )
                    // Keys are numbered by position, so two entries add path_0, path_size_0,
                    // path_1 and path_size_1 next to total_disk_usage and path_type. An empty
                    // entry list sends only those two base keys.
                    entries.forEachIndexed { index, entry ->
                        params["path_$index"] = entry.path
                        params["path_size_$index"] = entry.size
                    }
                    // The event goes out with an empty second map, so only the params built above
                    // are attached.
                    tracker.track(AnalyticsEvent("mobile_disk_usage", params), emptyMap())
                }

                is StorageUsageResult.Failure -> {
                    // The tag is set first so the error line that follows carries it.
                    val logger = ol1.d_2.a
                    logger.q("DeviceStorageUsageReportingUseCase")
                    logger.p(result.error, "Failed to get storage details")
                }

                is StorageUsageResult.None -> ol1.d_2.a.a("StorageUsageResult.None")
                else -> throw NoWhenBranchMatchedException()
            }
            // Only CLOSE_PLAYER is acted on; every other command is ignored by the mini player
            // branch.
            3 -> if ((value as PlayerCommand) == PlayerCommand.CLOSE_PLAYER) {
                val controls = target as MiniPlayerControls
                controls.playerController.closePlayer()
            }
            // Same rule as the mini player branch, applied to the full-screen controls.
            4 -> if ((value as PlayerCommand) == PlayerCommand.CLOSE_PLAYER) {
                val controls = target as PlayerScreenControls
                controls.playerController.closePlayer()
            }
            5 -> {
                val bookmarkFragment = target as BookmarkFragment
                when (val event = value as BookmarkEvent) {
                    is BookmarkArticleClick -> {
                        // A click without a collectionId opens the article directly. With one, it
                        // navigates to article detail with pageSource "saved" and contentType
                        // "twib" for TWIB_COLLECTION trays, or "article" for every other tray.
                        when (val destination = event.collectionId) {
                            null -> ArticleNavigator.openArticle(bookmarkFragment, event.tray, event.symeZaData)
                            else -> {
                                val bundle = ArticleDetailArgs.buildBundle(
                                    contentType = if (event.tray == TrayType.TWIB_COLLECTION) "twib" else "article",
                                    symeZaData = event.symeZaData,
                                    tray = event.tray,
                                    pageSource = "saved",
                                    collectionId = destination
                                )
                                // The controller from `ur.e_2.j` is given the article detail
                                // destination and the bundle built above, with null as the third
                                // argument.
                                ur.e_2.j(bookmarkFragment).e(R.id.navigationArticleDetail, bundle, null)
                            }
                        }
                    }

                    is BookmarkAudioClick -> {
                        // Playback starts from the whole bookmarked list with the clicked item as
                        // the start point, tagged "saved" and "teaser" so it matches the screen it
                        // came from.
                        bookmarkFragment.audioViewModel.playFromCollection(
                            bookmarkFragment.bookmarkViewModel.bookmarkedContent(), event.content, "saved", "teaser"
                        )
                    }

                    is BookmarkLinkClick -> {
                        // Whether the link opens outside the app is decided by the event, not by
                        // this screen.
                        LinkNavigator.openLink(ur.e_2.j(bookmarkFragment), event.url, event.openExternally)
                    }

                    is BookmarkRegwallClick -> {
                        // The solvetia screen is opened with an empty Bundle, so it gets no
                        // arguments.
                        ur.e_2.j(bookmarkFragment).e(R.id.solvetiaEngagementScreen, Bundle.EMPTY, null)
                    }

                    is BookmarkCreateAccountClick -> {
                        // The auth web view is told to show account creation through the
                        // create_account flag.
                        ur.e_2.j(bookmarkFragment)
                            .e(R.id.navigationAuthWebViewScreen, k4_2.g("create_account" to true), null)
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
            }
            // Only RevealSignal changes the state, and only to true; this branch never sets it
            // back to false.
            6 -> if ((value as UiSignal) == RevealSignal) {
                (target as MutableState<Boolean>).value = true
            }
            7 -> {
                val bundle = value as AccountInfo?
                val homeFragment = target as ForYouViewModel
                // A null account compares unequal to "B2B_GROUP", so signed-out users get the B2C
                // tab list.
                val isB2b = bundle?.groupType == "B2B_GROUP"
                val tabsConfig = homeFragment.tabsConfig
                // Configured labels are lowercased with Locale.ROOT and looked up in tabsByKey,
                // and unknown labels are dropped. If nothing matches, the fallback is TOPICS then
                // BOOKMARKS; for example ["Topics", "foo"] gives [TOPICS]. A missing config, or
                // one that is not a ForYouTabsConfig, skips all of this and gives an empty list.
                val tabIds = if (isB2b) {
                    (tabsConfig.remoteConfig.getConfig(RemoteConfigKey.FOR_YOU_TABS_CONFIGURATION) as? ForYouTabsConfig)?.b2bTabs
                } else {
                    (tabsConfig.remoteConfig.getConfig(RemoteConfigKey.FOR_YOU_TABS_CONFIGURATION) as? ForYouTabsConfig)?.b2cTabs
                }?.let { tabIdStrings ->
                    val rawTabs = tabIdStrings
                        .mapNotNull { label -> ForYouTabMapping.tabsByKey[label.lowercase(Locale.ROOT)] }
                        .ifEmpty { listOf(ForYouTab.TOPICS, ForYouTab.BOOKMARKS) }
                    val additionalQuizKey = if (isB2b) {
                        RemoteConfigKey.FOR_YOU_FEED_B2B_ENABLED
                    } else {
                        RemoteConfigKey.FOR_YOU_FEED_B2C_ENABLED
                    }
                    // Quizzes need both the global feed flag and the flag for the user's segment;
                    // either one off hides the tab.
                    val mainFeedQuizEnabled = tabsConfig.featureFlags.isEnabled(RemoteConfigKey.FOR_YOU_FEED_ENABLED) &&
                        tabsConfig.featureFlags.isEnabled(additionalQuizKey)
                    val newslettersEnabled =
                        tabsConfig.featureFlags.isEnabled(RemoteConfigKey.FOR_YOU_NEWSLETTERS_ENABLED)
                    val offlineFeaturesEnabled =
                        tabsConfig.featureFlags.isEnabled(RemoteConfigKey.FOR_YOU_DOWNLOADS_ENABLED)

                    // Filtering runs after the fallback, which holds only ungated tabs, so the
                    // fallback is never filtered out. A config of only gated tabs with their flags
                    // off, such as ["quizzes"], ends up empty.
                    rawTabs.filter { tabId ->
                        when (tabId) {
                            ForYouTab.QUIZZES -> mainFeedQuizEnabled
                            ForYouTab.NEWSLETTERS -> newslettersEnabled
                            ForYouTab.DOWNLOADS -> offlineFeaturesEnabled
                            else -> true
                        }
                    }
                } ?: emptyList()
                // Positions are indices after filtering, so they always run 0 to n-1 with no gaps.
                val tabModels = tabIds.mapIndexed { index, tabId -> ForYouTabEntry(index, ForYouPage.from(tabId)) }
                // The last tab chosen is read from preferences, with "" as the default.
                val lastTabKey = homeFragment.tabStore.tabPreferences.preferences.getString("last_for_you_tab_key", "")
                // A blank key or one that is no longer mapped gives a null selection.
                val selected = lastTabKey?.let { savedKey ->
                    ForYouTabMapping.tabsByKey[savedKey.lowercase(Locale.ROOT)]?.let { tabId -> ForYouPage.from(tabId) }
                }
                // A saved tab that is missing now falls back to position 0; for example a saved
                // "downloads" with downloads disabled selects the first tab.
                val position = tabModels.find { it.page == selected }?.position ?: 0
                val pendingTabKey = homeFragment.pendingTabKey
                // A pending tab key takes precedence over the saved position and is handed to
                // selectTab together with the new tab models.
                if (pendingTabKey == null) {
                    homeFragment.setState(bf0.t0_2(position, tabModels))
                } else {
                    homeFragment.selectTab(pendingTabKey, tabModels)
                }
                // Set on both paths, and only after the tab state has been applied.
                homeFragment.tabsReady = true
            }
            // The attribute map exists only when both `r` and `n` on the info are non-null;
            // otherwise null is passed on.
            8 -> {
                val checked = value as Boolean
                val toggle = target as w
                val reporter = toggle.p
                val info = toggle.a as k91.g
                val identifier = info.j.a
                val validator = e0_2(toggle, 16)
                val attributeName = info.r
                val attributeValue = info.n
                val attributes = if (attributeName != null && attributeValue != null) {
                    mapOf(attributeName to attributeValue)
                } else {
                    null
                }
                // The validator built from the toggle with 16 decides the field value: true wraps
                // the checked value and attributes, false wraps null. The report goes to the
                // reporter either way, using the identifier and `toggle.c.a`.
                val field = if (validator.invoke(checked) as Boolean) {
                    o_2(n91.s(checked, null, attributes))
                } else {
                    o_2(null)
                }
                reporter.u(n91.w(identifier, checked, field), toggle.c.a)
                // `f` is called with FORM_INPUT only when `qc1.a_2.X` returns true for the info's
                // `k.e` list.
                if (qc1.a_2.X(info.k.e as ArrayList<*>)) {
                    toggle.f(m91.q_2.FORM_INPUT, checked)
                }
            }
            9 -> {
                value as j0_2
                val holder = target as bn0.j_2
                val branching = holder.b as m91.h0_2
                val submitted = holder.h as g2<Boolean>
                val pages = holder.a as ArrayList<u1_2>
                val state = (holder.c_3 as e2_2<*>).value as j0_2
                val history = holder.g_2 as ArrayList<u1_2>

                // History is seeded with the first page the first time round. If pages is empty
                // too, history stays empty and `history.last()` below throws
                // NoSuchElementException.
                if (history.isEmpty() && pages.isNotEmpty()) {
                    history.add(pages.first())
                }

                val shouldSubmit: Boolean
                // A rule matches when its predicate is null or accepts the current state;
                // shouldSubmit is true if any rule matches. The loop keeps calling `k` with the
                // value read just before until it returns true. Once `submitted` is true, later
                // emissions take the else branch and never run the actions.
                if (!submitted.value) {
                    shouldSubmit = branching.a.firstOrNull { rule ->
                        rule.a.let { predicate -> predicate == null || predicate.a(state) }
                    } != null
                    do {
                        val current = submitted.value
                    } while (!submitted.k(current, shouldSubmit))
                } else {
                    shouldSubmit = false
                }

                val onPathChanged = holder.d as e1_2
                // Everything but the last history entry is kept as is; the walk below starts from
                // the last entry.
                val earlier = history.dropLast(1)
                // If the last history page is not in pages, index is -1 and the walked path is
                // empty.
                var index = pages.indexOf(history.last())
                // Follows the branch rules from the current page until a page repeats or no rule matches.
                val path: List<u1_2> = if (index >= 0) {
                    // The visited list stops cycles. With A pointing to B and B back to A, the
                    // walk collects [A, B], then sees A again, logs a warning and stops.
                    val visited = ArrayList<u1_2>()
                    while (index >= 0 && index < pages.size) {
                        val page = pages[index]
                        if (visited.contains(page)) {
                            UALog.w(null, l2.a_2(page, 1))
                            break
                        }
                        visited.add(page)
                        // The walk also ends when a page has no branch, when no rule matches or
                        // the matching rule has no target, or when the target id is not found,
                        // because indexFirst then returns -1 and fails the loop test.
                        val branch = page.g ?: break
                        val nextId = branch.a?.firstOrNull { rule ->
                            rule.a.let { predicate -> predicate == null || predicate.a(state) }
                        }?.b ?: break
                        index = pages.indexOfFirst { it.b == nextId }
                    }
                    visited.toList()
                } else {
                    emptyList()
                }
                // The callback receives the full path and the submitted flag; for example history
                // [P1, P2] with a walk from P2 giving [P2, P3] yields [P1, P2, P3].
                onPathChanged.invoke(earlier + path, submitted.value)

                // The action lists of every matching rule are joined in rule order, and rules
                // without actions are skipped.
                if (shouldSubmit) {
                    val actions = branching.a.filter { rule ->
                        rule.a.let { predicate -> predicate == null || predicate.a(state) }
                    }.mapNotNull { rule -> rule.b }.flatten()
                    (holder.e as p1_2).invoke(actions)
                }
            }
            10 -> {
                // The cast only checks the type; the value is not otherwise used.
                value as h91.e_2
                val p = target as m1_2
                val currentAlgorithmState = p.n.b.a.value as x_2
                val pagerId = currentAlgorithmState.f

                val v = p.b
                val timers = v.i as ju.e0_2
                // The current time in milliseconds becomes a Duration and is passed to `a` on the
                // timer entry for the current pager id, if the `a_3` map has one.
                val currentTime = (v.d as n91.c_2).a().toDuration(DurationUnit.MILLISECONDS)
                ((timers.a_3 as g2<*>).value as Map<String, h91.p>)[pagerId]?.a(currentTime)

                val pagerStates = (timers.b as g2<*>).value as Map<String, i91.t>
                // One parameter entry is built per pager in the `b` map, taking its history from
                // the `a_3` map, or an empty list when that map has no entry for the id.
                val allParams = pagerStates.map { (id, parameter) ->
                    val history = ((timers.a_3 as g2<*>).value as Map<String, h91.p>)[id]?.b ?: emptyList()
                    i91.p(id, parameter.f, history, parameter.e)
                }

                // `p.n` is invoked only when a parameter entry exists for the current pager id;
                // otherwise the emission has no further effect.
                val activeVariant = allParams.find { it.a == pagerId }
                if (activeVariant != null) {
                    p.n(i91.w(activeVariant, h91.n_2.a(p.k, null, null, null, 7)))
                }
            }
            11 -> {
                val pagerState = value as x_2
                // With no indicator attached, the pager state is ignored.
                val indicator = (target as n1_2).m as aj0.a_2?
                if (indicator != null) {
                    val size = pagerState.j.size
                    val position = pagerState.g
                    val indicatorView = indicator.c as b0_2
                    // The count is pushed only when it differs from the cached `b`, while the
                    // position is pushed on every emission; sizes 5 then 5 call setCount once and
                    // setPosition twice.
                    if (size != indicator.b) {
                        indicatorView.setCount(size)
                        indicator.b = size
                    }
                    indicatorView.setPosition(position)
                }
            }
            12 -> {
                // All five fields of the update are forwarded to `u`, and nothing happens when `m`
                // is null.
                val update = value as z2_2
                ((target as n1_2).m as k0_2?)?.u(update.a, update.b, update.c, update.d, update.e)
            }
            13 -> {
                // Each Unit emission triggers `l91.s.g` on the target.
                value as Unit
                l91.s.g(target as l91.v0)
            }
            14 -> {
                // The string content is not read; each emission calls `f` with 2.
                value as String
                (target as la1.n_2).g_2.f(2)
            }
            15 -> {
                // As in the branch above, only the arrival of a value matters, and `g` is called
                // with 2.
                value as String
                (target as la1.e1_2).g(2)
            }
            16 -> {
                value as Set<*>
                val source = (target as lv.d_2).b
                // If `source.a.b` is true, the exception leaves emit. Being a
                // CancellationException, coroutines treat it as cancellation rather than failure.
                // Otherwise `b()` is called on the source.
                if (source.a.b) {
                    throw CancellationException("PagingSource is invalid")
                }
                source.b()
            }
            17 -> {
                val wb = value as WebContentEvent
                val state = (target as WebContentStateHolder).state
                // State is replaced on every event: a loaded event becomes a ready state holding
                // its content, and a cleared event resets to the empty state.
                val newState: WebContentState = when (wb) {
                    is WebContentLoaded -> ReadyWebContentState(wb.content)
                    is WebContentCleared -> EmptyWebContentState
                    is WebContentLoaded -> state.value
                    else -> throw NoWhenBranchMatchedException()
                }
                state.value = newState
            }
            18 -> {
                val viewModel = target as StatusRefreshViewModel
                val status = viewModel.dependencies.statusSource.currentStatus()
                // lastStatus is updated before the reload, so repeated emissions with an unchanged
                // status trigger no further reloads.
                if (status != viewModel.lastStatus) {
                    viewModel.lastStatus = status
                    viewModel.reload(true)
                }
            }
            19 -> {
                val giftingStatus = value as GiftingEvent
                val fragment = target as SubscriptionGiftingSettingsFragment

                // Opening goes to the general web view with the event's url and a null second
                // argument. Closing pops the back stack through the instrumented helper when the
                // controller is an `ou.f0_2`, and calls `h()` on any other controller.
                when (giftingStatus) {
                    is OpenGiftingPage -> ur.e_2.j(fragment).e(
                        R.id.navigationGeneralWebview, GeneralWebViewFragment.createArgs(giftingStatus.url, null), null
                    )

                    is CloseGifting -> when (val navController = ur.e_2.j(fragment)) {
                        is ou.f0_2 -> NavigationController.popBackStack(navController)
                        else -> navController.h()
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
            }
            20 -> {
                value as Boolean
                val privacyConsentFragment = target as PrivacyConsentFragment

                // The prompt is shown only when `k` returns true for the Pending and Consumed
                // pair; the emitted Boolean itself is not read.
                if (privacyConsentFragment.consentViewModel().promptState.status.k(PromptStatus.Pending, PromptStatus.Consumed)) {
                    privacyConsentFragment.consentPromptViewModel.showPrompt()
                }
            }
            21 -> {
                val weeklyFragment = target as WeeklyFragment
                when (val contentClick = value as WeeklyEvent) {
                    is WeeklyArticleClick -> {
                        // The article click passes edition, article, collection, source name and
                        // position to `a50.c_2`, which is started through `d0_2.C` with the scope
                        // from `a1.i(weeklyFragment)`.
                        d0_2.C(
                            a1.i(weeklyFragment), null, null,
                            a50.c_2(
                                contentClick.editionId, weeklyFragment, contentClick.articleId,
                                contentClick.collectionId, contentClick.sourceName, contentClick.position, null
                            ),
                            3
                        )
                    }

                    is WeeklyAudioClick -> {
                        // Playback uses the current edition's content with the clicked item first,
                        // tagged "weekly" and "teaser".
                        weeklyFragment.audioViewModel.playFromCollection(
                            weeklyFragment.weeklyViewModel().editionContent(), contentClick.content, "weekly", "teaser"
                        )
                    }

                    is WeeklyLinkClick -> {
                        LinkNavigator.openLink(ur.e_2.j(weeklyFragment), contentClick.url, contentClick.openExternally)
                    }

                    is WeeklyRegwallClick -> {
                        ur.e_2.j(weeklyFragment).e(R.id.solvetiaEngagementScreen, Bundle.EMPTY, null)
                    }

                    is WeeklyBuildQueueClick -> {
                        // The build queue screen gets the current edition id under
                        // "key-current-edition-id".
                        ur.e_2.j(weeklyFragment).e(
                            R.id.action_weekly_to_buildQueue,
                            k4_2.g("key-current-edition-id" to contentClick.editionId),
                            null
                        )
                    }

                    is WeeklyPlaylistClick -> {
                        val audioViewModel = weeklyFragment.audioViewModel
                        val collection = weeklyFragment.weeklyViewModel().editionContent()
                        // The playlist work is started on the audio view model's own scope and
                        // dispatcher, not on the fragment's.
                        d0_2.C(
                            audioViewModel.scope, audioViewModel.dispatcher, null,
                            ak0.o_2(audioViewModel, collection, contentClick.content, null), 2
                        )
                    }

                    is WeeklyImageClick -> {
                        ur.e_2.j(weeklyFragment).e(
                            R.id.navigationImageViewer, k4_2.g("image_url" to contentClick.imageUrl), null
                        )
                    }

                    is WeeklyPdfClick -> {
                        // A file click passes pdfPath to the PDF viewer, while the content click
                        // below passes editionTegId in its place; both send the edition, content
                        // id, cover and publish date.
                        ur.e_2.j(weeklyFragment).e(
                            R.id.action_weekly_to_pdfViewer, k4_2.g(
                                "pdfPath" to contentClick.pdfPath,
                                "editionId" to contentClick.editionId,
                                "pdfContentId" to contentClick.pdfContentId,
                                "coverImageUrl" to contentClick.coverImageUrl,
                                "editionPublishDate" to contentClick.editionPublishDate
                            ), null
                        )
                    }

                    is WeeklyPdfContentClick -> {
                        ur.e_2.j(weeklyFragment).e(
                            R.id.action_weekly_to_pdfViewer, k4_2.g(
                                "pdfContentId" to contentClick.pdfContentId,
                                "editionId" to contentClick.editionId,
                                "editionTegId" to contentClick.editionTegId,
                                "coverImageUrl" to contentClick.coverImageUrl,
                                "editionPublishDate" to contentClick.editionPublishDate
                            ), null
                        )
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
            }
            // The list goes through `m` with 26 before the state update.
            22 -> (target as WeeklyListViewModel).updateState(m(value as List<*>, 26))
            23 -> {
                val page = value as PageContent
                val loader = target as PageContentLoader
                // The page is recorded before loading starts, and loading uses its source key with
                // the GENERAL trigger.
                loader.currentPage = page
                loader.load(page.source.key, LoadTrigger.GENERAL)
            }
            // The list is passed on, but the purchase lookup reads everything from the billing
            // repository.
            24 -> resolvePurchasePlan(value as List<*>)
            25 -> {
                // The Boolean is forwarded unchanged to the toggle handler.
                val myReading = value as Boolean
                (target as ToggleStateHandler).onToggled(myReading)
            }
            26 -> {
                // The Boolean becomes the target's isActivated value.
                val isActivated = value as Boolean
                (target as r91.t0_2).isActivated = isActivated
            }
            27 -> {
                val event = value as SettingsEvent
                val settingsFragment = target as SettingsFragment

                // BravoVelRequested is matched by equality and the other events by type.
                // Most events navigate by destination id, with null or built arguments. The
                // privacy options screen reads loggedInState from the UI state at the moment the
                // event arrives.
                when (event) {
                    BravoVelRequested -> ur.e_2.j(settingsFragment).e(R.id.navigationBravoVel, null, null)
                    is WebPageRequested -> ur.e_2.j(settingsFragment)
                        .e(R.id.navigationGeneralWebview, GeneralWebViewFragment.createArgs(event.url, event.title), null)

                    is PrivacyOptionsRequested -> ur.e_2.j(settingsFragment).e(
                        R.id.action_settings_to_settingsPrivacyOptionFragment, k4_2.g(
                            "logged_in_state" to (settingsFragment.settingsViewModel().uiState().state.value as SettingsUiState).loggedInState
                        ), null
                    )

                    is GiftingSettingsRequested -> ur.e_2.j(settingsFragment)
                        .e(R.id.action_settings_to_settingsSubscriptionGiftingFragment, null, null)
                    is TextSizeRequested -> ur.e_2.j(settingsFragment)
                        .e(R.id.action_settings_to_settingsTextSizeFragment, null, null)
                    is AboutRequested -> ur.e_2.j(settingsFragment)
                        .e(R.id.action_settings_to_settingsAboutFragment, null, null)
                    is VideoPlaybackSettingsRequested -> ur.e_2.j(settingsFragment)
                        .e(R.id.action_settings_to_videoPlaybackSettingsFragment, null, null)
                    is DownloadPreferencesRequested -> ur.e_2.j(settingsFragment)
                        .e(R.id.action_settings_to_settingsDownloadPreferencesFragment, null, null)
                    is DisplaySettingsRequested -> ur.e_2.j(settingsFragment)
                        .e(R.id.action_settings_to_settingsDisplayFragment, null, null)
                    is CreateAccountRequested -> ur.e_2.j(settingsFragment).e(
                        R.id.navigationAuthWebViewScreen, k4_2.g(
                            "create_account" to true
                        ), null
                    )

                    is LaunchRequested -> runCatching {
                        // runCatching absorbs any exception thrown by launch, so a failed launch
                        // leaves the settings screen as it was.
                        ContextLauncher.launch(settingsFragment.requireContext())
                    }

                    is BugReportRequested -> {
                        val bugReporter = settingsFragment.bugReporter
                        // Variant 0 does nothing; any other variant calls `o01.t.i` with the given
                        // string and `p0(6)`.
                        when (bugReporter.variant) {
                            0 -> {}
                            else -> o01.t.i("Belmetor.show", p0(6))
                        }
                    }

                    is ExternalUrlRequested -> settingsFragment.requireContext().startActivity(
                        Intent(
                            "android.intent.action.VIEW",
                            Uri.parse(event.url)
                        )
                    )

                    is LinkRequested -> LinkNavigator.openLink(ur.e_2.j(settingsFragment), event.url, false)
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            // Each value is appended as is, so duplicates stay. Any kind not listed above reaches
            // the final else, which turns the Set into `ht0.k0_2` with 3 for
            // SelectionViewModel.b0.
            28 -> (target as MutableCollection<Any?>).add(value)
            else -> (target as SelectionViewModel).b0(ht0.k0_2(3, value as Set<*>))
        }
    }
}
