/*
 * Wrappers that start Glide requests tied to context's lifecycle; each returns without loading
 * when the ImageView is null. load passes the source through unchanged. loadCircle crops to a
 * circle with placeholder and error drawables. loadRec centre-crops, then rounds corners.
 */
package cn.woochen.common_config.util

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

object GlideUtil {

    /** Loads a url, file, resource id or Bitmap into [imageView]. */
    fun load(context: Context, source: Any?, imageView: ImageView?) {
        imageView ?: return
        Glide.with(context).load(source).into(imageView)
    }

    fun loadCircle(context: Context, url: String?, imageView: ImageView?, placeHolder: Int = 0, error: Int = 0) {
        imageView ?: return
        Glide.with(context).load(url)
            .apply(RequestOptions.circleCropTransform().placeholder(placeHolder).error(error))
            .into(imageView)
    }

    /** Centre-cropped, with corners rounded by [radius] dp. */
    fun loadRec(context: Context, url: String?, imageView: ImageView?, radius: Float) {
        imageView ?: return
        // dp to px, truncated: radius 8 at density 2.75 gives 22 px.
        val px = (radius * context.resources.displayMetrics.density).toInt()
        // CenterCrop runs first, so the corners are rounded on the cropped image.
        Glide.with(context).load(url).transform(CenterCrop(), RoundedCorners(px)).into(imageView)
    }
}
