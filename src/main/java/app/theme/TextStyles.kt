package app.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import res.FontRes

/**
 * Application Text Styles
 */
object TextStyles {
    /**
     * Each weight is registered twice, once upright and once italic. FontRes.italic shares the
     * weight entry of FontRes.regular, and lightItalic that of light. Every style below points at
     * this family, so it must stay declared above them.
     */
    private val baseStyle = FontFamily(
        Font(FontRes.black, FontWeight.Black),
        Font(FontRes.blackItalic, FontWeight.Black, FontStyle.Italic),

        Font(FontRes.bold, FontWeight.Bold),
        Font(FontRes.boldItalic, FontWeight.Bold, FontStyle.Italic),

        Font(FontRes.extraBold, FontWeight.ExtraBold),
        Font(FontRes.extraBoldItalic, FontWeight.ExtraBold, FontStyle.Italic),

        Font(FontRes.extraLight, FontWeight.ExtraLight),
        Font(FontRes.extraLightItalic, FontWeight.ExtraLight, FontStyle.Italic),

        Font(FontRes.italic, FontWeight.Normal, FontStyle.Italic),

        Font(FontRes.lightItalic, FontWeight.Light, FontStyle.Italic),
        Font(FontRes.medium, FontWeight.Medium),
        Font(FontRes.mediumItalic, FontWeight.Medium, FontStyle.Italic),

        Font(FontRes.regular, FontWeight.Normal),
        Font(FontRes.light, FontWeight.Light),

        Font(FontRes.semiBold, FontWeight.SemiBold),
        Font(FontRes.semiBoldItalic, FontWeight.SemiBold, FontStyle.Italic),

        Font(FontRes.thin, FontWeight.Thin),
        Font(FontRes.thinItalic, FontWeight.Thin, FontStyle.Italic)
    )

    /** Display - 24sp, Bold, Line Height: 36sp */
    private val Display = TextStyle(
        fontSize = 24.sp,
        fontWeight = FontWeight(700),
        fontFamily = baseStyle,
        lineHeight = 36.sp,
        platformStyle = PlatformTextStyle(includeFontPadding = false)
    )

    /** Headline - 18sp, Bold */
    private val Headline = TextStyle(
        fontSize = 18.sp,
        fontWeight = FontWeight(700),
        fontFamily = baseStyle,
        lineHeight = 27.sp,
        platformStyle = PlatformTextStyle(includeFontPadding = false)
    )

    /** Title - 16sp, Bold */
    private val Title = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight(700),
        fontFamily = baseStyle,
        lineHeight = 24.sp,
        platformStyle = PlatformTextStyle(includeFontPadding = false)
    )

    /** Body/Large - 16sp, Regular */
    private val BodyLarge = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight(400),
        fontFamily = baseStyle,
        lineHeight = 24.sp,
        platformStyle = PlatformTextStyle(includeFontPadding = false)
    )

    /** Body/Medium - 14sp, Regular */
    private val BodyMedium = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight(400),
        fontFamily = baseStyle,
        lineHeight = 21.sp,
        platformStyle = PlatformTextStyle(includeFontPadding = false)
    )

    /** Caption - 12sp, Regular */
    private val Caption = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight(400),
        fontFamily = baseStyle,
        lineHeight = 18.sp,
        platformStyle = PlatformTextStyle(includeFontPadding = false)
    )

    // ------------------------
    // Helper function
    // ------------------------
    /**
     * Unlike the fixed styles, this leaves platformStyle unset, where they pass
     * PlatformTextStyle(includeFontPadding = false). Styles made here therefore differ from
     * Display and the others in that field, not only in size, weight and color. Without a color
     * the text is black; without a line height it is 1.5 times the size, truncated, so 15 gives
     * 22.
     */
    fun createTextStyle(
        fontSize: Int,
        fontWeight: Int,
        color: Color = Color.Black,
        lineHeight: Int = (fontSize * 1.5f).toInt()
    ): TextStyle = TextStyle(
        color = color,
        fontSize = fontSize.sp,
        fontWeight = FontWeight(fontWeight),
        fontFamily = baseStyle,
        lineHeight = lineHeight.sp
    )

    /**
     * Only Display, Headline, Title, BodyLarge, BodyMedium and Caption are supplied; every other
     * position keeps Material's default. This must stay below those six fields, because
     * properties initialize in textual order and any field declared after it would still be null
     * here.
     */
    val material3Typography = Typography(
        headlineLarge = Display,
        headlineMedium = Headline,
        headlineSmall = Title,
        bodyLarge = BodyLarge,
        bodyMedium = BodyMedium,
        bodySmall = Caption,
    )

    /**
     * Every style in this block leaves the line height out, so it is 1.5 times the size: 12 gives
     * 18, 14 gives 21 and 10 gives 15. The Primary color passed here is kept. These calls read
     * baseStyle, which must therefore be declared above them.
     */
    val textTiny = createTextStyle(12, 400, AppColors.primary)
    val textSmall = createTextStyle(14, 400, AppColors.primary)
    val textMedium = createTextStyle(16, 400, AppColors.primary)
    val textSuperTiny = createTextStyle(10, 500, AppColors.primary)
    val textTinyMedium = createTextStyle(12, 500, AppColors.primary)
    val textSmallMedium = createTextStyle(14, 500, AppColors.primary)
    val textLargeMedium = createTextStyle(16, 500, AppColors.primary)
    val textXLargeMedium = createTextStyle(18, 500, AppColors.primary)
    val textXBigMedium = createTextStyle(20, 500, AppColors.primary)
    val textTinySemi = createTextStyle(12, 600, AppColors.primary)
    val textSmallSemi = createTextStyle(14, 600, AppColors.primary)
    val textLargeSemi = createTextStyle(16, 600, AppColors.primary)
    val textXLargeSemi = createTextStyle(18, 600, AppColors.primary)
    val textBigSemi = createTextStyle(20, 600, AppColors.primary)
    val textHeaderSemi = createTextStyle(24, 600, AppColors.primary)
    val textTinyBold = createTextStyle(12, 700, AppColors.primary)
    val textSmallBold = createTextStyle(14, 700, AppColors.primary)
    val textMediumBold = createTextStyle(16, 700, AppColors.primary)
    val textLargeBold = createTextStyle(18, 700, AppColors.primary)
    val textXLargeBold = createTextStyle(24, 700, AppColors.primary)
}
