/*
 * Supplies LiveDetailViewModel to a SavedStateRegistryOwner: the owner goes to
 * BaseSavedStateViewModelFactory, and each createViewModel call builds a new view model over a
 * fresh LiveViewModel.
 */
package factory;

import androidx.lifecycle.ViewModel;
import androidx.savedstate.SavedStateRegistryOwner;

import app.auth.LiveViewModel;

import org.jetbrains.annotations.NotNull;

import v9.LiveDetailViewModel;

public final class LiveDetailViewModelFactory extends BaseSavedStateViewModelFactory {
  public LiveDetailViewModelFactory(@NotNull SavedStateRegistryOwner owner) {
    super(owner);
  }

  @java.lang.Override
  public @NotNull ViewModel createViewModel() {
    return new LiveDetailViewModel(new LiveViewModel());
  }
}
