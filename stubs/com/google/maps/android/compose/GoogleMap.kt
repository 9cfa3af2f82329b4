// Stand-in for Maps Compose (com.google.maps.android:maps-compose) over the Google Maps SDK, which
// Maven Central does not serve. No map tiles are drawn and no host is contacted: GoogleMap is a
// plain box, and the markers and lines the content declares are kept in a MapContent that tests
// and callers can read (GoogleMap's `onContent`, `lastMapContent`).
package com.google.maps.android.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng

enum class MapType(val value: Int) {
    NONE(0), NORMAL(1), SATELLITE(2), TERRAIN(3), HYBRID(4)
}

data class MapProperties(val mapType: MapType = MapType.NORMAL)

class CameraPositionState(position: CameraPosition = CameraPosition.fromLatLngZoom(LatLng(0.0, 0.0), 0f)) {
    var position: CameraPosition by mutableStateOf(position)
}

@Composable
fun rememberCameraPositionState(
    key: String? = null,
    init: CameraPositionState.() -> Unit = {},
): CameraPositionState = remember(key) { CameraPositionState().apply(init) }

class MarkerState(position: LatLng = LatLng(0.0, 0.0)) {
    var position: LatLng by mutableStateOf(position)
}

@Composable
fun rememberMarkerState(key: String? = null, position: LatLng = LatLng(0.0, 0.0)): MarkerState =
    remember(key) { MarkerState(position) }

/** A marker as the content declared it. */
data class MarkerInfo(val position: LatLng, val anchor: Offset, val icon: BitmapDescriptor?, val rotation: Float)

/** A line as the content declared it. */
data class PolylineInfo(val points: List<LatLng>, val color: Color, val geodesic: Boolean, val width: Float)

/** What one composition of a GoogleMap's content declared. */
class MapContent {
    val markers = mutableListOf<MarkerInfo>()
    val polylines = mutableListOf<PolylineInfo>()
}

private val LocalMapContent = staticCompositionLocalOf<MapContent?> { null }

/** The content of the GoogleMap composed last, for tests. */
var lastMapContent: MapContent? = null
    private set

@Composable
fun GoogleMap(
    modifier: Modifier = Modifier,
    cameraPositionState: CameraPositionState = rememberCameraPositionState(),
    googleMapOptionsFactory: () -> GoogleMapOptions = { GoogleMapOptions() },
    properties: MapProperties = MapProperties(),
    content: @Composable () -> Unit = {},
) {
    val mapContent = MapContent()
    Box(modifier) {
        CompositionLocalProvider(LocalMapContent provides mapContent) {
            content()
        }
    }
    SideEffect { lastMapContent = mapContent }
}

@Composable
fun Marker(
    state: MarkerState = rememberMarkerState(),
    anchor: Offset = Offset(0.5f, 1.0f),
    icon: BitmapDescriptor? = null,
    rotation: Float = 0.0f,
) {
    LocalMapContent.current?.markers?.add(MarkerInfo(state.position, anchor, icon, rotation))
}

@Composable
fun Polyline(
    points: List<LatLng>,
    color: Color = Color.Black,
    geodesic: Boolean = false,
    width: Float = 10f,
) {
    LocalMapContent.current?.polylines?.add(PolylineInfo(points, color, geodesic, width))
}
