package pricetext

/** A formatted price as the paywall's texts show it: whole amounts lose their zero decimals ("£10.00" gives "£10"). */
fun String.toPlaceholderValue(): String = replace(Regex("[.,]00(?=\\D*$)"), "")
