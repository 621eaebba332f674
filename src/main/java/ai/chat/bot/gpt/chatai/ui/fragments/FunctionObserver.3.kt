/*
 * Adapts a Kotlin lambda into a LiveData Observer. Equality and hash code come from the wrapped
 * lambda, so two wrappers are equal when they hold equal functions.
 */
package ai.chat.bot.gpt.chatai.ui.fragments

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/*
* Observes live data
* */
class FunctionObserver<T>(private val function: (t: T?) -> Unit) :
    Observer<T>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        val thisFun = this.functionDelegate
        val thatFun =
            (other as? Observer<*>)?.let {
                if (it is FunctionAdapter) it.functionDelegate else null
            }
        // Returns false when the other object is not an Observer that is also a FunctionAdapter.
        return thatFun?.let { thisFun == it } ?: false
    }

    override fun hashCode(): Int = functionDelegate.hashCode()

    override fun onChanged(t: T?) {
        function.invoke(t)
    }
}
