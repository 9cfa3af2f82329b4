package com.prinovan.qibla.data.repository

import com.prinovan.qibla.domain.model.tasbih.Dhikr
import app.inspiration.TasbihStore

/**
 * Pass-through to TasbihStore. Counts and targets are written exactly as given, so negative or
 * overflowing values are not rejected here.
 */
class TasbihRepository(private val tasbihDatastore: TasbihStore) {

    fun getSelectedDhikr(): Dhikr {
        return tasbihDatastore.getDhikr()
    }

    fun setSelectedDhikr(value: Dhikr) {
        tasbihDatastore.setDhikr(value)
    }

    fun setTarget(value: Int) {
        tasbihDatastore.setDailyGoal(value)
    }

    /**
     * Stores the value as given. Any increment or reset against the target is the caller's job.
     */
    fun setCount(value: Int) {
        tasbihDatastore.setDailyCount(value)
    }

    fun getCount(): Int {
        return tasbihDatastore.getDailyCount()
    }

    fun getTarget(): Int {
        return tasbihDatastore.getDailyGoal()
    }

    fun getTotalCount(): Int {
        return tasbihDatastore.getTasbihCount()
    }

    fun setTotalCount(value: Int) {
        return tasbihDatastore.setTasbihCount(value)
    }

    fun isCounting(): Boolean {
        return tasbihDatastore.isTasbihSoundEnabled()
    }

    fun setCounting(value: Boolean) {
        tasbihDatastore.setTasbihSoundEnabled(value)
    }
}
