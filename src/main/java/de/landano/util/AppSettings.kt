package de.landano.util

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/** App-wide settings, kept in SharedPreferences; `language` is observable by Compose. */
object AppSettings {
    private lateinit var prefs: SharedPreferences

    fun init(context: Context) {
        prefs = context.getSharedPreferences("landano_settings", Context.MODE_PRIVATE)
        language = prefs.getString("language", "") ?: ""
    }

    var hasSeenTutorial: Boolean
        get() = prefs.getBoolean("tutorial_seen", false)
        set(value) = prefs.edit().putBoolean("tutorial_seen", value).apply()

    /** "Deutsch", "English", "Français", "Español", or "" for the system language. */
    var language by mutableStateOf("")
        @JvmName("putLanguage") private set

    fun setLanguage(value: String) {
        language = value
        prefs.edit().putString("language", value).apply()
    }

    val olgaFolderUri: Uri?
        get() = prefs.getString("olga_folder", null)?.let(Uri::parse)

    fun setOlgaFolderUri(uri: Uri) = prefs.edit().putString("olga_folder", uri.toString()).apply()

    /** Base URL of the OpenOpus API; tests point it at a local stand-in. */
    var openOpusBaseUrl: String
        get() = prefs.getString("openopus_url", "https://api.openopus.org/") ?: "https://api.openopus.org/"
        set(value) = prefs.edit().putString("openopus_url", value).apply()
}
