package de.landano.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import de.landano.data.model.UserSong
import kotlinx.coroutines.flow.Flow

@Dao
interface UserSongDao {
    @Query("SELECT * FROM user_songs ORDER BY createdAt DESC")
    fun getAllFlow(): Flow<List<UserSong>>

    @Query("SELECT * FROM user_songs WHERE id = :id")
    suspend fun getById(id: String): UserSong?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(song: UserSong)
}
