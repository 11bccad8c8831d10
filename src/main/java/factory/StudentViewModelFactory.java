/*
 * Builds a StudentViewModel for a saved-state owner, with no default arguments.
 */
package factory;

import androidx.lifecycle.ViewModel;
import androidx.savedstate.SavedStateRegistryOwner;

import app.auth.StudentDataSource;
import app.viewmodel.StudentViewModel;

import org.jetbrains.annotations.NotNull;

public final class StudentViewModelFactory extends BaseSavedStateViewModelFactory {
  public StudentViewModelFactory(@NotNull SavedStateRegistryOwner owner) {
    super(owner);
  }

  /**
   * Each call makes a new StudentDataSource, so no two models share one.
   */
  @java.lang.Override
  public @NotNull ViewModel createViewModel() {
    return new StudentViewModel(new StudentDataSource());
  }
}
