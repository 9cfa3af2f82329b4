/*
 * Plays one alarm sound at a time through a MediaPlayer and exposes the current sound as Compose
 * state. Each play releases any earlier player before creating a new one. Natural completion and
 * stop both release the player and clear the state, so getSound returns null once playback ends.
 */
package app.alarm

import android.content.Context
import android.media.MediaPlayer
import androidx.compose.runtime.mutableStateOf
import com.prinovan.qibla.domain.model.AlarmSound

class AlarmSoundPlayer(
  private val context: Context,
) {
  private var player: MediaPlayer? = null
  /**
   * Compose state, so composables that read getSound recompose when a sound starts or ends.
   */
  private val soundState = mutableStateOf<AlarmSound?>(null)

  private fun resetPlayer(player: MediaPlayer?) {
    setSound(null)
    try {
      player?.stop()
    } catch (e: Exception) {
      e.printStackTrace()
    }
    try {
      player?.release()
    } catch (e: Exception) {
      e.printStackTrace()
    }
    this.player = null
  }

  fun getSound(): AlarmSound? = soundState.value

  fun play(sound: AlarmSound) {
    setSound(sound)
    try {
      player?.stop()
    } catch (e: Exception) {
      e.printStackTrace()
    }
    try {
      player?.release()
    } catch (e: Exception) {
      e.printStackTrace()
    }
    // MediaPlayer.create returns null when the resource can't be prepared; the ?. calls below then
    // skip the listener and start.
    player = MediaPlayer.create(context, sound.resourceId)
    player?.setOnCompletionListener {
      resetPlayer(it)
    }
    try {
      player?.start()
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  fun setSound(sound: AlarmSound?) {
    soundState.value = sound
  }

  fun stop() {
    setSound(null)
    try {
      player?.stop()
    } catch (e: Exception) {
      e.printStackTrace()
    }
    try {
      player?.release()
    } catch (e: Exception) {
      e.printStackTrace()
    }
    player = null
  }
}
