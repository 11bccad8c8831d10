/*
 * Base for the view-model factories here: each subclass builds its model in createViewModel, and
 * create routes every AndroidX request there.
 */
package factory;

import android.os.Bundle;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.savedstate.SavedStateRegistryOwner;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class BaseSavedStateViewModelFactory extends AbstractSavedStateViewModelFactory {
  /**
   * Passes null for default arguments, so no default Bundle reaches the registry.
   */
  public BaseSavedStateViewModelFactory(@NotNull SavedStateRegistryOwner owner) {
    this(owner, null);
  }

  public BaseSavedStateViewModelFactory(@NotNull SavedStateRegistryOwner owner, @Nullable Bundle defaultArgs) {
    super(owner, defaultArgs);
  }

  public abstract @NotNull ViewModel createViewModel();

  /**
   * The key, modelClass and SavedStateHandle are all ignored and the result is cast unchecked, so
   * callers must request the class that createViewModel builds.
   */
  @java.lang.Override
  public @NotNull <T extends ViewModel> T create(@NotNull String key, @NotNull Class<T> modelClass,
      @NotNull SavedStateHandle handle) {
    return (T) createViewModel();
  }
}
