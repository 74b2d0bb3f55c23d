package pl.bralelor.sakuraEngine.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.g3d.loaders.wavefront.ObjLoader;
import com.badlogic.gdx.utils.Array;

/**
 * Loads a Wavefront OBJ file as a Mesh through the AssetManager; all work happens in loadSync, on
 * the rendering thread.
 */
public class MeshLoader extends AsynchronousAssetLoader<Mesh, MeshParameter> {

    private Mesh mesh;
    public MeshLoader(FileHandleResolver resolver) {
        super(resolver);
    }
    /**
     * Left empty because the mesh is built in loadSync, where the GL context is available.
     */
    @Override
    public void loadAsync(AssetManager assetManager, String fileName, MeshParameter meshParameter) {

    }
    @Override
    public Mesh loadSync(AssetManager assetManager, String fileName, MeshParameter meshParameter) {
        ObjLoader objLoader = new ObjLoader();
        // Only the first sub-mesh of the OBJ file is used
        mesh = objLoader.loadObj(Gdx.files.internal(fileName), true).getSubMeshes()[0].getMesh();

        return mesh;
    }

    /**
     * No other assets must be loaded before a mesh, so no dependency list is returned.
     */
    @Override
    public Array<AssetDescriptor> getDependencies(String filename, MeshParameter parameter) {
        return null;
    }
}
