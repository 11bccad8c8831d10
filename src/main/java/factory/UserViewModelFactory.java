/*
 * Builds a SearchKeywordViewModel from a repository and user id fixed when the factory is made.
 */
package factory;

import androidx.lifecycle.ViewModel;
import androidx.savedstate.SavedStateRegistryOwner;

import app.viewmodel.SearchKeywordViewModel;
import app.repository.KeywordRepository;

import org.jetbrains.annotations.NotNull;

public final class UserViewModelFactory extends BaseSavedStateViewModelFactory {
  /**
   * This one instance is handed to every model the factory builds.
   */
  public final KeywordRepository repository;

  public final String userId;

  public UserViewModelFactory(@NotNull KeywordRepository repository,
      @NotNull SavedStateRegistryOwner owner, @NotNull String userId) {
    super(owner);
    this.repository = repository;
    this.userId = userId;
  }

  /**
   * Unlike the other factories, each model gets the same stored repository and userId rather than
   * a new data source.
   */
  @java.lang.Override
  public @NotNull ViewModel createViewModel() {
    return new SearchKeywordViewModel(repository, userId);
  }
}
