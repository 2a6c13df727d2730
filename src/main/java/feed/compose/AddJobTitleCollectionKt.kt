/*
 * Builds a feed card that asks the user to add a job title. LiskovFenviRen draws the card from the
 * collection's title, its optional description and an icon. Below them, the card shows a spacer
 * and a text button with fully rounded ends that runs onAddJobTitleClick. The button is disabled
 * only while modalState equals HomeIconContent. A preview renders the card with sample text.
 */
package feed.compose

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.compose.text.BaseTextButton
import app.feed.events.AddJobTitle
import app.feed.BookmarkIconContent
import app.feed.FeedCollectionBase
import app.feed.HomeIconContent
import app.theme.ButtonColors
import app.theme.Dimens
import app.theme.ThemeAccessor
import app.ui.theme.LiskovTheme
import fenviren.LiskovFenviRen
import com.priraro.lamarr.R
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape

/**
 * A null description is passed on as an empty string, so the card always gets a non-null
 * description.
 */
@Composable public fun AddJobTitleCollection(
        collection: AddJobTitle,
        onAddJobTitleClick: () -> Unit,
        modalState: FeedCollectionBase,
        modifier: Modifier = Modifier
) {
    // The colours and the shape are resolved here and passed down, so the content composable reads
    // no theme itself.
    val buttonColors = ThemeAccessor.colors.textButton
    // A 100 percent corner size rounds both ends of the button fully.
    val shape = RoundedCornerShape(100)
    // The built card has no icon tint (it draws the icon in its own colour): the icon colour
    // (ThemeAccessor.colors.foreground.icon) is not passed.
    LiskovFenviRen(
            collection.title,
            (collection.description ?: ""),
            modifier,
            R.drawable.ic_individual,
    ) {
        addJobTitleCollectionContent(
                onAddJobTitleClick, buttonColors, shape, modalState
        )
    }
}

@Composable private fun addJobTitleCollectionContent(
        onAddJobTitleClick: () -> Unit,
        buttonColors: ButtonColors,
        shape: Shape,
        modalState: FeedCollectionBase
) {
    // The spacer keeps the button one theme spacing below the card's text.
    Spacer(Modifier.height(Dimens.spacing))
    // The button is enabled for any modalState except HomeIconContent. For example,
    // BookmarkIconContent enables it.
    BaseTextButton(
            onAddJobTitleClick,
            buttonColors,
            shape,
            enabled = modalState != HomeIconContent,
            content = buttonTextLambda
    )
}

/**
 * The preview passes BookmarkIconContent and no click action, so it shows the enabled button.
 */
@Composable private fun AddJobTitleCollectionPreview() {
    LiskovTheme {
        AddJobTitleCollection(
                AddJobTitle("preview", "Popular in your role", "Add your job title and see what articles are trending in your role"),
                {},
                BookmarkIconContent
        )
    }
}
