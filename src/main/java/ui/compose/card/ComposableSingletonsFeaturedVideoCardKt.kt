/*
 * The error and loading image states both show the same placeholder, and the success state draws
 * the loaded image content. invoke renders a card with fixed sample data and a click handler that
 * does nothing.
 */
package ui.compose.card

import androidx.compose.runtime.Composable

import app.model.article.FeaturedVideoData

import app.eldania.SubcomposeAsyncImageContent
import app.eldania.f_2
import app.eldania.g
import app.eldania.h_2
import app.eldania.j0_2

import pn.j_2

@Composable
fun j0_2.error(state: g) {
    FeaturedVideoImagePlaceholder()
}

@Composable
fun j0_2.loading(state: f_2) {
    FeaturedVideoImagePlaceholder()
}

@Composable
fun j0_2.success(state: h_2) {
    SubcomposeAsyncImageContent(contentScale = j_2.a)
}

@Composable
fun invoke() {
    val heroData = FeaturedVideoData("How the young should invest", "How did Ukraine sink Russia’s flagship and turn the tide of the war in the Black Sea?", "3:24", listOf("finance"))
    FeaturedVideoCard(heroData, {})
}
