/*
 * The consent library's environment that the privacy settings page is given; the app uses the
 * default one.
 */
package consent

enum class SourcePointEnvironment {
    DEFAULT,
}
