package app.wallpaper

import com.fog.autmunwallpapers.ImageActivity

/** The lock screen's status task: the same as the other screens' after applying. */
class DelayedResetTask(activity: ImageActivity) : Runnable by DelayedStatusTask(activity, 1)
