/*
 * Builds the selections for a program. programFields is the root and nests audioSelections,
 * videoSelections and chapterSelections, which are declared above it so that they are set when it
 * initialises.
 */
package app.article.query

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.notNull
import com.apollographql.apollo.api.list
import app.schema.BooleanScalar
import app.schema.EpisodeChapterType
import app.schema.IntScalar
import app.schema.PresentationType
import app.schema.PodcastEpisodeAudioType
import app.schema.StringScalar
import app.schema.VideoType

// Compiled GraphQL selection sets. Each field is built from its name, type, no alias,
// no conditions, no arguments and its sub-selections.
object VideoFields {
	/**
	 * Both url and durationInSeconds are required once audio is present, though the audio field
	 * itself may be null.
	 */
	val audioSelections = listOf(
		CompiledField.Builder("url", StringScalar.stringType.notNull()).build(),
		CompiledField.Builder("durationInSeconds", IntScalar.intType.notNull()).build()
	)
	/**
	 * The Video fragment applies the fields of VideoSchema.fields only when the returned
	 * __typename is Video.
	 */
	val videoSelections = listOf(
		CompiledField.Builder("__typename", StringScalar.stringType.notNull()).build(),
		CompiledFragment.Builder("Video", listOf("Video")).selections(VideoSchema.fields).build(),
	)
	/**
	 * Each chapter must carry both an integer timestamp and a title.
	 */
	val chapterSelections = listOf(
		CompiledField.Builder("timestamp", IntScalar.intType.notNull()).build(),
		CompiledField.Builder("title", StringScalar.stringType.notNull()).build()
	)
	/**
	 * chapters may be null as a whole, but a returned list must hold no null chapter.
	 */
	val programFields = listOf(
		CompiledField.Builder("id", StringScalar.stringType).build(),
		CompiledField.Builder("audio", PodcastEpisodeAudioType.type).selections(audioSelections).build(),
		CompiledField.Builder("subscriberContent", BooleanScalar.booleanType).build(),
		CompiledField.Builder("presentationType", PresentationType.type).build(),
		CompiledField.Builder("video", VideoType.type).selections(videoSelections).build(),
		CompiledField.Builder("chapters", EpisodeChapterType.type.notNull().list()).selections(chapterSelections).build()
	)
}
