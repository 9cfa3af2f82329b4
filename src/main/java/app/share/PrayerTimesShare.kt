/*
 * Renders a day's prayer times onto a chosen background image and hands the result to the system
 * share sheet as a JPEG. share calls renderBitmap, which decodes the background and draws a header
 * with the location and both Hijri and Gregorian dates. It then draws six icon rows of prayer
 * names and times, and a logo with the app name in the lower-left corner. Any exception while
 * rendering yields null, which share reports with a toast. On success share writes the bitmap into
 * a cache_images folder, exposes it as a FileProvider content URI and starts a chooser for an
 * ACTION_SEND intent.
 */
package app.share

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Path
import android.graphics.Rect
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.format.DateFormat
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.core.graphics.withClip
import androidx.core.graphics.withTranslation
import app.action.Drawables
import app.action.Fonts
import app.action.ResourceIds
import com.prinovan.qibla.domain.model.PrayerTimeType
import com.prinovan.qibla.domain.model.PrayerTimesOfDay
import com.prinovan.qibla.domain.model.SharePrayerTimesBackground
import java.io.File
import java.time.LocalDate
import java.time.chrono.HijrahChronology
import java.time.format.DateTimeFormatter

class PrayerTimesShare(private val app: Context) {
    /**
     * Builds the image at the background's own pixel size. Every size is given in dp and
     * multiplied by the display density, so at density 2 the 72 dp icons become 144 px.
     */
    private fun renderBitmap(
        times: PrayerTimesOfDay,
        background: SharePrayerTimesBackground,
        location: String,
        epochDay: Long
    ): Bitmap? {
        // Decoding, formatting and drawing all sit in one try. A missing resource, a date outside
        // the Hijrah calendar's supported range or a null drawable hitting the !! therefore ends
        // in a null result rather than a crash.
        try {
            // Date
            val hijrahDate = HijrahChronology.INSTANCE.date(LocalDate.ofEpochDay(epochDay))
                .format(DateTimeFormatter.ofPattern("EEE dd MMM yyyy"))
            // Both dates use the default locale. The Hijri one converts the same epoch day through
            // HijrahChronology.
            val gregorianDate =
                LocalDate.ofEpochDay(epochDay).format(DateTimeFormatter.ofPattern("dd MMMM yyyy"))

            val density = app.resources.displayMetrics.density

            val iconSize = (72 * density).toInt()

            val imageBitmap = BitmapFactory.decodeResource(app.resources, background.imageId)
            // The output takes the decoded background's size. Because the source and destination
            // rects are both the full bitmap, the drawBitmap below copies it 1:1.
            val bitmap = Bitmap.createBitmap(imageBitmap.width, imageBitmap.height, Bitmap.Config.ARGB_8888)

            val canvas = Canvas(bitmap)
            canvas.drawBitmap(
                imageBitmap,
                Rect(0, 0, bitmap.width, bitmap.height),
                Rect(0, 0, bitmap.width, bitmap.height),
                null
            )
            // Blends a fixed ARGB colour over the whole background before any text, so all later
            // drawing sits on top of it.
            canvas.drawColor(0x80000000.toInt())

            val typeface = ResourcesCompat.getFont(app, Fonts.shareFont)

            // One paint, white 32 dp text in the share font, is reused for the header, every row
            // and the app name, so all text has the same size.
            val textPaint = TextPaint()
            textPaint.let {
                it.apply {
                    this.isAntiAlias = true
                    this.typeface = typeface
                    this.textSize = 32f * density
                    this.color = Color.WHITE
                }
            }

            val headerText =
                "${app.getString(ResourceIds.shareHeader)} ${app.getString(ResourceIds.locationLabel).lowercase()} $location\n$hijrahDate - $gregorianDate"

            // The header wraps at 80% of the image width and is centred inside that box. A 1080 px
            // image gives an 864 px layout, which is later shifted by 540 - 432 = 108 px to centre
            // it.
            val headerLayout = StaticLayout.Builder.obtain(headerText, 0, headerText.length, textPaint, (bitmap.width * 0.8f).toInt())
                .setAlignment(Layout.Alignment.ALIGN_CENTER)
                .setLineSpacing(0f, 1.5f)
                .build()

            // Builds, in enum order, one pair per prayer type: a title layout and a time layout.
            // The time follows the device's 12/24-hour setting.
            val timeStaticLayouts = PrayerTimeType.entries.map {
                val title = app.getString(it.titleId)
                val titleLayout = StaticLayout.Builder.obtain(title, 0, title.length, textPaint, bitmap.width).build()

                val subTitle = it.getPrayerTime(times).formatTime(DateFormat.is24HourFormat(app))
                // The time is laid out in a box 5/6 of the image wide and aligned to the opposite
                // edge. In a left-to-right locale its right edge therefore lands at 900 px on a
                // 1080 px image.
                val subTitleLayout = StaticLayout
                    .Builder.obtain(subTitle, 0, subTitle.length, textPaint, (bitmap.width * 5) / 6)
                    .setAlignment(Layout.Alignment.ALIGN_OPPOSITE)
                    .build()

                titleLayout to subTitleLayout
            }

            // Icons are rasterised and stretched to the square iconSize without filtering. They
            // keep the same order as the layouts, so one row index addresses both lists.
            val icons = PrayerTimeType.entries.map { type ->
                val scaledDrawable = ContextCompat.getDrawable(app, type.iconId)!!
                val iconBitmap = Bitmap.createScaledBitmap(
                    scaledDrawable.toBitmap(), iconSize, iconSize, false
                )

                iconBitmap
            }

            // The logo is scaled to the same square size as the icons.
            val logoBitmap = Bitmap.createScaledBitmap(
                BitmapFactory.decodeResource(
                    app.resources, Drawables.appLogo
                ), iconSize, iconSize, false
            )
            val appName =
                app.getString(ResourceIds.appName)
            val appNameLayout = StaticLayout.Builder.obtain(appName, 0, appName.length, textPaint, bitmap.width).build()

            val spacing = 8
            // This is the height of the block to centre: a 24 dp gap, the header, all icon heights
            // and five 8 dp gaps. At density 2, with a 100 px header and six 144 px icons, that is
            // 48 + 100 + 864 + 80 = 1092.
            val totalHeight = 24f * density + headerLayout.height + icons.sumOf { it.height } + spacing * density * 5

            // Shifts the block so that height is centred vertically. withTranslation restores the
            // canvas afterwards, so the translate calls inside only affect this block.
            canvas.withTranslation(y = canvas.height / 2f - totalHeight / 2f) {
                val headerX = canvas.width / 2f - headerLayout.width / 2
                canvas.withTranslation(x = headerX) {
                    headerLayout.draw(this)
                }
                // Moves the origin below the header. Each row's translate adds onto this offset.
                translate(0f, 24f * density + headerLayout.height)

                // Draws exactly six rows, reading both lists by index, so PrayerTimeType.entries
                // needs at least six entries. Entries beyond six are built but not drawn.
                repeat(6) { index ->
                    // Draw icon
                    val x = canvas.width / 6f
                    // Icons start at one sixth of the width, which is 180 px on a 1080 px image.
                    canvas.withTranslation(x = x) {
                        canvas.drawBitmap(icons[index], 0f, 0f, null)
                    }

                    // Draw title
                    val timeX = canvas.width / 6f + icons[index].width + 16f * density
                    // Centres the title vertically on its icon; a 144 px icon and a 50 px title
                    // give a 47 px offset. Its x is 180 + 144 + 32 = 356 px at density 2 on a 1080
                    // px image.
                    val baselineFix = icons[index].height / 2f - timeStaticLayouts[index].first.height / 2f
                    canvas.withTranslation(x = timeX, y = baselineFix) {
                        timeStaticLayouts[index].first.draw(this)
                    }
                    // Draw sub title
                    val subTimeBaseline = icons[index].height / 2f - timeStaticLayouts[index].first.height / 2f
                    // The time reuses the title's vertical offset with no x shift, so it shares
                    // the title's line and ends at the right edge of its 5/6 box.
                    canvas.withTranslation(y = subTimeBaseline) {
                        timeStaticLayouts[index].second.draw(this)
                    }

                    // Advances to the next row by the icon height plus 8 dp, which is 160 px at
                    // density 2.
                    canvas.translate(0f, icons[index].height.toFloat() + 8 * density)
                }
            }

            // The logo sits 48 dp from the left and bottom edges, outside the centred block's
            // translation.
            val logoBaseline = 48f * density
            val logoX = logoBaseline
            val logoY = (canvas.height - logoBitmap.height - logoBaseline)
            canvas.withTranslation(logoX, logoY) {
                // Clipping to a rectangle with 5 dp corner radii gives the logo rounded corners.
                val logoPath = Path().apply {
                    addRoundRect(
                        0f, 0f, logoBitmap.width.toFloat(), logoBitmap.height.toFloat(), 5f * density, 5f * density,
                        Path.Direction.CW
                    )
                }
                canvas.withClip(logoPath) {
                    canvas.drawBitmap(logoBitmap, 0f, 0f, null)
                }


                // The app name starts 24 dp right of the logo and is centred on the logo's height.
                val appNameX = logoBitmap.width.toFloat() + 24f * density
                val appNameY = logoBitmap.height / 2f - appNameLayout.height / 2f
                canvas.withTranslation(appNameX, appNameY) {
                    appNameLayout.draw(this)
                }
            }

            return bitmap
        } catch (ex: Exception) {
            // Any failure is logged and mapped to null, which share turns into a toast.
            ex.printStackTrace()
            return null
        }
    }

    /**
     * Renders, writes and shares, in that order. The file must be written before the chooser
     * starts, because the receiving app reads it through the URI. The toast and file use app,
     * while the chooser is started from the passed context.
     */
    fun share(
        context: Context,
        prayerTimes: PrayerTimesOfDay,
        background: SharePrayerTimesBackground,
        location: String,
        epochDay: Long
    ) {
        val bitmap = renderBitmap(prayerTimes, background, location, epochDay)

        if (bitmap == null) {
            Toast.makeText(app, ResourceIds.imageCreationFailed, Toast.LENGTH_SHORT).show()
            return
        }

        // Names the file by seconds since the epoch. Two shares in the same second reuse one name,
        // so the later write replaces the earlier file.
        val filename = "MuslimPrayer_${java.util.Date().time / 1000}.jpg"

        // The folder is created before getUriForFile; mkdirs does nothing when it already exists.
        with(File(app.cacheDir, "cache_images")) {
            mkdirs()
        }
        // Maps the cache file to a content URI under the given provider authority. This call is
        // outside any try, so an exception here reaches the caller.
        val path = FileProvider.getUriForFile(
            app, "com.muslimprayer.qibladirection.quran.provider", File(File(app.cacheDir, "cache_images"), filename)
        )
        // Write the bitmap to a file
        app.contentResolver.openOutputStream(path)?.use { fos ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
        }

        // The intent carries the image URI plus a fixed text.
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "image/jpeg"
            putExtra(Intent.EXTRA_STREAM, path)
            putExtra(
                Intent.EXTRA_TEXT,
                "Muslim Prayer - Qibla - Quran: http://play.google.com/store/apps/details?id=com.muslimprayer.qibladirection.quran"
            )
        }
        val chooser = Intent.createChooser(intent, app.getString(ResourceIds.shareChooserTitle))
        // startActivities receives a one-element array holding only the chooser.
        context.startActivities(arrayOf(chooser))
    }

    companion object {
        const val SPACING = 8
    }
}
