/*
 * Checks that HotspotManager keeps its own hotspot list and loaded images in step with the native
 * renderer's hotspot state. It covers adding, updating, removing, bulk adding, clearing with and
 * without dropping data, refreshing and releasing.
 */
package com.renbelor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.renbelor.jniutovr.JniRenbeLorLib;
import com.renbelor.player.UVHotspot;
import com.velmero.app.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HotspotManagerTest {

	@After
	public void releaseRenderer() {
		// Native hotspot state outlives the test, so it is cleared after each run.
		JniRenbeLorLib.releaseHotspot();
	}

	@Test
	public void hotspotsReachTheRendererWithTheirImages() {
		HotspotManager manager = new HotspotManager(RuntimeEnvironment.getApplication());
		manager.addHotspot(new UVHotspot("door", 1, null, 0, 0));
		assertTrue(JniRenbeLorLib.hasHotspot());
		manager.updateHotspot("door", null, R.drawable.user_head, 1, 0);
		assertTrue(manager.hasImages());
		manager.removeHotspot("door");
		assertFalse(manager.hasHotspots() || manager.hasImages() || JniRenbeLorLib.hasHotspot());

		manager.addHotspots(Arrays.asList(new UVHotspot("sign", 2, null, R.drawable.user_head, 0),
				new UVHotspot("lamp", 1, null, R.drawable.user_head, R.drawable.user_head)));
		assertTrue(JniRenbeLorLib.hasHotspot() && manager.hasImages());
		manager.removeHotspot("sign");
		// Clearing with false empties the renderer but keeps the remaining hotspot and its images,
		// which refresh then sends back to the renderer.
		manager.clearHotspots(false);
		assertFalse(JniRenbeLorLib.hasHotspot());
		assertTrue(manager.getHotspots().size() == 1 && manager.hasImages());
		manager.refresh();
		assertTrue(JniRenbeLorLib.hasHotspot() && manager.hasImages());
		manager.clearHotspots(true);
		assertFalse(manager.hasHotspots() || manager.hasImages() || JniRenbeLorLib.hasHotspot());

		manager.addHotspot(new UVHotspot("door", 1, null, 0, 0));
		// After release, updating a hotspot with a drawable no longer loads an image.
		manager.release();
		assertFalse(manager.hasImages());
		manager.updateHotspot("door", null, R.drawable.user_head, 1, 1);
		assertFalse(manager.hasImages());
	}
}
