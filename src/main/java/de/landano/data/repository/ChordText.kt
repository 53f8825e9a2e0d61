package de.landano.data.repository

private val chordName = Regex("[A-G][#b]?(?:maj|min|m|dim|aug|sus|add)?[0-9]*(?:(?:sus|add|maj|b|#)[0-9]+)*(?:/[A-G][#b]?)?")
private val inlineChord = Regex("\\[([^\\[\\]]+)]")

private fun tokens(line: String) = line.split(' ', '\t').filter { it.isNotEmpty() && it != "|" }

/** A chord line holds nothing but chord names (and bar lines `|`), like "Am   C/G  |  Fmaj7". */
fun isChordLine(line: String): Boolean = tokens(line).let { it.isNotEmpty() && it.all(chordName::matches) }

/** The number of distinct chords: the names on chord lines plus ChordPro's inline chords like "[Am]". */
fun countChords(text: String): Int {
    val lines = text.lines()
    return (lines.filter(::isChordLine).flatMap(::tokens) +
        lines.flatMap { l -> inlineChord.findAll(l).map { it.groupValues[1] } }.filter(chordName::matches)).toSet().size
}

/** Turns a sheet copied from Ultimate-Guitar into a plain one: `[ch]Am[/ch]` → `Am`, no `[tab]`, `[Verse]` → `Verse:`. */
fun ugToPlainSheet(text: String): String = text.replace("\r\n", "\n")
    .replace(Regex("\\[ch](.*?)\\[/ch]"), "\$1")
    .replace(Regex("\\[/?tab]"), "")
    .replace(Regex("(?m)^[ \\t]*\\[([^\\[\\]]+)][ \\t]*$"), "\$1:")
    .trim()
