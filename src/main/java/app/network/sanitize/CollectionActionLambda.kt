/*
 * Acts as one Function1 whose behaviour is picked by kind, with items used as a lookup list, a
 * list of placeables or an output list, depending on the kind. Kinds 0 and 2 test a lowercased
 * string against items. Kinds 1, 3, 4 and the fallback place every placeable at offset (0,0) in
 * the given scope. Kind 5 appends numbers, and kind 6 resets paging error state and records the
 * load types that failed.
 */
package app.network.sanitize

import app.collections3.AccessorBlock
import app.collections3.AccessorState
import app.collections3.LoadErrorState
import app.collections3.LoadStates
import app.collections3.LoadType
import app.layout.Placeable
import app.layout.PlacementScope
import app.values.NumberSource
import java.util.Locale
import kotlin.jvm.internal.Lambda

class CollectionActionLambda(
    // Selects which of the lambdas this instance acts as.
    val kind: Int,
    val items: ArrayList<Any?>,
) : Lambda<Any>(1), Function1<Any?, Any> {

    override fun invoke(value: Any?): Any {
        when (kind) {
            0 -> {
                val key = value as String
                // Lowercasing with Locale.ROOT keeps the result the same on every device locale,
                // so items must hold lowercase entries to match; the Boolean is returned boxed as
                // Any.
                return items.contains(key.lowercase(Locale.ROOT))
            }

            1 -> {
                val scope = value as PlacementScope
                val size = items.size
                for (i in 0 until size) {
                    // Every placeable goes to the same origin, so they overlap in list order.
                    PlacementScope.placeRelative(scope, items[i] as Placeable, 0, 0)
                }
                return Unit
            }

            2 -> {
                val key = value as String
                return items.contains(key.lowercase(Locale.ROOT))
            }

            3 -> {
                val scope = value as PlacementScope
                val size = items.size
                for (i in 0 until size) {
                    PlacementScope.place(scope, items[i] as Placeable, 0, 0)
                }
                return Unit
            }

            4 -> {
                val scope = value as PlacementScope
                val lastIndex = items.lastIndex
                // 0..lastIndex covers the same indices as 0 until size; on an empty list lastIndex
                // is -1 and the loop does not run.
                for (i in 0..lastIndex) {
                    PlacementScope.place(scope, items[i] as Placeable, 0, 0)
                }
                return Unit
            }

            5 -> {
                val source = value as NumberSource
                val number = source.numberOrNull()
                if (number != null) {
                    // Here items is an output list: a null number adds nothing, and any other is
                    // stored after toLong.
                    items.add(number.toLong())
                }
                return Unit
            }

            6 -> {
                val accessorState = value as AccessorState
                val refresh = accessorState.loadStateOf(LoadType.REFRESH)
                val append = accessorState.loadStateOf(LoadType.APPEND)
                val prepend = accessorState.loadStateOf(LoadType.PREPEND)
                // The constructor takes refresh, prepend, append, which is a different order from
                // the lookups above.
                val loadStates = LoadStates(refresh, prepend, append)
                val refreshFailed = refresh is LoadErrorState
                val errors = accessorState.errors
                // Every stored error slot is cleared before the states are checked, whatever the
                // outcome.
                for (i in errors.indices) {
                    errors[i] = null
                }
                if (refreshFailed) {
                    // A failed refresh is recorded and the refresh block is lifted.
                    items.add(LoadType.REFRESH)
                    accessorState.setBlockState(LoadType.REFRESH, AccessorBlock.UNBLOCKED)
                }
                if (loadStates.append is LoadErrorState) {
                    // After a refresh failure only REFRESH is recorded, but pending append and
                    // prepend requests are still cleared; with refresh and append both failed,
                    // items gains only REFRESH.
                    if (!refreshFailed) {
                        items.add(LoadType.APPEND)
                    }
                    accessorState.clearPendingRequest(LoadType.APPEND)
                }
                if (loadStates.prepend is LoadErrorState) {
                    if (!refreshFailed) {
                        items.add(LoadType.PREPEND)
                    }
                    accessorState.clearPendingRequest(LoadType.PREPEND)
                }
                return Unit
            }

            else -> {
                // Any kind outside 0 to 6 places with a layer.
                val scope = value as PlacementScope
                val size = items.size
                for (i in 0 until size) {
                    PlacementScope.placeWithLayer(scope, items[i] as Placeable, 0, 0)
                }
                return Unit
            }
        }
    }
}
