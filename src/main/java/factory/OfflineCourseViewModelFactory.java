/*
 * Builds an OfflineCourseViewModel for a saved-state owner, with no default arguments.
 */
package factory;

import androidx.lifecycle.ViewModel;
import androidx.savedstate.SavedStateRegistryOwner;

import app.auth.OfflineCourseDataSource;
import com.soltador.lib.coremodel.viewmodel.OfflineCourseViewModel;

import org.jetbrains.annotations.NotNull;

public final class OfflineCourseViewModelFactory extends BaseSavedStateViewModelFactory {
  public OfflineCourseViewModelFactory(@NotNull SavedStateRegistryOwner owner) {
    super(owner);
  }

  /**
   * Each call makes a new OfflineCourseDataSource, so no two OfflineCourseViewModels share one.
   */
  @java.lang.Override
  public @NotNull ViewModel createViewModel() {
    return new OfflineCourseViewModel(new OfflineCourseDataSource());
  }
}
