package app.media5

/**
 * The final result of the extraction process.
 * @property tegId The extracted tegId.
 * @property allUrls All extracted urls.
 */
data class ExtractionResult(
  val tegId: String,
  val allUrls: List<String>)
