/*
 * Returns the fragment's host activity from a zero-argument function, and throws TypeCastException
 * instead of returning null when the fragment has no activity.
 */
package app.gallery2

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class ActivityOwnerLambda(val fragment: Fragment) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        val anInterface = fragment.activity
        if (anInterface == null) {
            throw TypeCastException("null cannot be cast to non-null type androidx.lifecycle.ViewModelStoreOwner")
        }
        return anInterface
    }
}
