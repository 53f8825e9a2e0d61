/*
 * Room database for piece lists, pieces and practice sessions, with one DAO per table group;
 * Converters translate field types Room cannot store as columns.
 */
package de.landano.data.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import de.landano.data.model.Converters
import de.landano.data.model.PieceEntity
import de.landano.data.model.PieceList
import de.landano.data.model.PracticeSession

/**
 * Version 4 is checked against the on-device schema; exportSchema = false writes no schema file.
 */
@Database(
    entities = [PieceList::class, PieceEntity::class, PracticeSession::class],
    version = 4,
    exportSchema = false
)
@TypeConverters(Converters::class)
abstract class AppDatabase : RoomDatabase() {
    abstract fun listDao(): ListDao
    abstract fun pieceDao(): PieceDao
    abstract fun sessionDao(): SessionDao
}
