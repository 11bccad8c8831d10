/*
 * Shows one exercise, passed in as a Serializable ExerciseInfo, lets the user submit an answer,
 * and pages through other learners' answers. Both actions go through ExerciseViewModel:
 * fetchAnswerList and exerciseAnswer post HttpResult values to answerListResult and submitResult,
 * which onCreate observes. page is the shared paging state. onLoadMore raises it before a fetch, a
 * failed fetch rolls it back, and a successful submit resets it to 1 and reloads the first page.
 */
package com.soltador.module.course.view.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import adapter.BaseListAdapter
import app.course.holder.AnswerHolder
import app.dialog.LoadingDialog
import app.util.ToastUtils
import app.viewmodel.ExerciseViewModel
import com.alibaba.android.arouter.facade.annotation.Route
import com.soltador.lib.common.base.BaseActivity
import com.soltador.lib.common.view.widget.LMRecyclerView
import com.soltador.lib.coremodel.data.bean.AnswerInfo
import com.soltador.lib.coremodel.data.bean.ExerciseInfo
import com.soltador.lib.coremodel.data.bean.HttpResult
import com.soltador.lib.coremodel.data.parm.AnswerParm
import com.soltador.module.course.R
import factory.ExerciseViewModelFactory

/**
 * 课程练习：题目、提交自己的回答、查看其他学员的回答
 */
@Route(path = "/course/module/CourseExerciseActivity")
class CourseExerciseActivity : BaseActivity(), View.OnClickListener, LMRecyclerView.OnLoadMoreListener {

    private lateinit var exerciseVM: ExerciseViewModel
    private var loadingDialog: LoadingDialog? = null
    private var exerciseInfo: ExerciseInfo? = null
    /**
     * One-based page number; it is sent with each fetch and passed to refreshList along with the
     * result.
     */
    private var page = 1
    private val answerAdapter by lazy { AnswerAdapter(this) }

    override fun getLayoutId(): Int = R.layout.activity_course_exercise

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadingDialog = LoadingDialog(this)
        // A missing extra leaves exerciseInfo null: title and subject show empty, and fetches go
        // out with id 0.
        exerciseInfo = intent.getSerializableExtra("INTENT_DATA_KEY") as ExerciseInfo?
        exerciseVM = ViewModelProvider(this, ExerciseViewModelFactory(this)).get(ExerciseViewModel::class.java)
        findViewById<TextView>(R.id.mTvTitle).text = exerciseInfo?.title
        findViewById<TextView>(R.id.mTvSubject).text = exerciseInfo?.subject
        findViewById<View>(R.id.mIvBack).setOnClickListener(this)
        findViewById<View>(R.id.mTvSubmit).setOnClickListener(this)
        val list = findViewById<LMRecyclerView>(R.id.mRvAnswer)
        list.adapter = answerAdapter
        list.setLoadMoreListener(this)
        exerciseVM.answerListResult.observe(this) {
            when (it) {
                is HttpResult.Success -> answerAdapter.refreshList(it.value.data?.records, findViewById(R.id.mTvNoData), list, page)
                is HttpResult.Error -> {
                    // A failed fetch of page 3 sets page back to 2, so the next load-more asks for
                    // page 3 again; page 1 is never lowered.
                    if (page > 1) page--
                    ToastUtils.showToast(it.message)
                }
            }
        }
        exerciseVM.submitResult.observe(this) {
            // Dismisses the dialog that onClick showed, whichever way the submit ends.
            loadingDialog?.dismiss()
            when (it) {
                is HttpResult.Success -> {
                    ToastUtils.showToast("提交成功")
                    findViewById<EditText>(R.id.mEtAnswer).setText("")
                    // Resets to the first page before reloading, so the list starts over instead
                    // of appending to the page reached so far.
                    page = 1
                    loadAnswers()
                }
                is HttpResult.Error -> ToastUtils.showToast(it.message)
            }
        }
        loadAnswers()
    }

    private fun loadAnswers() {
        exerciseVM.fetchAnswerList(exerciseInfo?.id ?: 0L, page)
    }

    override fun onLoadMore() {
        page++
        loadAnswers()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.mIvBack -> finish()
            R.id.mTvSubmit -> {
                // Trimmed, so an answer made only of spaces counts as empty and is refused with a
                // toast.
                val answer = findViewById<EditText>(R.id.mEtAnswer).text.toString().trim()
                if (TextUtils.isEmpty(answer)) {
                    ToastUtils.showToast("请输入你的回答")
                    return
                }
                loadingDialog?.show()
                // exerciseInfo?.id may be null here, and AnswerParm receives it as it is.
                exerciseVM.exerciseAnswer(AnswerParm(answer, exerciseInfo?.id))
            }
        }
    }

    /**
     * Passes no click listener, so answer rows react to no taps, and it builds no header.
     */
    class AnswerAdapter(activity: AppCompatActivity) :
        BaseListAdapter<AnswerInfo, RecyclerView.ViewHolder>(activity, null as AdapterView.OnItemClickListener?) {
        override fun createItemViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder =
            AnswerHolder(inflateView(R.layout.rv_course_practise_content_cell, parent))

        override fun bindItem(holder: RecyclerView.ViewHolder?, item: AnswerInfo?, position: Int) {
            (holder as AnswerHolder).bind(item)
        }

        override fun createHeaderViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder? = null
    }
}
