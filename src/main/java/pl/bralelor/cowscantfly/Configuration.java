/*
 * Global mutable settings and session score, shared through one lazily created instance. The
 * nested holder class is initialised only on the first getInstance call.
 */
package pl.bralelor.cowscantfly;

public class Configuration
{
	private Configuration()
	{
	}

	private static class ConfigurationHolder
	{
		private final static Configuration instance = new Configuration();
	}

	public static Configuration getInstance()
	{
		return ConfigurationHolder.instance;
	}

	/**
	 * Width and height also size the HUD viewport and set where clouds spawn.
	 */
	public int width = 800;
	public int height = 480;
	public boolean useGL20 = true;
	public boolean fullScreenEnabled = false;
	public String windowTitle = "Cows can't fly";
	public String resourcePath = "resources.json";
	public String highscoreSavePath = "highscore.json";
	public HighScoreDescriptor highscoreDescriptor = new HighScoreDescriptor();
	public boolean soundOn = true;
	public boolean musicOn = true;
	public int score = 0;
}
