/*
 * Shows a two-column grid where the user picks a compass look, or opens the editor to create a
 * custom compass. The grid holds three groups in a fixed order: one create tile, then the saved
 * custom compasses, then every built-in CompassStyle. Selection, editing and back actions go out
 * through the caller's callbacks. Only the create tile navigates by itself. Each action logs an
 * analytics event before it hands control on.
 */
package com.prinovan.qibla.ui.screen.compass.compassstyle

import androidx.activity.compose.BackHandler
import navigation.NavigationHelper
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ui.base.BaseScreen
import com.prinovan.qibla.domain.model.compass.CompassStyle
import com.prinovan.qibla.domain.model.compass.CustomCompass
import com.google.firebase.Firebase
import com.google.firebase.analytics.ParametersBuilder
import com.google.firebase.analytics.analytics
import ui.compass.component.CompassStyleItem
import ui.compass.component.CustomCompassStyleItem
import app.theme.LocalAppTheme
import app.theme.LocalNavigator
import app.ui.modifier.rounded
import app.action.Drawables
import app.action.ResourceIds
import app.theme.TextStyles
import topbar.CommonTopBar
import app.util.logEvent

/**
 * Stateless about selection: the caller owns the selected custom compass and style and must pass
 * updated values back for the highlight to change.
 */
@Composable
fun CompassStyleScreen(
    customCompasses: List<CustomCompass> = emptyList(),
    selectedCustomCompass: CustomCompass? = null,
    onCustomCompassSelect: (CustomCompass) -> Unit = {},
    onCustomCompassEdit: (CustomCompass) -> Unit = {},
    selectedStyle: CompassStyle = CompassStyle.CompassStyle1,
    enabledStyles: List<CompassStyle> = emptyList(),
    onStyleSelected: (CompassStyle) -> Unit = {},
    onBack: () -> Unit = {},
) {
    // Read once here because only the create tile navigates directly; every other action goes
    // through a callback.
    val navigation = LocalNavigator.current
    // Catches the system back gesture and logs the same event as the top-bar arrow, so both exits
    // are recorded alike and both end in onBack.
    BackHandler {
        logEvent("compass_style_scr_back_click")
        onBack()
    }

    BaseScreen(
        topBar = {
            CommonTopBar(
                title = stringResource(ResourceIds.compassStyleTitle),
                onBackClick = {
                    logEvent("compass_style_scr_back_click")
                    onBack()
                },
            )
        },
    ) {
        // Grid positions run create tile, customs, styles. With 2 custom compasses, the create
        // tile and the first custom share row one, and the first built-in style sits at position
        // 3.
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(18.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Tile that opens the custom compass editor
            item {
                // aspectRatio(1f) makes the tile square, with its side set by the column width, so
                // it matches the style tiles beside it.
                Box(
                    modifier =
                        Modifier
                            .fillMaxHeight()
                            .aspectRatio(1f)
                            .rounded(20.dp)
                            .background(LocalAppTheme.current.surfaceVariant)
                            .clickable {
                                logEvent("compass_style_scr_create_click")
                                // Navigates through the generated fragment direction rather than a
                                // callback, so the caller is not told that the editor opened.
                                NavigationHelper.navigate(
                                    navigation,
                                    CompassStyleFragmentDirections.actionCustomCompass(),
                                )
                            },
                    contentAlignment = Alignment.Center,
                ) {
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Image(
                            painter = painterResource(Drawables.createCustomCompass),
                            contentDescription = stringResource(ResourceIds.createCustomCompassImageDescription),
                            modifier = Modifier.fillMaxWidth(0.65f),
                        )
                        Text(
                            text = stringResource(ResourceIds.createCustomCompass),
                            color = LocalAppTheme.current.textColorTitle,
                            style = TextStyles.textTinyMedium,
                        )
                    }
                }
            }
            // Keyed by id so a tile keeps its state when the list changes. Ids must be unique,
            // because the lazy grid rejects duplicate keys.
            items(
                count = customCompasses.size,
                key = { customCompasses[it].id },
                contentType = { null },
            ) { index ->
                val compass = customCompasses[index]
                // Selection is tested with ==, so it depends on how CustomCompass defines
                // equality.
                CustomCompassStyleItem(
                    customCompass = compass,
                    isSelected = selectedCustomCompass == compass,
                    onSelect = {
                        logEvent("compass_style_scr_custom_style_select")
                        onCustomCompassSelect(compass)
                    },
                    onEditClick = {
                        logEvent("compass_style_scr_edit_click")
                        onCustomCompassEdit(compass)
                    },
                )
            }
            // No key is given, so these tiles get position-based keys. All enum entries are listed
            // whatever enabledStyles holds.
            items(
                count = CompassStyle.entries.size,
                contentType = { null },
            ) { index ->
                val style = CompassStyle.entries[index]
                // A custom selection takes priority: a built-in style is highlighted only when
                // selectedCustomCompass is null and it equals selectedStyle. On selection, two
                // analytics events carrying the style name are logged before onStyleSelected runs.
                CompassStyleItem(
                    compassStyle = style,
                    isSelected = selectedCustomCompass == null && selectedStyle == style,
                    modifier = Modifier.fillMaxHeight().aspectRatio(1f),
                    isLocked = enabledStyles.contains(style),
                    onSelect = {
                        val chooseParams = ParametersBuilder()
                        chooseParams.param("compass_style", style.name)
                        Firebase.analytics.logEvent("compass_style_scr_style_choose", chooseParams.bundle)
                        val selectParams = ParametersBuilder()
                        selectParams.param("compass_style", style.name)
                        Firebase.analytics.logEvent("compass_style_select", selectParams.bundle)
                        onStyleSelected(style)
                    },
                )
            }
        }
    }
}
