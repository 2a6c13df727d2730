/*
 * Runs one of three suspend behaviours, selected by clazz, on arguments captured in positional
 * slots. Case 0 turns a StateChange into a sync pipeline: a state flow is combined with
 * configuration, passed with EmbedUrlSyncEffect to v_2.A, and persisted per item by StateSyncFlow.
 * That flow goes to CoreUtils.handleErrors, and invoke returns its result. Case 1 checks a
 * condition on the captured objects and, when it holds, feeds entries to the navigator and prunes
 * a map in place. Any other clazz launches two coroutines.
 */
package app.statesync

import app.articles2.AliasErrorAction
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.welredor.android.state.PersistedState
import concurrency.ConcurrencyLimit
import config.ConfigProvider2
import app.coroutines.CoroutineBlock
import app.embed.webview.EmbedUrlSyncEffect
import features.FeatureFlags
import flows.CombinedFlow
import app.home2.SuspendLambdaHandler
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asCoroutineDispatcher
import app.ads2.SwitchedSuspendLambda
import app.callbacks5.MessagingFacade
import ni1.v_2
import project.serialization.QueryStatesBase
import app.result.StateChange
import app.init.UserStateRepository
import app.error2.CoreUtils

/**
 * clazz picks the branch in invoke. What each slot holds depends on which secondary constructor
 * filled it, and only the clazz 1 constructor sets sixthArg.
 */
class StateSyncPipelineLambda private constructor(
    private val clazz: Int,
    private val firstArg: Any?,
    private val secondArg: Any?,
    private val thirdArg: Any?,
    private val fourthArg: Any?,
    private val fifthArg: Any?,
    private val sixthArg: Any? = null,
) {

    /**
     * Slots are not filled in parameter order: secondArg gets externalStateRepository, thirdArg
     * userStateRepository, fourthArg repository and fifthArg timestampRef, and case 0 reads them
     * back in that layout.
     */
    constructor(
        networkErrorHandler: MessagingFacade,
        externalStateRepository: UserStateRepository,
        repository: StateSyncRepository,
        userStateRepository: UserStateRepository,
        timestampRef: Ref.LongRef
    ) : this(0, networkErrorHandler, externalStateRepository, userStateRepository, repository, timestampRef)

    constructor(
        featureFlags: FeatureFlags,
        function0: Function0<*>,
        coroutineScope: CoroutineScope,
        mutableState: MutableState<*>,
        key: String
    ) : this(2, featureFlags, function0, coroutineScope, mutableState, key)

    /**
     * transition is stored in sixthArg. host goes to firstArg, entry to secondArg, indices to
     * thirdArg, entries to fourthArg and navigator to fifthArg.
     */
    constructor(
        transition: xk.q1,
        host: ou.h0_2,
        entry: ou.m,
        indices: uk.f0_2,
        entries: State<*>,
        navigator: qu.i_2
    ) : this(1, host, entry, indices, entries, navigator, transition)

    suspend operator fun invoke(value: Any?): Any? {
        return when (clazz) {
            0 -> {
                val stateChange = value as StateChange
                val queryStates = stateChange.first as QueryStatesBase
                val persistedState = stateChange.second as PersistedState
                val requiresImmediateSync = stateChange.third as Boolean
                val networkErrorHandler = firstArg as MessagingFacade
                val stateSyncRepository = fourthArg as StateSyncRepository
                val userStateRepository = thirdArg as UserStateRepository
                val externalStateRepository = secondArg as UserStateRepository

                // The state flow runs on a dispatcher made from the external repository's state
                // stream, while the later persisting stage runs on stateSyncRepository's own
                // dispatcher.
                val stateFlow = flow(
                    CoroutineBlock(stateSyncRepository, queryStates, persistedState, userStateRepository, null, 10)
                ).flowOn(externalStateRepository.getStateStream().asCoroutineDispatcher())

                val combined = CombinedFlow(
                    stateFlow,
                    (stateSyncRepository.configProvider as ConfigProvider2).configuration,
                    SuspendLambdaHandler(3, 6, null),
                    6
                )

                val timestampRef = fifthArg as Ref.LongRef
                // The same timestampRef goes to EmbedUrlSyncEffect and to StateSyncFlow, so both
                // work on one shared timestamp cell.
                val latest = v_2.A(
                    EmbedUrlSyncEffect(stateSyncRepository, persistedState, timestampRef, requiresImmediateSync, null),
                    combined
                )

                // StateSyncFlow gets userStateRepository as its first provider and
                // externalStateRepository as its second. persistSyncResult uses the second
                // provider's stream dispatcher when it computes the external state string.
                CoreUtils.handleErrors(
                    networkErrorHandler,
                    StateSyncFlow(
                        latest,
                        timestampRef,
                        stateSyncRepository,
                        persistedState,
                        queryStates,
                        userStateRepository,
                        externalStateRepository
                    ).flowOn(stateSyncRepository.coroutineDispatcher),
                    ConcurrencyLimit(18),
                    1
                )
            }

            1 -> {
                val transition = sixthArg as xk.q1
                val current = transition.a.a()
                val target = transition.d

                // Proceeds only when the transition's current value equals the target value and
                // either the target value equals secondArg or lastOrNull on firstArg.b.f gives
                // null, meaning the list is empty or its last element is null.
                if (current == target.value &&
                    ((firstArg as ou.h0_2).b.f.lastOrNull() == null || target.value == secondArg)
                ) {
                    val navigator: ou.v0 = fifthArg as qu.i_2
                    for (entry in (fourthArg as State<*>).value as List<*>) {
                        navigator.b().c(entry as ou.m)
                    }

                    // Walks the map's metadata groups and removes every key that differs from the target's id.
                    val map = thirdArg as uk.f0_2
                    // lastGroup is metadata.size - 2, so a metadata array shorter than two words
                    // skips the scan entirely.
                    val metadata = map.a
                    val lastGroup = metadata.size - 2

                    if (lastGroup >= 0) {
                        var group = 0
                        while (true) {
                            var slots = metadata[group]

                            // A group is skipped only when each of its eight bytes has its top bit
                            // set and its lowest bit clear. Any other pattern means the group may
                            // hold a slot to check.
                            if ((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                                // This gives 8 for groups before lastGroup, because group -
                                // lastGroup is negative and its inverse has a clear sign bit. At
                                // lastGroup it gives 7, because the inverse of 0 is -1.
                                val slotCount: Int = 8 - ((group - lastGroup).inv() ushr 31)

                                for (slot in 0 until slotCount) {
                                    // A byte below 128 marks an occupied slot. The low byte of
                                    // slots is always the current slot, because slots shifts right
                                    // by 8 after each one.
                                    if ((slots and 0xffL) < 128L) {
                                        val index: Int = (group shl 3) + slot
                                        val key = map.b[index]
                                        val weight = map.c[index]

                                        if (key as String != (target.value as ou.m).f) {
                                            map.e--
                                            val currentMetadata = map.a
                                            val capacity = map.d
                                            val metadataIndex = index shr 3
                                            val shift = (index and 7) shl 3
                                            // Replaces this slot's byte with 254. For example,
                                            // index 10 gives word 1 and shift 16, so bits 16 to 23
                                            // of that word become 254.
                                            currentMetadata[metadataIndex] =
                                                currentMetadata[metadataIndex] and (255L shl shift).inv() or
                                                        (254L shl shift)
                                            // Writes the updated word again at ((index - 7) and d)
                                            // + (d and 7), shifted right by 3. For index 10 with d
                                            // 15 that is (3 + 7) shr 3 = 1, the same word.
                                            currentMetadata[(((index - 7) and capacity) + (capacity and 7)) shr 3] =
                                                currentMetadata[metadataIndex]
                                            map.b[index] = null
                                        }
                                    }
                                    slots = slots shr 8
                                }

                                // Only lastGroup yields a count below 8, so the scan ends after
                                // it.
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
                // Both coroutines start in the scope passed to invoke and are not awaited, so
                // invoke returns Unit without waiting for them.
                val coroutineScope = value as CoroutineScope
                val featureFlags = firstArg as FeatureFlags

                coroutineScope.launch(
                    block = AliasErrorAction(
                        featureFlags,
                        secondArg as Function0<*>,
                        thirdArg as CoroutineScope,
                        fourthArg as MutableState<*>,
                        null,
                        20
                    )
                )

                coroutineScope.launch(
                    block = SwitchedSuspendLambda(14, featureFlags, fifthArg as String, null)
                )

                Unit
            }
        }
    }
}
