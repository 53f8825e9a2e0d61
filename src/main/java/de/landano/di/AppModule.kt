package de.landano.di

import android.content.Context
import androidx.room.Room
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import de.landano.data.db.AppDatabase
import de.landano.data.db.ChordDatabase
import javax.inject.Singleton

/** Provides the two Room databases and their DAOs. */
@Module
@InstallIn(SingletonComponent::class)
object AppModule {
    @Provides @Singleton
    fun appDatabase(@ApplicationContext context: Context): AppDatabase =
        Room.databaseBuilder(context, AppDatabase::class.java, "landano.db")
            .fallbackToDestructiveMigration().build()

    @Provides @Singleton
    fun chordDatabase(@ApplicationContext context: Context): ChordDatabase =
        Room.databaseBuilder(context, ChordDatabase::class.java, "chords.db")
            .fallbackToDestructiveMigration().build()

    @Provides fun pieceDao(db: AppDatabase) = db.pieceDao()
    @Provides fun listDao(db: AppDatabase) = db.listDao()
    @Provides fun sessionDao(db: AppDatabase) = db.sessionDao()
    @Provides fun playlistDao(db: ChordDatabase) = db.playlistDao()
    @Provides fun olgaSongDao(db: ChordDatabase) = db.olgaSongDao()
    @Provides fun favoriteDao(db: ChordDatabase) = db.favoriteDao()
    @Provides fun userSongDao(db: ChordDatabase) = db.userSongDao()
}
