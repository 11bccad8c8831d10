/*
 * Builds a MessageViewModel for a saved-state owner, with no default arguments.
 */
package factory;

import androidx.lifecycle.ViewModel;
import androidx.savedstate.SavedStateRegistryOwner;

import app.auth.MessageDS;
import com.soltador.lib.coremodel.viewmodel.MessageViewModel;

import org.jetbrains.annotations.NotNull;

public final class MessageViewModelFactory extends BaseSavedStateViewModelFactory {
  public MessageViewModelFactory(@NotNull SavedStateRegistryOwner owner) {
    super(owner);
  }

  /**
   * Each call makes a new MessageDS, so no two MessageViewModels share one.
   */
  @java.lang.Override
  public @NotNull ViewModel createViewModel() {
    return new MessageViewModel(new MessageDS());
  }
}
