package app.statusscreen.images

/**
 * Result of the storage permission asked from an empty tab. Nothing is done with it here: the tab
 * reloads in onResume once the permission screen has closed.
 */
class StoragePermissionCallback : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
    }
}
