/*
 * Sorts map entries by Int value, largest first, by comparing b against a.
 */
package de.landano.ui.screens.stats

import java.util.Comparator

class EntryValueDescending<T> : Comparator<Map.Entry<T, Int>> {
    override fun compare(a: Map.Entry<T, Int>, b: Map.Entry<T, Int>): Int = b.value.compareTo(a.value)
}
