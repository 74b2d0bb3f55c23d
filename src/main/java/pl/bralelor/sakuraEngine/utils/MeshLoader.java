/*
 * Loads an OBJ model through the AssetManager and hands back the first Mesh it contains. All
 * reading happens in loadSync; loadAsync is empty, so nothing runs on the background loading
 * thread.
 */
package pl.bralelor.sakuraEngine.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.g3d.loader.ObjLoader;
import com.badlogic.gdx.utils.Array;

public class MeshLoader extends AsynchronousAssetLoader<Mesh, MeshParameter> {

    /**
     * Holds the most recently loaded mesh and is overwritten on every load.
     */
    private Mesh mesh;
    public MeshLoader(FileHandleResolver resolver) {
        super(resolver);
    }
    @Override
    public void loadAsync(AssetManager assetManager, String fileName, FileHandle file, MeshParameter meshParameter) {

    }
    /**
     * Reopens fileName as an internal file, so the resolved handle passed in goes unused; the true
     * argument flips V texture coordinates.
     */
    @Override
    public Mesh loadSync(AssetManager assetManager, String fileName, FileHandle file, MeshParameter meshParameter) {
        ObjLoader objLoader = new ObjLoader();
        // Only the first mesh of the OBJ model is used
        mesh = objLoader.loadModel(Gdx.files.internal(fileName), true).meshes.get(0);

        return mesh;
    }

    /**
     * Returning null declares that no other assets are needed first.
     */
    @Override
    public Array<AssetDescriptor> getDependencies(String filename, FileHandle file, MeshParameter parameter) {
        return null;
    }
}
