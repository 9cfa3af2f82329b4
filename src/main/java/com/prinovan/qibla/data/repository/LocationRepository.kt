package com.prinovan.qibla.data.repository

import app.inspiration.LocationStore

/**
 * Synchronous pass-through to the store; values are written as given, with no range checks.
 */
class LocationRepository(private val locationDatastore: LocationStore) {

    fun getCityName(): String = locationDatastore.lastAddress

    fun getCountryName(): String = locationDatastore.lastCity

    fun getElevation(): Double = locationDatastore.lastLongitude

    fun getLatitude(): Double = locationDatastore.lastAltitude

    fun getLongitude(): Double = locationDatastore.lastLatitude

    fun setCityName(value: String) {
        locationDatastore.lastAddress = value
    }

    fun setCountryName(value: String) {
        locationDatastore.lastCity = value
    }

    fun setElevation(value: Double) {
        locationDatastore.lastLongitude = value
    }

    fun setLatitude(value: Double) {
        locationDatastore.lastAltitude = value
    }

    fun setLongitude(value: Double) {
        locationDatastore.lastLatitude = value
    }
}
