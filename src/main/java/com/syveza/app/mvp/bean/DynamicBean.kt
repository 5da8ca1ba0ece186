/*
 * One feed item as the server sends it, plus two flags kept on the client. itemType chooses
 * between the image and video layouts from post.hasVideo.
 */
package com.syveza.app.mvp.bean

import java.io.Serializable

/**
 * One post of the feed: its author, post and pictures. isShowTranslate and translateStatus are kept
 * on the client: the translation is shown, and a translation request is under way.
 */
class DynamicBean : Serializable {
    var user: UserBean? = null
    var post: PostBean? = null
    var images: ArrayList<ImagesBean>? = null
    var liked: Int = 0
    var isShowTranslate: Boolean = false
    var translateStatus: Boolean = false

    /** A post with a video shows the video cover; any other shows its pictures. */
    val itemType: Int
        get() = if (post?.hasVideo == 1) PostType.video else PostType.image

    object PostType {
        const val image = 0
        const val video = 1
    }
}
