/*
 * Shows the obsidian background painter in a design-time preview, filling the whole preview area.
 */
package com.prinovan.qibla.domain.model.theme

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

@Composable
@Preview
private fun Preview() {
    // remember keeps one painter instance across recompositions instead of creating a new one each
    // time.
    Image(
        painter = remember { ObsidianThemeBackground.ObsidianBackgroundPainter() },
        contentDescription = null,
        modifier = Modifier.Companion.fillMaxSize()
    )
}
