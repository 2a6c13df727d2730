package app.collections3

/**
 * The load type is fixed, while the paging state can be replaced in place.
 */
class PagingStateHolder(val loadType: LoadType, var pagingState: PagingState<*, *>)
