package de.landano

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources

/**
 * Wrapper, der statt der Ressourcen des Basis-Contexts die uebergebenen,
 * lokalisierten [localizedResources] liefert.
 */
internal class LocalizedContextWrapper(
    base: Context,
    private val localizedResources: Resources
) : ContextWrapper(base) {
    /**
     * Every resource lookup through this context, including strings and configuration, uses the
     * localized resources instead of the base ones.
     */
    override fun getResources(): Resources = localizedResources
}
