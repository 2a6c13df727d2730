/*
 * Wraps a bound PlayerViewModel reference as a four-argument function. invoke casts each untyped
 * argument to the list, ArticleMatch and two strings that trackPlaylistPlayback takes, then calls
 * it on the bound receiver.
 */
package feature.topic.compose

import app.article.ArticleMatch
import app.player.ui.PlayerViewModel
import kotlin.jvm.internal.AdaptedFunctionReference

class `TopicCallAdapter`(
    arity: Int,
    flags: Int,
    owner: Class<*>,
    boundReceiver: Any?,
    name: String,
    signature: String
) : AdaptedFunctionReference(arity, boundReceiver, owner, name, signature, flags),
    Function4<Any?, Any?, Any?, Any?, Any?> {

        // The target's remaining parameters keep their default values
        public override fun invoke(p0: Any?, p1: Any?, p2: Any?, p3: Any?): Any? {
            (receiver as PlayerViewModel).trackPlaylistPlayback(p0 as List<Any>, p1 as ArticleMatch, p2 as String, p3 as String)
            // Unit is returned whatever the call yields, as the Function4 result.
            return Unit
        }
}
