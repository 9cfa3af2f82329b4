/*
 * Lays out three equal columns in one rounded card, each a small title over a value, with every
 * text painted by the caller's content brush. The three values arrive already formatted as
 * strings; the card only looks up the three titles from resources and places them, keeping no
 * state of its own.
 */
package com.prinovan.qibla.ui.screen.compass.compass

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.action.ResourceIds
import app.theme.TextStyles
import app.ui.modifier.rounded
import res.R

/**
 * The card under the compass: sunrise, the altitude of the place and maghrib, side by side.
 */
@Composable
fun PrayerInfoCard(
    sunriseText: String,
    altitudeText: String,
    maghribText: String,
    modifier: Modifier = Modifier,
    backgroundBrush: Brush,
    contentBrush: Brush,
) {
    // The first padding sits outside the rounded background and the last one inside it, so the
    // 18.dp and 8.dp gaps stay uncoloured while the 12.dp gap is filled; swapping their order
    // changes which gap takes the colour.
    Row(
        modifier = modifier
            .padding(horizontal = 18.dp, vertical = 8.dp)
            .fillMaxWidth()
            .rounded(10.dp)
            .background(backgroundBrush)
            .padding(12.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
    ) {
        // Each item gets weight 1f, so the three split the row's width into equal thirds however
        // long their texts are.
        PrayerInfoItem(stringResource(ResourceIds.sunriseTitle), sunriseText, contentBrush, Modifier.weight(1f))
        PrayerInfoItem(stringResource(R.string.altitude_title), altitudeText, contentBrush, Modifier.weight(1f))
        PrayerInfoItem(stringResource(ResourceIds.maghribTitle), maghribText, contentBrush, Modifier.weight(1f))
    }
}

/**
 * Both lines are centred in their column, and the brush is copied into each text style, so a
 * gradient brush colours the glyphs themselves.
 */
@Composable
private fun PrayerInfoItem(title: String, value: String, contentBrush: Brush, modifier: Modifier) {
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Text(title, textAlign = TextAlign.Center, style = TextStyles.textTiny.copy(brush = contentBrush))
        Text(value, textAlign = TextAlign.Center, style = TextStyles.textSmallSemi.copy(brush = contentBrush))
    }
}
