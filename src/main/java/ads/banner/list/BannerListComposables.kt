/*
 * Renders a scrolling list of menu entries as cards. BannerListComposable takes an untyped list
 * and hands only the MenuItem2 elements to BannerListMenuItemView, which draws one card per item.
 * Each card shows a drawable found by name at runtime, then the item's name, price, category and
 * description, each in a smaller typography style than the one above it.
 */
package ads.banner.list

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults as CardColorsProvider
import androidx.compose.material3.Text
import app.theme.TypographyTheme
import app.menu.MenuItem as MenuItem2
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun BannerListComposable(
    items: List<Any>,
    modifier: Modifier = Modifier,
) {

    LazyColumn(
        modifier = modifier,

        ) {

        // Keys are list positions, so duplicate items never clash. Row state follows the position
        // rather than the item when the list is reordered. An element that is not a MenuItem2
        // still takes a slot but draws nothing.
        itemsIndexed(items, key = { index, menuItem -> index }) { index,menuItem ->
            if (menuItem is MenuItem2) {
                BannerListMenuItemView(menuItem)
            }

        }
    }
}


    @Composable
    fun BannerListImageView(
        imageName: String,
        modifier: Modifier = Modifier

    ) {
        // The context supplies both the resources and the package name that the name lookup below
        // needs.
        val context = LocalContext.current

        // Dynamically get resource ID based on string
        val resourceId = remember {
            // remember has no key, so the id is looked up once for this call site. A different
            // imageName passed on a later recomposition keeps the first id.
            context.resources.getIdentifier(imageName, "drawable", context.packageName)
        }
        // The image is treated as decorative. Its size is fixed at 64dp, appended after whatever
        // the caller's modifier sets.
        Image(
            painter = painterResource(resourceId),
            contentDescription = null,
            modifier = modifier.size(64.dp)
        )
    }

@Composable
fun BannerListMenuItemView(menuItem: MenuItem2, modifier: Modifier = Modifier) {

    // The card spans the full width with 10dp of outer padding and a 4dp shadow.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .padding(10.dp),
        elevation = CardColorsProvider.cardElevation(defaultElevation = 4.dp),
    ) {
        Row(
            modifier = modifier
                .padding(16.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            // The drawable name is fixed, so every card shows the same image whatever the item is.
            BannerListImageView(imageName = "ic_liskov")
            // Built from Modifier so the caller's modifier does not reach the spacer.
            Spacer(modifier = Modifier.width(16.dp))
            // The texts stack top to bottom and are left-aligned beside the image.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = menuItem.name,
                    style = TypographyTheme.typography.headline,
                )

                Text(
                    text = menuItem.price,
                    style = TypographyTheme.typography.title,
                )

                Text(
                    text = menuItem.category,
                    style = TypographyTheme.typography.subtitle,
                )

                Text(
                    text = menuItem.description,
                    style = TypographyTheme.typography.body,
                )


            }
        }

    }

}
