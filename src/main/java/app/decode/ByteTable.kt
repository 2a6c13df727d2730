/*
 * Builds a 145-byte lookup table and hands it out through a shared cache. The companion's builder
 * starts from a single seed and derives each next byte from the previous working value with
 * shifts, masks, ORs and an XOR, writing each result into its own set of indices. The accessor
 * checks the cache, builds under a lock only if it still holds the sentinel object, and relies on
 * the builder to store the result. The cache itself lives on TableBits, so every ByteTable
 * instance reads and writes the same storage.
 */
package app.decode

/**
 * Holds no per-instance state; an instance only serves as the lock that getTable synchronizes on.
 */
internal class ByteTable {
  companion object {
    /**
     * Shared instance; because ByteTable does not override equals, it never compares equal to
     * uninitialized.
     */
    val instance = ByteTable()
    /**
     * Sentinel object: getTable treats the cache as unbuilt for exactly as long as it still holds
     * this object.
     */
    val uninitialized = ByteTable()

    // Derives the 145-byte table through a chain of bit operations and stores it in the shared cache.
    fun buildTable(): ByteArray {
      // A fresh array on every call, so entries are zero until assigned; any index the chain never
      // reaches stays zero.
      val table = ByteArray(145)
      // The seed of the whole chain. Every later byte is computed from the running Int value, so
      // changing this seed or any single step changes every entry written after it.
      var current = 49.toByte()
      table[0] = current
      table[6] = current
      table[9] = current
      table[22] = current
      table[24] = current
      table[46] = current
      table[64] = current
      table[73] = current
      // From here on, value is a full Int and can carry bits above the low eight; only the
      // toByte() calls below drop those high bits.
      var value = (TableBits.maskLow(49, 1) shl 3) or 0x31
      current = value.toByte()
      table[1] = current
      table[27] = current
      table[32] = current
      table[44] = current
      table[54] = current
      table[74] = current
      table[89] = current
      // part and rest are scratch values reused throughout, each holding one piece of the running
      // value before the pieces are ORed back together.
      var part = TableBits.maskHigh(value, 28) shl 1
      var rest = TableBits.maskLow(value, 1)
      value = rest or (rest shl 2) or part
      current = value.toByte()
      table[2] = current
      table[11] = current
      table[34] = current
      table[129] = current
      table[138] = current
      table[117] = current
      table[124] = current
      part = TableBits.maskHigh(value, 27)
      value = TableBits.maskLow(value, 1) or part
      current = value.toByte()
      table[3] = current
      table[19] = current
      table[59] = current
      table[61] = current
      table[68] = current
      table[75] = current
      table[79] = current
      table[81] = current
      table[95] = current
      table[135] = current
      table[104] = current
      table[109] = current
      value = (value ushr 4) or (value ushr 1)
      current = value.toByte()
      table[4] = current
      table[5] = current
      table[25] = current
      table[28] = current
      table[31] = current
      table[33] = current
      table[78] = current
      table[82] = current
      value = value or (value ushr 5)
      current = value.toByte()
      table[7] = current
      table[23] = current
      table[38] = current
      table[58] = current
      table[92] = current
      value = ((value ushr 4) shl 1) or TableBits.maskHigh(value shl 1, 27)
      current = value.toByte()
      table[8] = current
      table[15] = current
      table[53] = current
      table[65] = current
      table[67] = current
      table[76] = current
      part = TableBits.maskHigh(value, 27)
      value = TableBits.maskLow(value, 2) or part
      // A step whose byte lands in two slots copies from the first slot rather than calling
      // toByte() again; both slots end up holding the same byte.
      table[10] = value.toByte()
      table[85] = table[10]
      part = TableBits.maskHigh(value ushr 1, 28)
      value = TableBits.maskLow(value shl 1, 3) or part
      current = value.toByte()
      table[12] = current
      table[13] = current
      table[35] = current
      table[37] = current
      table[43] = current
      table[56] = current
      table[69] = current
      table[90] = current
      value = value or (value ushr 5)
      current = value.toByte()
      table[14] = current
      table[40] = current
      table[42] = current
      table[47] = current
      table[71] = current
      part = TableBits.maskHigh(value shl 1, 27)
      value = part or (part ushr 5)
      current = value.toByte()
      table[16] = current
      table[51] = current
      table[55] = current
      table[57] = current
      table[70] = current
      table[83] = current
      table[127] = current
      table[128] = current
      part = TableBits.maskHigh(value, 27)
      value = (part ushr 2) or (part ushr 1)
      current = value.toByte()
      table[17] = current
      table[18] = current
      table[36] = current
      table[39] = current
      table[41] = current
      table[50] = current
      table[60] = current
      table[62] = current
      table[144] = current
      value = ((value ushr 5) shl 1) or TableBits.maskHigh(value, 28)
      current = value.toByte()
      table[20] = current
      table[21] = current
      table[45] = current
      table[72] = current
      table[77] = current
      table[80] = current
      table[86] = current
      table[87] = current
      table[91] = current
      value = value shl 1
      current = value.toByte()
      table[26] = current
      table[29] = current
      table[66] = current
      table[94] = current
      part = TableBits.maskHigh(value, 27)
      value = part ushr 1
      current = value.toByte()
      table[30] = current
      table[48] = current
      table[49] = current
      table[88] = current
      value = (part ushr 5) or value
      current = value.toByte()
      table[52] = current
      table[63] = current
      table[84] = current
      table[93] = current
      // ushr shifts in zeros from the left, so negative intermediate values do not smear sign bits
      // into the next step, unlike shr.
      value = value ushr 5
      value = value or (value shl 6)
      table[126] = value.toByte()
      table[96] = table[126]
      value = value or (value ushr 1)
      value = TableBits.maskHigh(value or (value ushr 1), 28)
      table[130] = value.toByte()
      table[123] = table[130]
      value = value or (TableBits.maskHigh(value, 26) ushr 4)
      current = value.toByte()
      table[131] = current
      table[139] = current
      table[98] = current
      table[105] = current
      table[116] = current
      table[119] = current
      rest = TableBits.maskLow(value ushr 2, 4)
      value = TableBits.maskHigh(value ushr 1, 27) or rest
      current = value.toByte()
      table[132] = current
      table[120] = current
      table[143] = current
      part = TableBits.maskHigh(value shl 1, 26)
      value = TableBits.maskLow(value ushr 2, 2) or part
      table[133] = value.toByte()
      table[113] = table[133]
      part = TableBits.maskHigh(value, 30) ushr 3
      value = (TableBits.maskLow(value, 2) shl 5) or part
      table[134] = value.toByte()
      table[99] = table[134]
      part = TableBits.maskHigh(value, 27)
      value = (TableBits.maskLow(value, 4) ushr 2) or (part or (part ushr 1))
      table[136] = value.toByte()
      table[101] = table[136]
      rest = TableBits.maskLow(value, 2)
      value = value or (rest or (rest ushr 1))
      table[137] = value.toByte()
      part = TableBits.maskHigh(value, 28)
      rest = value ushr 6
      value = rest or (rest shl 2) or part
      table[97] = value.toByte()
      part = TableBits.maskHigh(value, 27)
      rest = value ushr 5
      value = rest or (rest shl 2) or part
      current = value.toByte()
      table[100] = current
      table[107] = current
      table[114] = current
      // The only XOR in the chain. Every other step combines pieces with OR, which can only set
      // bits.
      value = value xor (value ushr 4)
      table[102] = value.toByte()
      table[106] = table[102]
      value = value ushr 2
      value = value or (value shl 2)
      table[103] = value.toByte()
      part = TableBits.maskHigh(value, 27)
      value = (TableBits.maskHigh(value, 28) ushr 3) or part
      current = value.toByte()
      table[108] = current
      table[115] = current
      table[118] = current
      rest = TableBits.maskLow(value, 2)
      value = (TableBits.maskLow(value, 2) shl 1) or ((rest shl 5) or (rest shl 3))
      table[121] = value.toByte()
      table[141] = table[121]
      value = TableBits.maskHigh(value or (value ushr 1), 29) or (value ushr 6)
      table[122] = value.toByte()
      part = TableBits.maskHigh(value, 27)
      value = TableBits.maskLow(value, 1) or (part or (part ushr 3))
      table[110] = value.toByte()
      part = TableBits.maskHigh(value, 27)
      value = part or (part ushr 2)
      table[111] = value.toByte()
      part = TableBits.maskHigh(value ushr 1, 29)
      value = TableBits.maskLow(value ushr 2, 2) or part
      table[125] = value.toByte()
      value = TableBits.maskHigh(value, 27)
      table[112] = value.toByte()
      value = value shl 1
      value = value or (value ushr 2)
      value = value or (value ushr 4)
      table[140] = value.toByte()
      part = TableBits.maskHigh(value, 26)
      rest = TableBits.maskLow(value, 1)
      // The final byte is written without updating value, ending the chain.
      table[142] = ((rest shl 2) or (rest shl 1) or part).toByte()
      // Writing the cache here means every call to buildTable, even one made outside getTable,
      // replaces the shared table. getTable depends on this because it never stores the result
      // itself.
      TableBits.cache = table
      return table
    }
  }

  // Returns the cached table, building it once under a lock.
  fun getTable(): ByteArray {
    val cached = TableBits.cache
    // Lock-free fast path: after the first build, readers return the cached array without
    // synchronizing. Callers receive the cached array itself.
    if (cached != uninitialized) return cached as ByteArray
    // Locks on the receiving instance, so only callers using the same ByteTable are serialized
    // against each other.
    return synchronized(this) {
      // Re-reads inside the lock so a thread that waited while another built the table returns
      // that result instead of building again.
      val again = TableBits.cache
      if (again != uninitialized) again as ByteArray else run {
        // Runs only while the cache still holds the sentinel; buildTable stores its own result
        // before returning it.
        val built = buildTable()
        built
      }
    }
  }

}
