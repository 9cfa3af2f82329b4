/*
 * Declares storage access for one saved settings row per epoch day: a live stream of that row, a
 * suspending insert-or-replace, and a suspending one-shot lookup.
 */
package app.prayertimes.cache;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface PrayerTimesConfigDao {

    Flow<PrayerTimesConfigEntity> observeByEpochDay(long epochDay);

    Object upsert(PrayerTimesConfigEntity config, Continuation<? super Unit> continuation);

    Object getByEpochDay(long epochDay, Continuation<? super PrayerTimesConfigEntity> continuation);
}
