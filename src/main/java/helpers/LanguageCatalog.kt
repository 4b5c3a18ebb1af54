package helpers

import model.Language

/** The languages offered on the language screen, by locale code, each named in itself. */
object LanguageCatalog {
    private val languages = listOf(
        Language("en", "English"),
        Language("hi", "हिन्दी"),
        Language("es", "Español"),
        Language("pt", "Português"),
        Language("fr", "Français"),
        Language("de", "Deutsch"),
        Language("ar", "العربية"),
        Language("in", "Bahasa Indonesia")
    )

    fun getLanguages(): List<Language> = languages
}
