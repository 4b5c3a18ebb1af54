/*
 * Describes one sticker pack in a category; every property has a default, and count and size are
 * kept as strings.
 */
package saveit.whatsappstatussaver.whatsappsaver.models

import androidx.annotation.Keep

@Keep
data class StickerPackInCategory(
    val pack_is_premium: Boolean = false,
    val publisher    : String = "",
    val new: Boolean = false,
    val trending: Boolean = false,
    val sticker_pack_id: String  = "",
    val sticker_pack_name: String = "",
    val sticker_pack_zip_url: String = "",
    val stickers: List<String>? = null,
    val stickers_count: String = "",
    val downloads: Long = 0,
    val animated_sticker: Boolean = false,
    val sticker_pack_size: String = ""
)
