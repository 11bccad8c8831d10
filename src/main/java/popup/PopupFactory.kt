package popup

import address.select.FileViewerFragment
import base.BaseFragment
import com.soltador.lib.coremodel.data.FileInfo

/** Builds the child pages the player screens show over themselves. */
object PopupFactory {

    /** A course material file, shown in the file viewer. */
    fun materialPopup(file: FileInfo?): BaseFragment = FileViewerFragment.newInstance(file)
}
