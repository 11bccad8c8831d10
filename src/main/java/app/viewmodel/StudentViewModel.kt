/*
 * Four fields take StudentApi getters once at construction, and four methods launch viewModelScope
 * coroutines that add, delete, update or refresh students, discarding any return value.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.StudentApi
import com.soltador.lib.coremodel.data.parm.AddStudentParm
import kotlinx.coroutines.launch

class StudentViewModel(private val dataSource: StudentApi) : ViewModel() {
    val addResult = dataSource.resetStudents()
    val deleteResult = dataSource.saveStudentInfo()
    val updateResult = dataSource.clearStudents()
    val studentsResult = dataSource.getStudents()

    fun addStudent(parm: AddStudentParm) {
        viewModelScope.launch {
            dataSource.addStudent(parm)
        }
    }

    fun deleteStudent(studentId: String) {
        viewModelScope.launch {
            dataSource.deleteStudent(studentId)
        }
    }

    fun updateStudent(parm: AddStudentParm) {
        viewModelScope.launch {
            dataSource.updateStudent(parm)
        }
    }

    fun fetchStudents() {
        viewModelScope.launch {
            // Loading the list calls refreshStudents rather than getStudents, and studentsResult
            // is not read again here after construction.
            dataSource.refreshStudents()
        }
    }
}
