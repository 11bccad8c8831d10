package app.viewmodel

import androidx.lifecycle.ViewModel
import api.PayApi

/**
 * The pay state of the offline course tab (see PayApi).
 */
class ClassViewModel(private val dataSource: PayApi) : ViewModel()
