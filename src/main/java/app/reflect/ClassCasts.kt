/*
 * Returns obj unchanged when it is an instance of expectedType; anything else, including null,
 * throws ClassCastException.
 */
package app.reflect

import kotlin.reflect.KClass

object ClassCasts {
    fun cast(expectedType: KClass<*>, obj: Any?): Any {
        if (!expectedType.isInstance(obj)) {
            throw ClassCastException("Value cannot be cast to ${expectedType.qualifiedName}")
        }
        return obj as Any
    }
}
