/*
 * Supplies InvoiceViewModel to a SavedStateRegistryOwner: the owner goes to
 * BaseSavedStateViewModelFactory, and each createViewModel call builds a new view model over a
 * fresh InvoiceDataSource.
 */
package factory;

import androidx.lifecycle.ViewModel;
import androidx.savedstate.SavedStateRegistryOwner;

import app.auth.InvoiceDataSource;
import app.viewmodel.InvoiceViewModel;

import org.jetbrains.annotations.NotNull;

public final class InvoiceViewModelFactory extends BaseSavedStateViewModelFactory {
  public InvoiceViewModelFactory(@NotNull SavedStateRegistryOwner owner) {
    super(owner);
  }

  @java.lang.Override
  public @NotNull ViewModel createViewModel() {
    return new InvoiceViewModel(new InvoiceDataSource());
  }
}
