package app.di2.viewmodels

import android.content.Context
import app.bookmark.BookmarksViewModel
import app.bookmark.refactor.BookmarkRefactoredUseCases
import app.bookmark.snackbar.BookmarksSnackbarFactory
import app.bookmark.usecase.BookmarkSyncUseCase
import app.bookmark.usecase.BookmarksUseCases
import app.bookmarks.BookmarkLocalDataSource
import app.di2.ViewModelGraph
import pager.ArticlePagerSessionWriter

/**
 * The saved articles screen's view model and the objects it needs, as ViewModelGraph makes
 * them: `viewModel { handle -> X(get(), get()) }` for a Jetpack view model, and
 * `single<T> { Impl(get()) }` binds a type that nothing else makes.
 *
 * The saved articles live in one store on the device (BookmarkLocalDataSource), shared by the
 * saved articles screen and the article screen's bookmark button.
 */
internal fun ViewModelGraph.bookmarkViewModels() {
    single { BookmarkLocalDataSource(get<Context>()) }
    single { BookmarksUseCases(get(), get(), BookmarkSyncUseCase(get())) }
    single { BookmarkRefactoredUseCases(get()) }
    single { BookmarksSnackbarFactory(get()) }
    single { ArticlePagerSessionWriter() }
    viewModel { _ -> BookmarksViewModel(get(), get(), get(), get(), get(), get(), get()) }
}
