/*
 * Shows a Compose map screen with the last known device location, a fixed Kaaba marker and a line
 * between them, plus a back button and three map-type toggles. The location is read once, when the
 * screen first composes, and turned into a nullable LatLng. That value decides where the camera
 * starts and whether the user marker and the line are drawn. The map type lives in a remembered
 * MapProperties state. The toggle buttons replace that state with a copy, which recomposes both
 * the GoogleMap and the buttons' highlight colours. The user marker rotates with
 * state.currentAngle, and the line colour follows state.vibrateEnable.
 */
package qibla.compassmap

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.action.Drawables
import app.action.ResourceIds
import app.compass.ui.CompassUIState
import ui.base.BaseScreen
import app.qibla.device.LocationTracker
import app.theme.AppColors
import app.ui.modifier.clipToCircle
import app.ui.modifier.rounded
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapType
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.Polyline
import com.google.maps.android.compose.rememberCameraPositionState
import com.google.maps.android.compose.rememberMarkerState

/**
 * Shows a Google Map with the user's current location, the Kaaba marker,
 * and a polyline between them. Uses the Google Maps SDK for Android.
 *
 * @param state contains the current compass state
 * @param onBack callback to execute when the back button is clicked
 */
@Composable
fun CompassMapScreen(
    state: CompassUIState = CompassUIState(),
    onBack: () -> Unit = {}
) {
    val context = LocalContext.current
    val density = LocalDensity.current
    // remember has no key, so the location captured on first composition is kept for the life of
    // this screen, even if the tracker later holds a newer value.
    val lastLocation = remember { LocationTracker.lastLocationState.value }

    // Yields null when no location was available and a LatLng otherwise. Its input is a plain
    // captured value rather than a state, so the result stays fixed after the first calculation.
    val lastLatLng = remember {
        derivedStateOf {
            lastLocation?.run {
                LatLng(latitude, longitude)
            }
        }
    }

    // Fixed coordinates of the Kaaba; this is the far end of the polyline and the position of the
    // second marker.
    val kaabaLatLng = remember { LatLng(21.422487, 39.826206) }

    // The initializer runs only when the camera state is first created; the "position" key lets it
    // be saved and restored. Zoom 1 is close to a whole-world view, which gives a good chance that
    // the user and the Kaaba both fit on screen. With no location, the camera keeps the library's
    // default position.
    val cameraPosition = rememberCameraPositionState(key = "position") {
        lastLatLng.value?.let { location ->
            position = CameraPosition.fromLatLngZoom(location, 1f)
        }
    }

    // These options are handed to the map through googleMapOptionsFactory and enable rotate
    // gestures with a normal base map.
    val mapUIOptions = remember {
        mutableStateOf(
            GoogleMapOptions()
                .rotateGesturesEnabled(true)
                .mapType(MapType.NORMAL.value)
        )
    }

    // Starts with default properties; each toggle below swaps in a copy with a different mapType,
    // and GoogleMap recomposes with the new value.
    val mapProperties = remember {
        mutableStateOf(
            MapProperties()
        )
    }

    // Decoded once and scaled to a 100dp square in pixels; for example, density 2.75 gives 275 x
    // 275 px. Passing false to createScaledBitmap skips filtering.
    val userLocationIcon: Bitmap = remember {
        BitmapFactory.decodeResource(
            context.resources, Drawables.userMarker
        ).let {
            val size = with(density) { 100.dp.roundToPx() }
            Bitmap.createScaledBitmap(it, size, size, false)
        }
    }

    // Same decoding as the user icon but at 40dp; at density 2.0 that is 80 x 80 px.
    val kaabaIcon: Bitmap = remember {
        BitmapFactory.decodeResource(
            context.resources, Drawables.kaabaMarker
        ).let {
            val size = with(density) { 40.dp.roundToPx() }
            Bitmap.createScaledBitmap(it, size, size, false)
        }
    }

    // Sends the system back gesture to the same onBack callback that the on-screen back icon uses.
    BackHandler { onBack() }

    BaseScreen {
        Box {

            GoogleMap(
                modifier = Modifier.fillMaxSize(),
                cameraPositionState = cameraPosition,
                googleMapOptionsFactory = { mapUIOptions.value },
                properties = mapProperties.value
            ) {
                // Drawn only when a location exists. The 0.5/0.5 anchor centres the icon on the
                // point, so the rotation from currentAngle turns the icon about the user's
                // position.
                lastLatLng.value?.let { location ->
                    Marker(
                        state = rememberMarkerState(position = location),
                        anchor = Offset(0.5f, 0.5f),
                        icon = BitmapDescriptorFactory.fromBitmap(userLocationIcon),
                        rotation = state.currentAngle
                    )

                }
                // geodesic = true draws the shortest path over the globe instead of a straight
                // line on the flat projection. The colour switches to AppColors.success while
                // vibrateEnable is true.
                lastLatLng.value?.let { location ->
                    Polyline(
                        points = listOf(location, kaabaLatLng),
                        color = if (state.vibrateEnable) AppColors.success else AppColors.primary,
                        geodesic = true,
                        width = 15f
                    )
                }
                // The Kaaba marker is always drawn, whether or not a location is known; it is also
                // centred on its point.
                Marker(
                    state = rememberMarkerState(position = kaabaLatLng),
                    anchor = Offset(0.5f, 0.5f),
                    icon = BitmapDescriptorFactory.fromBitmap(kaabaIcon),
                )
            }
            // Modifier order sets the layout: outer padding and the status-bar inset come before
            // size, so the 32dp white circle sits below the status bar. The clip, background and
            // click area all match that circle, and the final 4dp padding shrinks the glyph inside
            // it.
            Icon(
                painter = painterResource(Drawables.backIcon),
                contentDescription = stringResource(ResourceIds.backDescription),
                modifier = Modifier
                    .padding(12.dp)
                    .statusBarsPadding()
                    .align(Alignment.TopStart)
                    .size(32.dp)
                    .clipToCircle()
                    .background(Color.White)
                    .clickable { onBack() }
                    .padding(4.dp)
            )

            // Stacks the three map-type toggles in the bottom-left corner, 4dp apart.
            Column(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(start = 12.dp, bottom = 24.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterVertically),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // Selects the normal map. The active toggle shows a primary background with a
                // white icon, and the inactive ones reverse those colours, so exactly one button
                // stands out at a time.
                Box(
                    modifier = Modifier
                        .rounded(4.dp)
                        .clickable {
                            mapProperties.value = mapProperties.value.copy(
                                mapType = MapType.NORMAL
                            )
                        }
                        .background(
                            if (mapProperties.value.mapType == MapType.NORMAL)
                                AppColors.primary
                            else
                                Color.White
                        )
                        .padding(4.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        painter = painterResource(Drawables.mapNormalIcon),
                        contentDescription = null,
                        tint = if (mapProperties.value.mapType == MapType.NORMAL)
                            Color.White
                        else
                            AppColors.primary
                    )
                }

                // Selects the satellite map and uses the same highlight rule as the normal toggle.
                Box(
                    modifier = Modifier
                        .rounded(4.dp)
                        .clickable {
                            mapProperties.value = mapProperties.value.copy(
                                mapType = MapType.SATELLITE
                            )
                        }
                        .background(
                            if (mapProperties.value.mapType == MapType.SATELLITE)
                                AppColors.primary
                            else
                                Color.White
                        )
                        .padding(4.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        painter = painterResource(Drawables.mapSatelliteIcon),
                        contentDescription = null,
                        tint = if (mapProperties.value.mapType == MapType.SATELLITE)
                            Color.White
                        else
                            AppColors.primary
                    )
                }

                // Selects the terrain map, with the same highlight rule.
                Box(
                    modifier = Modifier
                        .rounded(4.dp)
                        .clickable {
                            mapProperties.value = mapProperties.value.copy(
                                mapType = MapType.TERRAIN
                            )
                        }
                        .background(
                            if (mapProperties.value.mapType == MapType.TERRAIN)
                                AppColors.primary
                            else
                                Color.White
                        )
                        .padding(4.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        painter = painterResource(Drawables.mapTerrainIcon),
                        contentDescription = null,
                        tint = if (mapProperties.value.mapType == MapType.TERRAIN)
                            Color.White
                        else
                            AppColors.primary
                    )
                }

            }
        }

    }

}
