/*
 * A shared single-argument callback that ignores its Boolean and does nothing.
 */
package app.gallery2

import kotlin.jvm.internal.Lambda

object BooleanUnitLambda : Lambda<kotlin.Unit>(1), (Boolean) -> kotlin.Unit {
    override fun invoke(value: Boolean) {
    }
}
