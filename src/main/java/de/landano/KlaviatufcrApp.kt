package de.landano

import android.app.Application
import dagger.hilt.android.HiltAndroidApp
import de.landano.util.AppSettings

/**
 * Hilt needs this annotation on the Application class so dependency injection is set up before any
 * component runs.
 */
@HiltAndroidApp(Application::class)
class KlaviatufcrApp : Hilt_KlaviatufcrApp() {
    override fun onCreate() {
        super.onCreate()
        // Initialisiert App-weite Einstellungen, noch bevor die erste Activity erstellt wird.
        AppSettings.init(this)
    }
}
