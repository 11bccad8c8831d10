/*
 * Supplies EditExerciseViewModel to a SavedStateRegistryOwner: the owner goes to
 * BaseSavedStateViewModelFactory, and each createViewModel call builds a new view model over a
 * fresh ExerciseDataSource.
 */
package factory;

import androidx.lifecycle.ViewModel;
import androidx.savedstate.SavedStateRegistryOwner;

import app.auth.ExerciseDataSource;
import viewmodel.EditExerciseViewModel;

import org.jetbrains.annotations.NotNull;

public final class EditExerciseViewModelFactory extends BaseSavedStateViewModelFactory {
  public EditExerciseViewModelFactory(@NotNull SavedStateRegistryOwner owner) {
    super(owner);
  }

  @java.lang.Override
  public @NotNull ViewModel createViewModel() {
    return new EditExerciseViewModel(new ExerciseDataSource());
  }
}
