/*
 * Empty loader-parameter type for ShaderProgram assets, adding nothing to AssetLoaderParameters.
 */
package pl.bralelor.sakuraEngine.utils;

import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

public class ShaderParameter extends AssetLoaderParameters<ShaderProgram> {
}
