/*
 * Reads and writes the last known location through LocationStore, with one getter and setter pair
 * for each value.
 */
package com.prinovan.qibla.data.repository

import app.inspiration.LocationStore

class LocationRepository(private val locationDatastore: LocationStore) {

    /**
     * Each getter reads the same store key its setter writes. City name uses the LastAddress key
     * and country name uses the LastCity key. The names may be null, while the coordinates and
     * elevation are plain Doubles.
     */
    fun getCityName(): String? = locationDatastore.getLastAddress()

    fun getCountryName(): String? = locationDatastore.getLastCity()

    fun getElevation(): Double = locationDatastore.getLastAltitude()

    fun getLatitude(): Double = locationDatastore.getLastLatitude()

    fun getLongitude(): Double = locationDatastore.getLastLongitude()

    fun setCityName(value: String) {
        locationDatastore.setLastAddress(value)
    }

    fun setCountryName(value: String) {
        locationDatastore.setLastCity(value)
    }

    fun setElevation(value: Double) {
        locationDatastore.setLastAltitude(value)
    }

    fun setLatitude(value: Double) {
        locationDatastore.setLastLatitude(value)
    }

    fun setLongitude(value: Double) {
        locationDatastore.setLastLongitude(value)
    }
}
