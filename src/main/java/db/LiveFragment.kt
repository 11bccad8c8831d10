/*
 * Runs the live room page: showContent fills the description and no-stream view, and when the live
 * is on starts playback and, for a logged-in user, joins the chat. Joining logs in to IM, joins
 * the room's group on success and wires sending and coupon results. Incoming group text is parsed
 * as a JSON event and routed to the chat, coupon or goods view.
 */
package db

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import aa.TencentIMManager
import app.support.JsonUtils
import app.util.LoginChecker
import app.util.ToastUtils
import app.util.ViewUtils
import app.viewmodel.CourseVM
import com.soltador.lib.coremodel.data.PlvMessage
import com.soltador.lib.coremodel.data.bean.HttpResult
import com.soltador.lib.coremodel.data.bean.LiveDetailData
import com.soltador.lib.coremodel.data.bean.LivePopoverCouponInfo
import com.soltador.lib.coremodel.data.bean.LivePopoverGoodsInfo
import com.soltador.lib.coremodel.data.parm.ClaimCouponParm
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener
import factory.CourseViewModelFactory
import kotlinx.android.synthetic.main.fragment_live_room.*
import listener.CouponGetListener
import x9.IMAccount

/**
 * The live room: the stream while the live is on (status 1), else the no-stream view (warm-up,
 * paused, ended ...). While it is on, a logged-in user joins the room's IM group, where chat
 * messages, coupons and goods arrive as PlvMessage JSON (EVENT SPEAK, COUPON, GOODS).
 */
open class LiveFragment : LiveBaseFragment(), CouponGetListener {
    /**
     * Created on first use and scoped to this fragment, so it is built only when the chat is
     * joined or a coupon is claimed.
     */
    private val courseVM by lazy { ViewModelProvider(this, CourseViewModelFactory(this)).get(CourseVM::class.java) }

    private val imListener = object : V2TIMSimpleMsgListener() {
        override fun onRecvGroupTextMessage(msgID: String?, groupID: String?, sender: V2TIMGroupMemberInfo?, text: String?) {
            // The listener receives messages from every group, so other rooms' messages are
            // dropped, as are any arriving after the view is gone.
            if (groupID == liveDetailData?.liveRoomId && view != null) showMessage(sender?.nickName, text)
        }
    }

    override fun showContent() {
        mTvLiveDes.text = liveDetailData?.liveDes
        mLiveNoStreamView.setLiveData(liveDetailData)
        if (liveDetailData?.status == 1) {
            play(liveDetailData?.playUrl)
            if (LoginChecker.isLoggedIn()) joinChat()
        }
    }

    private fun joinChat() {
        val account = liveDetailData?.accountInfo
        TencentIMManager.companion.get().account = IMAccount(account?.userId, account?.userSig)
        ViewUtils.visible(mLlLiveChat)
        mLiveCouponGoodsView.mLiveDetailData = liveDetailData
        val im = V2TIMManager.getInstance()
        im.addSimpleMsgListener(imListener)
        im.login(account?.userId, account?.userSig, object : V2TIMCallback {
            override fun onSuccess() = im.joinGroup(liveDetailData?.liveRoomId, null, null)
            override fun onError(code: Int, desc: String?) = ToastUtils.show(desc)
        })
        mTvLiveSend.setOnClickListener {
            // Trimmed, so a message of only spaces is not sent and stays in the field.
            val text = mEtLiveChat.text.toString().trim()
            if (text.isNotEmpty()) {
                im.sendGroupTextMessage(JsonUtils.toJson(mapOf("EVENT" to "SPEAK", "content" to text)),
                    liveDetailData?.liveRoomId, V2TIMManager.V2TIM_PRIORITY_DEFAULT, null)
                mEtLiveChat.setText("")
            }
        }
        // Tied to the view's lifecycle, so the observer is removed with the view.
        courseVM.claimCouponResult.observe(viewLifecycleOwner, Observer {
            if (it is HttpResult.Success) ToastUtils.show("恭喜您，领券成功！")
            else if (it is HttpResult.Error) ToastUtils.show(it.message)
        })
    }

    private fun showMessage(sender: String?, json: String?) {
        val message = JsonUtils.fromJson(json, PlvMessage::class.java)
        // A null message or an EVENT other than the three listed is ignored; SPEAK adds a newline
        // only when the chat already has text.
        when (message?.getEVENT()) {
            "SPEAK" -> mTvLiveChat.append((if (mTvLiveChat.length() > 0) "\n" else "") + "$sender：${message.text}")
            "COUPON" -> mLiveCouponGoodsView.showCoupon(JsonUtils.fromJson(message.content, LivePopoverCouponInfo::class.java), mIvLiveCoupon, this)
            "GOODS" -> mLiveCouponGoodsView.showGoods(JsonUtils.fromJson(message.content, LivePopoverGoodsInfo::class.java))
        }
    }

    override fun onCouponGet(info: LivePopoverCouponInfo?) {
        // This fragment is the listener passed to showCoupon; a null info sends a claim with a
        // null coupon number.
        courseVM.claimCoupon(ClaimCouponParm().apply { couponNo = info?.couponNo })
    }

    override fun onDestroyView() {
        // Unregistered before leaving the group, and super runs last, so the base class stops the
        // player after the chat is left.
        V2TIMManager.getInstance().removeSimpleMsgListener(imListener)
        liveDetailData?.liveRoomId?.let { V2TIMManager.getInstance().quitGroup(it, null) }
        super.onDestroyView()
    }

    companion object {
        fun create(data: LiveDetailData?): LiveFragment = withData(LiveFragment(), data)
    }
}
