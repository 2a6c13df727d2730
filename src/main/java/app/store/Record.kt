package app.store

class Record: Map<String, Any?> {
  val key: String
  val fields: Map<String, Any?>

  var fieldDates: Map<String, Any?>? = null

  constructor(key: String, fields: Map<String, Any?>, date: Map<String, Any?>) {
    this.key = key
    this.fields = fields
    this.fieldDates = date
  }

  /**
   * fieldDates stays null here, and mergeWith treats that as an empty map.
   */
  constructor(key: String, fields: Map<String, Any?>) {
    this.key = key
    this.fields = fields
  }

  /**
   * Returns a new [Record] with the fields of [newRecord] merged over the fields of `this`,
   * stamping each merged field with [date] when it is given.
   *
   * @return the new [Record] and the set of "recordKey.field" keys whose values changed.
   */
  fun mergeWith(newRecord: Record, date: Long?): Pair<Record, Set<String>> {
    val changedKeys = mutableSetOf<String>()
    val mergedFields = fields.toMutableMap()
    // Copies are edited so that this record's own maps stay unchanged.
    val mergedDates = this.fieldDates?.toMutableMap() ?: mutableMapOf()

    val fieldsIterator = newRecord.fields.entries.iterator()
    while (fieldsIterator.hasNext()) {
      val (name, newValue) = fieldsIterator.next()
      val oldContains = fields.contains(name)
      val oldValue = fields[name]

      // A field counts as changed when it was absent or its value differs. A new null for a
      // missing field is a change.
      if (!oldContains || oldValue != newValue) {
        mergedFields.put(name, newValue)
        changedKeys.add("$key.$name")
      }

      // Every incoming field gets the date, changed or not. With a null date the old dates are
      // kept.
      date?.let {
        mergedDates[name] = date
      }
    }
    return Record(key, mergedFields, mergedDates) to changedKeys
  }

  override val size: Int
      get() = fields.size

  override fun isEmpty(): Boolean {
      return fields.isEmpty()
  }

  override fun containsKey(key: String): Boolean {
      return fields.containsKey(key)
  }

  override fun containsValue(value: Any?): Boolean {
      return fields.containsValue(value)
  }

  /**
   * Map calls read fields only. key and fieldDates are not part of the map view.
   */
  override fun get(key: String): Any? {
      return fields[key]
  }

  override val keys: Set<String>
      get() = fields.keys
  override val values: Collection<Any?>
      get() = fields.values
  override val entries: Set<Map.Entry<String, Any?>>
      get() = fields.entries
}
