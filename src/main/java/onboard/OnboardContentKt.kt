/*
 * Shows a five-page horizontal intro pager. Indices 0, 1 and 3 are OnboardPage layouts with a
 * background image, text, dot indicator, action button and an ad slot, index 2 hands off to
 * OnboardFullscreenNative, and index 4 is a bare image. A LaunchedEffect watches the pager's
 * current page, reports it through onFinished, logs a per-page analytics event and bumps a counter
 * that every page receives as an ad reload key. System back steps to the previous page, or calls
 * onNext from the first page.
 */
package onboard

import android.view.View
import androidx.activity.compose.BackHandler
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import android.view.LayoutInflater
import androidx.compose.ui.viewinterop.AndroidView
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import com.prinovan.qibla.R
import app.ads4.AdsManager
import monetization.ui.ads.renderAdContent
import app.config.ConfigHolder
import com.prinovan.qibla.databinding.LayoutNativeOnboardBinding
import com.prinovan.qibla.databinding.LayoutNativePlaceholderBinding
import ui.base.BaseScreen
import app.onboard.OnboardFullscreenNative
import app.theme.AppColors
import app.theme.TextStyles
import app.ui.modifier.clipToCircle
import app.util.AnalyticsLogger

/**
 * The intro pages as OnboardContentFragment shows them: onPageSelected gets each settled page,
 * onDone the start button of the last page, onSkip back on the first page.
 */
@Composable
fun showOnboardContentScreen(
    onPageSelected: (Int) -> Unit,
    onDone: () -> Unit,
    onSkip: () -> Unit,
) = OnboardContentScreen(onFinished = onPageSelected, onSkip = onDone, onNext = onSkip)

/**
 * Màn hình onboarding.
 *
 * Tham số [onFinished] nhận index trang hiện tại mỗi khi trang thay đổi.
 * Tham số [onSkip] được gọi khi bấm nút bắt đầu ở trang cuối.
 * Tham số [onNext] được gọi khi bấm quay lại ở trang đầu tiên.
 */
@Composable
fun OnboardContentScreen(
    onFinished: (Int) -> Unit = { _: Int -> },
    onSkip: () -> Unit = {},
    onNext: () -> Unit = {},
) {
    // Launching animateScrollToPage needs a coroutine, but click and back callbacks are not
    // suspending, so they launch into this composition-bound scope.
    val coroutineScope = rememberCoroutineScope()
    // Indices 0..4 here must match the when branches below and the analytics mapping; changing the
    // count means updating both.
    val pagerState = rememberPagerState(pageCount = { 5 })
    // Mirror of pagerState.currentPage written only by the collector below; BackHandler reads this
    // copy, not the pager.
    var currentPage by remember { mutableIntStateOf(0) }
    // Đếm số lần đổi trang, dùng làm khoá tải lại native
    var pageChangeCount by remember { mutableIntStateOf(0) }

    // Theo dõi thay đổi trang
    LaunchedEffect(Unit) {
        // snapshotFlow emits the current page first, then each distinct new value. The block never
        // suspends, so collectLatest never cuts it short. With key Unit the effect starts once, so
        // the onFinished captured at that time keeps being called even if a caller later passes a
        // different lambda.
        snapshotFlow { pagerState.currentPage }.collectLatest { page ->
            onFinished(page)
            currentPage = page
            // The first emission (page 0) makes this 1; a move to page 1 makes it 2. Each change
            // gives every page a new reloadKey.
            pageChangeCount++
            when (page) {
                0 -> AnalyticsLogger.logEvent("onboarding_1_scr")
                1 -> AnalyticsLogger.logEvent("onboarding_2_scr")
                2 -> AnalyticsLogger.logEvent("onboarding_fsn_scr")
                3 -> AnalyticsLogger.logEvent("onboarding_3_scr")
            }
        }
    }

    // Intercepts system back for as long as this screen is in composition.
    BackHandler {
        if (currentPage == 0) {
            // Ở trang đầu tiên
            onNext()
        } else {
            // Đi đến trang trước
            coroutineScope.launch {
                // Uses the pager's own currentPage; this branch only runs when the mirrored page
                // is not 0, so the target is normally at least 0.
                pagerState.animateScrollToPage(pagerState.currentPage - 1)
            }
        }
    }
    // Width comes from the configuration, so a rotation or resize recomposes the pager with new
    // page sizes.
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    BaseScreen(
        backgroundColor = Color.LightGray,
    ) {
        // Each page is 1dp narrower than the screen and starts 0.5dp in; a 360dp screen gives
        // 359dp pages. beyondViewportPageCount 4 keeps all other four pages composed beside the
        // visible one, so every ad slot stays composed.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(start = 0.5.dp),
            pageSize = PageSize.Fixed(screenWidth - 1.dp),
            beyondViewportPageCount = 4,
        ) { page ->
            when (page) {
                0 -> {
                    // totalPages 3 because the indicator counts only the three OnboardPage pages,
                    // not the ad page at index 2 or index 4.
                    OnboardPage(
                        page = 0,
                        totalPages = 3,
                        reloadKey = pageChangeCount,
                        titleRes = R.string.onboard_title_1,
                        bodyRes = R.string.onboard_desc_1,
                        imageRes = R.drawable.onboard_1_main,
                        onAction = {
                            AnalyticsLogger.logEvent("onboarding_1_scr_next_click")
                            coroutineScope.launch {
                                // Advances one page from the pager's live position.
                                pagerState.animateScrollToPage(pagerState.currentPage + 1)
                            }
                        }
                    )
                }

                1 -> {
                    OnboardPage(
                        page = 1,
                        totalPages = 3,
                        reloadKey = pageChangeCount,
                        titleRes = R.string.onboard_title_2,
                        bodyRes = R.string.onboard_desc_2,
                        imageRes = R.drawable.onboard_2_main,
                        onAction = {
                            AnalyticsLogger.logEvent("onboarding_2_scr_next_click")
                            coroutineScope.launch {
                                pagerState.animateScrollToPage(pagerState.currentPage + 1)
                            }
                        }
                    )
                }

                2 -> {
                    // This page gets the same change counter and the pager state itself instead of
                    // an OnboardPage layout.
                    OnboardFullscreenNative(pageChangeCount, pagerState)
                }

                3 -> {
                    // Pager index 3 is indicator page 2. That value also turns on the ripple
                    // button and selects nativeObThird. Its action calls onSkip instead of
                    // scrolling, so index 4 is reached only by swiping.
                    OnboardPage(
                        page = 2,
                        totalPages = 3,
                        reloadKey = pageChangeCount,
                        titleRes = R.string.onboard_title,
                        bodyRes = R.string.onboard_desc_3,
                        imageRes = R.drawable.onboard_3_main,
                        onAction = {
                            AnalyticsLogger.logEvent("onboarding_3_scr_start_click")

                            onSkip()
                        }
                    )
                }

                else -> {
                    // Index 4 draws only the first background image, with no text, indicator or
                    // button.
                    Spacer(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(Color.LightGray)
                            .paint(painterResource(R.drawable.onboard_1_main), contentScale = ContentScale.Crop)
                    )
                }
            }
        }
    }
}

/**
 * Composable hiển thị chấm chỉ thị trang hiện tại sử dụng các chấm hình tròn.
 *
 * @param currentPage Trang hiện tại được chọn (0-indexed).
 * @param totalPages Tổng số trang.
 * @param modifier Modifier cho layout.
 * @param selectedColor Màu sắc cho chấm đã chọn.
 * @param unselectedColor Màu sắc cho chấm chưa chọn.
 */
@Composable
private fun OnboardIndicator(
    currentPage: Int,
    totalPages: Int,
    modifier: Modifier = Modifier,
    selectedColor: Color = Color(0xFFEBB300),
    unselectedColor: Color = Color(0xFFD9D9D9),
) {
    // The row's width is totalPages × 10dp plus (totalPages − 1) × 8dp; for 3 dots that is 46dp.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Only the dot whose index equals currentPage uses selectedColor. An out-of-range
        // currentPage highlights none, and totalPages 0 draws nothing.
        repeat(totalPages) { index ->
            Spacer(
                modifier = Modifier
                    .size(10.dp)
                    .clipToCircle()
                    .background(
                        if (currentPage == index) selectedColor
                        else unselectedColor
                    )
            )
        }
    }
}

/**
 * Draws one intro page: a cropped background image behind a weighted upper column holding logo,
 * title, body, indicator and action button, above a bottom box that reserves ad height. page is
 * the indicator position; it also adds the ripple when 2 and picks which ad object renderAdContent
 * gets. reloadKey is forwarded unchanged to renderAdContent.
 */
@Composable
private fun OnboardPage(
    page: Int,
    totalPages: Int,
    reloadKey: Int,
    @StringRes titleRes: Int,
    @StringRes bodyRes: Int,
    @DrawableRes imageRes: Int,
    onAction: () -> Unit = {},
) {
    // The image is painted behind all children and cropped to fill, so text sits over it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .paint(painterResource(imageRes), contentScale = ContentScale.Crop),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // weight(1f) gives this column whatever height the ad box below leaves, so the ad area's
        // height decides how much space the text gets.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.spacedBy(0.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(R.drawable.onboard_logo),
                contentDescription = stringResource(R.string.app_name),
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillWidth,
            )

            // Tiêu đề
            Text(
                text = stringResource(titleRes),
                modifier = Modifier.padding(top = 60.dp),
                color = Color.LightGray,
                textAlign = TextAlign.Center,
                style = TextStyles.textHeaderSemi,
            )

            // Nội dung mô tả
            Text(
                text = stringResource(bodyRes),
                modifier = Modifier.padding(top = 8.dp),
                color = Color.LightGray,
                textAlign = TextAlign.Center,
                style = TextStyles.textMedium,
            )

            // Pushes the indicator row to the bottom of the upper column, below the centered logo
            // and text.
            Spacer(modifier = Modifier.weight(1f))

            // Overlaps the centered dots and the end-aligned button in one row-high box.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 4.dp)
            ) {
                // Chấm chỉ thị
                OnboardIndicator(
                    currentPage = page,
                    totalPages = totalPages,
                    modifier = Modifier.align(Alignment.Center)
                )

                // Nút chuyển trang, trang cuối có hiệu ứng gợn sóng
                Image(
                    painter = painterResource(R.drawable.ic_next),
                    contentDescription = stringResource(R.string.onboard_next),
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .size(50.dp)
                        .then(if (page == 2) Modifier.drawRipple() else Modifier)
                        .clipToCircle()
                        .clickable { onAction() }
                )
            }
        }

        /* Khung giữ chỗ ẩn giữ chiều cao cho native. */
        Box {
            // The factory runs once and builds the onboard native layout inside the placeholder,
            // marked INVISIBLE. Invisible views still take up layout space, so the box keeps the
            // ad's full height (plus 8dp padding) whether or not an ad has loaded.
            AndroidView(
                factory = { context ->
                    val inflater = LayoutInflater.from(context)
                    val binding = LayoutNativePlaceholderBinding.inflate(inflater, null, false)
                    binding.root.addView(LayoutNativeOnboardBinding.inflate(inflater, binding.root, false).root)
                    binding.root.visibility = View.INVISIBLE
                    binding.root
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp)
            )

            // One config string picks both layouts: "meta" gives meta then meta, "admob" gives
            // admob then admob, and any other value gives admob then meta.
            val nativeConfig = ConfigHolder.adsLayoutConfig
            val layoutRes = if (nativeConfig.layout_native_onboard == "meta") {
                R.layout.layout_native_meta
            } else {
                R.layout.layout_native_admob
            }
            val secondaryLayoutRes = if (nativeConfig.layout_native_onboard == "admob") {
                R.layout.layout_native_admob
            } else {
                R.layout.layout_native_meta
            }
            // Aligned to the box bottom, the ad content draws over the invisible placeholder's
            // reserved space. Indicator page 0 uses nativeOb, 1 uses nativeObAlt, and any other
            // value uses nativeObThird.
            renderAdContent(
                when (page) {
                    0 -> AdsManager.nativeOb
                    1 -> AdsManager.nativeObAlt
                    else -> AdsManager.nativeObThird
                },
                layoutRes,
                Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth(),
                secondaryLayoutRes,
                reloadKey,
            )
        }
    }
}

/**
 * Vẽ bốn vòng tròn lan toả lặp vô hạn phía sau nội dung.
 */
private fun Modifier.drawRipple(): Modifier = composed {
    // composed gives each use site its own remembered transition. All four ripples span 1.75 per
    // 3000ms cycle but start staggered: index 0 runs 0→1.75 and index 3 runs −0.75→1.0, so they
    // appear one after another.
    val transition = rememberInfiniteTransition(label = "")
    val ripples = (0..3).map { index ->
        transition.animateFloat(
            initialValue = 0f - index * 0.25f,
            targetValue = 1f + (3 - index) * 0.25f,
            animationSpec = infiniteRepeatable(
                animation = tween(durationMillis = 3000, easing = LinearOutSlowInEasing),
                repeatMode = RepeatMode.Restart,
            ),
            label = "",
        )
    }
    // Animated values are read only in the draw phase, so each frame only redraws. The circles are
    // drawn before the later clipToCircle in the button's chain, so they can spread past its 50dp
    // bounds.
    Modifier.drawBehind {
        // Clamping keeps each ripple invisible (radius 0) below 0 and frozen at full size above 1
        // until its cycle restarts.
        ripples.map { it.value.coerceIn(0f, 1f) }.forEach { progress ->
            val brush = Brush.radialGradient(
                0f to Color.Gray,
                1f to AppColors.primary.copy(alpha = 0.5f),
            )
            // For the 50dp button, progress 1 gives 25dp × 2.5 = 62.5dp.
            val radius = size.minDimension / 2 * progress * 2.5f
            // Mờ dần khi vòng tròn vượt quá 70% tiến trình
            val alpha = if (progress < 0.7f) progress else (1f - progress) * 2.3333333f
            // Alpha equals progress up to 0.7, then falls linearly; 0.3 × 2.3333 ≈ 0.7, so there
            // is no jump, and it reaches 0 at 1. Halving caps the peak opacity at 0.35.
            drawCircle(brush = brush, radius = radius, alpha = alpha / 2)
        }
    }
}
