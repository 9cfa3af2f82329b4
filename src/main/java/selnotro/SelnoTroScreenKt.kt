/*
 * Shows the khatam plans in a scaffold with a titled top bar, or, when there are none, an
 * empty-state view. The empty-state action logs an analytics event and then navigates to the
 * create destination. The system back press and the top bar's back arrow both call onBack, and the
 * navigator comes from a composition local.
 */
package selnotro

import app.util.AnalyticsLogger
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import ui.base.BaseScreen
import w6.SelnoTroItem
import w6.SelnoTroNoData
import app.theme.LocalNavigator
import navigation.NavigationHelper
import topbar.CommonTopBar

@Composable
fun SelnoTroScreen(
    state: SelnoTroUiState = SelnoTroUiState(),
    onBack: () -> Unit = {}
) {
    // Intercepts the system back press so it runs the same onBack as the top bar's arrow.
    BackHandler { onBack() }

    val navigator = LocalNavigator.current

    BaseScreen(
        topBar = {
            CommonTopBar(stringResource(R.string.khatam_history), onBackClick = { onBack() })
        }, bottomBar = {}, content = {
            if (state.khatamPlans.isEmpty()) {
                // The click logs the event first, then navigates with the action from
                // SelnoTroFactory.
                SelnoTroNoData { ->
                    AnalyticsLogger.logEvent("khatam_history_scr_create_click")
                    NavigationHelper.navigate(navigator, SelnoTroFactory.create())
                }
            } else {
                LazyColumn(
                    modifier = Modifier.fillMaxWidth(),
                    contentPadding = PaddingValues(start = 18.dp, top = 24.dp, end = 18.dp, bottom = 18.dp),
                    verticalArrangement = Arrangement.spacedBy(24.dp),
                ) {
                    // Keying rows by id keeps each row's state when plans move. Ids must be
                    // unique, or LazyColumn throws.
                    items(
                        items = state.khatamPlans,
                        key = { it.id }
                    ) {
                        // A tap on any row pops back through NavigationHelper, and the tapped plan
                        // is not passed along.
                        SelnoTroItem(
                            it,
                            onClick = {
                            NavigationHelper.navigateBack(navigator)
                        })

                    }
                }
            }
        })
}
