/*
 * Fills in an expected VersionInfo with matching SDK, code and name values but leaves the codename
 * null, and expects checkVersion to report a mismatch against the freshly started app.
 */
package app.versioncheck;

import static org.junit.Assert.assertFalse;

import com.github.draralor.FreshStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class VersionCheckerTest {

    @Test
    public void anExpectedCodenameLeftNullIsAMismatch() throws Exception {
        // The codename field is left unset on purpose: that null is the mismatch under test.
        VersionChecker.VersionInfo expected = new VersionChecker.VersionInfo();
        expected.compileSdkVersion = 35;
        expected.targetSdkVersion = 35;
        expected.versionCode = 96;
        expected.versionName = "V5.2.5";
        assertFalse(VersionChecker.checkVersion(FreshStart.start(), expected));
    }
}
