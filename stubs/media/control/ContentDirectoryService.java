// Stand-in for the ContentDirectory service controller of the DLNA cast library (com.android.cast.dlna.core, not served): Browse and Search over SOAP; the DIDL-Lite result is kept as text.
package media.control;

import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.support.model.BrowseFlag;
import org.fourthline.cling.support.model.DIDLContent;

public class ContentDirectoryService extends UpnpServiceController {

    public ContentDirectoryService(ControlPoint controlPoint, Service<?, ?> service) {
        super(controlPoint, service);
    }

    public void browse(String objectId, BrowseFlag flag, String filter, int firstResult, int maxResults,
                       ResultCallback<DIDLContent> callback) {
        execute("Browse", new String[]{"ObjectID", objectId, "BrowseFlag", flag.toString(), "Filter", filter,
                "StartingIndex", String.valueOf(firstResult), "RequestedCount", String.valueOf(maxResults),
                "SortCriteria", ""}, out -> new DIDLContent(String.valueOf(out.get("Result"))), callback);
    }

    public void search(String containerId, String searchCriteria, String filter, int firstResult, int maxResults,
                       ResultCallback<DIDLContent> callback) {
        execute("Search", new String[]{"ContainerID", containerId, "SearchCriteria", searchCriteria, "Filter", filter,
                "StartingIndex", String.valueOf(firstResult), "RequestedCount", String.valueOf(maxResults),
                "SortCriteria", ""}, out -> new DIDLContent(String.valueOf(out.get("Result"))), callback);
    }
}
