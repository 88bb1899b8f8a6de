package unnamed;

/**
 * One album of the gallery: a folder of the app's download folder.
 */
public class AlbumItem {
    public String path;
    public String name;
    /** The number of files, as text. */
    public String count;
    /** The file shown as the album's cover. */
    public String lastImage;
}
