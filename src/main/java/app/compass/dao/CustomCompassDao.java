package app.compass.dao;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface CustomCompassDao {
    Wc.d_2 getAll();

    Wc.d_2 observeById(long id);

    /**
     * insert and deleteById follow the Kotlin suspend form: the result arrives through the
     * continuation, and the returned Object may stand for a pending call.
     */
    Object insert(CustomCompassEntity compass, Continuation<? super Unit> continuation);

    Object deleteById(long id, Continuation<? super Unit> continuation);
}
