/*
 * Serves two roles with the same five fields: a boolean preference read on demand, or the parts of
 * a navigation argument. The three-argument constructor sets up the preference role. In that role
 * getValue reads storage once and caches the flag, and setValue writes through and updates the
 * cache. The empty constructor serves the argument role, where callers fill the fields and build
 * turns them into a NavArgument, inferring the type from the default when none was set.
 */
package app.dispatch4

import android.content.SharedPreferences
import android.os.Parcelable
import app.checks.ArgumentChecks
import app.navigation.EnumType
import app.navigation.NavArgument
import app.navigation.NavType
import app.navigation.ParcelableArrayType
import app.navigation.ParcelableType
import app.navigation.SerializableArrayType
import app.navigation.SerializableType
import java.io.Serializable

/**
 * Either a lazily read boolean preference stored under [key] in a [PreferencesHolder],
 * or the state from which a [NavArgument] is built.
 */
class NavArgumentHolder {
    /** Whether [value] has been read; when building an argument, whether a default is present. */
    @JvmField var loaded: Boolean = false

    /** The cached preference value; when building an argument, whether an unknown default is present. */
    @JvmField var value: Boolean = false

    /** The preferences owner, or the argument's default value. */
    @JvmField var defaultValue: Any? = null

    /** The preference key, or the argument's [NavType]. */
    @JvmField var key: Any? = null

    /** The preference's fallback value, or whether the argument is nullable. */
    @JvmField var nullable: Boolean = false

    /**
     * Preference role: getValue and setValue cast key to String and defaultValue to
     * PreferencesHolder, and the fallback is kept in nullable.
     */
    constructor(defaultValue: PreferencesHolder, key: String, nullable: Boolean) {
        this.defaultValue = defaultValue
        ArgumentChecks.checkString(key)
        this.key = key
        this.nullable = nullable
    }

    constructor()

    /**
     * Builds the argument, inferring its type from the default value when none was set.
     */
    @Suppress("UNCHECKED_CAST")
    fun build(): NavArgument {
        // An explicit type in key always wins; the inference below runs only when it is null.
        var type = key as NavType<Any?>?
        if (type == null) {
            val initial = defaultValue
            // Primitives, their arrays, String and null are matched first: a null default yields
            // StringType, 5 yields IntType and longArrayOf(1) yields LongArrayType.
            var inferred: NavType<*>? = when (initial) {
                is Int -> NavType.IntType
                is IntArray -> NavType.IntArrayType
                is Long -> NavType.LongType
                is LongArray -> NavType.LongArrayType
                is Float -> NavType.FloatType
                is FloatArray -> NavType.FloatArrayType
                is Boolean -> NavType.BoolType
                is BooleanArray -> NavType.BoolArrayType
                is String, null -> NavType.StringType
                else -> null
            }
            if (inferred == null) {
                if (initial is Array<*> && initial.isArrayOf<String>()) {
                    inferred = NavType.StringArrayType
                } else {
                    // Cannot throw, because a null default was already matched as StringType
                    // above.
                    val nonNullInitial = initial!!
                    // Array checks come before single values and Parcelable before Serializable,
                    // so a component type that is both becomes a ParcelableArrayType.
                    inferred = if (nonNullInitial.javaClass.isArray &&
                        Parcelable::class.java.isAssignableFrom(nonNullInitial.javaClass.componentType!!)
                    ) {
                        ParcelableArrayType(nonNullInitial.javaClass.componentType as Class<Parcelable>)
                    } else if (nonNullInitial.javaClass.isArray &&
                        Serializable::class.java.isAssignableFrom(nonNullInitial.javaClass.componentType!!)
                    ) {
                        SerializableArrayType(nonNullInitial.javaClass.componentType as Class<Serializable>)
                    } else if (nonNullInitial is Parcelable) {
                        ParcelableType(nonNullInitial.javaClass as Class<Parcelable>)
                    } else if (nonNullInitial is Enum<*>) {
                        // Enum constants are also Serializable, so this branch must stay ahead of
                        // the Serializable check or enums would get SerializableType.
                        EnumType(nonNullInitial.javaClass as Class<Enum<*>>)
                    } else if (nonNullInitial is Serializable) {
                        SerializableType(nonNullInitial.javaClass as Class<Serializable>)
                    } else {
                        throw IllegalArgumentException(
                            "Object of type " + nonNullInitial.javaClass.name +
                                " is not supported for navigation arguments."
                        )
                    }
                }
            }
            type = inferred as NavType<Any?>
        }
        return NavArgument(type, nullable, defaultValue, loaded, value)
    }

    fun getValue(): Boolean {
        // Only the first call reads storage; later calls return the cached field, so changes made
        // elsewhere after that read are not seen.
        if (!loaded) {
            loaded = true
            value = (defaultValue as PreferencesHolder).sharedPreferences().getBoolean(key as String, nullable)
        }
        return value
    }

    fun setValue(value: Boolean) {
        val editor: SharedPreferences.Editor = (defaultValue as PreferencesHolder).sharedPreferences().edit()
        editor.putBoolean(key as String, value)
        editor.apply()
        // loaded is left as it was, so a getValue that has not run yet still reads storage, and
        // after apply the in-memory store already holds this value.
        this.value = value
    }
}
