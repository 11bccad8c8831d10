/*
 * Builds a HomeViewModel for a saved-state owner, with no default arguments.
 */
package factory;

import androidx.lifecycle.ViewModel;
import androidx.savedstate.SavedStateRegistryOwner;

import app.auth.HomeDataSource;
import com.soltador.lib.coremodel.viewmodel.HomeViewModel;

import org.jetbrains.annotations.NotNull;

public final class HomeViewModelFactory extends BaseSavedStateViewModelFactory {
  public HomeViewModelFactory(@NotNull SavedStateRegistryOwner owner) {
    super(owner);
  }

  /**
   * Each call makes a new HomeDataSource, so no two HomeViewModels share one.
   */
  @java.lang.Override
  public @NotNull ViewModel createViewModel() {
    return new HomeViewModel(new HomeDataSource());
  }
}
