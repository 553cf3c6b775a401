/*
 * Implements i3.b_2 with one shared INSTANCE whose callback ignores every event.
 */
package app.wallpaper;

public final class ApplicationEventListener implements i3.b_2 {

    public static final ApplicationEventListener INSTANCE = new ApplicationEventListener();

    @Override
    public void a(i3.a_2 event) {
        // Nothing to do.
    }
}
