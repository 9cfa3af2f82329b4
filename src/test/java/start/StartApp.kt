package start

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.di.ServiceLocator
import app.provider.RepositoryProvider
import com.prinovan.qibla.R
import com.prinovan.qibla.feedLocation
import com.prinovan.qibla.platform.app.App
import com.prinovan.qibla.splashDeepLink
import com.prinovan.qibla.startApp
import com.prinovan.qibla.waitUntil
import com.prinovan.qibla.ui.activity.MainActivity
import com.prinovan.qibla.windows
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import splash.compose.SplashFragmentArgs

/**
 * The start command (see README), not a test: starts the app under Robolectric as a device does
 * (App from the manifest, the manifest's providers, then MainActivity opened as the notifications
 * open it, a deep link to Splash with SplashFragmentArgs from -Ddestination; -Dreturning starts it
 * as a user who has been through onboarding; -Dlocation=LAT,LON feeds the device's GPS fix), lets the
 * main looper run until the screen settles (the same screen for 2 s past Splash, or
 * -DsettleSeconds, 8 by default), presses Back -Dback times (0 by default) as a user would, each
 * time settling again, then saves target/start/screen.png and prints the texts of every window
 * on the screen. Surefire runs it only when asked by name (-Dtest=StartApp).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
class StartApp {
    @Test
    fun start() {
        val destination = System.getProperty("destination", "")
        // -Dreturning: a user who has been through onboarding once (Splash routes a first launch
        // to onboarding whatever the destination).
        if (System.getProperty("returning") != null) {
            ServiceLocator.get(ApplicationProvider.getApplicationContext(), RepositoryProvider::class.java)
                .settingsRepository.incrementLaunchCount()
        }
        // As the app's notifications open it: a deep link to Splash with its arguments.
        val intent = splashDeepLink(ApplicationProvider.getApplicationContext(), SplashFragmentArgs(destination, "start"))
        // -Dlocation=LAT,LON: the device's GPS gives that fix once the app runs (location permitted).
        val location = System.getProperty("location")?.split(",")?.map { it.trim().toDouble() }
        // The process start (the manifest's providers), then MainActivity, with 16 ms frames.
        val controller = startApp(intent, grantLocation = location != null)
        if (location != null) {
            val app = ApplicationProvider.getApplicationContext<App>()
            waitUntil(Duration.ofMillis(100)) { app.ready.value }
            feedLocation(location[0], location[1])
        }
        settle(controller)
        repeat(System.getProperty("back", "0").toInt()) {
            val top = windows().last()
            top.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
            top.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
            settle(controller)
        }
        val root = controller.get().window.decorView
        val png = File("target/start/screen.png").apply { parentFile.mkdirs() }
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        windows().forEach { window ->
            val at = IntArray(2).also { window.getLocationOnScreen(it) }
            canvas.save()
            canvas.translate(at[0].toFloat(), at[1].toFloat())
            window.draw(canvas)
            canvas.restore()
        }
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("START screen: ${screens(controller).joinToString()}, windows: ${windows().size}  (png: ${png.absolutePath})")
        windows().flatMap { texts(it) }.forEach { println("START text: $it") }
    }

    /** Runs the main looper with the clock until the screen settles, giving background threads the same time. */
    private fun settle(controller: ActivityController<MainActivity>) {
        val seconds = System.getProperty("settleSeconds", "8").toLong()
        var last = emptyList<String>()
        var still = 0
        for (step in 0 until seconds * 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(100)
            val now = screens(controller) + windows().size.toString()
            still = if (now == last) still + 1 else 0
            last = now
            if (still >= 20 && screens(controller) != listOf("SplashFragment")) break
        }
    }

    private fun screens(controller: ActivityController<MainActivity>): List<String> =
        controller.get().supportFragmentManager.fragments.flatMap { host ->
            host.childFragmentManager.fragments.map { it.javaClass.simpleName }
        }

    private fun texts(view: View): List<String> = when {
        view is ViewRootForTest -> composeTexts(view.semanticsOwner.unmergedRootSemanticsNode)
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }.filter { it.isNotBlank() }

    private fun composeTexts(node: SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
            node.children.flatMap { composeTexts(it) }
}
