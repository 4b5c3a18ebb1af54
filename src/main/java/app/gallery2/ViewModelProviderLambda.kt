/*
 * Obtains a StatusViewModel scoped to the given fragment through CoroutineLauncher.getViewModel,
 * forwarding the parameters function and passing null for the other two arguments.
 */
package app.gallery2

import androidx.fragment.app.Fragment
import app.helpers.CoroutineLauncher
import app.viewmodels.StatusViewModel
import kotlin.jvm.internal.Lambda

class ViewModelProviderLambda(val fragment: Fragment, val parameters: () -> Any): Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        val owner = fragment
        return CoroutineLauncher.getViewModel(owner, StatusViewModel::class , null,
            parameters, null)
    }
}
