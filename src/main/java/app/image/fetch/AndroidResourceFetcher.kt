/*
 * Loads images named by android.resource URIs: fetch reads the package authority and a numeric
 * resource id, picks that package's Resources, and derives a MIME type from the resource's file
 * path. XML resources become drawables, and vector drawables among them are rasterized into a
 * bitmap using the request's options. Any other resource is opened raw and wrapped in an
 * ImageSource, which is returned with its MIME type.
 */
package app.image.fetch

import android.content.ContentResolver
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.util.TypedValue
import android.webkit.MimeTypeMap
import app.image.ImageLoader
import app.image.decode.DataSource
import app.image.decode.ImageSourceMetadata
import app.image.decode.ImageSources
import app.image.request.Options
import app.image.util.MimeTypeUtils
import app.image.util.ResourceDrawables
import app.image.util.VectorRasterizer
import okio.buffer
import okio.source

internal class AndroidResourceFetcher(
    private val uri: Uri,
    private val options: Options,
) : Fetcher {

    override suspend fun fetch(): FetchResult {
        val authority = uri.authority
            ?.takeIf(String::isNotBlank)
            ?: throwInvalidUri(uri)

        // A blank authority, or a first path segment that is not an integer, ends in
        // throwInvalidUri: a first segment of 123 gives resource id 123, while a first segment of
        // drawable fails.
        val resId = uri.pathSegments.firstOrNull()
            ?.toIntOrNull()
            ?: throwInvalidUri(uri)

        val context = options.context
        // Another package's resources come from the package manager, which throws if that package
        // is not installed.
        val resources = if (authority == context.packageName) {
            context.resources
        } else {
            context.packageManager.getResourcesForApplication(authority)
        }

        val value = TypedValue()
        resources.getValue(resId, value, true)
        // getValue with resolveRefs true follows references, and the resolved string is the file
        // path; res/drawable/icon.png is cut at its first slash to /drawable/icon.png for the MIME
        // lookup.
        val path = value.string.substring(value.string.indexOf('/'))
        val mimeType = MimeTypeUtils.getMimeType(MimeTypeMap.getSingleton(), path)

        if (mimeType == "text/xml") {
            val drawable = if (authority == context.packageName) {
                ResourceDrawables.getDrawable(context, resId)
            } else {
                ResourceDrawables.getDrawableCompat(context, resources, resId)
            }
            var resultDrawable = drawable
            val isVector = MimeTypeUtils.isVectorDrawable(resultDrawable)

            // A rasterized vector is flagged as sampled, while other XML drawables are returned
            // unchanged with isSampled false.
            if (isVector) {
                val bitmap = VectorRasterizer.rasterize(
                    drawable = drawable,
                    width = options.width,
                    height = options.height,
                    config = options.config,
                    scale = options.scale,
                )
                resultDrawable = BitmapDrawable(context.resources, bitmap)
            }

            return DrawableResult(
                drawable = resultDrawable,
                isSampled = isVector,
                dataSource = DataSource.DISK,
            )
        }

        // This TypedValue picks up the opened resource's density for the metadata.
        val typedValue = TypedValue()
        val source = resources
            .openRawResource(resId, typedValue)
            .source()
            .buffer()
        val imageSource = ImageSources.create(
            source = source,
            context = context,
            metadata = ImageSourceMetadata(
                resourcePackageName = authority,
                resourceId = resId,
                density = typedValue.density,
            ),
        )

        return SourceResult(
            source = imageSource,
            mimeType = mimeType,
            dataSource = DataSource.DISK,
        )
    }

    private fun throwInvalidUri(uri: Uri): Nothing {
        throw IllegalStateException("Invalid android.resource URI: $uri")
    }

    class AndroidResourceFactory : Fetcher.FetcherFactory<Uri> {
        private fun isAndroidResource(data: Uri): Boolean =
            data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE

        override fun createFetcher(
            data: Uri,
            options: Options,
            imageLoader: ImageLoader,
        ): Fetcher? {
            // Only the android.resource scheme is accepted here; the rest of the URI is checked
            // later in fetch.
            if (!isAndroidResource(data)) return null
            return AndroidResourceFetcher(
                uri = data,
                options = options,
            )
        }
    }

    companion object
}
