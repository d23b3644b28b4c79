/* Stand-in for the media player library's DRM session value: an empty value type. */
package x0;

public class o_2 {
}
