/*
 * Builds a ShoppingCartVM for a saved-state owner, with no default arguments.
 */
package factory;

import androidx.lifecycle.ViewModel;
import androidx.savedstate.SavedStateRegistryOwner;

import app.auth.ShoppingCartDataSource;
import app.viewmodel.ShoppingCartVM;

import org.jetbrains.annotations.NotNull;

public final class ShoppingCartViewModelFactory extends BaseSavedStateViewModelFactory {
  public ShoppingCartViewModelFactory(@NotNull SavedStateRegistryOwner owner) {
    super(owner);
  }

  /**
   * Each call makes a new ShoppingCartDataSource, so no two ShoppingCartVMs share one.
   */
  @java.lang.Override
  public @NotNull ViewModel createViewModel() {
    return new ShoppingCartVM(new ShoppingCartDataSource());
  }
}
