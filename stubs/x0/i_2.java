/* Stand-in for the media player library's DRM session holder: an empty value type. */
package x0;

public class i_2 {
}
