/*
 * Bundles what an activity passes to a fragment: a pull-to-refresh frame, a resource type code and
 * a home page flag. Because it is Serializable, it can be put into a Bundle.
 */
package yidu.contact.android.entity;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.io.Serializable;

public class ActivityToFragmentEntry implements Serializable {

    // A view cannot be serialized: an entry written out (a bundle parcelled or saved) comes back
    // without the frame.
    private transient PtrClassicFrameLayout rotateHeaderWebViewFrame;

    private int bizResTypeCode;

    private boolean isHomePage;

    public PtrClassicFrameLayout getRotateHeaderWebViewFrame() {
        return rotateHeaderWebViewFrame;
    }

    public void setRotateHeaderWebViewFrame(PtrClassicFrameLayout rotateHeaderWebViewFrame) {
        this.rotateHeaderWebViewFrame = rotateHeaderWebViewFrame;
    }

    /**
     * Defaults to 0 when never set.
     */
    public int getBizResTypeCode() {
        return bizResTypeCode;
    }

    public void setBizResTypeCode(int bizResTypeCode) {
        this.bizResTypeCode = bizResTypeCode;
    }

    public boolean isHomePage() {
        return isHomePage;
    }

    /**
     * Setter for isHomePage, which stays false until it is set.
     */
    public void setHomePage(boolean homePage) {
        isHomePage = homePage;
    }
}
