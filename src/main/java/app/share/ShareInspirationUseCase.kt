/*
 * Renders an inspiration entry's text, centred over the entry's background image, and shares the
 * result as a JPEG. renderImage decodes the background, blends a fixed colour over it and draws
 * the text with a diagonal four-colour gradient. It returns null on any exception, which share
 * reports with a toast. share then follows the same steps as the prayer-times share: a
 * seconds-named cache file, a FileProvider URI and an ACTION_SEND chooser.
 */
package app.share

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Rect
import android.graphics.Shader
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.widget.Toast
import androidx.core.content.FileProvider
import app.action.Fonts
import app.action.ResourceIds
import com.prinovan.qibla.domain.model.inspiration.InspirationContent
import androidx.core.content.res.ResourcesCompat
import java.io.File
import java.util.Date

class ShareInspirationUseCase(private val app: Context) {
    private fun renderImage(content: InspirationContent): Bitmap? {
        // Stays null unless every step in the try succeeds, so any failure returns null.
        var bitmap: Bitmap? = null

        try {
            val density = app.resources.displayMetrics.density

            val imageBitmap = BitmapFactory.decodeResource(app.resources, content.imageId)
            // The output matches the decoded background's size, and the drawBitmap copies the
            // background 1:1.
            val renderedBitmap = Bitmap.createBitmap(imageBitmap.width, imageBitmap.height, Bitmap.Config.ARGB_8888)

            val canvas = Canvas(renderedBitmap)
            canvas.drawBitmap(
                imageBitmap,
                Rect(0, 0, renderedBitmap.width, renderedBitmap.height),
                Rect(0, 0, renderedBitmap.width, renderedBitmap.height),
                null
            )
            canvas.drawColor(0x80000000.toInt())

            val typeface = ResourcesCompat.getFont(app, Fonts.shareFont)

            val textPaint = TextPaint()
            textPaint.apply {
                this.isAntiAlias = true
                this.typeface = typeface
                this.textSize = 24f * density
                // The gradient runs from the image's top-left to its bottom-right corner, not
                // across the text's own bounds. The four colours are evenly spaced because
                // positions are null, and CLAMP repeats the end colours past that line.
                this.shader = LinearGradient(
                    0f,
                    0f,
                    renderedBitmap.width.toFloat(),
                    renderedBitmap.height.toFloat(),
                    intArrayOf(0xFFC69D19.toInt(), 0xFFFBE6A5.toInt(), 0xFFC0AD72.toInt(), 0xFFBD9825.toInt()),
                    null,
                    Shader.TileMode.CLAMP
                )
            }

            val inspirationText = app.getString(content.contentId)
            // Text wraps at 80% of the image width, centres each line and uses 1.5x line spacing.
            val staticLayout = StaticLayout.Builder.obtain(
                inspirationText,
                0,
                inspirationText.length,
                textPaint,
                (renderedBitmap.width * 0.8f).toInt()
            )
                .setAlignment(Layout.Alignment.ALIGN_CENTER)
                .setLineSpacing(0f, 1.5f)
                .build()

            // save and restore scope the translation that centres the layout. A 1080×1920 image
            // with an 864×400 layout is drawn at (108, 760).
            canvas.save()
            canvas.translate(
                canvas.width / 2f - staticLayout.width / 2f, canvas.height / 2f - staticLayout.height / 2f
            )
            staticLayout.draw(canvas)
            canvas.restore()

            bitmap = renderedBitmap
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        return bitmap
    }

    fun share(context: Context, inspiration: InspirationContent) {
        val bitmap = renderImage(inspiration)

        if (bitmap == null) {
            Toast.makeText(app, ResourceIds.imageCreationFailed, Toast.LENGTH_SHORT).show()
            return
        }

        // Seconds-based name, so shares made in the same second overwrite one file.
        val filename = "MuslimPrayer_${Date().time / 1000}.jpg"
        with(File(app.cacheDir, "cache_images")) {
            mkdirs()
        }
        val path = FileProvider.getUriForFile(
            app, "com.muslimprayer.qibladirection.quran.provider", File(File(app.cacheDir, "cache_images"), filename)
        )
        // Write the bitmap to a file
        app.contentResolver.openOutputStream(path)?.use { fos ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
        }

        // The image must already be written, since the receiving app reads it through this URI.
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "image/jpeg"
            putExtra(Intent.EXTRA_STREAM, path)
            putExtra(Intent.EXTRA_TEXT, "Muslim Prayer - Qibla - Quran: http://play.google.com/store/apps/details?id=com.muslimprayer.qibladirection.quran")
        }

        val chooser = Intent.createChooser(intent, app.getString(ResourceIds.shareChooserTitle))
        context.startActivities(arrayOf(chooser))
    }
}
