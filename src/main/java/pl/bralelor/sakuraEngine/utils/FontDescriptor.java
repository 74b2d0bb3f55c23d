/*
 * Plain data holder pairing a font name with its .fnt descriptor path and its page image path.
 */
package pl.bralelor.sakuraEngine.utils;

public class FontDescriptor {

    public String name;
    public String fntPath;
    public String imagePath;

    public FontDescriptor() {}
    public FontDescriptor(String n, String fnt, String image) {
        this.name = n;
        this.fntPath = fnt;
        this.imagePath = image;
    }
}
