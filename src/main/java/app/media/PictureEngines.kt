/*
 * Builds the PictureSelector setups used to pick and preview images, along with the crop and
 * compress engines they plug in. Cropping hands the chosen Uri to uCrop with a square aspect ratio
 * and GlideCropImageEngine for loading. Compression runs the sources through Luban, renames the
 * output files and reports each result per source through PreviewCompressCallback or
 * SelectCompressCallback. The picker builders return an unlaunched PictureSelectionModel, so the
 * caller still starts selection. getFinalPath picks which path of a result to use.
 */
package app.media

import android.content.Context
import android.content.pm.ActivityInfo
import android.net.Uri

import androidx.fragment.app.Fragment

import com.luck.picture.lib.basic.PictureSelectionModel
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.engine.CropFileEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.luck.picture.lib.utils.DateUtils
import com.yalantis.ucrop.UCrop

import top.zibin.luban.Luban

import engine.ImageEngineProvider

object PictureEngines {
    /**
     * Shared by both picker builders; it receives the source, destination Uri, authorities and
     * request code from the selector.
     */
    val cropEngine = CropFileEngine { fragment, origin, dest, authorities, requestCode ->
        startCrop(fragment, origin, dest, authorities, requestCode)
    }

    /**
     * Default compression uses an ignoreBy of 100 and reports through PreviewCompressCallback.
     */
    val compressEngine =
        CompressFileEngine { context, sources, listener ->
            compressMediaDefault(context, sources, listener)
        }

    private fun startCrop(
        fragment: Fragment,
        origin: Uri,
        dest: Uri,
        authorities: java.util.ArrayList<String>,
        requestCode: Int,
    ) {
        val options = UCrop.of(origin, dest, authorities)
        options.setImageEngine(GlideCropImageEngine())
        options.withAspectRatio(1f, 1f)
        // Starting through the fragment with requestCode sends the crop result back to that
        // fragment.
        options.start(fragment.requireContext(), fragment, requestCode)
    }

    /**
     * Because && binds before ||, this accepts any non-GIF URL, and accepts a GIF only when it is
     * an image URL without http.
     */
    private fun isCompressibleUrl(url: String): Boolean {
        return (PictureMimeType.isUrlHasImage(url) && !PictureMimeType.isHasHttp(url) ||
            !PictureMimeType.isUrlHasGif(url))
    }

    private fun compressMediaDefault(
        context: Context,
        sources: ArrayList<Uri>,
        listener: OnKeyValueResultCallbackListener,
    ) {
        // Files under the ignoreBy threshold of 100 are not compressed, and neither are files the
        // filter rejects.
        Luban.with(context)
            .load(sources)
            .ignoreBy(100)
            .setRenameListener { createCompressedName(it) }
            .filter { isCompressibleUrl(it) }
            .setCompressListener(PreviewCompressCallback(listener))
            .launch()
    }

    /**
     * Applies the same test as isCompressibleUrl, for engines made by createCompressEngine.
     */
    private fun isCompressibleImage(path: String): Boolean {
        return PictureMimeType.isUrlHasImage(path) && !PictureMimeType.isHasHttp(path) ||
            !PictureMimeType.isUrlHasGif(path)
    }

    /**
     * Keeps the source extension, or uses .jpg when there is none: photo.png becomes a
     * CMP_-prefixed DateUtils name plus .png.
     */
    private fun createCompressedName(path: String): String {
        val idx = path.lastIndexOf(".")
        val ext = if (idx != -1) path.substring(idx) else ".jpg"
        val createFileName = DateUtils.getCreateFileName("CMP_")
        return createFileName + ext
    }

    /**
     * percent is handed to Luban's ignoreBy in place of the default engine's 100; results go
     * through SelectCompressCallback.
     */
    fun createCompressEngine(percent: Int): CompressFileEngine {
        return CompressFileEngine { context, sources, listener ->
            compressMedia(percent, context, sources, listener)
        }
    }

    private fun createCompressedFileName(path: String): String {
        val idx = path.lastIndexOf(".")
        val ext = if (idx != -1) path.substring(idx) else ".jpg"
        return DateUtils.getCreateFileName("CMP_") + ext
    }

    private fun compressMedia(
        percent: Int,
        context: Context,
        sources: ArrayList<Uri>,
        listener: OnKeyValueResultCallbackListener,
    ) {
        Luban.with(context)
            .load(sources)
            .ignoreBy(percent)
            .setRenameListener { createCompressedFileName(it) }
            .filter { isCompressibleImage(it) }
            .setCompressListener(SelectCompressCallback(listener))
            .launch()
    }

    /**
     * Single selection with direct return; cropping is always set here.
     */
    fun createSingleImagePicker(context: Context): PictureSelectionModel {
        return PictureSelector.create(context)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(ImageEngineProvider.getImageEngine())
            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            .setMinSelectNum(1)
            .isPreviewImage(true)
            .setCropEngine(cropEngine)
            .setSelectionMode(SelectModeConfig.SINGLE)
            .isDirectReturnSingle(true)
    }

    fun createMultiSelectPicker(
        context: Context,
        maxCount: Int,
        enableCrop: Boolean,
        language: Int,
    ): PictureSelectionModel {
        // language is passed straight through; between one and maxCount images may be chosen.
        val builder = PictureSelector.create(context)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(ImageEngineProvider.getImageEngine())
            .setMinSelectNum(1)
            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            .setMaxSelectNum(maxCount)
            .isPreviewImage(true)
            .setSelectionMode(SelectModeConfig.MULTIPLE)
            .setLanguage(language)
        // Without enableCrop, no crop engine is configured.
        if (enableCrop) {
            builder.setCropEngine(cropEngine)
        }
        return builder
    }

    /**
     * Null media gives an empty string, and a cropped item gives cutPath. Otherwise the result is
     * realPath, falling back to path when realPath is null.
     */
    fun getFinalPath(media: LocalMedia?): String {
        if (media == null) return ""
        return if (media.isCut) media.cutPath else (media.realPath ?: media.path)
    }

    fun openPreview2(
        context: Context,
        datas: ArrayList<LocalMedia>,
        language: Int,
        startIndex: Int,
    ) {
        // Opens datas in full-screen preview, starting at startIndex.
        PictureSelector.create(context)
            .openPreview()
            .setImageEngine(ImageEngineProvider.getImageEngine())
            .setLanguage(language)
            .isPreviewFullScreenMode(true)
            .startActivityPreview(startIndex, false, datas)
    }
}
