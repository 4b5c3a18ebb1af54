package support;

/**
 * Document ids (percent-encoded paths below the primary storage volume) of the status folders, as
 * the system folder picker names them.
 */
public final class StatusTreePaths {
    private StatusTreePaths() {
    }

    /** Android/media/com.whatsapp/WhatsApp/Media/.Statuses */
    public static String whatsappTreeId() {
        return "Android%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses";
    }
}
