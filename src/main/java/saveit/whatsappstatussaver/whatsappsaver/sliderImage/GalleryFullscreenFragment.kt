/*
 * Shows one image per page, taken from a private copy of the list MemoryCache holds for the grid,
 * and opens on the position passed in the activity's intent. Each page change stores
 * selectedPosition and calls updateButtons, which reads the "select" preference to choose between
 * the save/tick pair and the delete button. The button listeners call back into saveCurrentFile,
 * deleteImageFile or the adapter through PositionListener, acting on selectedPosition or a given
 * index in imageFiles. Saving runs a coroutine tied to the view's lifecycle, and deletion on API
 * 30+ goes through a system confirmation whose answer reaches deleteRequestLauncher.
 */
package saveit.whatsappstatussaver.whatsappsaver.sliderImage

import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.ads.ui.PreferenceHelper
import app.ads.ui.SaveFileSuspendLambda
import app.gallery.DeleteClickListener
import app.gallery.FeedbackClickListener
import app.gallery.FragmentClickListener
import app.gallery.GalleryBackListener
import app.gallery.SaveImageClickListener
import app.gallery.ShareClickListener
import app.listeners.DispatchListener
import app.util.FileProvider
import app.util.UriFileResolver
import cache.MemoryCache
import com.bumptech.glide.Glide
import databinding.GalleryBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import saveit.whatsappstatussaver.whatsappsaver.R
import saveit.whatsappstatussaver.whatsappsaver.data.datamodels.FileModel
import java.io.File

/**
 * The image viewer's page (in MediaPreviewActivity): a pager over the grid's list, starting at the
 * tapped position. A status ("select" 1) can be saved, or shows the tick once saved; a saved image
 * ("select" 0) can be deleted. Every image can be shared.
 */
class GalleryFullscreenFragment : Fragment() {

    @JvmField
    val logTag = "STATUS_SAVER"

    /** The images paged through, as the grid listed them. */
    @JvmField
    var imageFiles: ArrayList<FileModel>? = null

    /** The page shown. */
    @JvmField
    var selectedPosition = 0

    @JvmField
    var binding: GalleryBinding? = null

    /**
     * Typed as PositionListener so callers see only share, delete and refresh, not the
     * PagerAdapter.
     */
    @JvmField
    var pagerAdapter: PositionListener? = null

    /** From API 30 a saved image is deleted through the MediaStore delete request; DispatchListener takes the answer. */
    @Suppress("UNCHECKED_CAST")
    private val deleteRequestLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult(),
        DispatchListener(this, 0) as ActivityResultCallback<ActivityResult>
    )

    /** What the buttons' listeners ask of the pager. */
    interface PositionListener {
        fun shareImage(context: Context, position: Int)
        fun deleteImage(position: Int)
        fun notifyDataSetChanged()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = GalleryBinding.inflate(inflater, container, false)
        this.binding = binding
        // The copy is taken under MemoryCache.lock with null entries dropped; a null cache list
        // gives an empty copy. Deletes here change only this copy.
        synchronized(MemoryCache.lock) {
            imageFiles = ArrayList(MemoryCache.files.orEmpty().filterNotNull())
        }
        // Without a "position" extra the pager opens on defaultPosition, the first image.
        selectedPosition = requireActivity().intent.getIntExtra("position", defaultPosition)
        val adapter = ImagePagerAdapter()
        pagerAdapter = adapter
        binding.imageViewPager.adapter = adapter
        binding.imageViewPager.currentItem = selectedPosition
        // The listener is added after currentItem is set, so it does not fire for the opening
        // page; the updateButtons call below covers that page.
        binding.imageViewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                selectedPosition = position
                updateButtons()
            }
        })
        binding.btnback.setOnClickListener(GalleryBackListener(this))
        binding.btnPremium.setOnClickListener(FragmentClickListener(this, 0))
        binding.saveFullImg.setOnClickListener(SaveImageClickListener(this, 0))
        binding.tvTicAlreadySaved.setOnClickListener(FeedbackClickListener(this, 0))
        binding.delFullImg.setOnClickListener(DeleteClickListener(this, 0))
        binding.btnShare.setOnClickListener(ShareClickListener(this, binding.root))
        // Users with the premium flag set never see the premium button.
        if (PreferenceHelper.getInstance(requireContext()).getBoolean("upgradeToPremium_")) {
            binding.btnPremium.visibility = View.GONE
        }
        updateButtons()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing binding means a save that finishes after the view is gone updates no views,
        // since it reaches them through binding?.
        binding = null
    }

    /** Save or tick for a status, delete for a saved image. */
    private fun updateButtons() {
        // Nothing changes without a view or a list, or when selectedPosition is out of range, for
        // example 0 in a list left empty by deletes.
        val binding = binding ?: return
        val files = imageFiles ?: return
        if (selectedPosition !in files.indices) return
        // With "select" 0 only delete is offered. Otherwise a status counts as saved when a file
        // of the same name exists in savedFolder: status a.jpg shows the tick if Download/Whatsapp
        // Status Data/a.jpg exists, else the save button.
        if (PreferenceHelper.getInstance(requireContext()).getInt("select") == 0) {
            binding.saveFullImg.visibility = View.GONE
            binding.tvTicAlreadySaved.visibility = View.GONE
            binding.delFullImg.visibility = View.VISIBLE
        } else {
            val name = UriFileResolver.toFile(requireContext(), files[selectedPosition].uri)?.name
            val saved = name != null && File(savedFolder(), name).exists()
            binding.saveFullImg.visibility = if (saved) View.GONE else View.VISIBLE
            binding.tvTicAlreadySaved.visibility = if (saved) View.VISIBLE else View.GONE
            binding.delFullImg.visibility = View.GONE
        }
    }

    private fun savedFolder() =
        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Whatsapp Status Data")

    /**
     * Copies the image shown into Download/Whatsapp Status Data (the app's save, SaveFileSuspendLambda),
     * then tells the outcome; once saved, the tick replaces the clicked save button.
     */
    fun saveCurrentFile(view: View) {
        val context = view.context
        // The file is resolved before the coroutine starts; a null imageFiles throws here.
        val file = UriFileResolver.toFile(context, imageFiles!![selectedPosition].uri)
        viewLifecycleOwner.lifecycleScope.launch {
            // saved stays true unless SaveFileSuspendLambda reports false through its callback, so
            // the success toast needs no explicit true.
            var saved = true
            @Suppress("UNCHECKED_CAST")
            val save = SaveFileSuspendLambda(file, { ok: Boolean -> saved = ok }, context, null)
                as suspend CoroutineScope.() -> Unit
            // The copy runs on the IO dispatcher; the toast and view changes after it run back in
            // viewLifecycleOwner's scope, which is cancelled when the view is destroyed.
            withContext(Dispatchers.IO, save)
            Toast.makeText(
                context, getString(if (saved) R.string.tost_store_file else R.string.tost_failed_store_file),
                Toast.LENGTH_SHORT
            ).show()
            if (saved) {
                view.visibility = View.GONE
                binding?.tvTicAlreadySaved?.visibility = View.VISIBLE
            }
        }
    }

    /** API 30+: asks the user, through the MediaStore delete request, to delete this saved image. */
    fun deleteImageFile(file: File) {
        val resolver = requireContext().contentResolver
        // The MediaStore row is found by matching its DATA column to the file's absolute path; a
        // null cursor or no matching row ends without any request.
        val cursor = resolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.Images.Media._ID),
            MediaStore.Images.Media.DATA + "=?", arrayOf(file.absolutePath), null
        ) ?: return
        cursor.use {
            if (it.moveToFirst()) {
                val uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, it.getLong(0))
                // createDeleteRequest returns a PendingIntent whose IntentSender shows the system
                // confirmation; the user's answer goes to deleteRequestLauncher's callback.
                val request = MediaStore.createDeleteRequest(resolver, listOf(uri))
                deleteRequestLauncher.launch(IntentSenderRequest.Builder(request.intentSender).build())
            }
        }
    }

    /** One ImageView page per image. */
    inner class ImagePagerAdapter : PagerAdapter(), PositionListener {
        /**
         * With no list the pager shows no pages.
         */
        override fun getCount(): Int = imageFiles?.size ?: 0

        /**
         * Each page's key object is its ImageView itself, as instantiateItem returns.
         */
        override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

        // Pages are rebuilt after a delete, so none keeps a removed image.
        override fun getItemPosition(obj: Any): Int = POSITION_NONE

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val imageView = ImageView(container.context)
            // Glide loads the image in the background, tied to this ImageView's lifetime.
            Glide.with(imageView).load(imageFiles!![position].uri).into(imageView)
            container.addView(imageView)
            return imageView
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }

        /** Sends the image through the app's FileProvider Uri. */
        override fun shareImage(context: Context, position: Int) {
            val file = UriFileResolver.toFile(context, imageFiles!![position].uri)
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "image/*"
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // The receiving app gets a FileProvider content Uri plus a read grant, so it can open
            // the file without direct file access.
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.uriForFile(context, file))
            context.startActivity(Intent.createChooser(intent, "send"))
        }

        /** Below API 30, after the confirm dialog: deletes the file and its page. */
        override fun deleteImage(position: Int) {
            val files = imageFiles ?: return
            // files[position].name is the File removed. The media scanner is then asked to rescan
            // its path so MediaStore drops the entry, even when delete returned false.
            val file = files[position].name
            file.delete()
            MediaScannerConnection.scanFile(requireContext(), arrayOf(file.path), null, null)
            // After removal the count shrinks, from 5 to 4 for example, and because
            // getItemPosition returns POSITION_NONE every page is rebuilt, leaving none on the
            // removed image.
            files.removeAt(position)
            notifyDataSetChanged()
        }
    }

    companion object {
        /**
         * The page opened when the intent carries no "position" extra.
         */
        const val defaultPosition = 0
    }
}
