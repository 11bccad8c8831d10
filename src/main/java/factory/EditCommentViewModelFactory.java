/*
 * Supplies EditCommentViewModel to a SavedStateRegistryOwner: the owner goes to
 * BaseSavedStateViewModelFactory, and each createViewModel call builds a new view model over a
 * fresh CommentDS.
 */
package factory;

import androidx.lifecycle.ViewModel;
import androidx.savedstate.SavedStateRegistryOwner;

import app.auth.CommentDS;
import viewmodel.EditCommentViewModel;

import org.jetbrains.annotations.NotNull;

public final class EditCommentViewModelFactory extends BaseSavedStateViewModelFactory {
  public EditCommentViewModelFactory(@NotNull SavedStateRegistryOwner owner) {
    super(owner);
  }

  @java.lang.Override
  public @NotNull ViewModel createViewModel() {
    return new EditCommentViewModel(new CommentDS());
  }
}
