/*
 * Runs the app's main screen: a navigation host, a Compose bottom navigation bar, a snackbar
 * overlay, a debug button and a bottom sheet that holds a PlayerFragment above a compact
 * PlayerCompactFragment. The lifecycle callbacks set things up in order. onCreate binds the
 * browser service and starts collecting player state. onCreateView inflates the layout and sets
 * the Compose content. onViewCreated attaches navigation listeners, the bottom sheet and the flow
 * collectors, then replays any deeplink passed in the arguments. handleRoute sends each deeplink
 * type down its own navigation path. Mini player visibility, peek height, snackbar offset, bottom
 * nav height and window insets stay in step through shared fields such as peekAnimationState,
 * lastBottomNavVisible and windowInsets.
 */
package com.priraro.liskov.feature.main

import android.animation.ObjectAnimator
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.fragment.NavHostFragment
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.navOptions
import androidx.viewbinding.ViewBindings
import backpress.MainBackPressedCallback
import browser.BrowserServiceConnection
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.RedeliverOnStart
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.priraro.lamarr.R
import com.priraro.lamarr.databinding.FragmentMainBinding
import com.priraro.liskov.feature.player.PlayerCompactFragment
import com.priraro.liskov.feature.player.unified.PlayerFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.newrelic.agent.android.instrumentation.Instrumented
import app.deeplink2.ContentDestination as DeeplinkContent
import app.deeplink2.DeepLinkTarget as DeeplinkDestination
import app.deeplink2.LinkDestination as DeeplinkExternalLink
import app.deeplink2.MainDestination as DeeplinkTab
import app.deeplink2.ShowEpisodeDestination as DeeplinkWithAction
import app.deeplinks.HomeTarget
import app.navigation.DeepLinkRouteMapper as DeeplinkResolver
import app.collections.BaseComposeFragment
import app.helpers2.AppHelpers
import insetsmath.BottomInsets
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import kotlin.reflect.KProperty1
import app.logging.Logger
import app.main.AnimatorEndListener
import mainscreen.BottomNavStateBlock
import app.main.DebugFAB
import app.main.DestinationListener
import mainscreen.HandleDeeplinkAction
import app.main.HomeDestinationListener
import app.main.MainActivityViewModel
import mainscreen.MainFragmentActions
import mainscreen.MainFragmentBlocks
import mainscreen.MainFragmentCoroutines
import app.main.PlayerSheetCallback
import mainscreen.PlayerStateCollectors
import app.dispatch19.HomeNavViewModel as NavigationBarViewModel
import app.dispatch19.UpdateSelectedTab
import navigationbar.LiskovNavigationBar
import peek.PeekAnimationState
import app.player.ui2.PlayerState
import app.player.ui2.PlayerViewModel
import mainscreen.PlayerUiCallback
import snackbar.GlobalSnackBar
import snackbar.GlobalSnackBarState
import snackbar.SnackBarMessage
import app.ui.theme.LiskovTheme

/**
 * Fragment that owns the main navigation host, the player bottom sheet and the Compose overlays.
 * Most helpers read binding with !!, so they may only run between onCreateView and onDestroyView.
 */
@Instrumented
class MainFragment :
    BaseComposeFragment(6),
    MavericksView {
    /**
     * Built in onCreateView from the inflated views and cleared in onDestroyView; null whenever no
     * view exists.
     */
    var binding: FragmentMainBinding? = null

    /**
     * Assigned in onViewCreated; methods that can run earlier check isInitialized before touching
     * it.
     */
    lateinit var bottomSheetBehavior: BottomSheetBehavior<FrameLayout>
    /**
     * Latest insets snapshot; every bottom inset calculation passes it to BottomInsets.compute
     * together with the root view's insets.
     */
    var windowInsets: WindowInsetsCompat? = null

    /**
     * Looked up in onViewCreated and cleared in onDestroyView, so a null value means no view
     * exists.
     */
    var playerFragment: PlayerFragment? = null
    var miniPlayerFragment: PlayerCompactFragment? = null

    // Navigation controller that manages screen transitions and navigation backstack
    var navController: NavController? = null
    /**
     * Kept so that onDestroyView can remove it from navController; otherwise the listener would
     * outlive the view.
     */
    var destinationChangedListener: HomeDestinationListener? = null
    /**
     * Kept for removal in onDestroyView, like destinationChangedListener.
     */
    var backStackChangedListener: DestinationListener? = null
    /**
     * Set to true by navigateToHome just before it pops back to the home destination.
     */
    var isNavigatingHome = false
    /**
     * Last visibility requested for the bottom nav; null means none was requested since the view
     * was created. updateBottomNavVisibility compares against it to detect a change.
     */
    var lastBottomNavVisible: Boolean? = null

    /**
     * Lazily created PlayerViewModel whose key comes from its own class; the delegate factory also
     * receives PlayerState as the state type, and the instance is built on first access to
     * playerViewModel.
     */
    val playerViewModel: PlayerViewModel by fragmentViewModel()

    // Activity scoped view models: store, factory and creation extras providers
    val navigationViewModelLazy = activityViewModels<NavigationBarViewModel>()
    /**
     * Activity scoped MainActivityViewModel built from providers 3, 5 and 4, in the same store,
     * factory and extras order as above.
     */
    val mainNavViewModelLazy = activityViewModels<MainActivityViewModel>()

    // Tracks the running peek height animation and the last recorded bottom inset and bottom nav height
    val peekAnimationState = PeekAnimationState()
    /**
     * Browser service connection bound in onCreate and unbound in onDestroy; its session also
     * seeds the Custom Tabs builder for external links.
     */
    val serviceConnection = BrowserServiceConnection()

    // Listens for layout changes of the bottom navigation
    val layoutChangeListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> updateBottomNavLayout() }
    /**
     * Holds the snackbar's bottom offset and message; setMiniPlayerVisible writes the offset and
     * the snackbar composition reads both.
     */
    val snackbarState = GlobalSnackBarState()

    // Intercepting the back button to handle navigation actions
    val onBackPressedCallback = MainBackPressedCallback(this)
    /**
     * Lazy, so the same callback instance is added in onViewCreated and removed in onDestroyView.
     */
    val bottomSheetCallback = lazy { PlayerSheetCallback(this) }
    val unhandledDestinationIds: Set<Int> = setOf(R.id.navigationEventDetail, R.id.insiderCreateAccountScreen)

    /**
     * Registers the back callback, binds the browser service and starts collecting the player
     * controller state before any view exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The back callback is added without a lifecycle owner, so it stays registered until
        // onDestroy removes it.
        super.onCreate(savedInstanceState)
        // Register a callback to detect back button presses and define custom behavior
        requireActivity().onBackPressedDispatcher.addCallback(onBackPressedCallback)

        val context = requireContext()
        val connection = serviceConnection
        // Bind to the browser service only while no client is connected
        if (connection.client == null) {
            val packageName = CustomTabsClient.getPackageName(context, null)
            // Binding is skipped when no browser package is found.
            if (packageName != null) {
                CustomTabsClient.bindCustomTabsService(context, packageName, connection)
            }
        }

        // The collector is tied to the fragment rather than to its view, because the view does not
        // exist yet.
        collectFlow(
            playerViewModel,
            PlayerState::playerMode,
            PlayerStateCollectors(this, 2),
        )
    }

    /**
     * Inflates the layout, checks that every required child view exists, builds binding and sets
     * the Compose content of the three ComposeViews.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_main, container, false)

        // Each required view throws a NullPointerException naming the missing resource, so a
        // broken layout fails here at once instead of later.
        val bottomNav =
            ViewBindings.findChildViewById<View>(view, R.id.bottomNav) as ComposeView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(R.id.bottomNav)}",
                )

        val debugFab =
            ViewBindings.findChildViewById<View>(view, R.id.debugFABViewCompose) as ComposeView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(R.id.debugFABViewCompose)}",
                )

        // The root of the layout must be a CoordinatorLayout; it is passed twice when binding is
        // built.
        val rootCoordinator = view as CoordinatorLayout

        val overlayComposeView =
            ViewBindings.findChildViewById<View>(view, R.id.overlayComposeView) as ComposeView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(R.id.overlayComposeView)}",
                )

        val slidingPanel =
            ViewBindings.findChildViewById<View>(view, R.id.slidingPanel) as FrameLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(R.id.slidingPanel)}",
                )

        binding = FragmentMainBinding.bind(rootCoordinator)

        // The navigation view model observes the fragment's lifecycle from before the navigation
        // bar composition below reads it.
        lifecycle.addObserver(getNavigationViewModel())

        // Compositions are disposed when the view tree's lifecycle is destroyed; onDestroyView
        // also disposes two of them directly.
        val strategy = ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed

        (binding!!.bottomNav).apply {
            setViewCompositionStrategy(strategy)
            setContent {
                LiskovTheme {
                    LiskovNavigationBar(getNavigationViewModel(), playerViewModel)
                }
            }
        }

        (binding!!.overlayComposeView).apply {
            setViewCompositionStrategy(strategy)
            setContent {
                LiskovTheme {
                    // bottomOffset is collected without lifecycle awareness, while the message
                    // below uses collectAsStateWithLifecycle with null as its initial value.
                    val bottomOffset = (snackbarState.bottomOffset as MutableStateFlow<Int>).collectAsState()
                    val message =
                        (snackbarState.message as Flow<SnackBarMessage?>).collectAsStateWithLifecycle(null)
                    GlobalSnackBar(bottomOffset.value, message = message.value)
                }
            }
        }

        (binding!!.debugFABViewCompose).apply {
            setViewCompositionStrategy(strategy)
            setContent {
                // The debug button's visibility combines the main view model's showDebugFab flag
                // with the current destination.
                val screenConfigState = getMainNavViewModel().state.collectAsState()
                // navController is a plain field set in onViewCreated. Until it is set, and until
                // a recomposition reads it again, currentDestination is null and the button is not
                // hidden for the debug graph.
                val backStackEntry = navController?.currentBackStackEntryAsState()
                val currentDestination = backStackEntry?.value?.destination
                // Hide the debug FAB while any destination of the debug graph is shown
                val hideDebugFAB =
                    generateSequence(currentDestination) { it.parent }.any { it.id == R.id.debug_graph }

                LiskovTheme {
                    val showDebugFAB = screenConfigState.value.isDebugShortcutEnabled && !hideDebugFAB
                    // Remembered per fragment, so the click action keeps one instance across
                    // recompositions.
                    val onFabClick = remember(this@MainFragment) { MainFragmentActions(this@MainFragment, 2) }
                    DebugFAB(showDebugFAB, onFabClick)
                }
            }
        }

        // Returns the same CoordinatorLayout that was inflated.
        return binding!!.root
    }

    /**
     * Releases what onCreate acquired: the event router, the back callback and the browser service
     * binding.
     */
    override fun onDestroy() {
        onBackPressedCallback.remove()
        val context = requireContext()
        try {
            // unbindService throws IllegalArgumentException when the connection was never bound,
            // for example when no browser package was found in onCreate; that case is logged as a
            // warning.
            context.unbindService(serviceConnection)
        } catch (e: IllegalArgumentException) {
            Logger.warn(e, "Service was not registered")
        }
        super.onDestroy()
    }

    /**
     * Reverses the view setup of onViewCreated and onCreateView, so a later view starts without
     * stale animators, listeners or fragment references.
     */
    override fun onDestroyView() {
        // Reset so that the first visibility request for the next view counts as a change.
        lastBottomNavVisible = null
        peekAnimationState.let { state ->
            state.target?.cancel()
            // The running peek animator is cancelled and dropped so that it cannot drive the sheet
            // after the view is gone.
            state.target = null
        }

        (binding!!.bottomNav).removeOnLayoutChangeListener(layoutChangeListener)
        (binding!!.bottomNav).disposeComposition()
        (binding!!.overlayComposeView).disposeComposition()
        // Removes the exact lazily created instance that onViewCreated added.
        bottomSheetBehavior.removeBottomSheetCallback(bottomSheetCallback.value)
        playerFragment = null
        miniPlayerFragment = null
        // Both destination listeners must be removed while navController is still set; the
        // controller reference itself is kept.
        destinationChangedListener?.let { navController?.removeOnDestinationChangedListener(it) }
        destinationChangedListener = null
        backStackChangedListener?.let { navController?.removeOnDestinationChangedListener(it) }
        backStackChangedListener = null
        // Cleared last, because the earlier steps still read binding.
        binding = null
        super.onDestroyView()
    }

    /**
     * Gives the bottom sheet peek height in pixels. The bar height comes from the measured
     * ComposeView in binding.c, or from the default bottom nav height plus the bottom inset when
     * that view measures 0. Example with a mini player of 64, a measured height of 0, a default of
     * 56 and an inset of 24: the height becomes 80, so the result is 144 with the nav shown, 88
     * without it and -88 when the mini player is hidden.
     */
    fun computePeekHeight(
        isMiniPlayerVisible: Boolean,
        isBottomNavVisible: Boolean,
    ): Int {
        val miniPlayerHeight = resources.getDimensionPixelSize(R.dimen.mini_player_height)

        val bottomNavHeight = (binding!!.bottomNav).height
        val safeDrawingBottomWindowInset =
            BottomInsets.compute(windowInsets, binding?.let { ViewCompat.getRootWindowInsets(it.root) })

        val defaultBottomNavHeight = resources.getDimensionPixelSize(R.dimen.bottom_nav_height)

        // Falls back to the default height because the view reports 0 before its first layout pass
        // or while it is gone.
        val height = if (bottomNavHeight > 0) bottomNavHeight else defaultBottomNavHeight + safeDrawingBottomWindowInset

        return when {
            // Without the bar, the mini player only has to clear the bottom inset.
            isMiniPlayerVisible && !isBottomNavVisible -> miniPlayerHeight + safeDrawingBottomWindowInset
            isMiniPlayerVisible && isBottomNavVisible -> miniPlayerHeight + height
            else -> -(miniPlayerHeight + safeDrawingBottomWindowInset) // Hide peek height if mini player is not visible
        }
    }

    /**
     * Gives the distance the snackbar must keep from the bottom edge. With the same numbers as
     * computePeekHeight (mini 64, fallback height 80, inset 24), it returns 144 when both are
     * visible, 88 with only the mini player, 80 with only the bar and 24 with neither.
     */
    fun computeBottomSheetOffset(
        isMiniPlayerVisible: Boolean,
        isBottomNavVisible: Boolean,
    ): Int {
        val miniPlayerHeight = resources.getDimensionPixelSize(R.dimen.mini_player_height)
        val bottomNavHeight = (binding!!.bottomNav).height
        val safeDrawingBottomWindowInset =
            BottomInsets.compute(windowInsets, binding?.let { ViewCompat.getRootWindowInsets(it.root) })
        val defaultBottomNavHeight = resources.getDimensionPixelSize(R.dimen.bottom_nav_height)

        val height = if (bottomNavHeight > 0) bottomNavHeight else defaultBottomNavHeight + safeDrawingBottomWindowInset

        // The mini player adds its height only when it is visible.
        val bottomSheetOffset = if (isMiniPlayerVisible) miniPlayerHeight else 0

        return when {
            !isBottomNavVisible -> bottomSheetOffset + safeDrawingBottomWindowInset
            else -> bottomSheetOffset + height
        }
    }

    /**
     * Returns the activity scoped MainActivityViewModel, created on first use.
     */
    fun getMainNavViewModel(): MainActivityViewModel = mainNavViewModelLazy.value

    fun getNavigationViewModel(): NavigationBarViewModel = navigationViewModelLazy.value

    /**
     * Returns to the home tab by popping the back stack down to it and marking it as the selected
     * tab. When hideDebugFAB is true it also hides the mini player without animation and marks the
     * player as not visible.
     */
    fun navigateToHome(hideDebugFAB: Boolean) {
        // Does nothing when home is already shown, so isNavigatingHome is not set for a navigation
        // that will not happen.
        if (navController?.currentDestination?.id == R.id.navigationHome) return
        isNavigatingHome = true
        // inclusive = false keeps the home destination on the stack.
        navController?.popBackStack(R.id.navigationHome, false)
        getNavigationViewModel().dispatchAction(UpdateSelectedTab(R.id.navigationHome))
        if (hideDebugFAB) {
            // The bottom nav visibility argument is false here, so the peek height becomes the
            // negative hidden value.
            setMiniPlayerVisible(false, false, false)
            playerViewModel.setPlayerVisible(false)
        }
    }

    /**
     * Records the current bottom inset and bottom navigation height used by the peek animation.
     * Nothing is recorded while the bottom navigation should be shown but has not been measured yet.
     */
    fun updateBottomNavPosition(shouldShow: Boolean) {
        // Compute current visual bottom nav height (it may be 0)
        val navHeightRaw = (binding!!.bottomNav).height

        // If we *want* to show and the view is currently 0 => wait for the real layout pass
        if (shouldShow && navHeightRaw <= 0) return

        // Records the inset together with the raw height; updateBottomNavLayout compares these
        // stored values against fresh ones to decide whether the sizes changed.
        val inset = BottomInsets.compute(windowInsets, binding?.let { ViewCompat.getRootWindowInsets(it.root) })

        peekAnimationState.lastInset = inset
        peekAnimationState.lastHeight = navHeightRaw
    }

    /**
     * Subscribes action to one property of the view model's state with the default delivery mode,
     * and returns the Job so the caller can cancel it.
     */
    fun <A> collectFlow(
        viewModel: PlayerViewModel,
        property: KProperty1<PlayerState, A>,
        action: suspend (A) -> Unit,
    ): Job = viewModel.onEach(property, RedeliverOnStart, action)

    /**
     * Routes a deeplink by its type. bundle is true only for the route replayed from fragment
     * arguments in onViewCreated and false when this method calls itself for DeeplinkWithAction;
     * the flag decides whether the video home is placed underneath or stale paywall and player
     * screens are popped.
     */
    fun handleRoute(
        destination: DeeplinkDestination,
        bundle: Boolean,
    ) {
        when (destination) {
            is DeeplinkTab -> {
                val currentDestination = navController?.currentDestination
                // The early return applies only when both the destination id and the arguments
                // match.
                if (currentDestination != null && currentDestination.id == destination.resId) {
                    val currentArguments = navController?.currentBackStackEntry?.arguments
                    // Skip when the requested route is already shown with the same arguments
                    if ((currentArguments as Any?) == destination.mainBundle) return
                }

                val incomingArguments = destination.mainBundle
                val destinationId = destination.resId

                // Video home tab selection is passed on as a fragment result on the activity's
                // fragment manager, but only when arguments are present and are not the shared
                // Bundle.EMPTY instance.
                if (destinationId == R.id.navigationVideoHome) {
                    val bundleToSend = incomingArguments ?: Bundle.EMPTY
                    if (bundleToSend != Bundle.EMPTY) {
                        requireActivity().supportFragmentManager.setFragmentResult(
                            "extra_key_video_tab_selection",
                            bundleToSend,
                        )
                    }
                }

                val currentDestId = navController?.currentDestination?.id
                // Re-selecting For You while it is shown pops it inclusively, so that
                // navigateToTab creates it again with the new arguments.
                if (currentDestId == R.id.navigationForYou && destinationId == R.id.navigationForYou) {
                    navController?.popBackStack(destinationId, true)
                }

                if (destinationId == R.id.navigationForYou &&
                    incomingArguments != null &&
                    !incomingArguments.isEmpty
                ) {
                    navController?.clearBackStack(destinationId)
                }

                // Navigate to the requested bottom nav tab
                navController?.let {
                    // Arguments may be null here.
                    AppHelpers.navigateToTab(it, destinationId, incomingArguments)
                }

                // Update the bottom navigation view model's selected ID
                getNavigationViewModel().dispatchAction(
                    UpdateSelectedTab(navController?.currentDestination?.id ?: R.id.navigationHome),
                )
            }

            is DeeplinkContent -> {
                val navController = navController
                if (navController == null || !AppHelpers.hasDestination(navController, destination.resId)) {
                    // Logs the missing destination and returns, so an unknown content id never
                    // reaches navigate.
                    Logger.error(
                        "Navigation error. DeeplinkDestination.Content ${destination.resId} does not exist in nav graph.",
                    )
                    return
                }

                val id = destination.resId
                val args = destination.contentBundle

                // Applies when a paywall screen is opened from a shorts deeplink.
                val shouldStackOverHome =
                    args.getBoolean("PARAM_IS_FROM_SHORTS_DEEPLINK") && id in paywallScreenIds

                if (shouldStackOverHome) {
                    val alreadyOnTop = navController.currentDestination?.id == id

                    // If that paywall is already on top and a deeplink is being handled, it is not
                    // pushed a second time.
                    if (alreadyOnTop && getMainNavViewModel().deepLinkFlow.value != null) {
                        return
                    }
                }

                val fromShorts = args.getBoolean("PARAM_IS_FROM_SHORTS_DEEPLINK")

                val isVerticalVideoScreen = id == R.id.navigationVerticalVideoPlayer
                val supportsBackArgument = fromShorts && id in paywallScreenIds

                // For the first route from arguments, the video home tab (created with
                // createArgs(0)) goes onto the stack first, so that back from the vertical player
                // or paywall lands there.
                if (bundle && (isVerticalVideoScreen || supportsBackArgument)) {
                    navController.navigate(
                        R.id.navigationVideoHome,
                        // The video home tab's arguments: its first tab selected.
                        bundleOf("video_home_tab_selection" to 0),
                        navOptions(MainFragmentBlocks(this, 1)),
                    )
                }

                // For later routes, paywall screens left over from an earlier shorts deeplink are
                // popped inclusively before the new screen is pushed, so paywalls do not pile up.
                if (!bundle && (supportsBackArgument || isVerticalVideoScreen)) {
                    navController.popBackStack(R.id.paywallScreen, true)
                    navController.popBackStack(R.id.paywallUpgradeFragment, true)
                }

                // A vertical video player already on the stack is popped too, so only the new
                // instance remains.
                if (!bundle && isVerticalVideoScreen) {
                    navController.popBackStack(R.id.navigationVerticalVideoPlayer, true)
                }

                val parentTabId = destination.tabResId
                if (parentTabId != null) {
                    // getBackStackEntry throws when the id is not on the back stack, so a failure
                    // here means the parent tab has not been opened yet.
                    val isMissingFromBackStack =
                        runCatching { navController.getBackStackEntry(parentTabId) }.isFailure

                    // The requested screen is already part of the current destination hierarchy
                    val isAlreadyInHierarchy =
                        !isMissingFromBackStack &&
                            navController.currentDestination?.hierarchy?.any { it.id == id } == true

                    // When the screen is not in the current hierarchy, the parent tab is brought
                    // forward first: popped back to when it is already stacked, or opened with
                    // navigateToTab when it is not. The screen is then pushed above it.
                    if (!isAlreadyInHierarchy) {
                        navController.clearBackStack(parentTabId)
                        if (!isMissingFromBackStack) {
                            navController.popBackStack(parentTabId, false)
                        } else {
                            AppHelpers.navigateToTab(navController, parentTabId, null)
                        }
                        navController.navigate(id, args, null)
                    }
                    // The parent tab is marked as selected even when no navigation took place.
                    getNavigationViewModel().dispatchAction(UpdateSelectedTab(parentTabId))
                } else {
                    navController.navigate(id, args, null)
                }

                // Content screens always hide the bottom nav with animation.
                updateBottomNavVisibility(false, true)
            }

            is DeeplinkExternalLink -> {
                // Use Custom Tabs for external links
                val builder = CustomTabsIntent.Builder(serviceConnection.session)
                // The close button icon is set only when the drawable loads; otherwise Custom Tabs
                // uses its default icon.
                val backIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_back_rounded)
                if (backIcon != null) {
                    val iconBitmap = backIcon.toBitmap()
                    // Puts the bitmap under the CLOSE_BUTTON_ICON extra.
                    builder.setCloseButtonIcon(iconBitmap)
                }
                val customTabsIntent = builder.build()
                // Launches in Custom Tabs with the builder seeded by the browser service
                // connection's session.
                customTabsIntent.launchUrl(requireContext(), Uri.parse(destination.url))
            }

            is DeeplinkWithAction -> {
                // First resets to the default route, then hands the link and its parameters to the
                // main view model as a HandleDeeplinkAction. The !! throws when the default route
                // does not resolve.
                val rootDeepLinkRoute = DeeplinkResolver.map(HomeTarget).getOrNull()

                // Called with bundle = false, so it takes the non-initial paths of handleRoute.
                handleRoute(rootDeepLinkRoute!!, false)
                getMainNavViewModel().dispatchAction(
                    HandleDeeplinkAction(destination.slug, destination.queryParams),
                )
            }
        }
    }

    /**
     * Sets the visibility of the bottom navigation bar without animation.
     *
     * - Does nothing without a view.
     * - Keeps an already visible bottom nav untouched when it should be shown.
     */
    fun setBottomNavVisible(show: Boolean) {
        // Does nothing when no view exists, and then lastBottomNavVisible is not updated either.
        val local = binding ?: return

        // Recorded before the early return below, so the requested state is kept even when the
        // view is left untouched.
        lastBottomNavVisible = show

        val bottomNav = local.bottomNav

        if (bottomNav.visibility == View.VISIBLE && show) return

        // Cancels any slide animation and clears the translation and minimum height that
        // updateBottomNavVisibility may have set before applying the new visibility.
        bottomNav.let { nav ->
            nav.animate().cancel()
            nav.minimumHeight = 0
            nav.translationY = 0f
            nav.visibility = if (!show) View.GONE else View.VISIBLE
        }
    }

    /**
     * Maps the bottom sheet slide offset onto the players and the ComposeView in binding.c.
     * Example at 0.1: the mini player alpha is 0.5, the view is moved down by 50 pixels and its
     * alpha is 0.9. At 1 the mini player is GONE and the view's alpha is 0.
     */
    fun applySlideOffset(slideOffset: Float) {
        // At exactly 0 the full player is reset and handling continues, which restores the mini
        // player and the view to their collapsed look.
        if (slideOffset <= 0f) {
            // At or below the collapsed position: reset the full player
            playerFragment?.setExpandedFraction(0f)
            if (slideOffset < 0f) return // stop further handling for strictly negative overshoot
        }

        // visibleAmount: 1f = collapsed (fully visible), 0f = fully expanded (hidden)
        val visibleAmount = 1f - slideOffset

        // Alpha reaches 0 at an offset of 0.2 and keeps falling below 0 after that; the view only
        // becomes GONE when the offset is exactly 1.
        miniPlayerFragment?.apply {
            // Fade out over the first 20% of the slide
            view?.alpha = 1f - slideOffset / 0.2f

            // Toggle visibility using 0/8 only (never INVISIBLE)
            view?.visibility =
                if (visibleAmount != 0f) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        }

        (binding!!.bottomNav).translationY = slideOffset * 500

        (binding!!.bottomNav).alpha = visibleAmount
    }

    /**
     * Finishes the setup that needs a view. The order matters: navController must exist before any
     * route is handled, and bottomSheetBehavior must be assigned before updateBottomNavLayout,
     * syncPlayerWithSheetState or the collectors use it.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        val navHostFragment =
            childFragmentManager.findFragmentById(R.id.navHostFragmentContainer) as NavHostFragment
        navController = navHostFragment.navController
        // The graph is inflated every time, but it is installed only when podcasts is the start
        // tab, replacing the host's default graph.
        val graph = navController?.navInflater?.inflate(R.navigation.main_nav_graph)

        // Start on the podcasts tab when the navigation bar marks it as the start tab
        val podcastsItem =
            getNavigationViewModel().state.value.navigationBarItems.firstOrNull { it.navBarPageId == "navigationPodcasts" }
        if (podcastsItem != null && podcastsItem.isStartTab) {
            graph?.setStartDestination(R.id.navigationPodcasts)
            if (graph != null) {
                navController?.setGraph(graph, null)
            }
        }

        // Both destination listeners are stored in fields so that onDestroyView can detach them.
        val listenerState = Ref.ObjectRef<Int?>()
        val homeListener = HomeDestinationListener(this, listenerState)
        destinationChangedListener = homeListener
        navHostFragment.navController.addOnDestinationChangedListener(homeListener)
        val destinationListener = DestinationListener(this)
        backStackChangedListener = destinationListener
        navHostFragment.navController.addOnDestinationChangedListener(destinationListener)

        // The insets listener is installed before insets are requested, so the first dispatch
        // reaches it.
        ViewCompat.setOnApplyWindowInsetsListener(binding!!.root) { _, insets ->
            // Keeps the latest insets for the bottom inset calculations and lays the bar out again.
            windowInsets = insets
            updateBottomNavLayout()
            insets
        }
        ViewCompat.requestApplyInsets(binding!!.root)

        // Both player fragments are expected to be children of this fragment; the casts fail when
        // they are missing.
        playerFragment = childFragmentManager.findFragmentById(R.id.playerFragment) as PlayerFragment
        val miniPlayer = childFragmentManager.findFragmentById(R.id.miniPlayerFragment) as PlayerCompactFragment
        miniPlayerFragment = miniPlayer
        // Clicks on the compact player go to ViewClickListener, once its view exists: its
        // container makes it after this fragment's onViewCreated.
        miniPlayer.viewLifecycleOwnerLiveData.observe(viewLifecycleOwner) {
            miniPlayer.view?.setOnClickListener(MainFragmentActions(this, 4).asClickListener())
        }

        val behavior = BottomSheetBehavior.from(binding!!.slidingPanel)
        bottomSheetBehavior = behavior
        behavior.addBottomSheetCallback(bottomSheetCallback.value)
        // The transition duration is set to 300 ms here as well, matching the peek and bottom nav
        // animations.
        bottomSheetBehavior.isHideable = false
        // Starts from the collapsed look and matches the full player's expanded fraction to the
        // sheet's current state.
        applySlideOffset(0f)
        syncPlayerWithSheetState()
        (binding!!.bottomNav).addOnLayoutChangeListener(layoutChangeListener)
        updateBottomNavLayout()
        Logger.debug("PlayerViewModel instance ${playerViewModel.hashCode()}")
        // These collectors are tied to the fragment through collectFlow, just like the one started
        // in onCreate.
        collectFlow(playerViewModel, PlayerState::showPlayerQueueBottomSheet, PlayerStateCollectors(this, 1))
        collectFlow(playerViewModel, PlayerState::themeModifier, PlayerStateCollectors(this, 4))
        collectFlow(playerViewModel, PlayerState::isUnifiedPlayerEnabled, PlayerStateCollectors(this, 0))
        collectFlow(playerViewModel, PlayerState::displayError, PlayerStateCollectors(this, 3))

        val deeplinkArguments = arguments
        if (deeplinkArguments != null) {
            val route: DeeplinkDestination? =
                try {
                    // Typed getParcelable is used on API 33 and newer; older versions read an
                    // untyped Parcelable and cast it safely to DeeplinkDestination.
                    if (Build.VERSION.SDK_INT >= 33) {
                        deeplinkArguments.getParcelable("DeeplinkRoute", DeeplinkDestination::class.java)
                    } else {
                        deeplinkArguments.getParcelable<android.os.Parcelable>("DeeplinkRoute") as? DeeplinkDestination
                    }
                } catch (e: Exception) {
                    // Any failure while reading the parcel is logged and treated as no route.
                    Logger.error("Failed to retrieve Parcelable with key: DeeplinkRoute - ${e.localizedMessage}")
                    null
                }
            if (route != null) {
                // bundle = true marks this as the initial route from arguments.
                handleRoute(route, true)
            }
        }

        // These three coroutines run on the view lifecycle scope and are cancelled when the view
        // is destroyed.
        viewLifecycleOwner.lifecycleScope.launch(
            block = MainFragmentCoroutines(this, 2),
        )
        viewLifecycleOwner.lifecycleScope.launch(
            block = MainFragmentCoroutines(this, 3),
        )
        // This coroutine runs on the fragment's own lifecycle scope, so it outlives view
        // recreation.
        lifecycleScope.launch(
            block = MainFragmentCoroutines(this, 0),
        )
        viewLifecycleOwner.lifecycleScope.launch(
            block = MainFragmentCoroutines(this, 5),
        )
    }

    /** Whether [destination] is one of the screens reachable from the bottom navigation. */
    fun isBottomNavDestination(destination: NavDestination?): Boolean {
        // A null destination gives null and a missing context gives an empty name; neither is in
        // the route list, so both return false.
        val resourceEntryName =
            if (destination != null) {
                val id = destination.id
                context?.resources?.getResourceEntryName(id) ?: ""
            } else {
                null
            }
        val viewModel = getNavigationViewModel()
        val bottomNavRoutes =
            buildList {
                add("navigationHome")
                add("navigationWeekly")
                add("navigationPodcasts")
                add("navigationBookmark")
                add("navigationVerticalVideoPlayer")
                // The video home tab counts only while the navigation bar state enables it.
                if (viewModel.state.value.navigationBarItems.any { it.navBarPageId == "navigationVideoHome" }) {
                    add("navigationVideoHome")
                }
                add("navigationGamesTab")
                add("navigationForYou")
            }
        return resourceEntryName in bottomNavRoutes
    }

    /**
     * Shows or hides the mini player. The peek height, the snackbar offset and the navigation
     * host's bottom padding are all recomputed together, so content and snackbar keep clear of the
     * sheet.
     */
    fun setMiniPlayerVisible(
        isVisible: Boolean,
        animate: Boolean,
        isBottomNavVisible: Boolean,
    ) {
        val miniPlayerHeight = resources.getDimensionPixelSize(R.dimen.mini_player_height)
        val peekHeight = computePeekHeight(isVisible, isBottomNavVisible)
        val miniPlayerGoneHeight = resources.getDimensionPixelSize(R.dimen.mini_player_height_gone)
        val state = snackbarState
        // When visible, the sheet's elevation is lowered below the view in binding.c. The peek
        // height changes with or without animation, the host is padded by the mini player height
        // and the sizes are recorded.
        if (isVisible) {
            (binding!!.slidingPanel).elevation = 0f
            (binding!!.bottomNav).elevation = 5f
            animatePeekHeight(peekHeight, animate)
            (state.bottomOffset as MutableStateFlow<Int>).value = computeBottomSheetOffset(true, isBottomNavVisible)
            updateNavHostBottomPadding(miniPlayerHeight)
            updateBottomNavPosition(isBottomNavVisible)
            return
        }
        // When hidden, the peek height is set directly with no animation. It is negative here,
        // because computePeekHeight returns its hidden value.
        bottomSheetBehavior.setPeekHeight(peekHeight)
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        // Negative padding uses the mini_player_height_gone dimension to cover the space the mini
        // player left.
        updateNavHostBottomPadding(-miniPlayerGoneHeight)
        (state.bottomOffset as MutableStateFlow<Int>).value = computeBottomSheetOffset(false, isBottomNavVisible)
    }

    /**
     * Runs on layout changes of the view in binding.c. It checks whether the bottom inset or the
     * bar height changed since the last record, and lets the player state decide whether to store
     * the new sizes. A missing view or sheet makes it a no-op.
     */
    fun updateBottomNavLayout() {
        val local = binding
        if (local != null && ::bottomSheetBehavior.isInitialized) {
            val inset = BottomInsets.compute(windowInsets, ViewCompat.getRootWindowInsets(local.root))
            val height = (binding!!.bottomNav).height
            val animationState = peekAnimationState
            val runningAnimator = animationState.target
            var sizeChanged = false
            // While a peek animation runs, sizeChanged stays false and pendingRefresh marks that
            // the check must be repeated later.
            if (runningAnimator != null && runningAnimator.isRunning) {
                // Re-evaluate once the running peek animation has settled
                animationState.pendingRefresh = true
            } else {
                val lastInset = animationState.lastInset
                val lastHeight = animationState.lastHeight
                if (lastInset == null || lastHeight == null || lastInset != inset || lastHeight != height) {
                    // An empty record counts as a change, so the first layout after the view is
                    // created always reports one.
                    sizeChanged = true
                }
            }
            val onBottomNavDestination = isBottomNavDestination(navController?.currentDestination)
            val shouldStoreSizes = Ref.BooleanRef()
            // PlayerUiCallback receives the current player state together with these flags, and
            // may set shouldStoreSizes.
            withState(playerViewModel, PlayerUiCallback(this, onBottomNavDestination, sizeChanged, shouldStoreSizes))
            if (shouldStoreSizes.element) {
                updateBottomNavPosition(onBottomNavDestination)
            }
        }
    }

    /**
     * Reacts to a state invalidation by reading the current player state into MainFragmentBlocks.
     */
    override fun invalidate() {
        withState(playerViewModel) { state -> MainFragmentBlocks(this, 0).onPlayerState(state) }
    }

    /**
     * Matches the full player's expanded fraction to the sheet's settled state: 1 when expanded, 0
     * when collapsed or hidden. Dragging, settling and other states are left to applySlideOffset.
     */
    fun syncPlayerWithSheetState() {
        if (::bottomSheetBehavior.isInitialized) {
            val expandedFraction =
                when (bottomSheetBehavior.state) {
                    BottomSheetBehavior.STATE_EXPANDED -> 1f
                    BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.STATE_HIDDEN -> 0f
                    else -> return
                }
            playerFragment?.setExpandedFraction(expandedFraction)
        }
    }

    /**
     * Shows or hides the bottom navigation bar, sliding it vertically when [animate] is set.
     */
    fun updateBottomNavVisibility(
        isVisible: Boolean,
        animate: Boolean,
    ) {
        // Without a view there is nothing to update, and lastBottomNavVisible keeps its value.
        if (binding == null) return
        // Worked out before lastBottomNavVisible is overwritten, so it reflects the previous
        // request.
        val visibilityChanged = lastBottomNavVisible != isVisible
        if (animate) {
            if (binding != null) {
                val previous = lastBottomNavVisible
                // Nothing to animate when an already hidden bottom nav should be hidden again
                val alreadyHidden = !isVisible && previous == false
                lastBottomNavVisible = isVisible
                val bottomNav = binding!!.bottomNav
                // An already visible bar that should stay visible only has its animation stopped
                // and its translation reset.
                if (bottomNav.visibility == View.VISIBLE && isVisible) {
                    bottomNav.animate().cancel()
                    bottomNav.translationY = 0f
                } else if (!alreadyHidden) {
                    val measuredHeight = (binding!!.bottomNav).height
                    // The slide distance comes from the measured height, or from the last recorded
                    // height when the view measures 0, or from the default height plus the inset.
                    // With a measured 0, no record, a default of 56 and an inset of 24, the bar
                    // slides 80 pixels.
                    val navHeight =
                        measuredHeight.takeIf { it > 0 }
                            ?: peekAnimationState.lastHeight
                            ?: 0
                    val defaultBottomNavHeight = resources.getDimensionPixelSize(R.dimen.bottom_nav_height)
                    val inset =
                        BottomInsets.compute(windowInsets, ViewCompat.getRootWindowInsets(binding!!.root))
                    val slideDistance =
                        if (navHeight > 0) navHeight.toFloat() else (defaultBottomNavHeight + inset).toFloat()
                    val onHidden = MainFragmentActions(this, 0)
                    // Showing starts the bar fully offset and slides it up to 0 over 300 ms.
                    if (isVisible) {
                        bottomNav.animate().cancel()
                        bottomNav.minimumHeight = 0
                        bottomNav.translationY = slideDistance
                        bottomNav.visibility = View.VISIBLE
                        bottomNav.animate().translationY(0f).setDuration(300L).start()
                    } else if (bottomNav.visibility != View.GONE) {
                        bottomNav.animate().cancel()
                        if (bottomNav.height > 0) {
                            bottomNav.minimumHeight = bottomNav.height
                        }
                        bottomNav.visibility = View.VISIBLE
                        bottomNav
                            .animate()
                            .translationY(slideDistance)
                            .setDuration(300L)
                            .withEndAction {
                                // Hidden once the slide ends; the translation is reset for the next show.
                                bottomNav.visibility = View.GONE
                                bottomNav.translationY = 0f
                                bottomNav.minimumHeight = 0
                                onHidden()
                            }
                            .start()
                    }
                }
            }
        } else {
            // Without animation the change is applied at once by setBottomNavVisible.
            setBottomNavVisible(isVisible)
        }
        // The player state is read only once the sheet exists, so calls made before onViewCreated
        // finishes change only the bar.
        if (::bottomSheetBehavior.isInitialized) {
            withState(playerViewModel, BottomNavStateBlock(isVisible, this, visibilityChanged, animate))
        }
    }

    /**
     * Replaces only the bottom padding of the navigation host's view and copies the other three
     * sides from the view in binding.e. It does nothing when the host has no view.
     */
    fun updateNavHostBottomPadding(bottomPadding: Int) {
        val navHostFragment =
            childFragmentManager.findFragmentById(R.id.navHostFragmentContainer) as NavHostFragment
        val navHostView = navHostFragment.view
        if (navHostView != null) {
            navHostView.setPadding(
                (binding!!.root).paddingLeft,
                (binding!!.root).paddingTop,
                (binding!!.root).paddingRight,
                bottomPadding,
            )
        }
    }

    /**
     * Changes the sheet's peek height with or without a 300 ms animation. It does nothing while
     * the sheet is expanded or when the height already matches.
     */
    fun animatePeekHeight(
        peekHeight: Int,
        animate: Boolean,
    ) {
        val behavior = bottomSheetBehavior
        val onSettled = MainFragmentActions(this, 3)
        val animationState = peekAnimationState
        if (behavior.state == BottomSheetBehavior.STATE_EXPANDED || behavior.peekHeight == peekHeight) {
            return
        }
        // The target is cleared before the old animator is cancelled, so peekAnimationState never
        // points at a cancelled animator.
        val runningAnimator = animationState.target
        animationState.target = null
        runningAnimator?.cancel()
        if (animate) {
            // ObjectAnimator drives the sheet through its setPeekHeight setter, by name.
            val animator = ObjectAnimator.ofInt(behavior, "peekHeight", peekHeight)
            animator.duration = 300L
            animator.start()
            animationState.target = animator
            // The animator is stored as the target and a listener added, so that
            // updateBottomNavLayout can detect a running animation and the end listener can report
            // when it has settled.
            animator.addListener(AnimatorEndListener(animationState, animator, onSettled))
            return
        }
        behavior.setPeekHeight(peekHeight)
    }

    companion object {
        /**
         * Paywall destinations that handleRoute treats differently when they come from a shorts
         * deeplink.
         */
        val paywallScreenIds: Set<Int> = setOf(R.id.paywallScreen, R.id.paywallUpgradeFragment)
    }
}
