/*
 * Holds a single showPrompt flag for video call feedback.
 */
package app.cylatix.syveza.entity

data class VideoCallFeedbackEntity (
    val showPrompt: Boolean,
)
