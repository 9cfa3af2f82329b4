/*
 * Converts a custom compass between its domain model and its stored entity. Each direction copies
 * the same eleven fields by name, with no conversion.
 */
package app.compass.dao

import com.prinovan.qibla.domain.model.compass.CustomCompass

fun CustomCompass.toEntity(): CustomCompassEntity {
  return CustomCompassEntity(
    id = id,
    dial = dial,
    dialScale = dialScale,
    needle = needle,
    needleScale = needleScale,
    qibla = qibla,
    qiblaScale = qiblaScale,
    qiblaDistance = qiblaDistance,
    base = base,
    baseScale = baseScale,
    background = background,
  )
}

/**
 * This is the inverse of toEntity, so a round trip through both functions gives back the same
 * field values.
 */
fun CustomCompassEntity.toDomain(): CustomCompass {
  return CustomCompass(
    id = id,
    dial = dial,
    dialScale = dialScale,
    needle = needle,
    needleScale = needleScale,
    qibla = qibla,
    qiblaScale = qiblaScale,
    qiblaDistance = qiblaDistance,
    base = base,
    baseScale = baseScale,
    background = background,
  )
}
