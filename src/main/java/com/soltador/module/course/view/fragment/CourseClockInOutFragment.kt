package com.soltador.module.course.view.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import base.BaseFragment
import com.soltador.lib.coremodel.data.bean.PunchTaskInfo
import com.soltador.module.course.R

/**
 * After-class check-in of a task: its time window, how many files a check-in may carry (who sees
 * it is kept for the check-in). Status 0 until its view exists (the view then shows the task itself).
 */
class CourseClockInOutFragment : BaseFragment() {

    companion object {
        fun newInstance(): CourseClockInOutFragment = CourseClockInOutFragment()
    }

    private var taskInfo: PunchTaskInfo? = null
    private var fileLimit = 9
    private var visibility: Int? = null
    private var punchId: Long? = null

    override fun getLayoutId(): Int = R.layout.fragment_course_clock_in

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (taskInfo != null) refreshData()
    }

    fun setTaskInfo(task: PunchTaskInfo?) {
        taskInfo = task
    }

    fun setFileLimit(limit: Int) {
        fileLimit = limit
    }

    fun setVisibility(value: Int?) {
        visibility = value
    }

    fun setPunchId(id: Long?) {
        punchId = id
    }

    fun getStatus(): Int = if (view == null) 0 else 1

    fun refreshData() {
        val root = view ?: return
        val task = taskInfo
        root.findViewById<TextView>(R.id.mTvClockInTime).text = "${task?.startTime ?: ""} - ${task?.endTime ?: ""}"
        val state = if (task?.punch == true) "已打卡" else "未打卡"
        root.findViewById<TextView>(R.id.mTvClockInState).text = "$state · 最多${fileLimit}个文件"
    }
}
