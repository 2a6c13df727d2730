/*
 * The pager's source factory of the weekly editions view model: each call (a first load, and each
 * invalidation) makes a new paging source from the editions use case. [kind] 0 is the one case.
 */
package app.coroutine.blocks

import androidx.paging.PagingSource
import app.graphql.Node4 as Node

class PagingSourceFactoryLambda(
    private val useCase: WeeklyEditionsDependencies,
    private val kind: Int,
) : () -> PagingSource<Int, Node> {
    override fun invoke(): PagingSource<Int, Node> = useCase.pagingSource()
}
