package app.wallpaper

/** An action that ShareListener runs for a mode other than sharing the image. */
fun interface ActionHandler {
    /**
     * Runs in place of sharing; MainActivity's menu button opens the drawer through it.
     */
    fun perform()
}
