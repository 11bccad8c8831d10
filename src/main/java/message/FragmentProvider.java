/*
 * A Kotlin zero-argument function that always returns the fragment passed to its constructor, used
 * as the owner producer for a view model store lookup.
 */
package message;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentProvider extends Lambda<Fragment> implements Function0<Fragment> {
   public final Fragment $this_viewModels;

   @Override
   public final Fragment invoke() {
      return this.$this_viewModels;
   }

   public FragmentProvider(Fragment fragment) {
      super(0);
      this.$this_viewModels = fragment;
   }
}
