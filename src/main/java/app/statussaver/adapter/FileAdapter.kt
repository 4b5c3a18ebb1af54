/*
 * Backs a RecyclerView grid of image and video status files, where each row either offers a save
 * button (with a tick when a copy already exists in the status-data folder under public Downloads)
 * or a delete button. The list is filled through setItems, which wraps each FileModel as an image
 * or video item, and getItemViewType then picks the layout and holder in onCreateViewHolder.
 * Multi-selection lives in a SparseBooleanArray keyed by adapter position; toggleSelection updates
 * it and rebinds one row, and onBindViewHolder reads it to show the tick overlay. Helper queries
 * return files, URIs or positions by kind, and deleteItem removes a file from storage and from the
 * list.
 */
package app.statussaver.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.util.Log
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import dialogs.StatusDialogsKt.getFileName
import app.util.UriFileResolver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import saveit.whatsappstatussaver.whatsappsaver.R
import saveit.whatsappstatussaver.whatsappsaver.data.datamodels.FileModel
import app.ads.ui.ActionCallback
import app.ads.ui.EmptyScanCompletedListener
import java.io.File
import java.io.Serializable

/**
 * isDelete fixes the row mode for the adapter's lifetime: false shows save buttons and the
 * already-saved check, true shows delete buttons instead.
 */
class FileAdapter(
    activity: Activity?,
    isDelete: Boolean,
    mediaType: Int,
    listener: ItemActionListener?,
    emptyState: ActionCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    Serializable {
    @JvmField
    val activity: Activity?
    val isDelete: Boolean
    @JvmField
    var emptyState: ActionCallback
    @JvmField
    var listener: ItemActionListener? = null
    @JvmField
    var items: ArrayList<FileItem>
    @JvmField
    var context: Context? = null

    /**
     * Holds only positions currently selected, because toggleSelection deletes an entry rather
     * than storing false, so its size is the selection count.
     */
    @JvmField
    val selectedItems = SparseBooleanArray()
    /**
     * Set by toggleSelection and reset to -1 when that row is rebound while selected; -1 means no
     * pending toggle.
     */
    var lastToggledPosition = -1

    init {
        items = ArrayList<FileItem>()
        this.activity = activity
        this.isDelete = isDelete
        this.emptyState = emptyState
        this.listener = listener
    }

    /**
     * The context captured here is the one deleteItem later hands to MediaScannerConnection, so
     * deleteItem depends on at least one holder having been created.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context =
            viewGroup.context
        return if (viewType == FileModel.Images) {
            val inflate = LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.list_img, viewGroup, false) as ViewGroup
            ImagesViewHolder(inflate)
        } else if (viewType == FileModel.Video) {
            val inflate = LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.list_vedio, viewGroup, false) as ViewGroup
            VideoViewHolder(inflate)
        } else {
            null!!
        }
    }

    /**
     * Fills a holder from items[pos]; the holder class decides the branch, so the item at pos must
     * match the view type the holder was created for, or the cast throws.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {

        if (holder is ImagesViewHolder) {
            val activity = this.activity!!
            val fileModel = (items[pos] as ImageStatusItem).fileModel

            // Save mode: works out the status file's name and looks for a copy with that name in
            // the saved folder.
            if (!isDelete) {
                try {
                    holder.saveButton.setImageResource(R.drawable.ic_save_new_icon)
                    holder.saveButton.visibility = View.VISIBLE
                    holder.deleteButton.visibility = View.GONE

                    var file_name: String? = null
                    // Below Android R the name comes from the path, except for paths containing
                    // the given tree-document fragment, where getFileName queries it from the URI
                    // instead.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                        file_name = if (fileModel.name.path
                                .contains("documents/tree/primary%3AAndroid%2Fmedia")
                        ) {
                            try {
                                getFileName(activity, fileModel.uri)
                            } catch (e: Exception) {
                                null
                            }
                        } else {
                            // Keeps the text after the last slash; for a path "/a/b/c.jpg"
                            // lastIndexOf gives 4, so substring(5) yields "c.jpg".
                            fileModel.name.path.substring(fileModel.name.path.toString().lastIndexOf("/") + 1)
                        }
                    } else {
                        // On R and above the URI is resolved to a File and its name used; any
                        // failure, including a null result, leaves the name null.
                        file_name = try {
                            UriFileResolver.toFile(activity, fileModel.uri)!!.name
                        } catch (e: Exception) {
                            null
                        }
                    }
                    Log.d("TAG", "bindCheckFileNamIMGGGG: " + fileModel.name.path)
                    // java.io.File collapses the repeated separators, so this names
                    // "<Downloads>/Whatsapp Status Data/<file_name>".
                    val file = File(
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                        "/Whatsapp Status Data/" + "/" + file_name
                    )
                    Log.d("TAG", "bindPathCheck: " + File(fileModel.uri.toString()).name)
                    Log.d("TAG", "bindPathCheck: " + file.exists())
                    // An existing copy swaps the save button for the tick icon, so the same file
                    // is not offered for saving twice.
                    if (file.exists()) {
                        holder.saveButton.visibility = View.GONE
                        holder.alreadySavedIcon.setImageResource(R.drawable.ic_tick)
                        holder.alreadySavedIcon.visibility = View.VISIBLE
                    } else {
                        holder.saveButton.visibility = View.VISIBLE
                        holder.alreadySavedIcon.visibility = View.GONE
                    }
                } catch (_: Exception) {
                }
            } else {
                // Delete mode: only the delete button is shown, and no saved-copy lookup is made.
                holder.saveButton.visibility = View.GONE
                holder.deleteButton.setImageResource(R.drawable.ic_delete_new_icon)
                holder.deleteButton.visibility = View.VISIBLE
            }

            // Store the position for click handling
            val layoutPosition = holder.layoutPosition
            // The position is stored as a view tag for listeners that read it back from the
            // thumbnail.
            holder.thumbnailView.setTag(R.id.position_, layoutPosition)
            holder.alreadySavedIcon.setOnClickListener(ImageAlreadySavedClickListener.INSTANCE)
            Log.d("TAG", "bindGlideLoadCalled: " + fileModel.uri)
            Glide.with(holder.thumbnailView.getContext()).load(fileModel.uri)
                .centerCrop()
                .into(holder.thumbnailView)

            // Set up button listeners
            holder.shareButton.setOnClickListener(ShareButtonClickListener(holder, isDelete, fileModel))
            // listener is force-unwrapped in both modes, so binding any row throws if the adapter
            // was built with a null listener.
            holder.saveButton.setOnClickListener(
                SaveButtonClickListener(
                    holder,
                    activity,
                    fileModel,
                    listener!!
                )
            )
            // Activation state mirrors selection, so the thumbnail's appearance changes together
            // with the tick overlay below.
            holder.thumbnailView.isActivated = selectedItems[pos, false]
            holder.deleteButton.setOnClickListener(ImageTickClickListener(holder, this, pos))
            holder.thumbnailView.setOnClickListener(ImageItemClickListener(this, pos))
            holder.thumbnailView.setOnLongClickListener(ImageLongClickListener(this, pos))
            // Set selection state
            if (selectedItems[pos, false]) {
                // Show tick icon for selected item
                holder.tickLayout.setVisibility(View.VISIBLE)
                holder.tickButton.visibility = View.VISIBLE
                // Once the toggled row has been redrawn as selected, the pending toggle marker is
                // cleared.
                if (lastToggledPosition == pos) {
                    lastToggledPosition = -1
                }
            } else {
                holder.tickLayout.setVisibility(View.GONE)
                holder.tickButton.visibility = View.GONE
            }
        } else if (holder is VideoViewHolder) {
            val activity = this.activity!!
            val file = (items[pos] as VideoItem).file


            // Video rows follow the same save or delete logic as images, but on R and above the
            // name is resolved off the main thread.
            if (!isDelete) {
                holder.saveButton.setImageResource(R.drawable.ic_save_new_icon)
                holder.saveButton.visibility = View.VISIBLE
                holder.deleteButton.visibility = View.GONE
                var file_name: String? = null
                // Starting from an empty name lets the check below treat a failed lookup as not
                // yet saved.
                file_name = ""

                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // Until this coroutine finishes, the row shows the save button set above; the
                    // scope is not tied to the holder, so the position check below guards the late
                    // update.
                    CoroutineScope(Dispatchers.IO).launch {
                        try {
                            file_name = UriFileResolver.toFile(activity, file.uri)!!.name
                        } catch (e: Exception) {
                        }
                        val savedFile = File(
                            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                            "/Whatsapp Status Data/" + "/" + file_name
                        )
                        // Views may only be changed on the main thread
                        withContext(Dispatchers.Main) {
                            // A holder recycled for another row meanwhile is left to that row's check.
                            if (holder.adapterPosition != pos) return@withContext
                            // An empty name means resolution failed, so the save option stays
                            // available.
                            if (file_name.isNullOrEmpty() || !savedFile.exists()) {
                                holder.saveButton.visibility = View.VISIBLE
                                holder.alreadySavedIcon.visibility = View.GONE
                            } else {
                                holder.saveButton.visibility = View.GONE
                                holder.alreadySavedIcon.setImageResource(R.drawable.ic_tick)
                                holder.alreadySavedIcon.visibility = View.VISIBLE
                            }
                        }
                    }
                } else {
                    // Same naming rule as for images below R, except a failed getFileName keeps
                    // the empty name instead of null.
                    if (file.name.path.contains("documents/tree/primary%3AAndroid%2Fmedia")) {
                        try {
                            file_name = getFileName(
                                activity,
                                file.uri
                            )!!
                        } catch (e: Exception) {
                        }
                    } else {
                        file_name = file.name.path.substring(
                            file.name.path.toString().lastIndexOf("/") + 1
                        )
                    }
                    Log.d(
                        "TAG",
                        "bindCheckFileNamVID: " + file_name
                    )
                    val path3 = File(
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                        "/Whatsapp Status Data/" + "/" + file_name
                    )
                    // Here the check runs synchronously on the binding thread, since no URI
                    // resolution is needed.
                    if (file_name.isNullOrEmpty() || !path3.exists()) {
                        holder.saveButton.visibility = View.VISIBLE
                        holder.alreadySavedIcon.visibility = View.GONE
                    } else {
                        holder.saveButton.visibility = View.GONE
                        holder.alreadySavedIcon.setImageResource(R.drawable.ic_tick)
                        holder.alreadySavedIcon.visibility = View.VISIBLE
                    }
                }
            } else {
                holder.saveButton.visibility = View.GONE
                holder.deleteButton.setImageResource(R.drawable.ic_delete_new_icon)
                holder.deleteButton.visibility = View.VISIBLE
            }
            holder.alreadySavedIcon.setOnClickListener(VideoAlreadySavedClickListener.instance)
            val requestBuilder = Glide.with(holder.shareButton.getContext())
            requestBuilder.load(file.uri)
                .centerCrop()
                .into(holder.thumbnailView)

            // Set up button listeners
            holder.shareButton.setOnClickListener(VideoShareButtonClickListener(holder, isDelete, file))
            holder.saveButton.setOnClickListener(VideoSaveButtonClickListener(holder, activity, file, listener!!))
            holder.thumbnailView.isActivated = selectedItems[pos, false]
            holder.deleteButton.setOnClickListener(VideoTickClickListener(holder, this, pos))
            // Video rows take clicks on the whole card rather than just the thumbnail.
            holder.rootCard.setOnClickListener(VideoItemClickListener(this, pos))
            holder.rootCard.setOnLongClickListener(VideoLongClickListener(this, pos))
            // Set selection state
            if (selectedItems[pos, false]) {
                // Show tick icon for selected item
                holder.tickLayout.setVisibility(View.VISIBLE)
                holder.tickButton.visibility = View.VISIBLE
                // While selected, the tick replaces the play icon; the else branch restores it.
                holder.playButton.visibility = View.GONE
                if (lastToggledPosition == pos) {
                    lastToggledPosition = -1
                }
            } else {
                holder.tickLayout.setVisibility(View.GONE)
                holder.tickButton.visibility = View.GONE
                holder.playButton.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Collects the models of all image and video items in list order, skipping any other item
     * kind.
     */
    val imageAndVideoFiles: ArrayList<FileModel?>
        get() {
            val filteredFiles = ArrayList<FileModel?>()
            for (item in this.items) {
                if (item is ImageStatusItem || item is VideoItem) {
                    if (item is ImageStatusItem) filteredFiles.add(item.fileModel)
                    if (item is VideoItem) filteredFiles.add(item.file)
                }
            }
            return filteredFiles
        }

    /**
     * Returns the path of an image item, or an empty string when pos is out of range or holds a
     * video.
     */
    fun getFilePath(pos: Int): String {
        var filePath = ""
        try {
            filePath = (items[pos] as ImageStatusItem).fileModel.name.path
        } catch (e: Exception) {
        }
        return filePath
    }

    /**
     * Type 1 selects images and any other value selects videos; for [image, video, image], type 1
     * gives both image models and type 2 gives the video.
     */
    fun getFilesByType(type: Int): ArrayList<FileModel?> {
        val filesByType = ArrayList<FileModel?>()
        for (item in this.items) {
            if (type == 1 && item is ImageStatusItem) {
                filesByType.add(item.fileModel)
            } else if (type != 1 && item is VideoItem) {
                filesByType.add(item.file)
            }
        }
        return filesByType
    }

    /**
     * Returns null when the item at pos is neither an image nor a video item; an out-of-range pos
     * throws.
     */
    fun getFileUri(pos: Int): Uri? {
        var uri: Uri? = null
        if (items[pos] is VideoItem) {
            uri = (items[pos] as VideoItem).file.uri
        } else if (items[pos] is ImageStatusItem) {
            uri = (items[pos] as ImageStatusItem).fileModel.uri
        }
        return uri
    }

    @SuppressLint("NotifyDataSetChanged")
    fun deleteItem(index: Int) {
        try {
            if (items[index] is ImageStatusItem) {
                if (items.size > index) {
                    val file_path = (items[index] as ImageStatusItem).fileModel.name
                    (items.get(index) as ImageStatusItem).fileModel.name.delete()
                    items.removeAt(index)
                    MediaScannerConnection.scanFile(
                        this.context,
                        arrayOf<String>(file_path.toString()), null,
                        EmptyScanCompletedListener.INSTANCE
                    )
                    this.notifyDataSetChanged()
                }
            } else {
                if (items[index] is VideoItem) {
                    if (items.size > index) {
                        val file_path = (items[index] as VideoItem).file.name
                        (items.get(index) as VideoItem).file.name.delete()
                        items.removeAt(index)
                        MediaScannerConnection.scanFile(
                            this.context,
                            arrayOf<String>(file_path.toString()), null,
                            EmptyScanCompletedListener.INSTANCE
                        )
                        this.notifyDataSetChanged()
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Replaces the whole list; an empty newList still clears the rows because of the first notify.
     */
    fun setItems(newList: ArrayList<FileModel>) {
        try {
            this.items.clear()
            notifyDataSetChanged()
            if (!newList.isEmpty()) {
                for (file in newList) {
                    // Any type other than Images becomes a video item, so unknown types are shown
                    // with the video layout.
                    if (file.type == FileModel.Images) {
                        this.items.add(ImageStatusItem(file))
                        continue
                    } else {
                        this.items.add(VideoItem(file))
                        continue
                    }
                }
                notifyDataSetChanged()
            }
        } catch (e: Exception) {
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Falls back to 0 when the lookup throws; onCreateViewHolder only builds holders for the
     * Images and Video types.
     */
    override fun getItemViewType(position: Int): Int {
        var position = position
        try {
            return items.get(position).getType()
        } catch (e: Exception) {
            position = 0
        }
        return position
    }

    /**
     * Clears the selection without notifying, so rows keep their tick overlay until they are next
     * rebound.
     */
    fun clearSelectionsLog() {
        Log.d("TAG", "clearMultipleSelectionsCalled: 1")
        selectedItems.clear()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun clearMultipleSelections() {
        Log.d("TAG", "clearMultipleSelectionsCalled:2 ")
        selectedItems.clear()
        notifyDataSetChanged()
    }

    /**
     * Returns indices into items. For [image, video, image] this gives [0, 2], getVideoPositions
     * gives [1] and getSavedPositions gives [0, 1, 2].

     */
    fun getImagePositions(): ArrayList<Int> {
        val imagePositions = ArrayList<Int>()
        var i = 0
        for (item in this.items) {
            if (item is ImageStatusItem) {
                imagePositions.add(i)
            }
            i++
        }
        return imagePositions
    }

    /**
     * Returns every position holding an image or video item, which for lists built by setItems is
     * every position.
     */
    fun getSavedPositions(): ArrayList<Int> {
        val imagePositions = ArrayList<Int>()
        var i = 0
        for (item in this.items) {
            if (item is ImageStatusItem || item is VideoItem) {
                imagePositions.add(i)
            }
            i++
        }
        return imagePositions
    }

    fun getVideoPositions(): ArrayList<Int> {
        val videoPositions = ArrayList<Int>()
        var i = 0
        for (item in this.items) {
            if (item is VideoItem) {
                videoPositions.add(i)
            }
            i++
        }
        return videoPositions
    }

    /**
     * Counts selected rows; this is exact only because deselection removes keys instead of storing
     * false.
     */
    val selectedCount: Int
        get() = selectedItems.size()


    /**
     * Get all selected positions
     */
    fun getSelectedPositions(): MutableList<Int> {
        Log.d("TAG", "getSelectedItems: " + selectedItems.size())
        val items: MutableList<Int> = ArrayList<Int>(selectedItems.size())
        for (i: Int in 0..<selectedItems.size()) {
            items.add(selectedItems.keyAt(i))
        }
        return items
    }

    /**
     * Flips the selection of one position and rebinds only that row; onBindViewHolder then reads
     * selectedItems to redraw it.
     */
    fun toggleSelection(pos: Int) {
        Log.d("TAG", "toggleSelectionCalled: " + pos)
        lastToggledPosition = pos
        if (selectedItems[pos, false]) {
            selectedItems.delete(pos)
        } else {
            selectedItems.put(pos, true)
        }
        notifyItemChanged(pos)
    }

    /**
     * Callbacks supplied by the host; in this file the save-button listeners get it directly,
     * while the click, long-click and tick listeners get the adapter itself.
     */
    interface ItemActionListener {
        fun onItemClick(view: View, item: FileModel, position: Int, imageList: ArrayList<FileModel>)



        fun onItemLongClick(view: View, item: FileModel, position: Int)

        fun onItemSelected(position: Int, item: FileModel)


        fun onSelectionCleared()
    }
}
