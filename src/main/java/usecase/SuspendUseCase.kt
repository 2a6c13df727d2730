/*
 * A use case that runs without arguments and answers yes or no. The For You view model takes two
 * of them (whether the reader subscribes through Google Play, and dismissing the tab's "new"
 * label), so each is bound by name in its registration, not by type.
 */
package usecase

fun interface SuspendUseCase {
    suspend operator fun invoke(): Boolean
}
