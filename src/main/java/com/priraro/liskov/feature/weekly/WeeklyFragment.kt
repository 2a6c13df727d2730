/*
 * Hosts the Compose weekly screen inside a view-based fragment and passes it three view models.
 * Every UI callback is forwarded to WeeklyViewModel. That view model also observes the fragment
 * lifecycle from onViewCreated until onDestroyView. Once the view exists, the fragment records an
 * async trace section that closes when the grid first reports loaded. It also consumes an edition
 * id handed back through the navigation back stack.
 */
package com.priraro.liskov.feature.weekly

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.core.os.bundleOf
import com.priraro.lamarr.R
import com.priraro.liskov.core.model.article.SymeZaData
import app.model.content.CollectionType
import app.logging.Logger
import app.navigation.NavigationController
import app.navigation.PaywallRoute
import app.weekly.NavigateToArticleDetails
import app.weekly.NavigateToBrowseEditions
import app.weekly.NavigateToBuildQueue
import app.weekly.NavigateToPaywall
import app.weekly.OpenImageViewer
import app.weekly.OpenPdfEffect
import app.weekly.PlayAllAudio
import app.weekly.PlayAudio
import androidx.navigation.fragment.findNavController
import androidx.tracing.Trace
import app.collections.BaseComposeFragment
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.activityViewModel
import com.priraro.lamarr.databinding.FragmentWeeklyBinding
import app.player.ui2.PlayerViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.dispatch19.HomeNavViewModel as NavigationBarViewModel
import compose.provider.SnackbarProvider
import app.ui.theme.LiskovTheme
import app.weekly.WeeklyViewModel
import app.content.WeeklyScreenRoute
import app.remoteconfig3.RemoteConfigService
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import javax.inject.Inject

class WeeklyFragment : BaseComposeFragment(5), MavericksView {

    /**
     * Scoped to this fragment, while the player and navigation bar view models below are shared
     * with the hosting activity.
     */
    private val weeklyViewModel: WeeklyViewModel by viewModels(factoryProducer = { defaultViewModelProviderFactory })
    private val playerViewModel: PlayerViewModel by activityViewModel()
    private val sessionViewModel: NavigationBarViewModel by activityViewModels()

    /** Says whether weekly interstitials are on (ads_weekly_interstitials_enabled). */
    @Inject
    lateinit var remoteConfig: RemoteConfigService

    // Fixed id under which Mavericks keys this view's subscriptions
    override val mvrxViewId: String
        get() = "com.priraro.liskov.feature.weekly.WeeklyFragment"

    /**
     * Non-null only between onCreateView and onDestroyView, so the fragment holds no views after
     * its view is destroyed.
     */
    private var binding: FragmentWeeklyBinding? = null

    @OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentWeeklyBinding.inflate(inflater, container, false)
        this.binding = binding
        // Disposes the composition with the fragment's view lifecycle, so a recreated view starts
        // a fresh composition.
        binding.composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        binding.composeView.setContent {
            LiskovTheme {
                SnackbarProvider {
                    val activity = requireActivity()
                    // Derived from the activity window, not the fragment's own bounds.
                    val windowSizeClass = calculateWindowSizeClass(activity)
                    WeeklyScreenRoute(
                        windowSizeClass,
                        weeklyViewModel,
                        playerViewModel,
                        sessionViewModel,
                        { weeklyViewModel.onBrowseEditionsClick(it) },
                        { weeklyViewModel.onPlayAudioArticle(it) },
                        { item, section, position -> weeklyViewModel.onArticleClick(item, section, position) },
                        { weeklyViewModel.onEditionDownloadActionClick() },
                        { weeklyViewModel.onBuildAudioQueue() },
                        { weeklyViewModel.onRefresh() },
                    )
                }
            }
        }
        return binding.root
    }

    /**
     * Left empty because the Compose route receives the view models directly and does its own
     * rendering.
     */
    override fun invalidate() { }

    override fun onDestroyView() {
        binding = null
        // Pairs with the addObserver call in onViewCreated, so the view model observes the
        // fragment lifecycle only while a view exists.
        lifecycle.removeObserver(weeklyViewModel)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycle.addObserver(weeklyViewModel)
        viewLifecycleOwner.lifecycleScope.launch {
            // The section opens three seconds after view creation and closes at the first state
            // whose grid is loaded. If the grid is already loaded by then, first returns at once.
            // The shared cookie 0 matches the end call to this begin call.
            delay(3_000L)
            Trace.beginAsyncSection("Weekly Tti", 0)
            weeklyViewModel.state.first { it.isGridLoaded }
            Trace.endAsyncSection("Weekly Tti", 0)
        }

        // The view model's one-off effects are carried out while the view is started: each once.
        viewLifecycleOwner.lifecycleScope.launch {
            weeklyViewModel.effect.flowWithLifecycle(viewLifecycleOwner.lifecycle).collect { onEffect(it) }
        }

        // Reacts to an edition id left in the saved state of the top back stack entry
        findNavController().currentBackStackEntry?.savedStateHandle?.let { savedStateHandle ->
            savedStateHandle.getLiveData<String>("downloaded_edition_id")
                .observe(viewLifecycleOwner) { editionId ->
                    if (!editionId.isNullOrEmpty()) {
                        weeklyViewModel.onEditionDownloaded(editionId)
                        // Removing the key makes each downloaded id handled once, even when the
                        // view is recreated and observes again.
                        savedStateHandle.remove<String>("downloaded_edition_id")
                    }
                }
        }
    }

    /**
     * An effect of the weekly view model, carried out with the app's navigation: an article opens
     * in the article screen, audio plays in the player with the edition's articles as its queue,
     * a restricted download opens the paywall, the cover opens in the image viewer, the browse
     * tap opens the editions list, the edition's PDF opens in the PDF viewer (which finds the
     * downloaded file by its content id), the queue tap opens the queue builder.
     */
    private fun onEffect(effect: Any) {
        when (effect) {
            is NavigateToArticleDetails -> {
                // The edition's articles that the tap stored, with a weekly ad page between each two
                // while weekly interstitials are on (the first commit's insertAdPlaceholders,
                // io/talbelia/internal/functions/a_2.kt h(), out).
                val ids = effect.pagerSessionId?.let { weeklyViewModel.articlePagerSessionWriter.read(it) }?.toc.orEmpty().map { it.toString() }
                val pages = if (!remoteConfig.getBoolean(RemoteConfigKey.ADS_WEEKLY_INTERSTITIALS_ARTICLE_CONFIG, true)) ids
                    else ids.flatMapIndexed { index, id -> if (index < ids.lastIndex) listOf(id, "ad-placeholder") else listOf(id) }
                findNavController().navigate(
                    R.id.navigationArticleDetail,
                    bundleOf(
                        "param_article_load_data" to SymeZaData(effect.articleId),
                        "param_toc" to ArrayList(pages.map { SymeZaData(it) }),
                        "param_collection_type" to CollectionType.WEEKLY_EDITION_COLLECTION.value,
                        "param_collection_ad_article_type" to "weekly",
                        "param_collection_id" to effect.collectionId,
                        "param_edition_data_published" to effect.editionDatePublished,
                        "off_screen_page_limit" to effect.offScreenPageLimit,
                    ),
                )
            }
            is PlayAudio ->
                playerViewModel.playContent(weeklyViewModel.teasers(), weeklyViewModel.teaserItem(effect.teaser), "weekly", "teaser")
            is PlayAllAudio ->
                playerViewModel.playContent(weeklyViewModel.teasers(), weeklyViewModel.teaserItem(effect.teaser), "weekly", "")
            is NavigateToPaywall -> NavigationController.navigateTo(PaywallRoute)
            is OpenImageViewer ->
                findNavController().navigate(R.id.navigationImageViewer, bundleOf("image_url" to effect.imageUrl))
            is NavigateToBrowseEditions ->
                findNavController().navigate(
                    R.id.action_weekly_to_browseEditionsFragmentGraph,
                    bundleOf("key-current-edition-id" to effect.editionId),
                )
            is NavigateToBuildQueue ->
                findNavController().navigate(
                    R.id.action_weekly_to_buildQueue,
                    bundleOf("key-current-edition-id" to effect.editionId),
                )
            is OpenPdfEffect ->
                findNavController().navigate(
                    R.id.action_weekly_to_pdfViewer,
                    bundleOf(
                        "pdfContentId" to effect.pdfId,
                        "editionId" to effect.editionId,
                        "coverImageUrl" to effect.coverImageUrl,
                        "editionPublishDate" to effect.publishDate,
                    ),
                )
        }
    }

}
