/*
 * Supplies LivePrizeViewModel to a SavedStateRegistryOwner: the owner goes to
 * BaseSavedStateViewModelFactory, and each createViewModel call builds a new view model over a
 * fresh LivePrizeDataSource.
 */
package factory;

import androidx.lifecycle.ViewModel;
import androidx.savedstate.SavedStateRegistryOwner;

import app.auth.LivePrizeDataSource;
import app.viewmodel.LivePrizeViewModel;

import org.jetbrains.annotations.NotNull;

public final class LivePrizeViewModelFactory extends BaseSavedStateViewModelFactory {
  public LivePrizeViewModelFactory(@NotNull SavedStateRegistryOwner owner) {
    super(owner);
  }

  @java.lang.Override
  public @NotNull ViewModel createViewModel() {
    return new LivePrizeViewModel(new LivePrizeDataSource());
  }
}
