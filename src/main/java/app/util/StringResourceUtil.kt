/*
 * Builds accessibility text by joining string resources with a separator. It also appends the
 * shared icon or image description suffix to a given string.
 */
package app.util

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.action.ResourceIds

@Composable
fun stringIconDescResource(@StringRes id: Int): String {
    return stringResources(intArrayOf(id, ResourceIds.iconDescriptionSuffix))
}

@Composable
fun stringImageDescResource(@StringRes id: Int): String {
    return stringResources(intArrayOf(id, ResourceIds.imageDescriptionSuffix))
}

@Composable
fun stringResources(@StringRes stringIds: IntArray, separator: String = " "): String {
    val stringBuilder = StringBuilder()

    // Appends every id except the last, each followed by the separator, then appends the last one.
    // At least one id is required, since last() throws on an empty array.
    for (index in 0 until stringIds.lastIndex) {
        stringBuilder.append(stringResource(stringIds[index]))
        stringBuilder.append(separator)
    }

    return stringBuilder.append(stringResource(stringIds.last())).toString()
}
