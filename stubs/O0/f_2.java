/* Stand-in for the Flutter engine's key event responder: c receives whether it was handled. */
package O0;

public interface f_2 {
    void c(boolean handled);
}
