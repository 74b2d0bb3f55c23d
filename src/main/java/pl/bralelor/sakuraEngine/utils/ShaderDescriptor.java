/*
 * Plain data holder naming a shader program by its vertex and fragment source file paths.
 */
package pl.bralelor.sakuraEngine.utils;

public class ShaderDescriptor {

    public String name;
    public String vertPath;
    public String fragPath;

    public ShaderDescriptor() {}

    public ShaderDescriptor(String n, String vert, String frag) {
        name = n;
        vertPath = vert;
        fragPath = frag;
    }
}
