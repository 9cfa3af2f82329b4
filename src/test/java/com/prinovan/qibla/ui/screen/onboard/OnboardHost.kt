package com.prinovan.qibla.ui.screen.onboard

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import com.prinovan.qibla.ComposeDispatchers
import com.prinovan.qibla.R
import com.prinovan.qibla.composeRoots
import com.prinovan.qibla.platform.app.App
import androidx.test.core.app.ApplicationProvider
import com.prinovan.qibla.semanticsNodes
import com.prinovan.qibla.shows
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/**
 * Hosts the app's navigation graph in a NavHostFragment as MainActivity does, started at the
 * onboarding screen under test instead of Splash. The home screen and the direct store, which
 * belong to other parts of the app, stand as blank fragments. The graph is set again when the
 * activity is recreated (a language change), so the back stack is restored as on a device.
 */
class OnboardHostActivity : AppCompatActivity() {
    lateinit var navHost: NavHostFragment

    val navController: NavController get() = navHost.navController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        navHost = supportFragmentManager.findFragmentByTag(TAG) as NavHostFragment?
            ?: NavHostFragment().also {
                supportFragmentManager.beginTransaction()
                    .add(android.R.id.content, it, TAG)
                    .setPrimaryNavigationFragment(it)
                    .commitNow()
            }
        val graph = navController.navInflater.inflate(R.navigation.nav_graph)
        // Each graph on the way to the screen under test starts at the next one.
        var node: NavDestination = find(graph, startDestination)!!
        while (node.parent != null) {
            node.parent!!.setStartDestination(node.id)
            node = node.parent!!
        }
        for (id in listOf(R.id.homeFragment, R.id.directStoreFragment)) {
            (graph.findNode(id) as FragmentNavigator.Destination).setClassName(Fragment::class.java.name)
        }
        navController.setGraph(graph, null)
    }

    private fun find(graph: NavGraph, id: Int): NavDestination? =
        graph.findNode(id) ?: graph.firstNotNullOfOrNull { (it as? NavGraph)?.let { child -> find(child, id) } }

    /** A language change recreates the activity; the host does it through its controller. */
    override fun recreate() {
        onRecreate?.invoke() ?: super.recreate()
    }

    companion object {
        private const val TAG = "nav_host"
        var startDestination = R.id.onboard_graph
        var onRecreate: (() -> Unit)? = null
    }
}

class OnboardHost(startDestination: Int) {
    val controller: ActivityController<OnboardHostActivity>

    init {
        // The screens animate without end: frames come only as the clock moves, 16 ms apart.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        ComposeDispatchers.reset()
        waitForAppStart()
        OnboardHostActivity.startDestination = startDestination
        controller = Robolectric.buildActivity(OnboardHostActivity::class.java).setup()
        OnboardHostActivity.onRecreate = {
            Handler(Looper.getMainLooper()).post {
                // Robolectric's recreate ends with a window-focus call that finds no view root for
                // the new activity (NullPointerException), after it is created, restored and resumed.
                try {
                    controller.recreate()
                } catch (e: NullPointerException) {
                }
            }
        }
        settle()
    }

    val activity: OnboardHostActivity get() = controller.get()

    val navController: NavController get() = activity.navController

    val currentFragment: Fragment?
        get() = activity.navHost.childFragmentManager.primaryNavigationFragment

    val currentDestination: Int? get() = navController.currentDestination?.id

    /**
     * Runs the main looper for a few frames (the screens animate without end, so it never idles
     * for good); the DataStores and Room answer on their own threads.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    fun settle(millis: Long = 100) {
        repeat((millis / 20).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            // A Compose view lays out a change that cannot resize it (a lazy list's new items) when
            // it is next drawn, and Robolectric draws nothing: lay it out here as a frame would.
            composeRoots(activity.window.decorView).forEach { it.measureAndLayoutForTest() }
            Thread.sleep(5)
        }
    }

    /** Clicks the clickable node of the current screen that shows [text] (or is described by it). */
    fun click(text: String) {
        // Pages of a pager stay composed beside the one shown; only a node on screen is clicked.
        val width = currentFragment!!.requireView().width
        val node = nodes().firstOrNull {
            it.shows(text) && it.config.getOrNull(SemanticsActions.OnClick) != null &&
                it.boundsInRoot.left >= 0f && it.boundsInRoot.left < width
        }
            ?: error("no clickable \"$text\" on screen; texts: ${texts()}")
        node.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    fun click(resId: Int) = click(activity.getString(resId))

    /** The semantics nodes under [view]: the screen's by default, or a dialog window's root. */
    fun nodes(view: View = currentFragment?.view ?: error("no screen")): List<SemanticsNode> =
        semanticsNodes(view)

    fun texts(): List<String> = nodes().flatMap { it.shows() }

    private fun SemanticsNode.shows(text: String) = text in shows()


    companion object {
        fun waitForAppStart() {
            val app = ApplicationProvider.getApplicationContext<App>()
            repeat(200) {
                if (app.ready.value) return
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                Thread.sleep(30)
            }
        }
    }
}
