package adstate

/** How a group loads its units: all at once, one after another, or one after another with each unit's own timed load. */
enum class LoadMechanism { SameTime, Alternative, AlternativeTimeOut }
