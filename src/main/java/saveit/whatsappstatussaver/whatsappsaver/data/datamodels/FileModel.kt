/*
 * Serializable record pairing a File and a Uri with an optional type code from the companion
 * constants; defaults build both from an empty path.
 */
package saveit.whatsappstatussaver.whatsappsaver.data.datamodels

import android.net.Uri
import androidx.annotation.Keep
import java.io.File
import java.io.Serializable

@Keep
public data class FileModel(
    var name: File = File(""),
    var uri: Uri = Uri.fromFile(File("")),
    var type: Int? = null
) : Serializable {

    public companion object {
        public const val Images: Int = 2
        @JvmField
        public var NativeLargeType: Int = 4
        public val NativeSmallType: Int = 3
        public const val Video: Int = 1
    }
}
