/*
 * Checks that main, when the billing client holds no purchase, forwards to limited_page and starts
 * nothing else.
 */
package com.soltadex.converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void setUp() {
        Pages.reset();
    }

    @Test
    public void mainOpensTheLimitedPageWhenTheStoreHoldsNoPurchase() {
        main host = Pages.start(main.class);

        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(limited_page.class.getName(), started.getComponent().getClassName());
        // Any second start, such as the unlimited page as well, would show up here and fail.
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}
