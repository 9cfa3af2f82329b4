/*
 * Builds the duas screen: a scrolling list with the dua of the day, a category picker, and the
 * duas of the selected category, with native ads placed between items. The selected category lives
 * in saveable state, and changing it in the picker recomposes the list, which reads that category
 * again from allDuas. The ad style is chosen from the current app theme and passed to every ad
 * slot. Both system back and the top bar's back action call onBack.
 */
package app.ui.duas

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.action.ResourceIds
import app.action.ThemeResources
import app.ads4.AdsManager
import app.duas.ui.DuasCategoriesPicker
import app.duas.ui.DuasItemView
import app.duas.ui.DuasOfTheDay
import com.prinovan.qibla.domain.model.quran.Duas
import com.prinovan.qibla.domain.model.quran.DuasCategory
import com.prinovan.qibla.domain.model.theme.AppTheme
import monetization.ui.ads.renderAdContent
import app.theme.LocalAppTheme
import topbar.CommonTopBar
import ui.base.BaseScreen

@Composable
fun DuasScreen(
    duasOfTheDay: Duas?,
    allDuas: Map<DuasCategory, List<Duas>> = emptyMap(),
    onBack: () -> Unit = { },
) {
    // The selection starts at All and is kept across configuration changes and process recreation,
    // so the chosen category survives rotation.
    val selectedCategory = rememberSaveable { mutableStateOf(DuasCategory.All) }
    val currentTheme = LocalAppTheme.current
    // DefaultTheme and WorldTheme get the primary ad style, and every other theme gets the
    // secondary one.
    val nativeAdsCategory =
        when (currentTheme) {
            AppTheme.DefaultTheme, AppTheme.WorldTheme -> ThemeResources.primaryAdStyle
            else -> ThemeResources.secondaryAdStyle
        }
    // Sends the system back gesture to the same callback that the top bar's back action uses.
    BackHandler {
        onBack()
    }
    BaseScreen(
        topBar = {
            CommonTopBar(stringResource(ResourceIds.duasTitle), onBack)
        },
        bottomBar = { },
        content = {
            Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                // weight(1f) gives the list all the height left in the Column, so it scrolls
                // instead of growing.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    contentPadding = PaddingValues(top = 18.dp, bottom = 18.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    // Fixed keys keep these two header rows stable while the dua items below them
                    // change with the category.
                    item(key = "duasOfTheDay") {
                        DuasOfTheDay(
                            duasOfTheDay,
                            modifier = Modifier.padding(horizontal = 18.dp),
                        )
                    }
                    item(key = "categories") {
                        DuasCategoriesPicker(selectedCategory.value, { selectedCategory.value = it })
                    }
                    // A category with no entry in the map gives an empty list, which leaves only
                    // the two header rows.
                    val duasItems = allDuas[selectedCategory.value] ?: emptyList()

                    itemsIndexed(duasItems) { index, item ->
                        val itemIndex = index + 1
                        DuasItemView(itemIndex, item, modifier = Modifier.padding(horizontal = 18.dp))
                        // A native ad follows every second item; every fourth uses the alternate ad.
                        when {
                            // This case is checked before the every-second case because any
                            // multiple of four also passes that test. Index 3 gives itemIndex 4
                            // and the alternate ad. Index 1 gives itemIndex 2 and the regular ad.
                            // Index 2 gives itemIndex 3 and no ad.
                            index != 0 && itemIndex % 4 == 0 -> {
                                renderAdContent(
                                    AdsManager.nativeDuasAlt,
                                    nativeAdsCategory,
                                    modifier =
                                        Modifier
                                            .fillMaxWidth()
                                            .padding(start = 18.dp, end = 18.dp, top = 12.dp),
                                )
                            }
                            index != 0 && itemIndex % 2 == 0 -> {
                                renderAdContent(
                                    AdsManager.nativeDuas,
                                    nativeAdsCategory,
                                    modifier =
                                        Modifier
                                            .fillMaxWidth()
                                            .padding(start = 18.dp, end = 18.dp, top = 12.dp),
                                )
                            }
                        }
                    }
                }
            }
        },
    )
}
