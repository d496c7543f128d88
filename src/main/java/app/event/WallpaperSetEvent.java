package app.event;

/** The live-wallpaper chooser came back with the app's wallpaper set. */
public class WallpaperSetEvent {
}
