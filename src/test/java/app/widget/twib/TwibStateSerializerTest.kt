package app.widget.twib

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import widget.model.ArticleItem
import widget.model.TwibDataState
import widget.model.TwibDataStateSuccess
import widget.model.TwibWidgetState

/** The TWIB widget's stored state: what the refresh writes is what the widget reads back. */
class TwibStateSerializerTest {
    @Test
    fun aStoredStateReadsBackAndAnEmptyFileIsLoading() = runBlocking {
        val state = TwibWidgetState(
            TwibDataStateSuccess(listOf(ArticleItem("/content/a", "tA", "Headline", "https://img/a.jpg", "/files/a.jpg"))),
        )
        val out = ByteArrayOutputStream()
        TwibStateSerializer.writeTo(state, out)

        assertEquals(state, TwibStateSerializer.readFrom(ByteArrayInputStream(out.toByteArray())))
        assertEquals(TwibDataState.Loading, TwibStateSerializer.readFrom(ByteArrayInputStream(ByteArray(0))).articles)
    }
}
