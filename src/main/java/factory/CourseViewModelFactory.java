/*
 * Builds a CourseVM for a saved-state owner, with no default arguments.
 */
package factory;

import androidx.lifecycle.ViewModel;
import androidx.savedstate.SavedStateRegistryOwner;

import app.auth.CourseDS;
import app.viewmodel.CourseVM;

import org.jetbrains.annotations.NotNull;

public final class CourseViewModelFactory extends BaseSavedStateViewModelFactory {
  public CourseViewModelFactory(@NotNull SavedStateRegistryOwner owner) {
    super(owner);
  }

  /**
   * Each call makes a new CourseDS, so no two models share one.
   */
  @java.lang.Override
  public @NotNull ViewModel createViewModel() {
    return new CourseVM(new CourseDS());
  }
}
