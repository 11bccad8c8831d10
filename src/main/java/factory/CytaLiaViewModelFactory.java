package factory;

import androidx.lifecycle.ViewModel;
import androidx.savedstate.SavedStateRegistryOwner;

import app.auth.CytaLiaDS;
import app.viewmodel.CytaLiaViewModel;

import org.jetbrains.annotations.NotNull;

public final class CytaLiaViewModelFactory extends BaseSavedStateViewModelFactory {
  public CytaLiaViewModelFactory(@NotNull SavedStateRegistryOwner owner) {
    super(owner);
  }

  @java.lang.Override
  public @NotNull ViewModel createViewModel() {
    // Builds a fresh CytaLiaDS on each call, so CytaLiaViewModels never share one
    // instance.
    return new CytaLiaViewModel(new CytaLiaDS());
  }
}
