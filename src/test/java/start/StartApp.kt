package start

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.prinovan.qibla.ui.activity.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import splash.compose.SplashFragmentArgs
import java.io.File
import java.time.Duration

/**
 * The start command (see README), not a test: starts the app under Robolectric as a device does
 * (App from the manifest, then MainActivity with SplashFragmentArgs from -Ddestination), lets the
 * main looper run until the screen settles, saves target/start/screen.png and prints the texts
 * on the screen. Surefire runs it only when asked by name (-Dtest=StartApp).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val destination = System.getProperty("destination", "")
        val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
            .putExtras(SplashFragmentArgs(destination, "start").toBundle())
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        val seconds = System.getProperty("settleSeconds", "10").toLong()
        repeat(seconds.toInt() * 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        val root = controller.get().window.decorView
        val png = File("target/start/screen.png").apply { parentFile.mkdirs() }
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val screen = controller.get().supportFragmentManager.fragments.flatMap { host ->
            host.childFragmentManager.fragments.map { it.javaClass.simpleName }
        }
        println("START screen: ${screen.joinToString()}  (png: ${png.absolutePath})")
        texts(root).forEach { println("START text: $it") }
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
