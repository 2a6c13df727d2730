/*
 * Holds two composable RowScope lambdas, each drawing one text-size icon. They are built once when
 * the object initializes and exposed through public properties, so callers reuse the same
 * instances.
 */
package tooltip

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import designsystem.icon.TextSizeBigIcon
import designsystem.icon.TextSizeSmallIcon

/**
 * Lambdas for the text settings tooltip icons.
 */
public object TextSettingsIconLambdas {
  private val bigIconContent: @Composable RowScope.() -> Unit = {
    TextSizeBigIcon()
  }

  private val smallIconContent: @Composable RowScope.() -> Unit = {
    TextSizeSmallIcon()
  }

  public val BigIconLambda: @Composable (RowScope.() -> Unit) = bigIconContent
  public val SmallIconLambda: @Composable (RowScope.() -> Unit) = smallIconContent
}
