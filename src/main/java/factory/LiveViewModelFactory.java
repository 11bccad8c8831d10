/*
 * Builds a LiveFeatureViewModel for a saved-state owner, with no default arguments.
 */
package factory;

import androidx.lifecycle.ViewModel;
import androidx.savedstate.SavedStateRegistryOwner;

import app.auth.LiveViewModel;
import app.viewmodel.LiveFeatureViewModel;

import org.jetbrains.annotations.NotNull;

public final class LiveViewModelFactory extends BaseSavedStateViewModelFactory {
  public LiveViewModelFactory(@NotNull SavedStateRegistryOwner owner) {
    super(owner);
  }

  /**
   * Each call passes a new LiveViewModel into the LiveFeatureViewModel, so nothing is shared.
   */
  @java.lang.Override
  public @NotNull ViewModel createViewModel() {
    return new LiveFeatureViewModel(new LiveViewModel());
  }
}
