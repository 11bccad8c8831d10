/*
 * Builds an UploadViewModel for a saved-state owner, with no default arguments.
 */
package factory;

import androidx.lifecycle.ViewModel;
import androidx.savedstate.SavedStateRegistryOwner;

import app.auth.UploadDataSource;
import app.viewmodel.UploadViewModel;

import org.jetbrains.annotations.NotNull;

public final class UploadViewModelFactory extends BaseSavedStateViewModelFactory {
  public UploadViewModelFactory(@NotNull SavedStateRegistryOwner owner) {
    super(owner);
  }

  /**
   * Each call makes a new UploadDataSource, so no two models share one.
   */
  @java.lang.Override
  public @NotNull ViewModel createViewModel() {
    return new UploadViewModel(new UploadDataSource());
  }
}
