/*
 * Holds a fetched image source with its optional MIME type and origin.
 */
package app.image.fetch

import app.image.decode.DataSource
import app.image.decode.ImageSource

internal data class SourceResult(
    val source: ImageSource,
    val mimeType: String?,
    val dataSource: DataSource,
) : FetchResult()
