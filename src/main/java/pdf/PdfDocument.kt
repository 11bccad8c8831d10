package pdf

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.Handler
import android.os.Looper
import android.os.ParcelFileDescriptor
import java.io.File
import java.util.concurrent.Executors

/**
 * A PDF file whose pages are drawn, one at a time off the main thread, at the given width; drawn
 * pages are kept until close().
 */
class PdfDocument(file: File, private val pageWidth: Int) {
    private val descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
    private val renderer = try {
        PdfRenderer(descriptor)
    } catch (e: Exception) {
        descriptor.close()
        throw e
    }
    private val pages = arrayOfNulls<Bitmap>(renderer.pageCount)
    private val worker = Executors.newSingleThreadExecutor()
    private val mainHandler = Handler(Looper.getMainLooper())

    fun pageCount(): Int = pages.size

    fun isPageReady(index: Int): Boolean = pages.getOrNull(index) != null

    /** Hands the page's bitmap (null when it can't be drawn) and its index to callback on the main thread. */
    fun renderPage(index: Int, callback: (Bitmap?, Int) -> Unit) {
        pages.getOrNull(index)?.let {
            callback(it, index)
            return
        }
        if (index !in pages.indices) {
            callback(null, index)
            return
        }
        worker.execute {
            val bitmap = try {
                synchronized(renderer) {
                    renderer.openPage(index).use { page ->
                        val height = pageWidth * page.height / page.width
                        Bitmap.createBitmap(pageWidth, height, Bitmap.Config.ARGB_8888).also {
                            it.eraseColor(Color.WHITE)
                            page.render(it, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            mainHandler.post {
                if (bitmap != null) pages[index] = bitmap
                callback(bitmap, index)
            }
        }
    }

    fun close() {
        worker.shutdown()
        synchronized(renderer) { renderer.close() }
        descriptor.close()
    }
}
