/*
 * Turns a QueryStep input into a DerivedQueryStep. It seeds a TaggedHolder with a
 * SessionViewQueryState holding the step's monoid identity. It then builds a resolver from source,
 * keys, function and index, and combines these with the step, function and mode 5.
 */
package project.serialization

import anr.TaggedHolder
import automation.limits.GetContentAccessResolverUseCase
import com.google.android.gms.internal.ads.cr_2

internal class QueryInvokeFunction(
    private val source: GetContentAccessResolverUseCase,
    private val function: (Any?) -> Any?,
    private val keys: List<Any?>,
    private val index: Int
) : (Any?) -> Any?
{
    override fun invoke(input: Any?): Any?
    {
        // Any input that is not a QueryStep throws here.
        val queryState = input as QueryStep
        val remotePartitioningSpec = TaggedHolder(21, SessionViewQueryState(null, queryState.monoid().identity), false, queryState)
        val resolver = cr_2(source, keys, function, queryState, index, queryState, function)
        return DerivedQueryStep(remotePartitioningSpec, resolver, queryState, function, 5)
    }
}
