package model

/** One entry of the language list: the locale code stored as selectedLanguage and its own name. */
data class Language(val code: String, val name: String)
