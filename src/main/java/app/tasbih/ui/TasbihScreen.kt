/*
 * Draws a tasbih counter screen from a TasbihUiState and reports each user action through a
 * callback, so the caller owns the count, the goal, the sound setting and the selected dhikr. A
 * top bar holds back, restart and sound controls. A top card shows the selected dhikr with
 * previous, next, share and reset, and a bottom card shows daily goal progress above the counter
 * view. Tapping the content area calls onTap and also raises a local tap counter that is passed to
 * TasbihView. The only state kept here is that local counter and whether the goal dialog is open.
 */
package app.tasbih.ui

import androidx.activity.compose.BackHandler
import app.theme.TextStyles
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.dp
import state.TasbihUiState
import tasbih.ChangeDailyGoalDialog
import tasbih.TasbihView
import app.ui.modifier.rippleClickable
import app.ui.modifier.silentClickable
import app.ui.modifier.rounded
import app.theme.LocalAppTheme
import com.prinovan.qibla.R
import com.prinovan.qibla.domain.model.tasbih.Dhikr
import topbar.CommonTopBar
import ui.base.BaseScreen
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight

/**
 * Every parameter has a default, so the screen can be built with no arguments: it then shows a
 * default TasbihUiState and every control does nothing.
 */
@Composable
fun TasbihScreen(
    state: TasbihUiState = TasbihUiState(),
    onTap: () -> Unit = {},
    onDailyGoalChange: (Int) -> Unit = {},
    onRestart: () -> Unit = {},
    onToggleSound: () -> Unit = {},
    onBack: () -> Unit = {},
    onReset: () -> Unit = {},
    onShare: () -> Unit = {},
    onNextDhikr: () -> Unit = {},
    onPreviousDhikr: () -> Unit = {},
    onChangeDhikr: () -> Unit = {},
) {
    // Local tap counter, separate from state.count. Only the outer column's click handler raises
    // it, and onRestart, onReset and dhikr changes never touch it. It is held with remember, so it
    // lasts across recompositions but starts again at 0 when the screen leaves and re-enters
    // composition. The lambda given to TasbihView calls onTap without raising it.
    var count by remember { mutableIntStateOf(0) }
    // Goal dialog visibility. The goal row sets it to true and the dialog's onDismiss sets it to
    // false. The onValueChange path only forwards the new goal and does not change this flag.
    var showChangeGoalDialog by remember { mutableStateOf(false) }

    // System back is routed to the same onBack that the top bar's back button uses, so both exits
    // share one path.
    BackHandler(onBack = onBack)

    // The theme brush is read from the composition local once per composition and painted behind
    // the whole BaseScreen.
    val tasbihBackgroundBrush = LocalAppTheme.current.tasbihBackgroundBrush

    // The empty bottomBar lambda leaves no bottom bar, so the content column can use the full
    // height below the top bar.
    BaseScreen(
        modifier = Modifier.background(tasbihBackgroundBrush),
        topBar = {
            CommonTopBar(
                stringResource(R.string.tasbih),
                onBackClick = onBack,

                endContent = {
                    Row(
                        modifier = Modifier
                            .padding(end = 14.dp),
                        horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.Start),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Restart only calls onRestart, and the local tap counter keeps its value.
                        Icon(
                            painter = painterResource(R.drawable.ic_restart),
                            contentDescription = stringResource(R.string.restart),
                            modifier = Modifier.size(24.dp).rippleClickable { onRestart() },
                            tint = LocalAppTheme.current.textColorTitle
                        )
                        // The icon follows state.soundEnabled only. Tapping just calls onToggleSound, so
                        // the icon changes once the caller updates the state.
                        Icon(
                            painter = painterResource(if (state.soundEnabled) R.drawable.ic_sound_on else R.drawable.ic_sound_off),
                            contentDescription = stringResource(R.string.sound),
                            modifier = Modifier.size(24.dp).rippleClickable { onToggleSound() },
                            tint = LocalAppTheme.current.textColorTitle
                        )
                    }
                }
            )
        },
        bottomBar = {},
    ) {
        // The click modifier comes before padding, so the 16dp padding ring also counts as a tap
        // area. Nested clickable elements such as the dhikr card, the arrows and the goal row
        // handle their own taps, so a tap on them does not count.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .silentClickable {
                    // onTap runs before the local increment, and both happen on every tap that
                    // reaches this handler.
                    onTap()
                    // Only this line raises the local count; for example, three taps on empty
                    // space make it 3 whatever state.count is.
                    count++
                }
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Top Card
            Column(
                modifier = Modifier
                    .animateContentSize()
                    .fillMaxWidth()
                    .rounded(20.dp)
                    // A tap on the dhikr card opens the list of dhikr to choose from.
                    .clickable { onChangeDhikr() }
                    .background(LocalAppTheme.current.tashbihDhikrBackground)
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
                horizontalAlignment = Alignment.Start
            ) {
                // The quote is drawn in a larger style than the translation and transliteration
                // below it, and all three use the dhikr content colour.
                Text(
                    text = state.selectedDhikr.quote,
                    style = TextStyles.createTextStyle(24, 400, LocalAppTheme.current.tashbihDhikrContent)
                )
                Text(
                    text = state.selectedDhikr.translation,
                    style = TextStyles.createTextStyle(18, 400, LocalAppTheme.current.tashbihDhikrContent)
                )
                Text(
                    text = state.selectedDhikr.transliteration,
                    style = TextStyles.createTextStyle(18, 400, LocalAppTheme.current.tashbihDhikrContent)
                )
                // The arrows and position label sit at the start of the row, and the spacer pushes
                // share and reset to the end.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.Start),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Previous and next step through Dhikr.entries, wrapping at both ends.
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.KeyboardArrowLeft,
                        contentDescription = stringResource(R.string.previous_dhikr),
                        modifier = Modifier.size(24.dp).rippleClickable { onPreviousDhikr() },
                        tint = LocalAppTheme.current.tashbihDhikrContent
                    )
                    // Ordinal is zero-based, so the first entry shows "1/" followed by the number
                    // of Dhikr entries, and the last shows that number over itself.
                    Text(
                        text = "${state.selectedDhikr.ordinal + 1}/${Dhikr.entries.size}",
                        color = LocalAppTheme.current.tashbihDhikrContent,
                        fontStyle = FontStyle.Italic,
                        style = TextStyles.textTiny
                    )
                    // The next arrow only calls onNextDhikr; the text above changes once the
                    // caller supplies a new selectedDhikr.
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                        contentDescription = stringResource(R.string.next_dhikr),
                        modifier = Modifier.size(24.dp).rippleClickable { onNextDhikr() },
                        tint = LocalAppTheme.current.tashbihDhikrContent
                    )
                    // A weight of 1f takes all the width the other children leave free, so the
                    // last two icons end up at the far end of the row.
                    Spacer(Modifier.weight(1f))
                    // Share and reset are 32dp, larger than the 24dp arrows. Share only calls
                    // onShare and passes no text from this screen.
                    Icon(
                        painter = painterResource(R.drawable.ic_share),
                        contentDescription = stringResource(R.string.share),
                        modifier = Modifier
                            .size(32.dp)
                            .rippleClickable { onShare() },
                        tint = LocalAppTheme.current.tashbihDhikrContent
                    )
                    // Reset only calls onReset; the local tap counter is not cleared.
                    Icon(
                        painter = painterResource(R.drawable.ic_reset),
                        contentDescription = stringResource(R.string.reset),
                        modifier = Modifier
                            .size(32.dp)
                            .rippleClickable { onReset() },
                        tint = LocalAppTheme.current.tashbihDhikrContent
                    )
                }
            }
            // Bottom Card
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .rounded(20.dp)
                    .background(LocalAppTheme.current.tashbihCounterBackground)
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
                horizontalAlignment = Alignment.Start
            ) {
                // Daily goal row, opens the change goal dialog
                Row(
                    modifier = Modifier
                        .rounded(10.dp)
                        .clickable { showChangeGoalDialog = true }
                        .background(Color.White.copy(alpha = 0.2f))
                        .padding(horizontal = 12.dp, vertical = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.Start),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Progress uses state.count and state.target rather than the local counter;
                    // with a count of 12 and a target of 33 it reads "<daily goal label>: 12/33".
                    Text(
                        text = "${stringResource(R.string.daily_goal)}: ${state.count}/${state.target}",
                        color = LocalAppTheme.current.tashbihCounterContent,
                        style = TextStyles.textTinySemi
                    )
                    // The edit icon has no click handler of its own, so taps on it go to the row's
                    // clickable and open the dialog.
                    Icon(
                        painter = painterResource(R.drawable.ic_edit),
                        contentDescription = stringResource(R.string.edit_daily_goal),
                        modifier = Modifier.size(20.dp),
                        tint = LocalAppTheme.current.tashbihCounterContent
                    )
                }
                // Count Display
                TasbihView(
                    state.count,
                    state.target,
                    { onTap() },
                    Modifier
                        .padding(horizontal = 12.dp)
                        .weight(1f),
                    count
                )
                // The hint sits below the counter view, which takes the bottom card's remaining
                // height through its weight.
                Text(
                    text = stringResource(R.string.tasbih_hint),
                    fontStyle = FontStyle.Italic,
                    style = TextStyles.createTextStyle(14, 500, LocalAppTheme.current.tashbihCounterContent)
                )
            }
        }
    }
    // Change Goal Dialog
    ChangeDailyGoalDialog(
        showDialog = showChangeGoalDialog,
        onDismiss = {
            showChangeGoalDialog = false
        },
        setGoal = state.target,
        onValueChange = { onDailyGoalChange(it) }
    )
}
