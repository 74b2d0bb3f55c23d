/*
 * Checks that the resource manager loads textures, sounds, music, shaders and meshes by name. The
 * first four come from the game's own manager once Phone has started it. Meshes come from a
 * separate manager that is driven here.
 */
package pl.bralelor.sakuraEngine.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.badlogic.gdx.graphics.Mesh;

import device.Phone;

@RunWith(RobolectricTestRunner.class)
public class AsyncResourceManagerTest
{
	@Test
	public void loadsEveryKindOfResourceByName()
	{
		// The game shows its menu only once resources.json has loaded.
		final AsyncResourceManager resources = new Phone().game.resources;
		assertEquals(80, resources.getTexture("cowRun0").getWidth());
		assertNotNull(resources.getSound("bellSound"));
		assertNotNull(resources.getMusic("menuMusic"));
		assertTrue(resources.getShader("parallax").isCompiled());

		final AsyncResourceManager meshes = new AsyncResourceManager("meshes.json");
		// The deadline is ten seconds in nanoseconds. update is polled until it reports the load
		// done, and each poll checks the deadline, so a stalled load fails the test instead of
		// looping forever.
		final long deadline = System.nanoTime() + 10000000000L;
		while (!meshes.update())
			assertTrue(System.nanoTime() < deadline);
		final Mesh triangle = meshes.get("triangle", Mesh.class);
		assertEquals(3, triangle.getNumVertices());
	}
}
