/*
 * Kinds of resource a ResourceDescriptor can name, from meshes to music.
 */
package pl.bralelor.sakuraEngine.utils;

public enum ResourceType {
    MESH, TEXTURE, SHADER, SOUND, MUSIC;
}
