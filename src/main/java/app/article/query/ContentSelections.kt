/*
 * Describes, as Apollo compiled selection sets, which fields a GraphQL query asks for on an
 * article-like content item. The smaller lists are built first and then nested inside
 * contentFields, which TeaserSelections embeds under an Article fragment. Most nested sets pair a
 * non-null __typename with an inline fragment on one concrete type, and that fragment's fields
 * come from another selection object. An object's properties initialize from top to bottom, so
 * each list must be declared before any list that reads it.
 */
package app.article.query

import app.schema.ArticleComponentType
import app.schema.ArticleType
import app.schema.BrandType
import app.schema.ComponentType
import app.schema.ContentIdentityType
import app.schema.DateScalar
import app.schema.FloatScalar
import app.schema.ImageComponentType
import app.schema.IntScalar
import app.schema.NarrationType
import app.schema.PodcastEpisodeType
import app.schema.PodcastShowType
import app.schema.SectionType
import app.schema.StringScalar
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull

object ContentSelections {

	/**
	 * Asks for __typename and, only when the result is a ContentIdentity, the fields listed in
	 * ArticleSchema.fields.
	 */
	val contentIdentitySelections: List<CompiledSelection> = listOf(
			CompiledField.Builder(
					name = "__typename",
					type = StringScalar.stringType.notNull(),
			).build(),
			CompiledFragment.Builder(
					typeCondition = "ContentIdentity",
					possibleTypes = listOf("ContentIdentity"),
			).selections(ArticleSchema.fields)
					.build(),
	)

	/**
	 * Both section fields are nullable, even though contentFields requires the section object
	 * itself to be non-null.
	 */
	val sectionSelections: List<CompiledSelection> = listOf(
			CompiledField.Builder(
					name = "tegId",
					type = StringScalar.stringType,
			).build(),
			CompiledField.Builder(
					name = "name",
					type = StringScalar.stringType,
			).build(),
	)

	/**
	 * The type field is always requested under teaserImage, but the captioned image fields from
	 * CaptionedImageFields are read only when __typename is ImageComponent.
	 */
	val teaserImageSelections: List<CompiledSelection> = listOf(
			CompiledField.Builder(
					name = "__typename",
					type = StringScalar.stringType.notNull(),
			).build(),
			CompiledField.Builder(
					name = "type",
					type = ComponentType.type.notNull(),
			).build(),
			CompiledFragment.Builder(
					typeCondition = "ImageComponent",
					possibleTypes = listOf("ImageComponent"),
			).selections(CaptionedImageFields.captionedImageSelections)
					.build(),
	)

	/**
	 * Has the same shape as teaserImageSelections but sits under leadComponent, whose declared
	 * type is ArticleComponentType. A lead component that is not an ImageComponent returns only
	 * __typename and type.
	 */
	val leadComponentSelections: List<CompiledSelection> = listOf(
			CompiledField.Builder(
					name = "__typename",
					type = StringScalar.stringType.notNull(),
			).build(),
			CompiledField.Builder(
					name = "type",
					type = ComponentType.type.notNull(),
			).build(),
			CompiledFragment.Builder(
					typeCondition = "ImageComponent",
					possibleTypes = listOf("ImageComponent"),
			).selections(CaptionedImageFields.captionedImageSelections)
					.build(),
	)

	/**
	 * The audio fields from AudioFileSchema are selected only when the narration result is a
	 * Narration.
	 */
	val narrationSelections: List<CompiledSelection> = listOf(
			CompiledField.Builder(
					name = "__typename",
					type = StringScalar.stringType.notNull(),
			).build(),
			CompiledFragment.Builder(
					typeCondition = "Narration",
					possibleTypes = listOf("Narration"),
			).selections(AudioFileSchema.fields)
					.build(),
	)

	/**
	 * Must stay above podcastSelections, because that list reads this one while it is being
	 * initialized.
	 */
	val podcastShowSelections: List<CompiledSelection> = listOf(
			CompiledField.Builder(
					name = "__typename",
					type = StringScalar.stringType.notNull(),
			).build(),
			CompiledFragment.Builder(
					typeCondition = "PodcastShow",
					possibleTypes = listOf("PodcastShow"),
			).selections(ShowFields.showFields)
					.build(),
	)

	/**
	 * The show field sits beside the PodcastEpisode fragment rather than inside it, so it is
	 * requested whatever the concrete type turns out to be. The episode fields themselves reuse
	 * VideoFields.programFields.
	 */
	val podcastSelections: List<CompiledSelection> = listOf(
			CompiledField.Builder(
					name = "__typename",
					type = StringScalar.stringType.notNull(),
			).build(),
			CompiledFragment.Builder(
					typeCondition = "PodcastEpisode",
					possibleTypes = listOf("PodcastEpisode"),
			).selections(VideoFields.programFields)
					.build(),
			CompiledField.Builder(
					name = "show",
					type = PodcastShowType.type,
			).selections(podcastShowSelections)
					.build(),
	)

	/**
	 * This is the full field set of a content item. The only non-null fields are id and section,
	 * so a null section is not a valid response here. The narration field takes its
	 * selectionMethod argument from an operation variable of the same name, so any operation that
	 * embeds this set must declare that variable.
	 */
	val contentFields: List<CompiledSelection> = listOf(
			CompiledField.Builder(
					name = "id",
					type = StringScalar.stringType.notNull(),
			).build(),
			CompiledField.Builder(
					name = "tegId",
					type = StringScalar.stringType,
			).build(),
			CompiledField.Builder(
					name = "url",
					type = StringScalar.stringType,
			).build(),
			CompiledField.Builder(
					name = "rubric",
					type = StringScalar.stringType,
			).build(),
			CompiledField.Builder(
					name = "headline",
					type = StringScalar.stringType,
			).build(),
			CompiledField.Builder(
					name = "flyTitle",
					type = StringScalar.stringType,
			).build(),
			CompiledField.Builder(
					name = "brand",
					type = BrandType.type,
			).build(),
			CompiledField.Builder(
					name = "byline",
					type = StringScalar.stringType,
			).build(),
			CompiledField.Builder(
					name = "dateFirstPublished",
					type = DateScalar.dateType,
			).build(),
			CompiledField.Builder(
					name = "dateline",
					type = StringScalar.stringType,
			).build(),
			CompiledField.Builder(
					name = "dateModified",
					type = DateScalar.dateType,
			).build(),
			CompiledField.Builder(
					name = "datePublished",
					type = DateScalar.dateType,
			).build(),
			CompiledField.Builder(
					name = "dateRevised",
					type = DateScalar.dateType,
			).build(),
			CompiledField.Builder(
					name = "estimatedReadTime",
					type = FloatScalar.floatType,
			).build(),
			CompiledField.Builder(
					name = "wordCount",
					type = IntScalar.intType,
			).build(),
			CompiledField.Builder(
					name = "printHeadline",
					type = StringScalar.stringType,
			).build(),
			CompiledField.Builder(
					name = "contentIdentity",
					type = ContentIdentityType.type,
			).selections(contentIdentitySelections)
					.build(),
			CompiledField.Builder(
					name = "section",
					type = SectionType.type.notNull(),
			).selections(sectionSelections)
					.build(),
			CompiledField.Builder(
					name = "teaserImage",
					type = ImageComponentType.type,
			).selections(teaserImageSelections)
					.build(),
			CompiledField.Builder(
					name = "leadComponent",
					type = ArticleComponentType.type,
			).selections(leadComponentSelections)
					.build(),
			CompiledField.Builder(
					name = "narration",
					type = NarrationType.type,
			).arguments(
					listOf(
							CompiledArgument.Builder(ArticleType.selectionMethod)
									.value(CompiledVariable("selectionMethod"))
									.build(),
					),
			).selections(narrationSelections)
					.build(),
			CompiledField.Builder(
					name = "podcast",
					type = PodcastEpisodeType.type,
			).selections(podcastSelections)
					.build(),
	)
}
