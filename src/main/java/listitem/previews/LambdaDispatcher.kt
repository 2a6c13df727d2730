/*
 * Routes a two-argument call to one of many unrelated bodies chosen by the kind field fixed at
 * construction, so one class can serve as many different function values. Several kinds treat the
 * arguments as a Composer and changed bits and forward to a preview or content function; others
 * build serializers, add coroutine context elements, query intrinsic sizes, or turn state objects
 * into lists or saveable values. Every branch casts p1 and p2 without checks, so a kind paired
 * with the wrong argument types fails with ClassCastException.
 */
package listitem.previews

import androidx.compose.runtime.Composer
import app.article.HintHolder
import app.article.PaywallDebugState
import app.article.ThemeTokens
import app.articledetail.components.ArticleDetailComponents
import app.cleanup.ArrayUtils
import app.dispatch23.AuthDebugIapsViewModel
import app.lambdas2.AnimatedFloatState
import app.lambdas2.Delayer
import app.lambdas2.ProgressState
import app.lambdas2.SliderState
import app.lazylayout.AccountInfo
import app.loading.LoadingIndicatorSingletons
import app.loading.LoadingMessageSingletons
import app.ranges.ConstraintsFactory
import app.salesforce.webview.SalesforceWebViewScreens
import app.serial.Serializer
import app.settings.gifting.GiftingScreens
import app.shared.SharedUtils
import app.ui.scroll.DynamicPagerState
import kotlin.coroutines.CoroutineContext
import layout.Measurable
import reflect.ClassReference
import serialization.TypeElementProvider

/**
 * kind is read on every invoke, so one instance always takes the same branch; kinds 1 and 2 are
 * the ones RadioButtonListItemPreviews wraps.
 */
class LambdaDispatcher(@JvmField val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Any kind outside 0 to 28 reaches the else branch, which behaves exactly like kind 25.
        return when (kind) {
            0 -> InteractiveListItemPreviews.InteractiveListItemPreview(p1 as Composer, p2 as Int)
            1 -> RadioButtonListItemPreviews.radioButtonPreview(p1 as Composer, p2 as Int)
            2 -> RadioButtonListItemPreviews.radioButtonDescriptionPreview(p1 as Composer, p2 as Int)
            3 -> AdTracker.content(p1 as Composer, p2 as Int)
            4 -> AirshipDebugState.content(p1 as Composer, p2 as Int)
            5 -> {
                // Serializer for a class with type arguments
                val clazz = p1 as ClassReference
                val types = p2 as List<*>
                // The resolved serializers are asserted non-null with !!, so a null result throws
                // NullPointerException before createCollectionSerializer is reached.
                val serializers = SharedUtils.resolveTypeArguments(AuthDebugIapsViewModel.DEFAULT, types, true)!!
                SharedUtils.createCollectionSerializer(clazz, serializers, TypeElementProvider(types, 1))
            }

            6 -> {
                // Same as above, but the result is wrapped as nullable
                val clazz = p1 as ClassReference
                val types = p2 as List<*>
                val serializers = SharedUtils.resolveTypeArguments(AuthDebugIapsViewModel.DEFAULT, types, true)!!
                val serializer: Serializer? =
                    SharedUtils.createCollectionSerializer(clazz, serializers, TypeElementProvider(types, 2))
                // A null from createCollectionSerializer is returned as null; only a non-null
                // serializer is wrapped by ArrayUtils.nullable.
                if (serializer != null) ArrayUtils.nullable(serializer) else null
            }

            7 -> {
                val mapOfNonEmpty = (p2 as AccountInfo).performSave()
                // ifEmpty turns an empty saved result into null, while a non-empty one is returned
                // as it is.
                mapOfNonEmpty.ifEmpty { null }
            }

            8 -> HintHolder.content(p1 as Composer, p2 as Int)
            9 -> PaywallDebugState.content(p1 as Composer, p2 as Int)
            10 -> ThemeTokens.content(p1 as Composer, p2 as Int)
            11 -> GiftingScreens.primaryContent(p1 as Composer, p2 as Int)
            12 -> GiftingScreens.secondaryContent(p1 as Composer, p2 as Int)
            13 -> SalesforceWebViewScreens.content(p1 as Composer, p2 as Int)
            14 -> LoadingIndicatorSingletons.content(p1 as Composer, p2 as Int)
            15 -> LoadingMessageSingletons.content(p1 as Composer, p2 as Int)
            // Returns p1 cast to Boolean and ignores p2; a non-Boolean p1 throws.
            16 -> p1 as Boolean
            // as binds tighter than +, so this is (p1 as CoroutineContext) + (p2 as Element);
            // under CoroutineContext.plus an element whose key is already in p1 replaces the old
            // one.
            17 -> p1 as CoroutineContext + p2 as CoroutineContext.Element
            // Same sum as kind 17.
            18 -> p1 as CoroutineContext + p2 as CoroutineContext.Element
            19 -> {
                val pagerState = p2 as DynamicPagerState
                // Packs the current page, the offset fraction passed through coerceIn with bounds
                // -0.5 and 0.5, and the page count into one list.
                listOf(
                    pagerState.currentPage(),
                    ConstraintsFactory.coerceIn(pagerState.currentPageOffsetFraction(), -0.5f, 0.5f),
                    pagerState.pageCount()
                )
            }
            20 -> ArticleDetailComponents.content(p1 as Composer, p2 as Int)
            21 -> {
                val floatState = p2 as AnimatedFloatState
                listOf(
                    floatState.heightOffsetLimit.floatValue,
                    floatState.heightOffset.floatValue,
                    floatState.contentOffset.floatValue
                )
            }
            // Kinds 22 to 25 pass p2 as the size argument to the matching intrinsic query on p1.
            22 -> (p1 as Measurable).minIntrinsicWidth(p2 as Int)
            23 -> (p1 as Measurable).minIntrinsicHeight(p2 as Int)
            24 -> (p1 as Measurable).maxIntrinsicWidth(p2 as Int)
            25 -> (p1 as Measurable).maxIntrinsicHeight(p2 as Int)
            // Once (p2 as ProgressState) succeeds, Kotlin smart-casts p2, so the later entries
            // read endState and steps without another cast.
            26 -> listOf(
                (p2 as ProgressState).startState.floatValue,
                p2.endState.floatValue,
                p2.steps
            )
            27 -> (p2 as Delayer).toSaveable()
            // Relies on the same smart cast as kind 26, listing the slider value before steps.
            28 -> listOf(
                (p2 as SliderState).valueState.floatValue,
                p2.steps
            )
            else -> (p1 as Measurable).maxIntrinsicHeight(p2 as Int)
        }
    }
}
