/*
 * Converts between the domain KhatamPlan and KhatamPlanEntity by copying every field by name. A
 * plan passed through toEntity and then toPlan keeps the same field values.
 */
package app.khatam.entity

import com.prinovan.qibla.domain.model.khatam.KhatamPlan

/**
 * The index sets are passed as they are, so the new entity holds the same set instances as the
 * plan it came from.
 */
fun KhatamPlan.toEntity(): KhatamPlanEntity {
    return KhatamPlanEntity(
        id = id,
        name = name,
        createTime = createTime,
        modifiedTime = modifiedTime,
        followJuz = followJuz,
        planCompleteDate = planCompleteDate,
        readInApp = readInApp,
        completedDate = completedDate,
        notificationEnabled = notificationEnabled,
        notificationTimeOfDay = notificationTimeOfDay,
        completedJuzIndexes = completedJuzIndexes,
        completedSurahIndexes = completedSurahIndexes,
        lastReadJuzIndex = lastReadJuzIndex,
        lastReadSurahIndex = lastReadSurahIndex
    )
}
/**
 * This mirrors toEntity field for field. A field added to one class needs matching lines in both
 * functions.
 */
fun KhatamPlanEntity.toPlan(): KhatamPlan {
    return KhatamPlan(
        id = id,
        name = name,
        createTime = createTime,
        modifiedTime = modifiedTime,
        followJuz = followJuz,
        planCompleteDate = planCompleteDate,
        readInApp = readInApp,
        completedDate = completedDate,
        notificationEnabled = notificationEnabled,
        notificationTimeOfDay = notificationTimeOfDay,
        completedJuzIndexes = completedJuzIndexes,
        completedSurahIndexes = completedSurahIndexes,
        lastReadJuzIndex = lastReadJuzIndex,
        lastReadSurahIndex = lastReadSurahIndex
    )
}
