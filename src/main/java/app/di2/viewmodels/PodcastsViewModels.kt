package app.di2.viewmodels

import app.di2.ViewModelGraph
import app.navigation4.PodcastsTabViewModel

/**
 * The view models of the podcasts screens and the objects they need, as ViewModelGraph makes
 * them: `viewModel { handle -> X(get(), get()) }` for a Jetpack view model,
 * `mavericksViewModel { state: S -> X(state, get()) }` for a Mavericks one, and
 * `single<T> { Impl(get()) }` binds a type that nothing else makes (an interface, a class without
 * an @Inject constructor). A view model with an @Inject constructor needs no line here.
 */
internal fun ViewModelGraph.podcastsViewModels() {
    // The podcasts tab's layout (legacy home or unified feed) from the remote flags.
    viewModel { _ -> PodcastsTabViewModel(get()) }
}
