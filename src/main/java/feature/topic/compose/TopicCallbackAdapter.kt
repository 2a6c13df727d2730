/*
 * Routes a one-argument call to one of several view models or controllers, choosing the target
 * method by dispatchId. invoke casts the bound receiver and the argument to the types that method
 * takes, so a dispatchId paired with the wrong receiver fails with a ClassCastException. Eight
 * branches return Unit, while the selection check and the match lookup return their method's
 * result.
 */
package feature.topic.compose

import app.environment.EnvironmentAction
import app.environment2.EnvironmentViewModel
import app.podcasts.feed.PodcastsFeedViewModel
import app.lambdas2.LoadResult
import app.topic2.TopicFollowViewModel
import app.tts.ChannelListController
import app.tts.ChannelStore
import app.tts.ContactChange
import app.version.ui.UpdateAction
import app.version.ui.VersionUpdateViewModel
import insider.createaccount.InsiderCreateAccountAction
import insider.createaccount.InsiderCreateAccountViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

// One bound member reference per dispatchId, all sharing this class
class `TopicCallbackAdapter`(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val dispatchId: Int
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), Function1<Any?, Any?> {

        public override fun invoke(p0: Any?): Any? {
            // Each id from 0 to 8 has its own branch, and any other value, including negative
            // ones, falls to the VersionUpdateViewModel branch.
            when (dispatchId) {
                0 -> {
                    (receiver as TopicFollowViewModel).onLoadResult(p0 as LoadResult)
                    return Unit
                }
                1 -> {
                    (receiver as InsiderCreateAccountViewModel).onAction(p0 as InsiderCreateAccountAction)
                    return Unit
                }
                2 -> {
                    // Returns isSelected's result rather than Unit.
                    return (receiver as ChannelListController).isSelected(p0 as String)
                }
                3 -> {
                    (receiver as ChannelListController).onSettingsChanged(p0 as Map<String, Any>)
                    return Unit
                }
                // Any Number is accepted and truncated by toInt, so a Long or Double argument also
                // works.
                4 -> {
                    (receiver as ChannelListController).onItemClicked((p0 as Number).toInt())
                    return Unit
                }
                5 -> {
                    (receiver as ChannelStore).onChange(p0 as ContactChange)
                    return Unit
                }
                // Ids 5 and 6 run the same call, so either id reaches ChannelStore.onChange.
                6 -> {
                    (receiver as ChannelStore).onChange(p0 as ContactChange)
                    return Unit
                }
                7 -> {
                    (receiver as EnvironmentViewModel).onAction(p0 as EnvironmentAction)
                    return Unit
                }
                8 -> {
                    return (receiver as PodcastsFeedViewModel).findMatch(p0 as String)
                }
                else -> {
                    (receiver as VersionUpdateViewModel).onAction(p0 as UpdateAction)
                    return Unit
                }
            }
        }
}
