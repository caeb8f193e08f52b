/*
 * Shows, cancels and shows again each of AceDialog, AceVerticalDialog and AceAgreementDialog, and
 * expects the latest dialog to be showing each time, so cancelling leaves every wrapper able to
 * show again.
 */
package yidu.contact.android.view.aceVerticalDialog;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AceDialogsTest {

    @Test
    public void eachDialogShowsAgainAfterItWasClosed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AceDialog confirm = new AceDialog(activity);
        confirm.showDialog();
        confirm.cancelDialog();
        confirm.showDialog();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        AceVerticalDialog list = new AceVerticalDialog(activity, activity);
        list.showDialog();
        list.cancelDialog();
        list.showDialog();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        AceAgreementDialog agreement = new AceAgreementDialog(activity);
        agreement.showDialog();
        agreement.cancelDialog();
        agreement.showDialog();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
