/*
 * Empty loader-parameter type for BitmapFont assets, adding nothing to AssetLoaderParameters.
 */
package pl.bralelor.sakuraEngine.utils;

import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class FontParameter extends AssetLoaderParameters<BitmapFont> {
}
