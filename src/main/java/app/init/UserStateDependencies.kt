package app.init

import app.welredor.data.LookalikeRepository
import com.welredor.android.core.ExportedUserState
import welredor.log.Logger
import project.serialization.QueryStatesBase

/**
 * Repositories and logger used for user state.
 */
internal class UserStateDependencies(
    val exportedUserStateRepository: LookalikeRepository<Pair<String, ExportedUserState>>,
    val internalQueryStatesRepository: LookalikeRepository<Pair<String, QueryStatesBase>>,
    val logger: Logger,
)
