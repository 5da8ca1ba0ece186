package app.cylatix.syveza.ui

/**
 * Posted on EventBus after a private picture is unlocked, so screens showing the pictures reload them.
 */
class RefreshPrivatePictureEvent
