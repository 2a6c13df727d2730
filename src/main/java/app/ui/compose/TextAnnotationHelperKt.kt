/*
 * Turns a tree of article text parts into a Compose AnnotatedString. The public
 * buildAnnotatedString writes an optional dropcap and then hands the parts to
 * AppendTextRecursively. That function walks the tree depth-first and passes each ancestor's type
 * down in a classes list. Leaf "text" parts are styled from that list, link parts wrap their
 * children in a LinkAnnotation, and "ufinish" parts add a coloured end mark. Every helper writes
 * into one shared builder, so output follows list order, and each pushed span must be popped
 * before the next sibling is appended.
 */
package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import app.content.article.ArticleType
import app.fonts.PrimarySansScFamilies
import app.fonts.PrimarySerifScFontFamilies
import app.ui.theme.AppFontFamilies
import app.theme.ThemeAccessor
import com.priraro.liskov.core.model.articlebody.part.TextPart

@Composable
private fun AppendTextRecursively(
	builder: AnnotatedString.Builder,
	articleType: ArticleType?,
	fontFamily: FontFamily,
	color: Color,
	textParts: List<TextPart>,
	onClick: (String) -> Unit,
	classes: List<String>
) {
	// Parts of any other type add their type to classes for their descendants. For example, a "b"
	// part holding an "i" part holding text gives that text the classes ["b", "i"], so it renders
	// bold italic.
	textParts.forEach { part ->
		when (part.type) {
			"text" -> {
				AppendTextWithStyle(
					builder = builder,
					text = part.text,
					fontFamily = fontFamily,
					color = color,
					classes = classes
				)
			}

			"ufinish" -> {
				AppendUFinish(builder, articleType)
			}

			"linebreak" -> {
				// The newline goes in before the children, and the linebreak's own type is not
				// added to their classes.
				builder.append("\n")
				AppendTextRecursively(
					builder = builder,
					articleType = articleType,
					fontFamily = fontFamily,
					color = color,
					textParts = part.subTextParts,
					onClick = onClick,
					classes = classes
				)
			}

			"a", "external_link", "internal_link" -> {
				val href = part.attributes.href
				val style =
					SpanStyle(color = ThemeAccessor.colors.content.link, textDecoration = TextDecoration.None)
				// The listener forwards the clicked link's URL to onClick
				val linkInteractionListener = remember(onClick) {
					// The cast holds because this listener is only handed to the
					// LinkAnnotation.Url built just below.
					LinkInteractionListener { link -> onClick((link as LinkAnnotation.Url).url) }
				}
				val linkAnnotation =
					LinkAnnotation.Url(
						url = href,
						styles = TextLinkStyles(style),
						linkInteractionListener = linkInteractionListener,
					)
				// The link span covers everything appended by the recursive call below. Composable
				// calls can't stand in a try block, so the span is popped after them.
				val tag: Int = builder.pushLink(linkAnnotation)
				run {
					AppendTextRecursively(
						builder = builder,
						articleType = articleType,
						fontFamily = fontFamily,
						color = color,
						textParts = part.subTextParts,
						onClick = onClick,
						classes = classes + part.type
					)
				}
				run {
					builder.pop(tag)
				}
			}

			else -> {
				AppendTextRecursively(
					builder = builder,
					articleType = articleType,
					fontFamily = fontFamily,
					color = color,
					textParts = part.subTextParts,
					onClick = onClick,
					classes = classes + part.type
				)
			}
		}
	}
}

@Composable
private fun AppendTextWithStyle(
	builder: AnnotatedString.Builder,
	text: String,
	fontFamily: FontFamily,
	color: Color,
	classes: List<String> = emptyList()
) {
	// Support small caps
	val usedFontFamily = if (classes.hasSmallCaps()) {
		// Only the two app families have small-caps counterparts; any other family is kept as it
		// is, so the small-caps class then changes only the letter case.
		when (fontFamily) {
			AppFontFamilies.sans -> PrimarySansScFamilies.regularFamily
			AppFontFamilies.serif -> PrimarySerifScFontFamilies.regular
			else -> fontFamily
		}
	} else {
		fontFamily
	}

	// Calculate style
	val weight = if (classes.any { it == "b" || it == "strong" || it == "bold" }) {
		FontWeight.Bold
	} else {
		FontWeight.Normal
	}
	val fontStyle = if (classes.any { it == "em" || it == "i" || it == "italic" }) {
		FontStyle.Italic
	} else {
		FontStyle.Normal
	}
	// Link parts add their type to classes, so text under a link is underlined here even though
	// the link span's own style sets no decoration.
	val decoration =
		if (classes.any { it == "internal_link" || it == "external_link" || it == "a" }) {
			TextDecoration.Underline
		} else {
			TextDecoration.None
		}

	// Add the text with the calculated style
	val style = SpanStyle(
		fontFamily = usedFontFamily,
		color = color,
		fontWeight = weight,
		fontStyle = fontStyle,
		textDecoration = decoration
	)

	// Small-caps text is lowercased before appending, so "NATO" becomes "nato".
	val updatedText = if (classes.hasSmallCaps()) {
		text.lowercase()
	} else {
		text
	}

	// Popping in finally keeps the style span exactly over this text, so it never leaks into later
	// siblings.
	val tag = builder.pushStyle(style)
	try {
		builder.append(
			text = applySuperSubscript(
				text = updatedText.replace("&amp;", "&"),
				classes = classes
			)
		)
	} finally {
		builder.pop(tag)
	}
}

@Composable
private fun AppendUFinish(
	builder: AnnotatedString.Builder,
	articleType: ArticleType?,
) {
	// If the string already ends with a space, don't add one to the UFinish end mark
	val endsWithSpace = if (builder.toAnnotatedString().text.isEmpty()) true
	else builder.toAnnotatedString().text.last().isWhitespace()

	// Add the style and mark up
	val symbolsToUse = listOf(
		ArticleType.THE_WORLD_AHEAD,
		ArticleType.EIGHTEEN_FORTY_THREE
	).contains(articleType)

	// The circle is used for THE_WORLD_AHEAD and EIGHTEEN_FORTY_THREE articles, and the square for
	// all others, including a null type.
	val endMark = (if (endsWithSpace) {
		if (symbolsToUse) "●"
		else "■"
	} else {
		if (symbolsToUse) " ●"
		else " ■"
	})

	val color = if (articleType == ArticleType.EIGHTEEN_FORTY_THREE) {
		ThemeAccessor.colors.sections.eighteenFortyThree
	} else {
		ThemeAccessor.colors.content.accent
	}

	val style = SpanStyle(color = color)

	val tag = builder.pushStyle(style)
	try {
		builder.append(endMark)
	} finally {
		builder.pop(tag)
	}
}

/**
 * The dropcap is appended with no span. A null color falls back to the primary content colour, the
 * same as the default. The given classes act as inherited classes for the whole tree.
 */
@Composable
fun buildAnnotatedString(
	articleType: ArticleType?,
	textParts: List<TextPart>,
	fontFamily: FontFamily,
	dropcap: String? = null,
	color: Color? = ThemeAccessor.colors.content.primary,
	onClick: (String) -> Unit = {},
	classes: List<String> = emptyList(),
): AnnotatedString = buildAnnotatedString {
	// Prepend the dropcap text
	dropcap?.let {
		append(dropcap)
	}
	AppendTextRecursively(
		builder = this,
		articleType = articleType,
		fontFamily = fontFamily,
		color = color ?: ThemeAccessor.colors.content.primary,
		textParts = textParts,
		onClick = onClick,
		classes = classes
	)
}

/**
 * Either the "scaps" or the "small" class switches on small caps.
 */
private fun List<String>.hasSmallCaps() = any { it in listOf("scaps", "small") }

/**
 * Superscript wins when both classes are present. Characters that have no entry in the chosen map
 * are kept unchanged.
 */
private fun applySuperSubscript(text: String, classes: List<String>): String {
	val superScriptTag = classes.find { it == "superscript" }
	val subScriptTag = classes.find { it == "subscript" }

	superScriptTag?.let {
		return text.map { UnicodeScripts.superscripts[it] ?: it.toString() }.joinToString("")
	}

	subScriptTag?.let {
		return text.map { UnicodeScripts.subscripts[it] ?: it.toString() }.joinToString("")
	}

	return text
}
