package app.article.query

import app.billing3.l_2
import app.billing3.m
import app.billing3.o_2
import app.schema.BooleanScalar
import app.schema.EpisodeChapterType
import app.schema.IntScalar
import schema.LayoutNode
import app.schema.PodcastEpisodeAudioType
import app.schema.StringScalar
import app.schema.VideoType

// Compiled GraphQL selection sets. Each field is built from its name, type, no alias,
// no conditions, no arguments and its sub-selections.
object VideoFields {
	/**
	 * Declared above programFields, which reads it. Object properties initialize in declaration
	 * order, so each list must stay above any list that uses it.
	 */
	val audioSelections = listOf(
		l_2(
			"url",
			o_2.b(StringScalar.stringType),
			null,
			emptyList(),
			emptyList(),
			emptyList()
		),
		l_2(
			"durationInSeconds",
			o_2.b(IntScalar.intType),
			null,
			emptyList(),
			emptyList(),
			emptyList()
		)
	)
	/**
	 * Asking for "__typename" alongside the "Video" entry lets the response name its concrete
	 * type.
	 */
	val videoSelections = listOf(
		l_2(
			"__typename",
			o_2.b(StringScalar.stringType),
			null,
			emptyList(),
			emptyList(),
			emptyList()
		),
		m(
			"Video",
			listOf("Video"),
			emptyList(),
			VideoSelections.videoFields
		),
	)
	val chapterSelections = listOf(
		l_2(
			"timestamp",
			o_2.b(IntScalar.intType),
			null,
			emptyList(),
			emptyList(),
			emptyList()
		),
		l_2(
			"title",
			o_2.b(StringScalar.stringType),
			null,
			emptyList(),
			emptyList(),
			emptyList()
		)
	)
	/**
	 * "audio", "video" and "chapters" reuse the lists above as their sub-selections. The other
	 * three fields are leaves.
	 */
	val programFields = listOf(
		l_2(
			"id",
			StringScalar.stringType,
			null,
			emptyList(),
			emptyList(),
			emptyList()
		),
		l_2(
			"audio",
			PodcastEpisodeAudioType.type,
			null,
			emptyList(),
			emptyList(),
			audioSelections
		),
		l_2(
			"subscriberContent",
			BooleanScalar.booleanType,
			null,
			emptyList(),
			emptyList(),
			emptyList()
		),
		l_2(
			"presentationType",
			LayoutNode.type,
			null,
			emptyList(),
			emptyList(),
			emptyList()
		),
		l_2(
			"video",
			VideoType.type,
			null,
			emptyList(),
			emptyList(),
			videoSelections
		),
		l_2(
			"chapters",
			o_2.a(o_2.b(EpisodeChapterType.type)),
			null,
			emptyList(),
			emptyList(),
			chapterSelections
		)
	)
}
