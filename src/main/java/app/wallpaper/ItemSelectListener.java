/*
 * Callback that receives the image URL of the wallpaper item the user picked.
 */
package app.wallpaper;

public interface ItemSelectListener {
    void onItemSelected(String url);
}
