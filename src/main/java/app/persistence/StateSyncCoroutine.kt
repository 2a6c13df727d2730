/*
 * Packs three unrelated suspend lambdas into one class, and the secondary constructor that built
 * it sets the mode. Mode 0 builds the state sync flow: local query states are combined with remote
 * configuration, synced, stored through StateFlow and guarded by the network error handler. Mode 1
 * may complete back stack entries and evict cache entries. Mode 2 launches the web view and
 * newsletter coroutines.
 */
package app.persistence

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import flow.BlockFlow
import collections.BlockCache
import com.welredor.android.state.PersistedState
import combine.CombineTransform
import config.RemoteConfigProvider
import app.engine.UserStateRepository
import errorhandling.FlowErrors
import app.sync.FlowCombiner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asCoroutineDispatcher
import kotlin.jvm.internal.Ref
import loading.NewsletterLoadLambda
import messages.ErrorMessage
import navigation.BackStackEntry
import navigation.EntryNavigator
import network.NetworkErrorHandler
import app.webview.cookies.NewsletterWebViewModel
import app.query.QueryStates
import stateflow.QueryStateBlock
import sync.SyncStateTransform
import transition.ComposeStateSource
import webview.WebViewStateLambda

/**
 * The fields are typed Any? and their names follow mode 0. In the other modes they hold the types
 * given by the matching constructor, so a cast to another mode's type fails at runtime.
 */
class StateSyncCoroutine private constructor(
    private val mode: Int,
    private val argument: Any?,
    private val networkErrorHandler: Any?,
    private val sourceOne: Any?,
    private val sourceTwo: Any?,
    private val manager: Any?,
    private val timestampRef: Any?,
) {
    constructor(
        networkErrorHandler: NetworkErrorHandler,
        sourceOne: UserStateRepository,
        manager: StateManager,
        sourceTwo: UserStateRepository,
        timestampRef: Ref.LongRef
    ) : this(0, null, networkErrorHandler, sourceOne, sourceTwo, manager, timestampRef)

    constructor(
        argument: ComposeStateSource,
        networkErrorHandler: EntryNavigator,
        sourceOne: BackStackEntry,
        sourceTwo: BlockCache,
        manager: State<*>,
        timestampRef: BlockFlow
    ) : this(1, argument, networkErrorHandler, sourceOne, sourceTwo, manager, timestampRef)

    constructor(
        networkErrorHandler: NewsletterWebViewModel,
        sourceOne: Function0<*>,
        sourceTwo: CoroutineScope,
        manager: MutableState<*>,
        timestampRef: String
    ) : this(2, null, networkErrorHandler, sourceOne, sourceTwo, manager, timestampRef)

    suspend operator fun invoke(receiver: Any?): Any? = when (mode) {
        0 -> {
            val arguments = receiver as Triple<*, *, *>
            val queryStates = arguments.first as QueryStates
            val persistedState = arguments.second as PersistedState
            val isForced = arguments.third as Boolean
            val errorHandler = networkErrorHandler as NetworkErrorHandler
            val stateManager = manager as StateManager
            // Local states are produced on sourceOne's Rx scheduler. storeSyncResult later runs
            // ExternalStateUpdate on that same scheduler, because sourceOne is passed to StateFlow
            // as userState.
            val localStates = flow(
                QueryStateBlock(stateManager, queryStates, persistedState, sourceTwo as UserStateRepository, null, 17)
            ).flowOn((sourceOne as UserStateRepository).scheduler().asCoroutineDispatcher())
            val configuration = (stateManager.configProvider as RemoteConfigProvider).configuration
            val combined = FlowCombiner(8, localStates, configuration, CombineTransform(3, 11, null))
            val now = timestampRef as Ref.LongRef
            // The same LongRef goes to the transform and to StateFlow, whose collector updates it
            // with each outcome's time.
            val synced = si1.u.A(SyncStateTransform(stateManager, persistedState, now, isForced, null), combined)
            // sourceTwo and sourceOne become externalUserState and userState, in that order.
            // Storing runs on the manager's dispatcher, and errors reach the handler tagged with
            // an ErrorMessage.
            FlowErrors.handle(
                errorHandler,
                StateFlow(
                    synced,
                    now,
                    stateManager,
                    persistedState,
                    queryStates,
                    sourceTwo,
                    sourceOne
                ).flowOn(stateManager.coroutineDispatcher),
                ErrorMessage(7),
                1
            )
        }

        1 -> {
            val arguments = argument as ComposeStateSource
            val current = arguments.current.get()
            val target = arguments.target
            // Work happens only if the current value equals the target and either the navigator's
            // back stack is empty or the target is sourceOne's entry. Otherwise the call returns
            // Unit and changes nothing.
            if (current == target.value && (
                    (networkErrorHandler as EntryNavigator).state.backStack.lastOrNull() as BackStackEntry? == null ||
                        target.value == sourceOne as BackStackEntry
                    )
            ) {
                val entries = (manager as State<*>).value as List<BackStackEntry>
                val blockFlow = timestampRef as BlockFlow
                for (entry in entries) {
                    blockFlow.state().complete(entry)
                }
                // Removes every entry whose key is not the target entry's id, marking its slot as deleted
                val cache = sourceTwo as BlockCache
                val metadata = cache.metadata
                val lastGroup = metadata.size - 2
                if (lastGroup >= 0) {
                    var group = 0
                    while (true) {
                        var slots = metadata[group]
                        // Skips groups in which every control byte has its high bit set and its
                        // low bit clear; only a byte below 128 passes the per-slot test further
                        // down.
                        if ((slots.inv() shl 7) and slots and -9187201950435737472L != -9187201950435737472L) {
                            // This is 8 for each group before lastGroup and 7 for lastGroup. With
                            // group 2 and lastGroup 3, the inverted difference is 0 and shifts to
                            // 0; with group 3 it is -1 and shifts to 1.
                            val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                            for (slot in 0 until slotCount) {
                                if ((slots and 0xffL) < 128L) {
                                    val index = (group shl 3) + slot
                                    val key = cache.keys[index]
                                    val value = cache.values[index]
                                    if (key as String? != (target.value as BackStackEntry).id) {
                                        cache.size--
                                        val groups = cache.metadata
                                        val capacity = cache.capacity
                                        val word = index shr 3
                                        val shift = (index and 7) shl 3
                                        // Clears this slot's byte and writes 254 in its place. For
                                        // index 10, word is 1 and shift is 16.
                                        groups[word] = groups[word] and (255L shl shift).inv() or (254L shl shift)
                                        // The updated word is also copied to a second position
                                        // derived from index and capacity, so both copies of this
                                        // metadata stay equal.
                                        groups[((index - 7) and capacity) + (capacity and 7) shr 3] = groups[word]
                                        cache.keys[index] = null
                                    }
                                }
                                slots = slots shr 8
                            }
                            // A short count means this was lastGroup, so the loop stops here. If
                            // lastGroup was skipped, the check below stops it instead.
                            if (slotCount != 8) {
                                break
                            }
                        }
                        if (group == lastGroup) {
                            break
                        }
                        group++
                    }
                }
            }
            Unit
        }

        else -> {
            val scope = receiver as CoroutineScope
            val viewModel = networkErrorHandler as NewsletterWebViewModel
            // Neither launch waits, so both coroutines run concurrently in the receiver scope and
            // this mode returns Unit at once.
            scope.launch(
                block = WebViewStateLambda(
                    viewModel,
                    sourceOne as Function0<*>,
                    sourceTwo as CoroutineScope,
                    manager as MutableState<*>,
                    null,
                    13
                )
            )
            scope.launch(block = NewsletterLoadLambda(viewModel, timestampRef as String, null, 6))
            Unit
        }
    }
}
