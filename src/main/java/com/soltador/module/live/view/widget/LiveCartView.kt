/*
 * Inflates the live_cart layout into this ConstraintLayout and gives mViewCart one of two rounded
 * backgrounds, chosen by whether there are goods.
 */
package com.soltador.module.live.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.soltador.lib.common.R.drawable
import com.soltador.module.live.R

import kotlinx.android.synthetic.main.live_cart.view.*

import app.util.ResourceUtils

class LiveCartView : ConstraintLayout {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflateLayout(context)
    }

    private val tag = "LiveCartView"

    fun inflateLayout(context: Context) {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.live_cart, this)
    }

    /**
     * Each call replaces the background: true picks the 80525252 shape and false the f5f6f7 shape.
     * No other state is kept.
     */
    fun setCartStyle(hasGoods: Boolean) {
        if (hasGoods)
            mViewCart.background = ResourceUtils.getDrawable(drawable.shape_80525252_radius_32)
        else
            mViewCart.background = ResourceUtils.getDrawable(drawable.shape_f5f6f7_radius_32)
    }
}
