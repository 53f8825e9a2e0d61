package de.landano.data.model

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/** Room type converters shared by both databases; lists are stored as JSON text. */
class Converters {
    private val gson = Gson()

    private inline fun <reified T> fromJson(json: String): T =
        gson.fromJson(json, object : TypeToken<T>() {}.type)

    @TypeConverter fun epochToString(epoch: Epoch?): String? = epoch?.name
    @TypeConverter fun stringToEpoch(value: String?): Epoch? = value?.let { runCatching { Epoch.valueOf(it) }.getOrNull() }

    @TypeConverter fun statusToString(status: PieceStatus): String = status.name
    @TypeConverter fun stringToStatus(value: String): PieceStatus =
        runCatching { PieceStatus.valueOf(value) }.getOrDefault(PieceStatus.NEW)

    @TypeConverter fun sectionListToJson(list: List<PieceSection>): String = gson.toJson(list)
    @TypeConverter fun jsonToSectionList(json: String): List<PieceSection> = fromJson(json)

    @TypeConverter fun stringListToJson(list: List<String>): String = gson.toJson(list)
    @TypeConverter fun jsonToStringList(json: String): List<String> = fromJson(json)

    @TypeConverter fun tempoListToJson(list: List<TempoEntry>): String = gson.toJson(list)
    @TypeConverter fun jsonToTempoList(json: String): List<TempoEntry> = fromJson(json)

    @TypeConverter fun longListToJson(list: List<Long>): String = gson.toJson(list)
    @TypeConverter fun jsonToLongList(json: String): List<Long> = fromJson(json)
}
