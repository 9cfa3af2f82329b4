/*
 * Declares the Room data access contract for stored plans: two suspending writes, which take a
 * Kotlin continuation and return an Object so they can suspend, and two Flow queries, one giving
 * the newest plan with no completedDate and one giving every row.
 */
package app.khatam.entity;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

@Dao
public interface KhatamPlanDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object upsertPlan(@NotNull KhatamPlanEntity plan, @NotNull Continuation<? super Unit> continuation);

    @Query("DELETE FROM KhatamPlan WHERE id=:id")
    Object deletePlanById(@NotNull long id, @NotNull Continuation<? super Unit> continuation);

    @Query("SELECT * FROM KhatamPlan WHERE completedDate is NULL ORDER BY id DESC LIMIT 1")
    Flow<KhatamPlanEntity> getActivePlan();

    @Query("SELECT * FROM KhatamPlan")
    Flow<List<KhatamPlanEntity>> getAll();

}
