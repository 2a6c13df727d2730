/*
 * Pairs a Class with a cr_2 entry, and identity comes from the class alone. The class file name
 * swaps dots for slashes in the binary name, so app.reflect.ClassFileEntry becomes
 * app/reflect/ClassFileEntry.class.
 */
package app.reflect

import app.dispatch2.FieldFactory
import com.google.android.gms.internal.ads.cr_2

/**
 * クラスとそれに付随するエントリを保持する。
 *
 * @param javaClass 対象のクラス
 * @param classEntry クラスに付随するエントリ
 */
class ClassFileEntry(
    val javaClass: Class<*>,
    val classEntry: cr_2
) {
    /**
     * クラスファイルの相対パスを返す。
     */
    fun getClassFileName() = "${javaClass.name.replace('.', '/')}.class"

    /**
     * Entries are equal when their classes are equal, and classEntry is ignored, so entries
     * differing only in it count as duplicates in sets and maps.
     */
    override fun equals(other: Any?): Boolean {
        if (other is ClassFileEntry) {
            if (javaClass == other.javaClass) {
                return true
            }
        }

        return false
    }

    /**
     * Hashes only javaClass to stay consistent with equals.
     */
    override fun hashCode(): Int {
        return javaClass.hashCode()
    }

    override fun toString(): String {
        val builder = StringBuilder()
        FieldFactory.appendHeader(ClassFileEntry::class.java, builder, ": ")
        return builder.append(javaClass).toString()
    }
}
