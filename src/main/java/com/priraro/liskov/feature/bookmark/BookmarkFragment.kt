/*
 * Shows the bookmarks screen as a Compose-only view and wires up the view models it depends on.
 * onCreateView builds a ComposeView that themes and hosts BookmarkFragmentScreenRoute, passing it
 * a SavedArticlesViewModel taken from the activity's store. onViewCreated then registers the
 * fragment-scoped bookmarkViewModel. Because of that order, the bookmark view model is created
 * only after the view exists.
 */
@file:OptIn(ExperimentalMaterial3WindowSizeClassApi::class)

package com.priraro.liskov.feature.bookmark

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.priraro.lamarr.R
import com.priraro.liskov.core.model.article.SymeZaData
import app.collections.BaseComposeFragment
import app.bookmark.BookmarksViewModel as BookmarkViewModel
import bookmark.compose.BookmarkFragmentScreenRoute
import app.player.ui2.PlayerViewModel
import kotlinx.coroutines.launch
import app.dispatch19.HomeNavViewModel as SavedArticlesViewModel
import compose.provider.SnackbarProvider
import app.ui.theme.LiskovTheme
import androidx.lifecycle.ViewModelLazy
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.activityViewModel
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi

class BookmarkFragment : BaseComposeFragment(19), MavericksView {
    // Scoped to this fragment's own view model store
    private val bookmarkViewModel : BookmarkViewModel by run {
        // With NONE mode the owner resolves to this fragment. The store, factory and extras
        // lambdas run only on first access, so nothing is built at construction.
        val owner = lazy(LazyThreadSafetyMode.NONE) { this }
        ViewModelLazy(
            BookmarkViewModel::class,
            { owner.value.viewModelStore },
            { owner.value.defaultViewModelProviderFactory },
            { owner.value.defaultViewModelCreationExtras }
        )
    }
    private val playerViewModel : PlayerViewModel by activityViewModel()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = ComposeView(requireContext())
        // The composition is disposed when the view's lifecycle owner is destroyed, not when the
        // view detaches.
        view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        view.setContent {
            // The width class comes from the activity window, is read inside composition and is
            // passed to the route.
            val windowSize = calculateWindowSizeClass(requireActivity()).widthSizeClass

            // Shared with the hosting activity
            val viewModel by ViewModelLazy(
                SavedArticlesViewModel::class,
                { requireActivity().viewModelStore },
                { requireActivity().defaultViewModelProviderFactory },
                { requireActivity().defaultViewModelCreationExtras }
            )

            LiskovTheme {
                SnackbarProvider {
                    BookmarkFragmentScreenRoute(windowSize, navViewModel = viewModel)
                }
            }
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewLifecycleOwner.lifecycleScope.launch {
            // The saved articles the reader taps open in the article screen while the tab shows.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                bookmarkViewModel.articleOpenRequests.collect { id ->
                    findNavController().navigate(R.id.navigationArticleDetail, bundleOf("param_article_load_data" to SymeZaData(id)))
                }
            }
        }

        // Registering is the first read of the lazy delegate, so this call creates the view model
        // in the fragment's own store.
        viewModelRegistry.register(bookmarkViewModel)
    }

    /**
     * Does nothing on state invalidation; the Compose content reads its own view models.
     */
    override fun invalidate() {}

}
