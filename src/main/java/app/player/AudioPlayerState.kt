/*
 * Holds Compose-observable playback state for one MediaPlayer and keeps a 0..1 slider in step with
 * it. attachPlayer must run before any other call, because every control reads the lateinit
 * player. Seeking either jumps to the slider's fraction or moves by a number of seconds, then
 * writes the new position back in whole seconds. fastForward, rewind and updateProgress turn that
 * position into the slider value.
 */
package app.player

import android.media.MediaPlayer
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SliderState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

@OptIn(ExperimentalMaterial3Api::class)
class AudioPlayerState {

   lateinit var audioPlayer: MediaPlayer

   var playing by mutableStateOf(false)

   /**
    * Whole seconds, kept within 0..duration by seekBy.
    */
   var position by mutableIntStateOf(0)

   var duration by mutableIntStateOf(0)

   var finished by mutableStateOf(false)

   // Seeks to the slider position once the user finishes dragging
   val progress = SliderState(0f, 0, { seekBy(0) })


   fun attachPlayer(player: MediaPlayer) {
      audioPlayer = player
      // MediaPlayer reports milliseconds, so this truncates to whole seconds: 125400 ms gives 125.
      duration = player.duration / 1000
      // On completion the state returns to not playing, position 0, slider 0.
      player.setOnCompletionListener { mediaPlayer ->
         onPlaybackComplete(mediaPlayer)
      }
   }


   private fun onPlaybackComplete(mediaPlayer: MediaPlayer?) {
      playing = false
      position = 0
      progress.value = 0f
      try {
         // Returns the player to the start.
         mediaPlayer?.seekTo(0)
      } catch (e: Exception) {
         e.printStackTrace()
      }
   }


   // 0 seeks to the slider position, any other value moves by that many seconds
   private fun seekBy(seconds: Int) {
      try {
         if (seconds == 0) {
            // The slider fraction times the duration in ms gives the target: 0.25 of 200000 ms
            // seeks to 50000.
            val newPos = (progress.value.coerceIn(0f, 1f))
            val ms = audioPlayer.duration * newPos
            audioPlayer.seekTo(ms.toInt())
         } else {
            // The clamp stops a 5 s jump near either end at 0 or the full duration instead of
            // going out of range.
            val targetMs = (audioPlayer.currentPosition + seconds * 1000)
               .coerceIn(0, audioPlayer.duration)
            audioPlayer.seekTo(targetMs)
         }

         // Read back from the player rather than computed, then clamped so it never exceeds the
         // recorded duration.
         position = (audioPlayer.currentPosition / 1000).coerceIn(0, duration)
      } catch (e: Exception) {
         e.printStackTrace()
      }
   }


   fun fastForward() {
      seekBy(5)
      // For example, 30 s of 120 s gives 0.25; a zero duration leaves the slider at 0 instead of
      // dividing by zero.
      progress.value = if (duration > 0) position.toFloat() / duration else 0f
   }


   fun rewind() {
      seekBy(-5)
      progress.value = if (duration > 0) position.toFloat() / duration else 0f
   }


   fun play() {
      try {
         audioPlayer.start()
         playing = true
      } catch (e: Exception) {
         e.printStackTrace()
      }
   }


   fun pause2() {
      try {
         // The flag is cleared first, so the UI shows paused even if pause throws; pause is only
         // called while the player is actually playing.
         playing = false
         if (audioPlayer.isPlaying) {
            audioPlayer.pause()
         }
      } catch (e: Exception) {
         e.printStackTrace()
      }
   }



   fun updateProgress() {
      // Once finished, the slider is left where it is.
      if (finished) return

      progress.value = if (duration > 0) position.toFloat() / duration else 0f
   }

}
