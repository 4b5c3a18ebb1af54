/*
 * A callback that ignores its Boolean, closes the fragment's current action mode if there is one,
 * and then closes the given handle.
 */
package app.gallery2

import app.actionmode.ActionModeHandle
import kotlin.jvm.internal.Lambda

class DismissCallbackLambda(val fragment: StatusFragment, val dismissable: ActionModeHandle) : Lambda<Unit>(1),
    (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        val mode = fragment.actionMode
        mode?.close()
        dismissable.close()
    }
}
