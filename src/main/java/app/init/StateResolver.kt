package app.init

import app.welredor.data.LookalikeRepository
import com.welredor.android.core.ExportedUserState
import conversions.toOption
import project.serialization.MapQuery
import project.serialization.QueryStatesBase
import statemapping.toUserStateMap

/**
 * Reads the stored user state for a user from the repository that matches the engine type.
 */
internal class StateResolver(
    val exportedUserStateRepository: LookalikeRepository<Pair<String, ExportedUserState>>,
    val internalQueryStatesRepository: LookalikeRepository<Pair<String, QueryStatesBase>>,
) {
    /**
     * Loads [userId]'s state, if present, for the given [engine].
     * If there is no state for this user, will return an empty map.
     */
    fun resolveUserState(userId: String, engine: UserStateRepository): QueryStatesBase {
        // The engine type picks both the repository and the conversion together. Core reads
        // exported state and maps it, while DataWiz reads query states as they were stored.
        val cache: LookalikeRepository<out Pair<String, Any>>
        val conversion: (Any) -> QueryStatesBase
        when (EngineType.detectEngineType(engine)) {
            EngineType.Core -> {
                cache = exportedUserStateRepository
                conversion = { state: Any -> (state as ExportedUserState).toUserStateMap() }
            }
            EngineType.DataWiz -> {
                cache = internalQueryStatesRepository
                conversion = { it as QueryStatesBase }
            }
        }

        // A stored state saved for a different user is dropped, so after a user switch this
        // returns an empty map, never the previous user's state.
        return cache.get().toOption()
            .filter { (storedUserId, _) -> storedUserId == userId }
            .map { (_, state) -> conversion(state) }
            .getOrElse { MapQuery(mapOf()) }
    }
}
