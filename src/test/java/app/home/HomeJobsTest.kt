package app.home

import android.location.Location
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.Navigator
import androidx.test.core.app.ApplicationProvider
import app.action.ActionIds
import app.clock.TimeOfDay
import app.compass3.CompassStateHolder
import app.qibla.device.LocationTracker
import app.ui.viewmodel.InspirationViewModel
import app.ui.viewmodel.PrayerTimesViewModel
import com.google.android.gms.location.LocationResult
import com.prinovan.qibla.R
import com.prinovan.qibla.domain.model.FeatureVisited
import com.prinovan.qibla.domain.model.HomeBackground
import com.prinovan.qibla.domain.model.PrayerTimeType
import com.prinovan.qibla.domain.model.khatam.KhatamPlan
import com.prinovan.qibla.platform.app.App
import com.prinovan.qibla.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The home jobs through the app's own component: its ViewModels, DataStores, Room and the
 * navigation graph.
 */
@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {

    private lateinit var app: App

    @Before
    fun setUp() {
        app = ApplicationProvider.getApplicationContext()
        waitUntil { app.ready.value }
    }

    private fun <T : ViewModel> viewModel(type: Class<T>): T =
        app.component.viewModelFactory.create(type, CreationExtras.Empty)

    /** Job 17: today's times for the place, the next prayer after now and its countdown. */
    @Test
    fun dashboardGivesTodaysTimesTheNextPrayerAndItsCountdown() {
        LocationTracker.onLocationResult(
            LocationResult(listOf(Location("test").apply { latitude = 21.4225; longitude = 39.8262 }))
        )
        val viewModel = viewModel(PrayerTimesViewModel::class.java)
        waitUntil { viewModel.nextPrayer.value != null }

        val today = viewModel.todayTimes.value!!
        val times = (0..5).map { today[it] }
        assertEquals(times.sortedWith { a, b -> a.compareTo(b) }, times)

        val now = TimeOfDay.now()
        val (type, time) = viewModel.nextPrayer.value!!
        val expected = today.getNextPrayerTime(now) ?: (PrayerTimeType.Fajr to time)
        assertEquals(expected.first, type)
        // The countdown the dashboard shows: the time left until the next prayer, under a day.
        val left = time.durationSince(now)
        assertTrue(left.totalSeconds in 0 until 24 * 3600)
        assertEquals((time.totalSeconds - now.totalSeconds + 24 * 3600) % (24 * 3600), left.totalSeconds)
    }

    /** Job 18: the Widget tile's badge shows until the widget feature is visited, and stays off. */
    @Test
    fun widgetBadgeShowsUntilTheWidgetIsVisited() {
        val visited = CompassStateHolder.getVisitedFeatures()
        assertTrue(visited.value[FeatureVisited.WIDGET] != true)

        // The visited map is the featureVisited DataStore's flow: it turns once the mark is stored.
        CompassStateHolder.markFeatureVisited(FeatureVisited.WIDGET)
        waitUntil { visited.value[FeatureVisited.WIDGET] == true }
        assertEquals(true, app.component.featureVisitedRepository.getVisitedFeatures().value[FeatureVisited.WIDGET])
    }

    /** Job 19: the chosen background shows at once and is what the next home screen starts with. */
    @Test
    fun chosenBackgroundIsShownAndKept() {
        val first = viewModel(HomeViewModel::class.java)
        assertNotEquals(HomeBackground.Background3, first.backgroundFlow.value.background)

        first.updateBackground(HomeBackground.Background3)
        assertEquals(HomeBackground.Background3, first.backgroundFlow.value.background)

        waitUntil { app.component.settingsRepository.getHomeBackground() == HomeBackground.Background3 }
        val next = viewModel(HomeViewModel::class.java)
        assertEquals(HomeBackground.Background3, next.backgroundFlow.value.background)
    }

    /**
     * Jobs 22 and 23: a liked inspiration is a favourite (the favourites list shows only those);
     * the list comes back from the inspirations DataStore; liking it again takes it off the list.
     */
    @Test
    fun likedInspirationsMakeTheFavouritesListAndAreKept() {
        val viewModel = viewModel(InspirationViewModel::class.java)
        waitUntil { viewModel.inspirations.value.isNotEmpty() }
        val (first, second) = viewModel.inspirations.value
        assertTrue(viewModel.inspirations.value.none { it.isFavourite })

        viewModel.toggleFavourite(first)
        viewModel.toggleFavourite(second)
        waitUntil { viewModel.inspirations.value.count { it.isFavourite } == 2 }
        viewModel.toggleFavourite(viewModel.inspirations.value.first { it.inspirationContent == first.inspirationContent })
        waitUntil { viewModel.inspirations.value.count { it.isFavourite } == 1 }

        val favourites = viewModel.inspirations.value.filter { it.isFavourite }
        assertEquals(listOf(second.inspirationContent), favourites.map { it.inspirationContent })
    }

    /** Stands for the fragment navigator: records the destinations without fragments. */
    @Navigator.Name("fragment")
    class RecordingNavigator : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(this)
    }

    /**
     * Job 24: the Khatam card carries the active plan from the app's Khatam database; the
     * carousel's cards open Immerse and the Khatam plan.
     */
    @Test
    fun carouselCardsShowTheActivePlanAndOpenImmerseAndKhatam() {
        val home = viewModel(HomeViewModel::class.java)
        assertFalse(home.backgroundFlow.value.progress != null)
        runBlocking { app.component.khatamRepository.saveKhatamPlan(KhatamPlan(name = "Ramadan", followJuz = false)) }
        waitUntil { home.backgroundFlow.value.khatamPlan?.name == "Ramadan" }
        assertEquals("Ramadan", home.backgroundFlow.value.progress?.name)

        val nav = NavHostController(app)
        nav.navigatorProvider.addNavigator(RecordingNavigator())
        nav.setGraph(R.navigation.nav_graph)
        nav.navigate(R.id.homeFragment)
        nav.navigate(ActionOnlyNavDirections(ActionIds.actionImmerse))
        assertEquals(R.id.immerseFragment, nav.currentDestination?.id)
        nav.navigate(R.id.homeFragment)
        nav.navigate(ActionOnlyNavDirections(ActionIds.actionKhatamPlan))
        assertEquals(R.id.khatamHomeFragment, nav.currentDestination?.id)
    }
}
