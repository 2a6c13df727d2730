/*
 * Packs many small lambdas into one function type. The case index fixed at construction picks
 * which body runs. Each body casts its argument to the type it needs, so an argument of the wrong
 * type throws ClassCastException. The bodies cover string casing, a few state constants, copies of
 * VideoHomeUiState and mapping a Throwable to a Completable.
 */
package app.analytics2

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.pdf.state.PdfDefaultState
import app.pdf.state.PdfFirstState
import app.pdf.state.PdfSecondState
import app.video.home.VideoFeedStates
import videohome.VideoHomeUiState
import hl.i0_2
import hl.w0
import io.reactivex.Completable
import java.io.IOException
import java.net.URISyntaxException
import java.util.Locale
import retrofit2.HttpException
import wn.c0_2

class MultiCaseFunction(private val caseIndex: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // Any index outside 0 to 28, including negatives, falls through to the last branch. That
        // branch completes normally for IOException, HttpException and URISyntaxException, and
        // returns every other Throwable as an error.
        return when(caseIndex) {
            // Uppercases only the first character, using the default locale: "hELLO" becomes
            // "HELLO".
            0 -> (p1 as String).replaceFirstChar { it.uppercase() }
            // Cases 1 to 4, 15, 16 and 20 all make the same call with the semantics receiver and
            // return Unit.
            1 -> { c0_2.a(p1 as SemanticsPropertyReceiver); Unit }
            2 -> { c0_2.a(p1 as SemanticsPropertyReceiver); Unit }
            3 -> { c0_2.a(p1 as SemanticsPropertyReceiver); Unit }
            4 -> { c0_2.a(p1 as SemanticsPropertyReceiver); Unit }
            5 -> kotlin.text.k_2.a(p1 as String)
            // Lowercases the whole string in Locale.ROOT before capitalizing, so "hELLO" becomes
            // "Hello" whatever the device locale.
            6 -> (p1 as String).lowercase(Locale.ROOT).replaceFirstChar { it.uppercase(Locale.ROOT) }
            7 -> Unit
            // Expects a list of at least two numbers and truncates each to Int: [3.7, 2] gives
            // w0(3, 2).
            8 -> (p1 as List<*>).let{ v -> return@let w0((v[0] as Number).toInt(), (v[1] as Number).toInt()) }
            9 -> Unit
            10 -> Unit
            11 -> Unit
            12 -> Unit
            13 -> Unit
            14 -> Unit
            15 -> { c0_2.a(p1 as SemanticsPropertyReceiver); Unit }
            16 -> { c0_2.a(p1 as SemanticsPropertyReceiver); Unit }
            // Cases 17 to 19 ignore the argument and return fixed state objects.
            17 -> PdfDefaultState
            18 -> PdfFirstState
            19 -> PdfSecondState
            20 -> { c0_2.a(p1 as SemanticsPropertyReceiver); Unit }
            21 -> (p1 as i0_2).a
            // Cases 22 to 27 return modified copies and leave the given state untouched.
            22 -> (p1 as VideoHomeUiState).copy(snackBarState = null)
            23 -> (p1 as VideoHomeUiState).copy(collectionInfo = null)
            24 -> (p1 as VideoHomeUiState).copy(snackBarState = null)
            25 -> (p1 as VideoHomeUiState).copy(snackBarState = null)
            26 -> (p1 as VideoHomeUiState).copy(isRefreshing = true, trackedIndex = emptySet())
            27 -> (p1 as VideoHomeUiState).copy(feedState = VideoFeedStates)
            28 -> "Fetched configuration information"
            else -> (p1 as Throwable).let{ v -> return@let if (v is IOException || v is HttpException || v is URISyntaxException) Completable.complete() else Completable.error(v) }
        }
    }
}
