/*
 * Returns null for any item, so all rows share one content type.
 */
package app.quran.translation

object NullContentType : Function1<Any?, Void?> {
    override fun invoke(item: Any?): Void? {
        return null
    }
}
