/*
 * Builds a SearchViewModel for a saved-state owner, with no default arguments.
 */
package factory;

import androidx.lifecycle.ViewModel;
import androidx.savedstate.SavedStateRegistryOwner;

import app.auth.SearchDataSource;
import app.viewmodel.SearchViewModel;

import org.jetbrains.annotations.NotNull;

public final class SearchViewModelFactory extends BaseSavedStateViewModelFactory {
  public SearchViewModelFactory(@NotNull SavedStateRegistryOwner owner) {
    super(owner);
  }

  /**
   * Each call makes a new SearchDataSource, so no two models share one.
   */
  @java.lang.Override
  public @NotNull ViewModel createViewModel() {
    return new SearchViewModel(new SearchDataSource());
  }
}
