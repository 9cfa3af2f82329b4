package kalimas

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ads4.AdsManager
import app.ads4.showBannerAd
import com.prinovan.qibla.R
import topbar.CommonTopBar
import ui.base.BaseScreen
import ui.kalimas.KalimasFragmentComposables

/**
 * The six Kalimas, one card each, with the in-use banner below. System back and the top bar's
 * back run the same onBack.
 */
@Composable
fun KalimasScreen(onBack: () -> Unit = {}) {
    BackHandler { onBack() }
    BaseScreen(
        topBar = { CommonTopBar(stringResource(R.string.kalimas_title), onBack) },
        bottomBar = { showBannerAd(AdsManager.bannerInUse) },
        content = {
            Box(modifier = Modifier.fillMaxSize()) {
                KalimasFragmentComposables.listContent(this)
            }
        },
    )
}
