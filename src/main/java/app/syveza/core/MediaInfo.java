/*
 * Reads media sizes and orientation: image bounds from the decoded header, image rotation from
 * EXIF, and video width and height from metadata. A string starting with "/" is read as a file
 * path. For rotation and video, any other string is parsed as a content URI and read through the
 * application context.
 */
package app.syveza.core;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.TextUtils;

import androidx.exifinterface.media.ExifInterface;

import com.base.common.base.BaseApplication;

import java.io.InputStream;

public class MediaInfo {

    /**
     * 获取图片的宽高,[宽,高]
     */
    public static int[] getImageSize(String file){
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the bounds are decoded, so no bitmap is built and only outWidth and outHeight are
        // filled.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file, options);
        return new int[]{options.outWidth, options.outHeight};
    }

    /**
     * 获取图片的旋转角度
     */
    public static int getImageRotation(String file) {
        int rotateAngle = 0;
        if(TextUtils.isEmpty(file))
            return rotateAngle;
        try {
            ExifInterface exif;
            if(file.startsWith("/")){
                exif = new ExifInterface(file);
            }else{
                Context ctx = BaseApplication.getContext();
                InputStream in = ctx.getContentResolver().openInputStream(Uri.parse(file));
                exif = new ExifInterface(in);
            }
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Only the three plain rotations map to an angle. Flipped or transposed orientations
            // give 0, and so does any read failure caught below.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90: rotateAngle = 90; break;
                case ExifInterface.ORIENTATION_ROTATE_180: rotateAngle = 180; break;
                case ExifInterface.ORIENTATION_ROTATE_270: rotateAngle = 270; break;
            }
        } catch (Exception e) {
        }
        return rotateAngle;
    }

    /**
     * 获取视频的宽高,[宽,高]
     */
    public static String[] getVideoSize(String media){
        MediaMetadataRetriever retr = new MediaMetadataRetriever();
        if(media.startsWith("/")){
            retr.setDataSource(media);
        }else{
            retr.setDataSource(BaseApplication.getContext(),Uri.parse(media));
        }
        String width = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);//宽
        String height = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);//高
        String rotate = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);//视频旋转方向的度数
        // At 90 or 270 degrees the stored frame is sideways, so width and height are swapped to
        // give the display size: a 1920x1080 stream with rotation "90" returns ["1080","1920"].
        // Either value is null if its key is missing.
        if("90".equals(rotate)||"270".equals(rotate)){//视频旋转方向
            String temp = width;
            width = height;
            height = temp;
        }
        return new String[]{width,height};
    }
}
