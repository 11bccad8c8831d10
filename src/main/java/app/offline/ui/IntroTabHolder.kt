/*
 * Fetches the lecturer's detail each time the view is created and splits the answer. The whole
 * response goes to the host activity, and the brief introduction goes into this tab's text view;
 * errors become a toast.
 */
package app.offline.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.util.ToastUtils
import app.viewmodel.TeacherViewModel
import base.BaseFragment
import com.soltador.lib.coremodel.data.bean.HttpResult
import com.soltador.module.home.R
import com.soltador.module.home.view.activity.TeacherDetailActivity
import factory.TeacherViewModelFactory

/** 讲师详情的"简介"页：拉取讲师详情，填好页头并显示简介。 */
class IntroTabHolder : BaseFragment() {

    private lateinit var teacherVM: TeacherViewModel

    override fun getLayoutRes(): Int = R.layout.fragment_teacher_profile

    override fun shouldLazyLoad(): Boolean = false

    override fun onDataReady() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        teacherVM = ViewModelProvider(this, TeacherViewModelFactory(this))[TeacherViewModel::class.java]
        // Hosted by TeacherDetailActivity, which holds the lecturer id and the page header.
        val detailActivity = activity as TeacherDetailActivity
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so the
        // lookups below always run on a live view.
        teacherVM.teacherDetail.observe(viewLifecycleOwner) { result ->
            when (result) {
                is HttpResult.Success -> {
                    detailActivity.showTeacherDetail(result.value)
                    // A null data object leaves the introduction text empty.
                    view.findViewById<TextView>(R.id.mTvBriefIntroduction).text = result.value.data?.briefIntroduction
                }
                is HttpResult.Error -> ToastUtils.showToast(result.message)
            }
        }
        // Runs on every view creation, so coming back to this tab fetches the detail again.
        teacherVM.fetchTeacherDetail(detailActivity.getTeacherId())
    }

    companion object {
        fun newInstance(): IntroTabHolder = IntroTabHolder()
    }
}
