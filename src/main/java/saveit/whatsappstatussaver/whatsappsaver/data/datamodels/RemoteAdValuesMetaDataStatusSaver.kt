package saveit.whatsappstatussaver.whatsappsaver.data.datamodels

import androidx.annotation.Keep
import ic.b_2

/**
 * Kept with its b_2 field names. Defaults are toShow true and priority 0.
 */
@Keep
public data class RemoteAdValuesMetaDataStatusSaver(
    @field:b_2("toShow")
    val toShow: Boolean = true,
    @field:b_2("priority")
    val priority: Int = 0
)
