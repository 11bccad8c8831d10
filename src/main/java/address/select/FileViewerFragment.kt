/*
 * Displays one file inside a parent fragment. The FileInfo given to the factory methods is read
 * back from the arguments in loadFile. Its name becomes the title and its url goes to
 * mDocView.loadFile. The back button asks the parent BaseFragment to go back.
 */
package address.select

import android.os.Bundle
import android.view.View
import base.BaseFragment
import com.soltador.lib.common.R
import com.soltador.lib.coremodel.data.FileInfo
import app.util.FileUtils
import kotlinx.android.synthetic.main.fragment_file_viewer.*

class FileViewerFragment : BaseFragment(), View.OnClickListener {
    private var fileInfo: FileInfo? = null

    companion object {
        fun newInstance(fileInfo: FileInfo?): FileViewerFragment {
            val fragment = FileViewerFragment()
            val args = Bundle()
            // The FileInfo travels as a Serializable under "INTENT_DATA_KEY". A null value gives a
            // null title and url.
            args.putSerializable("INTENT_DATA_KEY", fileInfo)
            args.putInt(BaseFragment.ARG_KEY, 0)
            fragment.arguments = args
            return fragment
        }
        fun newInstanceAt(fileInfo: FileInfo?, iAddressSelectType: Int): FileViewerFragment {
            val fragment = FileViewerFragment()
            val args = Bundle()
            args.putSerializable("INTENT_DATA_KEY", fileInfo)
            args.putInt(BaseFragment.ARG_KEY, iAddressSelectType)
            fragment.arguments = args
            return fragment
        }
    }

    private fun initView() {
        prepareView()
        mIvBack.setOnClickListener(this)

    }

    private fun loadFile() {
        // Runs after initView in onViewCreated, so the views already exist.
        fileInfo = arguments?.getSerializable("INTENT_DATA_KEY") as FileInfo?
        mTvTitle.text = fileInfo?.name
        val activity = this@FileViewerFragment.activity
        // Without an attached activity nothing is loaded, though the title is still set.
        if (activity != null) {
            val iFileType = FileUtils.INSTANCE.getFileType(fileInfo?.url)
            if (iFileType == 4 || iFileType == 5) {
                mDocView.loadFile(activity, fileInfo?.url, 1)
            } else {
                mDocView.loadFile(activity, fileInfo?.url, 1)
            }
        }
    }

    private fun prepareView() {
    }

    override fun isLazyLoadEnabled(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_file_viewer
    }

    override fun onLazyLoad() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
        loadFile()
    }

    override fun onClick(v: View?) {
        val id = v?.id
        // The cast throws when there is no parent fragment or it is not a BaseFragment.
        if (id == R.id.mIvBack) {
            (parentFragment as BaseFragment).goBack()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
