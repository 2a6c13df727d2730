package hashing

/**
 * Steps of a generated hashCode: each adds one field's hash to the running result and multiplies
 * by the factor, as `result = (result + field.hashCode()) * factor`.
 */
object HashHelper {
    @JvmStatic
    fun mixHash(result: Int, factor: Int, value: Any?): Int = (result + (value?.hashCode() ?: 0)) * factor
}
