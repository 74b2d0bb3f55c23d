/*
 * Stores the best score and reads or writes it as a single JSON field named highScore.
 */
package pl.bralelor.cowscantfly;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

public class HighScoreDescriptor implements Json.Serializable
{
	public int highScore;

	@Override
	public void write(Json json)
	{
		json.writeValue("highScore", highScore);
	}

	@Override
	public void read(Json json, JsonValue jsonData)
	{
		highScore = json.readValue("highScore", Integer.class, jsonData);
	}

}
