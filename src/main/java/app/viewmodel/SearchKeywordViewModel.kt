/*
 * Holds one user's search keywords. The recent and suggested lists are fetched from the repository
 * once, in init, for the userId given at construction. Insert, delete and clear run the repository
 * on Dispatchers.IO inside viewModelScope. List updates arrive only through the LiveData the
 * repository returns.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.KeywordRepository
import app.search.SearchKeywordEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SearchKeywordViewModel(private val repository: KeywordRepository, private val userId:String) : ViewModel() {
    val recentKeywords: LiveData<List<SearchKeywordEntity>>
    val suggestedKeywords: LiveData<List<SearchKeywordEntity>>

    init {
        // Both vals are assigned once here, so a different user needs a new view model.
        recentKeywords = repository.recentKeywords(userId)
        suggestedKeywords = repository.suggestedKeywords(userId)
    }

    fun insertKeyword(data: SearchKeywordEntity) {
        viewModelScope.launch {
            // withContext moves the repository write off the main thread, and launch lets the
            // caller return without waiting.
            withContext(Dispatchers.IO) {
                repository.insertKeyword(data)
            }
        }
    }

    fun deleteKeyword(data: SearchKeywordEntity) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                repository.deleteKeyword(data)
            }
        }
    }

    fun clearAllKeywords() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // Clears by userId rather than by entity, so it reaches only this view model's
                // user.
                repository.clearAllKeywords(userId)
            }
        }
    }

}
