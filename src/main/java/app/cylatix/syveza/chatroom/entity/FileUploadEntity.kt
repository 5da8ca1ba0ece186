package app.cylatix.syveza.chatroom.entity

/** An upload slot: the url to put the file to and the full path it is then stored under. */
data class FileUploadEntity(
    var url: String = "",
    var fullPath: String? = null,
)
