/*
 * Draws a Glance app-widget card with the current prayer's name and time in large text, above two
 * equal panels for the next prayer and the one after it. Each prayer arrives as an optional pair
 * of type and time of day, and every null pair shows "--" in both of its text slots. A tap on the
 * card runs the store action, and a tap on the small top-right icon calls onAction. Every text
 * size is divided by the system font scale so the layout keeps its proportions.
 */
package app.prayer

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.action.Action
import androidx.glance.action.action
import androidx.glance.action.clickable
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.ContentScale
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.width
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import app.action.Drawables
import app.action.ResourceIds
import app.clock.TimeOfDay
import com.prinovan.qibla.domain.model.PrayerTimeType

/**
 * Every parameter has a default, so a call with no arguments draws the background with all four
 * prayer texts as "--".
 */
@Composable
fun WidgetPrayerTimeContent(
    iconRes: Int = Drawables.widgetBackground,
    currentPrayer: Pair<PrayerTimeType, TimeOfDay>? = null,
    nextPrayer: Pair<PrayerTimeType, TimeOfDay>? = null,
    afterNextPrayer: Pair<PrayerTimeType, TimeOfDay>? = null,
    onAction: () -> Unit = {},
    store: Action = action { },
) {
    // Read once here, because every text style below divides its size by this context's font
    // scale.
    val context = LocalContext.current
    // The card is 160dp tall with the image cropped to fill it, and the store action covers the
    // whole card.
    Box(
        modifier = GlanceModifier
            .fillMaxWidth()
            .height(160.dp)
            .background(
                imageProvider = ImageProvider(iconRes),
                contentScale = ContentScale.Crop,
            )
            .cornerRadius(10.dp).clickable(store).padding(14.dp),
    ) {
        // Box layers its children, so this row and the Column below both start at the top padding
        // edge, and the icon overlaps the right end of the title line.
        Row(
            modifier = GlanceModifier.fillMaxWidth()
        ) {
            // The weighted spacer takes all free width and pushes the icon to the far right.
            Spacer(modifier = GlanceModifier.defaultWeight())
            // This image has its own click lambda, separate from the card's store action, and no
            // accessibility label because contentDescription is null.
            Image(
                provider = ImageProvider(Drawables.actionIcon),
                modifier = GlanceModifier
                    .size(20.dp)
                    .clickable { onAction() },
                contentDescription = null,
            )
        }
        Column(
            modifier = GlanceModifier.fillMaxWidth(),
        ) {
            // The title text comes from the prayer type's titleId, or is "--" when there is no
            // current prayer.
            Text(
                text = if (currentPrayer != null) glanceStringResource(currentPrayer.first.titleId) else "--",
                style = TextStyle(
                    color = ColorProvider(Color.White),
                    // Divide by the font scale so the widget text keeps a fixed size
                    fontSize = 16.sp / context.applicationContext.resources.configuration.fontScale,
                    fontWeight = FontWeight.Bold,
                ),
            )
            // The safe calls give "--" when the pair is null, and otherwise format the time with
            // the glanceIs24HourFormat() flag. A font scale of 1.5 turns this 24.sp into 16.sp.
            Text(
                text = currentPrayer?.second?.formatTime(glanceIs24HourFormat()) ?: "--",
                modifier = GlanceModifier.padding(top = 0.dp),
                style = TextStyle(
                    color = ColorProvider(Color.White),
                    fontSize = 24.sp / context.applicationContext.resources.configuration.fontScale,
                    fontWeight = FontWeight.Bold,
                ),
            )
            // The two panels sit 12dp below the large time and share this row's full width.
            Row(
                modifier = GlanceModifier.fillMaxWidth().padding(
                    top = 12.dp
                )
            ) {
                // defaultWeight gives this panel and its sibling equal widths. The 0x99 alpha
                // makes the gray fill about 60% opaque, so the background image shows through.
                Column(
                    modifier = GlanceModifier
                        .defaultWeight()
                        .fillMaxHeight()
                        .background(Color(0x994E4E4E))
                        .cornerRadius(8.dp)
                        .padding(horizontal = 12.dp),
                    verticalAlignment = Alignment.Vertical.CenterVertically
                ) {
                    // The label is a fixed resource shown in lighter gray, and it appears even
                    // when nextPrayer is null.
                    Text(
                        text = glanceStringResource(ResourceIds.nextPrayerLabel),
                        style = TextStyle(
                            color = ColorProvider(Color(0xFFDBDBDB)),
                            fontSize = 14.sp / context.applicationContext.resources.configuration.fontScale,
                            fontWeight = FontWeight.Bold,
                        ),
                    )
                    // The name takes the weighted width, which pushes the time to the right edge
                    // of the panel.
                    Row(
                        modifier = GlanceModifier.fillMaxWidth().padding(top = 4.dp)
                    ) {
                        // The name shows "--" when nextPrayer is null.
                        Text(
                            text = if (nextPrayer != null) glanceStringResource(nextPrayer.first.titleId) else "--",
                            modifier = GlanceModifier.defaultWeight(),
                            style = TextStyle(
                                color = ColorProvider(Color.White),
                                fontSize = 14.sp / context.applicationContext.resources.configuration.fontScale,
                                fontWeight = FontWeight.Bold,
                            ),
                        )
                        // The time shows "--" when nextPrayer is null, and uses the same 24-hour
                        // flag as the large time.
                        Text(
                            text = nextPrayer?.second?.formatTime(glanceIs24HourFormat()) ?: "--",
                            style = TextStyle(
                                color = ColorProvider(Color.White),
                                fontSize = 14.sp / context.applicationContext.resources.configuration.fontScale,
                                fontWeight = FontWeight.Bold,
                            ),
                        )
                    }
                }
                // This fixed 8dp gap sits between the two weighted panels.
                Spacer(modifier = GlanceModifier.width(8.dp))
                // Mirrors the first panel in size, colors and layout, but reads afterNextPrayer
                // and its own label.
                Column(
                    modifier = GlanceModifier
                        .defaultWeight()
                        .fillMaxHeight()
                        .background(Color(0x994E4E4E))
                        .cornerRadius(8.dp)
                        .padding(horizontal = 12.dp),
                    verticalAlignment = Alignment.Vertical.CenterVertically
                ) {
                    // The label is shown even when afterNextPrayer is null.
                    Text(
                        text = glanceStringResource(ResourceIds.afterNextPrayerLabel),
                        style = TextStyle(
                            color = ColorProvider(Color(0xFFDBDBDB)),
                            fontSize = 14.sp / context.applicationContext.resources.configuration.fontScale,
                            fontWeight = FontWeight.Bold,
                        ),
                    )
                    Row(
                        modifier = GlanceModifier.fillMaxWidth().padding(top = 4.dp)
                    ) {
                        // The name shows "--" when afterNextPrayer is null.
                        Text(
                            text = if (afterNextPrayer != null) glanceStringResource(afterNextPrayer.first.titleId) else "--",
                            modifier = GlanceModifier.defaultWeight(),
                            style = TextStyle(
                                color = ColorProvider(Color.White),
                                fontSize = 14.sp / context.applicationContext.resources.configuration.fontScale,
                                fontWeight = FontWeight.Bold,
                            ),
                        )
                        // The time shows "--" when afterNextPrayer is null.
                        Text(
                            text = afterNextPrayer?.second?.formatTime(glanceIs24HourFormat()) ?: "--",
                            style = TextStyle(
                                color = ColorProvider(Color.White),
                                fontSize = 14.sp / context.applicationContext.resources.configuration.fontScale,
                                fontWeight = FontWeight.Bold,
                            ),
                        )
                    }
                }
            }
        }
    }
}
