package app.di2.viewmodels

import android.content.Context
import app.account.creation.ObserveShowAccountCreationUseCase
import app.bookmark.BookmarksViewModel
import app.bookmark.refactor.BookmarkRefactoredUseCases
import app.bookmark.snackbar.BookmarksSnackbarFactory
import app.bookmark.usecase.BookmarkSyncUseCase
import app.bookmark.usecase.BookmarksUseCases
import app.bookmarks.BookmarkLocalDataSource
import app.content.DataStoreRepository
import app.di2.ViewModelGraph
import app.feed.state.DataStoreFlagWriter
import pager.ArticlePagerSessionWriter

/**
 * The saved articles screen's view model and the objects it needs, as ViewModelGraph makes
 * them: `viewModel { handle -> X(get(), get()) }` for a Jetpack view model, and
 * `single<T> { Impl(get()) }` binds a type that nothing else makes.
 *
 * The saved articles live in one store on the device (BookmarkLocalDataSource), shared by the
 * saved articles screen and the article screen's bookmark button. The saved articles and For
 * You's feed offer a signed-out reader an account until the reader closes the offer.
 */
internal fun ViewModelGraph.bookmarkViewModels() {
    single { BookmarkLocalDataSource(get<Context>()) }
    single { ObserveShowAccountCreationUseCase(get(), DataStoreRepository(application)) }
    single { DataStoreFlagWriter(DataStoreRepository(application), 0) }
    single { BookmarksUseCases(get(), get(), BookmarkSyncUseCase(get(), get()), get(), get(), get()) }
    single { BookmarkRefactoredUseCases(get()) }
    single { BookmarksSnackbarFactory(get()) }
    single { ArticlePagerSessionWriter() }
    viewModel { _ -> BookmarksViewModel(get(), get(), get(), get(), get(), get(), get()) }
}
