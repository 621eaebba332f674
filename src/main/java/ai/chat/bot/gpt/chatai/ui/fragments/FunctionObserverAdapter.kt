/*
 * Adapts a Kotlin function into an androidx.lifecycle Observer that forwards each value to that
 * function, with equality and hash code taken from the wrapped function.
 */
package ai.chat.bot.gpt.chatai.ui.fragments

import androidx.lifecycle.Observer

// Function observer adapter'ı sınıf olarak tanımlıyoruz
class FunctionObserverAdapter<T>(
    val function: (T) -> Unit
) : Observer<T>, kotlin.jvm.internal.FunctionAdapter {
     override fun getFunctionDelegate(): Function<*> = function
    
     override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is kotlin.jvm.internal.FunctionAdapter) {
            // Equality only checks the delegate, so this matches any Observer that is also a
            // FunctionAdapter with an equal function, not only instances of this class.
            getFunctionDelegate() == (other as kotlin.jvm.internal.FunctionAdapter).getFunctionDelegate()
        } else {
            false
        }
    }
    
     override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
    
     override fun onChanged(value: T) {
        function(value)
    }
}
