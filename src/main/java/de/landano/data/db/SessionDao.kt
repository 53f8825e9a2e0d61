package de.landano.data.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import de.landano.data.model.PracticeSession
import kotlinx.coroutines.flow.Flow

@Dao
interface SessionDao {
    /** Newest sessions first. */
    @Query("SELECT * FROM practice_sessions ORDER BY dateMillis DESC")
    fun getAllFlow(): Flow<List<PracticeSession>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(session: PracticeSession): Long

    @Delete
    suspend fun delete(session: PracticeSession)
}
