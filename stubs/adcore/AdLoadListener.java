// Stands in for the Unity SCAR adapter's ad-load listener (adcore.AdLoadListener, not in the build): no ad loads here, so nothing reports to it.
package adcore;

public interface AdLoadListener {
}
