/*
 * Builds an AreaCodeViewModel for a saved-state owner, with no default arguments.
 */
package factory;

import androidx.lifecycle.ViewModel;
import androidx.savedstate.SavedStateRegistryOwner;

import app.auth.AreaCodeDataSource;
import app.viewmodel.AreaCodeViewModel;

import org.jetbrains.annotations.NotNull;

public final class AreaCodeViewModelFactory extends BaseSavedStateViewModelFactory {
  public AreaCodeViewModelFactory(@NotNull SavedStateRegistryOwner owner) {
    super(owner);
  }

  /**
   * Each call makes a new AreaCodeDataSource, so no two models share one.
   */
  @java.lang.Override
  public @NotNull ViewModel createViewModel() {
    return new AreaCodeViewModel(new AreaCodeDataSource());
  }
}
