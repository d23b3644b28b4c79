/* Stand-in for the Kotlin stdlib's lambda base class; hands on to kotlin.jvm.internal.Lambda. */
package U1;

public abstract class i_2 extends kotlin.jvm.internal.Lambda<Object> {
    public i_2(int arity) {
        super(arity);
    }
}
