/*
 * Supplies AuthVM instances for a saved-state owner, with no default arguments.
 */
package factory;

import androidx.lifecycle.ViewModel;
import androidx.savedstate.SavedStateRegistryOwner;

import app.auth.AuthDataSource;
import app.viewmodel.AuthVM;

import org.jetbrains.annotations.NotNull;

public final class AuthViewModelFactory extends BaseSavedStateViewModelFactory {
  public AuthViewModelFactory(@NotNull SavedStateRegistryOwner owner) {
    super(owner);
  }

  /**
   * Each call wraps a newly built AuthDataSource, never a shared one.
   */
  @java.lang.Override
  public @NotNull ViewModel createViewModel() {
    return new AuthVM(new AuthDataSource());
  }
}
