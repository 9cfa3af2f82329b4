/*
 * Stored form of a custom compass. Dial, needle, qibla and base each pair a domain nested type
 * with a Float scale; qibla also has a distance, and background has no scale.
 */
package app.compass.dao

import com.prinovan.qibla.domain.model.compass.CustomCompass

data class CustomCompassEntity(
  val id: Long,
  val dial: CustomCompass.CompassDial,
  val dialScale: Float,

  val needle: CustomCompass.CompassNeedle,
  val needleScale: Float,

  val qibla: CustomCompass.CompassQibla,
  val qiblaScale: Float,
  val qiblaDistance: Float,

  val base: CustomCompass.CompassBase,
  val baseScale: Float,

  val background: CustomCompass.CompassBackground,
)
