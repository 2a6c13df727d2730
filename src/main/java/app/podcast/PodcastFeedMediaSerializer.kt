/*
 * Converts PodcastFeedMedia to and from an encoded form field by field, using the four-element
 * descriptor for names and indices. Deserialize takes elements in whatever order the input yields
 * them and builds the object once the input ends, while serialize writes the fields in index
 * order.
 */
package app.podcast

object PodcastFeedMediaSerializer : sj1.d0_2<PodcastFeedMedia> {
    override val descriptor: qj1.g = sj1.c1_2(
        "com.priraro.liskov.core.model.podcast.PodcastFeedMedia",
        this, 4,
    ).apply {
        // Each name's position sets the index used by both methods, and all four are flagged true,
        // so keep this order in step with childSerializers and the when branches.
        k("assetId", true)
        k("url", true)
        k("durationInSeconds", true)
        k("mediaType", true)
    }

    override fun childSerializers() = arrayOf<oj1.a_2<*>>(
        z81.g.A(sj1.p1_2.a),
        z81.g.A(sj1.p1_2.a),
        z81.g.A(sj1.k0_2.a),
        z81.g.A(sj1.p1_2.a),
    )

    override fun deserialize(decoder: rj1.c_2): PodcastFeedMedia {
        val descriptor = descriptor

        // Bit n is set when element n is read, so input holding only assetId and durationInSeconds
        // gives 0x1 or 0x4 = 5 as seen1.
        var mask0 = 0
        var local0: String? = null
        var local1: String? = null
        var local2: Int? = null
        var local3: String? = null

        val input = decoder.a(descriptor)

        loop@ while (true) {
            // Indices 0 to 3 fill fields, -1 ends the loop, and any other index throws instead of
            // being skipped.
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
                    local2 = input.l(descriptor, 2, sj1.k0_2.a, local2)
                    mask0 = mask0 or 0x4
                }

                3 -> {
                    local3 = input.l(descriptor, 3, sj1.p1_2.a, local3)
                    mask0 = mask0 or 0x8
                }

                else -> throw oj1.k_2(index)
            }
        }

        input.d(descriptor)

        return PodcastFeedMedia(
            seen1 = mask0,
            assetId = local0,
            url = local1,
            durationInSeconds = local2,
            mediaType = local3,
        )
    }

    override fun serialize(encoder: rj1.d_2, value: PodcastFeedMedia) {
        val descriptor = descriptor

        val output = encoder.a(descriptor)

        // A null field is left out unless output.n(descriptor) returns true, in which case it is
        // written even when null.
        if (output.n(descriptor) || value.assetId != null) {
            output.k(descriptor, 0, sj1.p1_2.a, value.assetId)
        }

        if (output.n(descriptor) || value.url != null) {
            output.k(descriptor, 1, sj1.p1_2.a, value.url)
        }

        if (output.n(descriptor) || value.durationInSeconds != null) {
            output.k(descriptor, 2, sj1.k0_2.a, value.durationInSeconds)
        }

        if (output.n(descriptor) || value.mediaType != null) {
            output.k(descriptor, 3, sj1.p1_2.a, value.mediaType)
        }

        output.d(descriptor)
    }
}
