/*
 * Converts PodcastFeedTwib to and from an encoded form, with id, title and publishedDate as
 * strings and audio passed to PodcastFeedAudioSerializer. Deserialize loops until the input
 * reports -1, then builds the object with a mask of the fields seen, while serialize writes each
 * field in index order.
 */
package app.podcast

object PodcastFeedTwibSerializer : sj1.d0_2<PodcastFeedTwib> {
    override val descriptor: qj1.g = sj1.c1_2(
        "com.priraro.liskov.core.model.podcast.PodcastFeedTwib",
        this, 4,
    ).apply {
        // Names are matched to indices 0 to 3 by position, and this order must match
        // childSerializers and both methods.
        k("id", true)
        k("title", true)
        k("publishedDate", true)
        k("audio", true)
    }

    override fun childSerializers() = arrayOf<oj1.a_2<*>>(
        z81.g.A(sj1.p1_2.a),
        z81.g.A(sj1.p1_2.a),
        z81.g.A(sj1.p1_2.a),
        z81.g.A(PodcastFeedAudioSerializer),
    )

    override fun deserialize(decoder: rj1.c_2): PodcastFeedTwib {
        val descriptor = descriptor

        // Each element read sets its bit, so title plus audio gives 0x2 or 0x8 = 10 as seen1, and
        // fields never read stay null.
        var mask0 = 0
        var local0: String? = null
        var local1: String? = null
        var local2: String? = null
        var local3: PodcastFeedAudio? = null

        val input = decoder.a(descriptor)

        loop@ while (true) {
            // Indices 0 to 3 fill fields, -1 ends the loop, and anything else throws.
            when (val index = input.q(descriptor)) {
                // -1: no more elements
                -1 -> break@loop

                0 -> {
                    local0 = input.l(descriptor, 0, sj1.p1_2.a, local0)
                    mask0 = mask0 or 0x1
                }

                1 -> {
                    local1 = input.l(descriptor, 1, sj1.p1_2.a, local1)
                    mask0 = mask0 or 0x2
                }

                2 -> {
                    local2 = input.l(descriptor, 2, sj1.p1_2.a, local2)
                    mask0 = mask0 or 0x4
                }

                3 -> {
                    // The nested audio object is read through its own serializer, which is given
                    // whatever value local3 already holds.
                    local3 = input.l(descriptor, 3, PodcastFeedAudioSerializer, local3)
                    mask0 = mask0 or 0x8
                }

                else -> throw oj1.k_2(index)
            }
        }

        input.d(descriptor)

        return PodcastFeedTwib(
            seen1 = mask0,
            id = local0,
            title = local1,
            publishedDate = local2,
            audio = local3,
        )
    }

    override fun serialize(encoder: rj1.d_2, value: PodcastFeedTwib) {
        val descriptor = descriptor

        val output = encoder.a(descriptor)

        if (output.n(descriptor) || value.id != null) {
            output.k(descriptor, 0, sj1.p1_2.a, value.id)
        }

        if (output.n(descriptor) || value.title != null) {
            output.k(descriptor, 1, sj1.p1_2.a, value.title)
        }

        if (output.n(descriptor) || value.publishedDate != null) {
            output.k(descriptor, 2, sj1.p1_2.a, value.publishedDate)
        }

        // Null fields are skipped unless output.n(descriptor) is true, and audio, when written,
        // goes through PodcastFeedAudioSerializer.
        if (output.n(descriptor) || value.audio != null) {
            output.k(descriptor, 3, PodcastFeedAudioSerializer, value.audio)
        }

        output.d(descriptor)
    }
}
