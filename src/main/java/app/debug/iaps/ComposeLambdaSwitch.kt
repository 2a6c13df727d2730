/*
 * Routes calls from one two-argument function object to one of many top-bar, navigation-icon and
 * back-button composables, or to a plain callback, based on a fixed integer id. Each instance
 * pairs one Function0 with one id. invoke casts its two untyped arguments to the shape the chosen
 * branch expects and passes the Function0 along. The id and the runtime argument types must
 * therefore match.
 */
package app.debug.iaps

import dralaria.invokeDemoTopBar
import androidx.compose.runtime.Composer
import articles.articleTopBarContent
import explore.backIconContent as exploreBackIconContent
import solviren.topBarActionsContent
import solviren.topBarContent as solviRenTopBarContent
import games.backButtonContent
import mockgraphql.backIconContent as mockGraphQlBackIconContent
import mockgraphql.topAppBarContent
import paywall.invokeTopBarCloseIcon
import permutivedebug.demoTopAppBarContent
import torlalia.pageTopBarContent
import torlalia.preferenceScreenTopBar
import settings.routeNavigationIcon
import settings.routeTopBar
import subscriptiontype.TopAppBarNavigationIcon
import json.screenTopAppBarContent
import videodebug.renderBackIconButton

// One Function2 shared by several Compose lambdas; [id] selects the body that runs with [function].
class ComposeLambdaSwitch(val function: Function0<Unit>, val id: Int) : Function2<Any?, Any?, Any?> {
  /**
   * The result is whatever the selected branch returns. If an argument has the wrong runtime type,
   * the cast throws ClassCastException before any composable or callback runs.
   */
  override fun invoke(element: Any?, element1: Any?): Any? {
    return when (id) {
      // For ids 0–5 and 17–28, element must be a Composer and element1 an Int. Any id outside
      // 0–28, including negatives, falls to the last branch with the same casts.
      0 -> backIconContent(function, element as Composer, element1 as Int)
      1 -> topBarContent(function, element as Composer, element1 as Int)
      2 -> demoTopAppBarContent(function, element as Composer, element1 as Int)
      3 -> invokeTopBarCloseIcon(function, element as Composer, element1 as Int)
      4 -> routeNavigationIcon(function, element as Composer, element1 as Int)
      5 -> routeTopBar(function, element as Composer, element1 as Int)
      // Ids 6–16 expect an (Int, String) pair whose values are only type-checked and then ignored.
      // For example, id 9 called with (3, "x") runs function once and returns Unit.
      6 -> { element as Int; element1 as String; function(); Unit }
      7 -> { element as Int; element1 as String; function(); Unit }
      8 -> { element as Int; element1 as String; function(); Unit }
      9 -> { element as Int; element1 as String; function(); Unit }
      10 -> { element as Int; element1 as String; function(); Unit }
      11 -> { element as Int; element1 as String; function(); Unit }
      12 -> { element as Int; element1 as String; function(); Unit }
      13 -> { element as Int; element1 as String; function(); Unit }
      14 -> { element as Int; element1 as String; function(); Unit }
      15 -> { element as Int; element1 as String; function(); Unit }
      16 -> { element as Int; element1 as String; function(); Unit }
      17 -> invokeDemoTopBar(function, element as Composer, element1 as Int)
      18 -> solviRenTopBarContent(function, element as Composer, element1 as Int)
      19 -> topBarActionsContent(function, element as Composer, element1 as Int)
      20 -> articleTopBarContent(function, element as Composer, element1 as Int)
      21 -> exploreBackIconContent(function, element as Composer, element1 as Int)
      22 -> TopAppBarNavigationIcon(function, element as Composer, element1 as Int)
      23 -> topAppBarContent(function, element as Composer, element1 as Int)
      24 -> mockGraphQlBackIconContent(function, element as Composer, element1 as Int)
      25 -> renderBackIconButton(function, element as Composer, element1 as Int)
      26 -> backButtonContent(function, element as Composer, element1 as Int)
      27 -> pageTopBarContent(function, element as Composer, element1 as Int)
      28 -> preferenceScreenTopBar(function, element as Composer, element1 as Int)
      else -> screenTopAppBarContent(function, element as Composer, element1 as Int)
    }
  }
}
