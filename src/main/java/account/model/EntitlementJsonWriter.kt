package account.model

import auth.debug.AuthDebugUiState
import kotlinx.serialization.json.JsonArrayBuilder
import kotlinx.serialization.json.add

/**
 * Fills a JSON array with the product codes (0) or the entitlements (1) of [source];
 * any other value stores [source] in an [AuthDebugUiState].
 */
internal class EntitlementJsonWriter(private val source: ProductEntitlement, val arity: Int) :
    Function1<Any?, Any?> {
    /**
     * arity is fixed per instance and chooses the behaviour. The builder cases return Unit so the
     * object can stand in for a JsonArrayBuilder.() -> Unit lambda.
     */
    override fun invoke(it: Any?): Any? = when (arity) {
        0 -> {
            // Any argument that is not a JsonArrayBuilder throws ClassCastException.
            val builder = it as JsonArrayBuilder
            for (code in source.productCode) {
                builder.add(code)
            }
            Unit
        }
        1 -> {
            val builder = it as JsonArrayBuilder
            for (code in source.entitlements) {
                builder.add(code)
            }
            Unit
        }
        else -> (it as AuthDebugUiState).copy(productEntitlements = source)
    }
}
