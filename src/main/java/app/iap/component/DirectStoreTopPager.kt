/*
 * Shows a horizontally paged carousel of three feature cards with a row of three dots beneath it,
 * and moves it forward one page after each idle pause. The pager has a large page count and maps
 * every index onto one of the three cards with index modulo 3, so swiping or auto-advancing keeps
 * cycling without a jump back to the start. The dot row reads the same pager state, so the dark
 * dot follows the current page whether it was moved by touch or by the timer. Each card is drawn
 * by the private page composable from one drawable and two string resources.
 */
package app.iap.component

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.R
import app.theme.TextStyles
import app.ui.modifier.background
import app.ui.modifier.clipToCircle
import app.ui.modifier.rounded
import app.ui.modifier.coloredShadow
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun DirectStoreTopPager(
    modifier: Modifier = Modifier,
) {
    // 4998 is 3 × 1666, so the carousel opens on the branch-0 card, with 4998 pages available
    // backwards and 5001 forwards.
    val mScope = rememberCoroutineScope()
    // 큰 페이지 수의 중간(3의 배수)에서 시작해 양방향으로 계속 넘길 수 있게 함
    val pagerState = rememberPagerState(
        initialPage = 4998,
        pageCount = { 10000 }
    )

    // 자동 슬라이딩을 위한 LaunchedEffect 추가
    LaunchedEffect(pagerState.isScrollInProgress) {
        // The effect restarts whenever scrolling starts or stops, and only the idle case schedules
        // a move. A drag that begins during the 3s delay changes the key and cancels the wait, so
        // the countdown starts again when the drag ends.
        if (pagerState.isScrollInProgress.not()) {
            delay(3000) // 3초 동안 멈춤
            // Starting the 1000ms animation sets isScrollInProgress to true, which relaunches this
            // effect and cancels its coroutine. Running the animation in mScope keeps that restart
            // from cutting it off. When it finishes, the key flips back and the next 3s pause
            // begins, so the carousel advances about every 4s.
            mScope.launch {
                pagerState.animateScrollToPage(pagerState.currentPage + 1, animationSpec = tween(1000))
            }
        }
    }

    // The pager box has weight 1, so it fills whatever height is left after the dot row and the
    // 12dp gap.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // 페이저
        BoxWithConstraints(
            modifier = Modifier.fillMaxWidth().weight(1F)
        ) {
            // Worked example for a width of 360dp: 45dp of padding on each side and a centered
            // 270dp page. With 12dp spacing, 33dp of each neighbouring card shows at the edges.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(
                    start = maxWidth * 0.125f,
                    end = maxWidth * 0.125f
                ),
                pageSize = PageSize.Fixed(pageSize = maxWidth * 0.75f),
                pageSpacing = 12.dp, // 카드 간 간격
            ) {

                // Page indices are never negative, so it % 3 is always 0, 1 or 2 and every index
                // gets one of the three cards. For example, page 5000 gives 2, the third card.
                when (it % 3) {
                    0 -> DirectStoreTopPagerPage(
                        imageRes = R.drawable.img_cloud_sun,
                        titleRes = R.string.all_all_cloud_sync_title,
                        subtitleRes = R.string.all_all_cloud_sync_subtitle,
                    )
                    1 -> DirectStoreTopPagerPage(
                        imageRes = R.drawable.img_speech_3d,
                        titleRes = R.string.all_all_speech_recognition_title,
                        subtitleRes = R.string.all_all_speech_recognition_subtitle,
                    )
                    2 -> DirectStoreTopPagerPage(
                        imageRes = R.drawable.img_future_home_3d,
                        titleRes = R.string.all_all_smart_home_title,
                        subtitleRes = R.string.all_all_smart_home_subtitle,
                    )
                }
            }
        }

        // 샘플 인디케이터
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {

            // 왼쪽 인디케이터
            ((pagerState.currentPage % 3)).let {
                // The left dot count is currentPage % 3 and the right count is 2 minus that. The
                // row therefore always has three dots, with the dark one at the card's position.
                // Page 5000 gives two dots on the left and none on the right.
                for (i in 0 until it) {
                    Spacer(
                        modifier = Modifier
                            .size(8.dp)
                            .clipToCircle()
                            .background(0xE0BEE8EE)
                    )
                }
            }

            // 현재 페이지 인디케이터
            Spacer(
                modifier = Modifier
                    .size(8.dp)
                    .clipToCircle()
                    .background(0xFF185D4E)
            )

            // 오른쪽 인디케이터
            (2 - (pagerState.currentPage % 3)).let {
                // For the starting page 4998 this is 2, so the dark dot comes first.
                for (i in 0 until it) {
                    Spacer(
                        modifier = Modifier
                            .size(8.dp)
                            .clipToCircle()
                            .background(0xE0BEE8EE)
                    )
                }
            }
        }
    }

}

/**
 * Draws one card on a white rounded panel with 30dp inner padding. The image fills the height left
 * after the two text lines, and the title string doubles as its content description. Setting the
 * subtitle's minLines and maxLines to 2 keeps the text block the same height on every card, so the
 * image areas match across pages.
 */
@Composable
private fun DirectStoreTopPagerPage(
    @DrawableRes imageRes: Int,
    @StringRes titleRes: Int,
    @StringRes subtitleRes: Int,
    modifier: Modifier = Modifier,
) {
    // These four values only feed the shadow and corner modifiers below. borderRadius is also
    // reused as the title's top padding.
    val borderWidth = 4.dp
    val indicatorSize = 1.dp
    val backgroundColor = Color.Black.copy(0.25F)
    val borderRadius = 20.dp


    Column(
        modifier = modifier
            .coloredShadow(borderWidth, indicatorSize, backgroundColor, RoundedCornerShape(borderRadius))
            .rounded(borderRadius)
            .background(Color.White)
            .padding(30.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // 이미지
        Image(
            painter = painterResource(id = imageRes),
            contentDescription = stringResource(id = titleRes),
            modifier = Modifier.fillMaxWidth().weight(1F)
        )

        // 설명 제목
        Text(
            modifier = Modifier.padding(top = borderRadius),
            text = stringResource(id = titleRes),
            color = Color.Black,
            textAlign = TextAlign.Center,
            style = TextStyles.textSmallMedium
        )

        // 설명 본문
        Text(
            modifier = Modifier.padding(top = 2.dp),
            text = stringResource(id = subtitleRes),
            color = Color.Black,
            textAlign = TextAlign.Center,
            maxLines = 2,
            minLines = 2,
            style = TextStyles.createTextStyle(12, 400)
        )
    }
}
