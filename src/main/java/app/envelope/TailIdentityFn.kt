/*
 * Passes EnvelopeTail through unchanged as a reusable Function1.
 */
package app.envelope

import envelope.EnvelopeTail

object TailIdentityFn : Function1<EnvelopeTail, EnvelopeTail> {
    override fun invoke(tail: EnvelopeTail): EnvelopeTail = tail
}
