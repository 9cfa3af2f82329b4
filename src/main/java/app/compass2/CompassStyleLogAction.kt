package app.compass2

import com.prinovan.qibla.domain.model.compass.CompassStyle
import com.google.firebase.Firebase
import com.google.firebase.analytics.ParametersBuilder
import com.google.firebase.analytics.analytics

/**
 * Logs Firebase style-selection analytics then forwards the selected style to [onStyleSelected].
 *
 * @property onStyleSelected Downstream selection callback after logging completes.
 * @property style Style row the user tapped.
 */
internal class CompassStyleLogAction(
  private val onStyleSelected: (CompassStyle) -> Unit,
  private val style: CompassStyle,
) : () -> Unit {
  override fun invoke() {
    val chooseParams = ParametersBuilder()
    chooseParams.param("compass_style", style.name)
    val chooseBundle = chooseParams.bundle
    // The log message is built but never written.
    StringBuilder().append("logEvent: ").append("compass_scr_style_choose").append(": ").append(chooseBundle)
    // A single tap sends two events, both carrying the same compass_style parameter.
    Firebase.analytics.logEvent("compass_scr_style_choose", chooseParams.bundle)
    val selectParams = ParametersBuilder()
    selectParams.param("compass_style", style.name)
    val selectBundle = selectParams.bundle
    StringBuilder().append("logEvent: ").append("compass_style_select").append(": ").append(selectBundle)
    Firebase.analytics.logEvent("compass_style_select", selectParams.bundle)
    // The selection callback runs only after both events have been passed to Firebase analytics.
    onStyleSelected(style)
  }
}
