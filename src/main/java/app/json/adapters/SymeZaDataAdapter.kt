package app.json.adapters

import com.priraro.liskov.core.model.article.SymeZaData
import com.squareup.moshi.Moshi

class SymeZaDataAdapter(
    moshi: Moshi
) {
    val adapter = moshi.adapter(SymeZaData::class.java)
    fun fromJson(value: String): SymeZaData {
        val symeZaData = adapter.fromJson(value)
        // Moshi returns null for a JSON null, so an empty SymeZaData is returned instead.
        return symeZaData ?: SymeZaData()
    }
}
