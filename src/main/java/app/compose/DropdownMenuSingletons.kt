/*
 * Holds a shared composable that draws the drop-down arrow icon and exposes it as a
 * ComposableLambda. Invoking iconLambda goes through LambdaDispatcher kind 0 into renderIcon,
 * which runs iconContent with the caller's Composer and changed flags.
 */
package app.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.lambdas2.Icon
import app.theme.ThemeAccessor

object DropdownMenuSingletons {
    /**
     * Kind 0 of LambdaDispatcher routes back to renderIcon, so this lambda and iconContent draw
     * the same icon.
     */
    val iconLambda: ComposableLambda = composableLambdaInstance(180901412, false, LambdaDispatcher(0))

    // 드롭다운 메뉴의 펼침 아이콘: 테마 크기의 Box 가운데에 ArrowDropDown 아이콘을 그린다.
    private val iconContent: @Composable () -> Unit = {
        Box(
            modifier = Modifier
                .size(ThemeAccessor.dimen.sizes.icon.size)
                .padding(ThemeAccessor.dimen.sizes.icon.padding),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                Icons.Filled.ArrowDropDown,
                null,
                Modifier.size(ThemeAccessor.dimen.sizes.icon.size),
                ThemeAccessor.colors.content.icon,
            )
        }
    }

    // [LambdaDispatcher] 가 Composer 를 직접 넘겨 호출한다.
    fun renderIcon(composer: Composer, changed: Int) {
        // The cast lets the no-argument composable be run directly with an explicit Composer and
        // changed bitmask.
        @Suppress("UNCHECKED_CAST")
        (iconContent as (Composer, Int) -> Unit)(composer, changed)
    }
}
