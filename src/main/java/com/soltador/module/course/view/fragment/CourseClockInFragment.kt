/*
 * Shows the time window and check-in state of an in-class task, fed by setters that may run before
 * or after the view exists. onViewCreated draws at once if a task was set early, and refreshData
 * redraws later. The anti-cheat flow has three steps: setAntiCheat clears checked, needsCheck
 * reports that a time check is due, and checkAntiCheat sets inTime and checked. refreshData only
 * reads inTime, so the out-of-window text appears only after checkAntiCheat has run.
 */
package com.soltador.module.course.view.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import base.BaseFragment
import com.soltador.lib.coremodel.data.bean.PunchTaskInfo
import com.soltador.module.course.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * In-class check-in of a task: its time window and whether the user has checked in. With
 * anti-cheat on, a check-in only counts inside the window.
 */
class CourseClockInFragment : BaseFragment() {

    companion object {
        fun newInstance(): CourseClockInFragment = CourseClockInFragment()
    }

    private var taskInfo: PunchTaskInfo? = null
    private var punchId: Int? = null
    private var allowEdit = false
    private var antiCheat = false
    private var checked = false
    /**
     * Starts true, so until checkAntiCheat runs the task counts as inside its window.
     */
    private var inTime = true

    override fun getLayoutId(): Int = R.layout.fragment_course_clock_in

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (taskInfo != null) refreshData()
    }

    fun setTaskInfo(task: PunchTaskInfo?) {
        taskInfo = task
    }

    fun setPunchId(id: Int?) {
        punchId = id
    }

    fun setAllowEdit(allow: Boolean) {
        allowEdit = allow
    }

    fun setAntiCheat(on: Boolean) {
        antiCheat = on
        // Any change to anti-cheat asks for a fresh time check.
        checked = false
    }

    fun needsCheck(): Boolean = antiCheat && !checked

    /** Whether now lies inside the task's window (times as "yyyy-MM-dd HH:mm:ss"; a missing end is open). */
    fun checkAntiCheat() {
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
        val now = Date()
        // A missing or unparsable time becomes null and leaves that side of the window open.
        val start = taskInfo?.startTime?.let { runCatching { format.parse(it) }.getOrNull() }
        val end = taskInfo?.endTime?.let { runCatching { format.parse(it) }.getOrNull() }
        // With a window of 08:00:00 to 09:00:00, exactly 08:00:00 is inside (not before start) and
        // 09:00:01 is outside (after end).
        inTime = (start == null || !now.before(start)) && (end == null || !now.after(end))
        checked = true
    }

    fun refreshData() {
        // Before the view exists nothing is drawn; onViewCreated redraws once it does.
        val root = view ?: return
        val task = taskInfo
        root.findViewById<TextView>(R.id.mTvClockInTime).text = "${task?.startTime ?: ""} - ${task?.endTime ?: ""}"
        root.findViewById<TextView>(R.id.mTvClockInState).text = when {
            // A finished check-in is shown ahead of the window check.
            task?.punch == true -> if (allowEdit) "已打卡，可修改" else "已打卡"
            antiCheat && !inTime -> "不在打卡时间内"
            else -> "未打卡"
        }
    }
}
