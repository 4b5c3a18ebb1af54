/*
 * Describes one sticker category with its ad settings and a nullable list of the packs it
 * contains.
 */
package saveit.whatsappstatussaver.whatsappsaver.models

import androidx.annotation.Keep

@Keep
data class CategoryPack(
    var cat_name: String = "",
    var cat_icon: String = "",
    var native_ad_pos: Int = 0,
    var cate_desc :String= "",
    var native_enable: Boolean = false,
    var stickers_packs_list: List<StickerPackInCategory>? = null
)
