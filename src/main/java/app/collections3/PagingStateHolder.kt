/*
 * Holds a load type with a paging state that can be replaced.
 */
package app.collections3

import androidx.paging.LoadType
import androidx.paging.PagingState

class PagingStateHolder(val loadType: LoadType, var pagingState: PagingState<*, *>)
