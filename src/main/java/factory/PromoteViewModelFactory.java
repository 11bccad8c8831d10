/*
 * Builds a PromoteViewModel for a saved-state owner, with no default arguments.
 */
package factory;

import androidx.lifecycle.ViewModel;
import androidx.savedstate.SavedStateRegistryOwner;

import app.auth.PromoteDS;
import app.viewmodel.PromoteViewModel;

import org.jetbrains.annotations.NotNull;

public final class PromoteViewModelFactory extends BaseSavedStateViewModelFactory {
  public PromoteViewModelFactory(@NotNull SavedStateRegistryOwner owner) {
    super(owner);
  }

  /**
   * Each call makes a new PromoteDS, so no two models share one.
   */
  @java.lang.Override
  public @NotNull ViewModel createViewModel() {
    return new PromoteViewModel(new PromoteDS());
  }
}
