/*
 * Room database exposing the DAO that CustomCompassRepository uses to store custom compasses.
 */
package com.prinovan.qibla.data.database.customcompass

import androidx.room.RoomDatabase
import app.compass.dao.CustomCompassDao

abstract class CustomCompassDatabase : RoomDatabase() {
    abstract val customCompassDao: CustomCompassDao
}
