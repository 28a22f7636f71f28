/*
 * Checks the paid path from the pages' side. Each test starts a page through Pages, then drives a
 * menu item, a dialog button or a billing update. Pages.idle lets the main looper run, and the
 * test then asserts on the recorded billing flows, toasts, started activities, B4A log lines and
 * the static limited_page._adsremoved flag. setUp clears Pages, BillingClientWrapper and ShadowLog
 * first, because the flag, the recorded flows and the logs are static and would otherwise carry
 * over from one test to the next. The purchases built by purchase carry a signature no key
 * produced, so a PURCHASED one is expected to be logged as "Invalid purchase" and to change
 * nothing.
 */
package com.soltadex.converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.BillingClientWrapper;

import com.android.billingclient.api.Purchase;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** the purchase of the unlimited product, against the billing stand-in, and the ads. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
    /**
     * The product id every launched flow is expected to name; it is also the productId in the JSON
     * of the purchases built below.
     */
    private static final String PRODUCT = "com.soltadex.converter";

    @Before
    public void setUp() {
        Pages.reset();
        BillingClientWrapper.reset();
        ShadowLog.clear();
    }

    @Test
    public void unlimitedAppMenuLaunchesTheFlowWhichBuysNothing() {
        limited_page page = Pages.start(limited_page.class);
        Pages.menu(page, "Unlimited App");

        // Exactly one flow is expected, for this product; a second launch or another id fails the
        // list comparison.
        assertEquals(List.of(PRODUCT), BillingClientWrapper.launchedFlows());
        assertNull(ShadowToast.getLatestToast());
        // Launching the flow starts no activity: the page stays where it is until a purchase
        // arrives.
        assertNull(shadowOf(page).getNextStartedActivity());
        // Nothing was bought, so ads stay on.
        assertFalse(limited_page._adsremoved);
    }

    @Test
    public void limitDialogGetUnlimitedButtonLaunchesTheFlow() {
        limited_page page = Pages.start(limited_page.class);
        // Three gallery rows are written straight through the page's static SQL, so that the
        // Choose Image click meets the limit dialog instead of opening the picker.
        for (int i = 1; i <= 3; i++) {
            limited_page._sql.ExecNonQuery2("INSERT INTO Photos (PicName, Type) VALUES (?, 'Gallery')",
                    Common.ArrayToList(new Object[]{"Image" + i + ".jpg"}));
        }
        // The button is named before the click because the dialog is modal: the click only returns
        // once the dialog is answered. The text has to match the page's button exactly.
        Pages.press("Get Unlimitied App");
        page._chooseimage.getObject().performClick();
        Pages.idle();

        // The named button must really have been found and pressed. The last assertion then checks
        // that no picker intent was started for a result.
        assertTrue(Pages.answered());
        assertEquals(List.of(PRODUCT), BillingClientWrapper.launchedFlows());
        assertNull(shadowOf(page).getNextStartedActivityForResult());
    }

    @Test
    public void aPendingPurchaseUpdateChangesNothing() {
        limited_page page = Pages.start(limited_page.class);
        // Starting the page may already log, so the log is cleared again to judge the update
        // alone.
        ShadowLog.clear();
        // 2 is the billing library's PENDING purchase state, passed as a plain number.
        BillingClientWrapper.updatePurchases(purchase(2));
        Pages.idle();

        // Not a single B4A line is expected: a pending purchase is not even sent to verification.
        assertTrue(ShadowLog.getLogsForTag("B4A").isEmpty());
        assertNull(shadowOf(page).getNextStartedActivity());
        assertFalse(limited_page._adsremoved);
    }

    @Test
    public void aPurchasedUpdateFailsVerificationWithTheShippedKey() {
        limited_page page = Pages.start(limited_page.class);
        // A PURCHASED update goes through signature verification, and the made-up signature fails
        // it.
        BillingClientWrapper.updatePurchases(purchase(Purchase.PURCHASED));
        Pages.idle();

        assertTrue(logged("Invalid purchase"));
        assertNull(shadowOf(page).getNextStartedActivity());
        assertFalse(limited_page._adsremoved);
    }

    @Test
    public void restoringAHeldPurchaseLeavesTheChoiceToHandleAdsPurchase() {
        // The purchase is held before main starts, so main finds it at start-up instead of
        // receiving it as an update.
        BillingClientWrapper.addPurchase(purchase(Purchase.PURCHASED));
        main host = Pages.start(main.class);

        assertTrue(logged("Invalid purchase"));
        // In this case main starts no page at all, not even the limited page it opens when the
        // store holds nothing (see StartTest).
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void removeAdsRunsThePurchaseFlow() throws Exception {
        main host = Pages.start(main.class);
        // b4xmainpage is a class module, so it is built by hand. _initialize binds it to main's
        // process BA, and _b4xpage_created(null) runs its set-up with no root view.
        b4xmainpage mainPage = new b4xmainpage();
        mainPage._initialize(main.processBA);
        mainPage._b4xpage_created(null);
        Pages.idle();
        // Drops the page start main made on its own, so the last assertion sees only what
        // _removeads starts.
        shadowOf(host).clearNextStartedActivities();
        mainPage._removeads();
        Pages.idle();

        assertEquals(List.of(PRODUCT), BillingClientWrapper.launchedFlows());
        assertNull(ShadowToast.getLatestToast());
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void limitedPageShowsTheBannerAtItsBottomAndLoadsTheInterstitial() {
        limited_page page = Pages.start(limited_page.class);
        View banner = page._bannerad1.getObject();
        View parent = (View) banner.getParent();
        // Density turns the 50 dp banner height into pixels; at density 1 that is 50 px.
        float density = page.getResources().getDisplayMetrics().density;

        assertSame(page.layout, parent);
        assertEquals("Ad", ((TextView) banner).getText().toString());
        assertEquals(Math.round(50 * density), banner.getHeight());
        // The top is the parent height minus the banner height, so the banner sits flush at the
        // bottom. For example, a 470 px layout with a 50 px banner gives a top of 420.
        assertEquals(parent.getHeight() - banner.getHeight(), banner.getTop());
        // The width is the parent's width cut down to whole dp and scaled back. For example, 481
        // px at density 1.5 gives 320 dp, which is 480 px.
        assertEquals(Math.round((int) (parent.getWidth() / density) * density), banner.getWidth());
        assertTrue(page._iad.wasLoadRequested());
    }

    /** A purchase of the product in the given state, signed with a signature no real key made. */
    private static Purchase purchase(int state) {
        // The JSON holds only productId and purchaseToken; the token matches the constructor's
        // last argument.
        String json = "{\"productId\":\"" + PRODUCT + "\",\"purchaseToken\":\"token-1\"}";
        return new Purchase(json, "c2lnbmF0dXJl", PRODUCT, state, false, "token-1");
    }

    private static boolean logged(String message) {
        // Compares whole messages under the B4A tag, the tag that BA.LogInfo and Common.LogImpl
        // both write to.
        return ShadowLog.getLogsForTag("B4A").stream().anyMatch(log -> log.msg.equals(message));
    }
}
