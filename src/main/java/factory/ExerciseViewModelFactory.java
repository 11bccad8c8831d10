/*
 * Builds an ExerciseViewModel for a saved-state owner, with no default arguments.
 */
package factory;

import androidx.lifecycle.ViewModel;
import androidx.savedstate.SavedStateRegistryOwner;

import app.auth.ExerciseDataSource;
import app.viewmodel.ExerciseViewModel;

import org.jetbrains.annotations.NotNull;

public final class ExerciseViewModelFactory extends BaseSavedStateViewModelFactory {
  public ExerciseViewModelFactory(@NotNull SavedStateRegistryOwner owner) {
    super(owner);
  }

  /**
   * Each call makes a new ExerciseDataSource, so no two models share one.
   */
  @java.lang.Override
  public @NotNull ViewModel createViewModel() {
    return new ExerciseViewModel(new ExerciseDataSource());
  }
}
