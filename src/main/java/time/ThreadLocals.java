/*
 * Holds four ThreadLocal slots created once in the static initializer, next to an enabled flag
 * fixed at false.
 */
package time;

public abstract class ThreadLocals {
    public static final boolean enabled = false;
    public static final ThreadLocal[] threadLocals;

    public static final boolean isEnabled() {
        return enabled;
    }

    static {
        ThreadLocal[] locals = new ThreadLocal[4];
        for (int i = 0; i < 4; ++i) {
            locals[i] = new ThreadLocal();
        }
        threadLocals = locals;
    }
}
