// Stand-in for Compose's AndroidViewBinding (androidx.compose.ui:ui-viewbinding, not served by
// Maven Central): hosts the root of a view binding made by factory, on top of AndroidView. The
// binding is kept with its root view, so update, onReset and onRelease are called on it.
package androidx.compose.ui.viewinterop

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.viewbinding.ViewBinding

@Composable
fun <T : ViewBinding> AndroidViewBinding(
    factory: (inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean) -> T,
    modifier: Modifier = Modifier,
    onReset: (T.() -> Unit)? = null,
    onRelease: T.() -> Unit = {},
    update: T.() -> Unit = {},
) {
    AndroidView(
        factory = { context ->
            val host = BindingHost<T>(context)
            host.binding = factory(LayoutInflater.from(context), host, false)
            if (host.binding.root.parent == null) host.addView(host.binding.root)
            host
        },
        modifier = modifier,
        onReset = onReset?.let { reset -> { host: BindingHost<T> -> host.binding.reset() } },
        onRelease = { host -> host.binding.onRelease() },
        update = { host -> host.binding.update() },
    )
}

private class BindingHost<T : ViewBinding>(context: android.content.Context) : FrameLayout(context) {
    lateinit var binding: T
}

