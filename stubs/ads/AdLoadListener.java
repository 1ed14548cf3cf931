// Stands in for the Unity SCAR adapter's ad-load listener as its other copy names it (ads.AdLoadListener, not in the build): no ad loads here, so nothing reports to it.
package ads;

public interface AdLoadListener {
}
