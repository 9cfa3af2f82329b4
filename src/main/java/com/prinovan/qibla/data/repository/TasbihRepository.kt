/*
 * Forwards tasbih state straight to TasbihStore properties: the selected dhikr, the daily count
 * and goal, a total count and a sound toggle. No value is checked or clamped.
 */
package com.prinovan.qibla.data.repository

import com.prinovan.qibla.domain.model.tasbih.Dhikr
import app.inspiration.TasbihStore

class TasbihRepository(private val tasbihDatastore: TasbihStore) {

    fun getSelectedDhikr(): Dhikr {
        return tasbihDatastore.dhikr
    }

    fun setSelectedDhikr(value: Dhikr) {
        tasbihDatastore.dhikr = value
    }

    fun setTarget(value: Int) {
        tasbihDatastore.dailyGoal = value
    }

    fun setCount(value: Int) {
        tasbihDatastore.dailyCount = value
    }

    fun getCount(): Int {
        return tasbihDatastore.dailyCount
    }

    fun getTarget(): Int {
        return tasbihDatastore.dailyGoal
    }

    /**
     * The total lives in its own store property, and nothing here links it to the daily count, so
     * callers update each one themselves.
     */
    fun getTotalCount(): Int {
        return tasbihDatastore.tasbihCount
    }

    fun setTotalCount(value: Int) {
        tasbihDatastore.tasbihCount = value
    }

    fun isSoundEnabled(): Boolean {
        return tasbihDatastore.tasbihSoundEnabled
    }

    fun setSoundEnabled(value: Boolean) {
        tasbihDatastore.tasbihSoundEnabled = value
    }
}
