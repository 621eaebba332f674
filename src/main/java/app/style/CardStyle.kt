/*
 * Optional card image and text colors, each kept as an unparsed string.
 */
package app.style

class CardStyle(
    val image: String? = null,
    val titleTextColor: String? = null,
    val bodyTextColor: String? = null
)
