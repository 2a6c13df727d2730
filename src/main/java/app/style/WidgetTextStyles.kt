package app.style

import androidx.compose.ui.unit.sp
import androidx.glance.text.FontWeight
import androidx.glance.text.TextStyle

/** The TWIB widget's two text styles, without colours: the views add theirs with copy(). */
object WidgetTextStyles {
    /** The header's title: 16sp, medium. */
    val HeaderTitle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium)

    /** An article's headline: 14sp, regular. */
    val ArticleTitle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Normal)
}
