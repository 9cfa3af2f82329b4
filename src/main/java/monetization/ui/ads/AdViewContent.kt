package monetization.ui.ads

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.gms.ads.AdView

/** One banner AdView taken from a group; each ad taken gets its own holder. */
class AdViewHolder(val adView: AdView)

/**
 * Shows [bannerAd], or [bannerAdFallback] while there is none. The AdView is moved out of any
 * parent it still has (an earlier slot) into this one.
 */
@Composable
fun AdViewContent(
    bannerAd: AdViewHolder?,
    bannerAdFallback: AdViewHolder?,
    modifier: Modifier = Modifier,
    adSlot: Int = 0,
) {
    val holder = bannerAd ?: bannerAdFallback ?: return
    key(holder, adSlot) {
        AndroidView(
            factory = { context ->
                FrameLayout(context).apply {
                    (holder.adView.parent as? ViewGroup)?.removeView(holder.adView)
                    addView(holder.adView)
                }
            },
            modifier = modifier,
        )
    }
}
