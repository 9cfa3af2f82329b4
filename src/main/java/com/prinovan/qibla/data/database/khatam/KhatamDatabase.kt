/*
 * Room database exposing the Khatam plan DAO that KhatamRepository reads and writes.
 */
package com.prinovan.qibla.data.database.khatam

import androidx.room.RoomDatabase
import app.khatam.entity.KhatamPlanDao

abstract class KhatamDatabase : RoomDatabase() {
    abstract val khatamDao: KhatamPlanDao
}
