package unnamed;

/**
 * String cutting helpers. A missing delimiter leaves the whole string.
 */
public class StringUtils {
    /** The part after the last delimiter: ("a/b/c.jpg", "/") gives "c.jpg". */
    public static String lastSegment(String text, String delimiter) {
        int index = text.lastIndexOf(delimiter);
        return index < 0 ? text : text.substring(index + delimiter.length());
    }

    /** The part before the first delimiter: ("clip.mp4?x=1", "?") gives "clip.mp4". */
    public static String substringBefore(String text, String delimiter) {
        int index = text.indexOf(delimiter);
        return index < 0 ? text : text.substring(0, index);
    }
}
