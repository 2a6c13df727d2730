/*
 * Estimates a rendered height for article body parts from their text length, with fixed values for
 * crossheads, dividers, images and any other type. All logic lives in the companion object and is
 * exposed to Java as static members, so callers need no instance.
 */
package app.adparams

import adplacements.AdPlacementsUseCase
import articlebody.BodyPart
import com.priraro.liskov.core.model.articlebody.part.BlockquoteBodyPart
import com.priraro.liskov.core.model.articlebody.part.BookinfoBodyPart
import com.priraro.liskov.core.model.articlebody.part.BulletListBodyPart
import com.priraro.liskov.core.model.articlebody.part.CrossheadBodyPart
import com.priraro.liskov.core.model.articlebody.part.DividerBodyPart
import com.priraro.liskov.core.model.articlebody.part.ImageBodyPart
import com.priraro.liskov.core.model.articlebody.part.InfoBoxBodyPart
import com.priraro.liskov.core.model.articlebody.part.PullquoteBodyPart
import com.priraro.liskov.core.model.articlebody.part.TextBodyPart
import com.priraro.liskov.core.model.articlebody.part.TextPart
import remoteconfig.RemoteConfigService

class ArticleSizeEstimator(
	adPlacementsUseCase: AdPlacementsUseCase,
	private val remoteConfigService: RemoteConfigService,
) {

	companion object {
		@JvmField
		val PARAGRAPH_TYPES: List<String> = listOf("PARAGRAPH")

		// Character count of the parts and their nested parts, scaled by 0.64 plus a fixed 20
		@JvmStatic
		fun estimateTextHeight(textParts: List<TextPart>): Int {
			// For example, 100 characters give 64 + 20 = 84, and an empty list gives 20; only one
			// level of children is counted.
			var textLength = 0
			textParts.forEach { part ->
				textLength += part.text.length + part.children.sumOf { it.text.length }
			}
			return (textLength * 0.64).toInt() + 20
		}

		@JvmStatic
		fun estimateHeight(part: BodyPart): Int {
			// Bullet list items are scaled one by one, each adding its own 20, and only their
			// top-level text parts count; types not listed fall to 300.
			return when (part) {
				is BlockquoteBodyPart -> estimateTextHeight(part.textParts)
				is PullquoteBodyPart -> estimateTextHeight(part.textParts)
				is TextBodyPart -> estimateTextHeight(part.textParts)
				is BookinfoBodyPart -> estimateTextHeight(part.textParts)
				is BulletListBodyPart -> part.items.sumOf { item ->
					(item.textParts.sumOf { it.text.length } * 0.64).toInt() + 20
				}

				is InfoBoxBodyPart -> {
					// Inner text parts are first estimated with the scale and offset, crossheads
					// add raw length, then the sum is scaled again: one 100-character paragraph
					// gives 84, then 53 + 20 = 73.
					val infoBoxHeight = part.parts.sumOf {
						when (it) {
							is TextBodyPart -> estimateTextHeight(it.textParts)
							is BlockquoteBodyPart -> estimateTextHeight(it.textParts)
							is PullquoteBodyPart -> estimateTextHeight(it.textParts)
							is BookinfoBodyPart -> estimateTextHeight(it.textParts)
							is CrossheadBodyPart -> it.text.length
							else -> 0
						}
					}
					(infoBoxHeight * 0.64).toInt() + 20
				}

				is CrossheadBodyPart -> 40
				is DividerBodyPart -> 15
				is ImageBodyPart -> 321
				else -> 300
			}
		}
	}
}
