/*
 * Wraps Glide behind one shared ImageUtils instance. Its RequestOptions are built once in init and
 * then applied to every load. Each view loader starts a request only when the ImageView is
 * non-null. It applies the shared options with a per-call placeholder and error, sets a cross-fade
 * of fadeDuration milliseconds, and returns Glide's target or null. Callback loads turn the loaded
 * drawable into a Bitmap through toBitmap, and saveImageToSdcard writes a bitmap on the IO
 * dispatcher.
 */
package app.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.widget.ImageView
import callback.BitmapCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ImageUtils {
    private val tag = "ImageUtils"

    // Configuration
    private val fadeDuration = 500
    /**
     * Null only until init runs; every loader dereferences it with !!, so it must stay non-null
     * after construction.
     */
    private var requestOptions: RequestOptions? = null
    companion object {
        /**
         * Both lazyInstance and the nested holder object defer construction until first use;
         * instance, get() and getLazyInstance() all return the same object.
         */
        private val lazyInstance = lazy { InstanceHolder.instance }
        val instance: ImageUtils
            get() = lazyInstance.value

        // The names callers use
        @JvmStatic
        fun get(): ImageUtils = instance

        @JvmStatic
        fun getLazyInstance(): ImageUtils = instance
    }
    object InstanceHolder {
        val instance = ImageUtils()
    }

    init {
        // requestOptions is still null here, so buildRequestOptions builds the options with the
        // picked value as both placeholder and error.
        requestOptions = buildRequestOptions(TransparentColorPicker.pickRandomTransparentColor())
    }

    /**
     * Draws the drawable into a bitmap of its intrinsic size
     */
    fun toBitmap(drawable: Drawable): Bitmap {
        // Bitmap.createBitmap throws IllegalArgumentException when either size is zero or below,
        // which is the -1 that drawables without an intrinsic size, such as a ColorDrawable,
        // report.
        val width = drawable.intrinsicWidth
        val height = drawable.intrinsicHeight

        // Non-opaque drawables get ARGB_8888 to keep alpha at 4 bytes per pixel; opaque ones get
        // RGB_565 at 2, so a 100 by 100 opaque image takes 20,000 bytes instead of 40,000.
        val bitmap = Bitmap.createBitmap(
            width,
            height,
            if (drawable.opacity != PixelFormat.OPAQUE) Bitmap.Config.ARGB_8888 else Bitmap.Config.RGB_565
        )

        val canvas = Canvas(bitmap)
        // A drawable paints only inside its bounds, so they must be set before draw or it may
        // render at a stale size or not at all.
        drawable.setBounds(0, 0, width, height)
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * Callback-based image loading
     */
    fun loadIntoCallback(context: Context, url: String?, callback: BitmapCallback?) {
        Glide.with(context)
            .load(url)
            .apply(requestOptions!!.placeholder(TransparentColorPicker.pickRandomTransparentColor()).error(TransparentColorPicker.pickRandomTransparentColor()))
            .into(object : SimpleTarget<Drawable?>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable?>?) {
                    // With a null callback the load and the bitmap conversion still run and the
                    // result is dropped.
                    callback?.onBitmapReady(toBitmap(resource))
                }

            })
    }

    /**
     * Builds the shared request options once
     */
    fun buildRequestOptions(placeholderResId: Int): RequestOptions? {
        // Builds only once: any later call returns the existing options, whatever placeholderResId
        // it passes.
        if (requestOptions == null) {
            requestOptions = RequestOptions()
                .placeholder(placeholderResId)
                .error(placeholderResId)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
        }
        return requestOptions
    }

    /**
     * Loads a file into the view without animation
     */
    fun loadFile(context: Context, imageView: ImageView?, file: File?, placeholderResId: Int): Target<Drawable>? {
        // With a null imageView no request is started and null is returned; otherwise the
        // ViewTarget from into is returned.
        return imageView?.let {
            Glide.with(context)
                .load(file)
                .apply(requestOptions!!.placeholder(TransparentColorPicker.pickRandomTransparentColor()).error(placeholderResId))
                .dontAnimate()
                .transition(DrawableTransitionOptions().crossFade(fadeDuration))
                .into(it)
        }
    }

    /**
     * Loads a url into the view
     */
    fun loadUrl(context: Context, imageView: ImageView?, url: String?): Target<Drawable>? {
        return imageView?.let {
            Glide.with(context)
                .load(url)
                .apply(requestOptions!!.placeholder(TransparentColorPicker.pickRandomTransparentColor()).error(TransparentColorPicker.pickRandomTransparentColor()))
                .transition(DrawableTransitionOptions().crossFade(fadeDuration))
                .into(it)
        }
    }

    /**
     * URL loading with custom error resource
     */
    fun loadUrlWithError(context: Context, imageView: ImageView?, url: String?, errorResId: Int): Target<Drawable>? {
        return imageView?.let {
            Glide.with(context)
                .load(url)
                .apply(requestOptions!!.placeholder(TransparentColorPicker.pickRandomTransparentColor()).error(errorResId))
                .transition(DrawableTransitionOptions().crossFade(fadeDuration))
                .into(it)
        }
    }

    /**
     * URL loading with custom placeholder and error resources
     */
    fun loadUrlWithPlaceholders(
        context: Context,
        imageView: ImageView?,
        url: String?,
        placeholderResId: Int,
        errorResId: Int
    ): Target<Drawable>? {
        return imageView?.let {
            Glide.with(context)
                .load(url)
                .apply(requestOptions!!.placeholder(placeholderResId).error(errorResId))
                .transition(DrawableTransitionOptions().crossFade(fadeDuration))
                .into(it)
        }
    }

    /**
     * Loads a drawable resource into the view
     */
    fun loadResource(context: Context, imageView: ImageView?, resourceId: Int, errorResId: Int) {
        // Unlike the other view loaders this returns nothing, so callers get no target to clear
        // the request with.
        imageView?.let {
            Glide.with(context)
                .load(resourceId)
                .apply(requestOptions!!.placeholder(TransparentColorPicker.pickRandomTransparentColor()).error(errorResId))
                .transition(DrawableTransitionOptions().crossFade(fadeDuration))
                .into(it)
        }
    }

    /**
     * Loads a nullable resource id, using 0 when it is null
     */
    fun loadResourceNullable(context: Context, imageView: ImageView?, resourceId: Int?) {
        imageView?.let {
            // The picker's value becomes loadResource's errorResId.
            loadResource(context, it, resourceId ?: 0, TransparentColorPicker.pickRandomTransparentColor())
        }
    }



    /**
     * Saves the bitmap as a png in the flash directory, named after the url's last path segment
     */
    suspend fun saveImageToSdcard(bitmap: Bitmap?, fileUrl: String?) {
        // Runs on the IO dispatcher so the disk write stays off the caller's thread; the call
        // suspends until saveBitmap returns.
        withContext(Dispatchers.IO) {
            // When getFlashDir returns null, the ?. below makes the directory path passed to
            // saveBitmap null.
            val filePath = FileUtils.getFlashDir()
            // "a/b/c.jpg" gives "c.jpg.png"; with no slash the whole string is kept. A null url
            // yields "null.png".
            val fileName = "${fileUrl?.substring(fileUrl.lastIndexOf("/") + 1)}.png"
            BitmapUtil.saveBitmap(bitmap, filePath?.absolutePath, fileName,true)
        }
    }

    // The names callers use
    fun load(context: Context, imageView: ImageView?, url: String?) = loadUrl(context, imageView, url)

    /**
     * Both load overloads and loadImage only forward, so their behavior is set by loadUrl and
     * loadUrlWithError.
     */
    fun load(context: Context, imageView: ImageView?, url: String?, errorResId: Int) =
        loadUrlWithError(context, imageView, url, errorResId)

    fun loadImage(context: Context, imageView: ImageView?, url: String?, errorResId: Int) =
        loadUrlWithError(context, imageView, url, errorResId)

    /**
     * loadBitmap, download and downloadBitmap are identical forwards to loadIntoCallback; none of
     * them writes anything to disk.
     */
    fun loadBitmap(context: Context, url: String?, callback: BitmapCallback?) = loadIntoCallback(context, url, callback)

    fun download(context: Context, url: String?, callback: BitmapCallback?) = loadIntoCallback(context, url, callback)

    fun downloadBitmap(context: Context, url: String?, callback: BitmapCallback?) = loadIntoCallback(context, url, callback)
}
