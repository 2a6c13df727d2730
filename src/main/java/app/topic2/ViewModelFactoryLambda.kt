/*
 * Builds a view model through ForYouTopicsViewModelFactoryProvider from a given state factory. It
 * passes the fragment's activity, the fragment's arguments and a type name made the same way as in
 * ViewModelClassNameLambda.
 */
package app.topic2

import com.priraro.liskov.feature.topic.TopicFragment
import app.util3.TextHelpers
import kotlin.jvm.internal.Lambda
import kotlin.reflect.KClass
import viewmodels.ArticleCardTitles
import app.task3.ForYouTopicsViewModelFactoryProvider
import viewmodels.ViewModelArgs
import viewmodels.ViewModelStateFactory

class ViewModelFactoryLambda(
    private val viewModelKClass: KClass<*>,
    private val fragment: TopicFragment,
    private val viewModelClass: KClass<*>,
    private val variant: Int
) : Lambda<Any?>(1), (Any) -> Any? {
    override fun invoke(p1: Any): Any? {
        // The cast throws ClassCastException if the argument is not a ViewModelStateFactory.
        val state = p1 as ViewModelStateFactory
        // The state class depends on the variant: 0 builds the topic view model, others the follow view model.
        return ForYouTopicsViewModelFactoryProvider.get(
            androidClass = viewModelKClass.java,
            viewModelStateClass = if (variant == 0) TopicState::class.java else TopicFollowState::class.java,
            viewModelArgs = ViewModelArgs(fragment.requireActivity(), ArticleCardTitles.argsOf(fragment), fragment),
            viewModelClassName = TextHelpers.getTypeName("viewModelClass.java.name", viewModelClass),
            viewModelStateFactory = state
        )
    }
}
