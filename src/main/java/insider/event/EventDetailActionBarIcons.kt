/*
 * The icons of the event detail's action bar: its empty title, the share anchor of the share and
 * gift menu, and the icons of the menu's items.
 */
package insider.event

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.priraro.lamarr.R
import designsystem.icon.GiftIcon
import designsystem.icon.ShareFilledIcon
import designsystem.icon.ShareRoundedIcon

/** The action bar shows no title. */
internal val EmptyActionBarLambda: @Composable () -> Unit = {}

/** The anchor of the share and gift menu: the share icon, named for screen readers. */
internal val ShareRoundedIconWithTitleLambda: @Composable () -> Unit = {
    ShareRoundedIcon(contentDescription = stringResource(R.string.menu_title_share))
}

/** The gift item's icon. */
internal val GiftIconLambda: @Composable () -> Unit = { GiftIcon() }

/** The share item's icon. */
internal val ShareRoundedIconLambda: @Composable () -> Unit = { ShareRoundedIcon() }

/** The anchor while the menu is open. */
internal val ShareFilledIconLambda: @Composable () -> Unit = { ShareFilledIcon() }
