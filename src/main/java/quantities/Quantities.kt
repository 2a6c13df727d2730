package quantities

/** "1 month", "3 months" ...; null for no [count]. */
fun quantityLabel(count: Int, unit: String): String? =
    if (count <= 0) null else if (count == 1) "$count $unit" else "$count ${unit}s"
