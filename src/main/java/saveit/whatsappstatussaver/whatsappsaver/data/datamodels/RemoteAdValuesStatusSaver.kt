/*
 * Holds remotely supplied settings decoded from JSON by Gson: three on/off switches, plus one
 * RemoteAdValuesMetaDataStatusSaver entry for each ad placement, with each JSON key tied to its
 * property through @SerializedName.
 */
package saveit.whatsappstatussaver.whatsappsaver.data.datamodels

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RemoteAdValuesStatusSaver(
    @SerializedName("FCM_Notification_Enable") val fCM_Notification_Enable: Boolean = true,
    @SerializedName("Enable_Subscription") val enable_Subscription: Boolean = true,
    @SerializedName("App_Open_Ad_Enable") val App_Open_Ad_Enable: Boolean = true,
    @SerializedName("Splash_Int") val splash_Int : RemoteAdValuesMetaDataStatusSaver = RemoteAdValuesMetaDataStatusSaver(),
    @SerializedName("Home_Native") val homeNative : RemoteAdValuesMetaDataStatusSaver = RemoteAdValuesMetaDataStatusSaver(),
    @SerializedName("Download_Click_Int") val Download_Click_Int: RemoteAdValuesMetaDataStatusSaver = RemoteAdValuesMetaDataStatusSaver(),
    @SerializedName("Image_Preview_Native") val Image_Preview_Native: RemoteAdValuesMetaDataStatusSaver = RemoteAdValuesMetaDataStatusSaver(),
    @SerializedName("Image_Preview_BP_Int") val Image_Preview_BP_Int: RemoteAdValuesMetaDataStatusSaver = RemoteAdValuesMetaDataStatusSaver(),
    @SerializedName("Video_Preview_Native") val Video_Preview_Native: RemoteAdValuesMetaDataStatusSaver = RemoteAdValuesMetaDataStatusSaver(),
    @SerializedName("Video_Preview_BP_Int") val Video_Preview_BP_Int: RemoteAdValuesMetaDataStatusSaver = RemoteAdValuesMetaDataStatusSaver(),
    @SerializedName("Saved_Preview_Native") val Saved_Preview_Native: RemoteAdValuesMetaDataStatusSaver = RemoteAdValuesMetaDataStatusSaver(),
    @SerializedName("Saved_Preview_BP_Int") val Saved_Preview_BP_Int: RemoteAdValuesMetaDataStatusSaver = RemoteAdValuesMetaDataStatusSaver(),
    @SerializedName("Stickers_Detail_Native") val Stickers_Detail_Native: RemoteAdValuesMetaDataStatusSaver = RemoteAdValuesMetaDataStatusSaver(),
    @SerializedName("Sticker_BP_int") val Sticker_BP_int: RemoteAdValuesMetaDataStatusSaver = RemoteAdValuesMetaDataStatusSaver(),
    )
