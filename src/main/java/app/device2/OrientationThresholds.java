/*
 * Holds the degree bounds GmsClient uses to classify OrientationEventListener angles, all
 * replaceable through setters. Portrait is a wrapping range: angles up to portraitMax or from
 * portraitMin upward. GmsClient compares the landscape bounds strictly and the other bounds
 * inclusively.
 */
package app.device2;

public class OrientationThresholds {

    public int landscapeMin = 30;
    public int landscapeMax = 95;

    // 竖屏
    public int portraitMin = 330;
    /**
     * portraitMax equals landscapeMin at 30; the portrait check runs first, so an angle of exactly
     * 30 counts as portrait.
     */
    public int portraitMax = 30;

    /**
     * This is the range that GmsClient maps to SCREEN_ORIENTATION_LANDSCAPE.
     */
    public int reverseLandscapeMin = 230;
    public int reverseLandscapeMax = 310;

    public int getLandscapeMin() {
        return landscapeMin;
    }

    public int getLandscapeMax() {
        return landscapeMax;
    }

    public int getPortraitMin() {
        return portraitMin;
    }

    public int getPortraitMax() {
        return portraitMax;
    }

    public int getReverseLandscapeMin() {
        return reverseLandscapeMin;
    }

    public int getReverseLandscapeMax() {
        return reverseLandscapeMax;
    }

    public void setLandscapeMin(int v) { landscapeMin = v; }

    public void setLandscapeMax(int v) { landscapeMax = v; }

    public void setPortraitMin(int v) { portraitMin = v; }

    public void setPortraitMax(int v) { portraitMax = v; }

    public void setReverseLandscapeMin(int v) { reverseLandscapeMin = v; }

    public void setReverseLandscapeMax(int v) { reverseLandscapeMax = v; }
}
