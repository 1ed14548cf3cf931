/*
 * Declares content-directory browse and search calls whose results arrive asynchronously through a
 * nullable callback of DIDL content.
 */
package media.control

import org.fourthline.cling.support.model.BrowseFlag
import org.fourthline.cling.support.model.DIDLContent

interface ContentBrowser {

    /**
     * The defaults request the direct children of object "0" with every property ("*"), starting
     * at index 0 with no limit on the count.
     */
    fun browse(objectId: String = "0",
               flag: BrowseFlag = BrowseFlag.DIRECT_CHILDREN,
               filter: String = "*",
               firstResult: Int = 0,
               maxResults: Int = Int.MAX_VALUE,
               callback: ResultCallback<DIDLContent>?)

    fun search(containerId: String = "0",
               searchCriteria: String = "",
               filter: String = "*",
               firstResult: Int = 0,
               maxResults: Int = Int.MAX_VALUE,
               callback: ResultCallback<DIDLContent>?)
}
