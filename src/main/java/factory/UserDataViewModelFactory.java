/*
 * Builds a UserViewModel for a saved-state owner, with no default arguments.
 */
package factory;

import androidx.lifecycle.ViewModel;
import androidx.savedstate.SavedStateRegistryOwner;

import app.auth.UserDataSource;
import app.viewmodel.UserViewModel;

import org.jetbrains.annotations.NotNull;

public final class UserDataViewModelFactory extends BaseSavedStateViewModelFactory {
  public UserDataViewModelFactory(@NotNull SavedStateRegistryOwner owner) {
    super(owner);
  }

  /**
   * Each call makes a new UserDataSource, so no two models share one.
   */
  @java.lang.Override
  public @NotNull ViewModel createViewModel() {
    return new UserViewModel(new UserDataSource());
  }
}
