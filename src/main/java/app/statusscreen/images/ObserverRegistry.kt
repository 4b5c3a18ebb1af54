package app.statusscreen.images

/** Observer of the view model's registryData for the Images tab; the value needs no handling. */
object ObserverRegistry : androidx.lifecycle.Observer<Any?> {
    override fun onChanged(value: Any?) {
    }
}
