package pl.bralelor.sakuraEngine.utils;

import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.graphics.Mesh;

/**
 * @see pl.bralelor.sakuraEngine.utils.MeshLoader
 */
public class MeshParameter extends AssetLoaderParameters<Mesh> {

}
