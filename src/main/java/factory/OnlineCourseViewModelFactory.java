/*
 * Builds an OnlineCourseViewModel for a saved-state owner, with no default arguments.
 */
package factory;

import androidx.lifecycle.ViewModel;
import androidx.savedstate.SavedStateRegistryOwner;

import app.auth.OnlineCourseDS;
import com.soltador.lib.coremodel.viewmodel.OnlineCourseViewModel;

import org.jetbrains.annotations.NotNull;

public final class OnlineCourseViewModelFactory extends BaseSavedStateViewModelFactory {
  public OnlineCourseViewModelFactory(@NotNull SavedStateRegistryOwner owner) {
    super(owner);
  }

  /**
   * Each call makes a new OnlineCourseDS, so no two OnlineCourseViewModels share one.
   */
  @java.lang.Override
  public @NotNull ViewModel createViewModel() {
    return new OnlineCourseViewModel(new OnlineCourseDS());
  }
}
