/*
 * Reads a JSON list of named resources from an internal file and queues each path with the asset
 * manager, under the class its type maps to. A name-to-path map lets callers fetch assets by name.
 * Loading advances as update is called repeatedly, and the getters work only after update has
 * returned true.
 */
package pl.bralelor.sakuraEngine.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.ObjectMap;

import pl.bralelor.sakuraEngine.utils.MeshLoader;
import pl.bralelor.sakuraEngine.utils.ResourceDescriptor;

/**
 * Queues every resource of a JSON list of ResourceDescriptor and loads them in the background;
 * update() advances the loading and tells when all is done. Resources are found by name.
 */
public class AsyncResourceManager {

    /** The asset class of each ResourceType, in the enum's order. */
    private static final Class<?>[] TYPES = { Mesh.class, Texture.class, ShaderProgram.class, Sound.class, Music.class };

    private AssetManager manager = new AssetManager();
    private ObjectMap<String, String> paths = new ObjectMap<String, String>();

    @SuppressWarnings("unchecked")
    public AsyncResourceManager(String resourceList) {
        // Meshes have no built-in loader, so one is registered before any mesh is queued.
        manager.setLoader(Mesh.class, new MeshLoader(new InternalFileHandleResolver()));
        Array<ResourceDescriptor> descriptors = new Json().fromJson(Array.class, ResourceDescriptor.class, Gdx.files.internal(resourceList));
        for (ResourceDescriptor descriptor : descriptors) {
            // A later descriptor with the same name replaces the earlier path in the map.
            paths.put(descriptor.name, descriptor.path);
            // The type's ordinal indexes TYPES, so the enum and the array must stay in the same
            // order.
            manager.load(descriptor.path, TYPES[descriptor.type.ordinal()]);
        }
    }

    public boolean update() {
        // Each call loads part of the queue and returns true once everything is loaded.
        return manager.update();
    }

    public <T> T get(String name, Class<T> type) {
        return manager.get(paths.get(name), type);
    }

    public Texture getTexture(String name) {
        return get(name, Texture.class);
    }

    public Sound getSound(String name) {
        return get(name, Sound.class);
    }

    public Music getMusic(String name) {
        return get(name, Music.class);
    }

    public ShaderProgram getShader(String name) {
        return get(name, ShaderProgram.class);
    }
}
