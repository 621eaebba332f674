/*
 * Adapts a lambda to a LiveData Observer and forwards each value to it. equals and hashCode follow
 * the wrapped function, so two wrappers around the same lambda compare equal.
 */
package ai.chat.bot.gpt.chatai.ui.fragments

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        // Any Observer that also exposes a function delegate can match, not only a
        // FunctionObserver.
        if (other !is Observer<*> || other !is FunctionAdapter)
            return false
        return functionDelegate == other.getFunctionDelegate()
    }

    override fun hashCode() = functionDelegate.hashCode()

    override fun getFunctionDelegate(): Function<*> = function

    private val FunctionAdapter.functionDelegate: Function<*>?
        get() = this.getFunctionDelegate()
}
