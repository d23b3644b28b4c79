/* Stand-in for the media player library's device info: an empty value type. */
package k0;

public class m_2 {
}
