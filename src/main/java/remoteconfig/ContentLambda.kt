/*
 * Packs three unrelated lambdas behind one Function1, picked by supplier and fed by seven untyped
 * captured values that each branch casts to the types it needs. Supplier 0 fills a LazyListScope
 * with the config screen's rows, 1 registers routes on a NavigationGraphBuilder, and any other
 * value turns a CollectionAdapter of AudioRepository into an enter/exit transition. A capture of
 * the wrong type throws ClassCastException at its cast, and only when invoke runs.
 */
package remoteconfig

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import weltatec.browser.BrowserScreenMetadata
import collection.FloatValueMap
import app.compose.DispatchingComposable
import app.config.types.Failure
import androidx.compose.foundation.lazy.LazyListScope
import navhost.Destinations
import navhost.ScreenNavigator
import navigation.AudioRepository
import navigation.NavigationController
import navigation.NavigationGraphBuilder
import app.search2.SearchStateHandler
import weltatec.ButtonContentComposables
import weltatec.WeltatecCategoriesContent
import transition.CollectionAdapter
import app.transition.EnterExitTransition
import app.transition.EnterExitTransitions
import transition.EnterSpec
import transition.ExitSpec
import transition.SizeSpec
import ui.ConfigRowContext

/**
 * Fields are read by position, not by name: each branch gives them its own meaning, so a caller
 * must pass values in the order its branch casts them.
 */
class ContentLambda(val filter: Any?, val dest: Any?, val item: Any?, val placeholderResult: Any?, val launchInstructions: Any?, val viewportManager: Any?, val isImpressed: Any?, val supplier: Int) : Function1<Any?, Any> {

    /**
     * Fixes supplier to 2 and puts overscan third, in item, shifting the three spec functions and
     * firstLoadComplete one slot later to match the transition branch's casts.
     */
    constructor(hashMap: FloatValueMap, string: ScreenNavigator, navKey: Function1<*, *>, chevronDownIconPrimaryContent: Function1<*, *>, userPrefsRepository: Function1<*, *>, firstLoadComplete: State<*>, overscan: MutableState<*>) : this(hashMap, string, overscan, navKey, chevronDownIconPrimaryContent, userPrefsRepository, firstLoadComplete, 2)

    override fun invoke(obj: Any?): Any {
        return when (this.supplier) {
            0 -> {
                val filter = this.filter as List<Failure>
                val filter2 = this.dest as SearchStateHandler
                val saveablePortfolioTooltipState = this.item as MutableState<*>
                val isFree = this.placeholderResult as ConfigRowContext
                val switchSupplier38 = this.launchInstructions as Function2<Any?, Any?, Unit>
                val switchSupplier39 = this.viewportManager as Function0<Unit>
                val lazyListScope = obj as LazyListScope
                // Item order is fixed: header first, then either the empty-state slot or the
                // config rows, then the footer.
                lazyListScope.item(content = composableLambdaInstance(1177486737, true, ArticleSelections(filter2, 0)))
                if (filter.isEmpty()) {
                    lazyListScope.item(content = composableLambdaInstance(434946070, true, StateSlotLambda(saveablePortfolioTooltipState, 0)))
                }
                // One item per config, all sharing the same row context and change callback;
                // duplicates in the list give duplicate rows.
                for (next in filter) {
                    lazyListScope.item(content = composableLambdaInstance(1383168556, true, DispatchingComposable(9, next, isFree, switchSupplier38)))
                }
                // The footer takes the two no-argument callbacks viewportManager and isImpressed.
                lazyListScope.item(content = composableLambdaInstance(-284401734, true, AirshipDebugState(switchSupplier39, this.isImpressed as Function0<Unit>, 0)))
                Unit
            }
            1 -> {
                val inboxMessages = this.filter as BrowserScreenMetadata
                val override1 = this.dest as (Any?) -> Unit
                val extras = this.item as Map<*, *>
                val kclassToEntries = this.placeholderResult as Map<*, *>
                val annotations = this.launchInstructions as Map<*, *>
                val navController = this.viewportManager as NavigationController
                val categories = this.isImpressed as (Any?) -> Unit
                val navGraphBuilder = obj as NavigationGraphBuilder
                val destination = navController.impl.currentDestination()
                // True when the current destination is the start destination of the graph
                val darkTheme = destination != null && destination.impl.id == navController.impl.graph().startDestination.id

                // The first matching check decides which single adder runs, so the order of these
                // three tests matters whenever more than one would match.
                if (ButtonContentComposables.keysMatch(annotations, extras, kclassToEntries)) {
                    ButtonContentComposables.addMap(navGraphBuilder, annotations, inboxMessages, darkTheme, override1, categories)
                } else if (ButtonContentComposables.keysMatch(extras, kclassToEntries, annotations)) {
                    ButtonContentComposables.addDefault(navGraphBuilder, extras, inboxMessages, darkTheme, override1, categories)
                } else if (ButtonContentComposables.keysMatch(kclassToEntries, extras, annotations)) {
                    ButtonContentComposables.addOther(navGraphBuilder, kclassToEntries, inboxMessages, darkTheme, override1, categories)
                } else {
                    // No check matched: register the categories route, then all three adders.
                    Destinations.composable(
                        navGraphBuilder,
                        "WELTATEC_CATEGORIES",
                        composableLambdaInstance(-1981531744, true, WeltatecCategoriesContent(inboxMessages, override1, annotations, extras, kclassToEntries, categories))
                    )
                    ButtonContentComposables.addMap(navGraphBuilder, annotations, inboxMessages, darkTheme, override1, categories)
                    ButtonContentComposables.addDefault(navGraphBuilder, extras, inboxMessages, darkTheme, override1, categories)
                    ButtonContentComposables.addOther(navGraphBuilder, kclassToEntries, inboxMessages, darkTheme, override1, categories)
                }
                Unit
            }
            else -> {
                val hashMap = this.filter as FloatValueMap
                val string = this.dest as ScreenNavigator
                val overscan = this.item as MutableState<Boolean>
                val navKey = this.placeholderResult as (CollectionAdapter<AudioRepository>) -> EnterSpec
                val chevronDownIconPrimaryContent = this.launchInstructions as (CollectionAdapter<AudioRepository>) -> ExitSpec
                val userPrefsRepository = this.viewportManager as (CollectionAdapter<AudioRepository>) -> SizeSpec
                val firstLoadComplete = this.isImpressed as State<List<AudioRepository>>
                val capturingViewportManager = obj as CollectionAdapter<AudioRepository>
                // Only targets already listed in firstLoadComplete get an animated transition; any
                // other target gets no enter or exit animation.
                if (firstLoadComplete.value.contains(capturingViewportManager.targetState())) {
                    val audioFormattingInfo = capturingViewportManager.targetState().id
                    // hashMap keeps one float per state id; put takes the value first and the id
                    // second.
                    val index = hashMap.findKeyIndex(audioFormattingInfo)
                    var favoriteIntToDouble: Float
                    if (index >= 0) {
                        favoriteIntToDouble = hashMap.values[index]
                    } else {
                        // A target seen for the first time starts at 0.
                        hashMap.put(0.0f, audioFormattingInfo)
                        favoriteIntToDouble = 0.0f
                    }
                    // A transition whose initial and target ids match keeps the stored value
                    // unchanged.
                    if (capturingViewportManager.initialState().id != capturingViewportManager.targetState().id) {
                        // Forward moves (not a pop and overscan false) add 1, others subtract 1.
                        // Example: going forward from a to unseen b, b starts at 0, a is stored as
                        // 1 and 1 is used; popping back from b to a reads a's 1, gives 0 and
                        // stores 0 for b.
                        if (!string.isPop.value && !overscan.value) {
                            favoriteIntToDouble += 1.0f
                        } else {
                            favoriteIntToDouble -= 1.0f
                        }
                    }
                    // The result is saved under the initial state's id, not the target's, so it is
                    // read when that state is next the target.
                    hashMap.put(favoriteIntToDouble, capturingViewportManager.initialState().id)

                    // Passes the computed float as the third argument, between the exit spec and
                    // the size spec built from the captured functions.
                    EnterExitTransition(navKey(capturingViewportManager), chevronDownIconPrimaryContent(capturingViewportManager), favoriteIntToDouble, userPrefsRepository(capturingViewportManager))
                } else {
                    EnterExitTransitions.combine(EnterSpec.none, ExitSpec.none)
                }
            }
        }
    }
}
