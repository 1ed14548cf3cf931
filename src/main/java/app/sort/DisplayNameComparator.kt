/*
 * Orders Named items by comparing their displayName values with compareTo.
 */
package app.sort

import app.item.Named

object DisplayNameComparator: (Named, Named) -> Int {


    override fun invoke(o1: Named, o2: Named): Int {
        return o1.displayName.compareTo(o2.displayName)
    }

}
