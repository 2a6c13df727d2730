/*
 * Starts remote loads within a given coroutine scope. initialize restores the mediator and posts
 * an initial-refresh action on eventBus only when restore returns LAUNCH_INITIAL_REFRESH.
 * requestLoad sends the request through eventBus and launches a coroutine only when the holder's y
 * accepts it. REFRESH uses a different launched block from the other load types. loadingFlag
 * starts false.
 */
package app.coroutine.work

class LoadCoordinator(
    val scope: pi1.b0_2,
    val remoteMediator: RestoreState
) {
    val eventBus = mj0.z_2()

    val loadingFlag = mj0.m(false)

    suspend fun initialize(): RefreshResult {
        val result = remoteMediator.restore()
        if (result == RefreshResult.LAUNCH_INITIAL_REFRESH) {
            eventBus.y(Action2.initialRefresh)
        }
        return result
    }

    fun dispatchLoad(holder: mj0.z_2, loadType: LoadType, pagingState: BuildStateContinuation) {
        // The result of y is cast to Boolean, so any other return type throws ClassCastException.
        if (holder.y(so.j_2(17, loadType, pagingState)) as Boolean) {

            when (loadType) {
                LoadType.REFRESH -> pi1.d0_2.C(scope, null, null, ti1.h_2(this, null, 28), 3)
                else -> pi1.d0_2.C(scope, null, null, qs0.a_2(this, null, 17), 3)
            }
        }
    }

    fun requestLoad(loadType: LoadType, pagingState: BuildStateContinuation) {
        dispatchLoad(eventBus, loadType, pagingState)
    }
}
