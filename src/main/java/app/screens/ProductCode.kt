package app.screens

/**
 * The product codes that the trackers report as the reader's product (user_product_code). No
 * class in the tree lists the codes, so none is known here and the tracker reports the code that
 * it read from the account at its start.
 */
enum class ProductCode(val code: String)
