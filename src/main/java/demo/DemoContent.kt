package demo

import bodyparts.ArticleBodyPart
import com.priraro.liskov.core.model.articlebody.part.TextAttribute
import com.priraro.liskov.core.model.articlebody.part.TextBodyPart
import com.priraro.liskov.core.model.articlebody.part.TextPart

/** The body of the demo articles that the article page shows in demo mode: two paragraphs. */
object DemoContent {
    fun bodyParts(): List<ArticleBodyPart> = listOf(
        paragraph("Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore."),
        paragraph("Ut enim ad minim veniam, quis nostrud exercitation ullamco laboris nisi ut aliquip ex ea commodo consequat."),
    )

    private fun paragraph(text: String) = TextBodyPart(
        "PARAGRAPH", false, listOf(TextPart("text", text, TextAttribute(), emptyList())), text.split(' ').size,
    )
}
