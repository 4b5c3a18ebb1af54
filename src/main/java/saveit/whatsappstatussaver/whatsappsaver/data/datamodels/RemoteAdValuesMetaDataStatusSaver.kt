package saveit.whatsappstatussaver.whatsappsaver.data.datamodels

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Kept with its SerializedName field names. Defaults are toShow true and priority 0.
 */
@Keep
public data class RemoteAdValuesMetaDataStatusSaver(
    @field:SerializedName("toShow")
    val toShow: Boolean = true,
    @field:SerializedName("priority")
    val priority: Int = 0
)
