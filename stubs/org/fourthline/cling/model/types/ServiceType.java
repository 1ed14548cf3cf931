// Stand-in for Cling (org.fourthline.cling, DLNA/UPnP library, not served on Maven Central): only the members the app calls.
package org.fourthline.cling.model.types;

public class ServiceType {
    private final String namespace;
    private final String type;
    private final int version;

    public ServiceType(String namespace, String type, int version) {
        this.namespace = namespace;
        this.type = type;
        this.version = version;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getType() {
        return type;
    }

    public int getVersion() {
        return version;
    }

    /** Same namespace and type, and at least the given version. */
    public boolean implementsVersion(ServiceType that) {
        return that != null && namespace.equals(that.namespace) && type.equals(that.type) && version >= that.version;
    }

    /** Parses "urn:schemas-upnp-org:service:AVTransport:1"; null when the text has another shape. */
    public static ServiceType valueOf(String s) {
        if (s == null) {
            return null;
        }
        String[] parts = s.trim().split(":");
        if (parts.length != 5 || !"urn".equals(parts[0]) || !"service".equals(parts[2])) {
            return null;
        }
        try {
            return new ServiceType(parts[1], parts[3], Integer.parseInt(parts[4]));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ServiceType)) {
            return false;
        }
        ServiceType that = (ServiceType) o;
        return version == that.version && namespace.equals(that.namespace) && type.equals(that.type);
    }

    @Override
    public int hashCode() {
        return (namespace.hashCode() * 31 + type.hashCode()) * 31 + version;
    }

    @Override
    public String toString() {
        return "urn:" + namespace + ":service:" + type + ":" + version;
    }
}
