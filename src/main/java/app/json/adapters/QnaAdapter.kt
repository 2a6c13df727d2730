/*
 * Wraps a Moshi adapter that parses a JSON string into a Qna.
 */
package app.json.adapters

import com.priraro.liskov.core.model.insider.Qna
import com.squareup.moshi.Moshi

class QnaAdapter(
    moshi: Moshi
) {
    val adapter = moshi.adapter(Qna::class.java)
    fun fromJson(qnaString: String) = adapter.fromJson(qnaString)
}
