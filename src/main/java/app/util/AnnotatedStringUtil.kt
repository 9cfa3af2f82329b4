/*
 * Turns styled string resources into Compose AnnotatedString values. annotatedStringResource loads
 * the resource text and caches the converted result for each id. If conversion throws, it falls
 * back to an empty string. toAnnotatedString copies the plain characters first and then maps each
 * recognised Android span to a SpanStyle over the same start and end offsets, so style ranges line
 * up one to one with the source text. Text without spans becomes an unstyled AnnotatedString.
 */
package app.util

import android.content.res.Resources
import android.graphics.Typeface
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.BulletSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.SubscriptSpan
import android.text.style.SuperscriptSpan
import android.text.style.TypefaceSpan
import android.text.style.UnderlineSpan
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em

@Composable
fun annotatedStringResource(@StringRes id: Int): AnnotatedString {
    val resources = resources()
    val density = LocalDensity.current
    // Keyed only on id, so the converted result is reused across recompositions while the id stays
    // the same.
    return remember(id) {
        val text = resources.getText(id)
        try {
            toAnnotatedString(text, density)
        } catch (e: Exception) {
            e.printStackTrace()
            AnnotatedString(text = "")
        }
    }
}

@Composable
private fun resources(): Resources {
    // Read the configuration so that callers recompose when it changes
    LocalConfiguration.current
    return LocalContext.current.resources
}

fun toAnnotatedString(text: CharSequence, density: Density): AnnotatedString {
    return if (text is Spanned) {
        buildAnnotatedString {
            append(text.toString())
            // Requesting spans of type Any over the whole range returns every span. Their offsets
            // stay valid because the appended copy has exactly the same characters.
            text.getSpans(0, text.length, Any::class.java).forEach { span ->
                val spanStart = text.getSpanStart(span)
                val spanEnd = text.getSpanEnd(span)

                // Each branch adds one style over the span's range. BulletSpan and any
                // unrecognised span add an empty SpanStyle, which covers the range but changes
                // nothing visible. ForegroundColorSpan's ARGB int becomes a Color.
                when (span) {
                    is StyleSpan -> {
                        // A style value outside these four cases matches no branch and adds no
                        // style.
                        when (span.style) {
                            Typeface.NORMAL -> addStyle(
                                SpanStyle(fontWeight = FontWeight.Normal, fontStyle = FontStyle.Normal),
                                spanStart,
                                spanEnd,
                            )

                            Typeface.BOLD -> addStyle(
                                SpanStyle(fontWeight = FontWeight.Bold, fontStyle = FontStyle.Normal),
                                spanStart,
                                spanEnd,
                            )

                            Typeface.ITALIC -> addStyle(
                                SpanStyle(fontWeight = FontWeight.Normal, fontStyle = FontStyle.Italic),
                                spanStart,
                                spanEnd,
                            )

                            Typeface.BOLD_ITALIC -> addStyle(
                                SpanStyle(fontWeight = FontWeight.Bold, fontStyle = FontStyle.Italic),
                                spanStart,
                                spanEnd,
                            )
                        }
                    }

                    is TypefaceSpan -> {
                        // Compares the span's family string with the generic Compose family names;
                        // any other family, or null, maps to FontFamily.Default.
                        val fontFamily = when (span.family) {
                            FontFamily.SansSerif.name -> FontFamily.SansSerif
                            FontFamily.Serif.name -> FontFamily.Serif
                            FontFamily.Monospace.name -> FontFamily.Monospace
                            FontFamily.Cursive.name -> FontFamily.Cursive
                            else -> FontFamily.Default
                        }
                        addStyle(SpanStyle(fontFamily = fontFamily), spanStart, spanEnd)
                    }

                    is BulletSpan -> addStyle(SpanStyle(), spanStart, spanEnd)
                    is AbsoluteSizeSpan -> addStyle(
                        SpanStyle(
                            fontSize = with(density) {
                                // With dip set, the size is in dp and is converted to sp.
                                // Otherwise it is in pixels and is divided by density and font
                                // scale: 20 px at density 2 and font scale 1 gives 10 sp.
                                if (span.dip) span.size.dp.toSp() else span.size.toSp()
                            },
                        ),
                        spanStart,
                        spanEnd,
                    )

                    is RelativeSizeSpan -> {
                        // The multiplier becomes em units, so a sizeChange of 1.5 yields 1.5.em
                        // relative to the surrounding font size.
                        addStyle(SpanStyle(fontSize = span.sizeChange.em), spanStart, spanEnd)
                    }

                    is StrikethroughSpan -> {
                        addStyle(SpanStyle(textDecoration = TextDecoration.LineThrough), spanStart, spanEnd)
                    }

                    is UnderlineSpan -> {
                        addStyle(SpanStyle(textDecoration = TextDecoration.Underline), spanStart, spanEnd)
                    }

                    is SuperscriptSpan -> {
                        addStyle(SpanStyle(baselineShift = BaselineShift.Superscript), spanStart, spanEnd)
                    }

                    is SubscriptSpan -> {
                        addStyle(SpanStyle(baselineShift = BaselineShift.Subscript), spanStart, spanEnd)
                    }

                    is ForegroundColorSpan -> addStyle(
                        SpanStyle(color = Color(span.foregroundColor)),
                        spanStart,
                        spanEnd,
                    )

                    else -> addStyle(SpanStyle(), spanStart, spanEnd)
                }
            }
        }
    } else {
        // A CharSequence without spans, such as a String, is copied as plain text only.
        AnnotatedString(text = text.toString())
    }
}
