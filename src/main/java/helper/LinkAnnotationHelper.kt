/*
 * Wraps linkText in an entry built from url, both styles and a click handler, then returns the
 * built result.
 */
package helper

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import lo.m
import app.ui.theme.AppTheme
import zn.d_2
import zn.g
import zn.h0_2
import zn.n0_2

@Composable
fun buildAnnotatedLink(
    url: String,
    onClick: (String) -> Unit,
    linkText: String,
    // The last argument is a default mask: only the first and thirteenth arguments are given
    linkStyle: h0_2? = h0_2(
        AppTheme.colors.palette.link, 0L, null, null, null, null, null, 0L, null, null, null, 0L,
        m.c, null, 61438
    ),
    visitedStyle: h0_2? = h0_2(
        AppTheme.colors.palette.linkVisited, 0L, null, null, null, null, null, 0L, null, null, null, 0L,
        m.b, null, 61438
    )
): g {
    val builder = d_2()
    val linkStyles = n0_2(linkStyle, visitedStyle, 6)
    // remember keyed on onClick keeps one handler across recompositions; index 0 makes it pass
    // onClick a String.
    val listener = remember(onClick) { LinkClickHandler(onClick, 0) }
    val index = builder.g(zn.m(url, linkStyles, listener))
    try {
        builder.b(linkText)
    } finally {
        // In finally, so the index from opening the entry is always passed back, even if the call
        // with linkText throws.
        builder.f(index)
    }
    return builder.i()
}
