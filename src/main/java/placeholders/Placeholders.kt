package placeholders

/** [text] with each of its placeholders ({PERIOD}, {PRICE_MONTHLY} ...) that [placeholders] holds replaced by its value. */
fun applyPlaceholders(text: String, placeholders: Map<String, String>): String =
    Regex("\\{[A-Z_]+}").replace(text) { placeholders[it.value] ?: it.value }
