package db

import androidx.lifecycle.Observer
import app.util.AppRouter
import app.util.LoginChecker
import app.util.ToastUtils
import app.util.ViewUtils
import com.soltador.lib.coremodel.data.bean.HttpResult
import com.soltador.lib.coremodel.data.bean.LiveDetailData
import com.soltador.module.live.view.activity.LiveDetailActivity
import kotlinx.android.synthetic.main.fragment_live_room.*

/**
 * The live's introduction for a user who may not watch it: logged out, it offers the login; when
 * the live needs a sign-up (applyPageFlag 1) and has not ended, it signs the user up and the room
 * then asks again whether the user may watch.
 */
class LiveIntroFragment : LiveBaseFragment() {

    override fun showContent() {
        val data = liveDetailData
        mTvLiveDes.text = data?.liveDes
        mLiveNoStreamView.setLiveData(data)
        val host = requireActivity() as LiveDetailActivity
        if (!LoginChecker.isLoggedIn()) {
            mTvLiveSignUp.text = "登录后观看"
            ViewUtils.visible(mTvLiveSignUp)
            mTvLiveSignUp.setOnClickListener { AppRouter.navigateToCodeLogin(host) }
        } else if (data?.applyPageFlag == 1 && data.status != 9) {
            mTvLiveSignUp.text = "立即报名"
            ViewUtils.visible(mTvLiveSignUp)
            mTvLiveSignUp.setOnClickListener { host.viewModel.apply(data.shopId, data.liveRoomId) }
            host.viewModel.applyResult().observe(viewLifecycleOwner, Observer {
                if (it is HttpResult.Success) {
                    host.requestLiveRoomStatus()
                } else if (it is HttpResult.Error) {
                    ToastUtils.show(it.message)
                }
            })
        }
    }

    companion object {
        fun create(data: LiveDetailData?): LiveIntroFragment = withData(LiveIntroFragment(), data)
    }
}
