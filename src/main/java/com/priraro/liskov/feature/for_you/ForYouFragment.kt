/*
 * Builds the For You screen in Compose inside a fragment, wiring three view models into a scaffold
 * with a collapsible top bar, the main For You content and an optional follow-topic bottom sheet.
 * The newsletters view model is registered as an observer of the fragment lifecycle when the view
 * is created and unregistered when it is destroyed, so those two calls must stay paired. Arguments
 * are read before the content is set, so any one-time sub-navigation action reaches the view model
 * first. Top bar visibility is saved Compose state changed by the screen, while sheet visibility
 * follows a flow from the topics view model.
 */
package com.priraro.liskov.feature.for_you

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.collections.BaseComposeFragment
import feature.topic.compose.FollowTopicBottomSheet
import com.priraro.lamarr.R
import app.ui.theme.AppTheme
import app.ui.theme.LiskovTheme
import app.theme.windowSizeClassOf as windowSizeClass
import app.theme.sizeClass
import app.ui.foryou.DeepLinkNavigation as ListItemState
import app.ui.foryou.ForYouViewModel as NewslettersLanneRixViewModel
import app.lifecycle3.ForYouScreen
import app.home3.FullWidthTopAppBar
import app.dispatch19.HomeNavViewModel as NavigationBarViewModel
import compose.provider.SnackbarProvider
import app.util10.AppUtils
import app.foryou2.ForYouViewModel as ForYouTopicsViewModel

class ForYouFragment : BaseComposeFragment(20) {
    /**
     * Scoped to this fragment; the same instance feeds the lifecycle observer, the subNav
     * dispatch, the top bar title and the main screen.
     */
    private val forYouViewModel: NewslettersLanneRixViewModel by viewModels()
    private val sectionsViewModel: ForYouTopicsViewModel by viewModels()
    /**
     * Taken from the activity scope, so it is shared with anything else in the hosting activity
     * that requests this type; here it is only passed to the screen.
     */
    private val subscriptionViewModel: NavigationBarViewModel by activityViewModels()

    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Uses the fragment's lifecycle, not the view's, and onCreateView can run again after
        // onDestroyView, so the matching removal there keeps the observer from being added twice.
        lifecycle.addObserver(forYouViewModel)

        // A sub-navigation target passed in the arguments is handled once, then dropped
        arguments?.run {
            // The key set is checked rather than the value, so a key mapped to null still
            // dispatches, with getString falling back to the empty string.
            if (keySet().contains("subNav")) {
                forYouViewModel.dispatchAction(ListItemState(getString("subNav", "")))
                // Arguments outlive the view, so without this removal coming back to the fragment
                // from the back stack would dispatch the same action again.
                remove("subNav")
            }
        }
        return ComposeView(requireContext()).apply {
            // Dispose of the Composition when the view's LifecycleOwner is destroyed
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // Looked up once per view creation and captured by the content lambda.
            val navController = AppUtils.findNavController(fragment = this@ForYouFragment)
            setContent {
                // Saved across configuration changes, so a hidden top bar stays hidden after
                // rotation.
                val isTopBarVisible: MutableState<Boolean> = rememberSaveable { mutableStateOf(true) }
                val scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior()
                // Not saved, so after recreation it starts false until the topics flow emits
                // again.
                val isFollowBottomSheetVisible: MutableState<Boolean> = remember { mutableStateOf(false) }
                // Reads the current configuration, so a rotation or resize recomposes with a new
                // width class for the sheet.
                val sizeClass = windowSizeClass(LocalConfiguration.current).sizeClass
                val lifecycleOwner = LocalLifecycleOwner.current
                val uiState = forYouViewModel.state.collectAsStateWithLifecycle()

                // Shows the follow-topic sheet when the topics view model asks for it
                LaunchedEffect(lifecycleOwner, sectionsViewModel) {
                    // The block is cancelled when the lifecycle drops below STARTED and restarted
                    // on return, so sheet changes are not applied while the screen is in the
                    // background.
                    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        sectionsViewModel.showFollowTopicSheet.collect { isFollowBottomSheetVisible.value = it }
                    }
                }

                LiskovTheme {
                    SnackbarProvider {
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .background(color = AppTheme.colors.background.primary, shape = RectangleShape)
                                .statusBarsPadding()
                                .navigationBarsPadding(),
                        ) {
                            Scaffold(
                                topBar = {
                                    AnimatedVisibility(
                                        visible = isTopBarVisible.value,
                                        enter = expandVertically(animationSpec = tween(300, easing = FastOutSlowInEasing)),
                                        exit = shrinkVertically(animationSpec = tween(300, easing = FastOutSlowInEasing)),
                                    ) {
                                        // When the state reports the preference centre, its title
                                        // is passed alongside the For You title resource;
                                        // otherwise title is null.
                                        FullWidthTopAppBar(
                                            titleRes = R.string.for_you,
                                            browseRes = if (uiState.value.shouldShowNotificationButton) R.string.preference_centre_title else null,
                                            scrollBehavior = scrollBehavior,
                                            onBrowseClick = ::openTorlaLia,
                                        )
                                    }
                                },
                                containerColor = AppTheme.colors.background.primary,
                                content = { padding ->
                                    ForYouScreen(
                                        appNavController = navController,
                                        modifier = Modifier.padding(paddingValues = padding),
                                        onBottomBarVisible = {
                                            isTopBarVisible.value = it
                                        },
                                        homeViewModel = subscriptionViewModel,
                                        viewModel = forYouViewModel,
                                    )

                                    if (isFollowBottomSheetVisible.value) {
                                        // Composed only while the flag is true; dismissing clears
                                        // it locally, and a later true emission from the topics
                                        // view model shows it again.
                                        FollowTopicBottomSheet(
                                            onAuthenticate = ::onAuthenticate,
                                            onDismiss = { isFollowBottomSheetVisible.value = false },
                                            sizeClass,
                                        )
                                    }
                                },
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        // Balances the addObserver call in onCreateView before the base class tears the view down.
        lifecycle.removeObserver(forYouViewModel)
        super.onDestroyView()
    }

    /**
     * Opens the sign-in screen; [createAccount] asks it to open on account creation (passed on as
     * its create_account argument).
     */
    private fun onAuthenticate(createAccount: Boolean) {
        findNavController().navigate(R.id.navigationAuthWebViewScreen, bundleOf("create_account" to createAccount), null)
    }

    /** Opens the preference centre from the top bar's link. */
    private fun openTorlaLia() {
        findNavController().navigate(R.id.navigationBravoVel, null, null)
    }

    /**
     * Returns the fully qualified class name, here
     * com.priraro.liskov.feature.for_you.ForYouFragment.
     */
    override fun getScreenName(): String = ForYouFragment::class.java.name
}
