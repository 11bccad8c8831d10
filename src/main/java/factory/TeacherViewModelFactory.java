/*
 * Builds a TeacherViewModel for a saved-state owner, with no default arguments.
 */
package factory;

import androidx.lifecycle.ViewModel;
import androidx.savedstate.SavedStateRegistryOwner;

import app.auth.TeacherDataSourceImpl;
import app.viewmodel.TeacherViewModel;

import org.jetbrains.annotations.NotNull;

public final class TeacherViewModelFactory extends BaseSavedStateViewModelFactory {
  public TeacherViewModelFactory(@NotNull SavedStateRegistryOwner owner) {
    super(owner);
  }

  /**
   * Each call makes a new TeacherDataSourceImpl, so no two TeacherViewModels share one.
   */
  @java.lang.Override
  public @NotNull ViewModel createViewModel() {
    return new TeacherViewModel(new TeacherDataSourceImpl());
  }
}
