/*
 * Plain data record tying a resource's name and path to its ResourceType kind.
 */
package pl.bralelor.sakuraEngine.utils;

public class ResourceDescriptor {
    public ResourceType type;
    public String name;
    public String path;

    public ResourceDescriptor() {}

    public ResourceDescriptor(ResourceType t, String n, String p) {
        type = t;
        name = n;
        path = p;
    }
}
