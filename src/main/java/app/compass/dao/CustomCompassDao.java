/*
 * Declares the storage contract for saved custom compasses: two reads returned as Kotlin flows,
 * plus insert and delete-by-id that complete through a coroutine continuation.
 */
package app.compass.dao;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface CustomCompassDao {
    Flow<List<CustomCompassEntity>> getAll();

    Flow<CustomCompassEntity> observeById(long id);

    Object insert(CustomCompassEntity compass, Continuation<? super Unit> continuation);

    Object deleteById(long id, Continuation<? super Unit> continuation);
}
