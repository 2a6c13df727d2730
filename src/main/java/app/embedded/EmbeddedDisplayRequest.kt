package app.embedded

import java.util.Objects
import com.urbanairship.json.JsonMap

/**
 * Contains information needed to display an embedded view.
 *
 * @property embeddedViewId a string identifier of the embedded view
 * @property viewInstanceId an instance identifier of the view
 * @property priority a number indicating priority of a view
 * @property layoutInfoProvider a provider of the layout info
 * @property displayArgsProvider a provider of the display args
 * */
internal data class EmbeddedDisplayRequest(
    val embeddedViewId: String,
    val viewInstanceId: String,
    val priority: Int,
    val extras: JsonMap,
    val layoutInfoProvider: EmbeddedLambda,
    val displayArgsProvider: EmbeddedLambda
) {
    // Equality ignores the priority and the providers.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An exact class check, so an instance of another class never equals this one.
        if (javaClass != other?.javaClass) return false

        other as EmbeddedDisplayRequest

        if (embeddedViewId != other.embeddedViewId) return false
        if (viewInstanceId != other.viewInstanceId) return false
        if (extras != other.extras) return false

        return true
    }

    /**
     * Hashes the same three fields that equals compares, so equal requests always hash alike.
     */
    override fun hashCode(): Int {
        return Objects.hash(embeddedViewId, viewInstanceId, extras)
    }
}
