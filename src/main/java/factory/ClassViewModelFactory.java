/*
 * Builds a ClassViewModel for a saved-state owner, with no default arguments.
 */
package factory;

import androidx.lifecycle.ViewModel;
import androidx.savedstate.SavedStateRegistryOwner;

import app.auth.PayViewModel;
import app.viewmodel.ClassViewModel;

import org.jetbrains.annotations.NotNull;

public final class ClassViewModelFactory extends BaseSavedStateViewModelFactory {
  public ClassViewModelFactory(@NotNull SavedStateRegistryOwner owner) {
    super(owner);
  }

  /**
   * Each call passes a new PayViewModel into the ClassViewModel, so nothing is shared between
   * calls.
   */
  @java.lang.Override
  public @NotNull ViewModel createViewModel() {
    return new ClassViewModel(new PayViewModel());
  }
}
