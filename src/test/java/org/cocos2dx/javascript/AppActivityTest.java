/*
 * Checks the launcher's start-up branch on the stored first-run flag. On a fresh install it shows
 * the consent dialog and leaves the user id at 0; a stored false flag skips the dialog and loads
 * the saved id.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.cocos2dx.javascript.activity.GuideDialog;
import org.cocos2dx.javascript.utils.SPUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @Test
    public void firstRunAsksForConsent() throws Exception {
        TestApp.launch();
        assertTrue(ShadowDialog.getLatestDialog() instanceof GuideDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, AppActivity.USER_ID);
    }

    @Test
    public void runAfterConsentReadsStoredUser() throws Exception {
        // Written before launch so onCreate reads them; the flag must be a Boolean and the id an
        // Integer to match the defaults AppActivity reads with.
        SPUtils.put(RuntimeEnvironment.getApplication(), "ISFIRST", false);
        SPUtils.put(RuntimeEnvironment.getApplication(), "USER_ID", 42);
        TestApp.launch();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(42, AppActivity.USER_ID);
    }
}
