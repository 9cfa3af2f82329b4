// Stand-in for RevenueCat's Period (com.revenuecat.purchases.models): a billing period read from
// ISO 8601 ("P1W", "P3D", "P1M", "P1Y"). A period of several parts ("P1M15D") is counted in days
// (a year as 365, a month as 30); text that is no such period gives UNKNOWN.
package com.revenuecat.purchases.models

data class Period(val value: Int, val unit: Unit, val iso8601: String) {

    enum class Unit {
        DAY,
        WEEK,
        MONTH,
        YEAR,
        UNKNOWN,
    }

    companion object Factory {
        private val ISO_PERIOD = Regex("P(?:(\\d+)Y)?(?:(\\d+)M)?(?:(\\d+)W)?(?:(\\d+)D)?")

        fun create(iso8601: String): Period {
            val match = ISO_PERIOD.matchEntire(iso8601)
            val parts = match?.groupValues?.drop(1)?.map { it.toIntOrNull() ?: 0 }
            if (parts == null || parts.all { it == 0 }) return Period(0, Unit.UNKNOWN, iso8601)
            val (years, months, weeks, days) = parts
            val units = listOf(Unit.YEAR, Unit.MONTH, Unit.WEEK, Unit.DAY)
            return if (parts.count { it != 0 } == 1) {
                val index = parts.indexOfFirst { it != 0 }
                Period(parts[index], units[index], iso8601)
            } else {
                Period(years * 365 + months * 30 + weeks * 7 + days, Unit.DAY, iso8601)
            }
        }
    }
}
