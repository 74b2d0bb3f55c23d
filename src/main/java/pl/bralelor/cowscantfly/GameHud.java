/*
 * Heads-up display drawn on its own stage, stretched to the configured size: a header strip, a
 * pause button and a centred score label. The constructor loads textures, and initialize places
 * the actors and adds them to the stage. update refreshes the score text, and input reports
 * whether the current touch is on the pause button.
 */
package pl.bralelor.cowscantfly;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import pl.bralelor.sakuraEngine.core.AsyncResourceManager;
import pl.bralelor.sakuraEngine.core.Renderer;
import pl.bralelor.sakuraEngine.core.SpriteActor;

public class GameHud
{
	private Stage hudStage = new Stage(new StretchViewport(Configuration.getInstance().width, Configuration.getInstance().height));
	private SpriteActor header;
	private SpriteActor pauseButton;
	private Label points;

	public GameHud(final AsyncResourceManager resources)
	{
		header = new SpriteActor(resources.getTexture("header"));
		pauseButton = new SpriteActor(resources.getTexture("pause"), "Pause");
		final Label.LabelStyle labelStyle = new Label.LabelStyle(Renderer.defaultFont, Color.WHITE);
		points = new Label("points: 0", labelStyle);
	}

	public void initialize()
	{
		// Disabling touch keeps the label out of the hit test in input.
		points.setTouchable(Touchable.disabled);
		header.getSprite().setPosition(0, Configuration.getInstance().height - header.getSprite().getHeight());
		// The pause button sits two of its widths from the right edge; setBounds gives the actor
		// the sprite's area so hit tests can find it.
		pauseButton.getSprite().setPosition(Configuration.getInstance().width - pauseButton.getSprite().getWidth() * 2.0f, 410.0f - 7.0f);
		pauseButton.setBounds(pauseButton.getSprite().getX(), pauseButton.getSprite().getY(), pauseButton.getSprite().getWidth(), pauseButton.getSprite().getHeight());
		points.setPosition((Configuration.getInstance().width - points.getPrefWidth()) * 0.5f, 380.0f + points.getPrefHeight() - 5.0f);

		hudStage.addActor(header);
		hudStage.addActor(pauseButton);
		hudStage.addActor(points);
	}

	public boolean input()
	{
		final Vector2 v = new Vector2();
		// Touch coordinates are in screen pixels; the stage converts them through its viewport
		// before the hit test.
		hudStage.screenToStageCoordinates(v.set(Gdx.input.getX(), Gdx.input.getY()));
		final Actor actor = hudStage.hit(v.x, v.y, true);
		return actor != null && actor.getName().equals("Pause");
	}

	public void update(final int score)
	{
		// The label is re-centred because its preferred width grows with the number of digits.
		points.setText("points: " + score);
		points.setPosition((Configuration.getInstance().width - points.getPrefWidth()) * 0.5f, 380.0f + points.getPrefHeight() - 5.0f);
	}

	public void render()
	{
		hudStage.draw();
	}
}
