/*
 * Builds a CommentViewModel for a saved-state owner, with no default arguments.
 */
package factory;

import androidx.lifecycle.ViewModel;
import androidx.savedstate.SavedStateRegistryOwner;

import app.auth.CommentDS;
import app.viewmodel.CommentViewModel;

import org.jetbrains.annotations.NotNull;

public final class CommentViewModelFactory extends BaseSavedStateViewModelFactory {
  public CommentViewModelFactory(@NotNull SavedStateRegistryOwner owner) {
    super(owner);
  }

  /**
   * Each call makes a new CommentDS, so no two models share one.
   */
  @java.lang.Override
  public @NotNull ViewModel createViewModel() {
    return new CommentViewModel(new CommentDS());
  }
}
