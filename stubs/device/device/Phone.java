// Stand-in for the phone's display: Robolectric runs no GL thread, so this draws the frames
// (surface created, surface changed, one frame of 1/60 s a step) on the stand-in GL, and hands
// touches to the game view as MotionEvents.
package device;

import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import pl.bralelor.cowscantfly.CowsCantFly;
import pl.bralelor.cowscantfly.MainActivity;
import pl.bralelor.sakuraEngine.core.Renderer;

public class Phone
{
	private static final long FRAME_NANOS = 1000000000L / 60;

	public final MainActivity activity;
	public final CowsCantFly game;
	private final AndroidGraphics graphics;
	private final View gameView;
	private final javax.microedition.khronos.opengles.GL10 gl = GLStandIn.create();
	/** The frame time is set so that each frame lasts 1/60 s, however fast it is drawn. */
	private final Field lastFrameTime;
	private long downTime;

	/** Starts MainActivity and draws frames until the game shows its first screen. */
	public Phone()
	{
		try
		{
			lastFrameTime = AndroidGraphics.class.getDeclaredField("lastFrameTime");
		}
		catch (NoSuchFieldException e)
		{
			throw new IllegalStateException(e);
		}
		lastFrameTime.setAccessible(true);
		// Every media file is taken as 1 s long and ready at once, unlike a real player.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		game = (CowsCantFly) activity.getApplicationListener();
		graphics = (AndroidGraphics) activity.getGraphics();
		gameView = graphics.getView();
		graphics.setGL20((GL20) gl);
		graphics.onSurfaceCreated(gl, null);
		graphics.onSurfaceChanged(gl, gameView.getWidth(), gameView.getHeight());
		// Resources load in the background at their own pace, however fast the frames come.
		final long deadline = System.nanoTime() + 20000000000L;
		while (game.getScreen() == null)
		{
			if (System.nanoTime() > deadline)
				throw new IllegalStateException("the game showed no screen in 20 s");
			frame();
		}
	}

	/** One frame of 1/60 s, then the main thread's messages (the banner's moves). */
	public void frame()
	{
		try
		{
			lastFrameTime.setLong(graphics, System.nanoTime() - FRAME_NANOS);
		}
		catch (ReflectiveOperationException e)
		{
			throw new IllegalStateException(e);
		}
		graphics.onDrawFrame(gl);
		shadowOf(Looper.getMainLooper()).idle();
	}

	public void frames(final float seconds)
	{
		for (int i = 0; i < Math.round(seconds * 60); i++)
			frame();
	}

	/** A finger event at screen point (x, y), handed in on the next frame. */
	public void touch(final int action, final float x, final float y)
	{
		final long now = SystemClock.uptimeMillis();
		if (action == MotionEvent.ACTION_DOWN)
			downTime = now;
		final MotionEvent event = MotionEvent.obtain(downTime, now, action, x, y, 0);
		gameView.dispatchTouchEvent(event);
		event.recycle();
		frame();
	}

	public void tap(final float x, final float y)
	{
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** A quick swipe from (x, y) by dx to the side. */
	public void fling(final float x, final float y, final float dx)
	{
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_MOVE, x + dx * 0.5f, y);
		touch(MotionEvent.ACTION_MOVE, x + dx, y);
		touch(MotionEvent.ACTION_UP, x + dx, y);
	}

	/** Taps the middle of the actor of that name on the shared stage (the screens' buttons). */
	public void tap(final String name)
	{
		final Actor actor = Renderer.defaultStage.getRoot().findActor(name);
		if (actor == null)
			throw new IllegalStateException("no " + name + " on " + texts());
		final Vector2 point = Renderer.defaultStage.stageToScreenCoordinates(actor.localToStageCoordinates(new Vector2(actor.getWidth() * 0.5f, actor.getHeight() * 0.5f)));
		tap(point.x, point.y);
	}

	public Screen screen()
	{
		return game.getScreen();
	}

	/** The texts of the labels that the shown screen holds, and those of its parts (its HUD). */
	public List<String> texts()
	{
		final List<String> texts = new ArrayList<String>();
		collect(game.getScreen(), texts, 1);
		return texts;
	}

	private static void collect(final Object owner, final List<String> texts, final int depth)
	{
		for (final Field field : owner.getClass().getDeclaredFields())
		{
			if (Modifier.isStatic(field.getModifiers()))
				continue;
			field.setAccessible(true);
			final Object value;
			try
			{
				value = field.get(owner);
			}
			catch (IllegalAccessException e)
			{
				throw new IllegalStateException(e);
			}
			if (value instanceof Label)
				texts.add(((Label) value).getText().toString());
			else if (depth > 0 && value != null && value.getClass().getName().startsWith("pl.bralelor")
					&& !(value instanceof Screen || value instanceof ApplicationListener || value instanceof Context))
				collect(value, texts, depth - 1);
		}
	}
}
