/*
 * Delivers an asynchronous result, or a message on failure; being contravariant, a callback for a
 * supertype is also accepted.
 */
package media.control

interface ResultCallback<in T>{
    fun onSuccess(result: T)
    fun onFailure(msg: String)
}
