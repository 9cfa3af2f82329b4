/*
 * Room type converters that store a Date as its epoch-millisecond Long and a Set<Int> as a Gson
 * JSON array. Null passes through both date conversions unchanged.
 */
package com.prinovan.qibla.data.database.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Date

object CommonConverters {
    @TypeConverter
    fun dateToLong(date: Date?): Long? = date?.time

    @TypeConverter
    fun longToDate(l: Long?): Date? = l?.let { Date(it) }

    @TypeConverter
    fun intSetToString(set: Set<Int>): String = Gson().toJson(set)

    @TypeConverter
    fun stringToIntSet(value: String): Set<Int> =
        Gson().fromJson(value, object : TypeToken<Set<Int>>() {}.type)
}
