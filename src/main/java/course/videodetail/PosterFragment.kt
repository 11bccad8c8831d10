/*
 * Shows one image whose URL travels in the fragment's arguments: newInstance stores it under a
 * string key, and onViewCreated reads the same key back and passes it to the shared image loader
 * for the poster view.
 */
package course.videodetail

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import app.util.ImageUtils
import base.BaseFragment
import com.soltador.module.course.R

/**
 * One page of a course's poster pager: a single cover image.
 */
class PosterFragment : BaseFragment() {

    companion object {
        fun newInstance(url: String?): PosterFragment {
            val fragment = PosterFragment()
            val bundle = Bundle()
            // Arguments outlive recreation, so the URL is still there if the system rebuilds the
            // fragment.
            bundle.putString("INTENT_DATA_KEY", url)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_course_poster

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ImageUtils.getLazyInstance()
            .loadUrl(requireContext(), view.findViewById<ImageView>(R.id.mIvPoster), arguments?.getString("INTENT_DATA_KEY"))
    }
}
