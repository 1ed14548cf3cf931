/*
 * Receives subscription lifecycle notices and evented values keyed by a subscription id, which may
 * be null; every hook does nothing by default.
 */
package media.control

import org.fourthline.cling.support.lastchange.EventedValue

interface LastChangeListener {
    fun subscribed(subscriptionId: String?) {}
    fun eventReceived(subscriptionId: String?, event: EventedValue<*>) {}
    fun unsubscribed(subscriptionId: String?) {}
    fun renewed(subscriptionId: String?) {}
}
