package B;

/** The big-text style of a notification: the text shown when it is expanded. */
public final class TextStyle {
    public CharSequence bigText;

    /** The service passes (26, false); neither value is read. */
    public TextStyle(int kind, boolean decorated) {
    }
}
