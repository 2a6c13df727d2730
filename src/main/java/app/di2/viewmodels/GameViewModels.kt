package app.di2.viewmodels

import app.content3.DownloadDao
import app.di2.ViewModelGraph
import app.feedback2.MultiRoleHandler
import app.games.ui.GameViewModel
import eltatix.GameEventMapper
import com.priraro.liskov.core.database.AppDatabase
import gamedata.GameRepository

/**
 * The game screen's view model (app.games.ui.GameViewModel, over the game's id in its arguments),
 * the games it opens (the games that collections gave, in the app database's games table), its
 * page events' analytics names, the signed-in reader's session cookie for the game's page (the
 * graph's FCX session manager) and the contact id's stand-in.
 */
internal fun ViewModelGraph.gameViewModels() {
    single { GameRepository(DownloadDao(get<AppDatabase>())) }
    single { GameEventMapper() }
    viewModel { handle ->
        GameViewModel(get(), get(), get(), MultiRoleHandler(), get(), get(), get(), handle)
    }
}
