package db

import com.soltador.lib.coremodel.data.bean.LiveDetailData

/** The page shown when the user may not (yet) watch the live or its replay. */
class LiveFragmentFactory {
    companion object {
        fun create(data: LiveDetailData?): LiveBaseFragment = LiveIntroFragment.create(data)
    }
}
