/*
 * Builds a CollectViewModel for a saved-state owner, with no default arguments.
 */
package factory;

import androidx.lifecycle.ViewModel;
import androidx.savedstate.SavedStateRegistryOwner;

import app.auth.CollectDataSource;
import app.viewmodel.CollectViewModel;

import org.jetbrains.annotations.NotNull;

public final class CollectViewModelFactory extends BaseSavedStateViewModelFactory {
  public CollectViewModelFactory(@NotNull SavedStateRegistryOwner owner) {
    super(owner);
  }

  /**
   * Each call makes a new CollectDataSource, so no two models share one.
   */
  @java.lang.Override
  public @NotNull ViewModel createViewModel() {
    return new CollectViewModel(new CollectDataSource());
  }
}
