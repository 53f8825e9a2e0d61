package de.landano.data.repository

import de.landano.data.db.OOOmniResponse
import de.landano.data.db.OOSearchResult
import de.landano.data.db.OOWorkResponse
import de.landano.data.model.Epoch
import de.landano.util.AppSettings
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Path
import javax.inject.Inject
import javax.inject.Singleton

/** The two OpenOpus endpoints the search uses. */
interface OpenOpusApi {
    @GET("omnisearch/{query}/0.json")
    suspend fun omnisearch(@Path("query") query: String): OOOmniResponse

    @GET("work/list/composer/{id}/genre/all.json")
    suspend fun works(@Path("id") composerId: String): OOWorkResponse
}

/** Searches composers and works on OpenOpus; the base URL is read from the settings per search. */
@Singleton
class OpenOpusRepository @Inject constructor() {
    private var api: Pair<String, OpenOpusApi>? = null
    // Composer name -> OpenOpus epoch ("Baroque", "Early Romantic" …) of the last search's hits.
    private val epochs = mutableMapOf<String, String?>()

    private fun api(): OpenOpusApi {
        val url = AppSettings.openOpusBaseUrl
        return api?.takeIf { it.first == url }?.second
            ?: Retrofit.Builder().baseUrl(url).addConverterFactory(GsonConverterFactory.create()).build()
                .create(OpenOpusApi::class.java).also { api = url to it }
    }

    /**
     * Works matching [query]; a composer hit stands for all of its works. A missing status,
     * results or works list and any network failure give an empty list.
     */
    suspend fun search(query: String): List<OOSearchResult> = runCatching {
        api().omnisearch(query).results.orEmpty().flatMap { hit ->
            val composer = hit.composer ?: hit.work?.composer ?: return@flatMap emptyList()
            val works = hit.work?.let { listOf(it) } ?: api().works(composer.id).works.orEmpty()
            val name = composer.completeName ?: composer.name ?: ""
            epochs[name] = composer.epoch
            works.map { OOSearchResult(it.title, it.subtitle, name) }
        }
    }.getOrElse { if (it is kotlinx.coroutines.CancellationException) throw it else emptyList() }

    /** The [Epoch] of a composer from the last search, where OpenOpus's epoch names one; centuries and post-war are modern. */
    fun epochOf(composer: String): Epoch? =
        epochs[composer]?.uppercase()?.let { e -> Epoch.entries.firstOrNull { e.contains(it.name) } ?: Epoch.MODERN.takeIf { "CENTURY" in e || "POST-WAR" in e } }
}
