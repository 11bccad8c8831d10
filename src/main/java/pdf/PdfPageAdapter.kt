/*
 * Shows each page of a PdfDocument as one RecyclerView row. Binding only wires the page-click
 * callback. The page image is requested when a row is attached to the window and dropped when it
 * is detached. A ProgressBar shows until the render callback delivers a bitmap for the row's
 * current position. pageSpacing becomes the row's margins, and enabled decides whether a loading
 * indicator can show at all.
 */
package pdf

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import listener.PageListener
import com.drarivel.lib.doc.R
import indicator.LoadingIndicator

class PdfPageAdapter(
    private val pdfDocument: PdfDocument?,
    private val pageSpacing: Rect,
    private val enabled: Boolean,
    private val listener: PageListener?
) :
    RecyclerView.Adapter<PdfPageAdapter.PageViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PdfPageAdapter.PageViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_pdf, parent, false)
        return PageViewHolder(view)
    }

    override fun onBindViewHolder(holder: PdfPageAdapter.PageViewHolder, position: Int) {
        holder.setClickListener()
    }

    override fun getItemCount(): Int {
        // A missing document or a pageCount() that throws both give an empty list.
        return try {
            pdfDocument?.pageCount() ?: 0
        } catch (ex: Exception) {
            ex.printStackTrace()
            return 0
        }
    }

    inner class PageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnAttachStateChangeListener {

        init {
            itemView.addOnAttachStateChangeListener(this)
        }

        fun setClickListener() {
            itemView.findViewById<FrameLayout>(R.id.container_view).setOnClickListener {
                // adapterPosition is read at click time, so the index matches the row's current
                // position.
                listener?.onPageClick(adapterPosition)
            }
        }

        /**
         * 更新页面加载状态
         */
        fun updateLoadingState(position: Int) {
            // When disabled, the indicator is hidden. Otherwise it shows unless the document
            // reports the page ready, and it also shows when there is no document.
            if (!enabled) {
                LoadingIndicator.hide(itemView.findViewById<ProgressBar>(R.id.pdf_view_page_loading_progress))
                return
            }

            pdfDocument?.let { document ->
                if (document.isPageReady(position)) {
                    LoadingIndicator.hide(itemView.findViewById<ProgressBar>(R.id.pdf_view_page_loading_progress))
                } else {
                    LoadingIndicator.show(itemView.findViewById<ProgressBar>(R.id.pdf_view_page_loading_progress))
                }
            } ?: LoadingIndicator.show(itemView.findViewById<ProgressBar>(R.id.pdf_view_page_loading_progress))
        }

        override fun onViewAttachedToWindow(v: View) {
            updateLoadingState(adapterPosition)

            pdfDocument?.renderPage(adapterPosition) { bitmap, pageIndex ->
                if (pageIndex == adapterPosition && bitmap != null) {

                    // Reached only when the callback's pageIndex still equals this holder's
                    // position, so a bitmap for a page the holder no longer shows is dropped.
                    val displayWidth = itemView.findViewById<FrameLayout>(R.id.container_view).width
                    val maxWidth = displayWidth

                    // Height keeps the bitmap's aspect ratio at the container width: a 1080-pixel
                    // container and a 600×800 bitmap give 1080 / 0.75 = 1440.
                    val displayHeight = (maxWidth / (bitmap.width.toFloat() / bitmap.height)).toInt()

                    val params = itemView.findViewById<FrameLayout>(R.id.container_view).layoutParams as ViewGroup.MarginLayoutParams
                    params.height = displayHeight
                    params.topMargin = pageSpacing.top
                    params.leftMargin = pageSpacing.left
                    params.rightMargin = pageSpacing.right
                    params.bottomMargin = pageSpacing.bottom
                    itemView.findViewById<FrameLayout>(R.id.container_view).layoutParams = params

                    itemView.findViewById<ImageView>(R.id.pageView).setImageBitmap(bitmap)

                    // The new page fades in from transparent over 200 ms.
                    itemView.findViewById<ImageView>(R.id.pageView).animation =
                        AlphaAnimation(0.0f, 1.0f).apply {
                            interpolator = LinearInterpolator()
                            duration = 200
                        }

                    LoadingIndicator.hide(itemView.findViewById<ProgressBar>(R.id.pdf_view_page_loading_progress))
                }
            }
        }

        override fun onViewDetachedFromWindow(v: View) {
            // Clearing the bitmap and animation on detach keeps a recycled row from showing the
            // previous page while the next render is pending.
            itemView.findViewById<ImageView>(R.id.pageView).setImageBitmap(null)
            itemView.findViewById<ImageView>(R.id.pageView).clearAnimation()
        }
    }
}
