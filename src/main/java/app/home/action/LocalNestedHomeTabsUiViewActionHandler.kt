package app.home.action

import androidx.compose.runtime.staticCompositionLocalOf
import com.priraro.liskov.feature.home.HomeViewModel

/**
 * The home's view model, which the first commit's home route (app/home3/HomeScreenKt.kt) provides
 * to the composables below it as their action handler; null outside a home route.
 */
val LocalNestedHomeTabsUiViewActionHandler = staticCompositionLocalOf<HomeViewModel?> { null }
