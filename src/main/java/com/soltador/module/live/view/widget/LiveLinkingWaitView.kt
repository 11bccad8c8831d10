/*
 * Shows a link-wait status text and keeps a numeric link status, where only the value 1 counts as
 * linking. showStatus sets both, and reset clears the status to 0 without changing the text shown.
 */
package com.soltador.module.live.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.soltador.module.live.R
import kotlinx.android.synthetic.main.live_linking_wait.view.*

class LiveLinkingWaitView : ConstraintLayout {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    private var linkStatus = 0
    private val tag: String = "LiveLinkingWaitView"

    fun initView(context: Context) {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        layoutInflater.inflate(R.layout.live_linking_wait, this)
    }
    fun isLinking():Boolean{
        return linkStatus==1
    }
    fun reset(){
        linkStatus=0
    }
    // The status text may be null, and the number is stored as given with no range check.
    fun showStatus(status:String?,linkStatus:Int){
        this.linkStatus=linkStatus
        mGTvLinkStatus.text=status
    }
}
