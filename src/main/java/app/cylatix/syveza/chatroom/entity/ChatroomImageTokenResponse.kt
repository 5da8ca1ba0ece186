/*
 * Wraps the list of upload tokens; an ImageToken's url defaults to empty text.
 */
package app.cylatix.syveza.chatroom.entity

/** Upload tokens for verification images: each gives the url to upload to and the stored path. */
data class ChatroomImageTokenResponse(
    var list: List<ImageToken>? = null,
) {
    data class ImageToken(
        var url: String = "",
        var path: String? = null,
    )
}
