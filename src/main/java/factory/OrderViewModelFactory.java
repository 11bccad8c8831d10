/*
 * Builds an OrderViewModel for a saved-state owner, with no default arguments.
 */
package factory;

import androidx.lifecycle.ViewModel;
import androidx.savedstate.SavedStateRegistryOwner;

import app.auth.OrderDataSource;
import app.viewmodel.OrderViewModel;

import org.jetbrains.annotations.NotNull;

public final class OrderViewModelFactory extends BaseSavedStateViewModelFactory {
  public OrderViewModelFactory(@NotNull SavedStateRegistryOwner owner) {
    super(owner);
  }

  /**
   * Each call makes a new OrderDataSource, so no two models share one.
   */
  @java.lang.Override
  public @NotNull ViewModel createViewModel() {
    return new OrderViewModel(new OrderDataSource());
  }
}
