package res

/**
 * The font files of the app's one type family, by weight and slant, as TextStyles reads them.
 */
object FontRes {
    val black = 0
    val blackItalic = 0
    val bold = 0
    val boldItalic = 0
    val extraBold = 0
    val extraBoldItalic = 0
    val extraLight = 0
    val extraLightItalic = 0
    val italic = 0
    val light = 0
    val lightItalic = 0
    val medium = 0
    val mediumItalic = 0
    val regular = 0
    val semiBold = 0
    val semiBoldItalic = 0
    val thin = 0
    val thinItalic = 0
}
