/*
 * The feature that an error happened in, as error reports name it.
 */
package app.core.model

enum class FeatureErrorCode {
    PODCAST,
}
