package app.text;

/** String building helper of the dialogs: a builder that starts with two parts. */
public final class TextFormatter {
    private TextFormatter() {
    }

    /** A StringBuilder holding first followed by second, for the caller to append more. */
    public static StringBuilder startWith(String first, String second) {
        return new StringBuilder(first).append(second);
    }
}
